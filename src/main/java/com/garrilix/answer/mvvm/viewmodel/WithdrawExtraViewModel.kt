/*
 * Drives the extra withdraw screen. Both loadExtraInfo and a finished reward video bring an
 * EwjlBean, which onProgress publishes. withdraw submits a WithdrawInfoBean; on success it
 * publishes that bean and then loads fresh progress. Every failure ends with the inherited close
 * callback. clear cancels the timer and drops the held activity and bean.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.dialog.WithdrawTipDialog
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import com.lxj.xpopup.XPopup
import unnamed.PageRouter
import unnamed.ToastUtil

/** The extra withdraw: its video steps, the videos themselves, and the withdraw they unlock. */
class WithdrawExtraViewModel : WithdrawBaseViewModel() {
    val progressLiveData = MutableLiveData<EwjlBean?>()
    val remainNumLiveData = MutableLiveData<Int?>()
    val showGoldLiveData = MutableLiveData<Boolean>()
    val withdrawInfoLiveData = MutableLiveData<WithdrawInfoBean>()
    var countDownTimer: CountDownTimer? = null
    private var activity: Activity? = null
    private var withdrawInfo: WithdrawInfoBean? = null
    /** A withdraw's request is out; its answer is still to be handled. */
    var withdrawing = false
        private set

    fun initWith(activity: Activity) {
        this.activity = activity
    }

    fun loadExtraInfo(type: String) {
        ApiClient.getInstance(this).extraProgress(type, ResultCallback(::onProgress))
    }

    /**
     * A null bean changes nothing. Otherwise the count is posted before the bean, so observers of
     * the bean already see the new count.
     */
    private fun onProgress(bean: EwjlBean?) {
        if (bean == null) return
        remainNumLiveData.value = bean.remainNum
        progressLiveData.value = bean
    }

    /** A watched video counts as one step done, and its gold is shown. */
    fun showAd(activity: Activity, position: Int) {
        PageRouter.showRewardVideo(activity, position, onVideoComplete = {
            ApiClient.getInstance(this).extraVideo(ResultCallback {
                onProgress(it)
                // A null answer shows no gold and changes no progress.
                if (it != null) showGoldLiveData.value = true
            })
        }, onVideoClose = {})
    }

    fun setLoading(loading: Boolean) {
        // This writes the app-wide flag in AppConfig, not state held by this view model.
        AppConfig.loading = loading
    }

    fun setWithdrawInfo(bean: WithdrawInfoBean) {
        withdrawInfo = bean
    }

    /**
     * A refusal for the balance (11003) or for the count (11004) is told in WithdrawTipDialog; the
     * tip's close, or another failure's toast, closes the page.
     */
    fun withdraw(activity: Activity, bean: WithdrawInfoBean, type: Int) {
        withdrawing = true
        ApiClient.getInstance(this).extraWithdraw(bean, ResultCallback {
            // Both flags are reset first, whatever the code, so no branch leaves them set.
            withdrawing = false
            setLoading(false)
            when (it?.code) {
                null -> {
                    ToastUtil.show("网络异常，请稍后再试")
                    dismissListener?.onClose()
                }
                0 -> {
                    bean.money = it.money.toFloat()
                    bean.tips = it.tips
                    // remainNumLiveData still holds the count from before this withdraw, because
                    // the reload below runs after it. A count of 1 therefore marks this withdraw
                    // as the last.
                    bean.is_last_tx = remainNumLiveData.value == 1
                    withdrawInfoLiveData.value = bean
                    loadExtraInfo(type.toString())
                }
                // The tip is hosted by the activity passed in here, not the one from initWith.
                // Code 11003 maps to mode 0 and 11004 to mode 1.
                11003, 11004 -> XPopup.Builder(activity)
                    .asCustom(WithdrawTipDialog(activity, if (it.code == 11003) 0 else 1) { dismissListener?.onClose() }).show()
                else -> {
                    ToastUtil.show(it.msg)
                    dismissListener?.onClose()
                }
            }
        })
    }

    fun clear() {
        countDownTimer?.cancel()
        countDownTimer = null
        activity = null
        withdrawInfo = null
    }
}
