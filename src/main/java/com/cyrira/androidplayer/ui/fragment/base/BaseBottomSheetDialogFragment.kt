package com.cyrira.androidplayer.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyrira.androidplayer.log.Logger
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet on a data-bound layout. A sheet that signs in frees its sign-in in [releaseAuth]
 * when it closes, and shows a failure's message with [handleError].
 */
abstract class BaseBottomSheetDialogFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {

    lateinit var mBinding: VDB
        private set

    open val logTag: String
        get() = javaClass.simpleName

    abstract fun getLayoutRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        releaseAuth()
        super.onDestroyView()
    }

    fun log(msg: String) = Logger.i(logTag, msg)

    open fun releaseAuth() {
        log("releaseAuth")
    }

    fun handleError(msg: String?) {
        log("handleError -> $msg")
        if (!msg.isNullOrEmpty()) Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
