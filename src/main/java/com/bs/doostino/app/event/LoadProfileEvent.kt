package com.bs.doostino.app.event

/**
 * Asks MainActivity to load the profile again. With onlyProfile the load stops after the profile
 * is shown, without the package and offer requests that follow a full load.
 */
class LoadProfileEvent @JvmOverloads constructor(
    private val onlyProfile: Boolean = false
) {
    fun onlyProfile(): Boolean = onlyProfile
}
