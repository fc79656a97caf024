// Stand-in for the outside permission helper library (com.android.permissions.compat); its
// obfuscated names are kept as the app calls them.
package com.android.permissions.compat;

import java.util.List;

/** Receives the outcome of a permission request. */
public interface F {
    /** Some of the requested permissions were denied. */
    void I(int requestCode, List<String> denied);

    /** Some of the requested permissions were granted. */
    void r(int requestCode, List<String> granted);

    /** The go-to-settings prompt was cancelled. */
    void l_();
}
