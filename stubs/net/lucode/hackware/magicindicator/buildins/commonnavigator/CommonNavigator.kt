// Stand-in for MagicIndicator's CommonNavigator: the adapter's titles in a row that scrolls sideways, with its indicator behind them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context?) : FrameLayout(context!!) {

    var adapter: CommonNavigatorAdapter? = null
    private val scrollView = HorizontalScrollView(getContext())
    private val titles = LinearLayout(getContext())
    private var indicator: IPagerIndicator? = null
    private var position = 0
    private var positionOffset = 0f

    internal fun build() {
        removeAllViews()
        scrollView.removeAllViews()
        titles.removeAllViews()
        val adapter = adapter ?: return
        val strip = FrameLayout(context)
        indicator = adapter.getIndicator(context).also {
            strip.addView(it as View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        for (i in 0 until adapter.getCount()) {
            titles.addView(
                adapter.getTitleView(context, i) as View,
                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            )
        }
        strip.addView(titles, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        scrollView.isHorizontalScrollBarEnabled = false
        scrollView.addView(strip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        onPageSelected(position)
    }

    fun onPageSelected(position: Int) {
        this.position = position
        for (i in 0 until titles.childCount) {
            val title = titles.getChildAt(i) as IPagerTitleView
            if (i == position) title.onSelected(i) else title.onDeselected(i)
        }
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        this.positionOffset = positionOffset
        indicator?.onPageScrolled(position, positionOffset)
        titles.getChildAt(position)?.let { scrollView.smoothScrollTo(it.left + it.width / 2 - scrollView.width / 2, 0) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        indicator?.setTitleBounds((0 until titles.childCount).map { textBounds(titles.getChildAt(it)) })
        onPageScrolled(position, positionOffset)
    }

    private fun textBounds(view: View): RectF {
        if (view !is TextView) return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        val halfWidth = view.paint.measureText(view.text.toString()) / 2
        val halfHeight = (view.paint.fontMetrics.descent - view.paint.fontMetrics.ascent) / 2
        val centerX = (view.left + view.right) / 2f
        val centerY = (view.top + view.bottom) / 2f
        return RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
    }
}
