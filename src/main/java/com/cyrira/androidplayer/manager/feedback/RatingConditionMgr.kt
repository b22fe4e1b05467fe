package com.cyrira.androidplayer.manager.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.Application
import live.shorttv.apps.R

/**
 * When to ask the user to rate the app: each condition counts its moments (shares, played half
 * seconds, recharges) and, once it reached its threshold, the next try shows the rating prompt, at
 * most once.
 */
object RatingConditionMgr {

    class Condition(private val name: String, private val threshold: Int) {

        private fun prefs() = Application.getContext().getSharedPreferences("rating_condition", Context.MODE_PRIVATE)

        fun increase() {
            val count = prefs().getInt(name, 0)
            prefs().edit().putInt(name, count + 1).apply()
        }

        fun isSatisfied(): Boolean =
            prefs().getInt(name, 0) >= threshold && !prefs().getBoolean(KEY_SHOWN, false)

        fun tryShow(activity: Activity) {
            if (!isSatisfied() || activity.isFinishing) return
            showRatingDialog(activity) {}
        }

        fun onRechargeSuccess() = increase()

        /** Shows the rating prompt and marks it shown; [onClosed] runs once it is closed. */
        fun showRatingDialog(activity: Activity, onClosed: () -> Unit) {
            prefs().edit().putBoolean(KEY_SHOWN, true).apply()
            AlertDialog.Builder(activity)
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_rate) { _, _ ->
                    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
                    if (market.resolveActivity(activity.packageManager) != null) activity.startActivity(market)
                }
                .setNegativeButton(R.string.rating_later, null)
                .setOnDismissListener { onClosed() }
                .show()
        }
    }

    private const val KEY_SHOWN = "rating_shown"

    private val share = Condition("share", 3)
    private val play = Condition("play", 20 * 60 * 2)
    private val topUp = Condition("top_up", 1)

    fun shareCondition(): Condition = share

    fun playCondition(): Condition = play

    fun topUpCondition(): Condition = topUp
}
