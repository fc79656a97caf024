/*
 * Supplies a billing facade whose base methods do nothing and return null or empty results, so
 * callers use the same calls whether billing is on or off. getInstance chooses this base or
 * TrialBillingManager from a stored preference.
 */
package com.syneno.function.billing

import android.app.Activity
import android.content.Context
import com.android.billing.compat.BillingCompat
import com.android.billing.compat.bean.SkuDetailsItem
import com.syneno.app.PremiumStatus

open class BillingManager {
    companion object {
        
        // Billing disabled: this no-op base; otherwise the working subclass.
        fun getInstance(): BillingManager {
            // The preference is read on every call, and each call builds a new instance rather
            // than reusing one.
            return if (PremiumStatus.AppPreferences.isBillingDisabled()) {
                BillingManager()
            } else {
                TrialBillingManager()
            }
        }
    }


    open fun initialize(context: Context) {}

    open fun initializeWithFlag(context: Context, isRetry: Boolean) {}


    open fun addStateListener(listener: BillingCompat.StateListener) {}

    open fun addPurchaseListener(listener: BillingCompat.PurchaseListener) {}

    open fun setOnQueryFinishedListener(onQueryFinishedListener: BillingCompat.OnQueryFinishedListener) {}


    open fun disconnect() {}


    open fun purchase(activity: Activity, sku: String, scene: String) {}


    open fun getDefaultSku(): String? = null

    open fun getChildSku(childId: String): String? = null

 
    open fun getSkuDetails(skuId: String?): SkuDetailsItem? = null

 
    /**
     * Returns a fresh empty list rather than null, so callers can iterate without a check.
     */
    open fun getAllSkuDetails(): List<SkuDetailsItem> = ArrayList()

    open fun release() {}
}
