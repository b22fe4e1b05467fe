package com.cyrira.androidplayer.ui.view.autounlock

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.event.EventManager
import listeners.OnSingleClickListener
import live.shorttv.apps.R

/**
 * The "auto-unlock the next episodes" toggle of the unlock dialogs. [mAutoUnlockEpisode] is the
 * choice the dialogs send with an unlock; it starts from the account's saved choice, and a tap
 * flips it. Hidden until [updateStatus].
 */
class AutoUnlockEpisodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var mAutoUnlockEpisode: Boolean = false
        private set
    private var scene: String = ""
    private val checkIv: ImageView?

    init {
        LayoutInflater.from(context).inflate(R.layout.view_auto_unlock_episode, this, true)
        checkIv = findViewById(R.id.auto_unlock_check_iv)
        gravity = Gravity.CENTER_VERTICAL
        visibility = View.GONE
        setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                mAutoUnlockEpisode = !mAutoUnlockEpisode
                showCheck()
                EventManager.logEvent("auto_unlock_click", Bundle().apply {
                    putString("scene", scene)
                    putString("status", if (mAutoUnlockEpisode) "1" else "0")
                })
            }
        })
    }

    /** Shows the toggle for [scene] (e.g. "ads_coins"), with the account's saved choice. */
    fun updateStatus(scene: String) {
        this.scene = scene
        visibility = View.VISIBLE
        refreshStatus()
    }

    /** Takes the account's saved choice again, e.g. after an unlock has stored a new one. */
    fun refreshStatus() {
        mAutoUnlockEpisode = AccountManager.getUserInfo()?.autoUnlockEpisode ?: false
        showCheck()
    }

    private fun showCheck() {
        checkIv?.setImageResource(
            if (mAutoUnlockEpisode) R.drawable.ic_auto_unlock_checked else R.drawable.ic_auto_unlock_unchecked
        )
    }
}
