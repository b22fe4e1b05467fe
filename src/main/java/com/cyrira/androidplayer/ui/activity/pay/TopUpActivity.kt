package com.cyrira.androidplayer.ui.activity.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyrira.androidplayer.ui.activity.base.BaseActivity
import com.cyrira.androidplayer.ui.fragment.pay.TopUpFragment

/**
 * The top-up screen: it shows [TopUpFragment], whose back finishes it.
 */
class TopUpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, TopUpFragment()).commit()
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, TopUpActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
