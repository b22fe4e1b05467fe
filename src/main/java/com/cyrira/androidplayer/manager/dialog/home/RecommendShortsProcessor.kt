/*
 * Shows a one-time recommendation dialog of new-user episodes on the home screen when the way is
 * clear. The guard checks run on the calling context: no pending dialogs, not shown before, no
 * update dialog showing, and a non-empty recommendation list. The dialog is built and shown on the
 * main dispatcher, and the caller's onDismiss runs when it closes.
 */
package com.cyrira.androidplayer.manager.dialog.home

import com.cyrira.androidplayer.cache.PersistentCacheManager
import com.cyrira.androidplayer.log.Logger
import com.cyrira.androidplayer.ui.activity.MainActivity
import com.cyrira.androidplayer.manager.update.UpdateManager
import com.cyrira.androidplayer.ui.fragment.base.BaseDialogFragment
import com.cyrira.androidplayer.ui.fragment.shorts.RecommendShortsDialogFragment
import com.cyrira.androidplayer.utils.shorts.EpisodeUtil
import homedialog.HomeDialogProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendShortsProcessor: HomeDialogProcessor {
    override suspend fun process(activity: MainActivity, onDismiss: () -> Unit): Boolean {
        if(activity.getPendingDialogCount() != 0) return false
        if(PersistentCacheManager.isRecommendShown()) return false
        if(UpdateManager.isShowingUpdateDialog()) {
            Logger.e(name(), "process -> ignore UpdateDialog is showing")
            return false
        }

        if(EpisodeUtil.getNewUserRecommendList().isNullOrEmpty()) return false

        withContext(Dispatchers.Main) {
            // The flag is stored before the dialog appears, so any later call stops at the shown
            // check even if this dialog never finishes.
            PersistentCacheManager.setRecommendShown(true)
            val dialog = RecommendShortsDialogFragment()
            dialog.setItems(EpisodeUtil.getNewUserRecommendList())
            // A null or empty stored entry source gives "first_entry"; any stored value gives
            // "immersion_back".
            val from = if(PersistentCacheManager.getEntryFrom().isNullOrEmpty()) "first_entry"
            else "immersion_back"
            dialog.setFrom(from)
            dialog.setOnDismissListener(object : BaseDialogFragment.OnDismissListener {
                override fun onDismiss() {
                    Logger.i(name(), "onDismiss")
                    // Invoke the callback parameter, not this listener's own onDismiss()
                    onDismiss.invoke()
                }
            })
            dialog.show(activity.supportFragmentManager)
        }

        // True reports that a dialog is now up; each earlier false return means nothing was shown.
        return true
    }

    override fun name() = "RecommendShortsProcessor"

    override fun priority() = HomeDialogPriority.DIALOG_RECOMMEND_SHORTS
}
