/*
 * Hosts UserWalletView, built in initView with this fragment as both its presenter and its
 * callback, and places the view's root inside the binding's root. The view calls the
 * WalletPresenter methods here; each sends one ApiClient request tied to the view model and hands
 * the reply back to a walletView method. EventBus is registered in initView and unregistered in
 * onDestroyView, so the two @Subscribe handlers fire only while the view exists: a WeChat auth
 * code for this screen's position finishes the bind that bindWechat started, and a withdraw
 * success reloads the wallet. showTasks builds the task dialog, whose three listeners call back
 * into dismissTasks, goAnswer and withdrawTask.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.garrilix.answer.R
import com.garrilix.answer.dialog.TxFailDialogFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialogFragment
import com.garrilix.answer.mvvm.viewmodel.WithdrawBaseViewModel
import com.garrilix.answer.view.UserWalletView
import com.garrilix.common.bean.ccy.RuleBean
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.withDrawSuccessEvent
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.event.AdPosition
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.mvvm.ResultCallback
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AdConfig
import unnamed.PageRouter
import unnamed.ViewCallback
import unnamed.WalletPresenter
import unnamed.WechatBindListener
import unnamed.WechatBindPresenter

/** The wallet page: UserWalletView inside, this fragment its presenter (the server calls) and its pages and dialogs. */
class UserWalletFragment : BaseVmDbFragment<WithdrawBaseViewModel, ViewDataBinding>(), WalletPresenter, ViewCallback {
    private lateinit var walletView: UserWalletView
    /**
     * Kept from bindWechat so that the later BindWXEvent can hand its code to the same presenter;
     * it stays null until the first bind.
     */
    private var wechatPresenter: WechatBindPresenter? = null
    /**
     * The last dialog built by showTasks; dismissTasks closes it and does nothing before the first
     * one exists.
     */
    private var taskDialog: VerifyDialog? = null

    override fun layoutId() = R.layout.fragment_user_wallet

    override fun initView(savedInstanceState: Bundle?) {
        // The fragment is passed twice, as presenter and as callback; requireActivity throws
        // unless the fragment is attached, so this runs only from the lifecycle.
        walletView = UserWalletView(requireActivity(), this, this)
        walletView.onCreateView(savedInstanceState)
        (mDatabind.root as ViewGroup).addView(walletView.rootView)
        walletView.onAdWatched()
        // Paired with the unregister in onDestroyView, so the subscriptions follow the view's
        // lifetime rather than the fragment's.
        EventBus.getDefault().register(this)
    }

    override fun createObserver() {}

