/*
 * Reads and writes the app's settings by key, opening the private preferences file through
 * AppContext again on every call. Setters use apply, so a new value can be read at once while the
 * disk write happens in the background.
 */
package com.syneno.app

import android.content.Context
import android.content.SharedPreferences
import com.android.absbase.AppContext

/**
 * The app's settings, kept in one SharedPreferences file. Unset values read as false, 0 or null.
 */
object AppPreferences {
    private const val PREFS_NAME = "app_preferences"

    private fun prefs(): SharedPreferences =
        AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isBillingDisabled(): Boolean = prefs().getBoolean("billing_disabled", false)

    /**
     * Premium state stays 0 until setState stores another value, as the billing purchase listener
     * does with 1.
     */
    fun getState(): Int = prefs().getInt("premium_state", 0)

    fun setState(state: Int) = prefs().edit().putInt("premium_state", state).apply()

    fun getCount(): Int = prefs().getInt("premium_count", 0)

    fun getSecretVaultPassword(): String? = prefs().getString("secret_vault_password", null)

    fun setSecretVaultPassword(password: String) =
        prefs().edit().putString("secret_vault_password", password).apply()

    fun setSecretVaultVerified(verified: Boolean) =
        prefs().edit().putBoolean("secret_vault_verified", verified).apply()
}
