/*
 * Shows a dialog asking the user to turn on notifications and logs a show event each time its view
 * is created. The later and close buttons only dismiss it. The receive button logs click events
 * and starts the permission guide. Every dismissal re-checks the notification status and raises a
 * stored denial count while notifications are still off.
 */
package com.cyrira.androidplayer.ui.fragment.permission

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.cyrira.androidplayer.databinding.DialogAppNotificationPermission2Binding
import com.cyrira.androidplayer.manager.event.EventManager
import com.cyrira.androidplayer.repo.notification.NotificationRepo
import com.cyrira.androidplayer.utils.DeviceUtil
import helpers.DisplayMetricsHelper
import listeners.OnSingleClickListener
import live.shorttv.apps.R
import notification.NotificationStatus
import prefs.NotificationPrefs

/**
 * Description: 推送权限弹窗
 */
class AppNotificationPermissionDialog2 : NotificationPermissionDialogFragment<DialogAppNotificationPermission2Binding>() {

    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()

    private fun setupDismissButtons() {
        mBinding.apply {
            listOf(laterButton, closeIv).forEach {
                it.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        dismiss()
                    }
                })
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        //是否开启权限
        //未开启权限则通知拒绝次数+1
        if (!NotificationStatus.isNotificationEnabled()) {
            NotificationPrefs.run {
                // Read-modify-write of the stored count, so a stored 2 becomes 3 and is logged.
                val cur = this.getNotificationDenialCount() + 1
                this.setNotificationDenialCount(cur)
                printLog("dismiss -> denialCount($cur)")
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupDismissButtons()
        initPositiveButton()


        // Runs on every view creation, so a recreated view logs another show event.
        EventManager.logEvent("noti_popup_show", EventManager.getBaseBundle())


    }

    private fun initPositiveButton() {
        mBinding.apply {
            receiverButton.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    //noti_popup_click 弹窗曝光后，用户点击弹窗的次数
                    EventManager.logEvent("noti_popup_click",EventManager.getBaseBundle())

                    // These values are fixed and do not depend on where the dialog was opened.
                    val params = Bundle().apply {
                        //页面名称 例如 “discover”
                        putString("from", "discover")
                        putString("type","newbie_task")
                        //新手任务名称 例如“ customize”
                        putString("task_name","customize")

                    }
                    EventManager.logEvent("task_click",params)

                    // The first callback dismisses the dialog and then reports the grant to
                    // NotificationRepo, and the second does nothing. Because that dismiss goes
                    // through onDismiss, the denial count still rises there if notifications are
                    // reported off at that moment.
                    showPermissionGuide({
                        //关闭当前弹窗
                        dismiss()
                        NotificationRepo.onPermissionGranted()
                    }, {

                    })
                }
            })
        }
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    override fun getLayoutId(): Int {
       return R.layout.dialog_app_notification_permission_2
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cached views once the view hierarchy is gone, so the map holds no destroyed
        // views.
        clearViewCache()
    }

    override fun getTagName(): String {
        return "AppNotificationPermissionDialog2"
    }

    override fun getDialogWidth(): Int {
        // Leaves the horizontal margin on both sides, so a 1080-pixel screen with a 48-pixel
        // margin gives 984.
        return DeviceUtil.getScreenWidth() - 2 * DisplayMetricsHelper.getHorizontalMargin()
    }
}
