/*
 * Builds the home screen, sending a settings button, an album button and four FunctionEntryView
 * tiles to one onClick that opens SettingsActivity or GalleryActivity. Each onStart runs a storage
 * check through a helper from com.android.permissions.compat, and the StoreManager singleton is
 * refreshed only when that check returns true. onRequestPermissionsResult forwards to the same
 * helper, and the overrides I, r and l_ act on the helper's check or on whether external storage
 * is readable. A boolean extra written by launch makes onResume show a prompt dialog once. Back
 * must be pressed twice within two seconds to leave.
 */
package com.syneno.function.collage.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.android.permissions.compat.F
import com.android.permissions.compat.I
import com.android.permissions.compat.T
import com.syneno.R
import com.syneno.app.Base2Activity
import com.syneno.app.PremiumStatus
import com.syneno.billing.BillingActivity
import com.syneno.function.gallery.ui.GalleryActivity
import com.syneno.function.store.StoreManager
import com.syneno.ui.Dialogs
import com.syneno.ui.activity.SettingsActivity

class MainActivity : Base2Activity(), View.OnClickListener, F, BillingActivity.BillingCallback {
    private lateinit var mIvAlbum: ImageView
    private lateinit var mIvSetting: ImageView

    /**
     * Read from the launch extra in onCreate and set back to false once the dialog has been shown.
     */
    private var promptOnResume: Boolean = false

    // Double click back button exit application
    private var lastBackPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // When the intent or the extra is missing, the false default stays.
        promptOnResume = intent?.getBooleanExtra("check_rg_dkdkfs", promptOnResume) ?: promptOnResume
        initViews()
    }

    private fun initViews() {

        mIvSetting = findViewById<ImageView>(R.id.iv_setting)
        mIvSetting.setOnClickListener(this)

        mIvAlbum = findViewById<ImageView>(R.id.iv_album)
        mIvAlbum.setOnClickListener(this)

        // The tile root ids are also what onClick switches on, because setRootClickListener puts
        // this activity on the root view itself.
        val editRoot = findViewById<ViewGroup>(R.id.btn_fun_edit)
        FunctionEntryView.create(this, editRoot).apply {
            setRootClickListener(this@MainActivity)
            setIconResource(R.drawable.index_icon_edit)
            setTitleResource(R.string.entrance_edit)
        }

        val freestyleRoot = findViewById<ViewGroup>(R.id.btn_fun_freestyle)
        FunctionEntryView.create(this, freestyleRoot).apply {
            setRootClickListener(this@MainActivity)
            setIconResource(R.drawable.index_icon_freestyle)
            setTitleResource(R.string.entrance_freestyle)
        }

        val cropRoot = findViewById<ViewGroup>(R.id.btn_fun_crop)
        FunctionEntryView.create(this, cropRoot).apply {
            setRootClickListener(this@MainActivity)
            setIconResource(R.drawable.index_icon_crop)
            setTitleResource(R.string.entrance_crop)
        }

        val collageRoot = findViewById<ViewGroup>(R.id.btn_fun_grid)
        FunctionEntryView.create(this, collageRoot).apply {
            setRootClickListener(this@MainActivity)
            setIconResource(R.drawable.index_icon_gird)
            setTitleResource(R.string.entrance_collage)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the check and the store refresh repeat each time the activity
        // becomes visible.
        checkLaunchState()
        if (hasStoragePermission()) {
            StoreManager.getInstance().refresh()
        }
    }

    override fun onResume() {
        super.onResume()

        if (promptOnResume) {
            Dialogs.PromptDialog().show(this)
            promptOnResume = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    // region

    private val permissionHelper: I = T.I()
    private val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Three cases. If the helper's check fails, a request is started and false is returned.
     * Otherwise readability of external storage decides the result, and on API 23 or lower a
     * failed read also passes this activity to the helper's one-argument I.
     */
    private fun hasStoragePermission(): Boolean {
        var checked = true
        if (!permissionHelper.I(this, *storagePermissions)) {
            checked = false
            requestStoragePermission()
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            checked = canReadExternalStorage()

            if (!checked) {
                permissionHelper.I(this)
            }
        } else {
            checked = canReadExternalStorage()
        }
        return checked
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the raw results to the helper, with this activity as the last argument.
        permissionHelper.I(requestCode, permissions, grantResults, this)
    }

    private fun requestStoragePermission() {
        val permissionRationale = resources.getString(R.string.tips_ration_storate)
        permissionHelper.I(this, permissionRationale, 0x02, *storagePermissions)
    }

    private fun canReadExternalStorage(): Boolean {
        return try {
            // Any Throwable is turned into false, so callers see only a boolean.
            Environment.getExternalStorageDirectory().canRead()
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * When the check passes, this activity goes to the one-argument I. Otherwise nothing happens.
     */
    override fun I(requestCode: Int, perms: List<String>) {
        // the cast selects the overload that takes an Object host
        if (permissionHelper.I(this as Any, *storagePermissions)) {
            permissionHelper.I(this)
        }
    }

    /**
     * The refresh depends only on external storage being readable, not on the helper's check.
     */
    override fun r(requestCode: Int, perms: List<String>) {
        val granted = canReadExternalStorage()
        if (granted) {
            StoreManager.getInstance().refresh()
        }
    }

    /**
     * Starts the storage request again when external storage cannot be read, and otherwise does
     * nothing.
     */
    override fun l_() {
        val granted = canReadExternalStorage()
        if (!granted) {
            requestStoragePermission()
            return
        }
    }

    //endregion

    override fun onClick(view: View?) = when (view?.id) {

        R.id.iv_setting -> SettingsActivity.launch(this)

        R.id.iv_album -> {
            GalleryActivity.launch(this, "main", false)
        }

        // The edit tile and the album button make the same three-argument call. Freestyle, crop
        // and grid add a trailing 2, 4 and 5. A null view or an unmatched id reaches the empty
        // else branch.
        R.id.btn_fun_edit -> GalleryActivity.launch(this, "main", false)

        R.id.btn_fun_freestyle -> GalleryActivity.launch(this, "main", false, 2)

        R.id.btn_fun_crop -> GalleryActivity.launch(this, "main", false, 4)

        R.id.btn_fun_grid -> GalleryActivity.launch(this, "main", false, 5)
        else -> {
        }
    }

    companion object {
        private val TAG = MainActivity::class.java.simpleName

        /**
         * Writes the same extra key that onCreate reads, so passing true makes the new activity
         * show the prompt on its first onResume.
         */
        @JvmStatic
        fun launch(context: Context, promptOnResume: Boolean) {
            Intent(context, MainActivity::class.java).apply {
                putExtra("check_rg_dkdkfs", promptOnResume)
                context.startActivity(this)
            }
        }
    }

    override fun onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always shows the toast. For example,
        // presses at t=0 ms and t=1500 ms exit, while presses at t=0 ms and t=2500 ms only show
        // the toast again and reset the timer.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            Toast.makeText(baseContext, R.string.click_again_to_exit, Toast.LENGTH_SHORT).show()
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    private fun checkLaunchState() {
        if (PremiumStatus.AppPreferences.getState() == 1) {
            if (PremiumStatus.AppPreferences.getCount() >= 0) {
            }
        }
    }

}
