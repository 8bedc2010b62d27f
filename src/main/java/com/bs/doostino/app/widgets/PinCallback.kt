/*
 * Declares three outcome callbacks: success, an error with an integer code, or cancel.
 */
package com.bs.doostino.app.widgets

interface PinCallback {
    fun onSuccess()
    fun onError(errorCode: Int)
    fun onCancel()
}
