/*
 * Groups the app's small dialogs; PromptDialog shows a fixed message from resources each time show
 * is called.
 */
package com.syneno.ui

import android.app.Activity
import android.app.AlertDialog
import com.syneno.R

object Dialogs {
    /**
     * One message with an OK button that closes it.
     */
    class PromptDialog {
        fun show(activity: Activity) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.prompt_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }
}
