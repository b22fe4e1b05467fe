package com.cyrira.androidplayer.ui.activity.shorts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.cyrira.androidplayer.bean.shorts.PlayEpisodeParam
import com.cyrira.androidplayer.ui.activity.base.BaseActivity

/**
 * The episode player of one show, opened with a [PlayEpisodeParam].
 */
class PlayEpisodeListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val param = intent.getSerializableExtra(EXTRA_PARAM) as? PlayEpisodeParam
        setContentView(TextView(this).apply { text = param?.shortsName })
    }

    companion object {
        private const val EXTRA_PARAM = "param"

        fun start(context: Context, param: PlayEpisodeParam) {
            val intent = Intent(context, PlayEpisodeListActivity::class.java).putExtra(EXTRA_PARAM, param)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
