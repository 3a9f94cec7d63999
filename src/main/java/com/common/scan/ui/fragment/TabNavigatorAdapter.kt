/*
 * Builds the tab strip for a list of scan types, with one title view per list entry and a rounded
 * white pill indicator behind the selected tab. Tapping a title moves the indicator to that tab.
 * It then sets the view model's scan type and selected item, notifies the fragment's click handler
 * and resets the scan, in that order.
 */
package com.common.scan.ui.fragment

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.common.scan.bean.ToolScanMainModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import unnamed.DensityUtil

class TabNavigatorAdapter(
    private val list: List<ToolScanMainModel.Result.Type.MyList>,
    private val fragment: CommonScanFragment
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        val itemTitle = list[index].title
        // The title falls back to the name and then to an empty string, so an entry with neither
        // still gets a blank tab rather than null text.
        val title = itemTitle ?: list[index].name ?: ""
        simplePagerTitleView.text = title
        simplePagerTitleView.textSize = 14f
        simplePagerTitleView.normalColor = Color.parseColor("#6E6E6E")
        simplePagerTitleView.selectedColor = Color.parseColor("#2B2B2B")
        simplePagerTitleView.setOnClickListener {
            // The indicator is driven by hand here. Selecting the index and reporting a zero
            // scroll offset snaps it fully onto the tapped tab.
            fragment.getTabLayout().onPageSelected(index)
            fragment.getTabLayout().onPageScrolled(index, 0f, 0)
            // The type and item are set before resetScan() so the reset uses the newly tapped
            // type.
            fragment.mViewModel.setScanType(list[index].id)
            fragment.mViewModel.setSelectItem(list[index])
            // The handler receives the same id that was just stored in the view model.
            fragment.click.onModeChanged(list[index].id)
            fragment.mViewModel.resetScan()
        }
        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = WrapPagerIndicator(context).apply {
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(1.6f)
            // The radius and paddings are given in dp and converted to pixels for the display
            // density. With a 7 dp vertical padding, a 12 dp radius rounds the pill's ends.
            roundRadius = DensityUtil.dp2px(context, 12f).toFloat()
            fillColor = Color.parseColor("#FFFFFF")
            verticalPadding = DensityUtil.dp2px(context, 7f)
            horizontalPadding = DensityUtil.dp2px(context, 12f)
        }
        return indicator
    }
}
