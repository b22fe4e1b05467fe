/*
 * Holds typed references to a fragment layout's pager, page-state view and two stub proxies, all
 * assigned once by the protected constructor.
 */
package com.cyrira.androidplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.solrinix.aar.pagestate.StateViewGroup;

public abstract class FragmentForYouBinding extends ViewDataBinding {
  @NonNull
  public final StateViewGroup pageStateView;

  /**
   * Neither proxy has a view or binding until its stub inflates, and the two stubs can inflate
   * independently of each other.
   */
  @NonNull
  public final ViewStubProxy playSpeedTipViewstub;

  @NonNull
  public final ViewStubProxy rewardBoxViewstub;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentForYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateViewGroup pageStateView, ViewStubProxy playSpeedTipViewstub,
      ViewStubProxy rewardBoxViewstub, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageStateView = pageStateView;
    this.playSpeedTipViewstub = playSpeedTipViewstub;
    this.rewardBoxViewstub = rewardBoxViewstub;
    this.viewPager = viewPager;
  }
}
