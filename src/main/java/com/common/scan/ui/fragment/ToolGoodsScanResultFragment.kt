/*
 * Shows the result of a goods barcode scan as a two-column grid of items, a rounded thumbnail, and
 * a top bar that darkens as the app bar collapses. initView must run before initData, because it
 * reads the arguments into scanResult and intentType, passes them to the view model, and creates
 * the adapter that initData fills. The view model's recordOperated value drives onRecordOperated,
 * which shows a save dialog or finishes the activity after a delete. When the save dialog closes,
 * a countdown kept in SpUtil decides whether an interstitial ad is shown.
 */
package com.common.scan.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.scan.R
import com.common.scan.bean.ToolScanResultModel
import com.common.scan.databinding.ToolFragmentGoodsScanResultBinding
import com.common.scan.ui.adapter.ToolScanGoodsListAdapter
import com.common.scan.ui.dialog.SaveRecordDialog
import com.common.scan.utils.BitmapUtils
import com.common.scan.utils.ScanUtils
import com.common.scan.viewmodel.ToolCameraViewModel
import com.common.scan.viewmodel.ToolScanResultViewModel
import com.google.android.material.appbar.AppBarLayout
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.ComponentHolder
import com.garrilix.common.webview.WebActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.base.lifecycleActivity
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.AdConfig
import unnamed.DensityUtil
import unnamed.ImageLoader
import unnamed.ScreenUtils
import unnamed.SpUtil
import unnamed.StatusBarUtil
import unnamed.ToastUtil

/**
 * 商品码识别结果页
 *
 * INTENT_TYPE = 1 时展示"保存识别记录"，其他值展示"删除识别记录"
 */
