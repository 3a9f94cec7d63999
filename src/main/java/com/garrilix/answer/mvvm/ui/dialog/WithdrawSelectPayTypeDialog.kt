/*
 * Shows a centered popup for choosing between two payment options for a withdrawal and reports the
 * choice through the callback. The view is bound in onCreate, where click handlers keep payType,
 * the two checks and their layouts in step; confirming dismisses the popup and passes 1 or 2,
 * while choiceTx dismisses and passes 0.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawSelectPayTypeBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import unnamed.ClickTrace

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    amount: Double,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * Holds 1 or 2; only the check handlers change it, and the confirm handler reads it.
     */
    var payType: Int = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    override fun onCreate() {
        super.onCreate()
        // If binding returns null, no handler is set, so the callback never fires.
        DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(contentView)?.apply {
            choiceTx.setOnClickListener @ClickTrace {
                dismiss()
                callback.invoke(0)
            }
            // Pay type 2 is preselected
            wxCheck.isSelected = true
            zfbCheck.isSelected = true
            // This leaves only zfbCheck selected, matching payType's start of 2; wxLayout keeps
            // the visibility set in the layout file.
            wxCheck.isSelected = false
            zfbLayout.visibility = View.VISIBLE
            wxCheck.setOnClickListener @ClickTrace {
                payType = 1
                wxCheck.isSelected = true
                wxLayout.visibility = View.VISIBLE
                zfbCheck.isSelected = false
                zfbLayout.visibility = View.GONE
            }
            zfbCheck.setOnClickListener @ClickTrace {
                payType = 2
                zfbCheck.isSelected = true
                zfbLayout.visibility = View.VISIBLE
                wxCheck.isSelected = false
                wxLayout.visibility = View.GONE
            }
            ltTx.setOnClickListener @ClickTrace {
                // Any value but 2 reports 1.
                if (payType == 2) {
                    dismiss()
                    callback.invoke(2)
                } else {
                    dismiss()
                    callback.invoke(1)
                }
            }
        }
    }

    fun setChecked(checked: Boolean) {}
}
