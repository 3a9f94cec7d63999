/*
 * Binds the feed withdraw screen and wires its clicks. setClick stores the handler, sets dirty bit
 * 0x2 and requests a rebind, while invalidateAll sets bit 0x1 and cascades into the two included
 * bindings. executeBindings snapshots and clears the flags, attaches listeners that forward each
 * click to the current handler when either bit is set, and then runs the included bindings. No
 * LiveData or observable field is watched.
 */
package com.garrilix.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.feed.BR;
import com.garrilix.feed.R;
import com.garrilix.feed.ui.fragment.FeedWithdrawFragment;

public class FragmentWithdrawFeedBindingImpl extends FragmentWithdrawFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root RelativeLayout, 1 and 2 are the included pay-type and
        // red-animation bindings, and 3 to 8 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"withdraw_pay_type", "red_anim_layout"},
            new int[] {1, 2},
            new int[] {R.layout.withdraw_pay_type, R.layout.red_anim_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.recycler, 4);
        sViewsWithIds.put(R.id.btn_withdraw, 5);
        sViewsWithIds.put(R.id.tv_rule, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
        sViewsWithIds.put(R.id.tv_close, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentWithdrawFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWithdrawFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means there are no observed fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (RedAnimLayoutBinding) bindings[2]
            , (RecyclerView) bindings[4]
            , (WithdrawPayTypeBinding) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Linking the included bindings as children lets executeBindings drive them through
        // executeBindingsOn.
        setContainedBinding(this.tabLayout);
        setContainedBinding(this.layoutRedResult);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is inside the 0x3 mask, so the pass after an invalidation reattaches all
            // listeners when a handler is set.
            mDirtyFlags = 0x1L;
        }
        tabLayout.invalidateAll();
        layoutRedResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included binding counts as pending work even when this binding's own flags are
        // clear.
        if (tabLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutRedResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the click variable is known; any other BR id returns false.
        if (BR.click == variableId) {
            setClick((FeedWithdrawFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable FeedWithdrawFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setClick that arrives
            // mid-pass sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedWithdrawFragment.ClickHandler click = mClick;
        // Mask 0x3 covers both bits, so the first pass after invalidateAll (0x1) and any setClick
        // (0x2) both rebuild the listeners. With a null handler, listeners from an earlier handler
        // stay attached.
        if ((dirtyFlags & 0x3L) != 0 && click != null) {
            btnWithdraw.setOnClickListener(v -> click.onWithdrawClick());
            tvClose.setOnClickListener(v -> click.onCloseClick());
            tvRule.setOnClickListener(v -> click.onRuleClick());
            tvDetail.setOnClickListener(v -> click.onDetailClick());
            // The coin and cash tab backgrounds belong to the included pay-type binding and are
            // reached through its fields.
            tabLayout.tabCoinBg.setOnClickListener(v -> click.onCoinTabClick());
            tabLayout.tabCashBg.setOnClickListener(v -> click.onCashTabClick());
        }
        // Included bindings run after this binding's listeners are set.
        executeBindingsOn(tabLayout);
        executeBindingsOn(layoutRedResult);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
