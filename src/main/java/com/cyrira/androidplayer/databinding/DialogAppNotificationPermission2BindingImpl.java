/*
 * Builds the notification permission dialog binding from an inflated view tree. mapBindings fills
 * an 8-slot array, with the root at slot 0 and seven views at the slots given by the static table,
 * and the private constructor casts them into the base class fields. The layout binds no data:
 * setVariable accepts any id and ignores the value, and onFieldChange reports no change.
 * executeBindings only clears the dirty flag that invalidateAll set, so hasPendingBindings turns
 * false after the first pass.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrira.androidplayer.ui.view.base.BaseTextView;

import live.shorttv.apps.R;

public class DialogAppNotificationPermission2BindingImpl extends DialogAppNotificationPermission2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.notify_bg, 1);
    sViewsWithIds.put(R.id.close_iv, 2);
    sViewsWithIds.put(R.id.notify_logo_iv, 3);
    sViewsWithIds.put(R.id.title_tv, 4);
    sViewsWithIds.put(R.id.des_tv, 5);
    sViewsWithIds.put(R.id.receiver_button, 6);
    sViewsWithIds.put(R.id.later_button, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Any nonzero value means a bind is pending; the constructor sets it to 0x1.
   */
  private long dirtyFlags = -1;

  public DialogAppNotificationPermission2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogAppNotificationPermission2BindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot numbers follow the table above, not the parameter order. For example, bindings[2] is
    // close_iv and is passed first, while bindings[1] is notify_bg and is passed fourth.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (BaseTextView) bindings[5], (BaseTextView) bindings[7], (View) bindings[1], (ImageView) bindings[3], (BaseTextView) bindings[6], (BaseTextView) bindings[4]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
