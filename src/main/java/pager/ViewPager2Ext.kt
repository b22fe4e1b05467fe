package pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Makes a swipe need [factor] times the usual distance before the pager turns the page, by
 * scaling its inner RecyclerView's touch slop.
 */
fun ViewPager2.setDragSensitivity(factor: Int) {
    val recyclerView = getChildAt(0) as? RecyclerView ?: return
    try {
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }
        touchSlopField.set(recyclerView, (touchSlopField.get(recyclerView) as Int) * factor)
    } catch (e: ReflectiveOperationException) {
        // The pager keeps its usual sensitivity.
    }
}
