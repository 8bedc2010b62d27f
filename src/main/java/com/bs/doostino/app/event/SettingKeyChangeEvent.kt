/*
 * Carries a setting key together with its new value, typed Any.
 */
package com.bs.doostino.app.event

data class SettingKeyChangeEvent(
    var key: String,
    var value: Any,
)
