// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: posts the device's network state as it changes.
package me.hgj.jetpackmvvm.network.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

class NetworkStateManager private constructor() {
    val mNetworkStateCallback = EventLiveData<NetState>()

    init {
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = mNetworkStateCallback.postValue(NetState(true))
            override fun onLost(network: Network) = mNetworkStateCallback.postValue(NetState(false))
        })
    }

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
