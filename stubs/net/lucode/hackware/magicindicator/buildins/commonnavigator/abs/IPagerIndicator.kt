// Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles that follows the page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.graphics.RectF

interface IPagerIndicator {

    /** Where each title's text sits, in the indicator's coordinates. */
    fun setTitleBounds(bounds: List<RectF>)

    fun onPageScrolled(position: Int, positionOffset: Float)
}
