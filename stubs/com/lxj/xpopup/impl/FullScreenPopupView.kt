// Stand-in for XPopup's FullScreenPopupView: the content fills the screen.
package com.lxj.xpopup.impl

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

open class FullScreenPopupView(context: Context) : BasePopupView(context)
