// placeholder: WebActivity (owned by #8)
package com.garrilix.common.webview

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, WebActivity::class.java).putExtra("url", url))
        }
    }
}
