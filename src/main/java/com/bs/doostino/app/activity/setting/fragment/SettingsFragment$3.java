/*
 * Subclassing TypeToken keeps the full generic type List<ChatRoom> at runtime, so Gson can read a
 * JSON array into a list of ChatRoom.
 */
package com.bs.doostino.app.activity.setting.fragment;

import com.bs.doostino.app.model.ChatRoom;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SettingsFragment$3 extends TypeToken<List<ChatRoom>> {
    public SettingsFragment$3() {
    }
}
