/*
 * Drives the win home screen and its tier withdrawal; each method sends one ApiClient request tied
 * to this view model and posts the reply to its LiveData. Some callbacks skip null replies
 * (withdraw info, challenge results, captcha errors), so those LiveData keep their last good
 * value, while the others post null, which observers must read as failure. Challenge results from
 * requestRefresh and submitResult share one LiveData. requestWithdraw takes a second callback for
 * a refusal reason and shows it as a toast instead of posting it.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Status
import com.garrilix.common.network.mvvm.ResultCallback
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The "win" home: challenge status, withdraw tiers and the steps of a tier withdrawal. */
class AnswerWinHomeViewModel : BaseViewModel() {
    val homeLiveData = MutableLiveData<ApiResponse<AnswerWinHomeBean>?>()
    val withdrawInfoLiveData = MutableLiveData<WithdrawInfoBean?>()
    val bmStatusLiveData = MutableLiveData<String?>()
    val takeLivesLiveData = MutableLiveData<TakeLivesBean.Result?>()
    val challengeResultLiveData = MutableLiveData<AnswerQYResultBean.Result?>()
    val bindPhoneLiveData = MutableLiveData<Boolean?>()
    val alipayAuthLiveData = MutableLiveData<AlipayAuthBean.Result?>()
    val phoneVerifyLiveData = MutableLiveData<Boolean?>()
    val yiDunVerifyLiveData = MutableLiveData<YiDunVerifyBean.Result?>()
    val captchaErrorLiveData = MutableLiveData<YiDunVerifyErrorBean.Result?>()
    val withdrawLiveData = MutableLiveData<WithdrawResultBean.Result?>()
    val applyWithdrawLiveData = MutableLiveData<Boolean?>()
    val finalFailLiveData = MutableLiveData<Boolean?>()

    private val api get() = ApiClient.getInstance(this)

    fun requestHome() {
        api.getAnswerWinHome(ResultCallback {
            // The status follows the reply: non-null gives SUCCESS with it, and null gives ERROR
            // with null data.
            homeLiveData.value = ApiResponse(if (it != null) Status.SUCCESS else Status.ERROR, it)
        })
    }

    fun requestStatus() {
        // A null reply posts nothing, so observers see no change when the request fails.
        api.getAnswerWinWithdrawInfo(ResultCallback { if (it != null) withdrawInfoLiveData.value = it })
    }

    fun requestSignUp() {
        api.answerWinSignUp(ResultCallback { bmStatusLiveData.value = it })
    }

    /** Asks how the challenge went. */
    fun requestRefresh() {
        api.getAnswerWinResult(ResultCallback { if (it != null) challengeResultLiveData.value = it })
    }

    fun submitResult(code: Int, message: String?, data: String?) {
        // Shares challengeResultLiveData with requestRefresh, so an observer cannot tell which
        // call produced a value.
        api.submitAnswerWinResult(code, message, data, ResultCallback { if (it != null) challengeResultLiveData.value = it })
    }

    fun requestEnergy() {
        api.takeAnswerWinLives(ResultCallback { takeLivesLiveData.value = it })
    }

    fun requestFinalFail() {
        api.answerWinFinalFail(ResultCallback { finalFailLiveData.value = it })
    }

    fun applyWithdraw(way: Int) {
        api.answerWinApplyWithdraw(way, ResultCallback { applyWithdrawLiveData.value = it })
    }

    /** A refused withdrawal shows the server's reason. */
    fun requestWithdraw(step: String, withdrawId: String, channel: String) {
        // The first callback posts the result, null included; the second gets the refusal reason,
        // and a null or empty reason shows no toast.
        api.answerWinWithdraw(step, withdrawId, channel,
            ResultCallback { withdrawLiveData.value = it },
            ResultCallback { reason -> if (!reason.isNullOrEmpty()) ToastHelper.showToast(reason) })
    }

    fun verifyCaptcha(validate: String, captchaId: String) {
        // Posts null on failure, whereas requestCaptchaFail skips null.
        api.winVerifyCaptcha(validate, captchaId, ResultCallback { yiDunVerifyLiveData.value = it })
    }

    fun requestCaptchaFail() {
        api.winCaptchaFail(ResultCallback { if (it != null) captchaErrorLiveData.value = it })
    }

    fun requestPhoneVerify(token: String, accessCode: String) {
        // it == true turns null into false, so only true or false is ever posted.
        api.winVerifyPhone(token, accessCode, ResultCallback { phoneVerifyLiveData.value = it == true })
    }

    fun bindPhone(phone: String) {
        // The reply is posted as it came, so bindPhoneLiveData can hold null.
        api.winBindPhone(phone, ResultCallback { bindPhoneLiveData.value = it })
    }

    fun requestAlipayAuth() {
        api.winAlipayAuth(ResultCallback { alipayAuthLiveData.value = it })
    }
}
