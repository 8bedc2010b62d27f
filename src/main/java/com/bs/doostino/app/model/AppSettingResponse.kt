package com.bs.doostino.app.model

data class AppSettingResponse(
    val operation: String?,
    val result: ArrayList<Result>?
) {
    /**
     * One remote setting; the value is kept as a string whatever its kind.
     */
    data class Result(
        val key: String,
        var value: String
    )
}
