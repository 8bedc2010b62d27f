package com.bs.doostino.app.event

/**
 * myApplication.settings were replaced by a fresh AppSettings answer.
 */
class SettingLoaded
