/*
 * Drives MainActivity through Robolectric as the launcher would start it, checking the entry
 * buttons, the storage permission flow, the one-time prompt and double back to exit. The
 * permission tests seed a filter row in filter.db whose status is 0 while its apk file exists,
 * then read it back; a status of 1 shows the store refresh ran. saveStaleFilter must run before
 * filterStatus, since it sets filterDao.
 */
package com.syneno.function.collage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneno.R;
import com.syneno.db.bean.FilterBean;
import com.syneno.db.bean.FilterBeanDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does, from the intent that the manifest declares. */
    private ActivityController<MainActivity> start() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so start-up and first-resume work is done when it
        // returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    @Test
    public void mainScreenShowsEntriesThatOpenTheirScreens() {
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity activity = start().get();
        // Each row: clicked view, expected icon drawable (0 for views without the icon and label
        // pair), expected label string, and the mode extra the gallery should get, -1 meaning
        // none.
        int[][] entries = {
                {R.id.btn_fun_edit, R.drawable.index_icon_edit, R.string.entrance_edit, -1},
                {R.id.btn_fun_freestyle, R.drawable.index_icon_freestyle, R.string.entrance_freestyle, 2},
                {R.id.btn_fun_crop, R.drawable.index_icon_crop, R.string.entrance_crop, 4},
                {R.id.btn_fun_grid, R.drawable.index_icon_gird, R.string.entrance_collage, 5},
                {R.id.iv_album, 0, R.string.album, -1},
                {R.id.iv_setting, 0, R.string.settings, -1}};
        for (int[] entry : entries) {
            if (entry[1] != 0) {
                ViewGroup root = activity.findViewById(entry[0]);
                ImageView icon = root.findViewById(R.id.image_view);
                assertEquals(entry[1], shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(app.getString(entry[2]), ((TextView) root.findViewById(R.id.text_view)).getText());
            }
            activity.findViewById(entry[0]).performClick();
            // getNextStartedActivity takes the started intent off Robolectric's queue, so the next
            // entry sees only its own.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            Bundle extras = opened.getExtras();
            System.out.println(app.getString(entry[2]) + " -> " + opened.getComponent().getShortClassName()
                    + (extras == null ? "" : " " + extras));
            if (entry[0] == R.id.iv_setting) {
                assertEquals("com.syneno.ui.activity.SettingsActivity", opened.getComponent().getClassName());
                continue;
            }
            assertEquals("com.syneno.function.gallery.ui.GalleryActivity", opened.getComponent().getClassName());
            assertEquals("main", extras.getString("from"));
            // Default true makes the check fail if the secret flag is missing, so it must be sent
            // as false.
            assertFalse(extras.getBoolean("secret", true));
            // Default -1 matches the edit and album rows, which send no mode or -1; crop, for
            // example, must send 4.
            assertEquals(entry[3], extras.getInt("mode", -1));
        }
    }

    /**
     * JUnit builds a new test instance per test, so each test gets its own DAO here.
     */
    private FilterBeanDao filterDao;

    /** A saved filter whose file is on storage but whose status says it is not. */
    private long saveStaleFilter() throws Exception {
        StandardDatabase db = new StandardDatabase(app.openOrCreateDatabase("filter.db", 0, null));
        FilterBeanDao.createTable(db, true);
        filterDao = new FilterBeanDao(new DaoConfig(db, FilterBeanDao.class));
        // A real file on app storage, so a refresh finds the apk present even though the row's
        // status of 0 says otherwise.
        File apk = File.createTempFile("filter", ".apk", app.getFilesDir());
        return filterDao.insert(new FilterBean("1", "f", 0, 0, 0, 0, 0, null, null, null, null, apk.getPath()));
    }

    private int filterStatus(long id) {
        // detachAll empties greenDAO's identity scope, so load reads the row from the database
        // instead of returning the entity cached at insert.
        filterDao.detachAll();
        return filterDao.load(id).getStatus();
    }

    @Test
    public void grantedStorageRefreshesTheStoreOnStart() throws Exception {
        long id = saveStaleFilter();
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity activity = start().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, filterStatus(id));
    }

    @Test
    public void missingStorageIsRequestedWithRationaleAndRefreshedOnceGranted() throws Exception {
        long id = saveStaleFilter();
        // With the rationale flag set the activity shows the rationale toast and requests the
        // permission with code 2.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        MainActivity activity = start().get();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(STORAGE[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(app.getString(R.string.tips_ration_storate), ShadowToast.getTextOfLatestToast());
        assertEquals(0, filterStatus(id));

        shadowOf(app).grantPermissions(STORAGE);
        // The grant is applied before the result is reported, so any permission check the callback
        // makes also sees it granted.
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, filterStatus(id));
    }

    @Test
    public void permanentDenialPromptsForSettingsAndCancelAsksAgain() {
        // Storage is not granted and no rationale is due, so the denied result brings up a prompt
        // dialog.
        MainActivity activity = start().get();
        Object firstRequest = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());

        ShadowEnvironment.setExternalStorageDirectory(Paths.get(app.getFilesDir().getPath(), "unmounted"));
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the cancel click posted to the main looper, after which a fresh permission
        // request is expected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A different request object than the one made at start shows the permission was asked for
        // again.
        assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void launchWithPromptShowsItOnTheFirstResumeOnly() {
        MainActivity main = start().get();
        // The test builds the new activity from the intent launch started, so that intent's prompt
        // flag reaches it.
        MainActivity.launch(main, true);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // reset forgets the latest dialog, so null after pause and resume means no second prompt
        // was shown.
        ShadowDialog.reset();
        controller.pause().resume();
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity.launch(main, false);
        Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        shadowOf(app).grantPermissions(STORAGE);
        MainActivity activity = start().get();
        // The first press only warns; the second follows at once, inside the two-second window,
        // since the test clock does not move.
        activity.onBackPressed();
        assertEquals(app.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
