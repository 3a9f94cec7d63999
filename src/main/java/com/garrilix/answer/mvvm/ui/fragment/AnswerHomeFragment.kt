/*
 * Runs the challenge home screen: it turns home, sign-in, broadcast, reward and withdraw responses
 * from AnswerHomeViewModel into top-bar figures, a status-dependent start area, a two-per-page
 * broadcast flipper, countdowns and popups. Lifecycle and pager-visibility callbacks reach
 * onFirstShow, which requests home data once per view; onHomeResult stores the payload in
 * homeResult, which most other methods read to choose dialogs, navigation and timers. Most popups
 * are built on first use and reused, while the energy, result and limited dialogs are rebuilt on
 * each show. Flags such as needsRefreshOnResume, cgEndPending and needsResultRefresh carry work
 * forward to the next resume, the next home result or the next dialog close.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.garrilix.answer.R
import com.garrilix.answer.anim.AnimManager
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.databinding.ItemRollingInfoBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.ui.dialog.SecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.SelectWithdrawWayDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerHomeBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.AnswerRollingBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.event.ResultEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.AlipayBindCallback
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.base.lifecycleActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation

import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ClickGuard
import unnamed.ClickStatHelper
import unnamed.DensityUtil
import unnamed.EventTracker
import unnamed.HandlerUtils
import unnamed.PageRouter
import unnamed.ScreenUtils
import unnamed.SpUtil
import unnamed.StatusBarUtil
import unnamed.TimeFormatter
import unnamed.ViewPaddingUtils
import unnamed.onClick

/**
 * The base class supplies mViewModel and mDatabind; EventBus registration spans onCreate to
 * onDestroy rather than the view's lifetime, so events can arrive while no view exists.
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(),
    AlipayBindCallback {

    /**
     * Gates the single requestHomeData call in onFirstShow; onCreateView resets it, so a recreated
     * view requests fresh data.
     */
    private var homeShown: Boolean = false
    /**
     * Stays true until the first onResume completes; setUserVisibleHint only calls onFirstShow
     * once it is false, which keeps the initial visible resume from being handled twice.
     */
    private var firstResume: Boolean = true
    /**
     * Set just before leaving for another screen (wallet, answer screen, idiom page) and consumed
     * by the next onResume, which reloads home data and clears it.
     */
    private var needsRefreshOnResume: Boolean = false
    /**
     * Makes the first successful home load call ClickStatHelper.play exactly once per view.
     */
    private var firstDataLoad: Boolean = true

    /**
     * Latest home payload, null until the first response arrives; most handlers return early or
     * fall back to 0/false defaults when it is null.
     */
    private var homeResult: AnswerHomeBean.Result? = null
    /**
     * Not reset in onCreateView, so the first-success status handling in updateHomeUi runs once
     * per fragment instance, not once per view.
     */
    private var initialStatusHandled: Boolean = false
    /**
     * Read and cleared by updateHomeUi only when the reported remaining time is zero or less, so
     * while the server still reports positive time the flag waits for a later result.
     */
    internal var cgEndPending: Boolean = false

    //闯关中
    private var cgCountdownTimer: CountDownTimer? = null

    private var nextLiveTimer: CountDownTimer? = null
    /**
     * Set to the full duration in milliseconds each time startNextLiveTimer runs, for example
     * next_live_time 90 gives 90000.
     */
    internal var nextLiveTime: Long = 0 //毫秒

    /**
     * Seconds copied from cgingInfo.sjjsb_time, only while the status is 2; under other statuses
     * it keeps its last value.
     */
    internal var sjjsbTime: Int = 0
    private var adoptTimer: CountDownTimer? = null

    //  获取体力弹窗
    private var energyOverDialog: BasePopupView? = null

    /**
     * Replaced on every showQyResultDialog call, after dismissing the previous one if it is still
     * showing.
     */
    private var resultDialog: BasePopupView? = null

    /**
     * The three AnimManagers are built lazily on first use and then kept, so the target and
     * container chosen on that first call stay fixed.
     */
    private var startAnimManager: AnimManager? = null
    private var redPulseAnimManager: AnimManager? = null
    private var rewardAnimManager: AnimManager? = null
    /**
     * Loaded in initView and aimed at tvThousandsYuanTip; setThousandsTipVisible starts, pauses or
     * resumes it, and onDestroyView cancels it.
     */
    private var rotateAnimator: Animator? = null

    // 弹窗
    private var signInDialog: BasePopupView? = null
    /**
     * These popups are created on first show and reused afterwards; limitedDialog, by contrast, is
     * rebuilt on every showLimitedDialog call.
     */
    private var rankDialog: BasePopupView? = null
    private var gameTaskDialog: BasePopupView? = null
    private var securityDialog: BasePopupView? = null
    private var withdrawDialog: BasePopupView? = null
    private var limitedDialog: BasePopupView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate rather than with the view means onResultEvent can run while the
        // view is being recreated.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Each event is delivered on the main thread and handed to a new AnswerHomeResultHandler
     * wrapping this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultEvent(event: ResultEvent) = AnswerHomeResultHandler(this)(event)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resetting these three makes a recreated view behave like a first show: data is requested
        // again and the first load restarts ClickStatHelper.
        homeShown = false
        firstResume = true
        firstDataLoad = true
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun layoutId(): Int = R.layout.frament_answer_home

    /**
     * rotateAnimator is created here, before any home result can arrive; until it exists, the safe
     * calls in setThousandsTipVisible only toggle visibility.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeBackground.root.setBackgroundColor(Color.WHITE)
        applyStatusBarPadding()
        val audioResId =
            if (SpUtil.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
                R.mipmap.icon_open_vioce
            else
                R.mipmap.icon_close_vioce
        mDatabind.includeHomeTopBar.ivMusic.setImageResource(audioResId)
        initClickEvents()
        initRotateAnimator()
    }

    override fun initData() {
        // The layout's ranking click binds to this handler, and lifecycleOwner lets the layout's
        // LiveData expressions refresh the views.
        mDatabind.handler = RankingClickHandler()
        mDatabind.lifecycleOwner = this
    }

    inner class RankingClickHandler {
        /**
         * 排行榜点击事件
         */
        fun onRankingClick() {
            // Uses the same ClickGuard key as onNetworkRetry.
            if (!ClickGuard.check("request")) return
            EventTracker.instance().trackEvent(
                AppConfig.EVENT_CATEGORY,
                "cgpg_rankinglist_click"
            )
            showRankDialog()
        }
    }

    /**
     * Under status 1, handleChallengeStatus opens the challenge list or the limited dialog and no
     * animation plays; in any other case the start animation runs, and its onStart listener
     * performs the navigation.
     */
    fun onStartClick() {
        if (handleChallengeStatus()) return
        playStartAnim(mDatabind.includeHomeTopBar.ivEnergy)
    }

    override fun onNetworkRetry() {
        if (!ClickGuard.check("request")) return
        mViewModel.requestHomeData()
    }

    /**
     * Page enter and ready events are logged on every call. On the very first call homeResult is
     * still null, so the method returns right after requesting data and the response drives the
     * UI; later calls restart the flipper, re-run status handling and play ClickStatHelper.
     */
    private fun onFirstShow() {
        EventTracker.instance().trackPageEnter(
            null,
            "cghomepage_view"
        )
        EventTracker.instance().trackEvent(
            AppConfig.EVENT_CATEGORY,
            "cgpg_ready"
        )
        if (!homeShown) {
            mViewModel.requestHomeData()
            homeShown = true
        }
        if (homeResult == null) return
        if (!mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.startFlipping()
        }
        handleChallengeStatus()
        ClickStatHelper.play()
    }

    override fun onResume() {
        super.onResume()
        // Handles returning to an already-shown page: it is skipped on the initial resume and
        // before any data has loaded.
        if (firstResume.not() &&
            userVisibleHint &&
            homeResult != null
        ) {
            ClickStatHelper.play()
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }

        // Only the first resume, and only if the page is visible then, goes through onFirstShow.
        if (userVisibleHint && firstResume) {
            onFirstShow()
        }

        // Cleared after both checks above, because both read the first-resume state.
        if (firstResume) {
            firstResume = false
        }

        // Placed last so that a refresh requested before leaving (wallet, answer screen) runs on
        // every resume, including the first one.
        if (needsRefreshOnResume) {
            mViewModel.requestHomeData()
            needsRefreshOnResume = false
        }
    }

    /**
     * tabVisible is set to the opposite of this page's visibility, and the page enter/exit events
     * are logged immediately on every hint change.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            appViewModel.tabVisible.value = false
            ClickStatHelper.prepare()
            EventTracker.instance().trackPageEnter(
                null,
                "cghomepage_view"
            )
        } else {
            appViewModel.tabVisible.value = true
            EventTracker.instance().trackPageExit(
                null,
                "cghomepage_view"
            )
            //Fragment离开界面时，埋点页面结束
        }

        // The else branch also runs when the hint turns true before the first resume; in that case
        // ClickStatHelper is paused and released and an exit is logged, and onResume later calls
        // onFirstShow.
        if (firstResume.not() && isVisibleToUser) {

            if (homeResult != null) {
                updateMusicIcon(SpUtil.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
            }
            onFirstShow()

        } else {
            ClickStatHelper.pause()
            ClickStatHelper.release()

            limitedDialog?.dismiss()
            signInDialog?.dismiss()

            EventTracker.instance().trackPageExit(
                null,
                "cghomepage_view"
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Without loaded data nothing was playing or tracked as entered, so pause handling is
        // skipped.
        if (homeResult != null) {
            EventTracker.instance().trackPageExit(
                null,
                "cghomepage_view"
            )
            ClickStatHelper.pause()
        }
    }

    /**
     * Timers and the tip's endless rotation are cancelled first so their callbacks stop writing to
     * the binding and stop requesting refreshes after the view is gone.
     */
    override fun onDestroyView() {
        // Each cancel goes through a safe call, so timers that were never started are ignored.
        cancelCgTimer()
        cancelNextLiveTimer()
        cancelAdoptTimer()
        rotateAnimator?.cancel()
        super.onDestroyView()
    }

    /**
     * Every observer uses the fragment itself as owner, not the view lifecycle, so callbacks guard
     * with isLifecycleInvalid before touching the binding.
     */
    @SuppressLint("SetTextI18n", "UseRequireInsteadOfGet")
    override fun createObserver() {
        mViewModel.homeLiveData.observe(this, ::onHomeResult)

        mViewModel.cgStatusLiveData.observe(this, ::onCgStatusUpdate)

        mViewModel.signInInfoLiveData.observe(this, ::onSignInInfo)

        mViewModel.signInResultLiveData.observe(this, ::onSignInResult)

        mViewModel.rollingLiveData.observe(this, ::onRollingResult)

        mViewModel.qyResultLiveData.observe(this, ::onQyResult)

        mViewModel.alipayAuthLiveData.observe(this, ::onAlipayAuth)

        mViewModel.takeLivesLiveData.observe(this, ::onTakeLives)

        mViewModel.withdrawLiveData.observe(this, ::onWithdrawResult)

        mViewModel.bindPhoneLiveData.observe(this, ::onBindPhoneResult)

        appViewModel
            .refreshSignal
            .observeInFragment(this, ::onRefreshSignal)
    }

    private fun onHomeResult(response: ApiResponse<AnswerHomeBean.Result>?) {
        // The refresh spinner is stopped for every response, failures included; the binding
        // receives the whole response for its layout expressions.
        mDatabind.srlRefresh.isRefreshing = false
        mDatabind.result = response
        // Takes response.data whatever the status, so a response without data clears homeResult
        // and updateHomeUi then returns early.
        homeResult = response?.data
        updateHomeUi(response)
    }

    @SuppressLint("SetTextI18n")
    private fun updateHomeUi(response: ApiResponse<AnswerHomeBean.Result>?) {
        if (isLifecycleInvalid() || homeResult == null) return
        if (firstDataLoad) {
            ClickStatHelper.play()
            firstDataLoad = false
        }

        // Non-success responses change nothing else here, so the screen keeps its previous state.
        if (response?.status == Status.SUCCESS) {

            // Every status other than 3 clears the third-result flag; status 3 leaves it as set by
            // the challenge-end branch below or by the task dialog's start callback.
            when (homeResult?.bmCgStatus) {
                3 -> {

                }

                else -> {
                    SpUtil.putBoolean(
                        "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG",
                        false
                    )
                }
            }

            //首次需要查询奖励任务接口
            if (!initialStatusHandled) {
                // When status 1 handling takes over, loading reward tasks is deferred:
                // needsResultRefresh makes the result or limited dialog's close callback load them
                // instead.
                if (!handleChallengeStatus()) {
                    mViewModel.loadRewardTasks()
                } else {
                    needsResultRefresh = true
                }
                initialStatusHandled = true
            }

            // Broadcasts are fetched and the flipper shown for every status except 3 and 4, a
            // missing status included.
            if (homeResult?.bmCgStatus != 3) {
                if (homeResult?.bmCgStatus != 4) {
                    mViewModel.loadRollingInfo()
                    mDatabind.vfRollingInfo.visible()
                } else {
                    mDatabind.vfRollingInfo.gone()
                }
            } else {
                mDatabind.vfRollingInfo.gone()
            }

            //闯关剩余时间结束后的处理
            val remaining = homeResult?.cgingInfo?.remainingTime ?: 0
            // Example: the challenge timer has finished and the server now reports 0 seconds;
            // status 3 sets the flag and requests the challenge list, any other status goes
            // through handleChallengeStatus, which acts only for status 1.
            if (remaining <= 0 && cgEndPending) {
                cgEndPending = false
                if (homeResult?.bmCgStatus == 3) {
                    SpUtil.putBoolean(
                        "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG",
                        true
                    )
                    mViewModel.requestChallengeList()
                } else {
                    handleChallengeStatus()
                }
            }

            // These three values are in seconds; they are multiplied by 1000 when passed to the
            // timers.
            val lives = homeResult?.live?.lives
            val nextLiveTimeSec = homeResult?.live?.next_live_time
            val sjjsbSec = homeResult?.cgingInfo?.sjjsb_time

            mDatabind.includeHomeTopBar.apply {
                tvLives.text = "$lives"
                tvWithdrawalLimit.text = "¥${homeResult?.withdrawalLimit}"
                // A value of -1 shows the full-lives text; any other value, null included, goes
                // through TimeFormatter.
                tvNextLiveTime.text = if (nextLiveTimeSec == -1) {
                    "已满"
                } else {
                    TimeFormatter.format(nextLiveTimeSec?.toLong())
                }

                // Under other statuses llSjjsb keeps its previous visibility and sjjsbTime its
                // previous value.
                if (homeResult?.bmCgStatus == 2) {
                    llSjjsb.visibility =
                        if ((sjjsbSec ?: 0) > 0) View.VISIBLE else View.GONE
                    sjjsbTime = sjjsbSec ?: 0
                }
            }

            // Only a positive countdown starts the timer, for example 125 becomes 125000 ms with
            // the second argument true when sjjsb_time is positive; -1, 0 and null cancel it.
            if (nextLiveTimeSec != -1 && (nextLiveTimeSec ?: 0) > 0) {
                startNextLiveTimer((nextLiveTimeSec ?: 0) * 1000L, (sjjsbSec ?: 0) > 0)
            } else {
                cancelNextLiveTimer()
            }

            // cgadopt is a number of seconds; a positive value shows gpNoWithdraw and restarts the
            // adopt countdown, while 0 hides the group.
            val cgadopt = homeResult?.cgadopt ?: 0

            mDatabind.gpNoWithdraw.visibility =
                if (cgadopt > 0) View.VISIBLE else View.GONE

            if (cgadopt > 0) {
                startAdoptCountdown(cgadopt * 1000L)
            }

            //报名状态 1、3、4 显示开始按钮与提示文案
            if (homeResult?.bmCgStatus == 3 || homeResult?.bmCgStatus == 4 || homeResult?.bmCgStatus == 1) {
                // iv_start_up is found under the fragment root rather than through the binding,
                // and its top margin is set to 36dp for statuses 1, 3 and 4.
                val startUp = view?.findViewById<AppCompatImageView>(R.id.iv_start_up)
                val layoutParams = startUp?.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = DensityUtil.dp2px(36f)
                startUp?.layoutParams = layoutParams
                mDatabind.ivStart.setImageResource(R.mipmap.btn_start_up)
                mDatabind.includePassProgressBar.root.gone()
                mDatabind.tvNoticeInfo.visible()

            }
            when (homeResult?.bmCgStatus) {
                1 -> {
                    setThousandsTipVisible(true)
                    mDatabind.tvNoticeInfo.text = Html.fromHtml(
                        "报名闯关，最高可得<font color='#F0393A'>1000元</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }

                // Status 2 sets a 25dp bottom margin on the same image and swaps the notice text
                // for the progress panel.
                2 -> {// 闯关中
                    val startUp = view?.findViewById<AppCompatImageView>(R.id.iv_start_up)
                    val layoutParams = startUp?.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin = DensityUtil.dp2px(25f)
                    startUp?.layoutParams = layoutParams
                    setThousandsTipVisible(true)
                    mDatabind.ivStart.setImageResource(R.mipmap.btn_continue_pass)
                    mDatabind.includePassProgressBar.root.visible()
                    mDatabind.tvNoticeInfo.gone()
                    val info = homeResult?.cgingInfo
                    mDatabind.includePassProgressBar.apply {
                        progressBar.progress = info?.cgNum ?: 0
                        tvRemainingTime.text = Html.fromHtml(
                            "剩余时间:<font color='#F0393A'>${
                                TimeFormatter.format(
                                    info?.remainingTime?.toLong()
                                )
                            }</font>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        // Progress is shown out of a fixed 1000 levels, the same value the
                        // progress bar receives.
                        tvCgNum.text = "${info?.cgNum}/1000"
                        // Each successful result restarts the countdown from the server's
                        // remaining time (3600 s gives 3600000 ms), because startCgCountdown
                        // cancels the previous timer first.
                        if ((info?.remainingTime ?: 0) > 0) {
                            startCgCountdown((info?.remainingTime?.times(1000L)) ?: 0)
                        }
                        tvPassedCount.text = Html.fromHtml(
                            "已闯:<font color='#F0393A'>${info?.cgNum}关</font>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                }

                3 -> {

                    setThousandsTipVisible(false)
                    val drawRule = homeResult?.drawRule
                    // money defaults to "0"; for example "0.5" parses above zero and shows the
                    // levels-left and amount text, while "0" falls back to the routine_money text.
                    val money = drawRule?.money ?: "0"
                    mDatabind.tvNoticeInfo.text = if (money.toFloat() > 0) {
                        Html.fromHtml(
                            "再闯<font color='#F0393A'>${drawRule?.num}关，</font>可提现<font color='#F0393A'>${drawRule?.money}元</font>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(
                            "再赚<font color='#F0393A'>${drawRule?.routine_money}</font>元，即可提现",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                }

                // Status 4 always shows the routine_money text and hides the rotating tip.
                4 -> {

                    setThousandsTipVisible(false)
                    val drawRule = homeResult?.drawRule
                    mDatabind.tvNoticeInfo.text = Html.fromHtml(
                        "再赚<font color='#F0393A'>${drawRule?.routine_money}</font>元，即可提现",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
            }
        }
    }

    private fun onCgStatusUpdate(status: String?) {
        // Only the string "1" is acted on. The local status is set to 2 before the refresh, so the
        // start animation's listener, which reads homeResult, treats the user as already in a
        // challenge and opens AnswerQYActivity without checking lives.
        if (isLifecycleInvalid() || status != "1") return
        limitedDialog?.dismiss()
        homeResult?.bmCgStatus = 2
        mViewModel.requestHomeData()
        playStartAnim(mDatabind.includeHomeTopBar.ivEnergy)
    }

    private fun onSignInInfo(result: AnswerSignInBean.Result?) {
        if (isLifecycleInvalid() || result == null) return
        // No dialog appears when the whole sign-in run is finished or when the first entry marked
        // as today is already signed; a null daily_gold list still reaches showSignInDialog.
        if (result.signed_finish == true) return

        //当天签到是否领取完毕
        val todaySignIn =
            result.daily_gold?.filter { t -> t.is_today ?: false }
        if (todaySignIn?.isNotEmpty() == true) {
            if (todaySignIn[0].is_signed == 1) return
        }

        showSignInDialog(result.daily_gold)
    }

    private fun onSignInResult(result: SignInResultBean.Result?) {
        // An invalid lifecycle and a null result both show the failure toast.
        if (isLifecycleInvalid() || result == null) {
            ToastHelper.showToast("签到失败！")
            return
        }
        signInDialog?.dismiss()
        mViewModel.requestHomeData()
        // Scrolls to the top so the pulse animation anchored at flAnchor is on screen.
        mDatabind.svHome.smoothScrollTo(0, 0)
        showRedPulseAnim(mDatabind.flAnchor)
    }

    private fun onRollingResult(result: AnswerRollingBean.Result?) {
        if (isLifecycleInvalid() || result == null) return
        populateRolling(result)
    }

    /**
     * Each flipper page stacks two broadcast items; for example 5 items give 3 pages: (0,1), (2,3)
     * and (4). An empty list clears the flipper and leaves it stopped, while a null list gives
     * zero pages and still calls startFlipping.
     */
    private fun populateRolling(result: AnswerRollingBean.Result) {
        mDatabind.vfRollingInfo.removeAllViews()
        if (mDatabind.vfRollingInfo.isFlipping) {
            mDatabind.vfRollingInfo.stopFlipping()
        }
        if (result.broadcastList?.isEmpty() == true) return
        val dataList = result.broadcastList ?: emptyList()
        val total = dataList.size
        // Equivalent to rounding total / 2 up: 4 gives 2 and 5 gives 3.
        val itemCount = if (total % 2 == 1) (total / 2) + 1 else total / 2
        for (i in 0 until itemCount) {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.VERTICAL
            val rowParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            rowParams.topMargin = DensityUtil.dp2px(8f)
            val first = i * 2
            if (first < total) {
                row.addView(
                    ItemRollingInfoBinding.inflate(layoutInflater).apply {
                        item = result.broadcastList?.get(first)
                    }.root,
                    rowParams
                )
            }
            val second = first + 1
            if (second < total) {
                row.addView(
                    ItemRollingInfoBinding.inflate(layoutInflater).apply {
                        item = result.broadcastList?.get(second)
                    }.root,
                    rowParams
                )
            }
            mDatabind.vfRollingInfo.addView(row)
        }
        mDatabind.vfRollingInfo.startFlipping()
    }

    private fun onQyResult(result: AnswerQYResultBean.Result?) {
        if (isLifecycleInvalid() || result == null) return
        // Status 2 opens the result dialog in mode 0 and status 5 in mode 1; any other status is
        // ignored.
        when (result.bm_cg_status) {
            2 -> showQyResultDialog(0)
            5 -> showQyResultDialog(1)
        }
    }

    private fun onAlipayAuth(result: AlipayAuthBean.Result?) {
        // A null auth string is passed as an empty one; the first callback refreshes home data and
        // AnswerHomeNoopCallback is passed as the other.
        if (isLifecycleInvalid() || result == null || lifecycleActivity == null) return
        AliAuthHelper.startAuth(
            lifecycleActivity!!,
            result.auth_str.orEmpty(),
            { refreshHomeData() },
            AnswerHomeNoopCallback
        )
    }

    private fun onTakeLives(result: TakeLivesBean.Result?) {
        // dismiss() runs even when the result is null. On success, lives are updated immediately from
        // the response and then a full refresh follows.
        energyOverDialog?.dismiss()
        if (result != null) {
            mDatabind.includeHomeTopBar.tvLives.text = "${result.lives}"
            mViewModel.requestHomeData()
            startRewardAnim(mDatabind.flAnchor)
            ToastHelper.showToast("免费领能量成功")
        }
    }

    private fun onWithdrawResult(success: Boolean) {
        if (isLifecycleInvalid()) return
        // The withdraw dialog closes whatever the outcome; only success hides gpNoWithdraw.
        withdrawDialog?.dismiss()
        if (success) {
            ToastHelper.showToast(getString(R.string.apply_withdraw_success))
            mDatabind.gpNoWithdraw.gone()
        }
    }

    private fun onBindPhoneResult(success: Boolean) {
        if (success) {
            // Marking the phone as bound locally sends later withdraw taps in the result dialog
            // straight to the withdraw dialog, before the next home result arrives.
            homeResult?.bind_phone = true
            securityDialog?.dismiss()
            showWithdrawDialog()
        }
    }

    private fun onRefreshSignal(trigger: Boolean?) {
        // Only an explicit true triggers the challenge-list request and the home refresh.
        if (trigger == true) {
            mViewModel.requestChallengeList()
            refreshHomeData()
        }
    }

    /**
     * Called with true for statuses 1 and 2 and with false for 3 and 4; the tip's text view is
     * toggled either way.
     */
    private fun setThousandsTipVisible(visible: Boolean) {
        if (visible) {
            mDatabind.tvThousandsYuanTip.visible()
            // A paused animator still counts as running, so it is resumed instead.
            if (rotateAnimator?.isPaused == true) {
                rotateAnimator?.resume()
            } else if (rotateAnimator?.isRunning == false) {
                rotateAnimator?.start()
            }
        } else {
            mDatabind.tvThousandsYuanTip.gone()
            // Pausing rather than cancelling lets the next show resume the rotation where it
            // stopped.
            if (rotateAnimator?.isRunning == true) {
                rotateAnimator?.pause()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignInDialog(daily: List<AnswerSignInBean.Result.Daily_gold>?) {
        // The sign-in event is tracked each time, but the dialog keeps the daily list it was first
        // built with.
        if (lifecycleActivity == null) return
        EventTracker.instance().trackEvent(
            AppConfig.EVENT_CATEGORY,
            "cgpg_signmoneypopup_show"
        )
        if (signInDialog == null) {
            signInDialog = createPopupBuilder()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(40f))
                .asCustom(AnswerHomeSignInDialog(lifecycleActivity!!, mViewModel, daily))
        }
        signInDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRankDialog() {
        if (lifecycleActivity == null) return
        if (rankDialog == null) {
            rankDialog = createPopupBuilder()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(40f))
                .asCustom(RankDialog(lifecycleActivity!!, mViewModel))
        }
        rankDialog?.show()
    }

    /**
     * Built once with four callbacks: the start button sets the third-result flag and runs
     * onStartClick; the wallet button marks a refresh for the next resume; a claim refreshes data
     * and pulses only when receive is true; the last callback reloads reward tasks. Back press
     * does not dismiss it.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showGameTaskDialog() {
        if (lifecycleActivity == null) return
        if (gameTaskDialog == null) {
            gameTaskDialog = XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .dismissOnBackPressed(false)
                .hasShadowBg(true)
                .maxWidth(ScreenUtils.getScreenWidth(context))
                .asCustom(
                    GameTaskDialog(
                        lifecycleActivity!!,
                        mViewModel,
                        {
                            EventTracker.instance().trackEvent(
                                AppConfig.EVENT_CATEGORY,
                                "cgtasklist_cgbutton_click"
                            )
                            SpUtil.putBoolean(
                                "KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG",
                                true
                            )
                            onStartClick()
                        },
                        {
                            needsRefreshOnResume = true
                            BaseReplaceFragmentActivity.start(
                                UserWalletFragment(),
                                lifecycleActivity
                            )
                        },
                        { receive ->
                            refreshHomeData()
                            if (receive) {
                                showRedPulseAnim(mDatabind.flAnchor)
                            }
                        },
                        { mViewModel.loadRewardTasks() }
                    )
                )
        }
        gameTaskDialog?.show()
    }

    /**
     * Rebuilt on every call because needWatchVideo depends on the current live data; an existing
     * dialog is dismissed first if it is showing.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (lifecycleActivity == null) return
        energyOverDialog?.let {
            if (it.isShow) it.dismiss()
        }
        val live = homeResult?.live
        // 有免费体力且后台开启时无需看视频
        var needWatchVideo = true
        if (live != null) {
            // Both conditions must hold: for example free_power_num 2 with free_power_num_admin
            // "1" skips the video, while admin "0" still requires it.
            if ((live.free_power_num ?: 0) > 0 &&
                TextUtils.equals(live.free_power_num_admin, "1")
            ) {
                needWatchVideo = false
            }
        }
        energyOverDialog = createPopupBuilder()
            .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(40f))
            .asCustom(
                EnergyOverDialog(
                    lifecycleActivity!!,
                    needWatchVideo
                ) {
                    // With no free lives, they are taken once the reward video reports itself watched.
                    if (!needWatchVideo) mViewModel.requestEnergy()
                    else PageRouter.showRewardVideo(lifecycleActivity!!, 10010, onVideoComplete = { mViewModel.requestEnergy() }, onVideoClose = {})
                }
            )
        energyOverDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showQyResultDialog(status: Int) {
        if (lifecycleActivity == null) return
        resultDialog?.let {
            if (it.isShow) it.dismiss()
        }
        resultDialog = createPopupBuilder()
            .asCustom(
                AnswerResultDialog(
                    lifecycleActivity!!,
                    status,
                    mViewModel.qyResultLiveData.value,
                    { action ->
                        when (action) {
                            0 -> mViewModel.startChallenge()
                            1 -> {
                                EventTracker.instance().trackEvent(
                                    AppConfig.EVENT_CATEGORY,
                                    "qytxpopup_click"
                                )
                                // Only an explicit false routes to phone verification; a null
                                // bind_phone goes to the withdraw dialog.
                                if (homeResult?.bind_phone == false) {
                                    showSecurityDialog()
                                } else {
                                    showWithdrawDialog()
                                }
                            }
                        }
                    },
                    {
                        // Runs the reward-task load deferred in updateHomeUi; onClose of the
                        // limited dialog does the same, and whichever closes first clears the
                        // flag.
                        if (needsResultRefresh) {
                            mViewModel.loadRewardTasks()
                            needsResultRefresh = false
                        }
                    }
                )
            )
        resultDialog?.show()
    }

    /**
     * Set only by the first successful home result when status handling takes over; both dialog
     * close paths read and clear it.
     */
    private var needsResultRefresh = false

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityDialog() {
        if (lifecycleActivity == null) return
        // Cached after first creation; it opens the soft keyboard and moves up above it, capped at
        // screen height.
        if (securityDialog == null) {
            securityDialog = createPopupBuilder()
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .maxHeight(ScreenUtils.getScreenHeight(lifecycleActivity))
                .asCustom(SecurityVerificationDialog(lifecycleActivity!!, mViewModel))
        }
        securityDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawDialog() {
        if (lifecycleActivity == null) return
        if (withdrawDialog == null) {
            withdrawDialog = createPopupBuilder()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(40f))
                .asCustom(SelectWithdrawWayDialog(lifecycleActivity!!, mViewModel))
        }
        withdrawDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedDialog() {
        if (lifecycleActivity == null) return
        // Recreated on every call, so listeners always read the current homeResult;
        // onCgStatusUpdate and setUserVisibleHint dismiss it.
        limitedDialog = createPopupBuilder()
            .maxWidth(ScreenUtils.getScreenWidth(context))
            .asCustom(
                LimitedActivityDialog(
                    lifecycleActivity!!,
                    object : LimitedActivityDialog.Listener {
                        override fun onConfirm() {
                            EventTracker.instance().trackEvent(
                                AppConfig.EVENT_CATEGORY,
                                "cgpg_qycgpopup_click"
                            )
                            mViewModel.startChallenge()
                        }

                        override fun onRule() {
                            //点击活动规则-打开详情页
                            val link = homeResult?.ctivity_rules_link
                            // An empty or null rules link shows a toast instead of opening
                            // WebActivity.
                            if (!TextUtils.isEmpty(link)) {
                                val intent = Intent(context, WebActivity::class.java)
                                intent.putExtras(
                                    bundleOf(
                                        "web_url" to link,
                                        "web_titlebar_bg_is_alpha" to true
                                    )
                                )
                                lifecycleActivity?.startActivity(intent)
                            } else {
                                ToastHelper.showToast("暂无链接")
                            }
                        }

                        override fun onClose() {
                            if (needsResultRefresh) {
                                mViewModel.loadRewardTasks()
                                needsResultRefresh = false
                            }
                        }
                    }
                )
            )
        limitedDialog?.show()
    }

    private fun startCgCountdown(duration: Long) {
        cancelCgTimer()
        // On finish AnswerHomeNoticeTimer sets cgEndPending before refreshing, so the next result
        // runs the challenge-end handling.
        cgCountdownTimer = AnswerHomeNoticeTimer(duration, this).apply { start() }
    }

    /**
     * The timer reference is kept after cancel, and starting a new countdown cancels the old one
     * first, so at most one timer per field runs.
     */
    internal fun cancelCgTimer() {
        cgCountdownTimer?.cancel()
    }

    /**
     * shown comes from sjjsb_time being positive in the same result and is passed through to
     * AnswerHomeLiveTimer unchanged.
     */
    private fun startNextLiveTimer(duration: Long, shown: Boolean) {
        cancelNextLiveTimer()
        nextLiveTime = duration
        nextLiveTimer = AnswerHomeLiveTimer(duration, this, shown).apply { start() }
    }

    internal fun cancelNextLiveTimer() {
        nextLiveTimer?.cancel()
    }

    private fun startAdoptCountdown(duration: Long) {
        cancelAdoptTimer()
        // Once cgadopt seconds have passed (30 -> 30000 ms), home data is refreshed.
        adoptTimer = AnswerHomeWithdrawTimer(duration, this).apply { start() }
    }

    internal fun cancelAdoptTimer() {
        adoptTimer?.cancel()
    }

    /**
     * 报名状态为 1 时处理闯关入口
     * @return true: 已处理，调用方无需后续操作
     */
    private fun handleChallengeStatus(): Boolean {
        val status = homeResult?.bmCgStatus ?: 0
        if (homeResult == null || status != 1) return false

        // A positive bm_count requests the challenge list; otherwise the limited-activity dialog
        // opens, and true is returned in both cases.
        if ((homeResult?.bm_count ?: 0) > 0) {
            mViewModel.requestChallengeList()
        } else {
            EventTracker.instance().trackEvent(
                AppConfig.EVENT_CATEGORY,
                "cgpg_qycgpopup_show"
            )
            showLimitedDialog()
        }
        return true
    }

    /**
     * Built once with the view passed on the first call as target; later calls reuse it and only
     * restart it. The navigation happens in onStart, which stops the animation at once.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun playStartAnim(view: View?) {
        if (!ClickGuard.check("start_anim") || view == null || lifecycleActivity == null) return
        if (startAnimManager == null) {
            startAnimManager = AnimManager.Builder()
                .activity(lifecycleActivity!!)
                .duration(600)
                .module(AnimManager.AnimModule.SMALL)
                .target(view)
                .container(mDatabind.flAnimContainer)
                .listener(object : AnimManager.Listener {
                    override fun onStart(manager: AnimManager) {
                        startAnimManager?.stop()
                        val challengeMode = homeResult?.bmCgStatus == 2
                        // Outside status 2, zero lives block navigation: with no video claims left
                        // (video_day_num ≤ 0) a toast appears, otherwise the energy dialog opens.
                        if (!challengeMode) {
                            val lives = homeResult?.live?.lives ?: 0
                            if (lives <= 0) {
                                if ((homeResult?.live?.video_day_num ?: 0) <= 0) {
                                    ToastHelper.showToast("可领取的体力值已领取完毕！")
                                } else {
                                    showEnergyOverDialog()
                                }
                                return
                            }
                        }

                        // Set before navigating, so the next resume reloads home data.
                        needsRefreshOnResume = true
                        val challenge = homeResult?.bmCgStatus == 2
                        if (challenge) {
                            EventTracker.instance().trackEvent(
                                AppConfig.EVENT_CATEGORY,
                                "cgpg_qycganswer_ready"
                            )
                        }

                        // Status 2 opens AnswerQYActivity; every other status, null included,
                        // opens AnswerIdiomNewFragment in a replace-fragment activity.
                        if (!challenge) {
                            BaseReplaceFragmentActivity.start(
                                AnswerIdiomNewFragment(),
                                lifecycleActivity
                            )
                        } else {
                            startActivity(Intent(lifecycleActivity, AnswerQYActivity::class.java))
                        }
                    }

                    override fun onEnd(manager: AnimManager) {}
                })
                .imageUrl("animImgUrl")
                .build()
        }
        startAnimManager?.start()
    }

    /**
     * Pulses five times, at 0, 100, 200, 300 and 400 ms; each start posts a StopAnimsAfterDelay
     * wrapping this fragment 2000 ms later. ClickStatHelper.stop receives its current playing
     * state first.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showRedPulseAnim(view: View?) {
        if (isLifecycleInvalid() || view == null || lifecycleActivity == null) return
        ClickStatHelper.stop(ClickStatHelper.isPlaying())
        if (redPulseAnimManager == null) {
            redPulseAnimManager = AnimManager.Builder()
                .activity(lifecycleActivity!!)
                .module(AnimManager.AnimModule.SMALL)
                .target(view)
                .container(mDatabind.includeHomeTopBar.ivRedPacket)
                .listener(object : AnimManager.Listener {
                    override fun onStart(manager: AnimManager) {
                        HandlerUtils.postDelayed(StopAnimsAfterDelay(this@AnswerHomeFragment), 2000L)
                    }

                    override fun onEnd(manager: AnimManager) {}
                })
                .imageUrl("red")
                .duration(1000)
                .build()
        }
        playRedPulse()
        schedulePulse(100L)
        schedulePulse(200L)
        schedulePulse(300L)
        schedulePulse(400L)
    }

    /**
     * The posted call goes through playRedPulse, which checks the lifecycle again because the view
     * may be gone by the time it fires.
     */
    private fun schedulePulse(delay: Long) {
        HandlerUtils.postDelayed({ playRedPulse() }, delay)
    }

    private fun playRedPulse() {
        if (isLifecycleInvalid()) return
        redPulseAnimManager?.start()
    }

    private fun playRewardAnim() {
        if (isLifecycleInvalid()) return
        rewardAnimManager?.start()
    }

    /**
     * Same five-step pattern as the red pulse, but the container is the energy icon, and
     * StopAnimsAfterDelayAlt is posted 2000 ms after each start.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun startRewardAnim(anchor: View?) {
        if (isLifecycleInvalid() || anchor == null || lifecycleActivity == null) return
        if (rewardAnimManager == null) {
            rewardAnimManager = AnimManager.Builder()
                .activity(lifecycleActivity!!)
                .module(AnimManager.AnimModule.SMALL)
                .target(anchor)
                .container(mDatabind.includeHomeTopBar.ivEnergy)
                .listener(object : AnimManager.Listener {
                    override fun onStart(manager: AnimManager) {
                        HandlerUtils.postDelayed(StopAnimsAfterDelayAlt(this@AnswerHomeFragment), 2000L)
                    }

                    override fun onEnd(manager: AnimManager) {}
                })
                .imageUrl("")
                .duration(1000)
                .build()
        }
        playRewardAnim()
        HandlerUtils.postDelayed({ playRewardAnim() }, 100L)
        HandlerUtils.postDelayed({ playRewardAnim() }, 200L)
        HandlerUtils.postDelayed({ playRewardAnim() }, 300L)
        HandlerUtils.postDelayed({ playRewardAnim() }, 400L)
    }

    private fun initClickEvents() {
        mDatabind.includeHomeTopBar.ivSwitchBg.onClick {
            // The stored music flag is inverted, saved and then applied to the icon and to
            // ClickStatHelper.
            val open = !SpUtil.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            SpUtil.putBoolean("KEY_OPEN_ANSWER_MUSIC", open)
            updateMusicIcon(open)
        }

        mDatabind.includeHomeTopBar.stvRule.onClick {
            val link = homeResult?.ctivity_rules_link
            if (!TextUtils.isEmpty(link)) {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "web_url" to link,
                        "web_title" to "闯关活动规则"
                    )
                )
                startActivity(intent)
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }

        // Start clicks go through AnswerHomeStartClickListener wrapping this fragment, not
        // directly to onStartClick.
        mDatabind.ivStart.setOnClickListener(AnswerHomeStartClickListener(this))

        mDatabind.srlRefresh.setOnRefreshListener {
            // If no response has cleared the spinner within 4000 ms, onRefreshTimeout stops it;
            // onHomeResult clears it sooner when data arrives.
            mDatabind.root.postDelayed({ onRefreshTimeout() }, 4000)
            mViewModel.requestHomeData()
        }

        mDatabind.includeHomeTopBar.toTxIv.onClick {
            needsRefreshOnResume = true
            EventTracker.instance().trackEvent(
                AppConfig.EVENT_CATEGORY,
                "cgpg_cashenter_click"
            )
            BaseReplaceFragmentActivity.start(UserWalletFragment(), lifecycleActivity)
        }

        mDatabind.lavUnWithdraw.onClick {
            EventTracker.instance().trackEvent(
                AppConfig.EVENT_CATEGORY,
                "qytxpopup_show"
            )
            showQyResultDialog(0)
        }

        mDatabind.lavTask.onClick {
            // The task guide is hidden and the preference written only on the first tap ever;
            // later taps skip straight to tracking and the dialog.
            if (!SpUtil.getBoolean("KEY_ANSWER_TASK_GUIDE", false)) {
                SpUtil.putBoolean("KEY_ANSWER_TASK_GUIDE", true)
                mDatabind.lavTaskLookup.gone()
            }
            EventTracker.instance().trackEvent(
                AppConfig.EVENT_CATEGORY,
                "cgpg_task_click"
            )
            showGameTaskDialog()
        }
    }

    private fun onRefreshTimeout() {
        // The delayed call can fire after the view is destroyed, hence the lifecycle check.
        if (isLifecycleInvalid()) return
        mDatabind.srlRefresh.isRefreshing = false
    }

    internal fun refreshHomeData() {
        mViewModel.requestHomeData()
    }

    /**
     * Stops all three animation managers, skipping those never built.
     */
    internal fun stopAllAnims() {
        if (isLifecycleInvalid()) return
        redPulseAnimManager?.stop()
        startAnimManager?.stop()
        rewardAnimManager?.stop()
    }

    /**
     * Plays or pauses ClickStatHelper along with the icon, so the icon and the playback state
     * change together.
     */
    private fun updateMusicIcon(open: Boolean) {
        if (open) {
            ClickStatHelper.play()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_open_vioce)
        } else {
            ClickStatHelper.pause()
            mDatabind.includeHomeTopBar.ivMusic.setImageResource(R.mipmap.icon_close_vioce)
        }
    }

    private fun applyStatusBarPadding() {
        // The status bar is made transparent and flStatusBar is padded by its height so content
        // sits below it.
        StatusBarUtil.setTransparent(lifecycleActivity)
        ViewPaddingUtils.applyTop(
            mDatabind.flStatusBar,
            StatusBarUtil.getStatusBarHeight(lifecycleActivity)
        )
    }

    private fun initRotateAnimator() {
        rotateAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.repeat_infinite_rotate_y_10_dp
        ).apply {
            // The tip view is the animator's target; the animator is only started later, by
            // setThousandsTipVisible(true).
            setTarget(mDatabind.tvThousandsYuanTip)
        }
    }
}
