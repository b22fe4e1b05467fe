/*
 * Base dialog that asks the user to allow notifications and then reports whether they are on.
 * showPermissionGuide stores two callbacks and either launches the runtime permission request or
 * opens the app's details screen in system settings. Both paths end in finishGuide: the first
 * through the launcher's result, the second through onResume when the user comes back, marked by
 * inSettings. finishGuide runs one callback and clears both, so each guide reports once.
 * Subclasses give the layout; the window is transparent and wraps its content in height.
 */
package com.cyrira.androidplayer.ui.fragment.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyrira.androidplayer.ui.fragment.base.BaseDialogFragment
import notification.NotificationStatus

/**
 * A prompt to turn notifications on, on a data-bound layout, [getDialogWidth] wide.
 * [showPermissionGuide] leads the user there.
 */
abstract class NotificationPermissionDialogFragment<VDB : ViewDataBinding> : BaseDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var mBinding: VDB
        private set

    /**
     * Held only between showPermissionGuide and finishGuide.
     */
    private var onGuideGranted: (() -> Unit)? = null
    private var onGuideDenied: (() -> Unit)? = null
    /**
     * Marks that settings were opened, so the next onResume knows the user is returning from
     * there.
     */
    private var inSettings = false
    /**
     * Registered while the fragment is constructed, as the activity result API needs; the granted
     * flag it delivers is ignored, finishGuide reads the state itself.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { finishGuide() }

    abstract fun getLayoutId(): Int

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /** Drops the views a prompt keeps aside. */
    open fun clearViewCache() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so its background and size are set
        // here.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before finishGuide so a later resume does not report a second time.
        if (inSettings) {
            inSettings = false
            finishGuide()
        }
    }

    fun printLog(msg: String) = logD(msg)

    /**
     * Asks for the notification permission where Android still asks for it (13 and later), else opens
     * the app's settings, where notifications are switched on. Then [onGranted] runs if they are on,
     * else [onDenied].
     */
    fun showPermissionGuide(onGranted: () -> Unit, onDenied: () -> Unit) {
        onGuideGranted = onGranted
        onGuideDenied = onDenied
        val context = requireContext()
        // Below API 33 there is no runtime notification permission, and an already granted one
        // would not be asked again, so both cases go to settings.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            printLog("showPermissionGuide -> request")
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            printLog("showPermissionGuide -> settings")
            inSettings = true
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
        }
    }

    private fun finishGuide() {
        // The outcome comes from NotificationStatus, not from the permission answer, so both paths
        // are judged the same way.
        val enabled = NotificationStatus.isNotificationEnabled()
        printLog("finishGuide -> enabled($enabled)")
        (if (enabled) onGuideGranted else onGuideDenied)?.invoke()
        // Dropping the callbacks after the call means a second result or resume finds nothing to
        // run.
        onGuideGranted = null
        onGuideDenied = null
    }
}
