/*
 * Shows the user's chat rooms in a paged RecyclerView and keeps the rows current from EventBus
 * events, reloading from page 1 when an event names a room that is not on screen. loadChatList
 * keeps its request in chatListCallRequest so onDestroyView and onDetach can cancel it, and
 * ChatListCallback takes the reply. openChatRoom, showRoomPopup and showChatOptions act on one
 * room, and the swipe helper calls showChatOptions. Joining a group may first play a rewarded ad
 * whose close callback calls joinGroup. Changing an avatar runs picker, crop and multipart upload
 * in turn, with selectedRoom carrying the room between those steps.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adivery.sdk.Adivery
import com.adivery.sdk.AdiveryListener
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.event.BlockEvent
import com.bs.doostino.app.event.ChatMessageEvent
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.event.RemoveHistoryEvent
import com.bs.doostino.app.model.ChatListResponse
import com.bs.doostino.app.model.ChatRoom
import com.bs.doostino.app.model.Member
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yalantis.ucrop.UCrop
import app.databinding.ChatListBinding
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.domaincheck.setOnReachEndListener
import app.ui3.FilePathUtils
import app.ui3.ProgressRequestBody
import app.ui3.SwipeCallback
import com.zyyoona7.popup.EasyPopup
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Calendar

/**
 * Subscribes to EventBus from onViewCreated until onDestroyView. Each handler posts its reload or
 * adapter notification to the main looper, because RecyclerView adapters must be notified on the
 * UI thread.
 */
class ChatListFragment : LoadingFragment() {
    lateinit var binding: ChatListBinding
    lateinit var mainAdapter: FilterableAdapter2<Any, RecyclerView.ViewHolder>
    /**
     * One-based page passed to ChatList. Full reloads reset it to 1, and the reach-end listener
     * adds one.
     */
    var page: Int = 1
    /**
     * An incoming message whose chatId is listed here is dropped before any sound plays or any row
     * changes.
     */
    val chatIds = ArrayList<String>()
    /**
     * Room that the last avatar change or join was started for. onActivityResult and the
     * rewarded-ad close callback read it with !!, so it has to be set before the picker or the ad
     * is shown, as showRoomPopup does.
     */
    @JvmField
    var selectedRoom: ChatRoom? = null
    var popup: EasyPopup? = null
    var currentUser: Users.User? = null
    var isAdmin: Boolean = false
    /**
     * Gates the reach-end listener so that one reach requests only one more page. The setter is
     * exported to Java as setIsLoading.
     */
    @set:JvmName("setIsLoading")
    var isLoading: Boolean = false
    /**
     * Holds only the newest list request, since each loadChatList replaces it. Reading this
     * lateinit before the first load throws.
     */
    lateinit var chatListCallRequest: Call<ChatListResponse>
    /**
     * View handed through joinGroup to openChatRoom, which looks up the avatar and name views in
     * it. As a lateinit, it throws if read before it is assigned.
     */
    lateinit var itemView: View
    /**
     * Set when a rewarded ad has loaded and cleared when it closes. While it is set, the popup's
     * join button shows the ad instead of joining.
     */
    var rewardedPlacementId: String? = null
    private var adiveryListener: AdiveryListener? = null

    /**
     * Layout manager scroll state, captured in onPause.
     */
    var listState: Parcelable? = null

    /**
     * Retrying only rebinds the rows the adapter already holds. It sends no request.
     */
    override fun onRetry() {
        mainAdapter.notifyDataSetChanged()
    }

    /** Redraws every row, as after the groups' visibility was switched. */
    fun refreshChatList() {
        mainAdapter.notifyDataSetChanged()
    }

    /** A request on the list's rooms went through: the list is loaded again to show it. */
    fun onRequestSucceeded() {
        page = 1
        loadChatList()
    }

    /**
     * Any block event fetches the list again from page 1 on the main thread.
     */
    @Subscribe
    fun BlockEvent(event: BlockEvent) {
        Handler(Looper.getMainLooper()).post {
            page = 1
            loadChatList()
        }
    }

