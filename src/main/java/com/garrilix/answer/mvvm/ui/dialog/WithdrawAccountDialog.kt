/*
 * Shows a centred popup with the result of a withdrawal, filled from the nullable
 * WithdrawResultBean.Result passed in. onCreate binds the layout, attaches ActionHandler for the
 * layout's click bindings, fills the views and then loads a bottom ad. Every close goes through
 * the overridden dismiss, including those from ActionHandler. That dismiss opens page 10009
 * through PageRouter before the popup itself closes.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawAccountBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.network.NetworkClient
import com.garrilix.common.webview.WebViewActivity
import me.hgj.jetpackmvvm.ext.view.gone
import unnamed.AdConfig
import unnamed.PageRouter
import unnamed.VoidCallback

@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    mActivity: Activity,
    private val result: WithdrawResultBean.Result?,
    private val extraCount: Int?,
    private val continueAnswerListener: VoidCallback<Unit>
) : BaseCenterPopupView(mActivity) {

    /**
     * The constructor parameter is not a property, so it is kept here for string lookups, the ad
     * presenter and starting the web view.
     */
    private val activity = mActivity
    /**
     * Stays null until onCreate binds it, so bindViews does nothing if it runs earlier.
     */
    private var binding: DialogWithdrawAccountBinding? = null

    private lateinit var apiClient: NetworkClient
    /**
     * The client is created on the first call and reused on later calls.
     */
    private fun loadData() {
        if (!::apiClient.isInitialized) {
            apiClient = NetworkClient()
        }
        apiClient.request(object : NetworkClient.ResponseCallback<Any> {
            override fun onFailure(data: Any?, code: Int, msg: String) {

            }

            override fun onError(success: Boolean, code: Int, errMsg: String) {

            }

        })

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_account
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.run {
            // The handler is set before the views are filled, so layout click expressions can
            // reach it from the start.
            handler = ActionHandler()
            bindViews()
            // 是否展示广告以及参数
            loadBottomAd(adContainer, BottomADParam(
                isDialog = true,
                module_type = "我的钱包提现",
                did = "")
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        binding?.run {
            // Passed into the binding as is, including null, for the layout's own expressions to
            // use.
            binding?.extraCount = this@WithdrawAccountDialog.extraCount
            // With a null result or money this shows "+0.0".
            tvMoney.text = "+" + (result?.money ?: "0.0")
            val tipsMsg = result?.withdraw_tips2 ?: ""
            tvTips.text = if (TextUtils.isEmpty(tipsMsg)) activity.getString(R.string.withdraw_success_warmly_tip) else tipsMsg

            // A null result is not treated as big, so it takes the title/content branch and its
            // fallback texts. A big result hides the close icon and divider, leaving the confirm
            // button as the way out, and uses a fixed label when the server text is empty.
            if (result?.is_big == true){
                ivClose.gone()
                viewDivider.visibility = View.GONE
                val message = result?.detx_btn_text ?: ""
                btnConfirm.text = if (TextUtils.isEmpty(message)) "我已阅读并确认"  else message
                btnConfirm.visibility = View.VISIBLE
            }else{
                val titleMessage = result?.withdraw_tips_title ?: ""
                tvTitle.text =
                    if (TextUtils.isEmpty(titleMessage)) "提现任务"  else Html.fromHtml(titleMessage, Html.FROM_HTML_MODE_COMPACT)

                val contentMessage = result?.withdraw_tips ?: ""
                tvContent.text = if (TextUtils.isEmpty(contentMessage)) "已全部完成"  else Html.fromHtml(contentMessage, Html.FROM_HTML_MODE_COMPACT)
            }
        }
    }

    //点击处理
    inner class ActionHandler {

        fun dismissDialog() {
            dismiss()
        }

        fun onContinue() {
            // Dismiss runs first, so the page route fires before the caller's continue logic.
            dismiss()
            continueAnswerListener.invoke()
        }

        fun openCustomerService() {
            dismiss()
            // 打开客服页面
            loadData()
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()

            // A missing link becomes an empty string rather than null in the extras.
            val url = result?.waiter_url ?: ""
            bundle.putString("Url", url)
            bundle.putString("Task", "Login")
            bundle.putString("Title", "客服反馈")
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    //加载底部广告
    fun loadBottomAd(layout: FrameLayout?, param: BottomADParam) {
        // The ad container is hidden for VIP users or when the remote dialog-ad switch is off.
        // Otherwise a new AdPresenter is created on each call and shown in the container.
        if (AppConfig.instance.isVip() || !AdConfig.config.isDialog_bottom_ad_switch) {
            // VIP 不展示 || 服务器开关不开启
            layout?.gone()
        } else {
            val adPresenter = AdPresenter.create(activity)
            adPresenter.setParams(param.isDialog, param.module_type, param.did)
            adPresenter.show(activity, layout)
        }
    }

    override fun dismiss() {
        // The route is opened before super.dismiss on every close path, whether that is the close
        // icon, continue or customer service.
        PageRouter.open(activity, 10009)
        super.dismiss()
    }
}
