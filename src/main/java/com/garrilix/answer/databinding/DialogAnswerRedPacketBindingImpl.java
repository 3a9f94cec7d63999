/*
 * Binds the red-packet dialog. mapBindings fills an array of view slots from sViewsWithIds, and
 * the constructor casts those slots into the base fields and then marks everything dirty. The
 * click and showSmallRedPacket setters record the value, set a dirty bit, notify observers and
 * request a rebind. executeBindings then consumes those bits and updates only the views they
 * affect. All dirty-bit access happens under the instance lock.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.AnswerRedPacketDialog;

public class DialogAnswerRedPacketBindingImpl extends DialogAnswerRedPacketBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each layout id maps to a slot in the bindings array, and these slot numbers must match the
    // indexes read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hight_text, 1);
    sViewsWithIds.put(R.id.iv_small_red_packet, 2);
    sViewsWithIds.put(R.id.jin_du_text, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.progress_text, 5);
    sViewsWithIds.put(R.id.take_button, 6);
    sViewsWithIds.put(R.id.text_one, 7);
    sViewsWithIds.put(R.id.text_three, 8);
    sViewsWithIds.put(R.id.text_two, 9);
    sViewsWithIds.put(R.id.included_binding, 10);
    sViewsWithIds.put(R.id.close_button, 11);
  }

  /**
   * Bit 0x1 means showSmallRedPacket changed and bit 0x2 means click changed. Starting at -1 sets
   * every bit, until invalidateAll narrows the value to 0x3.
   */
  private long mDirtyFlags = -1L;

  public DialogAnswerRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 12 covers slots 0 through 11, the highest slot used in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DialogAnswerRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , bindings[10] != null ? ViewBackgroundBinding.bind((View) bindings[10]) : null
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]);
    root.setTag(null);
    setRootTag(root);
    // Forces the first bind to apply both the visibility and the listeners, even if no setter is
    // ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x3L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // An unknown id returns false. A value of the wrong type throws ClassCastException, and a null
    // for showSmallRedPacket fails when it is unboxed.
    boolean variableSet = true;
    if (BR.response == variableId) {
      setResponse(variable);
    } else if (BR.click == variableId) {
      setClick((AnswerRedPacketDialog.DialogClickHandler) variable);
    } else if (BR.showSmallRedPacket == variableId) {
      setShowSmallRedPacket((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResponse(@Nullable Object response) {
    // The value is only stored: there is no dirty bit and no rebind, so changing it alone never
    // updates a view.
    this.mResponse = response;
  }

  @Override
  public void setClick(@Nullable AnswerRedPacketDialog.DialogClickHandler click) {
    this.mClick = click;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public void setShowSmallRedPacket(boolean showSmallRedPacket) {
    this.mShowSmallRedPacket = showSmallRedPacket;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showSmallRedPacket);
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
      // Copying and clearing under the lock means a setter that runs during this bind sets a fresh
      // bit and gets its own pass. For example, calling setClick and then setShowSmallRedPacket
      // before the frame leaves 0x3, so both blocks below run once.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ivSmallRedPacket.setVisibility(mShowSmallRedPacket ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Held in a local so each listener calls the handler that was current at bind time; a null
      // handler removes all three listeners.
      final AnswerRedPacketDialog.DialogClickHandler click = mClick;
      takeButton.setOnClickListener(click == null ? null : v -> click.onTakeClick());
      ivSmallRedPacket.setOnClickListener(click == null ? null : v -> click.onAdClick());
      closeButton.setOnClickListener(click == null ? null : v -> click.onCloseClick());
    }
  }
}
