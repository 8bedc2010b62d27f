package com.bs.doostino.app

import android.app.Application
import android.content.Context
import com.bs.doostino.app.model.AppSettingResponse

/**
 * The application: holds the app context and the remote app settings that the splash screen loads.
 */
class myApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        lateinit var appContext: Context

        /**
         * The settings from the last AppSettings answer, or null before it arrives.
         */
        var settings: ArrayList<AppSettingResponse.Result>? = null

        /**
         * The value of a remote setting, or an empty string when it is not set.
         */
        fun getSettingString(key: String): String =
            settings?.firstOrNull { it.key == key }?.value ?: ""
    }
}
