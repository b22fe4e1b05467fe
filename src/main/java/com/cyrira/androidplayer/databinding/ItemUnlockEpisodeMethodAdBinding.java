/*
 * Holds typed handles for the four text views of the ad-based unlock item. A subclass finds the
 * views and passes them to the protected constructor, which stores each one in a public final
 * field.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

public abstract class ItemUnlockEpisodeMethodAdBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView currentAdNumText;

  @NonNull
  public final BaseTextView descText;

  @NonNull
  public final BaseTextView titleText;

  @NonNull
  public final BaseTextView unlockButton;

  /**
   * Stores the handles exactly as given, with no null checks.
   */
  protected ItemUnlockEpisodeMethodAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseTextView currentAdNumText, BaseTextView descText,
      BaseTextView titleText, BaseTextView unlockButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentAdNumText = currentAdNumText;
    this.descText = descText;
    this.titleText = titleText;
    this.unlockButton = unlockButton;
  }
}
