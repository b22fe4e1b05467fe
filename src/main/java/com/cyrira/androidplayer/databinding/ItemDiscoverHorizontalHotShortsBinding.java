/*
 * Typed, final handles to the six views of one hot-row show, stored once by the constructor after
 * the base ViewDataBinding is set up with the binding component, root and local field count.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.TextView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A show of the hot row: its cover, name and the badge of the episode watched out of all.
 */
public abstract class ItemDiscoverHorizontalHotShortsBinding extends ViewDataBinding {
  @NonNull
  public final CustomFrescoView coverIv;

  @NonNull
  public final TextView currentEpTv;

  /**
   * Typed only as View, so a caller gets no widget-specific methods from it.
   */
  @NonNull
  public final View epBgView;

  @NonNull
  public final TextView epDividerTv;

  @NonNull
  public final TextView shortsNameTv;

  @NonNull
  public final TextView totalEpTv;

  /**
   * Views come in alphabetical order of the field names.
   */
  protected ItemDiscoverHorizontalHotShortsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFrescoView coverIv,
      TextView currentEpTv,
      View epBgView,
      TextView epDividerTv,
      TextView shortsNameTv,
      TextView totalEpTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.currentEpTv = currentEpTv;
    this.epBgView = epBgView;
    this.epDividerTv = epDividerTv;
    this.shortsNameTv = shortsNameTv;
    this.totalEpTv = totalEpTv;
  }
}
