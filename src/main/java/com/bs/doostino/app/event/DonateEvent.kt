/*
 * Event that carries a mutable userId string, given by its only constructor.
 */
package com.bs.doostino.app.event

class DonateEvent {
    var userId: String

    constructor(userId: String) {

        this.userId = userId
    }

}
