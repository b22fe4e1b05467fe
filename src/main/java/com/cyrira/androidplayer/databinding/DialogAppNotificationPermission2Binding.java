/*
 * Holds typed references to the seven views of the notification permission dialog layout; the
 * subclass finds and casts them, and the protected constructor stores each in a final field once.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

public abstract class DialogAppNotificationPermission2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final BaseTextView desTv;

  @NonNull
  public final BaseTextView laterButton;

  @NonNull
  public final View notifyBg;

  @NonNull
  public final ImageView notifyLogoIv;

  @NonNull
  public final BaseTextView receiverButton;

  @NonNull
  public final BaseTextView titleTv;

  /**
   * Arguments arrive in alphabetical field order rather than layout order, so the subclass must
   * map each slot to the right parameter.
   */
  protected DialogAppNotificationPermission2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIv, BaseTextView desTv, BaseTextView laterButton,
      View notifyBg, ImageView notifyLogoIv, BaseTextView receiverButton, BaseTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.desTv = desTv;
    this.laterButton = laterButton;
    this.notifyBg = notifyBg;
    this.notifyLogoIv = notifyLogoIv;
    this.receiverButton = receiverButton;
    this.titleTv = titleTv;
  }
}
