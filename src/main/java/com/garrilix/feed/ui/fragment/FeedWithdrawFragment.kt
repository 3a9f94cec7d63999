/*
 * Shows a withdrawal dialog with the user's balance and a two-column grid of withdrawal amounts,
 * and decides what a withdraw tap does. The view model's pageData fills the grid, and the fragment
 * keeps two pieces of shared state: selectedPosition, the grid item that is picked, and
 * withdrawType, the open tab. A tap on withdraw leads to one of three results: an ad when the
 * balance is too small, a video task dialog when too few videos have been watched, or a
 * submission. View-model events then open the success or red-packet dialogs. Those dialogs refresh
 * the page when they finish, and the data comes back through pageData.
 */
package com.garrilix.feed.ui.fragment

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager

import com.common.withdraw.tixian.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.answer.mvvm.ui.dialog.MakePaymentDialog
import com.garrilix.common.bean.DDHLMainModel
import com.garrilix.common.bean.WithdrawItemBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AdPosition
import com.garrilix.common.event.RefreshMoneyEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.feed.R
import com.garrilix.feed.databinding.FragmentWithdrawFeedBinding
import com.garrilix.feed.ui.adapter.FeedWithdrawItemAdapter
import com.garrilix.feed.ui.dialog.WithdrawRedResultDialog
import com.garrilix.feed.ui.dialog.WithdrawTaskDialog
import com.garrilix.feed.viewmodel.FeedWithdrawViewModel
import com.garrilix.mvvm.base.lifecycleActivity
import com.garrilix.mvvm.ext.initLayoutManager
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus

import unnamed.AdConfig
import unnamed.ChatGroupJumpHelper
import unnamed.ClickGuard
import unnamed.DensityUtil
import unnamed.JsonUtils
import unnamed.SpUtil

