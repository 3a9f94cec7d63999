/*
 * Drives the home screen of the answer challenge: it loads home and status data through
 * AnswerWinHomeViewModel, shows the challenge state and a grid of withdrawal tiers, and runs a
 * multi-step withdrawal flow. Replies come back through the LiveData observers set up in
 * createObserver and through EventBus subscribers. Their handlers mostly update homeBean or
 * selectedWithdraw, then call loadData or startWithdraw again. A withdrawal passes through account
 * binding, phone verification, a reward ad and a captcha. Each of these gates is cleared by a
 * callback that changes a field on selectedWithdraw and calls startWithdraw again. Visibility is
 * tracked through setUserVisibleHint and onResume, so data loads once on first visibility, while
 * onCreateView resets the per-view flags whenever the view is rebuilt.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerWinHomeBinding
import com.garrilix.answer.databinding.ItemWithdrawInfoBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerResultDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.FinalPassFailDialog
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSecurityVerificationDialog
import com.garrilix.answer.mvvm.ui.dialog.PassSelectWithdrawWayDialog
import com.garrilix.answer.mvvm.ui.dialog.PayBindDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerWinHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.common.auth.yidun.YiDunAuthManager
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.qcjb.AlipayAuthBean
import com.garrilix.common.bean.qcjb.AnswerQYResultBean
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.bean.qcjb.WithdrawResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.TabBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import com.garrilix.common.bean.xyjb.WithdrawInfoBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.ResultEvent
import com.garrilix.common.event.TabSwitchEvent
import com.garrilix.common.event.WatchVideoEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.OnReloadListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ali.AliAuthHelper
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.base.lifecycleActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdConfig
import unnamed.AdLoadCallback
import unnamed.AlipayBindListener
import unnamed.AlipayBindPresenter
import unnamed.ClickGuard
import unnamed.ClickStatHelper
import unnamed.DensityUtil
import unnamed.EventTracker
import unnamed.LogUtil
import unnamed.PopupUtil
import unnamed.ReportHelper
import unnamed.RewardCallback
import unnamed.RewardAdRequest
import unnamed.RouterUtil
import unnamed.ScreenUtils
import unnamed.SpUtil
import unnamed.StatusBarUtil
import unnamed.TimeFormatter
import unnamed.ViewUtil
import unnamed.WechatBindListener
import unnamed.WechatBindPresenter
import unnamed.onClick

/**
 * Implements OnReloadListener through onReload, plus the two bind-listener interfaces; their
 * success callbacks resume startWithdraw once an account is linked.
 */
class AnswerWinHomeFragment : BaseVmDbFragment<AnswerWinHomeViewModel, FramentAnswerWinHomeBinding>(), OnReloadListener, WechatBindListener, AlipayBindListener {

    /**
     * Built lazily through PassWithdrawAdapterFactory on first access. initEvents touches it
     * before initRecyclerView attaches it to rvPass.
     */
    private val passWithdrawAdapter: PassWithdrawAdapter by lazy(PassWithdrawAdapterFactory)
    /**
     * Simple class name, used as a log tag and as the position key for a message-auth round trip:
     * navigateMessageAuth sends it, and onUserVerityEvent only reacts when an event carries it
     * back.
     */
    private val pageTag: String = AnswerWinHomeFragment::class.java.simpleName
    /**
     * Stays true until the first onResume finishes. It separates that first resume, which loads
     * through initOnVisible, from later resumes, which only restart playback and flipping.
     * onCreateView sets it back to true for each new view.
     */
    private var firstLaunch = true
    /**
     * Makes the ClickStatHelper.play() call in updateHomeUi run once, on the first response that
     * carries home data.
     */
    private var firstStatusLoad = true
    /**
     * Latest home payload. It is null until the first reply and is replaced, possibly with null,
     * on every home result. Most checks read null as not loaded and either skip playback or fall
     * back to defaults.
     */
    private var homeBean: AnswerWinHomeBean? = null
    private var selectWayDialog: BasePopupView? = null
    private var securityDialog: BasePopupView? = null
    private var payBindDialog: BasePopupView? = null
    private var energyOverDialog: BasePopupView? = null
    private var rewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var pendingRefresh = false
    private var selectedWithdraw: WithdrawInfoBean.WithdrawList? = null
    /**
     * Step sent to requestWithdraw. Each tile tap resets it to 1, and onWithdrawResult moves it to
     * 2 after the first reply, so one selected tile goes through two requests.
     */
    private var withdrawStep: Int? = 1
    /**
     * Raised when a reward video succeeds. The next home result whose remaining time is zero or
     * missing uses it up and schedules one delayed refresh.
     */
    internal var waitingCgResult = false
    /**
     * Raised when a challenge result arrives while the page is hidden. setUserVisibleHint replays
     * the stored LiveData value when the page becomes visible.
     */
    private var pendingResultDialog = false
    internal var wechatAuthHelper: WechatBindPresenter? = null
    private var alipayBindPresenter: AlipayBindPresenter? = null
    private var countDownTimer: CountDownTimer? = null
    private var resultDialog: BasePopupView? = null
    private var finalFailDialog: BasePopupView? = null
    /**
     * Makes initOnVisible load data only once per view; onCreateView resets it.
     */
    private var initialLoaded = false
    /**
     * True only while a sign-up started from the answer button is in flight. This lets
     * onBmStatusResult go straight into startAnswer instead of only reloading.
     */
    private var awaitingBmResult = false
    /**
     * Stays -1 until startWithdraw picks 1 or 2 from txfs, the amount and the bound accounts. It
     * is sent as a string to requestWithdraw and reused when a failed Alipay bind reopens the bind
     * dialog.
     */
    private var withdrawChannel: Int = -1
    /**
     * onAlipayBindSuccess replaces it with ClickStatHelper.currentTime() minus its current value
     * and reports the difference.
     */
    internal var alipayBindTime: Long = 0L
    /**
     * Created on the first captcha run and reused for later runs.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Set on the first drag of rvPass, so updateScrollTip keeps the hint hidden for the rest of
     * this view's life.
     */
    private var scrollTipDismissed = false

    override fun layoutId(): Int {
        return R.layout.frament_answer_win_home
    }

