// Stand-in for the outside base library (com.android.absbase): the application context.
package com.android.absbase;

import android.content.Context;

public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
