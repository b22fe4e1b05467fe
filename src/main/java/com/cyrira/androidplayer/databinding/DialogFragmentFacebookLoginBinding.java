/*
 * Holds typed references to the views of the login dialog layout, stored once in final fields by
 * the protected constructor from the views the subclass finds. Three reward sections are held as
 * ViewStubProxy wrappers, present from construction whether or not their stubs have been inflated.
 * The other views are referenced directly.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

public abstract class DialogFragmentFacebookLoginBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView appNameTv;

  @NonNull
  public final View facebookLoginBgView;

  @NonNull
  public final ViewStubProxy facebookLoginRewardCoinViewstub;

  @NonNull
  public final ViewStubProxy facebookLoginRewardIconViewstub;

  @NonNull
  public final ViewStubProxy facebookLoginRewardTipViewstub;

  @NonNull
  public final BaseTextView facebookLoginTv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final BaseTextView policyTv;

  @NonNull
  public final View slideView;

  @NonNull
  public final BaseTextView tipTv;

  /**
   * The three proxy parameters come in coin, icon, tip order. That differs from the order of their
   * slots in the layout table, so the subclass must match each one by name.
   */
  protected DialogFragmentFacebookLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseTextView appNameTv, View facebookLoginBgView,
      ViewStubProxy facebookLoginRewardCoinViewstub,
      ViewStubProxy facebookLoginRewardIconViewstub, ViewStubProxy facebookLoginRewardTipViewstub,
      BaseTextView facebookLoginTv, ImageView logoIv, BaseTextView policyTv, View slideView,
      BaseTextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameTv = appNameTv;
    this.facebookLoginBgView = facebookLoginBgView;
    this.facebookLoginRewardCoinViewstub = facebookLoginRewardCoinViewstub;
    this.facebookLoginRewardIconViewstub = facebookLoginRewardIconViewstub;
    this.facebookLoginRewardTipViewstub = facebookLoginRewardTipViewstub;
    this.facebookLoginTv = facebookLoginTv;
    this.logoIv = logoIv;
    this.policyTv = policyTv;
    this.slideView = slideView;
    this.tipTv = tipTv;
  }
}
