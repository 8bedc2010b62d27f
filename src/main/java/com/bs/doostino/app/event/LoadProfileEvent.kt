package com.bs.doostino.app.event

/**
 * Asks MainActivity to load the profile again after it changed (a gift, a transfer, a save). The
 * load stops after the profile is shown: the package, offer and comment-gift steps that follow a
 * full load belong to the screen's own load on each resume, which counts the app's runs.
 */
class LoadProfileEvent @JvmOverloads constructor(
    private val onlyProfile: Boolean = true
) {
    fun onlyProfile(): Boolean = onlyProfile
}
