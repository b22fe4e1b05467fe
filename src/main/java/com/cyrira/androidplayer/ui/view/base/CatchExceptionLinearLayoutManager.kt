package com.cyrira.androidplayer.ui.view.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrira.androidplayer.log.Logger

/**
 * A LinearLayoutManager that logs, rather than crashes on, the inconsistency that RecyclerView
 * reports when a list's data changed under a layout; the next layout draws the list again.
 */
class CatchExceptionLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.e("CatchExceptionLinearLayoutManager", "onLayoutChildren -> ${e.message}")
        }
    }
}
