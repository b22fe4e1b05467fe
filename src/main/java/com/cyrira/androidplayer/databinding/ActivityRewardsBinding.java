/*
 * Holds typed references to the views of the rewards screen layout, so callers reach each view
 * through a field instead of looking it up by id. The concrete subclass finds the views, casts
 * them and passes them to the protected constructor, which stores each one once in a final field,
 * and from then on the references never change. Plain views, text views and image views are held
 * directly. The sections that are inflated later are held as ViewStubProxy wrappers, and their
 * inflated content and nested binding are reached through the proxy.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.solrinix.aar.pagestate.StateViewGroup;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;

public abstract class ActivityRewardsBinding extends ViewDataBinding {
  @NonNull
  public final BaseTextView bonusTitleTv;

  @NonNull
  public final BaseTextView bonusValueTv;

  /**
   * ViewStubProxy fields exist from construction, even before their stub is inflated. Code that
   * needs the inflated layout must go through the proxy, which may not hold an inflated view or
   * binding yet.
   */
  @NonNull
  public final ViewStubProxy checkInButtonViewstub;

  @NonNull
  public final View checkInContainerView;

  @NonNull
  public final ViewStubProxy checkInRvViewstub;

  @NonNull
  public final StateViewGroup checkInStateViewGroup;

  @NonNull
  public final BaseTextView checkInTitleTv;

  @NonNull
  public final BaseTextView checkInValueTv;

  @NonNull
  public final BaseTextView descTitleTv;

  @NonNull
  public final BaseTextView descValueTv;

  @NonNull
  public final ImageView navigationIv;

  @NonNull
  public final View rewardsBgView;

  @NonNull
  public final View taskContainerView;

  @NonNull
  public final ViewStubProxy taskModuleDescViewstub;

  @NonNull
  public final ViewStubProxy taskModuleNameViewstub;

  @NonNull
  public final ViewStubProxy taskRvViewstub;

  @NonNull
  public final StateViewGroup taskStateViewGroup;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final ViewStubProxy watchAdBonusRvViewstub;

  @NonNull
  public final View watchAdContainerView;

  @NonNull
  public final StateViewGroup watchAdStateViewGroup;

  @NonNull
  public final BaseTextView watchAdTitleTv;

  @NonNull
  public final BaseTextView watchAdValueTv;

  /**
   * Each argument is stored in the field of the same name. The parameter order must match what the
   * subclass passes, because several parameters share a type and a swapped pair would compile but
   * wire the wrong view; for example, bonusTitleTv and bonusValueTv are both BaseTextView.
   */
  protected ActivityRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseTextView bonusTitleTv, BaseTextView bonusValueTv, ViewStubProxy checkInButtonViewstub,
      View checkInContainerView, ViewStubProxy checkInRvViewstub,
      StateViewGroup checkInStateViewGroup, BaseTextView checkInTitleTv,
      BaseTextView checkInValueTv, BaseTextView descTitleTv, BaseTextView descValueTv,
      ImageView navigationIv, View rewardsBgView, View taskContainerView,
      ViewStubProxy taskModuleDescViewstub, ViewStubProxy taskModuleNameViewstub,
      ViewStubProxy taskRvViewstub, StateViewGroup taskStateViewGroup, View toolbarView,
      ViewStubProxy watchAdBonusRvViewstub, View watchAdContainerView,
      StateViewGroup watchAdStateViewGroup, BaseTextView watchAdTitleTv,
      BaseTextView watchAdValueTv) {
    // The base class keeps the binding component, the root view and the count of observed local
    // fields, and the fields below are set only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.bonusTitleTv = bonusTitleTv;
    this.bonusValueTv = bonusValueTv;
    this.checkInButtonViewstub = checkInButtonViewstub;
    this.checkInContainerView = checkInContainerView;
    this.checkInRvViewstub = checkInRvViewstub;
    this.checkInStateViewGroup = checkInStateViewGroup;
    this.checkInTitleTv = checkInTitleTv;
    this.checkInValueTv = checkInValueTv;
    this.descTitleTv = descTitleTv;
    this.descValueTv = descValueTv;
    this.navigationIv = navigationIv;
    this.rewardsBgView = rewardsBgView;
    this.taskContainerView = taskContainerView;
    this.taskModuleDescViewstub = taskModuleDescViewstub;
    this.taskModuleNameViewstub = taskModuleNameViewstub;
    this.taskRvViewstub = taskRvViewstub;
    this.taskStateViewGroup = taskStateViewGroup;
    this.toolbarView = toolbarView;
    this.watchAdBonusRvViewstub = watchAdBonusRvViewstub;
    this.watchAdContainerView = watchAdContainerView;
    this.watchAdStateViewGroup = watchAdStateViewGroup;
    this.watchAdTitleTv = watchAdTitleTv;
    this.watchAdValueTv = watchAdValueTv;
  }
}
