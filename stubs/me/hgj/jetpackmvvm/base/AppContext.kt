// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which no registry serves: the application context, set by the app at start.
package me.hgj.jetpackmvvm.base

import android.app.Application

lateinit var appContext: Application
