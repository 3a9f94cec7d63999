/*
 * A centered popup for running out of lives; the button's label follows needWatchVideo, which
 * defaults to true.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView

/** Out of lives: the button asks for more through [onGet], free or after a video as [needWatchVideo] says. */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(
    activity: Activity,
    private val needWatchVideo: Boolean = true,
    private val onGet: () -> Unit
) : BaseCenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_energy_over

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_get)!!.apply {
            text = if (needWatchVideo) "看视频领体力" else "免费领取体力"
            // The button doesn't dismiss: the popup stays up while onGet runs, and only the close
            // button closes it here.
            setOnClickListener { onGet() }
        }
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener { dismiss() }
    }
}
