// Stand-in for the outside billing library (com.android.billing.compat): one SKU's details, of
// which the stand-in finds none.
package com.android.billing.compat.bean;

public class SkuDetailsItem {
}
