package com.bs.doostino.app.model

/**
 * A broadcast sent on the realtime socket as JSON. value is "target,json".
 */
class RequestBroadcastInfo {
    var connId: String? = null
    var type: String? = null
    var value: String? = null
}
