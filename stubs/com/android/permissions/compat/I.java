// Stand-in for the outside permission helper library (com.android.permissions.compat); its
// obfuscated names are kept as the app calls them. It works through Android's own permission
// calls and remembers in the app's preferences which permissions it has requested.
package com.android.permissions.compat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks, requests and reports runtime permissions through the Activity's own permission calls.
 * The request method marks each permission in private preferences before calling
 * requestPermissions, and the permanent-denial check reads those marks. Results come back through
 * the four-argument I, which splits them into granted and denied lists for every receiver that
 * implements F.
 */
public class I {
    private static final String PREFS = "permissions_compat";

    /** Whether every given permission is granted. */
    public boolean I(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the host's user has permanently denied any of them: requested before, still not
     * granted, and Android no longer shows a rationale.
     */
    public boolean I(Object host, String... permissions) {
        if (!(host instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) host;
        SharedPreferences requested = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String permission : permissions) {
            // A permission never requested through this helper has no mark, so it never counts as
            // permanently denied.
            if (requested.getBoolean(permission, false)
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /** Shows the rationale when Android asks for one, then requests the permissions. */
    public void I(Activity activity, String rationale, int requestCode, String... permissions) {
        SharedPreferences.Editor requested = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        boolean showRationale = false;
        for (String permission : permissions) {
            showRationale |= activity.shouldShowRequestPermissionRationale(permission);
            requested.putBoolean(permission, true);
        }
        requested.apply();
        if (showRationale) {
            Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        }
        activity.requestPermissions(permissions, requestCode);
    }

    /** Hands a request's result on to each receiver that is an F. */
    public void I(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof F) {
                if (!granted.isEmpty()) {
                    ((F) receiver).r(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((F) receiver).I(requestCode, denied);
                }
            }
        }
    }

    /** The go-to-settings prompt: opens the app's system settings page, or tells l_() on cancel. */
    public void I(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("This permission is turned off. Turn it on in the app's settings.")
                .setPositiveButton("Settings", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (activity instanceof F) {
                        ((F) activity).l_();
                    }
                })
                .show();
    }
}
