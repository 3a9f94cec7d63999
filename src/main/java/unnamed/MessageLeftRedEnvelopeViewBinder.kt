/*
 * Shows a red envelope message in a multitype list with a label chosen by hb_status, and passes
 * clicks on the whole row to the listener with the bound item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.feed.R
import com.garrilix.feed.chat_group.bean.MessageLeftRedEnvelopeBean
import me.drakeet.multitype.ItemViewBinder

class MessageLeftRedEnvelopeViewBinder(private val listener: RedEnvelopeListener) : ItemViewBinder<MessageLeftRedEnvelopeBean, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.chat_group_left_red_envelope, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageLeftRedEnvelopeBean) {
        // Statuses 2 to 5 each have their own label; any other value, for example 1 or 6, gets the
        // default label.
        holder.itemView.findViewById<TextView>(R.id.chat_content)!!.text = when (item.hb_status) {
            2 -> "红包 已领取"
            3 -> "红包 已过期"
            4 -> "红包 已失效"
            5 -> "红包 已领完"
            else -> "红包 点击领取"
        }
        // Rebinding replaces the click listener, so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener { listener.openRedEnvelope(item) }
    }
}
