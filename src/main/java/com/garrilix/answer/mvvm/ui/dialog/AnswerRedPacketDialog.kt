/*
 * Shows a centered red-packet reward popup and decides when taps on it should also trigger a
 * reward video or an interstitial ad. The companion's show() dismisses any visible instance before
 * it builds and shows a new one. It also holds a single lazily created view model that every
 * instance observes. On create, the dialog binds its layout, wires the click handler, starts
 * observing and requests data, and onShow requests again. Successful responses land in
 * redPacketBean and are pushed into the views. Button taps report codes 1, 2 and 3 through
 * actionListener, while a tap counter kept in SpUtil decides which ad to show.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogAnswerRedPacketBinding
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.AnswerRedPacketViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.AnswerRedPacketBean
import com.garrilix.common.network.AlipayBindCallback
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.BasePopupView
import unnamed.ClickGuard
import unnamed.ClickStatHelper
import unnamed.LogUtil
import unnamed.PageRouter
import unnamed.ScreenUtils
import unnamed.SpUtil
import unnamed.PopupUtil

/**
 * The caller's listener receives 1 after the take button, 2 after the close button, and 3 once the
 * small-packet path finishes, whether or not an ad was shown.
 */
@SuppressLint("ViewConstructor")
class AnswerRedPacketDialog(
    private val mActivity: Activity,
    private val canTakeSmall: Boolean,
    private val actionListener: (type: Int) -> Unit,
) : BaseCenterPopup(mActivity), AlipayBindCallback {

    companion object {
        /**
         * This is the last popup returned by show(), so that a second show() can dismiss a
         * still-visible dialog first.
         */
        private var currentPopupView: BasePopupView? = null

        /**
         * The view model lives in the companion, so every dialog instance observes and reloads the
         * same LiveData.
         */
        private val viewModel by lazy { AnswerRedPacketViewModel() }

        private fun AnswerRedPacketDialog.onRedPacketChanged(response: ApiResponse<*>?) {
            // Responses can arrive after the host activity is gone, and they are dropped then.
            if (mActivity.isDestroyed) {
                return
            }
            response ?: return
            // The response goes to the layout for every status, but only a SUCCESS response
            // replaces the bean and rebinds the texts.
            binding?.response = response
            when (response.status) {
                Status.SUCCESS -> {
                    redPacketBean = response.data as AnswerRedPacketBean?
                    bindRedPacketData()
                }

                else -> {}
            }
        }

        @JvmStatic
        @SuppressLint("UseRequireInsteadOfGet")
        fun show(
            mActivity: Activity,
            canTakeSmall: Boolean,
            actionListener: (type: Int) -> Unit
        ): BasePopupView? {
            val currentView = currentPopupView
            if (currentView != null && currentView.isShow) {
                currentPopupView?.dismiss()
            }
            ClickStatHelper.recordClick()
            val popup = PopupUtil.builder(mActivity)
                .maxHeight(ScreenUtils.getScreenHeight(mActivity))
                .asCustom(AnswerRedPacketDialog(mActivity, canTakeSmall) {
                    actionListener.invoke(it)
                })
            popup.show()
            currentPopupView = popup
            return currentPopupView
        }

        /**
         * This is the continue_cp_num seen by the last counted tap; it starts at 0 in each
         * process, so the first counted tap with a positive value always restarts the stored
         * count.
         */
        private var lastContinueCount = 0

    }


    //广告型红包
    private var redPacketBean: AnswerRedPacketBean? = null

    inner class DialogClickHandler {
        fun onTakeClick() {
            // The take path uses the default isTakeSmall=false, so it may show an ad but never
            // reports 3; it reports 1 and then dismisses.
            showAdIfNeeded()
            //点击了领取大红包
            actionListener.invoke(1)
            this@AnswerRedPacketDialog.dismiss()
        }

        fun onCloseClick() {
            // Closing resets the stored tap counter and reports 2, but the dialog does not dismiss
            // itself here.
            SpUtil.putInt("KEY_CLOSE_ANSWER_RED_DIALOG_COUNT", 0)
            actionListener.invoke(2)
        }

        fun onAdClick() {
            if (!ClickGuard.check()) {
                return
            }
            showAdIfNeeded(true)
        }

    }

    /**
     * For example, with continue_cp_num 3 the stored count goes 1, 2 (no ad), then 3 (reward
     * video), then 4 (interstitial, stored back as 0). A VIP user or a missing or non-positive
     * value skips counting entirely.
     */
    private fun showAdIfNeeded(isTakeSmall: Boolean? = false) {
        val continueCount = redPacketBean?.continue_cp_num ?: 0
        if (AppConfig.isVip() || continueCount <= 0) {
            if (isTakeSmall == true) {
                actionListener.invoke(3)
            }
            return
        }
        var showAdCount = SpUtil.getInt("KEY_CLOSE_ANSWER_RED_DIALOG_COUNT", 0)
        // A changed ad interval from the server restarts the count, so the old progress is not
        // compared against the new threshold.
        if (continueCount != lastContinueCount) {
            showAdCount = 0
            lastContinueCount = continueCount
        }
        showAdCount++
        LogUtil.d("答题红包111", "${continueCount}  ${showAdCount}")
        if (showAdCount == continueCount) {
            //显示一个大的
            PageRouter.showRewardVideo(mActivity, 10010,
                onVideoComplete = {
                    //成功后，关闭页面
                    if (isTakeSmall == true) {
                        // When isTakeSmall is true, either video callback reports 3.
                        actionListener.invoke(3)
                    }
                },
                onVideoClose = {
                    if (isTakeSmall == true) {
                        actionListener.invoke(3)
                    }
                }
            )

        } else if (showAdCount == continueCount + 1) {
            PageRouter.showInterstitial(mActivity, 10010,
                onAdClosed = {
                    //成功后，关闭页面
                    if (isTakeSmall == true) {
                        actionListener.invoke(3)
                    }
                },
                onAdImpression = {
                    //成功后，关闭页面
                    if (isTakeSmall == true) {
                        actionListener.invoke(3)
                    }
                }
            )
            // 插屏广告之后重新计数
            showAdCount = 0
        } else {
            if (isTakeSmall == true) {
                actionListener.invoke(3)
            }
        }
        // Both ad branches are asynchronous, so the count is stored immediately, before any ad
        // callback runs.
        SpUtil.putInt("KEY_CLOSE_ANSWER_RED_DIALOG_COUNT", showAdCount)
    }

    private fun observeViewModel() {
        viewModel.responseLiveData.observe(this) { response ->
            //答题广告红包数据回调
            this@AnswerRedPacketDialog.onRedPacketChanged(response)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRedPacketData() {
        // When hight is null, the text reads "null元". The appended unit keeps the length at least
        // 1, so the span always covers just the last character, at 24dp (e.g. "0.5元": length 4,
        // span 3..4).
        val hightText = SpannableString("${redPacketBean?.hight}元")
        val len = hightText.length
        hightText.setSpan(
            AbsoluteSizeSpan(24, true),
            len - 1, // 起始位置
            len,     // 结束位置
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.apply {
            this.hightText.text = hightText
            val textThreeStr =
                redPacketBean?.text_three ?: mActivity.getString(R.string.only_take_red)
            textThree.text = Html.fromHtml(textThreeStr, Html.FROM_HTML_MODE_COMPACT)
            textOne.text = redPacketBean?.text_one
            textTwo.text = redPacketBean?.text_two
            val jinDu = redPacketBean?.jin_du
            jinDuText.text = Html.fromHtml(jinDu?.str1 ?: "", Html.FROM_HTML_MODE_COMPACT)
            // Without jin_du the line is empty and the bar and text fall back to 0 and "0/0".
            progressBar.max = jinDu?.end ?: 0
            progressBar.progress = (jinDu?.start?.toFloat() ?: 0).toInt()
            progressText.text = "${jinDu?.start ?: 0}/${jinDu?.end ?: 0}"
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_answer_red_packet
    }

    /**
     * This stays null until onCreate binds the inflated view, so every use goes through a safe
     * call.
     */
    private var binding: DialogAnswerRedPacketBinding? = null

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // The dialog is set as the lifecycle owner so that LiveData bound in the layout
            // updates only while the popup is alive.
            lifecycleOwner = this@AnswerRedPacketDialog
            click = DialogClickHandler()
            includedBinding?.root?.setBackgroundColor(Color.GRAY)
            takeButton.animation =
                AnimationUtils.loadAnimation(this@AnswerRedPacketDialog.mActivity, R.anim.btn_scale_anim)
            // The small-packet option is shown only to non-VIP users whose canTakeSmall is false.
            setShowSmallRedPacket(!AppConfig.isVip() && !canTakeSmall)
        }
        // Observing starts after the binding exists, because the callback writes into it.
        observeViewModel()
        // 加载广告型答题红包
        viewModel.loadRedPacket()

    }

    override fun onShow() {
        // This reloads on every show, so a reopened popup refreshes its amounts and progress.
        viewModel.loadRedPacket()
    }

}
