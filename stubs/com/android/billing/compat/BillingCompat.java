// Stand-in for the outside billing library (com.android.billing.compat). The store can't be
// reached here, so it never connects, never reports a purchase as paid and finds no SKU details;
// its listeners are told so.
package com.android.billing.compat;

import android.app.Activity;
import android.content.Context;

import com.android.billing.compat.bean.SkuDetailsItem;

import java.util.ArrayList;
import java.util.List;

public class BillingCompat {
    public interface StateListener {
        void onStateChanged(boolean connected);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(String sku, boolean paid);
    }

    public interface OnQueryFinishedListener {
        void onQueryFinished(List<SkuDetailsItem> items);
    }

    private final List<StateListener> stateListeners = new ArrayList<>();
    private final List<PurchaseListener> purchaseListeners = new ArrayList<>();
    private OnQueryFinishedListener queryListener;

    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    public void addPurchaseListener(PurchaseListener listener) {
        purchaseListeners.add(listener);
    }

    public void setOnQueryFinishedListener(OnQueryFinishedListener listener) {
        queryListener = listener;
    }

    /** Tries to reach the store and query its SKUs; here it never connects and finds none. */
    public void connect(Context context) {
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(false);
        }
        if (queryListener != null) {
            queryListener.onQueryFinished(new ArrayList<>());
        }
    }

    /** Asks the store to buy; here the purchase always ends unpaid. */
    public void purchase(Activity activity, String sku) {
        for (PurchaseListener listener : purchaseListeners) {
            listener.onPurchaseFinished(sku, false);
        }
    }

    public SkuDetailsItem getSkuDetails(String sku) {
        return null;
    }

    public List<SkuDetailsItem> getAllSkuDetails() {
        return new ArrayList<>();
    }

    /** Ends the connection to the store; none is ever made here. */
    public void disconnect() {
    }
}