class ToolGoodsScanResultFragment :
    BaseDbFragment<ToolScanResultViewModel, ToolFragmentGoodsScanResultBinding>() {

    /**
     * Stays null until initView reads the arguments; a null result gives an empty grid and no
     * thumbnail.
     */
    private var scanResult: ToolScanResultModel? = null
    /**
     * 1 means save mode and is also the fallback when the argument is missing; any other value
     * means delete mode.
     */
    private var intentType = 1
    private var recordSaved = false
    private var bitmap: Bitmap? = null
    /**
     * Created in initView; initData and the click handlers rely on it already being set.
     */
    private lateinit var adapter: ToolScanGoodsListAdapter

    /**
     * Bound to the layout through setClick, so layout click bindings call these methods on the
     * fragment.
     */
    inner class ClickProxy {
        fun close() = mActivity.finish()
        fun openUrl(url: String) {
            // Items with no code or link pass an empty string, and this return keeps such clicks
            // from opening a web page.
            if (TextUtils.isEmpty(url)) return
            WebActivity.start(mActivity, url)
        }
    }

    private val proxyClick by lazy { ClickProxy() }

    companion object {
        /**
         * These keys must match the ones read in initView, or the fragment falls back to an empty
         * id, a null result and save mode.
         */
        fun newInstance(recordId: String, scanResult: ToolScanResultModel, intentType: Int) =
            ToolGoodsScanResultFragment().apply {
                arguments = Bundle().apply {
                    putString("RECORD_ID", recordId)
                    putParcelable("SCAN_RESULT", scanResult)
                    putInt("INTENT_TYPE", intentType)
                }
            }
    }

    override fun initData() {
        if (intentType == 1) {
            mViewModel.titleText.value = resources.getString(R.string.save_record_simple)
        } else {
            mViewModel.titleText.value = resources.getString(R.string.delete_record_simple)
        }
        // A null result or a null item list is turned into an empty mutable list for setList.
        adapter.setList(scanResult?.items?.toMutableList() ?: mutableListOf())
        if (!scanResult?.imagePath.isNullOrEmpty()) {
            // 优先使用相机页缓存的位图，没有可用缓存时再重新加载
            val cachedForDisplay = ToolCameraViewModel.bitmapCache.remove(scanResult?.imagePath ?: "")
            if (cachedForDisplay != null && !cachedForDisplay.isRecycled) {
                ImageLoader.loadRounded(
                    ComponentHolder.app,
                    cachedForDisplay,
                    mDatabind.leftIconIv,
                    DensityUtil.dp2px(10f)
                )
            } else {
                // Fallback path: the bitmap is loaded asynchronously, and a null result leaves the
                // thumbnail empty.
                val source = mViewModel.getImageSource(scanResult)
                BitmapUtils.loadBitmap(appContext, source) {
                    it?.let {
                        ImageLoader.loadRounded(
                            ComponentHolder.app,
                            it,
                            mDatabind.leftIconIv,
                            DensityUtil.dp2px(10f)
                        )
                        bitmap = it
                    }
                }
            }
        }
        com.garrilix.common.app.appViewModel.adShowing.value = false
    }

    override fun createObserver() {
        super.createObserver()
        // Tied to viewLifecycleOwner, so results that arrive after the view is destroyed are not
        // delivered.
        mViewModel.recordOperated.observe(viewLifecycleOwner) { onRecordOperated(it) }
    }

    /**
     * 保存/删除识别记录后的回调处理。
     *
     * 保存成功后弹出 [SaveRecordDialog] 提示框；弹框关闭后由其内部回调触发
     * [onSaveDialogClosed]，再决定是否展示插屏广告。
     * 删除成功后直接关闭当前页面。
     *
     * @param success true 表示操作成功，false 表示操作失败
     */
    private fun onRecordOperated(success: Boolean) {
        if (success) {
            if (intentType == 1) {
                // 标记已保存
                recordSaved = true
                // 保存记录成功，弹出提示框；弹框关闭后再决定是否展示广告
                val dialog = XPopup.Builder(mActivity).asCustom(
                    SaveRecordDialog(mActivity, "记录已保存，可在个人中心查看") {
                        onSaveDialogClosed()
                    }
                )
                dialog.show()
            } else {
                ToastUtil.show(resources.getString(R.string.delete_record_success))
                lifecycleActivity?.finish()
            }
        } else {
            if (intentType == 1) {
                ToastUtil.show(resources.getString(R.string.save_record_fail))
            } else {
                ToastUtil.show(resources.getString(R.string.delete_record_fail))
            }
        }
    }

    /**
     * [SaveRecordDialog] 关闭后的回调，决定是否展示插屏广告。
     */
    private fun onSaveDialogClosed() {
        // The switch value is both the on flag and the interval. With a value of 3, a stored count
        // of 3 becomes 2, then 1, and when the count is at most 1 the ad is shown and the count is
        // reset to 3, so the ad appears on every third closed save dialog.
        if (AdConfig.config.smjlbcfz_cqp_switch >= 1) {
            val count = SpUtil.getInt("DIALOG_AD_SHOW_TIME")
            if (count > 1) {
                SpUtil.putInt("DIALOG_AD_SHOW_TIME", count - 1)
            } else {
                showInterstitialAd(11012)
                SpUtil.putInt("DIALOG_AD_SHOW_TIME", AdConfig.config.smjlbcfz_cqp_switch)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(proxyClick)
        StatusBarUtil.setTransparent(lifecycleActivity)
        arguments?.let {
            val recordId: String = it.getString("RECORD_ID", "")
            scanResult = it.getParcelable("SCAN_RESULT")
            intentType = it.getInt("INTENT_TYPE", 1)
            mViewModel.setRecord(recordId, scanResult, intentType)
        }
        mDatabind.recyclerView.run {
            // Inside run, the name adapter refers to the RecyclerView's property, so the fragment
            // field is qualified and assigned first.
            this@ToolGoodsScanResultFragment.adapter = ToolScanGoodsListAdapter(mActivity)
            adapter = this@ToolGoodsScanResultFragment.adapter
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2).apply {
                orientation = GridLayoutManager.VERTICAL
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The grid has 2 spans, so each item's spanSize should be 1 for half width or
                    // 2 for full width.
                    override fun getSpanSize(position: Int): Int =
                        this@ToolGoodsScanResultFragment.adapter.data[position].spanSize
                }
            }
            // Clicks on itemTv3 go to the child listener, which opens the item's link instead of
            // its code.
            this@ToolGoodsScanResultFragment.adapter.addChildClickViewIds(R.id.itemTv3)
            this@ToolGoodsScanResultFragment.adapter.setOnItemClickListener { baseAdapter, itemView, position ->
                onItemCodeClick(baseAdapter, itemView, position)
            }
            this@ToolGoodsScanResultFragment.adapter.setOnItemChildClickListener { baseAdapter, itemView, position ->
                onItemLinkClick(baseAdapter, itemView, position)
            }
        }
        mDatabind.appBarLayout.run {
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset)
            })
            // The app bar starts collapsed and does not animate.
            setExpanded(false, false)
        }
        mDatabind.contentLayout.run {
            val params = layoutParams ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Example: on a 2000 px screen at density 3, 230 dp is 690 px, so the height becomes
            // 1310 px; a result of zero or less keeps the existing layout params.
            val desireHeight = ScreenUtils.getScreenHeight(mActivity) - DensityUtil.dp2px(230f)
            if (desireHeight > 0) {
                params.height = desireHeight
                layoutParams = params
            }
        }
        // -1 is passed when there is no scan result.
        ScanUtils.setScanType(scanResult?.type ?: -1)
    }

    private fun onItemCodeClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val url = this.adapter.data[position].code
        proxyClick.openUrl(url ?: "")
    }

    private fun onItemLinkClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val url = this.adapter.data[position].link
        proxyClick.openUrl(url ?: "")
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // The offset is zero or negative while collapsing, so its absolute value is the distance
        // scrolled; a positive offset counts as 0.
        var verticalOffset = Math.abs(offset)
        if (offset > 0) verticalOffset = 0
        val scrollRange = (appBarLayout.height * 0.8f).toInt()
        // The alpha is 255 times the scrolled distance, capped at 80% of the bar height, over that
        // cap. For a 500 px bar the cap is 400, so an offset of -200 gives 127.5, and toInt below
        // makes it 127.
        val transform = 255 * ((if (verticalOffset > scrollRange) scrollRange else verticalOffset).toFloat() / scrollRange)
        var verticalOffsetAlpha = if (transform < 0) 1f else transform
        if (verticalOffsetAlpha > 255) verticalOffsetAlpha = 255f
        // Only the alpha changes; the colour stays a fixed dark grey.
        mDatabind.topBar.setBackgroundColor(Color.argb(verticalOffsetAlpha.toInt(), 51, 51, 51))
    }

    private fun showInterstitialAd(positionId: Int) {
        // The ad is skipped when shouldSkipAd returns true, but the countdown in
        // onSaveDialogClosed is still reset.
        if (shouldSkipAd()) {
            return
        }
        InterFullSinglePresenter.getInstance(mActivity).show(positionId, null, mActivity)
    }
}
