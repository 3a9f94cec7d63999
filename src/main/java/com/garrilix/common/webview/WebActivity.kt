// placeholder: WebActivity (owned by #8)
package com.garrilix.common.webview

import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity()
