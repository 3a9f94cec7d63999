/*
 * Sets itself into the companion in onCreate, so instance, appContext and the library's appContext
 * are usable only after that runs; reading instance earlier throws. appViewModel and trackDatabase
 * are built lazily on first use and last for the life of the process. The instance's VIP and ad
 * checks and the companion's isVip all read the one shared userState.
 */
package com.garrilix.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.room.Room
import com.ralrolio.room.database.TrackUIDatabase

/** The application: app-wide state and settings, reached through the companion from anywhere. */
class AppConfig : Application() {
    val appViewModel by lazy { AppViewModel() }
    val trackDatabase by lazy {
        // allowMainThreadQueries lets queries run on the UI thread without Room's main-thread
        // check throwing.
        Room.databaseBuilder(this, TrackUIDatabase::class.java, "track_ui.db").allowMainThreadQueries().build()
    }
    private var dialogShowing = false
    private var captchaShowing = false
    private var rewardScene = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        me.hgj.jetpackmvvm.base.appContext = this
    }

    fun isVip() = userState.isVip

    fun isAdFree() = isVip()

    fun isAdBlocked() = isVip()

    fun isAdDisabled() = isVip()

    /** Red packs keep their close button hidden for a countdown, which VIP users skip. */
    fun isRedPackEnabled() = !isVip()

    /**
     * FLAG_DEBUGGABLE is set for debuggable builds, so this follows the build type.
     */
    fun isDebug() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun setDialogShowing(showing: Boolean) {
        dialogShowing = showing
    }

    fun setCaptchaShowing(showing: Boolean) {
        captchaShowing = showing
    }

    fun setRewardScene(scene: Int) {
        rewardScene = scene
    }

    class UserState {
        var isVip = false
    }

    companion object {
        const val EVENT_CATEGORY = "cghomepage"
        lateinit var instance: AppConfig
        lateinit var appContext: Context
        val userState = UserState()
        var pageSource: String? = null
        var loading = false

        fun isVip() = userState.isVip
    }
}
