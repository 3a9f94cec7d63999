/*
 * Shows a full-width popup listing the video-watching steps for an extra withdrawal, driven by
 * WithdrawExtraViewModel.progressLiveData. onCreate dims the background, sets up the list and
 * posts a delayed loadExtraInfo request. It then wires the two buttons to resultCallback and
 * observes the progress. Each progress emission rebuilds one row per needed video, marks the rows
 * done, current or pending, swaps the action image and scrolls the list. resultCallback receives
 * 0,0,0 on close, or 1 with the finished and needed counts on action.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawExtraBinding
import com.garrilix.answer.mvvm.ui.adapter.WithdrawExtraItemAdapter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.answer.mvvm.viewmodel.WithdrawExtraViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.common.bean.qcjb.BottomADParam
import unnamed.EventTracker
import unnamed.JsonUtils
import unnamed.ScreenUtils
import unnamed.TripleCallback

/**
 * 额外
 */
@SuppressLint("ViewConstructor")
class WithdrawExtraDialog(
    activity: Activity,
    private val viewModel: WithdrawExtraViewModel,
    private val resultCallback: TripleCallback<Int, Int, Int, Unit>
) : BaseCenterPopup(activity) {

    /**
     * Holds the last counts from the observer; both are 0 until the first emission.
     */
    private var needNum = 0

    /**
     * Cleared and refilled on every emission, then handed to the adapter through setList.
     */
    var progressList = mutableListOf<WithdrawExtraProgressBean>()
    var adapter: WithdrawExtraItemAdapter? = null
    private var finishNum = 0
    var layoutManager: LinearLayoutManager? = null


    private fun initRecycler() {

        layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler)!!.setLayoutManager(layoutManager)
        adapter = WithdrawExtraItemAdapter()
        findViewById<RecyclerView>(R.id.recycler)!!.setAdapter(adapter)

    }

    override fun getImplLayoutId(): Int {

        return R.layout.dialog_withdraw_extra
    }

    /**
     * Lets the popup span the full screen width.
     */
    override fun getMaxWidth(): Int {

        return ScreenUtils.getScreenWidth(AppConfig.instance)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        if (dialog != null) {
            // The dim amount of 0.7 is written back to the window and FLAG_DIM_BEHIND is added, so
            // it takes effect.
            var params = dialog?.window?.attributes!!
            params.dimAmount = 0.7f
            dialog?.window?.attributes = params
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        initRecycler()
        // The load is posted with a delay rather than run inline.
        loadProgressLater()
        val binding: DialogWithdrawExtraBinding? = DataBindingUtil.bind(contentView)
        binding?.run {
            // 是否展示广告以及参数
            showBottomAd(adContainer, BottomADParam(
                    isDialog = true,
                    module_type = "提现页-观看视频进度弹窗",
                    did = ""
                )
            )
            ivClose.setOnClickListener {
                // Reports 0,0,0 before closing, so the caller can tell a close apart from an
                // action.
                resultCallback.invoke(0, 0, 0)
                dismiss()
            }
            ivAction.setOnClickListener {
                // Ignored until the LiveData holds a value. It does not dismiss; closing is left
                // to the caller.
                val value = viewModel.progressLiveData.value ?: return@setOnClickListener
                resultCallback.invoke(1, value.finishNum ?: 0, value.needNum ?: 0)
            }
        }
        viewModel.progressLiveData.observe(this, Observer {
            Log.e("DevLog","结果数据:"+ JsonUtils.toJson(it))

            needNum = it?.needNum ?: 0
            finishNum = it?.finishNum ?: 0
            // Equal counts, including 0 and 0, pick the plain button image; otherwise the ad
            // variant is shown.
            binding?.ivAction?.setImageResource(if(finishNum == needNum) R.mipmap.icon_withdraw_extra_dialog_btn_second else R.mipmap.icon_withdraw_extra_dialog_btn_second_ad)
            progressList.clear()
            (1..needNum).forEach { i ->
                val bean = WithdrawExtraProgressBean()
                // needNum 3 yields three rows numbered 1 to 3; zero or a negative count yields an
                // empty list.
                bean.text = "看第${i}个视频"
                progressList.add(bean)
            }
            progressList.forEachIndexed { index, bean ->
                bean.status = when {
                    // With finishNum 2 and needNum 4, rows 0 and 1 get 2, row 2 gets 1 and row 3
                    // gets 0. If finishNum is at least needNum, no row is marked 1.
                    index == finishNum -> 1
                    index < finishNum -> 2
                    else -> 0
                }
            }
            adapter?.setList(progressList)
            // Scrolling is posted so it runs after the adapter applies the new list. Below 5
            // finished the list stays at the top; with 7 finished, position 5 is scrolled to the
            // top edge.
            findViewById<RecyclerView>(R.id.recycler)!!.post {
                layoutManager?.run {
                    if (finishNum-2 < 3){
                        scrollToPositionWithOffset(0,0)
                    }else{
                        scrollToPositionWithOffset(finishNum-2,0)
                    }
                }
            }
        })
        EventTracker.getInstance().trackEvent(AppConfig.instance,"ksptx10yuan_view")
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker.getInstance().trackEvent(AppConfig.instance,"ksptx10yuan_view")

    }

    override fun adjustContentHeight() {
        super.adjustContentHeight()

        val lp = popupContentView.layoutParams
        // Makes the content 100 px taller than the screen height.
        lp.height = ScreenUtils.getScreenHeight(AppConfig.instance) + 100
        popupContentView.layoutParams = lp
    }

    fun loadProgressLater() {
        // Runs 100 ms after being posted, through the popup's handler.
        handler.postDelayed(Runnable {
            viewModel.loadExtraInfo("1")
        }, 100)
    }

}
