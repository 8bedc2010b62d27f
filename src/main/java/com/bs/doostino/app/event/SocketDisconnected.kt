package com.bs.doostino.app.event

/**
 * The realtime socket was lost; the app shows that it is connecting again.
 */
class SocketDisconnected