class FeedWithdrawFragment :
    BaseWithdrawDialogFragment<FeedWithdrawViewModel, FragmentWithdrawFeedBinding>() {

    /**
     * Its data list is replaced on every pageData update, so any index kept into it must be
     * checked against its current size.
     */
    private val withdrawAdapter by lazy { FeedWithdrawItemAdapter() }
    /**
     * Tab state: 1 is set by the coin tab and 2 by the cash tab. It becomes txType on submission
     * and picks the type passed to the dialogs.
     */
    private var withdrawType = 1
    /**
     * This index into withdrawAdapter.data survives list replacement and can point past a shorter
     * list. It is reset to 0 after a successful withdrawal.
     */
    private var selectedPosition = 0

    private fun showWithdrawTaskAd() {
        viewModel.showAd(requireActivity(), AdPosition.WITHDRAW_TASK)
    }

    /**
     * Compares the balance with the selected item's amount, with null values counted as 0. For
     * example, a balance of 3.5 and an item of 5 gives the earn label with the ad icon, while a
     * balance of 5 gives the plain withdraw label.
     */
    private fun updateWithdrawButton() {
        val page = viewModel.pageData.value
        if (selectedPosition >= withdrawAdapter.data.size) {
            return
        }
        val bean = withdrawAdapter.data[selectedPosition]
        Log.e("zhaoyi", "pageData-money:${page?.money}")
        Log.e("zhaoyi", "selectItemBean-money:${bean.money}")
        if ((page?.money?.toFloat() ?: 0f) < (bean.money?.toFloat() ?: 0f)) {
            mDatabind.btnWithdraw.text = "快速赚钱"
            mDatabind.btnWithdraw.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_withdraw_ad, 0, 0, 0)
        } else {
            mDatabind.btnWithdraw.text = "立即提现"
            mDatabind.btnWithdraw.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Shows the instance held by the companion, not necessarily this object, so nothing appears
     * until getInstance has created it.
     */
    fun showWithdrawDialog(fragmentManager: FragmentManager?) {
        fragmentManager ?: return
        instance?.show(fragmentManager, TAG)
    }

    companion object {
        private var TAG = "WithdrawFragment"
        private var instance: FeedWithdrawFragment? = null

        /**
         * Creates the fragment lazily and then returns that same object on every later call.
         */
        fun getInstance(): FeedWithdrawFragment {
            if (null == this.instance) {
                this.instance = FeedWithdrawFragment()
            }
            return this.instance!!
        }
    }

    /**
     * Bound to the layout as its click variable in initView, so its methods are called from layout
     * bindings.
     */
    inner class ClickHandler {
        fun onCloseClick() {
            closeDialog()
        }

        //规则
        fun onRuleClick() {
            // The click only proceeds when ClickGuard.check() returns true. Rapid repeats return here.
            if (!ClickGuard.check()) {
                return
            }
            // The link is opened only when the page data carries a non-empty rule URL. Otherwise
            // the tap is silently ignored.
            if (!TextUtils.isEmpty(viewModel.pageData.value?.txguizeUrl)) {
                WebViewActivity.start(context, viewModel.pageData.value?.txguizeUrl, "提现规则", true, true)
            }
        }

        fun onCoinTabClick() {
            withdrawType = 1
            updateTabSelection()
        }

        fun onCashTabClick() {
            withdrawType = 2
            updateTabSelection()
        }

        //提现明细
        fun onDetailClick() {
            if (!ClickGuard.check()) {
                return
            }
            if (!TextUtils.isEmpty(viewModel.pageData.value?.txmx_url)) {
                WebViewActivity.start(context, viewModel.pageData.value?.txmx_url, "提现明细", true, false)
            }
        }

        //立即提现
        fun onWithdrawClick() {
            if (!ClickGuard.check()) {
                return
            }

            Log.e("zhaoyi","clickWithdraw--:$withdrawType")
            val page = viewModel.pageData.value
            // Before the list has loaded, or after a refresh left it shorter than the selection,
            // the tap does nothing.
            if (selectedPosition >= withdrawAdapter.data.size) {
                return
            }
            val bean = withdrawAdapter.data[selectedPosition]

            // This check mirrors updateWithdrawButton, so the button label matches the branch
            // taken here.
            if ((page?.money?.toFloat() ?: 0f) < (bean.money?.toFloat() ?: 0f)) {
                // kszq_remain_num counts the quick-earn chances left. With 0 or null, the dialog
                // closes after the toast instead of showing an ad.
                if (page?.kszq_remain_num ?: 0 > 0) {
                    showAdTransitionDialog("coin")
                } else {
                    ToastHelper.showToast("今日红包已发放完", true)
                    closeDialog()
                }
                return
            }

            val needVideo = bean.needVideo!!
            // A video requirement applies only when needVideo is positive. For example, needVideo
            // 3 with dayVideo 1 opens the task dialog, while dayVideo 3 submits.
            if (needVideo > 0 && bean.dayVideo!! < bean.needVideo!!) {
                showTaskVideoDialog()
            } else {
                submitWithdraw(bean)
            }
        }
    }

    private fun submitWithdraw(bean: WithdrawItemBean) {
        // Converts the item's tixian payload into a WithdrawInfoBean by serialising it to JSON and
        // parsing it back. If parsing yields null, nothing is submitted.
        val tixianBean = JsonUtils.fromJson(
            JsonUtils.toJson(bean.tixian),
            WithdrawInfoBean::class.java
        )

        if (tixianBean != null) {
            // The current tab is used as txType, so switching tabs before tapping changes the kind
            // of withdrawal requested.
            tixianBean.txType = withdrawType
            tixianBean.isBig = bean.isBig ?: false
            tixianBean.bigVerifyContent = viewModel.pageData.value?.yzsm ?: ""
            viewModel.submitWithdraw(tixianBean)
        }
    }

    /**
     * The dialog takes two callbacks. The first jumps to the chat group saved under "group_info",
     * when one was saved, and then closes. The second shows the inline red-packet layout and
     * starts its animation.
     */
    private fun showRedResultDialog(amount: String) {
        lifecycleActivity?.let {
            XPopup.Builder(it).asCustom(
                WithdrawRedResultDialog(
                    it,
                    amount,
                    {
                        val groupInfo =
                            JsonUtils.fromJson<DDHLMainModel.Result.MyList>(
                                SpUtil.getString("group_info", ""),
                                DDHLMainModel.Result.MyList::class.java
                            )
                        if (groupInfo != null) ChatGroupJumpHelper.jump(
                            lifecycleActivity,
                            groupInfo.type,
                            groupInfo.name
                        )
                        closeDialog()
                    },
                    {
                        // The total shows the balance that pageData holds right now. The refresh
                        // runs only when the animation ends, through the listener set in initView.
                        mDatabind.layoutRedResult.tvAddMoney.text = "+$amount"
                        mDatabind.layoutRedResult.tvTotalMoney.text = "${viewModel.pageData.value?.money}"
                        mDatabind.layoutRedResult.root.visibility = View.VISIBLE
                        mDatabind.layoutRedResult.lottie.playAnimation()
                    }
                )

            ).show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.click = ClickHandler()
        mDatabind.tvDetail.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mDatabind.tvDetail.paint.isAntiAlias = true
        mDatabind.tvRule.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mDatabind.tvRule.paint.isAntiAlias = true
        // Runs before any tab click, so the tab visuals start out matching withdrawType 1.
        updateTabSelection()
        setupRecyclerView()
        // When the red-packet animation ends, the overlay is hidden and the page reloaded, and
        // RefreshMoneyEvent tells other screens to update their balance.
        mDatabind.layoutRedResult.lottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mDatabind.layoutRedResult.root.visibility = View.GONE
                viewModel.refresh()
                EventBus.getDefault()
                    .post(RefreshMoneyEvent())
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun layoutId() = R.layout.fragment_withdraw_feed

    override fun initData() {
        super.initData()
        // Loads the page data. The grid and balance stay empty until the pageData observer
        // receives the result.
        viewModel.refresh()
    }

    /**
     * Only the values 1 and 2 select a tab. Any other value would leave both tabs unselected.
     */
    fun updateTabSelection() {
        mDatabind.tabLayout.tabCoinBg.isSelected = withdrawType == 1
        mDatabind.tabLayout.tabCashBg.isSelected = withdrawType == 2
        mDatabind.tabLayout.tabCashText.isSelected = withdrawType == 2
        mDatabind.tabLayout.tabCoinText.isSelected = withdrawType == 1
    }

    private fun setupRecyclerView() {
        mDatabind.recycler.initLayoutManager(
            GridLayoutManager(
                context,
                2
            ),
            withdrawAdapter,
            false
        )

        mDatabind.recycler.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DensityUtil.dp2px(lifecycleActivity, 14f),
                DensityUtil.dp2px(lifecycleActivity, 14f),
                false
            )
        )
        // 注册item点击监听
        withdrawAdapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            withdrawAdapter.data.forEach { it.isSelect = false }
            val selectedItem = withdrawAdapter.data[position]
            selectedItem.isSelect = true
            viewModel.setSelectedItem(selectedItem)
            withdrawAdapter.notifyDataSetChanged()
            updateWithdrawButton()
        }

    }

    override fun createObserver() {
        super.createObserver()
        // Marks the item at selectedPosition in the new list before handing the list to the
        // adapter, so the selection survives a refresh. If the new list is shorter, nothing is
        // marked and updateWithdrawButton returns early.
        viewModel.pageData.observe(this) { data ->
            mDatabind.tvMoney.text = data.money.toString()
            data.withdrawList?.let { dataList ->
                for (i in dataList.indices) {
                    if (i == selectedPosition) {
                        dataList[i].isSelect = true
                        viewModel.setSelectedItem(dataList[i])
                    }
                }
                withdrawAdapter.setNewData(data.withdrawList)
                updateWithdrawButton()
            }
        }
        viewModel.errorEvent.observe(this) {
            showTaskVideoDialog()
        }
        viewModel.withdrawConfirmEvent.observe(this) {
            // Relies on viewModel.selectedItem, which the pageData observer and the item clicks
            // keep pointing at the chosen item.
            submitWithdraw(viewModel.selectedItem!!)
        }

        viewModel.refreshEvent.observe(this) {
            viewModel.reloadWithdrawData()
        }
        viewModel.infoEvent.observe(this) {
            showWithdrawSuccessDialog(it?.money)
        }
        viewModel.redBeanEvent.observe(this) {
            showRedResultDialog(it?.hongbaoMoney.toString())
        }
    }

    private fun showWithdrawSuccessDialog(money: Float?) {
        var withdrawMode = 0
        // Resetting the index means the next pageData update selects the first item.
        selectedPosition = 0
        var withdrawResultBean: WithdrawResult? = null
        if (viewModel.withdrawResult.value != null) {
            withdrawResultBean = viewModel.withdrawResult.value as WithdrawResult
        }
        val isBig = withdrawResultBean?.isIs_big ?: false
        // withdrawMode is -1 for a big withdrawal and 2 otherwise.
        withdrawMode = if (isBig) -1 else 2
        lifecycleActivity?.let {
            XPopup.Builder(it).shadowBgColor(Color.parseColor("#cc000000")).asCustom(
                MakePaymentDialog(
                    it,
                    money.toString(),
                    if (withdrawType == 2) 0 else 1,
                    withdrawResultBean?.withdraw_tips2 ?: "",
                    "提现成功弹窗底部",
                    true,
                    withdrawMode,
                    withdrawResultBean?.detx_btn_text ?: "",
                    isBig,
                    {
                        Log.e("zhaoyi", "type:${it}")
                        // Only result 1 of a big withdrawal opens the customer-service page. All
                        // other results bind an account with code 1011, but only when
                        // cpad_switch_gbdz is 1. Every result then refreshes the page.
                        if (it == 1) {
                            if (isBig) {
                                viewModel.openCustomerService()
                                val intent = Intent(lifecycleActivity, WebViewActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString(
                                    "Url",
                                    withdrawResultBean?.waiter_url ?: ""
                                )
                                bundle.putString("Task", "Login")
                                bundle.putString("Title", "客服反馈")
                                intent.putExtras(bundle)
                                lifecycleActivity?.startActivity(intent)
                            } else {
                                if (AdConfig.config.cpad_switch_gbdz == 1) {
                                    viewModel.bindAccount(requireActivity(), 1011)
                                }
                            }
                        } else {
                            if (AdConfig.config.cpad_switch_gbdz == 1) {
                                viewModel.bindAccount(requireActivity(), 1011)
                            }
                        }
                        viewModel.refresh()
                    }
                )
            ).show()

        }
    }

    private fun showAdTransitionDialog(type: String) {
        lifecycleActivity?.let {
            // With a positive guoduye_time, the transition dialog runs first and shows the ad only
            // for type "coin". With a missing or zero value, the ad is shown at once whatever the
            // type.
            val guoduyeTime = AdConfig.config?.guoduye_time?.toFloat() ?: 0f
            if (guoduyeTime > 0f) {
                XPopup.Builder(it).asCustom(
                    ADTransitionDialog(it, null) {
                        if (type == "coin") {
                            viewModel.showAd(requireActivity(), AdPosition.QUICK_EARN)
                        }
                    }
                ).show()
            } else {
                viewModel.showAd(requireActivity(), AdPosition.QUICK_EARN)
            }
        }
    }

    private fun showTaskVideoDialog() {
        // The item is captured when the dialog opens. The callback re-checks that item's video
        // counts, submitting when dayVideo has reached needVideo and otherwise showing another
        // task ad.
        val selectedItem = withdrawAdapter.data[selectedPosition]
        val confirmType = if (withdrawType == 2) 0 else 1
        val dialogView = WithdrawTaskDialog.Build().apply {
            setType(confirmType)
            setCallback {
                if (it == 1) {
                    if (selectedItem.dayVideo!! >= selectedItem.needVideo!!) {
                        submitWithdraw(selectedItem)
                    } else {
                        showWithdrawTaskAd()
                    }
                }
            }
        }.create(
            requireActivity(),
            selectedItem.money.toString(),
            selectedItem.dayVideo!!,
            selectedItem.needVideo!!
        )

        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(dialogView)
            .show()
    }

    override fun onCleared(owner: Any?) {
        super.onCleared(owner)
        // Stopping the animation here keeps it from playing on after the dialog is cleared.
        if (mDatabind.layoutRedResult.lottie != null) {
            mDatabind.layoutRedResult.lottie.cancelAnimation()
        }
        viewModel.clear()
    }

    /**
     * The fragment subscribes to no event, so it stays off EventBus (register would throw).
     */
    override fun useEventBus(): Boolean {
        return false
    }

}