    @Subscribe
    fun ChatMessageEvent(event: ChatMessageEvent) {
        if (chatIds.contains(event.data.chatId)) {
            return
        }
        var sound: Ringtone? = null
        // Sound is prepared only when the notif_sound preference (on by default) is set and the
        // app is not connecting. Otherwise sound stays null and nothing plays.
        if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("notif_sound", true) && !myApplication.connecting) {
            val alarm = RingtoneManager.getDefaultUri(2)
            sound = RingtoneManager.getRingtone(requireContext(), alarm)
        }
        // Updates the first visible room with this id in place. Its preview takes the new text, a
        // private room also gains one unread, and any room whose type is not group plays the
        // sound. For example, a private room gets preview, +1 unread and sound, while a group gets
        // the preview only.
        mainAdapter.visibleItems.forEach { item ->
            if (item is ChatRoom && item._id == event.data.chatId) {
                item.message.message = event.data.message
                if (item.getType() == "private") {
                    item.socketUnreadCount += 1
                }
                if (item.getType() != "group") {
                    sound?.let { record ->
                        record.play()
                    }
                }
                // indexOf finds the item's current position, and the row notification is then
                // posted to the main thread.
                val index = mainAdapter.visibleItems.indexOf(item)
                Handler(Looper.getMainLooper()).post {
                    mainAdapter.notifyItemChanged(index)
                }
                // Returning here ends the loop, so a matching room never reaches the reload below.
                return
            }
        }
        // No visible room matched, as with a new conversation, so the list is rebuilt from page 1.
        // Nothing is posted once the fragment is detached.
        page = 1
        if (!isDetached) {
            Handler(Looper.getMainLooper()).post { loadChatList() }
        }
    }

    @Subscribe
    fun ChatRoomRefresh(refresh: ChatRoomRefresh) {
        Handler(Looper.getMainLooper()).post {
            // A screen recreated meanwhile (as on a theme change) has dropped this fragment.
            if (!isAdded) return@post
            page = 1
            loadChatList()
        }
    }

    /**
     * Blanks the preview of the matching visible room and redraws all rows. If no visible room
     * matches, the list is fetched from page 1 instead.
     */
    @Subscribe
    fun RemoveHistoryEvent(event: RemoveHistoryEvent) {
        Handler(Looper.getMainLooper()).post {
            val items = mainAdapter.visibleItems
            var room: ChatRoom? = null
            for (item in items) {
                if (item is ChatRoom && item._id == event.chatId) {
                    room = item
                    break
                }
            }
            if (room == null) {
                page = 1
                loadChatList()
            } else {
                room.message.message = ""
                mainAdapter.notifyDataSetChanged()
            }
        }
    }

    fun loadChatList() {
        // Skipped once detached, where requireContext would throw. Each call starts a new request
        // for the current page and overwrites chatListCallRequest without cancelling the previous
        // one.
        if (isDetached) {
            return
        }
        chatListCallRequest = ApiClient.getApiCalls(requireContext()).ChatList(page)
        chatListCallRequest.enqueue(ChatListCallback(this))
    }

    /**
     * Builds a fresh popup from chat_context_menu on each call and keeps it in popup. A button is
     * wired only if the layout has it. The avatar and join actions store the room in selectedRoom,
     * because their next step runs from a callback that only sees that field.
     */
    fun showRoomPopup(room: ChatRoom, view: View) {
        val popupPopupMenuView = EasyPopup.create()
        popupPopupMenuView.setContentView(requireContext(), R.layout.chat_context_menu)
        popupPopupMenuView.setFocusAndOutsideEnable(true)
        popupPopupMenuView.apply()
        popup = popupPopupMenuView
        popupPopupMenuView.findViewById<View>(R.id.changeAvatar)?.setOnClickListener {
            selectedRoom = room
            // The picked image arrives in imagePickerLauncher, which starts the crop.
            imagePickerLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        }
        popup?.findViewById<View>(R.id.join)?.setOnClickListener {
            selectedRoom = room
            val placementId = rewardedPlacementId
            // With an ad loaded, the join waits for onRewardedAdClosed, which then calls joinGroup
            // with selectedRoom. Without one, the join starts at once.
            if (placementId != null) {
                Adivery.showAd(placementId)
            } else {
                joinGroup(room, itemView)
            }
        }
        popup?.findViewById<View>(R.id.editName)?.setOnClickListener(DispatchClickListener(this, 0, room))
        popup?.showAtAnchorView(view, 2, 4)
    }

    /**
     * Sheet opened by a swipe. The title names the room's first member, and the delete button
     * hands the dialog, room and position to ChatRoomDeleteListener.
     */
    fun showChatOptions(room: ChatRoom, position: Int) {
        val dialog = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.bottom_sheet, null)
        view.findViewById<TextView>(R.id.title).text = "چت با ${(room.members[0] as Member).name} ${getString(R.string.bs_close)}"
        val delete = view.findViewById<Button>(R.id.delete)
        view.findViewById<Button>(R.id.cancel).setOnClickListener { dialog.dismiss() }
        delete.setOnClickListener(ChatRoomDeleteListener(this, dialog, room, position))
        dialog.setContentView(view)
        // Every dismissal rebinds the swiped row, which puts it back in place when it was not
        // deleted.
        dialog.setOnDismissListener {
            mainAdapter.notifyItemChanged(position)
        }
        // design_bottom_sheet is the Material dialog's own container and exists once content is
        // set, so this lookup runs after setContentView.
        val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet)!!
        bottomSheet.setBackgroundResource(R.drawable.bottom_sheet_background)
        dialog.show()
    }

    fun openChatRoom(room: ChatRoom, view: View) {
        room._id
        val goChat = Intent(requireContext(), ChatActivity::class.java)
        val avatar: View = view.findViewById<ImageView>(R.id.imgAvatar)
        val name: View = view.findViewById<TextView>(R.id.txtName)
        // The shared-element options are built but not passed to startActivity
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(),
            Pair(avatar, "avatar"),
            Pair(name, "name")
        )
        // A private room also carries a Users.User built from its first member under "Profile".
        // Every room goes under "Chat".
        if (room.getType() == "private") {
            val user = room.members[0] as Member
            val profile = Users.User()
            profile.id = user._id
            profile.name = user.name
            profile.setAvatar(user.picture)
            profile.gender = user.gender
            profile.setBlocked(user.blocked.isStatus)
            profile.online = user.online
            goChat.putExtra("Profile", profile)
        }
        goChat.putExtra("Chat", room)
        startActivity(goChat)
    }

    /**
     * Non-admins without a default-size avatar, while the check_avatar_in_public_group setting is
     * on, get a dialog that leads to the profile screen, and no request is sent. Otherwise an info
     * dialog stays up while GroupJoin runs, and ChatJoinCallback closes it.
     */
    fun joinGroup(room: ChatRoom, view: View) {
        val profile = AppPrefs.getProfile(requireContext())
        if (!isAdmin) {
            if (profile.getAvatar(Users.AvatarSize.Default).isNullOrEmpty() && myApplication.getSettingBoolean("check_avatar_in_public_group")) {
                AppUiUtils.showConfirmDialog(
                    requireContext(),
                    "برو به پروفایل",
                    null,
                    "توجه",
                    "پروفایلت عکس نداره😔\nبرای دسترسی به چتروم باید اول عکس پروفایل بذاری!",
                    { startActivity(Intent(requireContext(), ProfileActivity::class.java)) },
                    R.drawable.bg_warn_dialog
                )
                return
            }
        }
        val dialog = AppUiUtils.showInfoDialog(
            requireContext(),
            "ورود به ${room.getTopic()}",
            "در حال بررسی برای ورود...",
            null,
            null,
            R.drawable.bg_info_dialog
        )
        ApiClient.getApiCalls(requireContext())
            .GroupJoin(room._id)
            .enqueue(ChatJoinCallback(dialog, room, this, view))
    }

    /**
     * Closes the waiting dialog in every outcome. A failed call is only recorded to Crashlytics,
     * and a non-2xx reply does nothing more.
     */
    class ChatJoinCallback(
        val dialog: app.dialog.ActionEvent,
        val room: ChatRoom,
        val fragment: ChatListFragment,
        val view: View
    ) : Callback<StatusResponse> {
        override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
            dialog.dismiss()
            FirebaseCrashlytics.getInstance().recordException(t)
        }

        override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
            dialog.dismiss()
            if (response.isSuccessful) {
                // An operation of success opens a new ChatRoom that copies id, topic, avatar and
                // member count and is typed group. Any other operation, including a missing body,
                // shows the server's error text in a dialog.
                if (response.body()?.getOperation().equals("success")) {
                    val tempRoom = ChatRoom()
                    tempRoom._id = room._id
                    tempRoom.setTopic(room.getTopic())
                    tempRoom.setType("group")
                    tempRoom.setAvatar(room.getAvatar())
                    tempRoom.setCountMember(room.getCountMember())
                    fragment.openChatRoom(tempRoom, view)
                } else {
                    val dialog = AppUiUtils.showImageDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.avatarBigToUpload),
                        "چتروم",
                        response.body()?.getError(),
                        null,
                        R.drawable.bg_warn_dialog
                    )
                    dialog.show()
                }
            }
        }
    }

    /**
     * Registered as a property, so the launcher exists before the fragment is created, as
     * registerForActivityResult requires. A picked image is cropped to a square of at most 800×800
     * into a cache file named by the current milliseconds. UCrop reports back through
     * onActivityResult.
     */
    val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result == null || result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        result.data!!.data?.let { imageUri ->
            val options = UCrop.Options()
            options.withAspectRatio(1f, 1f)
            val currentTime = Calendar.getInstance().timeInMillis
            val destinationUri = Uri.fromFile(File(requireContext().cacheDir, "$currentTime.jpg"))
            UCrop.of(imageUri, destinationUri)
                .withOptions(options)
                .withMaxResultSize(800, 800)
                .start(requireContext(), this)
        }
    }

    /**
     * Reacts only to a successful crop. The cropped file is sent as the image part, along with
     * chatId and the first member's id. A private room goes to adminProfileUpload and any other
     * room to adminGroupAvatarUpload, and ProgressLogger feeds upload progress to the dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri: Uri? = data!!.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
            val fileResult = File(FilePathUtils.getPath(requireContext(), resultUri))
            val uploadDialog = AppUiUtils.showInfoDialog(
                requireContext(),
                "در حال ذخیره تغییرات",
                getString(R.string.savingChange),
                null,
                null,
                R.drawable.bg_upload_dialog
            )
            val requestBody = MultipartBody.Builder()
            val uploadFile = ProgressRequestBody(
                fileResult,
                "image/jpeg",
                ProgressLogger(uploadDialog)
            )
            requestBody.setType(MultipartBody.FORM)
            val part = MultipartBody.Part.createFormData("image", fileResult.name, uploadFile)
            requestBody.addPart(part)
            requestBody.addFormDataPart("chatId", selectedRoom!!._id)
            requestBody.addFormDataPart("userId", (selectedRoom!!.members[0] as Member)._id)
            val multipartBody = requestBody.build()
            var call = ApiClient.getApiCalls(requireContext()).adminGroupAvatarUpload(multipartBody)
            if (selectedRoom?.getType() == "private") {
                call = ApiClient.getApiCalls(requireContext()).adminProfileUpload(multipartBody)
            }
            call.enqueue(AvatarUploadCallback(uploadDialog, this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatListBinding.inflate(layoutInflater)
        // The returned view comes from LoadingFragment's inflateLayout rather than straight from
        // binding.root.
        return inflateLayout(binding)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Undoes the registration and ad listener set up in onViewCreated, so no event or ad callback
     * reaches a fragment without a view. It also cancels the newest list request.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        adiveryListener?.let { Adivery.removeGlobalListener(it) }
        adiveryListener = null
        chatListCallRequest.cancel()
    }

    override fun onDetach() {
        super.onDetach()
        chatListCallRequest.cancel()
    }

    override fun onPause() {
        super.onPause()
        listState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        val profile = AppPrefs.getProfile(requireActivity())
        if (profile != null) {
            isAdmin = profile.isAdmin
        }
        // The adapter is built from a view-holder factory, a binder holding this fragment and an
        // item-type factory, each given 0.
        mainAdapter = FilterableAdapter2(
            ViewHolderFactory(0) as app.action.Function2<ViewGroup, Int, RecyclerView.ViewHolder>,
            ViewBinder(this, 0) as app.action.Function3<RecyclerView.ViewHolder, Int, Any, Unit>,
            ItemTypeFactory(0) as app.action.Function2<Int, List<Any>, Int>
        )
        binding.recyclerView.also { recyclerView ->
            recyclerView.adapter = mainAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Any touch on the list hides the keyboard. Returning false leaves the touch to the
            // list, so scrolling and clicks still work.
            recyclerView.setOnTouchListener { touched, _ ->
                val keyboard = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.hideSoftInputFromWindow(touched.windowToken, 0)
                false
            }
            // Requests one more page only when no load is flagged. For example, the first reach
            // moves page from 1 to 2 and sets isLoading.
            recyclerView.setOnReachEndListener {
                if (!isLoading) {
                    isLoading = true
                    page += 1
                    loadChatList()
                }
            }
            // A swipe on a room row opens the delete sheet. Other item kinds are ignored.
            val callback = ItemTouchHelper(SwipeCallback(requireContext()) { position: Int ->
                val item = mainAdapter.visibleItems[position]
                if (item is ChatRoom) {
                    showChatOptions(item, position)
                }
            })
            callback.attachToRecyclerView(recyclerView)
        }
        // BindingObserver follows the adapter's data changes on behalf of this fragment.
        mainAdapter.registerAdapterDataObserver(BindingObserver(this))
        val apiCalls = ApiClient.getApiCalls(requireActivity())
        // Fetches the support account's profile, whose id comes from the support_chat_user_id
        // setting. ProfileCallback handles the reply.
        val supportId = myApplication.getSettingString("support_chat_user_id")
        apiCalls.profileUser(supportId).enqueue(ProfileCallback(this))
        loadChatList()
        // Tapping the animation view fetches the list again from page 1.
        binding.animationView.setOnClickListener {
            page = 1
            loadChatList()
        }
        if (AppUiUtils.isVpnActive()) {
            AppUiUtils.showToast(requireActivity(), "ظاهرا فیلترشکن روشنه، برای تجربه سرعت بیشتر بهتره قبل ورود به برنامه خاموشش کنی", 1)
        }
        val listener = object : AdiveryListener() {
            override fun log(placementId: String, message: String) {
                Log.i("Adivery", "$placementId: $message")
            }

            override fun onAppOpenAdLoaded(placementId: String) {}

            override fun onInterstitialAdClosed(placementId: String) {}

            override fun onInterstitialAdLoaded(placementId: String) {}

            // After any close, rewarded or not, the placement is cleared, the time is saved under
            // adivery_last_time_shown, and the join proceeds with selectedRoom.
            override fun onRewardedAdClosed(placementId: String, isRewarded: Boolean) {
                rewardedPlacementId = null
                AppPrefs.putLongPref(requireContext(), "adivery_last_time_shown", Calendar.getInstance().timeInMillis)
                joinGroup(selectedRoom!!, itemView)
            }

            override fun onRewardedAdLoaded(placementId: String) {
                rewardedPlacementId = placementId
            }
        }
        adiveryListener = listener
        Adivery.addGlobalListener(listener)
        // For VIP profiles no rewarded ad is prepared here, so unless one was already loaded,
        // rewardedPlacementId stays null and join runs directly.
        if (!AppPrefs.getProfile(requireContext()).isVIP)
            Adivery.prepareRewardedAd(requireContext(), getString(R.string.roomRewardedKey))
    }
}
