/*
 * Runs a full-screen grid lottery dialog, then takes the user through whatever follows a draw: ad
 * draws, red-packet results, payout-account binding, verification and withdrawal. initView sizes
 * the window, asks the view model for payout info and the first lottery data, and wires the start
 * and close buttons. After that, the flow is driven by the LiveData observers registered in
 * createObserver: each result either shows the next popup or re-enters withdraw or withdrawWechat.
 * The companion's static type, goType and goldDialogShown are shared by every instance and are
 * read throughout, so createFragment must run before the fragment is shown. The payType and
 * shouldDismiss fields carry state across the asynchronous steps, and every exit path goes through
 * dismissWithResult, which posts the closing events.
 */
package com.garrilix.feed.ui.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.mvvm.ui.adapter.LotteryAdapter
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.PayBindDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.answer.mvvm.viewmodel.WithdrawBaseViewModel
import com.garrilix.answer.yudong.NineLotteryGoldDialogFragment
import com.garrilix.common.app.AppConfig
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.DialogVisibilityEvent
import com.garrilix.common.event.LotteryCloseEvent
import com.garrilix.common.event.LotteryDialogClosedEvent
import com.garrilix.common.event.LotteryFinishEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.ui.dialog.ChatGroupRedArrivedDialog
import com.garrilix.feed.databinding.FragmentNineLotteryBinding
import com.garrilix.feed.ui.dialog.WithdrawRedResultDialog
import com.garrilix.feed.viewmodel.NineLotteryViewModel
import com.garrilix.mvvm.base.BaseVmDbDialogFragment
import com.garrilix.mvvm.base.lifecycleActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdConfig
import unnamed.ChatGroupJumpHelper
import unnamed.ClickGuard
import unnamed.ClickStatHelper
import unnamed.EventTracker
import unnamed.JsonUtils
import unnamed.ReportHelper
import unnamed.SafeTask
import unnamed.ScreenUtils
import unnamed.SpUtil
import unnamed.SystemBarHelper
import unnamed.TaskRunner
import unnamed.TimeUtils
import unnamed.onClick

/**
 * 九宫格抽奖界面
 */
