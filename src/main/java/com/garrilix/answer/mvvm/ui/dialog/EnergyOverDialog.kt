// placeholder: EnergyOverDialog (owned by #8)
package com.garrilix.answer.mvvm.ui.dialog

import android.app.Activity
import com.lxj.xpopup.core.CenterPopupView

class EnergyOverDialog(activity: Activity, val onTakeLives: () -> Unit) : CenterPopupView(activity)
