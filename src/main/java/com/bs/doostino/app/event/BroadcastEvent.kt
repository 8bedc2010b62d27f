/*
 * Event that carries one mutable string value, given by its only constructor.
 */
package com.bs.doostino.app.event

class BroadcastEvent {

    var value: String

    constructor(value: String) {
        this.value = value
    }
}