class NineLotteryFragment(reportCallback: (Int) -> Unit = {}) :
    BaseVmDbDialogFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {
    // Created in setupAdapter each time non-empty lottery data arrives, so it is null until the
    // first such emission; refreshData and selectData only notify it.
    private var adapter: LotteryAdapter? = null

    // Static state that lives longer than any one instance: a later createFragment call overwrites
    // it for every fragment still alive.
    companion object {
        private var type: Int? = 0
        private var goType: Int? = 0

        fun getType(): Int? = type
        fun getGoType(): Int? = goType

        /**
         * While true, the selectData path treats the ad-draw count as 0 and goes straight to
         * refresh or withdraw.
         */
        private var goldDialogShown = false

        fun isGoldDialogShown(): Boolean {
            return goldDialogShown
        }

        private var fragmentTag = "NineLotteryFragment"
        /**
         * Holds the fragment made by the most recent createFragment call; showInManager shows this
         * one, not the receiver it is called on.
         */
        private var instance: NineLotteryFragment? = null

        /**
         * Stores the arguments into the statics before building the fragment, because initView and
         * the observers read them instead of fragment arguments. The type check only skips a write
         * of an equal value, so afterwards type always equals the argument.
         */
        fun createFragment(
            type: Int? = 0,
            go_type: Int? = 0,
            isGold: Boolean = false
        ): NineLotteryFragment {
            if (getType() != type) {
                this.type = type
            }
            goType = go_type
            goldDialogShown = isGold
            Log.e("DevLog", "新建的go_type：${getGoType()}")
            instance = NineLotteryFragment()
            return instance!!
        }
    }

    // Shown only after ClickGuard.check() passes. With showCloseIcon true, dismissing the gold
    // dialog also closes this lottery dialog with a null result.
    private fun showGoldDialog(showCloseIcon: Boolean) {
        if (ClickGuard.check()) {
            val dialog = NineLotteryGoldDialogFragment.newInstance()
            dialog.apply {
                setOnDismiss {
                    if (showCloseIcon) {
                        this@NineLotteryFragment.dismissWithResult()
                    }
                }
                setListener(object : NineLotteryGoldDialogFragment.OnGoldDialogListener {
                    // Hides only this fragment's dialog window and then starts the gold ad, so the
                    // fragment stays alive to observe what the ad produces.
                    override fun onConfirm() {
                        this@NineLotteryFragment.dialog?.dismiss()
                        this@NineLotteryFragment.mViewModel.showGoldAd(this@NineLotteryFragment.requireActivity(), AdPosition.GOLD_DIALOG)
                    }

                    override fun onCancel() {
                        this@NineLotteryFragment.dismissWithResult(Any())
                    }
                })
                // Passes the close-icon flag on to the gold dialog before show, so it is set when
                // the dialog builds its view.
                shown = showCloseIcon
                show(
                    this@NineLotteryFragment.requireFragmentManager(),
                    NineLotteryGoldDialogFragment::javaClass.toString()
                )
            }
        }
    }

    /**
     * 抽奖
     */
    private fun drawLottery() {
        // Disables the start button and stops the auto-draw countdown first, so neither a second
        // tap nor the timer can send a duplicate draw request.
        mDatabind.startIv.isEnabled = false
        mDatabind.countDownTv.gone()
        mViewModel.cancelCountdown()
        // Sends the static type as a string. A null type becomes "null", and goType must be
        // non-null here.
        mViewModel.requestLottery(type.toString(), "2", goType!!)
        if (type == 1) {
            EventTracker.onEvent(
                AppConfig.appContext,
                "cg-cash-raffle",
                "lottery-popup-click",
                "抽提现弹窗-抽奖"
            )
            //最后提现界面抽奖，添加抽奖次数
            val drawLotteryCount = SpUtil.getInt("KEY_CLICK_WIN_ANSWER_DRAW_LOTTERY_COUNT", 0) + 1
            // Reports a bucketed count from a persisted counter: a stored 4 becomes 5 and is
            // reported in the "5 or more" bucket.
            EventTracker.onEvent(
                AppConfig.appContext,
                "cg-cash-raffle",
                "count-lottery-popup-click",
                when (drawLotteryCount) {
                    1 -> "抽1次"
                    2 -> "抽2次"
                    3 -> "抽3次"
                    4 -> "抽4次"
                    else -> "抽5次及以上"
                }
            )
            // Written after the event, so the next draw reads this value plus one; the counter is
            // never reset here.
            SpUtil.putInt(
                "KEY_CLICK_WIN_ANSWER_DRAW_LOTTERY_COUNT", drawLotteryCount
            )
        } else {
            EventTracker.onEvent(
                AppConfig.appContext,
                "homepage-cash-raffle",
                "homepage-cash-raffle-click",
                "抽提现特权弹窗-抽奖"
            )
        }
        //数据上报
        EventTracker.getInstance().track(
            AppConfig.appContext, "Cash-raffle-click"
        )
    }

    // Replaces the adapter each time, so the grid always shows the latest dataList.
    private fun setupAdapter(bean: List<LotteryData>) {
        adapter = LotteryAdapter(context, bean)
        mDatabind.gridView.adapter = adapter
    }

    // Set to true only when a type 1 ad draw begins in the selectData path, and cleared in
    // initView.
    private var adDrawStarted = false
    // First holds the time at which Alipay binding began, then the elapsed duration computed in
    // the alipayData observer.
    private var startTime: Long = 0
    // Kept so showPayBindDialog can close a previous bind popup that is still showing before it
    // opens a new one.
    private var payBindView: BasePopupView? = null
    // Uses 2 for Alipay and 1 for WeChat, as the bindZfb and bindWx checks in
    // showPayTypeSelectDialog pair them; the verification observers use it to decide which
    // withdraw path to retry.
    private var payType = 2


    /**
     * 提现
     */
    private fun withdraw() {
        // Sets shouldDismiss so the hidden window is not brought back by onStart or onStop while
        // the bind, verification or payout popups are showing.
        shouldDismiss = true
        dialog?.dismiss()
        // With no tixian, showMoney is 0 and bindZfb is null, so the second branch runs.
        val tixian = mViewModel.beanData().value?.tixian
        val showMoney = tixian?.money ?: 0f
        // Example: money 0.2 with bindZfb false opens the Alipay bind popup; money 0.2 with Alipay
        // bound, or any amount with bindZfb true, withdraws to Alipay directly; money 1.0 with
        // bindZfb false shows the pay-type picker.
        if (showMoney < 0.3 && tixian?.bindZfb == false) {
            payType = 2
            showPayBindDialog()
            return
        } else if (showMoney < 0.3) {
            if (!needVerify()) {
                payType = 2
                mViewModel.withdrawMoney(
                    tixian?.money.toString(),
                    tixian?.withdrawId.toString(), tixian?.type.toString(), "2", payType.toString()
                )
            }
            return
        }
        // The picker at the end is reached only when money is at least 0.3 and bindZfb is not
        // true.
        if (tixian?.bindZfb == true) {
            if (!needVerify()) {
                payType = 2
                mViewModel.withdrawMoney(
                    tixian.money.toString(),
                    tixian.withdrawId.toString(),
                    tixian.type.toString(),
                    "2",
                    payType.toString()
                )
            }
            return
        }
        //最后一次提现未知选择，用户自行选择
        showPayTypeSelectDialog(
            mViewModel.getMoney()
        )
    }

    // The default of 1 sends the payout to WeChat. The picker passes its own choice, which can be
    // 2.
    private fun withdrawWechat(type: Int = 1) {
        shouldDismiss = true
        if (!needVerify()) {
            // payType becomes the given type (WeChat unless the picker chose Alipay) only when no
            // verification is pending. The verification observers choose between withdrawWechat
            // and withdraw by the payType value at that moment.
            payType = type
            val tixian = mViewModel.beanData().value?.tixian
            mViewModel.withdrawMoney(
                tixian?.money.toString(),
                tixian?.withdrawId.toString(),
                tixian?.type.toString(), "2", payType.toString()
            )
        }
    }

    // Once set, onStart and onStop dismiss the dialog window again, so coming back from an ad or
    // auth screen does not re-show the lottery grid.
    private var shouldDismiss = false
    // Notified with onClose(0) from the close button, onClose(1) from the red-packet result and
    // onClose(2) from the withdraw-success close, and with onDismiss whenever the dialog is
    // dismissed.
    private var closeListener: OnCloseListener? = null

    /**
     * closeListener 的 getter 方法
     */
    fun getCloseListener(): OnCloseListener? {
        return closeListener
    }

    // Public so the picker callback can set the choice before the bind check reads it back through
    // getPayType.
    fun setPayType(payType: Int) {
        this.payType = payType
    }

    fun getPayType(): Int {
        return payType
    }

    /**
     * closeListener 的 setter 方法
     */
    fun setCloseListener(listener: OnCloseListener): NineLotteryFragment {
        closeListener = listener
        Log.e("DevLog", "当前的listener:$closeListener")
        return this
    }

    // A null manager returns before anything is shown. The fragment shown is the static instance,
    // under the shared fragmentTag.
    fun showInManager(manager: FragmentManager?) {
        Log.e("DevLog", "manager:$manager")
        manager ?: return
        // Calls show on the static instance, but dialog?.show() then acts on this receiver's own
        // dialog.
        instance?.show(manager, fragmentTag)
        dialog?.show()
        Log.e("DevLog", "show----")
    }

    // Registers every observer with the fragment as lifecycle owner, so each callback runs only
    // while the fragment is at least started.
    override fun createObserver() {
        mViewModel.lotteryData().observe(this) { bean ->
            val jlspNum = bean.jlspNum?.toIntOrNull() ?: 0
            Log.e("DevLog", "九宫格数据--jlspNum:$jlspNum")
            // A missing or non-numeric jlspNum counts as 0, which picks the start image without
            // the ad variant.
            mDatabind.startIv.setImageResource(
                if (jlspNum > 0) R.mipmap.nine_lottery_start else R.mipmap.nine_lottery_start_no_ad
            )
            // The grid is rebuilt only when cjData is non-empty, yet it is built from dataList,
            // which must then be non-null.
            if (bean?.cjData?.isNotEmpty() == true) {
                setupAdapter(bean?.dataList!!)
            }
            // Only goType 1 or 2 moves on to the draw request automatically; other values wait for
            // the start button or the countdown.
            if (goType != 1 && goType != 2) {
                return@observe
            }
            // Each lotteryData emission with goType 1 or 2 sends another draw request with the
            // static type.
            mViewModel.requestLottery(type.toString(), "2", goType!!)
        }
        // Records the current time as the last click time before refreshBean runs.
        mViewModel.beanData().observe(this) {
            ClickStatHelper.setLastTime(ClickStatHelper.currentTime())
            mViewModel.refreshBean()
        }
        // Hides the grid window before the red-packet result popup opens; hongbaoMoney is passed
        // as text and becomes "null" when absent.
        mViewModel.redData().observe(this) {
            dialog?.dismiss()
            showRedDialog(it?.hongbaoMoney.toString())
        }
        mViewModel.refreshData().observe(this) {
            adapter?.notifyDataSetChanged()
        }
        // Clears the select flag on the item at the current index and redraws it, then decides the
        // next step on the TaskRunner, where the lifecycle is checked first.
        mViewModel.selectData().observe(this) {
            mViewModel.lotteryData()
                .value?.dataList?.get(mViewModel.getCurrentIndex())?.select = false
            adapter?.notifyDataSetChanged()
            TaskRunner.post(object : SafeTask() {
                override fun run() {
                    // Stops if the fragment's lifecycle is no longer valid, because
                    // requireActivity and the popups below need a live fragment.
                    if (isLifecycleInvalid()) {
                        return
                    }
                    val jlspNum = mViewModel.lotteryData().value?.jlspNum?.toIntOrNull() ?: 0
                    // Example: jlspNum "3" with no gold dialog gives 3 and starts an ad draw; with
                    // the gold dialog shown, or with jlspNum null or "x", it gives 0 and falls
                    // through to the money check.
                    val num = if (isGoldDialogShown()) 0 else jlspNum
                    Log.e("DevLog", "jlspNum:$num")
                    if (num > 0) {
                        if (getType() == 1) {
                            adDrawStarted = true
                        }
                        // The index is read before it is reset, so the startDraw call below gets
                        // the selected index.
                        val selectedIndex = mViewModel.getCurrentIndex()
                        mViewModel.setCurrentIndex(0)
                        shouldDismiss = true
                        // On a failed draw the dialog is closed only for type 1 or when remainNum
                        // is 0; otherwise it stays open for another try.
                        val onDrawFailed: () -> Unit = {
                            Log.e("DevLog", "fail--ad-:")
                            if (getType() == 1 || (mViewModel.beanData().value?.remainNum == 0)) {
                                dismissWithResult(Any())
                            }
                        }
                        // Index 2 maps to draw mode 2 and every other index maps to 1.
                        mViewModel.startDraw(
                            requireActivity(),
                            if (selectedIndex == 2) 2 else 1,
                            onDrawFailed
                        )
                        // A started ad draw resets the close counter, so the full-screen ad on
                        // every fourth close counts again from zero.
                        SpUtil.putInt(
                            "KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0
                        )
                    } else if (mViewModel.getMoney() <= 0.0f) {
                        // No money to withdraw, so the view model refreshes instead.
                        mViewModel.refresh()
                    } else {
                        // Money above 0 with no ad draws left goes to the withdraw flow.
                        withdraw()
                    }
                }
            })
        }
        // The label hides at 0 seconds.
        mViewModel.countdownData().observe(this) { second ->
            mDatabind.countDownTv.apply {
                this.text = "${second} S后自动抽奖"
                this.isVisible = second > 0
            }
        }
        // A Boolean result ends with a refresh; any other value retries the withdraw flow.
        mViewModel.captchaData().observe(this) {
            if (it is Boolean) {
                shouldDismiss = true
                mViewModel.refresh()
            } else {
                withdraw()
            }
        }
        // Hides the grid and shows the gold dialog with its close icon, so closing it also closes
        // this fragment.
        mViewModel.goldData().observe(this) {
            dialog?.dismiss()
            showGoldDialog(true)
        }
        // On success, bindWx is set locally before withdrawWechat runs, so the retry does not hit
        // the bind check again.
        mViewModel.wechatData().observe(this) {
            if (it is WechatBean) {
                mViewModel.beanData().value?.tixian?.bindWx = true
                ToastHelper.showToast("微信绑定成功")
                withdrawWechat()
            } else {
                showPayBindDialog()
                ToastHelper.showToast("绑定失败，请稍后再试！")
            }
        }
        // Status 200 means success here; any other value reopens the bind popup.
        mViewModel.alipayData().observe(this) {
            if (it == 200) {
                // Converts the stored start time into elapsed milliseconds. Example: started at
                // 10000 and done at 12500 gives 2500; 0 or below is reported as "1".
                startTime = TimeUtils.currentTime() - startTime
                ReportHelper.report(
                    "Alipay-cashout",
                    "1",
                    if (startTime <= 0) "1" else startTime.toString()
                )
                mViewModel.beanData().value?.tixian?.bindZfb = true
                ToastHelper.showToast("支付宝绑定成功")
                withdraw()
            } else {
                ReportHelper.report(
                    "Alipay-cashout", "0"
                )
                showPayBindDialog()
                ToastHelper.showToast("支付宝绑定失败")
            }
        }
        // Handles the three result kinds: a WithdrawResult opens the success popup, a
        // YiDunVerifyBean means the captcha passed, and a RequestFailModel shows its message.
        mViewModel.withdrawData().observe(this) {
            //检验通过
            if (it is WithdrawResult) {
                showWithdrawSuccessDialog(mViewModel.getMoney())
            } else if (it is YiDunVerifyBean) {
                // Clears the captcha flag before retrying, so needVerify moves on to the phone
                // check or lets the payout through. Without this the captcha would reopen on every
                // retry.
                mViewModel.beanData().value?.tixian?.isVerifyCaptcha = false
                //校验成功
                if (payType == 1) {
                    withdrawWechat()
                } else {
                    withdraw()
                }
            } else if (it is RequestFailModel) {
                // A failed payout closes the dialog only for type 1 or when no draws remain;
                // otherwise the grid stays usable.
                ToastHelper.showToast(it.errMsg)
                if (type == 1 || mViewModel.beanData().value?.remainNum == 0) {
                    dismissWithResult(Any())
                }
            }
        }
        // Receives the list built in onRequestPermissionsResult. Two entries go to submitVerify;
        // an empty list restarts phone verification.
        mViewModel.verifyData().observe(this) {
            if (it.isNotEmpty()) {
                mViewModel.submitVerify(it[0], it[1])
            } else {
                mViewModel.verifyPhone(requireActivity())
            }
        }
        // Clears the phone flag before retrying with the same payType, so needVerify no longer
        // blocks the payout.
        mViewModel.verifyPhoneData().observe(this) {
            mViewModel.beanData().value?.tixian?.isVerifyPhone = false
            //校验手机号
            if (payType == 1) {
                withdrawWechat()
            } else {
                withdraw()
            }
        }
        // The view model's onClose callback closes this dialog with a non-null result.
        mViewModel.setListener(object : WithdrawBaseViewModel.OnDismissListener {
            override fun onClose() {
                Log.e("DevLog", "消失了...")

                dismissWithResult(Any())
            }
        })
        // Closes the dialog first and then posts LotteryFinishEvent.
        mViewModel.dismissData().observe(this) {
            dismissWithResult(Any())
            EventBus.getDefault().post(LotteryFinishEvent())
        }
    }

    // As a fun interface, a lambda supplies only onClose; onDismiss keeps its empty default.
    fun interface OnCloseListener {
        fun onDismiss() {

        }

        /**
         * Receives 0 from the close button, 1 from either red-packet result action and 2 from
         * closing the withdraw-success popup.
         */
        fun onClose(actionType: Int)
    }

    // The money passed in must be non-null, because it is unwrapped with !! when the popup is
    // built.
    private fun showPayTypeSelectDialog(
        money: Double?,
    ) {
        val lifecycleOwner = lifecycleActivity ?: return
        val popup = XPopup.Builder(lifecycleOwner)
        val view = WithdrawSelectPayTypeDialog(
            lifecycleOwner,
            money!!,
        ) {
            // 0 means the picker was closed, so only the view-created flag is cleared and the
            // fragment stays as it is.
            if (it == 0) {
                //关闭
                setViewCreated(false)
            } else {
                setPayType(it)
                val tixian = mViewModel.beanData().value?.tixian
                // Example: choosing 1 while bindWx is false opens the WeChat bind popup; choosing
                // 2 while bindZfb is true withdraws at once through withdrawWechat(2).
                if ((getPayType() == 2 && tixian?.bindZfb == false) || (getPayType() == 1 && tixian?.bindWx == false)) {
                    showPayBindDialog()
                } else {
                    withdrawWechat(getPayType())
                }
            }
        }
        popup.asCustom(view)
        view.show()
    }

    /**
     * 提现到账弹窗
     */
    private fun showWithdrawSuccessDialog(
        money: Double?
    ) {
        // Shows nothing when no activity is available.
        val lifecycleOwner = lifecycleActivity ?: return
        val popup = XPopup.Builder(lifecycleOwner)
        popup.shadowBgColor(
            Color.parseColor("#cc000000")
        )
        // Maps payType 2 to 0 and every other payType to 1 for the success popup.
        val view = MakePaymentDialog(
            lifecycleOwner,
            money.toString(),
            if (payType == 2) 0 else 1,
            "",
            "提现成功弹窗底部",
            true
        ) {
            // The outer check only wraps the type 1 event; the dialog is dismissed in every case.
            if (getType() == 1 || mViewModel.beanData().value?.remainNum == 0) {
                if (getType() == 1) {
                    EventTracker.onEvent(
                        AppConfig.appContext,
                        "cg-cash-raffle",
                        "lottery-popup-click",
                        "抽提现弹窗-关闭"
                    )
                }
            }
            dismissWithResult(Any())
        }
        // Closing the popup notifies onClose(2) and may show an interstitial if cpad_switch_gbdz
        // is 1, and it dismisses with a null result, unlike the confirm callback.
        view.setCloseCallback {
            Log.e("DevLog", "提现成功弹窗-回调：" + closeListener.toString())
            closeListener?.onClose(2)
            if (AdConfig.config.cpad_switch_gbdz == 1) {
                InterFullSinglePresenter.getInstance(requireActivity()).show(1011, null, requireActivity())
            }
            dismissWithResult()

        }
        popup.asCustom(view)
        view.show()
        // Reports which entry flow showed the popup, based on the static type.
        if (type == 1) {
            EventTracker.onEvent(
                AppConfig.appContext,
                "cg-cash-raffle",
                "lottery-popup-show",
                "提现到账弹窗"
            )
        } else {
            EventTracker.onEvent(
                AppConfig.appContext,
                "homepage-cash-raffle",
                "homepage-cash-raffle-show",
                "到账弹窗"
            )
        }
    }

    /**
     * 红包到账弹窗
     */
    private fun showRedArrivedDialog(money: String) {
        // Reads the amount from the lottery data's tixian, not from the money argument; a missing
        // value gives the text "null".
        val redMoney =
            "${mViewModel.lotteryData()
                .value?.tixian?.money}"
        // The dialog's callback closes this fragment with a null result.
        ChatGroupRedArrivedDialog.showDialog(
            lifecycleActivity,
            redMoney,
            money,
            0,
            {
                dismissWithResult()
            }
        )
    }


    /**
     * 展示抽中红包结果弹窗
     */
    private fun showRedDialog(money: String) {
        // Both actions notify onClose(1) and dismiss; the second one also opens the arrived dialog
        // with the same money.
        val lifecycleOwner = lifecycleActivity ?: return
        val popup = XPopup.Builder(lifecycleOwner)
        val dialog = WithdrawRedResultDialog(
            lifecycleOwner,
            money,
            {
                //群聊跳转
                var groupInfo = JsonUtils.fromJson(
                    SpUtil.getString("group_info", ""),
                    DDHLMainModel.Result.MyList::class.java
                )
                // Jumps to the group chat only if the saved group_info JSON parses into a MyList.
                groupInfo?.let {
                    ChatGroupJumpHelper.jump(lifecycleActivity, it.type, it.name)
                }
                if (closeListener != null) {
                    Log.e("DevLog", "回调--onClose:")
                    closeListener?.onClose(1)
                }
                dismissWithResult()
            },
            {
                //关闭后展示到账弹窗
                if (closeListener != null) {
                    Log.e("DevLog", "回调--onClose:")
                    closeListener?.onClose(1)
                }
                // The arrived dialog opens before dismissWithResult, while lifecycleActivity is
                // still available to it.
                showRedArrivedDialog(money)
                dismissWithResult()
            }
        )
        popup.asCustom(dialog)
        dialog.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd() {
        // Stops when the fragment has no activity, such as after it has been detached.
        if (lifecycleActivity == null) {
            return
        }
        FullScreenPresenter.getInstance(lifecycleActivity!!).showFullScreenAd(1015, null, lifecycleActivity!!)
    }

    /**
     * 提现授权状态弹窗
     */
    fun showPayBindDialog() {
        // Shows nothing when no activity is available. Any earlier bind popup that is still
        // showing is closed first, so no two are stacked.
        val lifecycleOwner = lifecycleActivity ?: return
        if (payBindView != null) {
            if (payBindView!!.isShow) {
                payBindView?.dismiss()
            }
        }
        val popup = XPopup.Builder(lifecycleOwner)
        // The popup gets the current payType, which decides which account it asks to bind.
        val view =
            PayBindDialog(lifecycleOwner, payType, {
                if (getType() == 1) {
                    EventTracker.onEvent(
                        AppConfig.appContext,
                        "cg-cash-raffle",
                        "lottery-popup-show",
                        "打款失败-立即绑定"

                    )
                } else {
                    EventTracker.onEvent(
                        AppConfig.appContext,
                        "homepage-cash-raffle",
                        "homepage-cash-raffle-click",
                        "打款失败弹窗-立即绑定"
                    )
                }
                // A choice of 2 records the start time that the alipayData observer turns into
                // elapsed time; any other choice goes through showAd with the PAY_BIND position.
                if (it == 2) {
                    startTime = TimeUtils.currentTime()
                    mViewModel.bindAlipay()
                } else {
                    mViewModel.showAd(AdPosition.PAY_BIND)
                }
            }, {
                // Closing the bind popup closes the lottery dialog only for type 1 or when
                // remainNum is 0; other cases leave the fragment open.
                setViewCreated(false)
                if (getType() == 1 || mViewModel.beanData().value?.remainNum == 0) {
                    dismissWithResult(Any())
                    if (getType() == 1) {
                        EventTracker.onEvent(
                            AppConfig.appContext,
                            "cg-cash-raffle",
                            "lottery-popup-click",
                            "打款失败-关闭"
                        )
                    } else {
                        EventTracker.onEvent(
                            AppConfig.appContext,
                            "homepage-cash-raffle",
                            "homepage-cash-raffle-click",
                            "打款失败弹窗-关闭"
                        )
                    }
                }
            })
        popup.asCustom(view)
        // Saved before show so the next call can find it and close it.
        payBindView = view
        view.show()
        if (type == 1) {
            EventTracker.onEvent(
                AppConfig.appContext,
                "cg-cash-raffle",
                "lottery-popup-show",
                "打款失败弹窗"
            )
        } else {
            EventTracker.onEvent(
                AppConfig.appContext,
                "homepage-cash-raffle",
                "homepage-cash-raffle-show",
                "打款失败弹窗"
            )
        }
    }

    /**
     * 请求提现需要的授权
     */
    private fun needVerify(): Boolean {
        // Checks the captcha flag first and the phone flag second, and starts at most one check
        // per call. Its observer then clears that flag and retries, so a payout with both flags
        // set goes captcha, then phone, then withdrawMoney.
        val tixian = mViewModel.beanData().value?.tixian
        if (tixian?.isVerifyCaptcha == true) {
            //还有未校验过的人机验证
            mViewModel.showCaptcha(
                requireActivity(), tixian.captchaId, tixian.verifyMode
            )
            return true
        } else if (tixian?.isVerifyPhone == true) {
            //还有未检验手机号
            mViewModel.showPhoneVerify(requireActivity())
            return true
        }
        return false
    }

    // Runs before createObserver's data arrives; the requests sent here are answered through the
    // observers.
    override fun initView(savedInstanceState: Bundle?) {
        // Posts visibility false here; dismissWithResult posts true again when the dialog closes.
        EventBus.getDefault().post(DialogVisibilityEvent(false))
        mViewModel.setGoType(goType!!)
        Log.e("DevLog", "initView-go-type:$goType")
        dialog?.apply {
            SystemBarHelper.setupDialogWindow(window)
            //设置背景透明
            window?.setBackgroundDrawable(ColorDrawable(0x00000000))
            val attributes = window?.attributes
            // Sets the dim amount to 0 so the window does not dim what lies behind it, and the 80%
            // black root background gives the shading instead.
            attributes!!.dimAmount = 0.0f
            // Makes the window and root layout 200 px taller than the screen height that
            // ScreenUtils reports.
            val windowHeight = ScreenUtils.getScreenHeight(lifecycleActivity) + 200
            attributes.height = windowHeight
            window?.attributes = attributes
            //背景变暗标志（变暗程度为 0）
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        adDrawStarted = false
        val params = mDatabind.rootLayout.layoutParams
        params.width = ScreenUtils.getScreenWidth(lifecycleActivity)
        val windowHeight = ScreenUtils.getScreenHeight(lifecycleActivity) + 200
        params.height = windowHeight
        mDatabind.rootLayout.layoutParams = params
        mDatabind.rootLayout.setBackgroundColor(
            context?.resources?.getColor(R.color.black_80)!!
        )
        //获取授权状态和用户数据
        mViewModel.loadPayInfo(requireActivity())
        // The first request uses "0" and "1" in place of the type and "2" used by later draws.
        mViewModel.requestLottery("0", "1", goType!!)
        lifecycleActivity?.let {
            SystemBarHelper.setupActivityBars(it)
            SystemBarHelper.setupNavigationBar(lifecycleActivity)
        }
        // goType 1 or 2 hides the start controls, because the lotteryData observer sends the draw
        // request on its own.
        if (goType!! == 1 || goType!! == 2) {
            //隐藏开奖按钮
            mDatabind.countDownTv.gone()
            mDatabind.startIv.gone()
            mDatabind.startTip.gone()
        } else {
            //自动开奖
            val autoDrawMillis = (AdConfig.config?.auto_jump_time
                ?: 0) * 1000L
            // Example: auto_jump_time 5 gives 5000 ms and starts the countdown; a missing value or
            // 0 hides the label and starts no countdown.
            mDatabind.countDownTv.isVisible = autoDrawMillis > 0
            if (autoDrawMillis > 0) {
                mViewModel.startCountdown()
            }
        }
        // A 700 ms click interval keeps rapid taps from sending repeated draw requests.
        mDatabind.startIv.onClick(700L) {
            drawLottery()
        }
        mDatabind.closeIv.onClick {
            if (getType() == 1) {
                // adDrawStarted is set once a type 1 ad draw starts. Closing before that sends
                // LotteryCloseEvent(true); closing after resets the close counter instead.
                if (!adDrawStarted) {
                    EventBus.getDefault().post(LotteryCloseEvent(true))
                } else {
                    SpUtil.putInt(
                        "KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0
                    )
                }
            }
            // The listener is notified before resetState and dismissWithResult run.
            if (closeListener != null) {
                closeListener?.onClose(0)
            }
            mViewModel.resetState()
            // The dialog is dismissed before the close counter is updated; the optional
            // full-screen ad needs only lifecycleActivity.
            dismissWithResult(Any())
            if (getType() == 1) {
                // The close count is kept; when it reaches 4, the counter resets to 0 and a
                // full-screen ad is shown.
                val closeDrawLotteryCount =
                    SpUtil.getInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0) + 1
                // Example: stored values 0, 1 and 2 become 1, 2 and 3 and are saved; a stored 3
                // becomes 4, which resets the counter and shows the ad. After an ad draw the
                // counter was reset to 0, so this close stores 1.
                if (closeDrawLotteryCount == 4) {
                    SpUtil.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", 0)  //计数器清0
                    showFullScreenAd()
                } else {
                    SpUtil.putInt("KEY_CLOSE_WIN_LOTTERY_DIALOG_COUNT", closeDrawLotteryCount)
                }
                EventTracker.onEvent(
                    AppConfig.appContext,
                    "cg-cash-raffle",
                    "lottery-popup-click",
                    "抽提现弹窗-关闭"
                )
            } else {
                EventTracker.onEvent(
                    AppConfig.appContext,
                    "homepage-cash-raffle",
                    "homepage-cash-raffle-click",
                    "抽提现特权弹窗-关闭"
                )
            }
        }
        //统计
        EventTracker.getInstance().track(
            AppConfig.appContext,
            "ctxtqtc_view"
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }

    // Cancels the countdown at destroy, so no timer keeps running into a dead fragment.
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.cancelCountdown()
    }

    // Clears the view-created flag, resets view model state and releases ReportHelper before
    // super.onDestroyView runs.
    override fun onDestroyView() {
        Log.e("DevLog", "onDestroyView---")
        setViewCreated(false)
        mViewModel.resetState()
        ReportHelper.release()
        // Sends the same event name as initView, so it is tracked both when the view opens and
        // when it is torn down.
        EventTracker.getInstance().track(
            AppConfig.appContext,
            "ctxtqtc_view"
        )
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        Log.e("DevLog", "onDetach---")
    }

    // Forwards every dismissal to the listener, whichever path caused it.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener?.onDismiss()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1009 starts the phone-token request; other codes are left to the
        // superclass.
        if (requestCode == 1009) {
            Log.e("DevLog", "授权成功-1009")
            YiDunAuthManager.getInstance()
                .getPhoneToken { validate: String, message: String ->
                    var result: MutableList<String> = mutableListOf<String>()
                    // Both parts must be non-empty; otherwise the empty list tells the verifyData
                    // observer to restart phone verification.
                    if (validate.isNotEmpty() && message.isNotEmpty()) {
                        result.add(validate)
                        result.add(message)
                        mViewModel.verifyData().value = result
                    } else {
                        //校验失败
                        mViewModel.verifyData().value = result
                    }
                }
        }
    }

    // Once a withdraw or draw path has set shouldDismiss, the window is hidden again whenever the
    // fragment restarts.
    override fun onStart() {
        super.onStart()
        if (shouldDismiss) {
            dialog?.dismiss()
        }
        Log.e("DevLog", "dialog-fragment-onStart-isShowing:${isViewCreated()}")
    }

    // Hides the window when the fragment stops, for the same reason as onStart.
    override fun onStop() {
        super.onStop()
        if (shouldDismiss) {
            dialog?.dismiss()
        }
        Log.e("DevLog", "onStop")
    }

    // Posts DialogVisibilityEvent(true) and LotteryDialogClosedEvent after the base dismissal, so
    // every close path emits them.
    override fun dismissWithResult(result: Any?) {
        super.dismissWithResult(result)
        EventBus.getDefault().post(DialogVisibilityEvent(true))
        EventBus.getDefault().post(LotteryDialogClosedEvent())
    }

    // Always returns true to the base dialog class.
    override fun isDismissBlocked(): Boolean {
        return true
    }

}
