/*
 * Shows a full-width centered popup that reports a finished withdrawal and tells the caller which
 * button closed it. The secondary constructor stores the amount, pay type, tip and subtitle.
 * onCreate, which the popup library runs when the popup is built, then binds the layout and fills
 * the views from those fields, so they must be set before the popup is shown. Tapping the withdraw
 * icon or the close icon dismisses the popup first and then calls resultCallback. onShow then
 * makes the content taller than the screen.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppConfig
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog protected constructor(context: Context) : CenterPopupView(context) {

    /**
     * Receives 1 from the withdraw icon and 0 from the close icon, each time after dismiss().
     */
    private lateinit var resultCallback: (Int) -> Unit
    private var tipText: String? = null
    /**
     * Shown with a leading plus and Kotlin's Float formatting, so 5f appears as "+5.0".
     */
    private var money: Float = 0f
    /**
     * A value of 2 selects icon_success_zfb as the code line's start drawable, and any other value
     * selects icon_success_wx.
     */
    private var payType: Int = 0
    private var subtitle: String? = null

    private fun onWithdrawClick(view: View) {
        dismiss()
        resultCallback.invoke(1)
    }

    private fun onCloseClick(view: View) {
        dismiss()
        resultCallback.invoke(0)
    }

    constructor(
        context: Context,
        payType: Int,
        money: Float,
        tipText: String?,
        subtitle: String?,
        resultCallback: (Int) -> Unit
    ) : this(context) {
        this.payType = payType
        this.money = money
        this.tipText = tipText
        this.subtitle = subtitle
        this.resultCallback = resultCallback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    /**
     * Raises the library's width limit to the full screen width, so the dialog can span the whole
     * screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConfig.appContext)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()


        //设置背景变暗
        dialog?.let {
            // The attributes are changed and then assigned back, because the window applies new
            // layout params only when they are set again. FLAG_DIM_BEHIND turns dimming on, and
            // 0.7 sets how dark the content behind becomes.
            val attributes = dialog?.window?.attributes
            attributes!!.dimAmount = 0.7f
            dialog?.window?.attributes = attributes
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // Because of the safe call, none of the views are filled or wired when bind gives null.
        DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(contentView)?.apply {
            Log.e("DebugTag","moneyTv:"+moneyTv)
            moneyTv.text = "+$money"
            codeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx, 0, 0,
                0
            )
            // tipText is parsed as HTML after a fixed first line. A null tipText adds nothing.
            tipTv.text = Html.fromHtml(
                "收到一个新的提现任务<br>" + tipText.orEmpty()
            )
            // A null subtitle leaves the view with no text.
            subtitleTv.text = subtitle
            closeIv.setOnClickListener(::onCloseClick)
            codeIv.setOnClickListener(::onWithdrawClick)
        }

    }

    override fun onShow() {
        super.onShow()
        //内容高度设为屏幕高度加100
        val layoutParams = popupContentView.layoutParams
        // The height is the screen height plus 100 pixels, so a 2240-pixel screen gives 2340. The
        // content therefore reaches past the bottom edge.
        layoutParams.height = ScreenUtils.getScreenHeight(AppConfig.appContext) + 100
        popupContentView.layoutParams = layoutParams

    }

}
