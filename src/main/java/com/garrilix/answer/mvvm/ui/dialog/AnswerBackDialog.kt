/*
 * A centred popup that shows an answer-save prompt from an AnswerBackBean.Outres: an HTML title
 * and subtitle, plus buttons picked by the value of p. Each button reports a string key through
 * callback (or reports nothing) and then dismisses. When p is 5, the title holds a two-digit
 * "mm:ss" time that is parsed and counted down live by a CountDownTimer. onDismiss cancels and
 * clears that timer, so it stops rewriting the title after the popup closes.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.qcjb.AnswerBackBean
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.EventTracker
import unnamed.TimeFormatter

@SuppressLint("ViewConstructor")
class AnswerBackDialog(
    val activity: Activity,
    val dataBean: AnswerBackBean.Outres,
    private val callback: (String) -> Unit
) : BaseCenterPopupView(activity) {

    /*待开抢时间显示*/
    private var countDownTimer: CountDownTimer? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_answer_back

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            dismiss()
            EventTracker.track(
                AppConfig.pageSource,
                et = "cycg-answer-save",
                pn = "count-popup-click",
                action = "关闭"
            )
        }
        val tipObj = dataBean.tip_obj
        if (!tipObj.title_msg.isNullOrEmpty()) {
            val titleTv = findViewById<TextView>(R.id.titleTv)
            //待开抢，显示时间
            if (dataBean.p == 5) {
                // Parsing errors land in the catch below and fall back to the static title. If
                // there is no colon, indexOf gives -1 and substring throws; non-digit characters
                // around the colon make toInt throw.
                try {
                    val formatData = tipObj.title_msg
                    if (formatData != null) {
                        val indexOfTime = formatData.indexOf(":")
                        // Takes two characters before the first colon and two after it; for a
                        // title containing "12:30", fromTime is "12:30" and the wait is 12*60+30 =
                        // 750 seconds.
                        val fromTime = formatData.substring(indexOfTime - 2, indexOfTime + 3)
                        val timeParts = fromTime.split(":")
                        startCountDown(
                            fromTime,
                            if (timeParts.size > 1) (timeParts[0].toInt() * 60 + timeParts[1].toInt()) else timeParts[0].toInt(),
                            formatData,
                            titleTv
                        )
                    }
                } catch (e: Exception) {
                    titleTv?.text = Html.fromHtml(tipObj.title_msg, Html.FROM_HTML_MODE_COMPACT)
                }
            } else {
                titleTv?.text = Html.fromHtml(tipObj.title_msg, Html.FROM_HTML_MODE_COMPACT)
            }
        }

        val desTv = findViewById<TextView>(R.id.desTv)!!
        if (tipObj.title_msg_sub.isNullOrEmpty()) {
            desTv.gone()
        } else {
            desTv.visible()
            desTv.text = Html.fromHtml(tipObj.title_msg_sub, Html.FROM_HTML_MODE_COMPACT)
        }
        val cancelBtnIv = findViewById<ImageView>(R.id.cancelBtnIv)!!
        val submitBtnIv = findViewById<ImageView>(R.id.submitBtnIv)!!
        val knownIv = findViewById<ImageView>(R.id.iv_i_known)!!
        // Cancel always reports "finish", whatever p is.
        cancelBtnIv.setOnClickListener {
            callback.invoke("finish")
            dismiss()
        }
        // Only p values 2, 3 and 4 send a key; any other p still logs the click and dismisses
        // without calling callback.
        submitBtnIv.setOnClickListener {
            when (dataBean.p) {
                2 -> {
                    callback.invoke("qcj")
                }

                3 -> {
                    callback.invoke("ksp")
                }

                4 -> {
                    callback.invoke("qqd")
                }
            }
            EventTracker.track(
                AppConfig.pageSource,
                et = "cycg-answer-save",
                pn = "count-popup-click",
                action = "继续"
            )
            dismiss()
        }
        // This button is shown only when p is 5 (see below), and only then does it send "zdl".
        knownIv.setOnClickListener {
            if (dataBean.p == 5) {
                callback.invoke("zdl")
            }
            dismiss()
        }

        // p 5 swaps both action buttons for the single acknowledge button; every other value shows
        // cancel plus submit, and unknown values reuse the p 0/1 image.
        when (dataBean.p) {
            0, 1 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                knownIv.gone()
            }

            2 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qcj)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                knownIv.gone()
            }

            3 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_ksp)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                knownIv.gone()
            }

            4 -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_qqd)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                knownIv.gone()
            }

            5 -> {
                cancelBtnIv.gone()
                submitBtnIv.gone()
                knownIv.visible()
            }

            else -> {
                submitBtnIv.setImageResource(R.mipmap.al_btn_jxcg)
                cancelBtnIv.visible()
                submitBtnIv.visible()
                knownIv.gone()
            }
        }
    }

    // Counts down waitSec seconds, showing the remaining time in place of fromTime in the title
    private fun startCountDown(
        fromTime: String,
        waitSec: Int,
        titleMsgStr: String,
        titleTv: TextView?
    ) {
        // Creates at most one timer per dialog; a later call is ignored while countDownTimer is
        // non-null. An empty title never starts one.
        if (countDownTimer == null && titleMsgStr.isNotEmpty()) {
            // The wait is converted to milliseconds with a one-second tick, so 750 seconds runs
            // 750000 ms.
            countDownTimer = object : CountDownTimer(waitSec * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick substitutes into the untouched titleMsgStr rather than the current
                    // text, so fromTime can always be found. Every occurrence of fromTime is
                    // replaced with the remaining whole seconds, formatted.
                    titleTv?.text =
                        Html.fromHtml(
                            titleMsgStr.replace(
                                fromTime,
                                TimeFormatter.format(millisUntilFinished / 1000)
                            ),
                            Html.FROM_HTML_MODE_COMPACT
                        )
                }

                // Pins the displayed time at "00:00" once the countdown ends, whatever the last
                // tick showed.
                override fun onFinish() {
                    titleTv?.text =
                        Html.fromHtml(titleMsgStr.replace(fromTime, "00:00"), Html.FROM_HTML_MODE_COMPACT)
                }
            }.also {
                it.start()
            }
        }
    }

    override fun onDismiss() {
        // The timer is stopped and cleared before the base dismissal runs, so no tick can touch
        // the title after the dialog closes.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDismiss()
    }
}
