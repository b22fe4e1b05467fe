/*
 * A bottom sheet dialog base that inflates a data-binding layout in onCreate, applies window
 * gravity, dim amount and size from overridable properties, then calls initViews. Subclasses
 * customise it by overriding those properties and getLayoutRes. When isEventBusEnabled is true,
 * the dialog registers with the default EventBus in onStart and unregisters in onStop, and a flag
 * keeps the two calls balanced. show and dismiss log exceptions instead of throwing them.
 */
package com.cyrira.androidplayer.ui.dialog.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrira.androidplayer.log.Logger
import config.LogConfig
import org.greenrobot.eventbus.EventBus

abstract class BaseBottomSheetDialog<VDB : ViewDataBinding> protected constructor(context: Context) : BottomSheetDialog(context) {

    /**
     * Assigned in onCreate before initViews runs, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: VDB

    /**
     * Tracks whether this instance is registered, so repeated onStart or onStop calls never
     * register twice or unregister an instance that was never registered.
     */
    private var registered = false

    open val logTag: String
        get() = "BaseBottomSheetDialog"

    // 是否开启eventbus事件监听
    open val isEventBusEnabled: Boolean
        get() = false

    //  弹窗外屏幕内容变暗的程度
    open val dimAmount: Float
        get() = 0.7f

    // 弹窗的宽度
    open val windowWidth: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    //  弹窗的高度
    open val windowHeight: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    // 弹窗位置
    open val gravity: Int
        get() = Gravity.CENTER

    // 布局Id
    @LayoutRes
    open fun getLayoutRes(): Int = 0

    /**
     * Called at the end of onCreate, after mBinding is set and the window layout is applied.
     */
    abstract fun initViews()

    private fun registerEventBus() {
        if (!registered) {
            log("registerEventBus")
            registered = true
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (registered) {
            log("unregisterEventBus")
            registered = false
            EventBus.getDefault().unregister(this)
        }
    }

    fun log(log: String) {
        if (LogConfig.isEnabled()) Logger.log(logTag, log)
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            logError("dismiss exception -> ${e.message}")
        }
    }

    /**
     * Does nothing when the dialog has no window. Otherwise it copies the overridable gravity,
     * dimAmount, width and height into the window attributes and writes them back.
     */
    open fun applyWindowLayout() {
        val window = window ?: return
        window.setGravity(gravity)
        val attr = window.attributes
        attr.dimAmount = dimAmount
        attr.width = windowWidth
        attr.height = windowHeight
        window.setAttributes(attr)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutRes = getLayoutRes()
        // The view is inflated with no parent and attachToRoot false. Its on-screen size therefore
        // comes from the window attributes that applyWindowLayout sets.
        val binding = DataBindingUtil.inflate<VDB>(LayoutInflater.from(context), layoutRes, null, false)
        mBinding = binding
        setContentView(binding.root)

        applyWindowLayout()
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Registration is opt-in. onStop always calls unregisterEventBus, but the registered flag
        // turns that call into a no-op when nothing was registered.
        if (isEventBusEnabled) registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        unregisterEventBus()
    }

    /**
     * Any exception thrown while showing is logged through logError and not rethrown to the
     * caller.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            logError("show exception -> ${e.message}")
        }
    }

    fun logError(error: String) {
        Logger.e(logTag, error)
    }
}
