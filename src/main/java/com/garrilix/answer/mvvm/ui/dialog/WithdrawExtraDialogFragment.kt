/*
 * Shows a dialog in which the user watches a required number of videos before an extra withdrawal
 * is submitted. createObserver routes the view model's LiveData into handlers. Progress updates
 * rebuild the step list and the confirm image. Remaining-count updates are copied into
 * AdConfig.config.sytxcs. Withdraw info opens a success popup. The confirm button plays an ad
 * through a transition popup until finishNum reaches needNum, then dismisses the dialog and
 * submits a withdraw built from the progress bean.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawExtraBinding
import com.garrilix.answer.mvvm.ui.adapter.WithdrawExtraItemAdapter
import com.garrilix.answer.mvvm.viewmodel.WithdrawBaseViewModel
import com.garrilix.answer.mvvm.viewmodel.WithdrawExtraViewModel
import com.garrilix.answer.yudong.ExtraVideoGoldDialogFragment
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.tx.EwjlBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.CloseWithdrawEvent
import com.garrilix.common.event.DialogVisibilityEvent
import com.garrilix.common.event.RefreshEventMessage
import com.garrilix.mvvm.base.lifecycleActivity
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AdConfig
import unnamed.ClickGuard
import unnamed.EventTracker
import unnamed.JsonUtils
import unnamed.TrackEvent

class WithdrawExtraDialogFragment : BaseWithdrawDialogFragment<WithdrawExtraViewModel, DialogWithdrawExtraBinding>() {
    /**
     * Reused on every refresh: it is cleared and refilled, then handed to the adapter.
     */
    private var progressBeans: MutableList<WithdrawExtraProgressBean> = mutableListOf()
    private var adapter: WithdrawExtraItemAdapter?=null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Cached from the latest progress value; onConfirmClick and scrollToCurrent read these, not
     * the LiveData.
     */
    private var needNum: Int =0
    private var finishNum: Int=0

    private fun refreshProgress() {
        // Reads the LiveData's current value rather than a passed bean, so a null value resets
        // both counts to 0.
        val progressBean: EwjlBean? = viewModel.progressLiveData.value
        needNum = progressBean?.needNum ?: 0
        finishNum = progressBean?.finishNum ?: 0
        // With no progress, both counts are 0 and the non-ad image shows, yet onConfirmClick still
        // takes the ad path because it needs needNum > 0.
        if (finishNum == needNum) {
            mDatabind.confirmButton.setImageResource(R.mipmap.icon_withdraw_extra_dialog_btn_second)
        } else {
            mDatabind.confirmButton.setImageResource(R.mipmap.icon_withdraw_extra_dialog_btn_second_ad)
        }
        progressBeans.clear()
        // One row per required video, numbered from 1.
        for (i in 0 until needNum) {
            progressBeans.add(WithdrawExtraProgressBean().also {
                it.text = "看第${(i + 1)}个视频"
            })
        }
        // Done rows get 2, the next row gets 1 and later rows get 0; needNum 3 and finishNum 1
        // give 2, 1, 0. Once finishNum reaches needNum, no row gets 1.
        for (i in 0 until progressBeans.size) {
            val bean = progressBeans[i]
            if (i == finishNum) {
                bean.status = 1
            } else if (i < finishNum) {
                bean.status = 2
            } else {
                bean.status = 0
            }
        }
        adapter?.setList(progressBeans)
        // Posted so the scroll runs after the recycler has taken the new list.
        mDatabind.recycler.post {
            scrollToCurrent()
        }
    }

    private fun showGoldDialog() {
        // The gold dialog opens only when ClickGuard.check() returns true.
        if (ClickGuard.check()) {
            ExtraVideoGoldDialogFragment.newInstance().show(
                requireFragmentManager(),
                WithdrawExtraDialogFragment::javaClass.toString()
            )
        }
    }

    private fun onCloseClick(view: View) {
        // Other listeners learn of the close before this dialog closes itself.
        EventBus.getDefault().post(CloseWithdrawEvent())
        closeDialog()
    }

    // 显示金币弹窗
    private fun onShowGoldDialogChanged(show: Boolean) {
        // The emitted flag is ignored: any emission, true or false, opens the gold dialog.
        showGoldDialog()
    }

    // 数据监听 - 提现到账
    private fun onWithdrawInfoChanged(info: WithdrawInfoBean) {
        val remainNum = viewModel.remainNumLiveData.value
        // A remaining count of 1 means this withdraw uses the last chance, so sytxcs is zeroed
        // before the popup opens.
        if (remainNum == 1) {
            AdConfig.config.sytxcs = 0
        }
        showWithdrawSuccessDialog(info)
    }

    // 确认按钮 - 点击事件 - 视频广告
    private fun showAdTransitionDialog(adType: String) {
        XPopup.Builder(lifecycleActivity).asCustom(
            ADTransitionDialog(requireActivity(), lifecycleActivity?.getString(R.string.sending_award_for_you)) {
                // Only "coin" starts an ad once the transition popup finishes; other types just
                // show the popup.
                if ("coin" == adType) {
                    viewModel.showAd(requireActivity(), AdPosition.COIN_WITHDRAW)
                }
            }).show()
    }

    // 确认按钮 - 点击事件
    private fun onConfirmClick(view: View) {
        // Submits only when at least one video is required and all of them are watched.
        if (needNum > 0 && finishNum >= needNum) {
            dialog?.dismiss()
            submitWithdraw()
        } else {
            // The view model's countdown is stopped before the ad flow starts.
            viewModel.countDownTimer?.let {
                it.cancel()
            }
            showAdTransitionDialog("coin")
        }
    }

    // 提现成功 - 显示提现成功弹窗
    @TrackEvent(desc = "提现到账弹窗", key = "cashout-popup-show", name = "cashout")
    private fun showWithdrawSuccessDialog(infoBean: WithdrawInfoBean) {
        // -1:大额提现弹窗 1 最后一次提现弹窗 2.正常提现弹窗
        val withdrawSuccessMode: Int = if (infoBean.isBig) {
            -1
        } else if (infoBean.is_last_tx) {
            1
        } else {
            2
        }
        lifecycleActivity?.also { act ->
            XPopup.Builder(act)
                .shadowBgColor(Color.parseColor("#cc000000"))
                .asCustom(
                    MakePaymentDialog(
                        act,
                        infoBean.money.toString(),
                        if (infoBean.txType == 2) 0 else 1,
                        infoBean.tips,
                        "提现成功弹窗底部",
                        true,
                        withdrawSuccessMode,
                        infoBean.big_success_btn ?: "",
                        infoBean.isBig
                    ) { withdrawMode ->
                        if (withdrawMode == 1) {
                            Log.e("tester", "点击了继续提现---")
                            // 点击继续提现，再次弹出本弹窗
                            if (!infoBean.is_last_tx) {
                                // Continuing opens a fresh instance, which newInstance also stores
                                // in the companion. It is skipped after the last withdraw.
                                newInstance().show(lifecycleActivity?.supportFragmentManager)
                            }
                        }
                        // Runs for every mode the popup reports, not only for continue.
                        closeDialog()
                    }).show()
        }

    }

    override fun createObserver() {
        super.createObserver()
        // Each observer is bound to this fragment, and each handler only forwards to a private
        // method.
        viewModel.progressLiveData.observe(this) {
            // 收到数据
            onWithdrawProgressUpdated(it)
        }
        viewModel.remainNumLiveData.observe(this) {
            // 还有几次提现机会
            onRemainNumChanged(it)
        }
        viewModel.showGoldLiveData.observe(this){
            // 监听显示金币弹窗
            onShowGoldDialogChanged(it)
        }
        viewModel.withdrawInfoLiveData.observe(this){
            // 提现信息
            onWithdrawInfoChanged(it)
        }
    }

    override fun initData() {
        super.initData()
        // Loads the progress that later arrives through progressLiveData.
        viewModel.loadExtraInfo("1")
    }

    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        mDatabind.recycler.layoutManager = layoutManager
        adapter = WithdrawExtraItemAdapter()
        mDatabind.recycler.adapter = adapter

    }
    private fun submitWithdraw() {
        // Missing string fields become "", money becomes 0f and the bind flags become false.
        // txType is fixed at 2.
        val bean: EwjlBean? = viewModel.progressLiveData.value
        val infoBean: WithdrawInfoBean = WithdrawInfoBean()
        infoBean.withdraw_id = bean?.withdrawId ?: ""
        infoBean.captcha_id = bean?.captchaId ?: ""
        infoBean.is_verify_captcha = bean?.isVerifyCaptcha!!
        infoBean.is_verify_phone = bean?.isVerifyPhone!!
        infoBean.money = bean?.money ?: 0f
        infoBean.type = bean?.type ?: ""
        infoBean.verify_mode = bean?.verifyMode ?: ""
        infoBean.bind_zfb = bean?.bind_zfb ?: false
        infoBean.bind_wx = bean?.bind_wx ?: false
        infoBean.txType = 2
        // Loading is shown, and the info is stored in the view model, before the request is sent.
        viewModel.setLoading(true)
        viewModel.setWithdrawInfo(infoBean)
        viewModel.withdraw(requireActivity(), infoBean, 1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewModel.initWith(requireActivity())
        // The view model can close this dialog through this callback.
        viewModel.setListener(object : WithdrawBaseViewModel.OnDismissListener { override fun onClose() = closeDialog() })
        if (dialog != null) {
            // The window fills the screen height and dims what is behind it at 0.7.
            val params: WindowManager.LayoutParams = dialog?.window?.attributes!!
            params.dimAmount = .7f
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = params
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        initRecyclerView()
        mDatabind.closeButton.visibility = View.VISIBLE
        // Passes the dialog flag and module label to the bottom ad; VIP users get no ad.
        loadBottomAd(mDatabind.adLayout, BottomADParam(true, "提现页-观看视频进度弹窗", ""))
        mDatabind.closeButton.setOnClickListener { v -> onCloseClick(v) }
        mDatabind.confirmButton.setOnClickListener { v -> onConfirmClick(v) }
        EventTracker.getInstance().trackEvent(AppConfig.userState, "ksptx10yuan_view")
    }

    private fun onWithdrawProgressUpdated(bean: EwjlBean?) {
        Log.e("tester", "收到数据:" + JsonUtils.toJson(bean))
        refreshProgress()
    }

    private fun scrollToCurrent() {
        // While finishNum is below 4 the list stays at the top. Otherwise row finishNum - 1 is
        // placed at the top; finishNum 5 puts row 4 first, with the current row 5 just below it.
        if (finishNum - 2 < 2) {
            layoutManager?.scrollToPositionWithOffset(0, 0)
        } else {
            layoutManager?.scrollToPositionWithOffset(finishNum - 1, 0)
        }
    }

    override fun layoutId() = R.layout.dialog_withdraw_extra

    override fun onDetach() {
        super.onDetach()
        viewModel.clear()
        EventTracker.getInstance().trackEvent(AppConfig.userState, "ksptx10yuan_view")
    }

    override fun onResume() {
        super.onResume()
        // Reports this dialog as showing; onEventResult later reports it hidden and asks for a
        // refresh.
        EventBus.getDefault().post(
            DialogVisibilityEvent(
            false
        ))
    }

    private fun onRemainNumChanged(remain: Int?) {
        AdConfig.config.sytxcs = remain
    }

    /**
     * Shows the companion's instance, not this object. Nothing is shown when the manager is null
     * or newInstance has never run.
     */
    fun  show(manager: FragmentManager?) {
         Log.e("666666","show-manager:$manager")
         if (manager == null) {
             return
         }
         instance?.show(manager, Companion.tag)
    }

    fun loadBottomAd(adLayout: FrameLayout?,params: BottomADParam){
        // VIP users get the container hidden and no presenter is created.
        if(AppConfig.userState.isVip){
            adLayout?.gone()
            return
        }
        val presenter = AdPresenter.create(lifecycleActivity)
        presenter.setParams(params.isDialog,params.module_type,params.did)
        presenter.show(lifecycleActivity,adLayout)
    }
    override fun onEventResult(eventClickResult: Any?) {
        super.onEventResult(eventClickResult)
        EventBus.getDefault().post(
            DialogVisibilityEvent(
            true
        ))
        EventBus.getDefault().post(RefreshEventMessage())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The submitted withdraw's answer is still to come: its dialogs close this one.
    override fun isDismissBlocked() = viewModel.withdrawing

    override fun isBackCancelable(): Boolean {
        return true
    }
    companion object {
        /**
         * Set by each newInstance call and shown by show(manager).
         */
        private var instance: WithdrawExtraDialogFragment? = null

        /**
         * Used as the fragment tag when show(manager) adds the dialog.
         */
        private var tag = "WithdrawFragment"
        fun newInstance(): WithdrawExtraDialogFragment {
            instance = WithdrawExtraDialogFragment()

            return instance!!
        }

    }
}
