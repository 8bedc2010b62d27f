package com.bs.doostino.app.event

/**
 * The realtime socket is connected.
 */
class SocketConnected
