/*
 * Settings screen opened through launch; onCreate sets its title and nothing else.
 */
package com.syneno.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syneno.R

class SettingsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // Starts the screen with a plain explicit intent that has no extras.
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
