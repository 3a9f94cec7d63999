// Stand-in for MagicIndicator's SimplePagerTitleView: a text title in its normal or selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SimplePagerTitleView(context: Context) : TextView(context), IPagerTitleView {

    var normalColor = 0
        set(value) {
            field = value
            if (!isSelected) setTextColor(value)
        }
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
        setSingleLine()
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    override fun onSelected(index: Int) {
        isSelected = true
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int) {
        isSelected = false
        setTextColor(normalColor)
    }
}
