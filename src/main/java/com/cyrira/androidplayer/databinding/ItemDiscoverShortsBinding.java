package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.TextView;
import com.cyrira.androidplayer.ui.view.fresco.CustomFrescoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * A show of a Discover row: its cover, name and one line of the row's choosing.
 */
public abstract class ItemDiscoverShortsBinding extends ViewDataBinding {
  @NonNull
  public final CustomFrescoView coverIv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView nameTv;

  protected ItemDiscoverShortsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFrescoView coverIv,
      TextView infoTv,
      TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
  }
}
