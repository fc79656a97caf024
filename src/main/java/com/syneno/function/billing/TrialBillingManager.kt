/*
 * Adapts BillingCompat to the BillingManager API. Each override forwards to one shared
 * BillingCompat instance. A purchase listener registered at construction stores premium state 1
 * whenever a purchase is reported as paid.
 */
package com.syneno.function.billing

import android.app.Activity
import android.content.Context
import com.android.billing.compat.BillingCompat
import com.android.billing.compat.bean.SkuDetailsItem
import com.syneno.app.PremiumStatus

/**
 * Billing through BillingCompat. A purchase that it reports as paid marks the premium state.
 */
class TrialBillingManager : BillingManager() {
    private val billing = BillingCompat()

    init {
        // Registered in init, so it is in place before any caller can connect; an unpaid report
        // leaves the stored state as it was.
        billing.addPurchaseListener { _, paid ->
            if (paid) {
                PremiumStatus.AppPreferences.setState(1)
            }
        }
    }

    override fun initialize(context: Context) = initializeWithFlag(context, false)

    override fun initializeWithFlag(context: Context, isRetry: Boolean) = billing.connect(context)

    override fun addStateListener(listener: BillingCompat.StateListener) = billing.addStateListener(listener)

    override fun addPurchaseListener(listener: BillingCompat.PurchaseListener) = billing.addPurchaseListener(listener)

    override fun setOnQueryFinishedListener(onQueryFinishedListener: BillingCompat.OnQueryFinishedListener) =
        billing.setOnQueryFinishedListener(onQueryFinishedListener)

    override fun disconnect() = billing.disconnect()

    override fun purchase(activity: Activity, sku: String, scene: String) = billing.purchase(activity, sku)

    /**
     * The subscription SKU is the only default offered.
     */
    override fun getDefaultSku(): String? = SUBSCRIPTION_SKU

    override fun getSkuDetails(skuId: String?): SkuDetailsItem? = billing.getSkuDetails(skuId)

    override fun getAllSkuDetails(): List<SkuDetailsItem> = billing.getAllSkuDetails()

    /**
     * Release and disconnect both end the same BillingCompat connection.
     */
    override fun release() = billing.disconnect()

    companion object {
        private const val SUBSCRIPTION_SKU = "syneno_premium_subscription"
    }
}
