// Stand-in for the outside permission helper library (com.android.permissions.compat); its
// obfuscated names are kept as the app calls them.
package com.android.permissions.compat;

/** Hands out the permission helper. */
public final class T {
    private static final I HELPER = new I();

    private T() {
    }

    public static I I() {
        return HELPER;
    }
}
