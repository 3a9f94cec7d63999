// Stand-in for MagicIndicator's IPagerTitleView: a tab title that shows whether it is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

interface IPagerTitleView {

    fun onSelected(index: Int)

    fun onDeselected(index: Int)
}
