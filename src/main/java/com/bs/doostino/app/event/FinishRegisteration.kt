package com.bs.doostino.app.event

/**
 * Posted when sign-up is done, so the splash screen left under it finishes.
 */
class FinishRegisteration
