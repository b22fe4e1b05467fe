/*
 * A fixed menu: three rows each open another screen, top-up and wallet through their own start
 * helpers and the upload screen through a plain intent. The fragment keeps no state and loads
 * nothing.
 */
package com.cyrira.androidplayer.ui.fragment.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyrira.androidplayer.ui.activity.pay.TopUpActivity
import com.cyrira.androidplayer.ui.activity.upload.UploadDramaActivity
import com.cyrira.androidplayer.ui.activity.wallet.MyWalletActivity
import live.shorttv.apps.R

/**
 * The Profile tab: entries to the app's other screens.
 */
class ProfileFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener reads requireContext only when tapped, while the view is on screen.
        view.findViewById<View>(R.id.profile_top_up_tv).setOnClickListener { TopUpActivity.start(requireContext()) }
        view.findViewById<View>(R.id.profile_my_wallet_tv).setOnClickListener { MyWalletActivity.start(requireContext()) }
        view.findViewById<View>(R.id.profile_upload_drama_tv).setOnClickListener {
            // The upload screen gets no extras.
            startActivity(Intent(requireContext(), UploadDramaActivity::class.java))
        }
    }
}
