/*
 * A bottom sheet dialog fragment that offers Facebook login and shows reward stubs and policy
 * links. onViewCreated wires the login button, inflates three view stubs and builds policy text
 * with two clickable links. The first tap on the login button creates and configures a
 * FirebaseAuthManager with a weak activity reference, authArg and a callback. That callback
 * dismisses the fragment on success and calls handleError on failure. Activity results go to the
 * manager first. releaseAuth releases the manager only if it exists, and onDismiss forwards to an
 * optional DismissListener.
 */
package com.cyrira.androidplayer.ui.fragment.auth

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import callback.AuthCallback
import com.solrinix.aar.auth.base.AuthType
import com.cyrira.androidplayer.bean.auth.AuthReason
import com.cyrira.androidplayer.databinding.DialogFragmentFacebookLoginBinding
import com.cyrira.androidplayer.manager.account.AccountManager
import com.cyrira.androidplayer.manager.auth.FirebaseAuthManager
import com.cyrira.androidplayer.ui.fragment.base.BaseBottomSheetDialogFragment
import com.cyrira.androidplayer.ui.view.base.BaseTextView
import extensions.ensureInflated
import helper.AgreementHelper
import java.lang.ref.WeakReference
import listeners.OnSingleClickListener
import live.shorttv.apps.R
import utils.setLinkText

class FacebookLoginDialogFragment
    : BaseBottomSheetDialogFragment<DialogFragmentFacebookLoginBinding>() {

    // Both listeners open their policy URL from a string resource through AgreementHelper.
    private val userAgreementListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            val context = requireContext()
            AgreementHelper.openWebPage(context, getString(R.string.policy_user_agreement))
        }
    }

    private val privacyPolicyListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            val context = requireContext()
            AgreementHelper.openWebPage(context, getString(R.string.policy_private_policy))
        }
    }

    // Called after the base onDismiss completes, including after a successful login triggers
    // dismiss().
    private var dismissListener: DismissListener? = null

    // Auth
    private var authArg: String? = null

    // Held as a Lazy so that isInitialized can tell whether the manager was ever created.
    private val authManager = lazy { FirebaseAuthManager() }

    override val logTag: String
        get() = "FacebookLoginDialogFragment"

    override fun getLayoutRes() = R.layout.dialog_fragment_facebook_login

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    private fun initAuthManager() {
        // Configuration runs only while the lazy value is uncreated. After that, later taps reuse
        // the existing manager as it is.
        if (authManager.isInitialized()) return

        log("initAuthManager")
        authManager.value.apply {
            // The manager gets a WeakReference, so it does not keep the activity alive.
            setActivityRef(WeakReference(requireActivity()))
            setAuthArg(authArg)
            setAuthCallback(object : AuthCallback {
                override fun onAuthSuccess(authType: AuthType) {
                    dismiss()
                }

                override fun onAuthFailed(authType: AuthType, errorCode: Int, errorMsg: String?) {
                    handleError(errorMsg)
                }
            })
        }
    }

    private fun setupLoginButton() {
        mBinding.facebookLoginTv.text = getString(R.string.login_activity_login_with, "Facebook")
        mBinding.facebookLoginBgView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Called on every tap, but only the first call configures the manager before auth
                // starts.
                initAuthManager()
                authManager.value.auth(AuthReason.LOGIN)
            }
        })
    }

    private fun setupPolicyText() {
        val userAgreement = getString(R.string.settings_fragment_user_agreement)
        val privacyPolicy = getString(R.string.settings_fragment_privacy_policy)
        val full = getString(
            R.string.login_activity_policy,
            userAgreement, privacyPolicy
        )

        // Only the two link spans use white. The rest of the text keeps the TextView's current
        // color.
        val white = ContextCompat.getColor(requireContext(), android.R.color.white)

        // links and clickListeners are matched by position: user agreement first, privacy policy
        // second. Both links come from the same strings used to build full.
        mBinding.policyTv.setLinkText(
            text = full,
            links = arrayOf(userAgreement, privacyPolicy),
            color = mBinding.policyTv.currentTextColor,
            linkColor = white,
            clickListeners = listOf(
                userAgreementListener,
                privacyPolicyListener,
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reading value here creates the manager if it does not exist yet. The base class only
        // receives results the manager did not consume.
        val consumed = authManager.value.onActivityResult(requireActivity(), requestCode, resultCode, data)
        if (!consumed) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun releaseAuth() {
        super.releaseAuth()
        // The isInitialized check avoids constructing a manager just to release it.
        if (authManager.isInitialized()) {
            authManager.value.release()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    private fun setupRewardIconStub() {
        val stub = mBinding.facebookLoginRewardIconViewstub
        stub.ensureInflated()
    }

    private fun setupRewardCoinStub() {
        val stub = mBinding.facebookLoginRewardCoinViewstub
        stub.ensureInflated()
    }

    private fun setupLoginBonusTip() {
        val stub = mBinding.facebookLoginRewardTipViewstub
        stub.ensureInflated()
        // If the inflated stub root is not a BaseTextView, the bonus tip is skipped.
        val textView = stub.root as? BaseTextView ?: return
        val tip = getString(
            R.string.facebook_login_dialog_fragment_first_login_bonus_tip,
            AccountManager.getFirstLoginBonus()
        )
        textView.text = tip
    }

    private fun setupViews() {
        setupRewardIconStub()
        setupRewardCoinStub()
        setupLoginBonusTip()
    }

    // The login button, reward stubs and policy text are set up in this order on every view
    // creation.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoginButton()
        setupViews()
        setupPolicyText()
    }

    // Declared as a fun interface, so callers can pass a lambda to setDismissListener.
    fun interface DismissListener {
        fun onDismiss()
    }
}
