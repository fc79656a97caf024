/*
 * Checks which BillingManager getInstance hands out and what the trial manager passes on to its
 * listeners. With billing turned off through the app preferences the base class itself comes back,
 * with no default SKU; without that flag a TrialBillingManager comes back, and every listener call
 * is recorded in one list.
 */
package com.syneno.function.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.android.billing.compat.bean.SkuDetailsItem;
import com.syneno.app.PremiumStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void disabledBillingGivesTheNoOpBase() {
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("billing_disabled", true).commit();
        BillingManager manager = BillingManager.Companion.getInstance();
        assertSame(BillingManager.class, manager.getClass());
        assertNull(manager.getDefaultSku());
    }

    @Test
    public void trialBillingReachesTheStoreAndStaysUnpaid() {
        BillingManager manager = BillingManager.Companion.getInstance();
        assertTrue(manager instanceof TrialBillingManager);
        List<Object> told = new ArrayList<>();
        manager.addStateListener(told::add);
        manager.setOnQueryFinishedListener(told::add);
        // Joining sku and paid into one string lets a single list hold all three kinds of event in
        // the order they arrive.
        manager.addPurchaseListener((sku, paid) -> told.add(sku + paid));
        manager.initialize(app);
        manager.purchase(Robolectric.buildActivity(Activity.class).setup().get(), manager.getDefaultSku(), "main");
        // Expected in order: connection state false, an empty SKU list from the query, then the
        // default SKU followed by false.
        assertEquals(3, told.size());
        assertEquals(false, told.get(0));
        assertEquals(new ArrayList<SkuDetailsItem>(), told.get(1));
        assertEquals(manager.getDefaultSku() + false, told.get(2));
        assertNull(manager.getSkuDetails(manager.getDefaultSku()));
        assertTrue(manager.getAllSkuDetails().isEmpty());
        // An unpaid purchase leaves the premium state at 0.
        assertEquals(0, PremiumStatus.AppPreferences.getState());
    }
}
