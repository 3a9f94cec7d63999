// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: a network state change.
package me.hgj.jetpackmvvm.network.manager

class NetState(val isSuccess: Boolean)
