package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The under-review dialog, the root of its layout.
 */
public abstract class DialogUnderReviewBinding extends ViewDataBinding {

  protected DialogUnderReviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
