/*
 * Shows a bottom popup of game tasks split into two tabs (type 1 and 2), loaded through the view
 * model and cached per tab in mVm.gameTaskMap. onCreate binds the layout, selects tab 1, wires the
 * list and observers, then requests tab 1. Responses arrive through gameTaskListResult and are
 * drawn only when their gameTaskType matches the shown tab; otherwise they are just cached. Row
 * buttons either dismiss and call a navigation callback or claim a reward, whose result marks the
 * row claimed. On dismiss, flags decide whether to refetch now and whether the other tab must
 * refetch when next opened.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.AlipayBindCallback
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.Status
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.ClickGuard
import unnamed.EventTracker
import unnamed.dp2px

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context, private val mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
) : BottomPopupView(mContext), AlipayBindCallback {

    /**
     * Null until onCreate binds the layout; every use goes through ?. so earlier calls do nothing
     * to the views.
     */
    private var binding: DialogGameTaskBinding? = null
    private val gameTaskAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }
    /**
     * Set in onDismiss when the other tab's cached list still holds status-0 tasks; showTab reads
     * them and clears both once either one causes a fetch.
     */
    private var pendingTab1Refresh = false
    private var pendingTab2Refresh = false
    /**
     * Starts true; set by the sign-in button and by onDismiss when the shown list still has
     * status-0 rows; onDismiss clears it when it refetches.
     */
    private var needsReload = true
    /**
     * Item, adapter position and tab of the claim in flight, kept because the claim result can
     * arrive after the user has switched tabs.
     */
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null
    private var selectedPosition: Int = -1
    private var selectedType: Int? = null

    /**
     * 请求游戏任务列表数据
     */
    private fun getData() {
        // The tab is sent as its string form, e.g. tab 2 sends "2".
        mVm.getGameTaskList(binding?.type.toString())
    }

    /**
     * 使用这种内部类代理事件，调用DialogGameTaskBinding.setClick(TabSwitchListener())后，
     * 只需要在XML中调用处理.
     *
     */
    inner class TabSwitchListener {

        /**
         * 切换到 type = 2 的任务列表
         */
        fun selectSecondTab() = showTab(2)

        /**
         * 切换到 type = 1 的任务列表
         */
        fun selectFirstTab() = showTab(1)
    }

    /**
     * 显示对应的任务类型列表
     *
     * @param type 切换分类
     */
    private fun showTab(type: Int) {
        // Tapping the tab already shown does nothing.
        if (binding?.type == type) return
        binding?.setType(type)
        // A pending flag for the target tab forces a network fetch even when a cache exists.
        if ((type == 1 && pendingTab1Refresh) || (type == 2 && pendingTab2Refresh)) {
            pendingTab1Refresh = false
            pendingTab2Refresh = false
            getData()
        } else {
            // Without a pending flag, a cached list is replayed as a success on gameTaskListResult
            // with gameTaskType set to the tab, so the observer draws it like a fresh response
            // without a request.
            val cached = mVm.gameTaskMap[type]
            if (!cached.isNullOrEmpty()) {
                mVm.gameTaskType = type
                mVm.gameTaskListResult.value =
                    ApiResponse.success(GameTaskBean.Result(cached))
            } else {
                // With no cache the list stays hidden until the response arrives.
                binding?.recyclerView?.gone()
                getData()
            }
        }
    }

    /**
     * 初始化任务列表
     */
    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(8.dp2px(), 0, false))
            adapter = gameTaskAdapter
        }

        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (!ClickGuard.check()) {
                return@setOnItemChildClickListener
            }
            val item = gameTaskAdapter.getItem(position)
            when (view.id) {
                R.id.stv_btn -> {
                    // Status 0 rows navigate by item.type, status 1 rows claim a reward, and any
                    // other status or unlisted type does nothing.
                    when (item.status) {
                        0 -> {
                            when (item.type) {
                                2, 4, 7 -> {
                                    dismiss()
                                    this@GameTaskDialog.goAnswerListener() // 去答题
                                }

                                8 -> {
                                    dismiss()
                                    this@GameTaskDialog.goAnswerWithdraw() // 跳转到提现页面
                                }

                                1 -> {
                                    dismiss()
                                    this@GameTaskDialog.needsReload = true // 关闭后重新请求任务列表
                                    this@GameTaskDialog.goSignInListener()
                                }
                            }
                        }
                        1 -> {
                            // 领取奖励
                            selectedTask = gameTaskAdapter.getItem(position)
                            selectedPosition = position
                            selectedType = binding?.type

                            // 上报领取奖励点击事件
                            EventTracker.getInstance().onEvent(AppConfig.appContext, "cgtasklist_dlqbutton_click")

                            // The result is handled by the receiveTaskResult observer in
                            // observeData.
                            mVm.receiveTaskReward(
                                selectedTask?.id.toString()
                            )
                        }
                    }
                }
            }
        }
    }

    private fun observeData() {

        // 刷新任务列表
        mVm.gameTaskListResult.observe(this) { ret ->
            // A list that comes back for the tab no longer shown is only cached for it.
            if (mVm.gameTaskType != binding?.type) {
                // Only successes are cached for the other tab; empty or failed results for it are
                // dropped.
                if (ret.status == Status.SUCCESS) mVm.gameTaskMap[mVm.gameTaskType] = ret.data?.taskList
                return@observe
            }
            binding?.apply {
                // Stops the spinner started by pull-to-refresh before the 4-second fallback fires.
                refreshLayout.isRefreshing = false
                setViewModel(ret)
            }
            when (ret.status) {
                Status.SUCCESS -> {
                    binding?.recyclerView?.visible()
                    // 更新view model缓存
                    // Caches the list under the current tab, so showTab can reuse it instead of
                    // fetching.
                    mVm.gameTaskMap[binding?.type] = ret.data?.taskList
                    gameTaskAdapter.setList(ret.data?.taskList)
                }
                Status.EMPTY -> {
                    // An empty result keeps the tab's earlier cached list on screen if it has one;
                    // otherwise the views are left as they are.
                    var tasks = mVm.gameTaskMap[binding?.type]
                    tasks?.apply {
                        if (isNotEmpty()) {
                            gameTaskAdapter.setList(tasks)
                            binding?.recyclerView?.visible()
                        }
                    }
                }
                else -> {}
            }
        }

        // 领取奖励结果
        mVm.receiveTaskResult.observe(this) { ret ->
            ret?.apply {
                // Marks the task claimed in both the selected item and its tab's cache, so switching
                // tabs later shows it as claimed; its row is replaced only while its tab shows.
                selectedTask?.status = 2
                // The cache is indexed by the stored position, so it assumes that tab's cached
                // list has the same order as when the row was tapped.
                mVm.gameTaskMap[selectedType]?.get(selectedPosition)?.status = 2
                if (selectedType == binding?.type) gameTaskAdapter.setData(selectedPosition, selectedTask!!)
                // Clearing the value makes the observer run again with null, which ret?.apply
                // skips, so one claim is not handled twice.
                mVm.receiveTaskResult.value = null
                ToastHelper.showToast("恭喜您领了${ret.red}元")
                // If the shown list still has a claimable row, the popup stays open and the
                // callback gets false; e.g. after claiming the last status-1 row it dismisses and
                // passes true.
                if (gameTaskAdapter.data.filter { it.status == 1 }
                        .isNotEmpty()) {
                    takeSuccessListener(false)
                } else {
                    dismiss()
                    takeSuccessListener(true)
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to the view inflated from getImplLayoutId.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            // The popup serves as lifecycle owner for the binding and for the observers registered
            // in observeData.
            lifecycleOwner = this@GameTaskDialog
            setType(1)
            setVm(mVm)
            setClick(
                TabSwitchListener()
            )

            refreshLayout.setOnRefreshListener {
                getData()
                // Clears the spinner after 4000 ms even if no response comes back.
                root.postDelayed({ refreshLayout.isRefreshing = false }, 4000)
            }
        }
        initRecyclerView()
        observeData()
        // First request, for tab 1 set above.
        getData()
    }

    override fun onAlipayBound() {
        // After an Alipay account is bound, the shown tab is reloaded.
        getData()
    }

    override fun onDismiss() {
        super.onDismiss()

        // 当前显示的tab
        val isTab1 = binding?.type == 1
        // Any value other than 1 counts as tab 2's side, so the other tab is 1.
        val otherTabType = if (isTab1) 2 else 1

        // 当前列表还有未完成的任务时，关闭后重新请求
        if (gameTaskAdapter.data
                .filter { it.status == 0 }
                .isNotEmpty()) {
            needsReload = true
        }

        // The refetch is issued while closing, so its result lands in the view model cache for the
        // next time the tabs are shown.
        if (needsReload) {
            needsReload = false
            getData()
        }
        // 另一个tab有未完成的任务时，切换过去时重新请求
        if (mVm.gameTaskMap.isNotEmpty()) {
            mVm.gameTaskMap[otherTabType]
                ?.filter { it.status == 0 }
                ?.apply {
                    if (isNotEmpty()) {
                        if (otherTabType == 1) {
                            pendingTab1Refresh = true
                        } else {
                            pendingTab2Refresh = true
                        }
                    }
                }
        }
    }
}
