/*
 * Typed, final handles to the four views of one row, each set once by the constructor; the base
 * ViewDataBinding receives the binding component, root and local field count unchanged.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.TextView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A row of the two-column waterfall: two covers with their names.
 */
public abstract class ItemDiscoverDoubleColumnWaterfallBinding extends ViewDataBinding {
  @NonNull
  public final CustomFrescoView coverIv;

  @NonNull
  public final CustomFrescoView coverIv2;

  @NonNull
  public final TextView shortsNameTv;

  @NonNull
  public final TextView shortsNameTv2;

  /**
   * Views arrive in alphabetical order of the field names, so a subclass must pass the second
   * cover before the first name.
   */
  protected ItemDiscoverDoubleColumnWaterfallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFrescoView coverIv,
      CustomFrescoView coverIv2,
      TextView shortsNameTv,
      TextView shortsNameTv2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.coverIv2 = coverIv2;
    this.shortsNameTv = shortsNameTv;
    this.shortsNameTv2 = shortsNameTv2;
  }
}
