package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** A plain web page: the extras Url (address), Title (page title) and Task (what the page is for). */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("Title")
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("Url") ?: "")
    }

    companion object {
        /** [showTitle] and [isTask] say whether the page shows its title bar and reports a task. */
        fun start(context: Context?, url: String?, title: String, showTitle: Boolean, isTask: Boolean) {
            context ?: return
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra("Url", url)
                    .putExtra("Title", title)
                    .putExtra("Task", if (isTask) "Task" else "")
                    .addFlags(if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
