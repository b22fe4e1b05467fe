/*
 * Binds one MainTab object to a tab item made of a ConstraintLayout root, an icon ImageView and a
 * title text view. setTab, or setVariable with id 5, registers the tab for change notices and
 * marks it dirty. onTabChanged turns later property notices into dirty bits, and executeBindings
 * takes and clears those bits under the lock, then writes only the affected values into the views.
 * The bits are 0x1 for a new or wholly changed tab, 0x2 for a selection change and 0x4 for
 * invalidateAll; executeBindings also sets 0x8 or 0x10 to choose which icon to read.
 */
package com.cyrira.androidplayer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrira.androidplayer.bean.tab.MainTab;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;

import live.shorttv.apps.R;

public class ItemMainTabBindingImpl extends ItemMainTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemMainTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: the root at 0, the icon at 1 and the title at 2. With no
        // id map, the views are found through the binding tags in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed slot, slot 0, which setTab uses for the tab.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (BaseTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags used for mapping are cleared so the views' tags are free again; setRootTag then
        // stores this binding on the root.
        this.rootLayout.setTag(null);
        this.tabIcon.setTag(null);
        this.tabTitleTv.setTag(null);
        setRootTag(root);
        // Schedules a first full bind while the tab is still null, which gives an empty title, no
        // icon and the normal text color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are replaced, not ORed. 0x4 alone is enough because every check in
                // executeBindings masks with 0x5 or 0x7, and both include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id of the tab
        if (5 == variableId) {
            setTab((MainTab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setTab(@Nullable MainTab Tab) {
        // Registering slot 0 before the field is stored moves change listening from any previous
        // tab to the new one.
        updateRegistration(0, Tab);
        this.tab = Tab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change as property 5 to observers of this binding, then asks for a rebind,
        // which runs executeBindings later.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered object, the tab; any other slot reports no change.
                return onTabChanged((MainTab) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller that a rebind is needed. Notices for any other property id
     * return false and leave the views as they are.
     */
    private boolean onTabChanged(MainTab Tab, int fieldId) {
        // 0: every property of the tab changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 6: only the selection state changed
        else if (fieldId == 6) {
            synchronized(this) {
                    // Only 0x2 is set, so the next pass recolors the title and picks the icon
                    // again but skips the title text, because 0x2 & 0x5 is 0.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by a change during the bind
        // are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String boundTitle = null;
        Drawable boundIcon = null;
        Drawable selectedIcon = null;
        Drawable unselectedIcon = null;
        // The tab is read once into a local so the whole pass uses one object, even if setTab runs
        // meanwhile.
        MainTab tab = this.tab;
        boolean tabSelected = false;
        int tabTitleColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 means a new tab or a full invalidate; a change to the selection alone leaves the
            // title text as it is.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (tab != null) {
                        // read tab.name
                        boundTitle = tab.getName();
                    }
            }
                // Selection is read whenever any bit is set, since both the color and the icon
                // depend on it; a null tab counts as not selected.
                if (tab != null) {
                    // read tab.selected
                    tabSelected = tab.isSelected();
                }
            // mark which icon has to be read
            if((dirtyFlags & 0x7L) != 0) {
                // Example: a selected tab after setTab gives flags 0x1, and this adds 0x10 and
                // 0x40, so only getIconSelected is called below. An unselected tab adds 0x8 and
                // 0x20, so only getIconNoSelected is called.
                if(tabSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read tabSelected ? selected text color : normal text color
                tabTitleColor = getColorFromResource(tabTitleTv, tabSelected ? R.color.color_main_activity_tab_text_selected : R.color.color_main_activity_tab_text_normal);
        }
        // Only the icon chosen above is fetched from the tab.
        if ((dirtyFlags & 0x8L) != 0) {
                if (tab != null) {
                    // read tab.unselectedIcon
                    unselectedIcon = tab.getIconNoSelected();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (tab != null) {
                    // read tab.selectedIcon
                    selectedIcon = tab.getIconSelected();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The result is null when the tab or the chosen icon is null, and that clears the
                // image.
                boundIcon = tabSelected ? selectedIcon : unselectedIcon;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Icon and color are written on every pass that has any bit set; the title is written
            // only under 0x5, below.
            ImageViewBindingAdapter.setImageDrawable(this.tabIcon, boundIcon);
            this.tabTitleTv.setTextColor(tabTitleColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tabTitleTv, boundTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
