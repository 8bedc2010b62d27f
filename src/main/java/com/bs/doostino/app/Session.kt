package com.bs.doostino.app

import android.content.Context
import com.bs.doostino.app.model.PackageResponse

/**
 * The signed-in user's stored profile and preferences, and the package being bought, as the chat's
 * purchase and gift callbacks name them: the same store as AppPrefs.
 */
object Session {
    @JvmStatic
    fun getProfile(context: Context?) = AppPrefs.getProfile(context)

    @JvmStatic
    fun getLongPref(key: String): Long = AppPrefs.getLongPref(key)

    @JvmStatic
    var cachedPackage: PackageResponse.Package?
        get() = AppPrefs.cachedPackage
        set(value) {
            AppPrefs.cachedPackage = value
        }
}
