/*
 * Holds the three text views of a bonus record row and the CoinsBonusRecord bound to it; the Impl
 * subclass fills the views through this constructor and implements setItem to refresh the row.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.bean.record.CoinsBonusRecord;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;

/**
 * Typed handles to the views of a bonus record row, bound to its CoinsBonusRecord ("item").
 */
public abstract class ItemBonusRecordBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView amountTv;

  @NonNull
  public final BaseTextView timeTv;

  @NonNull
  public final BaseTextView titleTv;

  /**
   * The last record passed to setItem; it may be null.
   */
  @Nullable
  protected CoinsBonusRecord item;

  protected ItemBonusRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView amountTv, BaseTextView timeTv, BaseTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTv = amountTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  /**
   * Stores the record and requests a rebind of the row's text.
   */
  public abstract void setItem(@Nullable CoinsBonusRecord item);
}
