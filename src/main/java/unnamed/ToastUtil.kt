/*
 * Shows short toasts, skipping null or empty text, on the given context or on the app context when
 * none is given.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.garrilix.common.app.AppConfig

object ToastUtil {
    @JvmStatic
    fun show(text: CharSequence?) = show(null, text)

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        Toast.makeText(context ?: AppConfig.appContext, text, Toast.LENGTH_SHORT).show()
    }
}
