package com.cyrira.androidplayer.ui.activity.rewards

import android.os.Bundle
import android.widget.TextView
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import live.shorttv.apps.R

/**
 * The rewards screen, opened with the extra "from" naming where it was opened.
 */
class RewardsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.reward_box) })
        logInfo("open from ${intent.getStringExtra("from")}")
    }
}
