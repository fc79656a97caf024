/*
 * Only namespaces BillingCallback, a marker interface with no methods.
 */
package com.syneno.billing

/**
 * Holds the callback that screens taking part in billing implement.
 */
class BillingActivity {
    interface BillingCallback
}
