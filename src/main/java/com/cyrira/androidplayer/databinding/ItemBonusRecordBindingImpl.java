/*
 * Fills a row from a CoinsBonusRecord. setItem stores the record, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings reads and clears both bits under the
 * lock. If either bit was set and a record is present, it writes the title, the signed amount and
 * the formatted time.
 */
package com.cyrira.androidplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cyrira.androidplayer.bean.record.CoinsBonusRecord;
import com.cyrira.androidplayer.ui.view.base.BaseTextView;
import com.cyrira.androidplayer.utils.TimeUtil;

import java.util.Date;

/**
 * Binds a record to its row: the title, the signed amount ("+150", "-20") and the time
 * (slots: 0 root, 1 title, 2 amount, 3 time).
 */
public class ItemBonusRecordBindingImpl extends ItemBonusRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemBonusRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBonusRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BaseTextView) bindings[2]
            , (BaseTextView) bindings[3]
            , (BaseTextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.amountTv.setTag(null);
        this.timeTv.setTag(null);
        this.titleTv.setTag(null);
        // The binding is stored on the root only after every mapped view's tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; this is harmless because
            // executeBindings treats both bits the same.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the variable id of the item
        if (3 == variableId) {
            // A value of another type throws ClassCastException here, while null is passed through
            // to setItem.
            setItem((CoinsBonusRecord) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable CoinsBonusRecord item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property id 3 are told of the change before the rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        CoinsBonusRecord record = this.item;
        // With a null record nothing is written, so the views keep their earlier text.
        if ((flags & 0x3L) != 0 && record != null) {
            TextViewBindingAdapter.setText(this.titleTv, record.getTitle());
            // Only amounts above zero get a plus, so 0 is shown as "0" with no sign.
            TextViewBindingAdapter.setText(this.amountTv,
                    record.getAmount() > 0 ? "+" + record.getAmount() : String.valueOf(record.getAmount()));
            // createTime is read as epoch milliseconds, because it goes through Date(long).
            TextViewBindingAdapter.setText(this.timeTv,
                    TimeUtil.INSTANCE.format(new Date(record.getCreateTime()), TimeUtil.Template.MONTH_DAY_YEAR_HH_MM_SS));
        }
    }

    /**
     * All bits start set, so the row counts as pending until the constructor's invalidateAll
     * narrows the flags to 0x2.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
}
