package com.bs.doostino.app.event

import android.content.Intent

/**
 * An activity result that BaseActivity received, passed on to whoever started the request.
 */
data class onActivityResultEvent(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
