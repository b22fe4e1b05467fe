package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Typed handles to the views of the feed page: the episode pager, the speed tip and the reward box
 * stubs.
 */
public abstract class FragmentShortsBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy rewardBoxStub;

  @NonNull
  public final ViewStubProxy speedTipsStub;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentShortsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy rewardBoxStub, ViewStubProxy speedTipsStub, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardBoxStub = rewardBoxStub;
    this.speedTipsStub = speedTipsStub;
    this.viewPager = viewPager;
  }
}
