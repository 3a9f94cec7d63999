/*
 * Shows a full-screen WebView: onCreate sets the activity title from the Title extra and loads the
 * Url extra, and the companion start is what puts those two extras into the intent.
 */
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
        /** Opens [url] under [title]; the plain page has no use for the two flags. */
        fun start(context: Context?, url: String?, title: String, flag1: Boolean, flag2: Boolean) {
            context ?: return
            // From an Activity no flag is added; from any other context, such as the application,
            // startActivity needs FLAG_ACTIVITY_NEW_TASK or it throws.
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra("Url", url)
                    .putExtra("Title", title)
                    .addFlags(if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
