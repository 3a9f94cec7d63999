/*
 * Builds its screen in code during onCreate: a padded title TextView above a WebView that takes
 * the rest of the height, with the page loaded straight from the intent. The companion start adds
 * only web_url, so when it is used the title text is empty and the bar white unless the caller
 * adds the other extras itself.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import unnamed.dp2px

/** Shows the page of extra `web_url` under the title `web_title`; `web_titlebar_bg_is_alpha` makes the title bar clear. */
class WebActivity : AppCompatActivity() {
    /**
     * lateinit: reading webView before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this).apply {
            text = intent.getStringExtra("web_title").orEmpty()
            textSize = 17f
            setPadding(16.dp2px(), 12.dp2px(), 16.dp2px(), 12.dp2px())
            setBackgroundColor(if (intent.getBooleanExtra("web_titlebar_bg_is_alpha", false)) Color.TRANSPARENT else Color.WHITE)
        }
        webView = WebView(this).apply {
            // With a WebViewClient set, links clicked in the page load inside this WebView instead
            // of being handed to another app.
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("web_url").orEmpty())
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            // Height 0 with weight 1 gives the WebView all the height the title bar leaves.
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, url: String?) {
            context?.startActivity(Intent(context, WebActivity::class.java).putExtra("web_url", url))
        }
    }
}
