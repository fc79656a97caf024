// Stand-in for the outside base library (com.android.absbase): the application context.
package com.android.absbase;

import android.content.Context;

public final class AppContext {
    private AppContext() {
    }

    /** The running application, found from Android's own ActivityThread. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
