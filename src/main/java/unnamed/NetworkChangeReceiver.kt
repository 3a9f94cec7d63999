/*
 * The listener gets no details of the change. A later setOnNetworkChangeListener replaces the
 * earlier listener, and broadcasts that arrive before any listener is set are ignored.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells its listener of each connectivity change broadcast. */
class NetworkChangeReceiver : BroadcastReceiver() {
    private var listener: (() -> Unit)? = null

    fun setOnNetworkChangeListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.invoke()
    }
}
