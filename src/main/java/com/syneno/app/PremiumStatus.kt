/*
 * Exposes the AppPreferences object as a static field for Java callers.
 */
package com.syneno.app

/**
 * Premium state, read through the app's one preferences file.
 */
object PremiumStatus {
    @JvmField
    val AppPreferences = com.syneno.app.AppPreferences
}
