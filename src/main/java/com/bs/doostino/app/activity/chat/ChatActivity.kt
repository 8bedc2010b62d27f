/*
 * Opens a conversation in one of four ways, chosen in onCreate: a known chat id reloads history; a
 * "phone" extra loads the support user first, then that user's chat; the other user's lastOpenChat
 * supplies the id; otherwise the new-chat button is offered. ChatAdapter pages history: page 1 is
 * merged into what is shown, and later pages are appended at the old end. Sent text shows at once
 * under a random UUID used as both id and tempId. EventBus delivers socket events between register
 * in onCreate and unregister in onDestroy, and each handler first checks the event's chat id.
 */
package com.bs.doostino.app.activity.chat

import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adminchat.ApiCallback
import app.adminchat.ProfileOpenHandler
import app.chat.action.ChatSendConfirmCallback
import app.list.FilterableAdapter2
import app.chat.action.ChatActionModeCallback
import app.chat.action.BlockUserCallback
import app.chat.action.GiftAdsDialogCallback
import app.chat.action.UnblockUserCallback
import app.chat.action.ChatCreatedAction
import app.chat.action.ClipboardCopyListener
import app.chat.action.DeleteMessageClickListener
import app.chat.action.EditMessageClickListener2
import app.chat.action.HighlightRunnable
import app.chat.action.MessageDeleteListener
import app.chat.action.ReactionButtonClickListener
import app.chat.action.ReactionPickerSelectListener
import app.chat.action.ReactionSetCallback
import app.chat.action.BottomSheetCancelListener
import app.chat.action.ChatScrollListener
import app.chat.action.ForceSendListener
import app.chat.action.ReportSubmitListener
import app.chat.action.MessageTypingWatcher
import app.chat.action.VoiceRecordListener
import app.chat.action.UserClickListener
import app.chat.listener.ChatMessageListener
import app.chat.ui.UserListCallback
import app.message.ChatMessage2
import app.dialog.ActionEvent
import app.dispatch3.DispatchTask
import app.dialog.DialogButtonListener
import app.network2.ApiClient
import app.profile.ProfileBottomSheet
import app.ui3.DateTime
import app.ui3.ReplyProvider
import com.zyyoona7.popup.EasyPopup
import app.ui.handlers.BlockClickListener
import app.ui.handlers.ChatClickListener
import app.ui.handlers.ShopClickListener
import butterknife.ButterKnife
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.ItemBinder
import com.bs.doostino.app.activity.ReadyMessages
import com.bs.doostino.app.activity.ViewHolderCreator
import com.bs.doostino.app.activity.admin.chatroomusers.ChatroomUsersActivity
import com.bs.doostino.app.activity.chat.adapter.ReactionAdapter
import com.bs.doostino.app.activity.chat.viewholder.IncomingImageMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.IncomingTextMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.IncomingVoiceMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.OutcomingImageMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.OutcomingTextMessageViewHolder
import com.bs.doostino.app.activity.chat.viewholder.OutcomingVoiceMessageViewHolder
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.adapter.SubscriptionAdapter
import com.bs.doostino.app.event.BroadcastEvent
import com.bs.doostino.app.event.ChatLimitEvent
import com.bs.doostino.app.event.ChatMessageEvent
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.event.EndTypingEvent
import com.bs.doostino.app.event.GameRequestEvent
import com.bs.doostino.app.event.RemoveHistoryEvent
import com.bs.doostino.app.event.StartTypingEvent
import com.bs.doostino.app.helper.SpamHelper
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ChatMessage
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Reply
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import tasks.GameRequestTask

/**
 * A conversation: a private chat with another user ("Profile"), a group room ("Chat"), a chat
 * opened by id ("ChatId" and "UserId"), or the support chat ("phone" holds the support user's id).
 * History pages come from chat/history, older ones as the user scrolls up; text goes out over the
 * app's socket and files through chat/upload. The messages show in the app's own holders
 * (activity/chat/viewholder). When no chat exists yet with the other user, the new-chat button
 * creates one.
 */
class ChatActivity : AppCompatActivity() {

    lateinit var binding: ChatBinding

    /** The other user of a private chat; user, profileUser and profile name the same user. */
    var otherUser: Users.User? = null
    /**
     * user, profileUser and profile all read otherUser, and setting user or profileUser sets
     * otherUser, so every name always gives the same user.
     */
    var user: Users.User?
        get() = otherUser
        set(value) { otherUser = value }
    var profileUser: Users.User?
        get() = otherUser
        set(value) { otherUser = value }
    val profile: Users.User?
        get() = otherUser

    var room: ChatRoom? = null
    var chatId: String? = null
    var isAdmin = false
    var isGroupChat = false
    /** Only admins write in read-only rooms (announcement groups); others just read. */
    var isReadOnly = false
    /** An admin reading another user's chat, or answering support. */
    var adminMode = false
    /**
     * When set, loading the newest page doesn't call ChatMarkAsRead, so opening the chat leaves
     * the newest message unread on the server.
     */
    var noSeen = false
    var isSupportChat = false
    var hideAttach = false
    var mediaAllowed = true
    var isRecordingBlocked = false
    var isActionLocked = false
    /**
     * True after a starttyping went out and before endTyping sends endtyping. sendText checks it
     * so that endtyping is only sent while typing is shown.
     */
    var typingSent = false
    var typingDisabled = false
    val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance, so handler.removeCallbacks in sendText cancels exactly this pending
     * end of typing and nothing else.
     */
    val typingTimeout = Runnable { endTyping() }

    var recorder: MediaRecorder? = null
    var recordFile: File? = null
    var mediaPlayer: MediaPlayer? = null
    var currentPlayer: MediaPlayer?
        get() = mediaPlayer
        set(value) { mediaPlayer = value }
    /**
     * List position of the voice message now playing. -1 means none, and itemAt(-1) returns null,
     * so updateVoiceProgress stops at once.
     */
    var playingPosition = -1
    var loadingDialog: ActionEvent? = null
    /**
     * The quick reactions offered in each message's action sheet, handed to ReactionAdapter.
     */
    var reactionList: ArrayList<String> = arrayListOf("❤️", "😂", "😮", "😢", "😡", "👍")
    var layoutManager: LinearLayoutManager? = null
    var subscriptionAdapter: SubscriptionAdapter? = null
    /**
     * Throws NullPointerException if read before subscriptionAdapter has been set.
     */
    val subsAdapter: SubscriptionAdapter
        get() = subscriptionAdapter!!