    override fun onDestroyView() {
        // Undoes the registration made in initView; if it were skipped, the next initView would
        // register again and EventBus would throw for a subscriber that is already registered.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * The client is fetched again on every call; the callbacks below treat a null reply as a
     * failed request.
     */
    private fun api() = ApiClient.getInstance(mViewModel)

    override fun loadWallet() {
        // A null reply leaves the view as it was, with no error shown.
        api().walletInfo(ResultCallback { if (it != null) walletView.onWalletLoaded(it) })
    }

    override fun withdraw(withdrawId: String, prepay: String) {
        api().walletWithdraw(withdrawId, prepay, ResultCallback {
            // Three outcomes. No reply shows a network error with code 0. A nonzero code passes
            // the server's own code and message, so code 3 with msg m becomes onWithdrawError(3,
            // m). Code 0 counts as success.
            when {
                it == null -> walletView.onWithdrawError(0, "网络异常，请稍后再试")
                it.code != 0 -> walletView.onWithdrawError(it.code, it.msg)
                else -> {
                    // The view's own status dialog goes first, so the result's dialogs show over it.
                    walletView.onWithdrawResult(it)
                    // Only a prepay of exactly "1" skips the result dialogs; any other value, null
                    // included, goes on to showResult.
                    if (it.prepay != "1") showResult(it)
                }
            }
        })
    }

    /**
     * A withdraw that brought a new withdraw task tells of it, its code button opening the
     * extra-withdraw dialog; one that brought its result shows it, continuing back to the answers.
     */
    private fun showResult(result: UserWithdrawResultBean) {
        // Stops when mActivity is null, so no dialog is built without an activity to host it.
        val act = mActivity ?: return
        // The success dialog needs non-empty tips; its callback opens the extra-withdraw dialog
        // only for the value 1.
        if (!result.tips.isNullOrEmpty()) {
            XPopup.Builder(act).asCustom(WithdrawSuccessNewDialog(act, 1, result.money.toFloat(), result.tips, "已提现至微信") {
                if (it == 1) WithdrawExtraDialogFragment.newInstance().show(act.supportFragmentManager)
            }).show()
        }
        // Checked separately from the tips, so a single result can show both dialogs, with this
        // one built second.
        result.withdraw_result?.let {
            // Closing this dialog finishes the whole activity, not just the fragment.
            XPopup.Builder(act).asCustom(WithdrawAccountDialog(act, it, AdConfig.config.sytxcs) { act.finish() }).show()
        }
    }

    override fun verifyCaptcha(validate: String, captchaId: String) {
        api().walletVerifyCaptcha(validate, captchaId, ResultCallback {
            // Loading is reset before either branch, so it clears on success and on failure alike.
            walletView.resetLoading()
            // A null reply falls through to onCaptchaFailed, which sends a second request to
            // report the failure.
            if (it != null) walletView.onCaptchaServerPass() else onCaptchaFailed()
        })
    }

    override fun onCaptchaFailed() {
        api().walletCaptchaFail(ResultCallback {
            walletView.resetLoading()
            // The reply is passed on as it came, null included.
            walletView.onYiDunVerifyError(it)
        })
    }

    override fun bindWechat() {
        // Each call builds a new presenter that replaces the previous one, so a later bind event
        // reaches only the latest presenter.
        wechatPresenter = WechatBindPresenter(mActivity, object : WechatBindListener {
            override fun onWechatBindSuccess(bean: WechatBean?) = walletView.onWechatBound(bean)

            override fun onWechatBindFail(errorMsg: String?) = walletView.onBindFailed()
        }).also { it.requestAuth(AdPosition.WITHDRAW_BIND_WX.toString()) }
    }

    @Subscribe
    fun onBindWXEvent(event: BindWXEvent) {
        // Does nothing if bindWechat never ran, because wechatPresenter is still null.
        if (event.position == AdPosition.WITHDRAW_BIND_WX.toString()) wechatPresenter?.bindWechat(event.code)
    }

    override fun verifyPhone(result: String, validate: String) {
        api().walletVerifyPhone(result, validate, ResultCallback {
            // A null reply asks the view for phone auth again, passing two empty strings.
            if (it != null) walletView.onPhoneBound() else walletView.onPhoneAuthRequired("", "")
        })
    }

    /** The withdraw went through: the balance and the rules are loaded again. */
    @Subscribe
    fun onWithdrawSuccess(event: withDrawSuccessEvent) = loadWallet()

    override fun openUrl(url: String?) {
        // Null or empty URLs are ignored; otherwise the system picks a handler, and startActivity
        // throws ActivityNotFoundException when none exists.
        if (!url.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showAd() = PageRouter.open(mActivity, AdPosition.WITHDRAW_TASK)

    /** A failed transfer's reason; its button tries the withdraw again. */
    override fun showRule(rule: RuleBean) {
        // The dialog's callback goes back to walletView.retryWithdraw; the rule bean is handed
        // over together with the tag when the dialog is shown.
        TxFailDialogFragment.newInstance().apply {
            setCallback { walletView.retryWithdraw() }
        }.showDialog(childFragmentManager, "TxFailDialogFragment", rule)
    }

    /** The level tasks, from the status dialog's 做任务: 去闯关 goes to the answers, 立即提现 withdraws here. */
    override fun showTasks() {
        // A null reply still opens the dialog, because result?.rule_list simply passes null on to
        // setList.
        api().walletTasks(ResultCallback { result ->
            val act = mActivity ?: return@ResultCallback
            val layout = View.inflate(act, R.layout.dialog_new_tx_task, null)
            layout.findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
                layoutManager = LinearLayoutManager(act)
                adapter = WithdrawTaskAdapter().apply {
                    setList(result?.rule_list)
                    // Only btn_withdraw clicks inside a row reach the item-child listener.
                    addChildClickViewIds(R.id.btn_withdraw)
                    // Inside apply, this is the adapter, so the fragment needs its label here; the
                    // two listeners below use a plain this, which there is the fragment.
                    setOnItemChildClickListener(TaskItemClickListener(this@UserWalletFragment))
                }
            }
            layout.findViewById<View>(R.id.closeIv)!!.setOnClickListener(TaskCloseClickListener(this))
            layout.findViewById<View>(R.id.goTv)!!.setOnClickListener(TaskGoAnswerClickListener(this))
            // The reference is overwritten on every call, so dismissTasks reaches only the most
            // recent dialog.
            taskDialog = VerifyDialog(act, true).apply { setView(layout); show() }
        })
    }

    /**
     * Null-safe: this does nothing if showTasks never opened a dialog.
     */
    internal fun dismissTasks() = taskDialog?.dismiss()

    internal fun goAnswer() = startActivity(Intent(mActivity, AnswerQYActivity::class.java))

    /**
     * Only the task's withdraw_id is passed on to walletView.withdrawLevelRule.
     */
    internal fun withdrawTask(task: AnswerWithdrawBean.Result.Rule_list) = walletView.withdrawLevelRule(task.withdraw_id)
}