    /**
     * initEvents wires the adapter's click listeners before initRecyclerView attaches the adapter.
     * showPassExpireText(0) fills tvPassTip before any data arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        initStatusBar()
        initEvents()
        initAnimations()
        // The isRegistered check stops a repeated initView from registering twice; onDestroyView
        // removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This fragment is passed as the listener for the bind callbacks it implements further
        // down.
        wechatAuthHelper = WechatBindPresenter(lifecycleActivity, this)
        alipayBindPresenter = AlipayBindPresenter(lifecycleActivity, this)
        initYiDunAuth()
        // Pull-to-refresh starts disabled. The listener set in initEvents still limits any refresh
        // indicator to 4 seconds.
        mDatabind.swipeRefresh.setEnabledRefresh(false)
        initRecyclerView()
        showPassExpireText(0)
        // Placeholder description until updateHomeUi overwrites it according to bmCgStatus.
        mDatabind.tvPassDesc.text = Html.fromHtml("再过<font color='#F54322'>1000</font>关，即可赢取<font color='#F54322'>1000</font>元现金", 0)
    }

    override fun initData() {
        mDatabind.setProxy(this)
    }

    /**
     * Each ViewModel LiveData maps to one handler below. Several of these handlers continue a flow
     * by calling loadData or startWithdraw.
     */
    override fun createObserver() {
        mViewModel.homeLiveData.observe(this) { onHomeDataResult(it) }
        mViewModel.withdrawInfoLiveData.observe(this) { onWithdrawInfoResult(it) }
        mViewModel.bmStatusLiveData.observe(this) { onBmStatusResult(it) }
        mViewModel.takeLivesLiveData.observe(this) { onTakeLivesResult(it) }
        mViewModel.challengeResultLiveData.observe(this) { onQyResult(it) }
        mViewModel.bindPhoneLiveData.observe(this) { onBindPhoneResult(it) }
        mViewModel.alipayAuthLiveData.observe(this) { onAlipayAuthResult(it) }
        mViewModel.phoneVerifyLiveData.observe(this) { onPhoneVerifyResult(it) }
        mViewModel.yiDunVerifyLiveData.observe(this) { onYiDunVerifyResult(it) }
        mViewModel.captchaErrorLiveData.observe(this) { onCaptchaVerifyError(it) }
        mViewModel.withdrawLiveData.observe(this) { onWithdrawResult(it) }
        mViewModel.applyWithdrawLiveData.observe(this) { onApplyWithdrawResult(it) }
        mViewModel.finalFailLiveData.observe(this) { onFinalPassFailResult(it) }

        // The reward-video outcome comes from the app-wide view model, not this page's own; a true
        // value reaches onVideoRewardResult.
        appViewModel.videoRewardEvent.observeInFragment(this) { onVideoRewardResult(it) }
    }

    /**
     * 初始化沉浸式
     */
    private fun initStatusBar() {
        StatusBarUtil.setTransparent(lifecycleActivity)
        ViewUtil.setHeight(mDatabind.flStatusBar, StatusBarUtil.getStatusBarHeight(lifecycleActivity))
    }

    /**
     * Three independent parts. Later resumes while visible restart playback and the rolling
     * ticker. The first visible resume triggers the initial load. A refresh requested by
     * startAnswer runs once on the next resume.
     */
    override fun onResume() {
        super.onResume()
        if (!firstLaunch && userVisibleHint) {
            if (homeBean != null) {
                ClickStatHelper.play()
            }
            if (!mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.startFlipping()
            }
        }
        if (userVisibleHint && firstLaunch) {
            initOnVisible()
        }
        // Cleared only after both checks above, so the first resume never takes the later-resume
        // branch.
        if (firstLaunch) {
            firstLaunch = false
        }
        // Cleared after loadData so a pending refresh fires only once.
        if (pendingRefresh) {
            loadData()
            pendingRefresh = false
        }
    }

