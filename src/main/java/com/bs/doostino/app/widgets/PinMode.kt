/*
 * Enumerates two modes, SET and VERIFY, with no further data.
 */
package com.bs.doostino.app.widgets

enum class PinMode {
    SET,
    VERIFY
}
