/*
 * Tracks whether watched views are on screen and calls each view's listener when that state
 * changes. Views are held by weak reference, and each view's state object is stored as a view tag:
 * the plain tag when no key is given, otherwise the keyed tag. checkWhenScroll is throttled,
 * copies the list under its lock, then tests each live view inside a launched coroutine. watchView
 * must run before a view takes part in checks, because it sets the tag that every lookup reads.
 */
package com.cyrira.androidplayer.manager.view

import android.graphics.Rect
import android.view.View
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.utils.CoroutineUtil
import com.cyrira.androidplayer.utils.DeviceUtil
import java.lang.ref.WeakReference
import java.util.Collections

class ViewInOutScreenManager(
    private val logTag: String,
    private var tagKey: Int? = null,
    private var checkInterval: Long = 100
) {
    /**
     * The list is guarded by its own lock, and the check copies it under that lock before walking
     * it.
     */
    private val allWatchingView by lazy { Collections.synchronizedList(mutableListOf<WeakReference<View>>()) }
    /**
     * Screen bounds are read once, on first use.
     */
    private val systemRect by lazy { Rect(0, 0, DeviceUtil.getScreenWidth(), DeviceUtil.getScreenHeight()) }
    private var lastCheckTime = 0L

    /**
     * 是否已经进屏
     */
    private fun isViewInScreen(view: View): Boolean {
        // <1. 滚出屏幕优化>
        // 可视范围和屏幕范围 没有交集 则 为false
        val rect = Rect()

        // 获取view在屏幕内可用显示的区域
        // A view with no visible part (clipped away by a parent, or an empty rect) counts as out,
        // whatever its rect still holds.
        if (!view.getGlobalVisibleRect(rect) || !Rect.intersects(rect, systemRect)) return false

        // A view without a state object counts as out.
        val topInfo = findTagInfo(view) ?: return false

        // <2. 连续3次rect一致则视为不在屏幕内>
        return hasRectChanged(topInfo, rect)
    }

    /**
     * Keeps a window of the last three rects and returns true until three are held, then true only
     * if they differ. Rects compare by value: A, A, B gives true and A, A, A gives false.
     */
    private fun hasRectChanged(
        topInfo: TagInfo,
        rect: Rect,
    ): Boolean {
        topInfo.preGlobeRectList.add(rect)
        if (topInfo.preGlobeRectList.size > 3) {
            topInfo.preGlobeRectList.removeAt(0)
        }
        if (topInfo.preGlobeRectList.size == 3) {
            val first = topInfo.preGlobeRectList.first()
            if (topInfo.preGlobeRectList.any { it != first }) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    private fun findTagInfo(view: View): TagInfo? {
        val tag = view.tag
        val tagInfo: TagInfo? = if (tagKey == null && tag is TagInfo) {
            tag
        } else {
            view.getTag(tagKey ?: 0) as? TagInfo?
        }
        return tagInfo
    }

    fun checkWhenScroll() {
        val now = DeviceUtil.currentTimeMillis()
        // With the default 100, a call 60 after the last counted check is ignored and leaves
        // lastCheckTime unchanged.
        if (now - lastCheckTime < checkInterval) {
            // don't check too frequently
            return
        }
        lastCheckTime = now

        CoroutineUtil.launch("checkWhenScroll_${allWatchingView.size}", true) {
            val activeViewList = mutableListOf<WeakReference<View>>()
            synchronized(allWatchingView) {
                activeViewList.addAll(allWatchingView)
            }

            // Views that have been collected are left out of this pass.
            val result = activeViewList.mapNotNull { it.get() }.toMutableList()
            result.forEach {
                val tagInfo = findTagInfo(it)
                if (tagInfo != null) {
                    if (isViewInScreen(it)) {
                        // Callbacks fire only on a change, so repeated checks of a steady view
                        // stay silent.
                        if (!tagInfo.visible) {
                            tagInfo.visible = true
                            tagInfo.listener.onViewIn(it, tagInfo)
                        }
                    } else {
                        if (tagInfo.visible) {
                            tagInfo.visible = false
                            tagInfo.listener.onViewOut(it, tagInfo)
                        }
                    }
                }
            }
            activeViewList.clear()
        }
    }

    fun release() {
        Logger.e(logTag, "release -> allWatchingView.size=${allWatchingView.size}")
        // Only the list is cleared; the tags stay on the views.
        allWatchingView.clear()
    }

    fun watchView(view: View, defaultVisible: Boolean, tagInfo: TagInfo) {
        // A repeated call keeps the existing tag and does not fire onViewIn again.
        if (allWatchingView.any { view.isSameView(it) }) {
            Logger.e(logTag, "watchView already in arrayList")
            return
        }

        allWatchingView.add(WeakReference(view))

        if (tagKey == null) {
            view.tag = tagInfo
        } else {
            view.setTag(tagKey as Int, tagInfo)
        }

        if (defaultVisible) {
            tagInfo.visible = true
            tagInfo.listener.onViewIn(view, tagInfo)
        }
    }

    fun unwatchView(view: View) {
        // References whose view has been collected never match here, so they are not removed.
        allWatchingView.removeIf { view.isSameView(it) }
    }

    private fun View.isSameView(currentView: WeakReference<View>): Boolean {
        return currentView.get() == this
    }

    /**
     * visible is the last state reported to the listener, and preGlobeRectList is the rect window
     * used by hasRectChanged.
     */
    data class TagInfo(
        var visible: Boolean,
        val listener: ViewVisibilityListener,
        val preGlobeRectList: ArrayList<Rect> = ArrayList()
    )

    interface ViewVisibilityListener {
        fun onViewIn(view: View, tagInfo: TagInfo)

        fun onViewOut(view: View, viewTagInfo: TagInfo) {}
    }
}
