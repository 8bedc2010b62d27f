package com.bs.doostino.app

import com.google.firebase.FirebaseApp
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.room.Room
import com.bs.doostino.app.db.AppDatabase
import com.bs.doostino.app.event.AvatarVerificationEvent
import com.bs.doostino.app.event.BroadcastEvent
import com.bs.doostino.app.event.ChatLimitEvent
import com.bs.doostino.app.event.ChatMessageEvent
import com.bs.doostino.app.event.EndTypingEvent
import com.bs.doostino.app.event.ProfileLikeEvent
import com.bs.doostino.app.event.SocketConnected
import com.bs.doostino.app.event.SocketDisconnected
import com.bs.doostino.app.event.StartTypingEvent
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ChatMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import services.ServiceLocator

/**
 * The application: holds the app context, the remote app settings that the splash screen loads,
 * the download manager and the realtime socket to the server.
 */
class myApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Firebase starts from its project settings, as its start-up provider does on a device.
        FirebaseApp.initializeApp(this)
        // The settings of the last run serve until the splash screen loads fresh ones.
        val stored = PreferenceManager.getDefaultSharedPreferences(this).getString("setting", "")!!
        if (stored.isNotEmpty()) {
            settings = Gson().fromJson(stored, object : TypeToken<ArrayList<AppSettingResponse.Result>>() {}.type)
        }
        // The socket is opened once the user is signed in and the server is known, whichever
        // screen comes first.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) = connect()
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        lateinit var appContext: Context

        /**
         * The app's Room database (stored senders and chats), opened on first use. Its DAOs are
         * read on the main thread by list binders and callbacks.
         */
        @JvmStatic
        val database: AppDatabase by lazy {
            Room.databaseBuilder(appContext, AppDatabase::class.java, "doostino.db")
                .allowMainThreadQueries()
                .build()
        }

        /**
         * The settings from the last AppSettings answer, or null before it arrives.
         */
        var settings: ArrayList<AppSettingResponse.Result>? = null

        /**
         * The download manager, made on first use.
         */
        @JvmField
        val instanceHolder = ServiceLocator()

        @JvmField
        val serviceLocator = instanceHolder

        /**
         * True while the realtime socket is open.
         */
        @JvmField
        @Volatile
        var connecting = false

        /**
         * The id the server gave this connection; messages carry it so that answers come back.
         */
        @JvmField
        var connectionId: String? = null

        private var socket: WebSocket? = null

        /**
         * The value of a remote setting, or an empty string when it is not set.
         */
        fun getSettingString(key: String): String =
            settings?.firstOrNull { it.key == key }?.value ?: ""

        /**
         * A numeric setting; 0 when it is missing or not a number.
         */
        fun getSettingInt(key: String): Int = getSettingString(key).trim().toIntOrNull() ?: 0

        /**
         * A switch setting: "1" and "true" are on.
         */
        fun getSettingBoolean(key: String): Boolean {
            val value = getSettingString(key).trim()
            return value == "1" || value.equals("true", ignoreCase = true)
        }

        /**
         * Opens the realtime socket when the user has a token and the server is known. The first
         * message names the connection; what the server sends after it goes to received().
         */
        @Synchronized
        fun connect() {
            if (socket != null) return
            val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
            val server = preferences.getString("server", "")!!
            val token = preferences.getString("token", "")!!
            if (server.isEmpty() || token.isEmpty()) return
            val accessToken = Gson().fromJson(token, JsonObject::class.java).get("token")?.asString ?: return
            val url = server.trimEnd('/').replaceFirst("http", "ws") + "/socket?access_token=" + accessToken
            socket = OkHttpClient().newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    connecting = true
                    EventBus.getDefault().post(SocketConnected())
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (text.startsWith("connectionId,")) {
                        connectionId = text.substringAfter("connectionId,")
                    } else {
                        received(text)
                    }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    webSocket.close(1000, null)
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed()

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed()
            })
        }

        /**
         * One frame from the server. A JSON frame says in "type" what it is: a chat message
         * (ChatMessage, as the sender sent it, with the chat it belongs to), a text of this user the
         * server refused past the day's limit ("limit", the same fields), a typing notice of a
         * chat, a sender's profile that a getSender request asked for (stored for the lists that
         * draw senders), a like of this user's profile, or the verdict on this user's avatar. The
         * rest (the games' "target,json" broadcasts and the call signalling) is posted as it came.
         */
        @JvmStatic
        fun received(text: String) {
            val frame = try {
                if (text.startsWith("{")) Gson().fromJson(text, JsonObject::class.java) else null
            } catch (e: JsonParseException) {
                null
            }
            val bus = EventBus.getDefault()
            if (frame == null) {
                bus.post(BroadcastEvent(text))
                return
            }
            val chatId = frame.get("chatId")?.takeIf { it.isJsonPrimitive }?.asString
            when (frame.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
                "message" -> bus.post(ChatMessageEvent(Gson().fromJson(frame, ChatMessage::class.java)))
                "limit" -> bus.post(ChatLimitEvent(Gson().fromJson(frame, ChatMessage::class.java)))
                "starttyping" -> bus.post(StartTypingEvent(chatId))
                "endtyping" -> bus.post(EndTypingEvent(chatId))
                "sender" -> Gson().fromJson(frame, ChatHistory.Sender::class.java)
                    .takeIf { it.senderId != null }?.let { database.senderDao().insert(it) }
                "profileLike" -> bus.post(ProfileLikeEvent())
                "avatarVerification" -> bus.post(
                    AvatarVerificationEvent(
                        frame.get("message")?.takeIf { it.isJsonPrimitive }?.asString ?: "",
                        frame.get("isApproved")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
                    )
                )
                else -> bus.post(BroadcastEvent(text))
            }
        }

        private fun closed() {
            synchronized(this) { socket = null }
            connecting = false
            connectionId = null
            EventBus.getDefault().post(SocketDisconnected())
        }

        /**
         * Sends one message over the socket; false when it is not open.
         */
        fun sendMessage(message: String): Boolean = socket?.send(message) ?: false
    }
}
