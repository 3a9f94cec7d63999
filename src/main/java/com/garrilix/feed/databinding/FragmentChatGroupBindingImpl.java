/*
 * Binds the chat-group screen using three dirty bits in mDirtyFlags: 0x1 when the observed
 * user-money LiveData changes, 0x2 when the controller or view model is set, and 0x4 on a full
 * invalidation. Setters and the LiveData callback OR in their bits and request a rebind.
 * executeBindings snapshots and clears the flags, refreshes the money text and the click listeners
 * as the bits allow, then runs the three included bindings.
 */
package com.garrilix.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.feed.BR;
import com.garrilix.feed.R;
import com.garrilix.feed.chat_group.ui.fragment.ChatGroupFragment;
import com.garrilix.feed.viewmodel.ChatGroupViewModel;

public class FragmentChatGroupBindingImpl extends FragmentChatGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 to 3 are the included money, withdraw-progress and input
        // bindings, and 4 to 7 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"chat_group_money", "chat_group_money_withdraw", "chat_group_input"},
            new int[] {1, 2, 3},
            new int[] {R.layout.chat_group_money, R.layout.chat_group_money_withdraw, R.layout.chat_group_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.group_title, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.message_list, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentChatGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentChatGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0 for the user-money LiveData.
        super(bindingComponent, root, 1
            , (ChatGroupInputBinding) bindings[3]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[5]
            , (ChatGroupMoneyWithdrawBinding) bindings[2]
            , (RecyclerView) bindings[7]
            , (ChatGroupMoneyBinding) bindings[1]
            , (PullRefreshLayout) bindings[6]
            );
        // Marks the included bindings as children, so that executeBindings can run them through
        // executeBindingsOn.
        setContainedBinding(this.moneyRoot);
        setContainedBinding(this.includeMoneyWithdrawProgress);
        setContainedBinding(this.bottomBar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 falls inside both masks in executeBindings, so a single pass recomputes the
            // money text and the listeners. The included bindings are invalidated as well.
            mDirtyFlags = 0x4L;
        }
        moneyRoot.invalidateAll();
        includeMoneyWithdrawProgress.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included binding counts as pending even when this binding's own flags are clear.
        if (moneyRoot.hasPendingBindings()) {
            return true;
        }
        if (includeMoneyWithdrawProgress.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.clickProxy == variableId) {
            setClickProxy(variable);
        }
        else if (BR.controller == variableId) {
            setController((ChatGroupFragment.Controller) variable);
        }
        else if (BR.response == variableId) {
            setResponse(variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ChatGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * clickProxy and response are only stored. No dirty bit is set and no rebind follows, since
     * executeBindings never reads them.
     */
    public void setClickProxy(@Nullable Object ClickProxy) {
        this.mClickProxy = ClickProxy;
    }

    public void setController(@Nullable ChatGroupFragment.Controller Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Controller and view model share bit 0x2, so setting either one refreshes both the
            // text and the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }

    public void setResponse(@Nullable Object Response) {
        this.mResponse = Response;
    }

    public void setViewModel(@Nullable ChatGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the LiveData registered in executeBindings. Setting 0x1 and returning true
        // asks for a rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Registering on every pass moves the observer onto the current view model's LiveData,
            // or drops it when the view model is null.
            MutableLiveData<String> userMoney = mViewModel != null ? mViewModel.getUserMoneyLiveData() : null;
            updateLiveDataRegistration(0, userMoney);
            String money = userMoney != null ? userMoney.getValue() : null;
            // A null value keeps the earlier text. A value of 12.5 shows the fixed prefix, a
            // space, then 12.5.
            if (money != null) {
                ((TextView) moneyRoot.getRoot()).setText("零钱 " + money);
            }
        }
        ChatGroupFragment.Controller controller = mController;
        // Mask 0x6 skips pure LiveData updates: 0x1 & 0x6 is 0, so the listeners stay as they are,
        // while 0x2 or 0x4 rebuilds them. A null controller leaves any earlier listeners attached.
        if ((dirtyFlags & 0x6L) != 0 && controller != null) {
            moneyRoot.getRoot().setOnClickListener(v -> controller.withdraw());
            includeMoneyWithdrawProgress.getRoot().setOnClickListener(v -> controller.onRewardClick());
        }
        executeBindingsOn(moneyRoot);
        executeBindingsOn(includeMoneyWithdrawProgress);
        executeBindingsOn(bottomBar);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