    /**
     * Pauses only when home data exists, matching the play calls, which are also gated on
     * homeBean.
     */
    override fun onPause() {
        super.onPause()
        if (homeBean != null) {
            ClickStatHelper.pause()
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initEvents() {
        // The delayed stopRefresh is a 4-second fallback; onHomeDataResult normally clears the
        // indicator when the reply arrives.
        mDatabind.swipeRefresh.setOnRefreshListener {
            mDatabind.root.postDelayed({ stopRefresh() }, 4000)
            loadData()
        }
        // Flips the stored preference (default true) and applies it at once. setUserVisibleHint
        // reads the same key again when the page returns.
        mDatabind.sclMusicSwitch.onClick {
            val enabled = !SpUtil.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            SpUtil.putBoolean("KEY_OPEN_ANSWER_MUSIC", enabled)
            updateMusicSwitch(enabled)
        }

        // Only SCROLL_STATE_DRAGGING counts, so scrolling done by code leaves the hint alone.
        mDatabind.rvPass.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrollTipDismissed = true
                    mDatabind.stvScrollTip.gone()
                }
            }
        })


        // 设置ITEM的点击监听
        passWithdrawAdapter.addChildClickViewIds(R.id.scl_immediately_withdraw)
        // Only the withdraw button is registered as a child-click id, so the when has one branch.
        // ClickGuard.check with "withdraw" drops rapid repeat taps.
        passWithdrawAdapter.setOnItemChildClickListener { _, view, position ->
            val item = passWithdrawAdapter.getItem(position)
            when (view.id) {
                R.id.scl_immediately_withdraw -> {
                    if (!ClickGuard.check("withdraw")) {
                        return@setOnItemChildClickListener
                    }
                    // 立即提现
                    val lastCount = SpUtil.getInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", 0) + 1
                    // lastCount is the stored count plus one: the first tap reports "1", the
                    // second "2", and every later tap the third bucket. The new count is saved
                    // after tracking.
                    EventTracker.track(
                        AppConfig.instance,
                        "1000yuan-homepage",
                        "count-cashout-click",
                        if (lastCount == 1) "1" else if (lastCount == 2) "2" else "3次及以上"
                    )
                    SpUtil.putInt("KEY_CLICK_WIN_IMMEDIATELY_WITHDRAW_COUNT", lastCount)
                    // Selecting a tile restarts the flow at step 1, even if an earlier withdrawal
                    // stopped at step 2.
                    selectedWithdraw = item
                    withdrawStep = 1
                    startWithdraw()
                }
            }
        }

        // Opens the rules page in WebActivity only when the link is non-empty; otherwise shows a
        // toast.
        mDatabind.stvRule.onClick {
            val rulesUrl = homeBean?.ctivity_rules_link
            if (!TextUtils.isEmpty(rulesUrl)) {
                // 活动规则
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "web_url" to rulesUrl,
                        "web_title" to "闯关活动规则"
                    )
                )
                lifecycleActivity?.startActivity(intent)
            } else {
                ToastHelper.showToast("暂无链接")
            }
        }

        // Same counting scheme as the withdraw button, under a separate key. checkSignUp returns
        // false while bmCgStatus is 1; in that case sign-up or a refresh starts instead, and the
        // answer screen is not opened.
        mDatabind.clGoAnswer.onClick {
            if (!ClickGuard.check("start")) {
                return@onClick
            }
            val lastCount = SpUtil.getInt("KEY_CLICK_WIN_PASS_COUNT", 0) + 1
            EventTracker.track(
                AppConfig.instance,
                "1000yuan-homepage",
                "count-play-click",
                if (lastCount == 1) "1" else if (lastCount == 2) "2" else "3次及以上"
            )
            SpUtil.putInt("KEY_CLICK_WIN_PASS_COUNT", lastCount)
            if (checkSignUp()) {
                startAnswer()
            }
        }
    }

    /**
     * 初始化动画
     */
    private fun initAnimations() {
        // Set the animation to the answer button
        val scaleAnimation = AnimationUtils.loadAnimation(lifecycleActivity, R.anim.btn_scale_anim)
        mDatabind.clGoAnswer.animation = scaleAnimation

        // Load the shake animation and cast it as ObjectAnimator
        val shakeAnimator = AnimatorInflater.loadAnimator(context, R.animator.anim_infinite_shake) as ObjectAnimator
        // Each run plays the shake six times, one pass plus 5 repeats, before onAnimationEnd
        // fires.
        shakeAnimator.repeatCount = 5
        shakeAnimator.target = mDatabind.ivAnswerBtn // Set the animation target

        // Restart the animation 1 second after it ends
        shakeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // After every end, AnswerWinAnimatorStarter is posted 1000 ms later with the same
                // animator. The gap between bursts comes from this delay, not from repeatCount.
                mDatabind.ivAnswerBtn.postDelayed(AnswerWinAnimatorStarter(shakeAnimator), 1000)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        shakeAnimator.start() // Start the animation
    }

    /**
     * Reports the page-show event at most once per user type. Each branch writes its own
     * preference flag after tracking, so a new user and, later, an old user can each be reported
     * once. Nothing is sent while userData is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userData = AdConfig.config.userData
        if (userData != null && !userData.isOld && !SpUtil.getBoolean(
                "KEY_IS_REPORT_NEW_USER_ENTER_WIN",
                false
            )
        ) {
            EventTracker.track(
                AppConfig.instance,
                "1000yuanpage-show",
                "1000yuan-homepage",
                "新用户"
            )
            SpUtil.putBoolean("KEY_IS_REPORT_NEW_USER_ENTER_WIN", true)
        } else if (userData != null && userData.isOld && !SpUtil.getBoolean(
                "KEY_IS_REPORT_OLD_USER_ENTER_WIN",
                false
            )
        ) {
            EventTracker.track(
                AppConfig.instance,
                "1000yuanpage-show",
                "1000yuan-homepage",
                "老用户"
            )
            SpUtil.putBoolean("KEY_IS_REPORT_OLD_USER_ENTER_WIN", true)
        }
    }

    /**
     * Visibility also arrives through the user-visible hint. A challenge result stored while
     * hidden is replayed here. Later visibility reapplies the music switch, checks sign-up again
     * once home data exists, and runs initOnVisible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (pendingResultDialog) {
                pendingResultDialog = false
                // Reads the current LiveData value, so the dialog shows the latest result rather
                // than the one that raised the flag.
                handleQyResult(mViewModel.challengeResultLiveData.value)
            }
            StatusBarUtil.setLightStatusBar(lifecycleActivity)
        }

        // firstLaunch is still true before the first onResume, so early hint changes take the
        // pause branch and onResume performs the initial load.
        if (!firstLaunch && isVisibleToUser) {
            updateMusicSwitch(SpUtil.getBoolean("KEY_OPEN_ANSWER_MUSIC", true))
            if (homeBean != null) {
                checkSignUp()
            }
            initOnVisible()
        } else {
            ClickStatHelper.pause()
        }
    }

    /**
     * 当前Fragment对用户可见时的初始化
     */
    private fun initOnVisible() {
        // initialLoaded stops repeated visibility changes from reloading. Later reloads go through
        // pendingRefresh, refreshDelayed or direct loadData calls.
        if (!initialLoaded) {
            loadData()
            initialLoaded = true
        }
        if (homeBean != null) {
            ClickStatHelper.play()
        }
    }

    /**
     * 初始化滚动信息
     */
    private fun showRollingInfo(lbList: List<WithdrawInfoBean.Lb_list>?) {
        // Receives lb_list from the withdraw-info reply; a null list and an empty list both hide
        // the flipper.
        if (lbList.isNullOrEmpty()) {
            // 隐藏视图并停止滚动
            mDatabind.vfRollingInfo.removeAllViews()
            if (mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.stopFlipping()
            }
            mDatabind.vfRollingInfo.gone()
        } else {
            // 显示视图并开始滚动
            mDatabind.vfRollingInfo.visible()

            // Old children are removed and flipping is stopped before rebuilding, so the flipper
            // never mixes entries from two replies.
            mDatabind.vfRollingInfo.removeAllViews()
            if (mDatabind.vfRollingInfo.isFlipping) {
                mDatabind.vfRollingInfo.stopFlipping()
            }

            for (index in lbList.indices) {
                // Each entry gets its own inflated ItemWithdrawInfoBinding, bound through its item
                // variable, and becomes one page of the flipper.
                val binding = ItemWithdrawInfoBinding.inflate(layoutInflater)
                binding.item = lbList[index]
                mDatabind.vfRollingInfo.addView(binding.root)
            }
            mDatabind.vfRollingInfo.startFlipping()
        }
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        mDatabind.rvPass.run {
            // Six spans apply only until the first withdraw-info reply; showWithdrawInfo then sets
            // the span count from the tiers' place values.
            layoutManager = GridLayoutManager(context, 6)
            adapter = this@AnswerWinHomeFragment.passWithdrawAdapter
        }
    }

    /**
     * 初始化易盾数据
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        // Returns quietly when there is no activity. onPhoneVerifyResult repeats the same init
        // after a failed phone check.
        if (lifecycleActivity == null) {
            return
        }
        YiDunAuthManager.getInstance().initAuth(lifecycleActivity!!, AnswerWinAuthFailedCallback(this))
    }

    /**
     * 订阅微信事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent?) {
        // Ignored when the lifecycle is invalid or the code is empty. Only events posted for
        // WITHDRAW_BIND_WX are handled, so WeChat codes sent for other positions pass through.
        if (!isLifecycleInvalid() && event != null) {
            if (TextUtils.isEmpty(event.code)) {
                return
            }
            if (event.position == AdPosition.WITHDRAW_BIND_WX.toString()) {
                // 微信绑定
                wechatAuthHelper?.bindWechat(event.code)
            }
        }
    }

    /**
     * 订阅验证码事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (!isLifecycleInvalid() && event != null) {
            // Matches the pageTag sent by navigateMessageAuth. Clearing is_verify_phone lifts the
            // phone gate in startWithdraw, which runs again 300 ms later; view?. drops that retry
            // if the view is gone.
            if (event.position == pageTag) {
                // 验证码认证
                selectedWithdraw?.is_verify_phone = 0
                view?.postDelayed({
                    startWithdraw()
                }, 300)
            }
        }
    }

    /**
     * 订阅视频奖励
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: WatchVideoEvent?) {
        if (isLifecycleInvalid()) {
            return
        }
        // Clearing jlsp_num removes the ad gate. The ad is only ever launched once withdrawStep is
        // 2, so startWithdraw called here sends the step-2 request.
        if (event?.position == AdPosition.WITHDRAW_REWARD_VIDEO) {
            // 观看视频领取奖励
            selectedWithdraw?.jlsp_num = 0
            startWithdraw()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultEvent(event: ResultEvent) {
        // A new AnswerWinResultObserver is built for each event and invoked with it.
        AnswerWinResultObserver(this)(event)
    }

    /**
     * A fragment can outlive its view, so every per-view flag is reset here before the base class
     * inflates. homeBean, selectedWithdraw and the cached dialogs are not reset.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pendingRefresh = false
        scrollTipDismissed = false
        awaitingBmResult = false
        initialLoaded = false
        firstLaunch = true
        firstStatusLoad = true
        waitingCgResult = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * EventBus unregistration pairs with the registration in initView; the countdown is cancelled
     * along with the view.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        ReportHelper.release()
        stopCountDown()
        super.onDestroyView()
    }

    /**
     * Checks the lifecycle because it runs from a 4-second postDelayed that can fire after the
     * view is gone.
     */
    private fun stopRefresh() {
        if (isLifecycleInvalid()) {
            return
        }
        mDatabind.swipeRefresh.isRefreshing = false
    }

    /**
     * 加载数据
     */
    internal fun loadData() {
        // Sends both the home and status requests; their replies arrive separately through the
        // observers.
        mViewModel.requestHome()
        mViewModel.requestStatus()
    }

    // ================= 回调处理 =================
    private fun onHomeDataResult(response: ApiResponse<AnswerWinHomeBean>?) {
        // homeBean is replaced before updateHomeUi runs, because updateHomeUi reads homeBean for
        // data and uses the response only for its status.
        mDatabind.swipeRefresh.isRefreshing = false
        mDatabind.setHomeResult(response)
        homeBean = response?.data
        updateHomeUi(response)
    }

    /**
     * Only a SUCCESS status changes the texts; other statuses leave the last shown state.
     * setHomeResult on the binding still receives every response.
     */
    @SuppressLint("SetTextI18n")
    private fun updateHomeUi(response: ApiResponse<AnswerWinHomeBean>?) {
        if (isLifecycleInvalid()) {
            return
        }

        val drawRule = homeBean?.drawRule

        homeBean?.let {
            if (firstStatusLoad) {
                ClickStatHelper.play()
                firstStatusLoad = false
            }
        }

        when (response?.status) {
            Status.SUCCESS -> {
                // Any status other than 3, including a missing one read as 0, re-arms the
                // preference, so the next time status 3 appears it triggers one refresh again.
                val status = homeBean?.bmCgStatus ?: 0
                if (status != 3) {
                    SpUtil.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)
                }

                val cgingInfo = homeBean?.cgingInfo
                // A null remainingTime counts as 0. If waitingCgResult was raised by a reward
                // video, an expired or missing time schedules one refresh and clears the flag.
                if ((cgingInfo?.remainingTime ?: 0) <= 0) {
                    if (waitingCgResult) {
                        waitingCgResult = false
                        LogUtil.d(
                            "报名结果11",
                            "${cgingInfo?.remainingTime ?: 0}   ${waitingCgResult}"
                        )
                        refreshDelayed()
                    }
                }

                when (homeBean?.bmCgStatus) {
                    1 -> { // No registration, no challenge
                        mDatabind.tvPassTip.text = "请点击下方按钮去参与闯关吧！"
                        mDatabind.tpbPassProgressbar.gone()
                        mDatabind.tvPassDesc.text =
                            Html.fromHtml("报名闯关，最高可得<font color='#F54322'>1000元</font>", Html.FROM_HTML_MODE_LEGACY)

                        // A bm_count of 0 or a missing one requests sign-up; a positive count only
                        // schedules a refresh.
                        if ((homeBean?.bm_count ?: 0) <= 0) {
                            mViewModel.requestSignUp()
                        } else {
                            LogUtil.d("报名结果22", (homeBean?.bm_count ?: 0).toString())
                            refreshDelayed()
                        }
                    }

                    2 -> { // Participating in challenge
                        // Example: cgNum 250 shows 750 levels remaining and a bar at 250 of 1000.
                        // A missing cgNum shows 1000 remaining and an empty bar.
                        val completedCount = cgingInfo?.cgNum ?: 0
                        showPassExpireText(cgingInfo?.remainingTime?.toLong() ?: 0L)
                        mDatabind.tpbPassProgressbar.visible()
                        mDatabind.tvPassDesc.text = Html.fromHtml(
                            "再过<font color='#F54322'>${1000 - completedCount}</font>关，即可赢取<font color='#F54322'>1000</font>元现金",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        mDatabind.tpbPassProgressbar.run {
                            max = 1000
                            progress = completedCount
                        }
                        // Any running timer is stopped first. A new one starts only for a positive
                        // remainingTime, converted from seconds to milliseconds (90 becomes
                        // 90000).
                        stopCountDown()
                        if ((cgingInfo?.remainingTime ?: 0) > 0) {
                            startCountDown((cgingInfo?.remainingTime?.toLong() ?: 0L) * 1000L)
                        }
                    }

                    3 -> { // Challenge over
                        mDatabind.tvPassTip.text = "闯关活动已结束"
                        mDatabind.tpbPassProgressbar.gone()
                        // money defaults to "0". A value above 0 selects the text built from num
                        // and money; otherwise the routine_money text is used.
                        mDatabind.tvPassDesc.text = if ((drawRule?.money ?: "0").toFloat() > 0) {
                            Html.fromHtml(
                                "再闯<font color='#F54322'>${drawRule?.num}关，</font>可提现<font color='#F0393A'>${drawRule?.money}元</font>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            Html.fromHtml("再赚<font color='#F54322'>${drawRule?.routine_money}</font>元，即可提现", Html.FROM_HTML_MODE_LEGACY)
                        }

                        // The preference makes this branch refresh once per stretch of status 3;
                        // it is re-armed when another status arrives.
                        if (!SpUtil.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false)) {
                            LogUtil.d("报名结果33", SpUtil.getBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", false).toString())
                            refreshDelayed()
                            SpUtil.putBoolean("KEY_IS_SHOW_THIRD_ANSWER_RESULT_DIALOG", true)
                        }
                    }

                    4 -> { // finish
                        mDatabind.tvPassTip.text = "闯关活动已结束,恭喜您闯关成功"
                        mDatabind.tpbPassProgressbar.gone()
                        mDatabind.tvPassDesc.text = Html.fromHtml(
                            "再赚<font color='#F54322'>${drawRule?.routine_money}</font>元，即可提现",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                }
            }

            else -> {
            }
        }
    }


    /**
     * A null result ends the flow with no message. A step-1 reply moves to step 2, then takes the
     * first open gate: the reward ad when jlsp_num is 1, the captcha when is_verify_captcha is
     * true, otherwise the step-2 request directly.
     */
    private fun onWithdrawResult(result: WithdrawResultBean.Result?) {
        if (isLifecycleInvalid()) {
            return
        }
        if (result != null) {
            when (withdrawStep) {
                1 -> {
                    // Advanced before any gate, so every retry after this point sends step 2.
                    withdrawStep = 2
                    if (selectedWithdraw?.jlsp_num == 1) {
                        ADTransitionDialog.showTransition(lifecycleActivity, AnswerWinRewardAdLauncher(this))
                        return
                    }
                    if (selectedWithdraw?.is_verify_captcha == true) {
                        startYiDunVerify()
                        return
                    }
                    mViewModel.requestWithdraw(
                        withdrawStep.toString(),
                        selectedWithdraw?.withdraw_id.toString(),
                        withdrawChannel.toString()
                    )
                }

                // A step-2 reply shows the payment dialog with the returned money and reloads the
                // page.
                2 -> {
                    // 打开打款进度
                    showWithdrawPayment(result.money, withdrawChannel)
                    loadData()
                }
            }
        }
    }

    /**
     * Called again after each gate is cleared. Channel choice, traced: bind_ali true, or unknown
     * because homeBean is null, gives channel 2. Otherwise, txfs 1 with money 0.5 gives channel 1
     * and needs bind_wx; txfs 1 with money 0.2 gives channel 2 and needs bind_ali; txfs 2 gives
     * channel 2. Any other txfs leaves withdrawChannel unchanged. A missing binding opens
     * PayBindDialog and stops here.
     */
    private fun startWithdraw() {
        if (selectedWithdraw == null) {
            return
        }
        // 判断绑定的微信或者支付宝
        if (homeBean?.bind_ali == false) {
            if (selectedWithdraw?.txfs != null && selectedWithdraw?.txfs == 1) {
                LogUtil.d("闯关提现", "${selectedWithdraw?.money?.toFloat() ?: 0.0f}")
                // For txfs 1, 0.3 splits channel 1 from channel 2; a null money counts as 0 and
                // goes to channel 2.
                if ((selectedWithdraw?.money?.toFloat() ?: 0.0f) >= 0.3f){
                    LogUtil.d("闯关提现111", "${selectedWithdraw?.money?.toFloat() ?: 0.0f}")
                    withdrawChannel = 1

                    if (homeBean?.bind_wx == false) {
                        showPayBindDialog(1)
                        return
                    }

                }else{
                    withdrawChannel = 2

                    if (homeBean?.bind_ali == false) {
                        showPayBindDialog(2)
                        return
                    }
                }
            } else if (selectedWithdraw?.txfs != null && selectedWithdraw?.txfs == 2) {
                withdrawChannel = 2

                if (homeBean?.bind_ali == false) {
                    showPayBindDialog(2)
                    return
                }
            }
        }else{
            withdrawChannel = 2
        }
        // 判断是否需要手机号验证
        if (selectedWithdraw?.is_verify_phone != null && selectedWithdraw?.is_verify_phone == 1) {
            checkPhonePermission()
            return
        }
        // 触发广告
        if (withdrawStep == 2 && selectedWithdraw?.jlsp_num == 1) {
            ADTransitionDialog.showTransition(lifecycleActivity, AnswerWinRewardAdLauncher(this))
            return
        }
        mViewModel.requestWithdraw(
            withdrawStep.toString(),
            selectedWithdraw?.withdraw_id.toString(),
            withdrawChannel.toString()
        )
    }

    /**
     * The ClickGuard key "verify_phone" drops repeated triggers, so calling startWithdraw again in
     * quick succession does not request the phone token twice.
     */
    private fun checkPhonePermission() {
        if (isLifecycleInvalid()) {
            return
        }
        if (!ClickGuard.check("verify_phone")) {
            return
        }
        requestPhonePermission()
    }

    /**
     * The presenter is created once and reused. Null or empty taskId and did are sent as empty
     * strings. requireActivity() throws if the fragment is detached.
     */
    internal fun launchRewardAd(param: RewardVideoParam) {
        if (rewardAdPresenter == null) {
            rewardAdPresenter = BestInterFullRewardAdPresenter.create(requireActivity())
        }
        val taskId = param.taskId
        val did = param.did
        val request = RewardAdRequest(requireActivity(), param.type)
        request.request(
            param.position,
            if (taskId.isNullOrEmpty()) "" else taskId,
            if (did.isNullOrEmpty()) "" else did
        )
        request.setRewardListener(object : RewardCallback {})
        AppConfig.instance.setRewardScene(0)
        rewardAdPresenter?.showAd(requireActivity(), request.requestParams(), AdLoadCallback(request))
    }

    /**
     * Acts only on true: the countdown stops, waitingCgResult is raised for updateHomeUi, and the
     * page reloads.
     */
    private fun onVideoRewardResult(success: Boolean?) {
        if (success == true) {
            stopCountDown()
            waitingCgResult = true
            loadData()
        }
    }

    /**
     * The withdraw-way dialog closes whether or not the request succeeded; only success shows a
     * toast.
     */
    private fun onApplyWithdrawResult(success: Boolean?) {
        if (isLifecycleInvalid()) {
            return
        }
        selectWayDialog?.dismiss()
        if (success == true) {
            ToastHelper.showToast(getString(R.string.apply_withdraw_success))
        }
    }

    /**
     * Lives are checked only when bmCgStatus is not 2, and missing lives count as 0 and open the
     * energy dialog. Status 2 opens AnswerQYActivity; any other status posts the tab switch.
     * pendingRefresh makes the next onResume reload.
     */
    private fun startAnswer() {
        if (homeBean?.bmCgStatus != 2 && (homeBean?.live?.lives ?: 0) <= 0) {
            showEnergyOverDialog()
            return
        }
        pendingRefresh = true
        if (homeBean?.bmCgStatus == 2) {
            startActivity(Intent(lifecycleActivity, AnswerQYActivity::class.java))
        } else {
            postTabSwitch()
        }
    }

    internal fun postTabSwitch() {
        // The first TabBean carries id 22 and a name, the second only id 20; whatever receives
        // TabSwitchEvent acts on them.
        EventBus.getDefault().post(TabSwitchEvent(TabBean().apply {
            id = 22
            name = "赢千元"
        }, TabBean().apply {
            id = 20
        }))
    }

    private fun handleQyResult(result: AnswerQYResultBean.Result?) {
        if (result == null) {
            return
        }
        // Status 2 shows result type 0. Status 5 shows type 1 while bm_surplus_count is positive,
        // and the final-fail dialog when it is 0, negative or missing. Other statuses show
        // nothing.
        when (result.bm_cg_status) {
            2 -> showChallengeResultDialog(0)
            5 -> {
                val remaining = result.bm_surplus_count ?: 0
                if (remaining <= 0) {
                    showFinalPassFailDialog()
                } else {
                    showChallengeResultDialog(1)
                }
            }
        }
    }

    /**
     * Returns true when the user may go on. For bmCgStatus 1 it returns false after one of two
     * actions: with bm_count 0 or missing it raises awaitingBmResult and requests sign-up, so a
     * successful reply opens the answer flow; with a positive bm_count it schedules a refresh.
     * Missing data counts as status 0 and returns true.
     */
    private fun checkSignUp(): Boolean {
        if ((homeBean?.bmCgStatus ?: 0) == 1) {

            if ((homeBean?.bm_count ?: 0) <= 0) {
                awaitingBmResult = true
                mViewModel.requestSignUp()
            } else {
                LogUtil.d("报名结果44", (homeBean?.bm_count ?: 0).toString())
                refreshDelayed()
            }

            return false
        }
        return true
    }

    private fun onAlipayAuthResult(result: AlipayAuthBean.Result?) {
        if (isLifecycleInvalid() || result == null) {
            return
        }
        if (lifecycleActivity == null) {
            return
        }
        // A null auth_str becomes an empty string. The auth code from the success lambda goes to
        // the Alipay presenter, and AnswerWinNoopCallback fills the other callback.
        AliAuthHelper.startAuth(lifecycleActivity!!, result.auth_str ?: "", { authCode ->
            alipayBindPresenter?.bindAlipay(authCode)
        }, AnswerWinNoopCallback)
    }

    private fun onBindPhoneResult(success: Boolean?) {
        if (success == true) {
            // Marks the cached home data as bound, so later result-dialog choices skip the
            // security dialog until a reload replaces homeBean.
            homeBean?.bind_phone = true
            securityDialog?.dismiss()
            showSelectWithdrawWayDialog()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun onPhoneVerifyResult(success: Boolean?) {
        if (isLifecycleInvalid()) {
            return
        }
        if (success == true) {
            // Success clears the phone gate and retries the withdrawal; failure initialises the
            // phone auth manager again for the next attempt.
            selectedWithdraw?.is_verify_phone = 0
            ToastHelper.showToast("手机号认证成功")
            // 点击提现
            startWithdraw()
        } else {
            YiDunAuthManager.getInstance().initAuth(lifecycleActivity!!, AnswerWinAuthFailedCallback(this))
        }
    }

    private fun onYiDunVerifyResult(result: YiDunVerifyBean.Result?) {
        if (isLifecycleInvalid()) {
            return
        }
        // Only a true result clears the captcha gate; any other result leaves the flow stopped.
        if (result?.result == true) {
            selectedWithdraw?.is_verify_captcha = false
            startWithdraw()
        }
    }

    private fun onTakeLivesResult(bean: TakeLivesBean.Result?) {
        // Dismissed whatever the outcome; a non-null result reloads so the new lives show.
        energyOverDialog?.dismiss()
        if (bean != null) {
            loadData()
            ToastHelper.showToast("免费领能量成功")
        }
    }

    private fun onBmStatusResult(message: String?) {
        // Only the message "1" counts as success. The local status is set to 2 first, so
        // startAnswer opens AnswerQYActivity without waiting for a reload.
        if (!isLifecycleInvalid() && message == "1") {

            homeBean?.bmCgStatus = 2

            if (awaitingBmResult) {
                startAnswer()
            } else {
                loadData()
            }
        }
        // Cleared on every reply, success or not, so a later sign-up started by updateHomeUi does
        // not open the answer flow.
        awaitingBmResult = false
    }


    /**
     * 闯关结果弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showChallengeResultDialog(type: Int) {
        if (lifecycleActivity == null) {
            return
        }
        // If a dialog is showing, dismiss it before creating a new one
        if (resultDialog != null && resultDialog!!.isShow) {
            resultDialog?.dismiss()
        }
        // Rebuilt each time with the current LiveData value. Choice 0 requests sign-up again.
        // Choice 1 shows the security dialog when bind_phone is false; otherwise, including when
        // bind_phone is null, it opens the withdraw-way dialog.
        resultDialog = createPopupBuilder().asCustom(
            AnswerResultDialog(
                lifecycleActivity!!,
                type,
                mViewModel.challengeResultLiveData.value,
                { which: Int ->
                    when (which) {
                        0 -> {
                            mViewModel.requestSignUp()
                        }

                        1 -> {
                            if (homeBean?.bind_phone == false) {
                                showSecurityVerificationDialog()
                            } else {
                                showSelectWithdrawWayDialog()
                            }
                        }
                    }
                },
                ChallengeResultCallback(type, this)
            )
        ).apply { show() }
    }


    /**
     * 选择提现方式弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSelectWithdrawWayDialog() {
        if (lifecycleActivity == null) {
            return
        }
        // Built once and reused; its PassSelectWithdrawWayDialog keeps the same mViewModel. Its
        // width is the screen width minus 40 dp.
        if (selectWayDialog == null) {
            selectWayDialog = createPopupBuilder()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(40f))
                .asCustom(
                    PassSelectWithdrawWayDialog(lifecycleActivity!!, mViewModel)
                )
        }
        selectWayDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (lifecycleActivity == null) {
            return
        }
        // Built once; its action calls requestEnergy, and onTakeLivesResult dismisses it when the
        // reply arrives.
        if (energyOverDialog == null) {
            energyOverDialog = createPopupBuilder()
                .maxWidth(ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(40f))
                .asCustom(EnergyOverDialog(lifecycleActivity!!) {
                    mViewModel.requestEnergy()
                })
        }
        energyOverDialog?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSecurityVerificationDialog() {
        if (lifecycleActivity == null) {
            return
        }
        // Built once, with the soft keyboard opened and the popup moved above it;
        // onBindPhoneResult dismisses it on success.
        if (securityDialog == null) {
            securityDialog = createPopupBuilder()
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .asCustom(
                    PassSecurityVerificationDialog(lifecycleActivity!!, mViewModel)
                )
        }
        securityDialog?.show()
    }

    private fun onQyResult(result: AnswerQYResultBean.Result?) {
        if (isLifecycleInvalid()) {
            return
        }
        // A result that arrives while the page is hidden waits behind pendingResultDialog instead
        // of showing over another page.
        result?.let {
            if (userVisibleHint) {
                handleQyResult(it)
            } else {
                pendingResultDialog = true
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code used in requestPhonePermission. For this code the token lookup
        // runs whatever the dialog outcome, and onPermissionGranted chooses one-tap verification
        // or message auth from the returned values.
        if (requestCode == 1000) {
            YiDunAuthManager.getInstance().getPhoneToken { token, accessCode ->
                onPermissionGranted(token, accessCode)
            }
        }
    }

    /**
     * token and accessCode come from getPhoneToken. Both must be non-empty for one-tap
     * verification. Otherwise the user is sent to message auth.
     */
    private fun onPermissionGranted(token: String, accessCode: String) {
        if (token.isNotEmpty() && accessCode.isNotEmpty()) {
            if (isLifecycleInvalid()) {
                return
            }
            mViewModel.requestPhoneVerify(token, accessCode)
        } else {
            if (isLifecycleInvalid()) {
                return
            }
            navigateMessageAuth()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    @TargetApi(Build.VERSION_CODES.M)
    fun requestPhonePermission() {
        val requiredPermissions = ArrayList<String>()
        if (context == null) {
            return
        }

        // Android 11 (R) and later check READ_PHONE_NUMBERS; earlier versions check
        // READ_PHONE_STATE. Only that one permission is ever requested.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }

        // If the permission check throws, the exception is printed, the list stays empty, and the
        // token lookup runs directly.
        try {
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                requiredPermissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (requiredPermissions.isEmpty()) {
            YiDunAuthManager.getInstance().getPhoneToken { token, accessCode ->
                onPermissionGranted(token, accessCode)
            }
        } else {
            this@AnswerWinHomeFragment.requestPermissions(
                requiredPermissions.toTypedArray(),
                1000
            )
        }
    }

    internal fun navigateMessageAuth() {
        // position carries pageTag, so the returning UserVerityEvent can be matched in
        // onUserVerityEvent.
        RouterUtil.navigate("/b_walk_feed/MessageAuthActivity", bundleOf(
            "position" to pageTag
        ))
    }

    /**
     * 易盾验证码
     */
    private fun startYiDunVerify() {

        AppConfig.instance.setCaptchaShowing(true)

        if (captchaListener == null) {
            // The listener is kept in a field and reused across runs. Only onValidate affects the
            // flow; the other callbacks only log.
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {

                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            // 用户主动关闭验证码
                            LogUtil.d(getTagName(), "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            // 校验通过后自动关闭
                            LogUtil.d(getTagName(), "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        Captcha.CloseType.TIP_CLOSE -> {
                            LogUtil.d(getTagName(), "YiDunVerify onClose loading关闭")
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    LogUtil.d(getTagName(), "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    LogUtil.d(getTagName(), "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtil.d(getTagName(), "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token goes to verifyCaptcha with the tile's captcha_id,
                    // or an empty string if it is missing. An empty token calls requestCaptchaFail
                    // instead.
                    if (!TextUtils.isEmpty(validate)) {
                        // 验证成功
                        LogUtil.d(getTagName(), "YiDunVerify 验证成功 ")
                        if (selectedWithdraw != null)
                            mViewModel.verifyCaptcha(validate, selectedWithdraw?.captcha_id ?: "")
                    } else {
                        // 验证失败
                        LogUtil.d(getTagName(), "YiDunVerify 验证失败 ")
                        mViewModel.requestCaptchaFail()
                    }
                }
            }
        }

        // Without a selected tile or a captcha_id no captcha starts, and the withdrawal waits at
        // this gate.
        if (selectedWithdraw == null || TextUtils.isEmpty(selectedWithdraw?.captcha_id)) {
            return
        }
        val captchaId = selectedWithdraw?.captcha_id
        // verify_mode is compared with the enum constant's name. A match uses MODE_CAPTCHA;
        // anything else, null included, uses the no-sense mode.
        val isModeCaptcha =
            CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == selectedWithdraw?.verify_mode
        LogUtil.d(pageTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

        // Small size, a 10000 ms timeout, debug following the app flag, built against the hosting
        // activity.
        val captchaConfiguration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(
                if (isModeCaptcha) {
                    CaptchaConfiguration.ModeType.MODE_CAPTCHA
                } else {
                    CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                }
            )
            .listener(captchaListener)
            .timeout(10000)
            .debug(AppConfig.instance.isDebug())
            .build(lifecycleActivity)
        Captcha.getInstance().init(captchaConfiguration).validate()
    }

    private fun onCaptchaVerifyError(bean: YiDunVerifyErrorBean.Result?) {
        if (isLifecycleInvalid() || bean == null) {
            return
        }
        // When captcha_verify_out is true the captcha instance is destroyed, and any exception
        // from destroy is printed and ignored. The server text, if present, is shown as a toast
        // either way.
        if (bean.captcha_verify_out == true) {
            try {
                Captcha.getInstance().destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!TextUtils.isEmpty(bean.captcha_verify_out_text)) {
            ToastHelper.showToast("${bean.captcha_verify_out_text}")
        }
    }

    fun getTagName(): String {
        return pageTag
    }

    override fun onAlipayBindSuccess() {
        if (isLifecycleInvalid()) {
            return
        }
        // Example: a stored value of 1000 and a current time of 4000 report 3000; a result of 0 or
        // below is reported as "1".
        alipayBindTime = ClickStatHelper.currentTime() - alipayBindTime
        ReportHelper.report(
            "Alipay-cashout",
            "1",
            if (alipayBindTime <= 0L) "1" else alipayBindTime.toString()
        )
        ToastHelper.showToast("绑定支付宝成功")
        // The report and toast happen before this check; with no tile selected there is no
        // withdrawal to resume.
        if (selectedWithdraw == null) {
            return
        }
        homeBean?.bind_ali = true
        startWithdraw()
    }

    override fun onAlipayBindFail(errorMsg: String?) {
        if (isLifecycleInvalid()) {
            return
        }
        ReportHelper.report(
            "Alipay-cashout",
            "0",
        )
        ToastHelper.showToast("绑定支付宝失败")
        // Reopens the bind dialog for the channel that startWithdraw chose last.
        showPayBindDialog(withdrawChannel)
    }

    override fun onWechatBindSuccess(bean: WechatBean?) {
        // Unlike the Alipay path, no toast is shown when no tile is selected.
        if (isLifecycleInvalid() || selectedWithdraw == null) {
            return
        }
        ToastHelper.showToast("绑定微信成功")
        homeBean?.bind_wx = true
        startWithdraw()
    }

    override fun onWechatBindFail(errorMsg: String?) {
        if (isLifecycleInvalid()) {
            return
        }
        ToastHelper.showToast("绑定微信失败")
    }

    override fun onReload() {
        // Throttled with its own ClickGuard key before reloading.
        if (!ClickGuard.check("reload")) {
            return
        }
        loadData()
    }

    /**
     * 更新音乐开关状态
     */
    private fun updateMusicSwitch(status: Boolean) {
        // Switching on plays only when home data exists; switching off always pauses.
        if (status) {
            if (homeBean != null) {
                ClickStatHelper.play()
            }
            mDatabind.ivMusicSwitch.setImageResource(R.drawable.ic_voice_open)
        } else {
            ClickStatHelper.pause()
            mDatabind.ivMusicSwitch.setImageResource(R.drawable.ic_voice_close)
        }
    }

    private fun showWithdrawInfo(bean: WithdrawInfoBean?) {
        // Span count is the largest place among the tiers (a null place counts as 1), doubled when
        // odd. Places 1 and 3 give 6 spans, places 2 and 4 give 4, and a null or empty list gives
        // 2.
        var maxPlace = 1
        if (bean?.list != null) {
            maxPlace = bean.list?.maxOfOrNull { it.place ?: 1 } ?: 1
        }

        if (maxPlace % 2 != 0) {
            maxPlace *= 2
        }
        (mDatabind.rvPass.layoutManager as GridLayoutManager).spanCount = maxPlace

        passWithdrawAdapter.setList(bean?.list)

        // Posted so the scroll range is measured after the new list has been laid out.
        mDatabind.root.post {
            updateScrollTip()
        }

        // 显示底部滚动信息
        showRollingInfo(bean?.lb_list)
    }


    /**
     * 列表可滚动且未被用户滑动过时显示滚动提示
     */
    private fun updateScrollTip() {
        val rv = mDatabind.rvPass
        // The list can scroll when its content is taller than the visible area.
        val canScroll = rv.computeVerticalScrollRange() > rv.computeVerticalScrollExtent()

        if (canScroll && !scrollTipDismissed) {
            mDatabind.stvScrollTip.visible()
        } else {
            mDatabind.stvScrollTip.gone()
        }
    }

    /**
     * seconds is formatted by TimeFormatter and styled as the middle segment. Both spans start at
     * firstText.length (7 here) and end after secondText, so editing either string keeps them
     * aligned.
     */
    internal fun showPassExpireText(seconds: Long) {
        val firstText = "闯关进度将于 "
        val secondText =
            TimeFormatter.format(seconds)
        val thirdText = " 后失效"

        // Create a SpannableString to apply multiple styles
        val spannableString = SpannableString(firstText + secondText + thirdText)

        // Second segment (remaining time): 16sp and white color
        spannableString.setSpan(
            AbsoluteSizeSpan(16, true),
            firstText.length,
            firstText.length + secondText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            firstText.length,
            firstText.length + secondText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set the final text to the TextView
        mDatabind.tvPassTip.text = spannableString
    }


    /**
     * 开始倒计时
     */
    private fun startCountDown(time: Long) {
        // Stopping first keeps at most one timer alive. AnswerWinCountDownTimer receives the
        // duration in milliseconds and this fragment.
        stopCountDown()
        countDownTimer = AnswerWinCountDownTimer(time, this)
        countDownTimer?.start()
    }

    /**
     * 停止倒计时
     */
    internal fun stopCountDown() {
        // Does nothing when no timer exists. Otherwise it cancels the timer and drops the
        // reference, so startCountDown builds a fresh one.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * 提现档位信息结果
     */
    private fun onWithdrawInfoResult(bean: WithdrawInfoBean?) {
        showWithdrawInfo(bean)
    }

    /**
     * 显示支付绑定弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog(channel: Int) {
        // Unlike the cached dialogs, this one is rebuilt on every call so the given channel is
        // used; a previous one that is still showing is dismissed first. Its width is the screen
        // width minus 80 dp.
        if (lifecycleActivity == null || isLifecycleInvalid()) {
            return
        }

        // If a dialog is showing, dismiss it before creating a new one
        if (payBindDialog != null && payBindDialog!!.isShow) {
            payBindDialog?.dismiss()
        }
        payBindDialog = PopupUtil.builder(lifecycleActivity!!)
            .maxWidth(ScreenUtils.getScreenWidth(lifecycleActivity) - DensityUtil.dp2px(80f))
            .asCustom(
                PayBindDialog(lifecycleActivity!!, channel, PayBindDialogCallback(channel, this))
            )
        payBindDialog?.show()
    }

    /**
     * 显示提现进度
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showWithdrawPayment(money: String?, withdrawChannel: Int?) {
        // 显示打款弹窗
        if (lifecycleActivity == null || isLifecycleInvalid()) {
            return
        }
        // Full-screen popup over a dark scrim. A null money shows "0.00", channel 1 maps to 1 and
        // every other value to 0, and retry goes to WithdrawPaymentCallback.
        val makePaymentDialog =
            PopupUtil.builder(lifecycleActivity!!)
                .maxWidth(ScreenUtils.getScreenWidth(lifecycleActivity))
                .maxHeight(ScreenUtils.getScreenHeight(lifecycleActivity))
                .shadowBgColor(Color.parseColor("#cc000000"))
                .asCustom(
                    MakePaymentDialog(
                        lifecycleActivity!!,
                        money ?: "0.00",
                        if (withdrawChannel == 1) 1 else 0,
                        title = "赢千元首页提现打款",
                        showService = true,
                        onRetryWithdraw = WithdrawPaymentCallback
                    )
                )
        makePaymentDialog.show()
    }

    private fun onFinalPassFailResult(success: Boolean?) {
        // On success the final-fail dialog closes and the same tab switch as startAnswer is
        // posted.
        if (success == true) {
            finalFailDialog?.dismiss()
            postTabSwitch()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFinalPassFailDialog() {
        if (lifecycleActivity == null) {
            return
        }
        if (finalFailDialog != null && finalFailDialog!!.isShow) {
            finalFailDialog?.dismiss()
        }
        // Rebuilt each time; its action calls requestFinalFail.
        finalFailDialog = createPopupBuilder().asCustom(
            FinalPassFailDialog(lifecycleActivity!!) {
                mViewModel.requestFinalFail()
            }
        )
        finalFailDialog?.show()
    }

    private fun refreshDelayed() {
        // Waits 600 ms, then calls requestRefresh; the delayed call is posted on the root view.
        mDatabind.root.postDelayed({ mViewModel.requestRefresh() }, 600)
    }
}
