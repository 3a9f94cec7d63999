/*
 * grids starts as an empty mutable list of cells. Each cell's id defaults to 0, its flags to false
 * and its texts to null.
 */
package com.garrilix.common.bean.ccy

/** The idiom grid of a question: one cell per position, spaces are filled from the keys. */
class IdiomCharsBean {
    var grids: MutableList<GridsBean> = ArrayList()

    class GridsBean {
        var id = 0
        var idiom: String? = null
        var rightKey: String? = null
        var isDisIdiom = false
        var isComplete = false
        var isSpace = false
        var isSelect = false
        var isShowAnim = false
    }
}
