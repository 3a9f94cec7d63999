/*
 * Shows a full-width centered popup explaining why a withdrawal cannot proceed, using one of two
 * fixed title and tip pairs chosen by type. onCreate dims the window and fills the bound views.
 * onShow stretches the content height past the screen, as the success dialog does. Both buttons
 * dismiss the popup and then call callback with 0, so the caller learns only that it closed.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.annotation.NonNull
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawTipDialog(@NonNull activity: Activity, private val type: Int, private val callback: (Int) -> Unit) :
    CenterPopupView(activity) {

    /**
     * This reports the same 0 as the close button.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        callback.invoke(0)
    }

    private fun onCloseClick(view: View) {
        dismiss()
        callback.invoke(0)
    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.let {
            // The window is dimmed in the same way as in the success dialog: the edited attributes
            // are reassigned and FLAG_DIM_BEHIND is added.
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogWithdrawTipBinding>(contentView)?.apply {
            titleTv.text = if (type == 0) "账户红包余额不足" else "可提现次数不足"
            // The embedded \n forces the second tip onto two lines.
            tipsTv.text = if (type == 0) "赚更多红包再来提现吧~" else "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
            closeIv.setOnClickListener(::onCloseClick)
            confirmTv.setOnClickListener(::onConfirmClick)
        }
    }

    override fun onShow() {
        super.onShow()
        //内容高度设为屏幕高度加100
        val layoutParams = popupContentView.layoutParams
        // As before, the height is the screen height plus 100 pixels.
        layoutParams.height = ScreenUtils.getScreenHeight(AppConfig.appContext) + 100
        popupContentView.layoutParams = layoutParams
    }

}
