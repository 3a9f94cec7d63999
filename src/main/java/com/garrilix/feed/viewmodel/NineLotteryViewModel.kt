/*
 * Keeps the grid bean, the pay info and the highlighted cell, and exposes them to the page as
 * read-only LiveData. The grid must be loaded with action "1" before any draw. walkTo moves
 * currentIndex through that bean's dataList, changes the cells in place and posts refreshData to
 * trigger a redraw. Draws come from requestLottery, the auto-jump countdown, or a rewarded video
 * in startDraw. showAd and bindAlipay use the activity kept weakly by loadPayInfo or
 * showPhoneVerify, so one of those must run first.
 */
package com.garrilix.feed.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.viewmodel.WithdrawBaseViewModel
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.LotteryBean
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.LotteryRedBean
import com.garrilix.common.bean.MaxMoneyWithdrawBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.feed.ui.fragment.NineLotteryFragment
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdConfig
import unnamed.AdLoadCallback
import unnamed.RewardAdRequest
import unnamed.RewardCallback
import java.lang.ref.WeakReference

/**
 * The nine-grid lottery: loads the grid and the user's pay info, asks the server for a draw and
 * walks the highlight round the grid until it stops on the cell the server chose, then hands the
 * win on (gold, red packet, or cash to withdraw). Reward videos give further draws and the binds.
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    /**
     * Private mutable holders behind the getters below; only verifyData is handed out as
     * MutableLiveData.
     */
    private val lotteryData = MutableLiveData<LotteryBean>()
    private val beanData = MutableLiveData<MaxMoneyWithdrawBean>()
    private val redData = MutableLiveData<LotteryRedBean?>()
    private val refreshData = MutableLiveData<Boolean>()
    private val selectData = MutableLiveData<LotteryData>()
    private val countdownData = MutableLiveData<Int>()
    private val captchaData = MutableLiveData<Any>()
    private val wechatData = MutableLiveData<Any>()
    private val withdrawData = MutableLiveData<Any>()
    private val alipayData = MutableLiveData<Int>()
    private val verifyData = MutableLiveData<MutableList<String>>()
    private val verifyPhoneData = MutableLiveData<Boolean>()
    private val goldData = MutableLiveData<LotteryData>()
    private val dismissData = MutableLiveData<Boolean>()

    private val api = ApiClient.getInstance(this)
    /**
     * The value given to setGoType; the countdown and startDraw draws use it, while requestLottery
     * takes its own.
     */
    private var goType = 0
    /**
     * Index of the highlighted cell in dataList. It stays where the last walk stopped, so the next
     * walk counts from there.
     */
    private var currentIndex = 0
    /**
     * Changes only in refreshBean, not when beanData is posted.
     */
    private var money = 0.0
    /**
     * At most one countdown and one walk run at a time; starting another cancels the earlier one.
     */
    private var countdownJob: Job? = null
    private var drawJob: Job? = null
    /**
     * Weak, so a finished activity can be collected; showAd and bindAlipay then return without
     * doing anything.
     */
    private var activity: WeakReference<Activity>? = null

    fun lotteryData(): LiveData<LotteryBean> = lotteryData
    fun beanData(): LiveData<MaxMoneyWithdrawBean> = beanData
    fun redData(): LiveData<LotteryRedBean?> = redData
    fun refreshData(): LiveData<Boolean> = refreshData
    fun selectData(): LiveData<LotteryData> = selectData
    fun countdownData(): LiveData<Int> = countdownData
    fun captchaData(): LiveData<Any> = captchaData
    fun wechatData(): LiveData<Any> = wechatData
    fun withdrawData(): LiveData<Any> = withdrawData
    fun alipayData(): LiveData<Int> = alipayData
    fun verifyData(): MutableLiveData<MutableList<String>> = verifyData
    fun verifyPhoneData(): LiveData<Boolean> = verifyPhoneData
    fun goldData(): LiveData<LotteryData> = goldData
    fun dismissData(): LiveData<Boolean> = dismissData

    fun setGoType(goType: Int) {
        this.goType = goType
    }

    fun getCurrentIndex(): Int = currentIndex

    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /** The cash won and not yet withdrawn, as of the last pay info. */
    fun getMoney(): Double = money

    fun refreshBean() {
        money = beanData.value?.tixian?.money?.toString()?.toDouble() ?: 0.0
    }

    /** The activity is kept for the binds and ads that start without one. */
    fun loadPayInfo(activity: Activity) {
        this.activity = WeakReference(activity)
        // A failed request leaves beanData as it was.
        api.getLotteryPayInfo(ResultCallback { it?.let { beanData.value = it } })
    }

    fun refresh() {
        api.getLotteryPayInfo(ResultCallback { it?.let { beanData.value = it } })
        // refreshData is posted at once, before the pay info reply arrives.
        refreshData.value = true
    }

    /** Action "1" loads the grid, "2" draws. */
    fun requestLottery(type: String, action: String, goType: Int) {
        // Any action other than "1" is treated as a draw.
        if (action == "1") {
            api.getLotteryGrid(type, goType, ResultCallback { bean ->
                bean ?: return@ResultCallback
                // dataList is a mutable copy of cjData, so walkTo's marks change only this copy. A
                // missing cjData leaves dataList null, and walkTo then does nothing.
                bean.dataList = bean.cjData?.toMutableList()
                lotteryData.value = bean
            })
        } else {
            // A failed draw calls the dismiss listener's onClose, if one is set.
            draw(type, goType) { dismissListener?.onClose() }
        }
    }

    private fun draw(type: String, goType: Int, onFail: () -> Unit) {
        api.drawLottery(type, goType, ResultCallback { draw ->
            if (draw == null) {
                onFail()
                return@ResultCallback
            }
            // The remaining count is written into the current grid bean in place without a post.
            // With no grid loaded, it is dropped.
            lotteryData.value?.jlspNum = draw.jlspNum
            // A reply carrying pay info replaces beanData; money still changes only through
            // refreshBean.
            draw.payInfo?.let { beanData.value = it }
            walkTo(draw.index)
        })
    }

    /** Two rounds and on to [target], slowing down; then the win goes out. */
    private fun walkTo(target: Int) {
        // No grid, or an empty one, means no walk and no prize post.
        val list = lotteryData.value?.dataList ?: return
        if (list.isEmpty()) return
        // Adding list.size before the modulo keeps the offset non-negative. With 8 cells,
        // currentIndex 2 and target 5 this is 16 + 3 = 19 steps, ending at (2 + 19) % 8 = 5.
        // Target 1 gives 16 + 7 = 23 steps, ending at 25 % 8 = 1.
        val steps = list.size * 2 + (target - currentIndex + list.size) % list.size
        // A walk that is cut short leaves currentIndex where it stopped, and the count above
        // already started from there.
        drawJob?.cancel()
        drawJob = viewModelScope.launch {
            for (step in 1..steps) {
                // Exactly one cell stays marked: the old one is cleared before the next is set,
                // and the index wraps from the last cell back to 0.
                list[currentIndex].select = false
                currentIndex = (currentIndex + 1) % list.size
                list[currentIndex].select = true
                refreshData.value = true
                // Multiplying before dividing keeps the slowdown smooth. With 19 steps, step 1
                // waits 40 + 160/19 = 48 ms and step 19 waits 200 ms.
                delay(40L + 160L * step / steps)
            }
            val prize = list[currentIndex]
            // selectData always gets the cell. Type 1 also goes to goldData and type 3 to redData
            // with its amount; any other type goes only to selectData.
            selectData.value = prize
            when (prize.type) {
                1 -> goldData.value = prize
                3 -> redData.value = LotteryRedBean(prize.amount)
            }
        }
    }

    fun startCountdown() {
        // A missing auto_jump_time gives 0, so the loop is skipped, 0 is posted and the draw
        // starts at once.
        val seconds = AdConfig.config.auto_jump_time ?: 0
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Counts down one second at a time, e.g. 3, 2, 1, then posts 0.
            for (second in seconds downTo 1) {
                countdownData.value = second
                delay(1000)
            }
            countdownData.value = 0
            // Uses the fragment's current type and this goType. cancelCountdown before the end
            // stops this draw.
            requestLottery(NineLotteryFragment.getType().toString(), "2", goType)
        }
    }

    fun cancelCountdown() {
        countdownJob?.cancel()
    }

    fun resetState() {
        // Stops both jobs; currentIndex and the cell marks are left as they are.
        cancelCountdown()
        drawJob?.cancel()
    }

    /** A draw for a reward video; [onDrawFailed] runs when the video gives no draw. */
    fun startDraw(activity: Activity, type: Int, onDrawFailed: () -> Unit) {
        showRewardVideo(activity, type) {
            // A failed draw here runs onDrawFailed instead of the dismiss listener. If the video
            // never rewards, nothing runs.
            draw(NineLotteryFragment.getType().toString(), goType, onDrawFailed)
        }
    }

    fun showGoldAd(activity: Activity, position: Int) {
        // The reward only posts dismissData; nothing is sent to the server.
        showRewardVideo(activity, position) { dismissData.value = true }
    }

    /** The video that comes before binding WeChat. */
    fun showAd(position: Int) {
        val activity = activity?.get() ?: return
        showRewardVideo(activity, position) {
            // A failed bind posts the string "fail" instead of null.
            api.bindLotteryWechat(ResultCallback { wechatData.value = it ?: "fail" })
        }
    }

    private fun showRewardVideo(activity: Activity, type: Int, onReward: () -> Unit) {
        val request = RewardAdRequest(activity, type)
        request.request(type, null, null)
        // The reward listener is set before the presenter shows the ad, so a finished video
        // reaches onReward; only onSuccess is handled.
        request.setRewardListener(object : RewardCallback {
            override fun onSuccess(extraInfo: String?) = onReward()
        })
        BestInterFullRewardAdPresenter.create(activity)
            .showAd(activity, request.requestParams(), AdLoadCallback(request))
    }

    /** Posts the backend's answer code: 200 when Alipay is bound. */
    fun bindAlipay() {
        val activity = activity?.get() ?: return
        api.getLotteryAlipayAuth(ResultCallback { authStr ->
            if (authStr == null) {
                // -1 marks every failure: no auth string, a failed auth or no bind reply.
                alipayData.value = -1
                return@ResultCallback
            }
            AliAuthHelper.startAuth(activity, authStr, { authCode ->
                api.bindLotteryAlipay(authCode, ResultCallback { alipayData.value = it ?: -1 })
            }, { alipayData.value = -1 })
        })
    }

    fun withdrawMoney(money: String, withdrawId: String, type: String, scene: String, payType: String) {
        api.withdrawLottery(money, withdrawId, type, scene, payType, ResultCallback {
            // A failed call posts a RequestFailModel with a message, so observers always get a
            // value.
            withdrawData.value = it ?: RequestFailModel("提现失败，请稍后再试")
        })
    }

    /** A passed captcha goes out on withdrawData; a closed or failed one as false on captchaData. */
    fun showCaptcha(activity: Activity, captchaId: String?, verifyMode: Int?) {
        val listener = object : CaptchaListener {
            override fun onReady() {}

            override fun onValidate(result: String, validate: String, msg: String) {
                api.verifyLotteryCaptcha(validate, ResultCallback {
                    // Only a reply whose result is true counts as passed. A null or false reply
                    // posts false to captchaData.
                    if (it?.result == true) withdrawData.value = it else captchaData.value = false
                })
            }

            override fun onClose(closeType: Captcha.CloseType) {
                // Only a close by the user reports failure; other close types post nothing.
                if (closeType == Captcha.CloseType.USER_CLOSE) captchaData.value = false
            }

            override fun onError(code: Int, msg: String) {
                captchaData.value = false
            }
        }
        // verifyMode 1 picks the no-sense mode; null or any other value picks the normal captcha.
        val mode = if (verifyMode == 1) CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
        else CaptchaConfiguration.ModeType.MODE_CAPTCHA
        Captcha.getInstance().init(
            CaptchaConfiguration.Builder().captchaId(captchaId).mode(mode).listener(listener).build(activity)
        ).validate()
    }

    /** One-tap phone check: the token and its access code go out on verifyData, an empty list when none came. */
    fun showPhoneVerify(activity: Activity) {
        // Keeps the activity too, so the binds and ads work even when loadPayInfo never ran.
        this.activity = WeakReference(activity)
        YiDunAuthManager.getInstance().getPhoneToken { validate, message ->
            verifyData.value =
                if (validate.isNotEmpty() && message.isNotEmpty()) mutableListOf(validate, message) else mutableListOf()
        }
    }

    fun submitVerify(token: String, accessCode: String) {
        api.verifyLotteryPhone(token, accessCode, ResultCallback {
            // Only a true reply posts verifyPhoneData. Anything else posts an empty list to
            // verifyData, as a token failure does.
            if (it == true) verifyPhoneData.value = true else verifyData.value = mutableListOf()
        })
    }

    /** The one-tap check gave no usable token. */
    fun verifyPhone(activity: Activity) {
        // Shows the failure toast, then reloads the pay info and redraws the grid through refresh.
        ToastHelper.showToast("手机号验证失败，请稍后再试")
        refresh()
    }
}
