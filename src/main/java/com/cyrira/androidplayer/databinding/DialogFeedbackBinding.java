/*
 * Base binding for the feedback dialog layout, which exposes no view fields beyond the root that
 * ViewDataBinding provides.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFeedbackBinding extends ViewDataBinding {
  protected DialogFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
