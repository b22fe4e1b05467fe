package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

/**
 * Text views of the batch dialog's ad unlock item: title, the watched-of-total line and the
 * button. The constructor takes them in field name order.
 */
public abstract class ItemBatchUnlockEpisodeMethodAdBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView descTv;

  @NonNull
  public final BaseTextView titleTv;

  @NonNull
  public final BaseTextView unlockButton;

  protected ItemBatchUnlockEpisodeMethodAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseTextView descTv, BaseTextView titleTv, BaseTextView unlockButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descTv = descTv;
    this.titleTv = titleTv;
    this.unlockButton = unlockButton;
  }
}