    lateinit var chatAdapter: ChatAdapter
    private val repository = Repository()
    /**
     * The 1-based history page last asked for. Load-more raises it, and a failed older page steps
     * it back.
     */
    private var page = 1
    private var loadingPage = false
    private var lastPage = false
    /** The message a reply is being written to, if any. */
    var replyTo: ChatHistory? = null
    private var cameraFile: File? = null

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. The picked uri goes to ProfileOpenHandler with kind 1, and may
     * be null if nothing was picked.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        ProfileOpenHandler(this, 1).invoke(uri)
    }
    /**
     * TakePicture writes into the uri given to launch and reports whether it saved. cameraFile is
     * the file behind that uri, set in imgCamera before launching.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val file = cameraFile
        if (saved == true && file != null) sendFile(file, ChatFileUtils.prepareFile(file))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_chat, null)
        setContentView(view)
        binding = ChatBinding(view)
        // Bound after setContentView, so the bindings can find the inflated views.
        ButterKnife.bind(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val me = AppPrefs.getProfile(this)
        isAdmin = me?.isAdmin == true
        // Opening with NoSeen also turns on admin mode. That allows editing other people's text
        // messages, and shows the voice button in read-only rooms.
        adminMode = intent.getBooleanExtra("AdminSupport", false) || intent.getBooleanExtra("NoSeen", false)
        noSeen = intent.getBooleanExtra("NoSeen", false)
        otherUser = intent.getSerializableExtra("Profile") as? Users.User
        room = intent.getSerializableExtra("Chat") as? ChatRoom
        chatId = room?._id ?: intent.getStringExtra("ChatId")
        // Any room type other than "private" is a group. A chat opened only by "ChatId" has no
        // room, so it is never treated as a group.
        isGroupChat = room != null && room!!.getType() != "private"
        // Only a "channel" is read-only, and never for an admin.
        isReadOnly = room?.getType() == "channel" && !isAdmin
        // An empty setting never equals a user's id here, so without it only the extras can mark a
        // support chat.
        val supportId = myApplication.getSettingString("support_chat_user_id")
        // the user's support chat (FAQ), or the admin's answer from the support list (AdminSupport)
        isSupportChat = intent.getStringExtra("phone") != null || intent.getBooleanExtra("AdminSupport", false) ||
            (supportId.isNotEmpty() && otherUser?.id == supportId)
        // Group members who are not admins can't attach files, though the voice button stays.
        hideAttach = isGroupChat && !isAdmin
        // Only an admin in a support chat gets the button that closes the request.
        binding.imgCloseSupport.visibility = if (isSupportChat && isAdmin) View.VISIBLE else View.GONE

        chatAdapter = ChatAdapter(this, me?.id)
        // Older pages load only when no page is in flight, the last page was not empty, a chat
        // exists and at least one message is listed. The last check means nothing is paged before
        // page 1 has arrived.
        chatAdapter.setLoadMoreListener { _, _ ->
            if (!loadingPage && !lastPage && chatId != null && chatAdapter.getMessagesCount() > 0) {
                page++
                loadHistory()
            }
        }
        binding.messagesList.setAdapter(chatAdapter)
        layoutManager = binding.messagesList.layoutManager as LinearLayoutManager
        binding.messagesList.addOnScrollListener(ChatScrollListener(this))
        // A swipe on a message, handled by ReplyProvider, starts a reply to it.
        ItemTouchHelper(ReplyProvider(this)).attachToRecyclerView(binding.messagesList)
        binding.input.customSelectionActionModeCallback = ChatActionModeCallback(this)
        binding.input.addTextChangedListener(MessageTypingWatcher(this))
        binding.input.richContentListener = ChatRichContentListener(this)
        binding.recordView.setActivity(this)
        binding.recordView.setMicIcon(R.drawable.ic_round_mic_24)
        binding.recordView.setCallback(VoiceRecordListener(this))
        binding.replyLayout.visibility = View.GONE
        refreshInput()
        // With EventBus's default posting thread mode, the @Subscribe handlers run on whichever
        // thread posts, which is why they switch to the UI thread before touching views.
        EventBus.getDefault().register(this)

        val supportUser = intent.getStringExtra("phone")
        // The order sets the priority: an explicit chat id beats a support user, which beats the
        // other user's lastOpenChat. Only with none of them is the no-chat state shown.
        when {
            chatId != null -> reloadChat()
            supportUser != null -> loadUserThenChat(supportUser)
            otherUser?.lastOpenChat?.id != null -> {
                chatId = otherUser!!.lastOpenChat.id
                reloadChat()
            }
            else -> showNoChat()
        }
        // A chat list's row hands on only part of the user (no market): the profile is loaded too.
        val userId = intent.getStringExtra("UserId") ?: otherUser?.takeIf { it.market == null }?.id
        if (otherUser?.market == null && userId != null) loadUser(userId)
        refreshViews()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Drops the typing timeout and any queued voice-progress updates, so neither runs against
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        mediaPlayer = null
        recorder?.release()
        recorder = null
        super.onDestroy()
    }

    /** The header: name, avatar and the online state of the other user, or the room's topic. */
    fun refreshViews() {
        val other = otherUser
        // The user's name, then the room's topic, then an empty string, so a chat opened by id
        // alone starts with a blank header until its user loads.
        binding.txtName.text = other?.name ?: room?.getTopic() ?: ""
        if (other != null) {
            binding.txtOnlineStatus.text = if (other.online?.isStatus == true) "آنلاین" else "آفلاین"
            AppUiUtils.loadAvatar(binding.imgAvatar, other)
        } else {
            binding.txtOnlineStatus.text = ""
            // The room's avatar is a path relative to the stored "server" preference, and the two
            // strings are simply joined.
            room?.getAvatar()?.let { AppUiUtils.loadAvatar(binding.imgAvatar, AppPrefs.getStringPref("server") + it) }
        }
    }

    fun refreshChatView() = refreshViews()

    private fun refreshInput() {
        val empty = isInputEmpty()
        // Send shows only when there is text. Voice and attach show only when the input is empty,
        // so the send and voice buttons never appear together. A reader of a read-only room loses
        // the whole input row.
        binding.actionLayout.visibility = if (isReadOnly) View.GONE else View.VISIBLE
        binding.sendButton.visibility = if (empty) View.GONE else View.VISIBLE
        binding.sendButton.isEnabled = !empty
        binding.voiceButton.visibility = if (empty && (!isReadOnly || adminMode)) View.VISIBLE else View.GONE
        binding.attachButton.visibility = if (empty && !isReadOnly && !hideAttach) View.VISIBLE else View.GONE
    }

    /**
     * Input made only of whitespace counts as empty, for the buttons and for sending.
     */
    fun isInputEmpty(): Boolean = binding.input.text.toString().trim().isEmpty()

    /** Nothing may be sent before a chat exists, or by a reader of a read-only room. */
    fun isInputBlocked(): Boolean = chatId == null || isReadOnly

    private fun showNoChat() {
        binding.loading.visibility = View.GONE
        // The new-chat button needs someone to chat with, so a room opened without a user offers
        // nothing.
        binding.newChatButton.visibility = if (otherUser != null) View.VISIBLE else View.GONE
        binding.actionLayout.visibility = View.GONE
    }

    private fun loadUser(userId: String) {
        ApiClient.getApiCalls(this).profileUser(userId).enqueue(object : Callback<com.bs.doostino.app.model.ProfileResponse> {
            override fun onResponse(call: Call<com.bs.doostino.app.model.ProfileResponse>, response: Response<com.bs.doostino.app.model.ProfileResponse>) {
                // An error response has no body, so it is ignored and the partial user and header
                // stay as they were.
                val body = response.body() ?: return
                otherUser = body.user
                refreshViews()
            }

            override fun onFailure(call: Call<com.bs.doostino.app.model.ProfileResponse>, t: Throwable) {}
        })
    }

    /** The support chat: the support user is loaded, then the chat with that user opens. */
    private fun loadUserThenChat(userId: String) {
        ApiClient.getApiCalls(this).profileUser(userId).enqueue(object : Callback<com.bs.doostino.app.model.ProfileResponse> {
            override fun onResponse(call: Call<com.bs.doostino.app.model.ProfileResponse>, response: Response<com.bs.doostino.app.model.ProfileResponse>) {
                // A failed or empty answer sets otherUser to null, which ends in showNoChat below.
                otherUser = response.body()?.user
                refreshViews()
                val last = otherUser?.lastOpenChat?.id
                if (last != null) {
                    chatId = last
                    reloadChat()
                } else if (otherUser != null) {
                    // When there is no chat with the support user yet, one is created at once
                    // instead of waiting for the button.
                    newChatButton()
                } else {
                    showNoChat()
                }
            }

            override fun onFailure(call: Call<com.bs.doostino.app.model.ProfileResponse>, t: Throwable) {
                showNoChat()
            }
        })
    }

    /** Reloads the chat from its newest page. */
    fun reloadChat() {
        // Paging is reset and the list cleared, so the first answer takes mergeNewest's empty-list
        // path and is laid out afresh.
        page = 1
        lastPage = false
        chatAdapter.clear()
        binding.newChatButton.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
        loadHistory()
        refreshInput()
    }

    private fun loadHistory() {
        val id = chatId ?: return
        loadingPage = true
        // The page number is captured because page can change before the answer arrives, through
        // load-more or onChatMessage.
        val requested = page
        ApiClient.getApiCalls(this).ChatHistory(id, requested, null).enqueue(object : Callback<List<ChatHistory>> {
            override fun onResponse(call: Call<List<ChatHistory>>, response: Response<List<ChatHistory>>) {
                loadingPage = false
                binding.loading.visibility = View.GONE
                if (!response.isSuccessful) {
                    // A failed older page steps page back, so the next scroll asks for the same
                    // page again. Example: page 3 fails while page is still 3, so page becomes 2
                    // and the next load-more requests 3 again. If page has already moved on, it is
                    // left alone.
                    if (requested > 1 && page == requested) page = requested - 1
                    AppUiUtils.showToast(this@ChatActivity, getString(R.string.failed), Toast.LENGTH_SHORT)
                    return
                }
                val list = response.body() ?: emptyList()
                // an empty page is past the chat's first message: no older page is asked for
                if (list.isEmpty()) lastPage = true
                // Page 1 may overlap what is shown and replaces local copies, so it is merged.
                // Later pages are appended at the old end.
                if (requested == 1) chatAdapter.mergeNewest(list) else chatAdapter.addOlder(list)
                // Only the first page marks the chat read, through its newest message.
                if (requested == 1 && !noSeen) markAsRead()
            }

            override fun onFailure(call: Call<List<ChatHistory>>, t: Throwable) {
                loadingPage = false
                if (requested > 1 && page == requested) page = requested - 1
                binding.loading.visibility = View.GONE
            }
        })
    }

    private fun markAsRead() {
        val newest = chatAdapter.itemAt(0) ?: return
        // Nothing is marked when the newest message is the user's own.
        if (newest.sender?.senderId == AppPrefs.getProfile(this)?.id) return
        ApiClient.getApiCalls(this).ChatMarkAsRead(newest.id).enqueue(ignore())
    }

    private fun <T> ignore() = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {}
        override fun onFailure(call: Call<T>, t: Throwable) {}
    }

    fun repository() = repository
    fun chatAdapter() = chatAdapter
    fun messageAdapter() = chatAdapter

    /** Where the chat's messages come from: reload fetches the newest page again. */
    inner class Repository {
        fun reload() = reloadChat()

        fun findMessage(id: String?): ChatHistory? = chatAdapter.find(id)

        fun updateMessage(message: ChatHistory) {
            chatAdapter.update(message)
        }
    }

    // ---- the buttons wired by ChatActivity_ViewBinding

    fun btnSend() {
        val text = binding.input.text.toString().trim()
        // With blank text, no chat yet, or a read-only room, nothing is sent and the input keeps
        // its text.
        if (text.isEmpty() || isInputBlocked()) return
        sendText(text)
        binding.input.setText("")
    }

    fun floatReply() {
        replyTo?.let { scrollToMessage(it.id) }
    }

    fun floatToDown() {
        // Posted to the list's queue, so ChatRunnable with kind 0 runs after any layout already
        // pending.
        binding.messagesList.post(ChatRunnable(this, 0))
    }

    fun imgAttach() {
        if (!mediaAllowed) {
            showAlertPage(null)
            return
        }
        pickMedia.launch("image/*")
    }

    fun imgCamera() {
        if (!mediaAllowed) {
            showAlertPage(null)
            return
        }
        // Each capture gets a new cache file. The provider authority must match
        // "$packageName.provider", or getUriForFile throws IllegalArgumentException, which is
        // caught below.
        val file = File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
        cameraFile = file
        try {
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            takePicture.launch(uri)
        } catch (e: IllegalArgumentException) {
            AppUiUtils.showToast(this, getString(R.string.failed), Toast.LENGTH_SHORT)
        }
    }

    /** The other user's profile sheet; in a group, an admin sees the room's members. */
    fun imgAvatar() {
        val group = room
        // With no other user, an admin in a group sees the room's member list instead of a
        // profile.
        if (otherUser == null && isAdmin && isGroupChat && group != null) {
            startActivity(Intent(this, ChatroomUsersActivity::class.java).putExtra("Chat", group))
            return
        }
        otherUser?.let { ProfileBottomSheet(this, it) }
    }

    fun txtOnlineStatus() = imgAvatar()

    fun imgCloseReply() {
        replyTo = null
        binding.replyLayout.visibility = View.GONE
    }

    /** An admin closes the support request; the chat leaves the support list. */
    fun imgCloseSupport() {
        val id = chatId ?: return
        ApiClient.getApiCalls(this).SetChatRequestStatus(id, false).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                // Success needs both a 2xx status and the operation "success". Only then is
                // ChatRoomRefresh posted and the screen closed. A network failure is silent and
                // the chat stays open.
                if (!response.isSuccessful || response.body()?.operation != "success") {
                    AppUiUtils.showToast(this@ChatActivity, getString(R.string.failed), Toast.LENGTH_SHORT)
                    return
                }
                EventBus.getDefault().post(ChatRoomRefresh())
                finish()
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {}
        })
    }

    fun imgGift() = openGifts(null)

    /** Creates the chat with the other user. */
    fun newChatButton() {
        val other = otherUser ?: return
        binding.loading.visibility = View.VISIBLE
        ApiClient.getApiCalls(this).ChatNew(other.id).enqueue(object : Callback<com.bs.doostino.app.model.ChatResponse> {
            override fun onResponse(call: Call<com.bs.doostino.app.model.ChatResponse>, response: Response<com.bs.doostino.app.model.ChatResponse>) {
                binding.loading.visibility = View.GONE
                // A 2xx answer without a chatId counts as a failure.
                val id = response.body()?.chatId
                if (!response.isSuccessful || id == null) {
                    AppUiUtils.showToast(this@ChatActivity, getString(R.string.failed), Toast.LENGTH_SHORT)
                    return
                }
                chatId = id
                // chatId is set before ChatCreatedAction runs, since isInputBlocked and
                // loadHistory read it.
                ChatCreatedAction(this@ChatActivity).invoke()
            }

            override fun onFailure(call: Call<com.bs.doostino.app.model.ChatResponse>, t: Throwable) {
                binding.loading.visibility = View.GONE
            }
        })
    }

    /** The chat menu: coins, gift, block fine, block or unblock, report, clear history, leave. */
    fun imgMenu() {
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        val menu = EasyPopup.create()
        val other = otherUser
        // The per-user entries appear only in a private chat whose other user is known.
        if (other != null && !isGroupChat) {
            menuItem(root, "انتقال سکه").setOnClickListener(ChatClickListener(menu, 4, this))
            menuItem(root, "هدیه اشتراک").setOnClickListener(ShopClickListener(menu, 2, this))
            menuItem(root, "پرداخت جریمه بلاک").setOnClickListener(BlockClickListener(this, 2, menu))
            // The label follows the blocked flag at the moment the menu opens. A null flag counts
            // as not blocked.
            menuItem(root, if (other.blocked == true) "آنبلاک" else "بلاک").setOnClickListener {
                menu.dismiss()
                toggleBlock(other)
            }
            menuItem(root, "گزارش کاربر").setOnClickListener {
                menu.dismiss()
                reportUser(other)
            }
        }
        menuItem(root, "سکه رایگان").setOnClickListener {
            menu.dismiss()
            // The rewarded ad never fills here, so its button asks for the gift at once.
            AppUiUtils.showActionDialog(
                this, "دیدن تبلیغ", getString(R.string.cancel), null, "سکه رایگان",
                "با دیدن یک تبلیغ سکه هدیه بگیر", null, GiftAdsDialogCallback(this, binding.input.text.toString()),
                null, null, R.drawable.ic_gift, null
            ).show()
        }
        // Ready messages are offered only to an admin answering a support chat.
        if (isAdmin && isSupportChat) {
            menuItem(root, "پیام آماده").setOnClickListener {
                menu.dismiss()
                openReadyMessages()
            }
        }
        menuItem(root, "پاک کردن تاریخچه").setOnClickListener {
            menu.dismiss()
            clearHistory()
        }
        if (isGroupChat) {
            menuItem(root, "خروج از گروه").setOnClickListener {
                menu.dismiss()
                leaveGroup()
            }
        }
        menu.setContentView(root).setFocusAndOutsideEnable(true).apply()
        menu.showAtAnchorView(binding.toolbar, 2, 3)
    }

    /**
     * The admin's ready messages (the "ready_message" setting, a JSON list, read on the first
     * opening): a tap puts one in the input, a long press offers to send it or edit it.
     */
    fun openReadyMessages() {
        // The list is parsed only while the shared list is empty, so an empty result is parsed
        // again on every opening. An empty setting is read as the JSON "[]", so Gson always gets a
        // valid array.
        if (ReadyMessages.messages.isEmpty()) {
            ReadyMessages.messages = Gson().fromJson(myApplication.getSettingString("ready_message").ifEmpty { "[]" },
                Array<String>::class.java).toMutableList()
        }
        val sheet = BottomSheetDialog(this)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        // ReadyMessages.adapter is shared and replaced on every opening. A tap fills the input and
        // closes the sheet, and a long press goes to ChatSendConfirmCallback.
        ReadyMessages.adapter = FilterableAdapter2(ViewHolderCreator(), ItemBinder({ text, _ ->
            binding.input.setText(text)
            sheet.dismiss()
        }, ChatSendConfirmCallback(this)))
        list.adapter = ReadyMessages.adapter
        ReadyMessages.adapter.setItems(ReadyMessages.messages)
        sheet.setContentView(list)
        sheet.show()
    }

    private fun menuItem(root: LinearLayout, text: String): TextView {
        val item = TextView(this)
        val pad = AppUiUtils.dpToPx(this, 12)
        // The sides get twice the 12 dp vertical padding, so the rows are wider than they are
        // tall.
        item.setPadding(pad * 2, pad, pad * 2, pad)
        item.text = text
        item.setTextColor(Color.BLACK)
        root.addView(item)
        return item
    }

    /** Block or unblock: BlockUserCallback and UnblockUserCallback mark the user and confirm. */
    private fun toggleBlock(other: Users.User) {
        val api = ApiClient.getApiCalls(this)
        // Which request is sent depends on the flag the menu was built with. The callbacks update
        // the user and confirm.
        if (other.blocked == true) api.UserUnBlock(other.id).enqueue(UnblockUserCallback(this))
        else api.UserBlock(other.id).enqueue(BlockUserCallback(this))
    }

    private fun reportUser(other: Users.User) {
        val input = EditText(this)
        input.hint = "دلیل گزارش"
        AppUiUtils.showCustomViewDialog(this, input, "گزارش", "ارسال", "بستن") { v ->
            if (v == null) return@showCustomViewDialog
            // Reasons shorter than 10 characters after trimming are refused with a toast and
            // nothing is sent. A success shows a toast, and failures are silent.
            val reason = input.text.toString().trim()
            if (reason.length < 10) {
                AppUiUtils.showToast(this, "توضیحات کاملتری از دلیل گزارش بفرستید!", Toast.LENGTH_LONG)
                return@showCustomViewDialog
            }
            ApiClient.getApiCalls(this).userReport(other.id, reason).enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    if (response.isSuccessful) AppUiUtils.showToast(this@ChatActivity, "گزارش ارسال شد", Toast.LENGTH_SHORT)
                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {}
            })
        }.show()
    }

    private fun clearHistory() {
        val id = chatId ?: return
        AppUiUtils.showConfirmDialog(this, "پاک کن", "نه", "پاک کردن تاریخچه", "همه پیام\u200cهای این چت پاک شود؟",
            object : DialogButtonListener {
                override fun onButtonClick(event: ActionEvent) {
                    ApiClient.getApiCalls(this@ChatActivity).DeleteChatHistory(id).enqueue(object : Callback<StatusResponse> {
                        override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                            // Only a 2xx answer clears the list and posts RemoveHistoryEvent with
                            // the chat id, so other screens can drop their copy of this chat.
                            if (!response.isSuccessful) return
                            chatAdapter.clear()
                            EventBus.getDefault().post(RemoveHistoryEvent(id))
                        }

                        override fun onFailure(call: Call<StatusResponse>, t: Throwable) {}
                    })
                }
            }, R.drawable.ic_dialog_warning)
    }

    /**
     * Leaving a group: the group stays in exit_from_group until the server agrees (ApiCallback
     * clears it); the home screen asks again for one left behind.
     */
    private fun leaveGroup() {
        val id = chatId ?: return
        // Stored before the request, because the activity finishes at once without waiting for
        // ApiCallback's answer.
        AppPrefs.putStringPref(this, "exit_from_group", id)
        ApiClient.getApiCalls(this).DeleteChatRoom(id).enqueue(ApiCallback<StatusResponse>(this, 1))
        finish()
    }

    // ---- sending

    /**
     * A text goes out over the socket and shows at once; the server's copy replaces it when the
     * newest page is loaded again.
     */
    fun sendText(text: String) {
        val id = chatId ?: return
        val me = AppPrefs.getProfile(this) ?: return
        // Nothing is sent while myApplication.connecting is false; the toast says so instead.
        if (!myApplication.connecting) {
            AppUiUtils.showToast(this, "در حال اتصال...", Toast.LENGTH_SHORT)
            return
        }
        // One UUID serves as messageId, tempId and the local item's id. That lets a ChatLimitEvent
        // or a later page-1 merge find this copy by tempId, and lets showMessageActions treat id
        // equal to tempId as not yet stored.
        val uuid = UUID.randomUUID().toString()
        val message = ChatMessage()
        message.type = "message"
        message.chatId = id
        message.messageId = uuid
        message.tempId = uuid
        message.message = text
        message.replyId = replyTo?.id
        myApplication.sendMessage(Gson().toJson(message))
        val sender = ChatHistory.Sender()
        sender._id = me.id
        sender.name = me.name
        // The local copy quotes the reply's id, sender and content, so the reply shows before the
        // server's copy arrives.
        val reply = replyTo?.let { Reply(it.id, it.sender?.senderId, it.message) }
        val local = ChatHistory(uuid, sender, now(), text, uuid, reply)
        chatAdapter.addToStart(local, true)
        // the text ends the typing the other side sees
        handler.removeCallbacks(typingTimeout)
        // endtyping is sent only if a starttyping went out.
        if (typingSent) endTyping()
        // Runs after the reply id was put into the message, then clears replyTo and hides the
        // reply bar.
        imgCloseReply()
    }

    /** A sheet with a title, a text box and a send button (layout_edittext). */
    private fun textSheet(title: String, text: String?): Pair<BottomSheetDialog, View> {
        val sheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.layout_edittext, null)
        view.findViewById<TextView>(R.id.txtTitle).apply { this.text = title; visibility = View.VISIBLE }
        view.findViewById<EditText>(R.id.edittext).setText(text)
        view.findViewById<View>(R.id.cancel).setOnClickListener(BottomSheetCancelListener(sheet))
        sheet.setContentView(view)
        sheet.show()
        return sheet to view
    }

    /** Reports another member's message with a reason (ReportSubmitListener). */
    fun reportMessage(message: ChatMessage2) {
        val (sheet, view) = textSheet("گزارش پیام", null)
        val send = view.findViewById<Button>(R.id.ok)
        send.setOnClickListener(ReportSubmitListener(view.findViewById(R.id.edittext), this, send, view.findViewById(R.id.progressBar), sheet, message))
    }

    /** The server refused a text past the day's limit: it is taken off the list and offered to be force-sent. */
    @Subscribe
    fun onChatLimit(event: ChatLimitEvent) {
        // Events for other chats are ignored. The refused local copy is found by the tempId it was
        // sent with; if it is missing, remove gets null and does nothing.
        if (event.data.chatId != chatId) return
        runOnUiThread {
            chatAdapter.remove(chatAdapter.find(event.data.tempId))
            // The refused text fills the sheet's box only when the event carries it as a String.
            val (sheet, view) = textSheet("سقف پیام‌های امروز شما پر شده است؛ کاربران VIP می‌توانند پیام را ارسال کنند.", event.data.message as? String)
            val send = view.findViewById<Button>(R.id.ok)
            send.setOnClickListener(ForceSendListener(this, send, view.findViewById(R.id.edittext), sheet))
        }
    }

    /** Now as the server writes a regDate: the Solar Hijri date and the time. */
    private fun now(): String = DateTime(System.currentTimeMillis()).let {
        // Locale.ENGLISH keeps the digits Latin whatever the device locale. Example: 9:05:03
        // becomes " 09:05:03", appended after the date string.
        it.getDateString() + String.format(Locale.ENGLISH, " %02d:%02d:%02d", it.hour, it.minute, it.second)
    }

    /** Uploads a picture, voice or other file to the chat; the chat reloads when it is stored. */
    fun sendFile(file: File, type: String) {
        val id = chatId ?: return
        if (isInputBlocked()) return
        binding.loading.visibility = View.VISIBLE
        // The MIME type comes only from the file's extension, through getFileType.
        val body = file.asRequestBody((ChatFileUtils.mimeType(file)).toMediaType())
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        ApiClient.getApiCalls(this).ChatUpload(part, id, type).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                binding.loading.visibility = View.GONE
                // After an upload the whole chat reloads from page 1, which brings in the stored
                // file as a normal message.
                if (response.isSuccessful) reloadChat()
                else AppUiUtils.showToast(this@ChatActivity, getString(R.string.failed), Toast.LENGTH_SHORT)
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                binding.loading.visibility = View.GONE
                AppUiUtils.showToast(this@ChatActivity, getString(R.string.failed), Toast.LENGTH_SHORT)
            }
        })
    }

    /** A picked picture is copied into the cache and sent. */
    fun onMediaPicked(uri: Uri) {
        // The extension comes from the content type; anything extensionOf doesn't map, including
        // null, becomes jpg. Example: image/gif gives pick_<millis>.gif, which getFileType sends
        // as "image/gif".
        val file = File(cacheDir, "pick_" + System.currentTimeMillis() + "." + (ChatFileUtils.extensionOf(contentResolver.getType(uri)) ?: "jpg"))
        try {
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            AppUiUtils.showToast(this, getString(R.string.failed), Toast.LENGTH_SHORT)
            return
        }
        sendFile(file, ChatFileUtils.prepareFile(file))
    }

    /** Three seconds after the last edit (MessageTypingWatcher sent starttyping), typing ends. */
    private fun endTyping() {
        val id = chatId ?: return
        // No endtyping goes out when typing is disabled, the room is read-only or the socket isn't
        // connected, and typingSent keeps its value.
        if (typingDisabled || isReadOnly || !myApplication.connecting) return
        val message = ChatMessage()
        message.type = "endtyping"
        message.chatId = id
        myApplication.sendMessage(Gson().toJson(message))
        typingSent = false
    }

    /** Gifts for the other user: ShopClickListener's sheet of the subscriptions bought for them. */
    fun openGifts(unused: Any?) {
        // Reuses the menu's gift entry with a fresh popup, anchored on the gift button. Nothing
        // happens without another user.
        if (otherUser != null) ShopClickListener(EasyPopup.create(), 2, this).onClick(binding.giftButton)
    }

    /** A feature that needs VIP: the offer opens the shop. */
    fun startAction(action: Any?) = handleAction(action)

    fun handleAction(request: Any?) {
        AppUiUtils.showConfirmDialog(
            this, getString(R.string.txt_vip), getString(R.string.cancel),
            getString(R.string.vip_feature_title), getString(R.string.msg10_title),
            object : DialogButtonListener {
                override fun onButtonClick(event: ActionEvent) {
                    startActivity(Intent(this@ChatActivity, ShopActivity::class.java))
                }
            }, 0
        )
    }

    /** Media is not allowed in this chat (yet). */
    fun showAlertPage(page: Any?) {
        AppUiUtils.showImageDialog(this, getString(R.string.got_it), "ارسال فایل",
            "ارسال عکس و فایل در این چت ممکن نیست.", null, R.drawable.ic_dialog_warning)
    }

    /** Scrolls to the message (the one a reply quotes), which lights up for a moment. */
    fun scrollToMessage(messageId: String?) {
        // positionOf returns -1 for an id that isn't listed, for example an older message whose
        // page hasn't loaded, and then nothing scrolls.
        val position = chatAdapter.positionOf(messageId)
        if (position < 0) return
        binding.messagesList.scrollToPosition(position)
        // The holder exists only after the scroll has been laid out, so the lookup is posted. If
        // it still isn't bound, there is no highlight.
        binding.messagesList.post {
            binding.messagesList.findViewHolderForAdapterPosition(position)?.let { HighlightRunnable(it, this).run() }
        }
    }

    /** The voice message being played shows its progress. */
    fun updateVoiceProgress() {
        val player = mediaPlayer ?: return
        val item = chatAdapter.itemAt(playingPosition) ?: return
        try {
            // Progress is in percent: 30000 ms into a 120000 ms voice gives 25. The player's
            // getters throw IllegalStateException in some states, which ends the updates.
            item.progress = if (player.duration > 0) player.currentPosition * 100 / player.duration else 0
        } catch (e: IllegalStateException) {
            return
        }
        chatAdapter.updateItem(item)
        // Schedules itself every 200 ms while the player is playing. onDestroy clears the handler,
        // which stops the loop.
        if (player.isPlaying) handler.postDelayed({ updateVoiceProgress() }, 200)
    }

    /** SpamHelper: messages of a sender the user marked as spammer leave the room's list. */
    fun removeSenderMessages(senderId: String?) {
        // A null sender removes nothing.
        if (senderId != null) chatAdapter.removeSender(senderId)
    }

    // ---- socket events

    @Subscribe
    fun onChatMessage(event: ChatMessageEvent) {
        if (event.data.chatId != chatId) return
        runOnUiThread {
            // page is set to 1 only while loadHistory captures it, then restored, so the newest
            // page is fetched and merged without losing the older-page position.
            val current = page
            page = 1
            loadHistory()
            page = current
        }
    }

    /**
     * A game invitation to this user shows over the open conversation too (GameRequestTask), and
     * the inviter's "cancelChess" closes it (DispatchTask 4), as MainActivity.BroadcastEvent does
     * on the home screen.
     */
    @Subscribe
    fun onBroadcast(event: BroadcastEvent) {
        // The value is "<kind>,<json>", and the part after the first comma must start as a JSON
        // object. Example: "cancelChess,{...}" closes the invitation.
        val json = event.value.substringAfter(",")
        // Invitations are handled only when the user's profile allows games.
        if (!AppPrefs.getProfile(this).isGameavailable || !json.startsWith("{")) return
        val request = Gson().fromJson(json, GameRequestEvent::class.java)
        // Only invitations aimed at this user are shown.
        if (request.targetUserId != AppPrefs.getProfile(this).id) return
        if (event.value.startsWith("requestChess,")) runOnUiThread(GameRequestTask(this, 3, request))
        else if (event.value.startsWith("cancelChess,")) runOnUiThread(DispatchTask(this, 4))
    }

    @Subscribe
    fun onStartTyping(event: StartTypingEvent) {
        // A null chatId on either side never matches, so typing in other chats leaves the header
        // alone.
        if (event.chatId != null && event.chatId == chatId) runOnUiThread { binding.txtOnlineStatus.text = "در حال نوشتن..." }
    }

    @Subscribe
    fun onEndTyping(event: EndTypingEvent) {
        // The end of typing brings back the online text through refreshViews.
        if (event.chatId != null && event.chatId == chatId) runOnUiThread { refreshViews() }
    }

    /**
     * The messages of a chat through ChatKit's list, newest first (the list is laid out from the
     * bottom), each in the app's holder for its kind: text or picture, incoming or outgoing.
     */
    class ChatAdapter(private val activity: ChatActivity, senderId: String?) :
        MessagesListAdapter<ChatHistory>(senderId, holders(activity), UserListCallback(activity, 1)) {

        init {
            // A tap on a message's bubble opens its actions (MessageClickTask, handleMessageClick).
            val taps = UserListCallback(activity, 1)
            // Binds clicks on each holder's bubble view. The callback gets the clicked message
            // along with its view.
            registerViewClickListener(R.id.bubble) { view, message -> taps.onMessageViewClick(view, message) }
        }

        /** The message at a list position; null for a date header. */
        fun getItem(position: Int): Any? = items.getOrNull(position)

        fun itemAt(position: Int): ChatHistory? = getItem(position) as? ChatHistory

        /**
         * A linear search over the adapter's items that skips date headers. A null id matches only
         * a message whose id is null.
         */
        fun find(id: String?): ChatHistory? = items.firstOrNull { it is ChatHistory && it.id == id } as? ChatHistory

        fun positionOf(id: String?): Int = items.indexOfFirst { it is ChatHistory && it.id == id }

        /** The newest page: messages not listed yet go on top; local copies are replaced. */
        fun mergeNewest(list: List<ChatHistory>) {
            // In groups, messages from senders SpamHelper marks as spammers are dropped before
            // sorting.
            val fresh = sortedNewestFirst(list.filterNot { activity.isGroupChat && SpamHelper.isSpammer(it.sender?.senderId) })
            // An empty list takes the page as it is, newest first, with no merging.
            if (getMessagesCount() == 0) {
                addToEnd(fresh, false)
                return
            }
            // Going from oldest to newest lets each addToStart place the newer message above the
            // older one. For each message, a local copy with its tempId is deleted. Then update
            // replaces a listed message with the same id, or the message is added on top.
            for (message in fresh.reversed()) {
                message.tempId?.let { temp -> find(temp)?.let { delete(it) } }
                if (!update(message)) addToStart(message, false)
            }
        }

        fun addOlder(list: List<ChatHistory>) {
            // Ids already listed are skipped, so a page that overlaps the list adds no duplicates,
            // for example after new messages have shifted the server's pages.
            addToEnd(sortedNewestFirst(list.filter { find(it.id) == null && !(activity.isGroupChat && SpamHelper.isSpammer(it.sender?.senderId)) }), false)
        }

        /**
         * Messages without createdAt sort as time 0 and end up at the old end.
         */
        private fun sortedNewestFirst(list: List<ChatHistory>): List<ChatHistory> =
            list.sortedByDescending { it.createdAt?.time ?: 0L }

        fun updateItem(message: ChatHistory) {
            update(message)
        }

        fun remove(message: ChatHistory?) {
            if (message != null) delete(message)
        }

        fun removeSender(senderId: String) {
            // The matches are collected first and deleted afterwards, so the item list isn't
            // changed while it is being scanned.
            items.filter { it is ChatHistory && it.sender?.senderId == senderId }.forEach { delete(it as ChatHistory) }
        }

        companion object {
            /** The app's holders; the incoming ones open the sender's profile or the picture. */
            fun holders(activity: ChatActivity): MessageHolders {
                // The incoming text holders get UserClickListener as presenter, and the group flag
                // as visible. All other holders share one ChatMessageListener.
                val context = IncomingTextMessageViewHolder.MessageContext()
                context.presenter = UserClickListener(activity)
                context.visible = activity.isGroupChat
                val listener = ChatMessageListener(activity)
                return MessageHolders()
                    .setIncomingTextConfig(IncomingTextMessageViewHolder::class.java, R.layout.item_incoming_text_message, context)
                    .setOutcomingTextConfig(OutcomingTextMessageViewHolder::class.java, R.layout.item_outcoming_text_message, listener)
                    .setIncomingImageConfig(IncomingImageMessageViewHolder::class.java, R.layout.item_incoming_image_message, listener)
                    .setOutcomingImageConfig(OutcomingImageMessageViewHolder::class.java, R.layout.item_outcoming_image_message, listener)
                    .setDateHeaderConfig(MessageHolders.DefaultDateHeaderViewHolder::class.java, R.layout.item_date_header)
                    .registerContentType(
                        CONTENT_TYPE_VOICE,
                        IncomingVoiceMessageViewHolder::class.java, listener, R.layout.item_incoming_voice_message,
                        OutcomingVoiceMessageViewHolder::class.java, listener, R.layout.item_outcoming_voice_message,
                        MessageHolders.ContentChecker<ChatHistory> { message, _ -> isVoice(message) }
                    )
            }

            /**
             * ChatKit tells custom content types apart by a byte, and 1 is this adapter's only
             * custom type.
             */
            const val CONTENT_TYPE_VOICE: Byte = 1

            /** A voice message: its content names an audio type. */
            fun isVoice(message: ChatHistory): Boolean {
                val content = message.message
                // Plain strings and missing content are never voice. Any other content goes
                // through Gson into MessageType to read its type.
                if (content == null || content is String) return false
                val type = Gson().fromJson(Gson().toJson(content), ChatHistory.MessageType::class.java).type ?: return false
                // Example: a type of "audio/mp4" or "voice_note" counts as voice; "image" doesn't.
                return type.contains("audio") || type.contains("voice")
            }
        }
    }

    /** File kinds as the chat upload names them. */
    object ChatFileUtils {
        @JvmStatic
        fun getFileType(file: File): String {
            // Lowercasing with Locale.ENGLISH keeps the match independent of the device locale.
            val name = file.name.lowercase(Locale.ENGLISH)
            return when {
                // gif is checked before the other pictures so it keeps its own type. Example:
                // clip.GIF gives "image/gif", photo.JPEG gives "image", notes.pdf gives "file".
                name.endsWith(".gif") -> "image/gif"
                name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp") -> "image"
                name.endsWith(".m4a") || name.endsWith(".mp3") || name.endsWith(".aac") || name.endsWith(".ogg") || name.endsWith(".3gp") -> "audio"
                name.endsWith(".mp4") -> "video"
                else -> "file"
            }
        }

        /** The type a picked or captured file is sent as. */
        @JvmStatic
        fun prepareFile(file: File): String = getFileType(file)

        @JvmStatic
        fun mimeType(file: File): String = when (getFileType(file)) {
            "image/gif" -> "image/gif"
            "image" -> "image/jpeg"
            "audio" -> "audio/mp4"
            "video" -> "video/mp4"
            else -> "application/octet-stream"
        }

        /**
         * Only picture types map to an extension. Anything else gives null, and onMediaPicked then
         * uses jpg.
         */
        @JvmStatic
        fun extensionOf(mime: String?): String? = when (mime) {
            "image/gif" -> "gif"
            "image/png" -> "png"
            "image/webp" -> "webp"
            "image/jpeg", "image/jpg" -> "jpg"
            else -> null
        }
    }

    companion object {
        const val requestCode = 1001
        const val state = 0

        /** The scroll-down button shows while the newest message is out of sight. */
        @JvmStatic
        fun updateScrollState(activity: ChatActivity) {
            // The list is newest first, so position 0 is the newest message, and any larger first
            // visible position means it is out of sight. Without a layout manager the button
            // hides.
            val first = activity.layoutManager?.findFirstVisibleItemPosition() ?: 0
            activity.binding.scrollFab.visibility = if (first > 0) View.VISIBLE else View.GONE
        }

        /** After the rewarded ad: the pending text is sent. */
        @JvmStatic
        fun onGiftAdWatched(activity: ChatActivity, text: String?) {
            // A null or blank pending text sends nothing.
            if (!text.isNullOrBlank()) activity.sendText(text)
        }

        /**
         * Actions on one message: quick reactions and the reaction picker, reply, copy, edit (its
         * sender, or an admin reading another's chat) and delete (its sender or an admin). A message
         * the server has not stored yet is only taken off the list.
         */
        @JvmStatic
        fun showMessageActions(activity: ChatActivity, message: Any?) {
            val history = message as? ChatHistory ?: return
            val me = AppPrefs.getProfile(activity)
            val mine = history.sender?.senderId == me?.id
            // A copy not yet stored has an id equal to its tempId, since sendText gives both the
            // same UUID.
            val local = history.id == history.tempId
            // Only String content counts as text, for copying and editing.
            val text = history.message is String
            val sheet = BottomSheetDialog(activity)
            val view = activity.layoutInflater.inflate(R.layout.sheet_message_actions, null)
            val current = ChatHistory.MyReaction()
            current.reaction = history.myReaction
            val reactions = ReactionAdapter(activity, activity.reactionList, current)
            reactions.listener = ReactionPickerSelectListener(history, activity, sheet)
            view.findViewById<RecyclerView>(R.id.reactions).adapter = reactions
            fun action(id: Int, shown: Boolean, listener: View.OnClickListener) {
                val item = view.findViewById<View>(id)
                item.visibility = if (shown) View.VISIBLE else View.GONE
                item.setOnClickListener(listener)
            }
            view.findViewById<View>(R.id.reactions).visibility = if (local) View.GONE else View.VISIBLE
            action(R.id.action_reaction, !local, ReactionButtonClickListener(history, activity, sheet))
            // Replying needs a stored message and a chat the user may write in.
            action(R.id.action_reply, !local && !activity.isInputBlocked(), View.OnClickListener {
                sheet.dismiss()
                openHistory(activity, history)
            })
            action(R.id.action_copy, text, ClipboardCopyListener(history, activity, sheet))
            // Editing is offered only for stored text messages, to their sender or in admin mode.
            action(R.id.action_edit, text && !local && (mine || activity.adminMode), EditMessageClickListener2(history, activity, sheet))
            // Delete depends on the profile's admin flag, not on adminMode. A local copy only
            // leaves the list, while a stored message goes through the server.
            action(R.id.action_delete, mine || me?.isAdmin == true,
                if (local) MessageDeleteListener(history, activity, sheet) else DeleteMessageClickListener(history, activity, sheet))
            // Only other people's stored messages can be reported.
            action(R.id.action_report, !mine && !local, View.OnClickListener {
                sheet.dismiss()
                activity.reportMessage(history)
            })
            sheet.setContentView(view)
            sheet.show()
        }

        @JvmStatic
        fun onMessageDeleted(activity: ChatActivity, message: ChatHistory?) {
            activity.chatAdapter.remove(message)
        }

        /** Sets the user's reaction on a message; the message takes the server's reactions. */
        @JvmStatic
        fun sendReaction(activity: ChatActivity, message: ChatHistory, reaction: Int) {
            ApiClient.getApiCalls(activity).ChatReactionSet(message.id, reaction).enqueue(ReactionSetCallback(activity, message))
        }

        /** Starts a reply to the message (a swipe on it, or "reply" in its actions). */
        @JvmStatic
        fun openHistory(activity: ChatActivity, message: ChatHistory) {
            activity.replyTo = message
            activity.binding.replyLayout.visibility = View.VISIBLE
            // A message without text shows a picture emoji in the reply bar.
            activity.binding.txtReply.text = message.text ?: "🖼"
            activity.binding.input.requestFocus()
        }

        /** A tap on a message opens its actions. */
        @JvmStatic
        fun handleMessageClick(activity: ChatActivity, message: ChatHistory) {
            showMessageActions(activity, message)
        }

        @JvmStatic
        fun handlePosition(activity: ChatActivity, position: Int) {
            activity.binding.messagesList.scrollToPosition(position)
        }
    }
}
