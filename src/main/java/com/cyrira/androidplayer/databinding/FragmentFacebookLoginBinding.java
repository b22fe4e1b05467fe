/*
 * Gives typed access to a login fragment layout's views: a background view, text views, a logo
 * image, a slide view and three stub proxies. All are public final fields, assigned once by the
 * protected constructor in the order a subclass passes them.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

public abstract class FragmentFacebookLoginBinding extends ViewDataBinding {
  @NonNull
  public final View facebookLoginBgView;

  /**
   * The three stub proxies have no views or bindings until their stubs inflate, so callers must
   * check for that before reading stub content.
   */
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

  protected FragmentFacebookLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View facebookLoginBgView, ViewStubProxy facebookLoginRewardCoinViewstub,
      ViewStubProxy facebookLoginRewardIconViewstub, ViewStubProxy facebookLoginRewardTipViewstub,
      BaseTextView facebookLoginTv, ImageView logoIv, BaseTextView policyTv, View slideView,
      BaseTextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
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
