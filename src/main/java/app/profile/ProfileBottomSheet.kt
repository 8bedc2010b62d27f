/*
 * Shows another user's profile in a bottom sheet that opens as soon as it is constructed, fills
 * its views from the cached user object and then asks the server for fresh profile data. The
 * companion `updateViews` builds the photo pager from the avatar and gallery, and
 * `populateProfile` sets every other field, badge and click handler, with many extras shown only
 * to admin viewers. The sheet subscribes to EventBus broadcasts for chess invitations while it is
 * open, cancelling `timer`, closing `pendingDialog` or launching the game, and `dismiss`
 * unsubscribes it. Separate flows chain the like and gift tooltips, open the chat, send a chess
 * cancel message, and show a second sheet with subscription plans.
 */
package app.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import co.ankurg.expressview.ExpressView

import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.game.GameActivity
import com.bs.doostino.app.activity.profile.ProfileEditActivity
import com.bs.doostino.app.activity.admin.usergifts.AdminUserGiftsActivity
import com.bs.doostino.app.adapter.SubscriptionAdapter
import com.bs.doostino.app.event.BroadcastEvent
import com.bs.doostino.app.event.GameRequestEvent
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.github.silvestrpredko.dotprogressbar.DotProgressBar
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.sadadnan.page_indicator_view.PageIndicatorView

import databinding.ProfileLayoutBinding
import gallery.GalleryAdapter
import listitem.LabelItemBinding
import app.network2.ApiClient
import recycler.BindingListAdapter
import app.dialog.ActionEvent
import ui.ViewEffects
import app.ui3.DateTime
import app.ui3.ImageLoader
import app.admin.actions.ClickHandler
import app.story.credit.RoutedClickListener
import app.searchlist.ClickRouter
import app.dispatch4.ClickActionListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Dialog showing one user's profile; `context` is kept as a public field because listener objects
 * outside the class read it, and `profile` can be replaced after construction.
 */
@SuppressLint("SetTextI18n")
class ProfileBottomSheet(@JvmField val context: Context, profile: Users.User) :
        BottomSheetDialog(context) {

    /**
     * Nullable so `populateProfile` and `updateViews` can cope with a cleared profile; most reads
     * below still force-unwrap it after `populateProfile`'s null check.
     */
    @JvmField var profile: Users.User? = profile

    /**
     * Created in `onCreate`, so reading it before the sheet has been shown throws.
     */
    lateinit var binding: ProfileLayoutBinding
    /**
     * Rebuilt at the end of every `populateProfile` call and attached to `rvItems`; its items are
     * not supplied in this class.
     */
    lateinit var adapter: BindingListAdapter<String, LabelItemBinding>
    var subscriptionAdapter: SubscriptionAdapter? = null

    /**
     * True when the shown user is the configured support-chat account; it forces the online state
     * and hides the age and shop button.
     */
    var isSupportChat: Boolean = false

    /**
     * Set by `dismiss` and read by the like tooltip's callback so the gift tooltip is not shown on
     * a closed sheet.
     */
    var dismissed: Boolean = false
    /**
     * Last tap-target overlay shown, kept so `dismiss` can close it together with the sheet.
     */
    var tooltip: TapTargetView? = null
    /**
     * Cancelled whenever a chess request is answered or cancelled; it is null until something
     * outside this class assigns it.
     */
    @JvmField
    var timer: ProfileCountdownTimer? = null
    /**
     * Dialog waiting for a chess answer, closed when the other side accepts or rejects.
     */
    @JvmField
    var pendingDialog: ActionEvent? = null

    /** The context the sheet was opened with; its listeners and callbacks read it by these names. */
    val hostContext: Context get() = context
    val ownerContext: Context get() = context

    /**
     * `show()` runs `onCreate` on first display, so it must come after the property initializers
     * above; Kotlin runs initializers and `init` in declaration order, and a property with an
     * initializer declared below this block would overwrite what `onCreate` sets.
     */
    init {
        show()
    }

    /**
     * Builds the view binding by hand, sizes and expands the sheet, renders the cached profile and
     * then requests a fresh copy by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the layout params read further down come from
        // `setContentView`, not from the inflation.
        val view = layoutInflater.inflate(2131558804, null, false)

        // every view of the layout must be present
        fun <T : View> requireView(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                        ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(id)
                        )

        // Each lookup throws a `NullPointerException` naming the missing resource; views without a
        // variable are looked up only so that a layout missing them fails here.
        val aiApprove = requireView<LinearLayout>(2131361793)
        val nameVer = requireView<LinearLayout>(2131361805)
        val imgLike = requireView<ImageView>(2131361991)
        val fabCall = requireView<MaterialButton>(2131361995)
        val imgReport = requireView<ImageView>(2131362023)
        requireView<ConstraintLayout>(2131362103)
        requireView<ConstraintLayout>(2131362104)
        requireView<DotProgressBar>(2131362175)
        val holder = requireView<ViewPager2>(2131362267)
        requireView<ConstraintLayout>(2131362284)
        val imgGift = requireView<ImageView>(2131362341)
        requireView<ImageView>(2131362342)
        requireView<ImageView>(2131362343)
        val txtAge = requireView<ImageView>(2131362344)
        val btnMore = requireView<ImageView>(2131362354)
        val btnMute = requireView<ImageView>(2131362364)
        requireView<ImageView>(2131362365)
        val imgClose = requireView<ImageView>(2131362366)
        val countryFlag = requireView<ImageView>(2131362368)
        val btnGalleryPrev = requireView<ImageView>(2131362372)
        val imgSvip = requireView<ImageView>(2131362376)
        val withMobile = requireView<ImageView>(2131362378)
        requireView<ImageView>(2131362379)
        val reccomend = requireView<ImageView>(2131362381)
        val imgHeart = requireView<ImageView>(2131362384)
        val imgStar = requireView<ImageView>(2131362386)
        val btnGalleryNext = requireView<ImageView>(2131362390)
        val imgPremium = requireView<ImageView>(2131362394)
        val imgMenu = requireView<ImageView>(2131362400)
        val cbLike = requireView<ImageView>(2131362401)
        val imgSettings = requireView<ImageView>(2131362402)
        val imgVip = requireView<ImageView>(2131362403)
        val imgSvipStar = requireView<ExpressView>(2131362487)
        val pageIndicator = requireView<PageIndicatorView>(2131362685)
        val rvItems = requireView<RecyclerView>(2131362754)
        val llSubscriptions = requireView<LinearLayout>(2131362892)
        val txtAbout = requireView<TextView>(2131363052)
        val btnAddCountry = requireView<TextView>(2131363054)
        val impTxt = requireView<TextView>(2131363058)
        val btnSeeAllReactions = requireView<TextView>(2131363063)
        requireView<TextView>(2131363066)
        val btnMutual = requireView<TextView>(2131363076)
        val btnAdd = requireView<TextView>(2131363077)
        val btnGoChat = requireView<TextView>(2131363079)
        val tvltuHallat = requireView<TextView>(2131363091)
        val txBtnTamame = requireView<TextView>(2131363093)
        val reactionLike = requireView<TextView>(2131363096)
        val tvHint = requireView<TextView>(2131363103)
        val txtName = requireView<TextView>(2131363107)
        val imgState = requireView<TextView>(2131363111)
        val txtTimezone = requireView<TextView>(2131363137)
        val btnTimezone = requireView<TextView>(2131363151)
        val rlSubscriptions = requireView<RelativeLayout>(2131363190)

        // The binding receives only the views that were stored in variables, in the exact order
        // its constructor expects.
        binding = ProfileLayoutBinding(
                view as ConstraintLayout, aiApprove, nameVer, imgLike, fabCall, imgReport, holder,
                imgGift, txtAge, btnMore, btnMute, imgClose, countryFlag, btnGalleryPrev, imgSvip,
                withMobile, reccomend, imgHeart, imgStar, btnGalleryNext, imgPremium, imgMenu,
                cbLike, imgSettings, imgVip, imgSvipStar, pageIndicator, rvItems, llSubscriptions,
                txtAbout, btnAddCountry, impTxt, btnSeeAllReactions, btnMutual, btnAdd, btnGoChat,
                tvltuHallat, txBtnTamame, reactionLike, tvHint, txtName, imgState, txtTimezone,
                btnTimezone, rlSubscriptions
        )
        // Registering after the content is set lets chess events that arrive straight away find
        // `binding` ready.
        setContentView(binding.root)

        EventBus.getDefault().register(this)

        // Sets the width to the full display width and the peek height to the full screen height,
        // so the collapsed state already shows the whole content.
        binding.root.run {
            // full height by default
            val configlayout = resources.displayMetrics
            val dm = DisplayMetrics()
            window!!.windowManager.defaultDisplay.getMetrics(dm)
            val params = layoutParams
            params.width = dm.widthPixels
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams = params
            behavior.peekHeight = configlayout.heightPixels
            requestLayout()
        }

        // expand the sheet
        behavior.state = 3

        // Clears the sheet container's background so the layout's own rounded background shows
        // through.
        val container = findViewById<View>(2131362145)
        container!!.setBackgroundResource(android.R.color.transparent)

        // Non-admin viewers get `FLAG_SECURE`, which blocks screenshots and screen recording of
        // another user's profile.
        if (!AppPrefs.getProfile(getContext()).isAdmin)
                window!!.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE)

        // Compared with the configured id as a value; a null profile id only matches a null
        // setting.
        isSupportChat = profile?.id == myApplication.getSettingString("support_chat_user_id")

        populateProfile()

        // The cached data is shown first; without an id nothing is requested and the sheet keeps
        // the cached values.
        if (profile?.id == null) return
        ApiClient.getApiCalls(getContext()).profileUserView(profile?.id).enqueue(ProfileLoadCallback(this))
    }

    /**
     * Runs on the posting thread (EventBus's default); only the reject branch switches to the UI
     * thread.
     */
    @Subscribe
    fun BroadcastEvent(event: BroadcastEvent) {
        // Chess events are ignored entirely while the viewer's profile has games switched off.
        if (AppPrefs.getProfile(context).isGameavailable) {
            // Event values are a command name, a comma and a JSON `GameRequestEvent`.
            if (event.value.startsWith("rejectChessRequest")) {
                val json = event.value.removePrefix("rejectChessRequest,")

                // JSON is parsed only when it starts with `{`, and only requests aimed at the
                // current user close the waiting dialog.
                if (json.startsWith("{") &&
                                Gson().fromJson(json, GameRequestEvent::class.java).targetUserId ==
                                        AppPrefs.getProfile(context).id
                ) {
                    (context as Activity).runOnUiThread {
                        timer?.cancel()
                        pendingDialog?.dismiss()
                    }
                    return
                }
            } else if (event.value.startsWith("acceptChessRequest")) {
                // The timer stops on any accept event, before the target check below.
                timer?.cancel()

                val json = event.value.removePrefix("acceptChessRequest,")
                val request = Gson().fromJson(json, GameRequestEvent::class.java)

                // The accepting side's id goes out as `username` with action `create`, so this
                // device joins the room named in the request.
                if (request.targetUserId == AppPrefs.getProfile(context).id) {
                    pendingDialog?.dismiss()

                    val intent = Intent(context, GameActivity::class.java)
                    intent.putExtra("username", request.fromUserId)
                    intent.putExtra("action", "create")
                    intent.putExtra("room", request.room)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Can be called from inside listeners and the subscription sheet; it also unregisters from
     * EventBus, balancing the `register` in `onCreate`.
     */
    override fun dismiss() {
        super.dismiss()
        dismissed = true

        tooltip?.dismiss(false)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fills every view from `profile` and wires the click handlers; it can be called again and
     * overwrites text, visibility and listeners.
     */
    fun populateProfile() {
        // With no profile the views keep their layout defaults and no listener is attached.
        profile ?: return

        val isAdmin = AppPrefs.getProfile(getContext()).isAdmin

        // subscription list
        try {
            // Subscription rows are shown only to admins and only when the list is non-empty; in
            // every other case the whole block is hidden.
            if (isAdmin) {
                if (profile?.subscriptions != null && !profile?.subscriptions.isNullOrEmpty()) {
                    // Cleared first so a repeat call does not stack duplicate rows.
                    binding.llSubscriptions.removeAllViews()

                    for (subscription in profile!!.subscriptions!!) {
                        val textView =
                                LayoutInflater.from(context)
                                        .inflate(R.layout.view_subscribe_tv_layout, null) as
                                        TextView

                        // expire date is "date time"
                        subscription.expireDate.split(" ").let {
                            // `expireDate` must hold a date and a time separated by a space; the
                            // time is cut to hh:mm, e.g. "13:45:30" gives "13:45", and a value
                            // without a space throws and drops into the catch below. The icon then
                            // follows `subscribeType`, and an unknown type passes 0, which means
                            // no drawable.
                            textView.text =
                                    "${subscription.`package`.title} | ${context.getString(R.string.until)} ${it[0]} \u0633\u0627\u0639\u062a: ${
                                it[1].substring(0, 5)
                            }"
                        }

                        // textview icon
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                                when (subscription.subscribeType) {
                                    "golden" -> 2131231158
                                    "remove_ads" -> 2131231491
                                    "view" -> 2131231488
                                    else -> 0
                                },
                                0,
                                0,
                                0
                        )

                        binding.llSubscriptions.addView(textView)
                    }

                    binding.rlSubscriptions.visibility = View.VISIBLE
                } else {
                    binding.rlSubscriptions.visibility = View.GONE
                }
            } else {
                binding.rlSubscriptions.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any failure while building rows is reported to Crashlytics and hides the section,
            // and the rest of the profile still renders.
            FirebaseCrashlytics.getInstance().recordException(e)
            binding.rlSubscriptions.visibility = View.GONE
        }

        // The local aliases only rename binding fields; each one is the same view object.
        binding.run {
            val fab_call = fabCall
            val cb_like = cbLike
            val img_star = imgStar
            val img_svip = imgSvip
            val img_svip_star = imgSvipStar
            val btn_add = btnAdd
            val btn_mutual = btnMutual
            val btn_timezone = btnTimezone
            val img_close = imgClose
            val tv_hint = tvHint
            val btn_more = btnMore
            val img_gift = imgGift
            val img_premium = imgPremium
            val img_report = imgReport
            val country_flag = countryFlag
            val btn_see_all_reactions = btnSeeAllReactions
            val btn_add_country = btnAddCountry
            val btn_mute = btnMute
            val img_like = imgLike
            val img_vip = imgVip
            val img_heart = imgHeart

            // The edit button is admin-only and closes this sheet before opening the editor with
            // the whole profile.
            btn_more.visibility = if (isAdmin) View.VISIBLE else View.GONE
            btn_more.setOnClickListener { dismiss(); context.startActivity(Intent(context, ProfileEditActivity::class.java).putExtra("Profile", profile)) }

            txtTimezone.text = profile!!.timezone
            txtTimezone.visibility = if (isAdmin) View.VISIBLE else View.GONE

            // The phone number is hidden for non-admins and also when the server sends "-" as a
            // placeholder.
            tv_hint.text = profile!!.mobile
            tv_hint.visibility =
                    if (isAdmin && profile!!.mobile != "-") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            // username
            txtName.text = profile!!.name

            // online state
            val isOnline =
                    isSupportChat || profile!!.online?.isStatus == true

            // The support account always shows the online tint; anyone else needs
            // `online?.isStatus` to be exactly true, so a null status counts as offline.
            ViewCompat.setBackgroundTintList(
                    imgState,
                    getContext().resources.getColorStateList(
                            when (isOnline) {
                                true -> R.color.user_state_online
                                else -> R.color.user_state_offline
                            }
                    )
            )

            // account state
            txtAge.setImageResource(if (profile!!.isActive()) 2131230937 else 2131230936)
            // The account-state icon shows only for restricted or inactive users; `impTxt` copies
            // this visibility below.
            txtAge.visibility =
                    if (profile!!.isRestrict() || !profile!!.isActive()) View.VISIBLE else View.GONE

            // `blockedUp` is read as "Y/M/D time": the first three '/'-separated numbers of the
            // first token become the date, and non-numeric parts or fewer than three parts throw.
            val blockedUp = profile!!.blockedUp
            if (blockedUp != null && blockedUp.isNotEmpty()) {
                val dateString = profile!!.blockedUp.split(" ")
                val date = dateString.first().split("/")
                val (year, month, day) = date.map { it.toInt() }

                // Restricted and inactive users get one fixed message, restricted-only users get
                // the formatted end date plus hh:mm from the second token, and everyone else gets
                // an empty text.
                val blockDate = DateTime(year, month, day)

                // ban forever
                impTxt.text =
                        if (profile!!.isRestrict() && !profile!!.isActive()) {
                            "\u0628\u0644\u0627\u06a9 \u062f\u0627\u0626\u0645! \u062f\u06cc\u06af\u0631 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u062f\u0627\u0631\u062f."
                        } else if (profile!!.isRestrict()) {
                            "\u0628\u0644\u0627\u06a9 \u0634\u062f\u0647 \u062a\u0627: " + blockDate.format() +
                                    " \u0633\u0627\u0639\u062a " + dateString[1].subSequence(0, 5)
                        } else ""
            }

            // Copied from `txtAge` after its visibility is final, so the two always appear
            // together for non-admin viewers.
            impTxt.visibility = if (txtAge.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            if (isAdmin) {
                // For admins the block count is appended, e.g. current text "X" and count 2 give
                // "X\n2 …\n"; `blockUserMsg` follows, and a `blockReason` replaces the trailing
                // newlines with one newline and the reason. This forces the text visible even for
                // an active user.
                if (profile!!.numberOfBlock != 0) {
                    val current = impTxt.text.toString()
                    var message =
                            (if (current.isNotEmpty()) "$current\n" else current) +
                                    "${profile!!.numberOfBlock} \u0628\u0627\u0631 \u0628\u0644\u0627\u06a9 \u0634\u062f\u0647\n"

                    val blockUserMsg = profile!!.blockUserMsg
                    if (blockUserMsg != null) {
                        message = "$message$blockUserMsg"
                    }

                    val blockReason = profile!!.blockReason
                    impTxt.text =
                            if (blockReason != null) message.trimEnd('\n') + "\n" + blockReason
                            else message

                    impTxt.visibility = View.VISIBLE
                }
            }

            // toggle detail
            impTxt.setOnClickListener {
                // Toggles between 10 and 999 lines; any other starting value, such as the layout
                // default, becomes 10 on the first tap.
                impTxt.maxLines = if (impTxt.maxLines == 10) 999 else 10
            }

            img_heart.visibility = if (profile!!.hasViewSub()) View.VISIBLE else View.GONE
            img_vip.visibility = if (profile!!.isVIP) View.VISIBLE else View.GONE
            img_premium.visibility =
                    if (profile!!.isGoldenStar) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            txtAbout.text = profile!!.about

            // call
            ViewCompat.setBackgroundTintList(
                    img_like,
                    getContext().resources.getColorStateList(
                            if (profile!!.isCallAvailable) {
                                R.color.call_type_audio
                            } else {
                                R.color.call_type_video
                            }
                    )
            )

            // The shop button is hidden on the support profile and when the shop is disabled;
            // tapping it opens `showSubscriptionSheet`.
            img_close.visibility =
                    if (!isSupportChat && !AppUiUtils.isShopDisabled()) View.VISIBLE else View.GONE

            // app version
            btn_timezone.text = profile?.appVersion ?: ""
            btn_timezone.visibility = if (isAdmin) View.VISIBLE else View.GONE

            // delete count
            btn_mutual.text = "${profile!!.numberOfDelete}"
            // The delete count and its date appear only when the count is above zero.
            btn_mutual.visibility = if (profile!!.numberOfDelete > 0) View.VISIBLE else View.GONE

            if (profile!!.numberOfDelete > 0) {
                profile?.deletedAt?.let {
                    var showDate: String = it

                    // Splits on '/', space and ':', so "Y/M/D h:m:s" yields six parts; any other
                    // shape skips formatting and shows the raw string.
                    val parts = Pattern.compile("[/ :]").split(it)

                    if (parts.size == 6) {
                        val year = parts[0].toInt()
                        val month = parts[1].toInt()
                        val day = parts[2].toInt()
                        val hour = parts[3].toInt()
                        val minute = parts[4].toInt()
                        val second = parts[5].toInt()

                        val date = DateTime(year, month, day, hour, minute, second)
                        val timeMilli2 = date.toCalendar().timeInMillis

                        val timeMilli1 = Calendar.getInstance().timeInMillis

                        val diff = timeMilli1 - timeMilli2
                        val seconds = diff / 1000
                        val minutes = seconds / 60
                        val hours = seconds / 3600
                        val days = seconds / 86400
                        val weeks = seconds / 604800
                        val months = seconds / 2600640
                        val years = seconds / 31207680

                        // The time is formatted with the default locale and the date with
                        // `Locale.US`; for example hour 9 and minute 5 give "09:05 " followed by a
                        // zero-padded year-month-day.
                        showDate =
                                String.format("%02d:%02d ", hour, minute) +
                                        String.format(
                                                Locale.US,
                                                "%04d-%02d-%02d",
                                                date.year,
                                                date.month,
                                                date.day
                                        )
                    }

                    btn_add.text = showDate
                    ViewEffects.fadeIn(btn_add)
                }
            }

            // like count
            reactionLike.text = profile!!.likedCount.toString()

            // like btn state
            img_svip_star.isChecked = profile!!.isLiked()
            // The checked state comes from `isLiked()`; the click listener gets the binding, the
            // sheet and the viewer's admin flag.
            img_svip_star.setOnClickListener(LikeClickListener(this, this@ProfileBottomSheet, isAdmin))

            // age
            if (profile!!.age != null) {
                // The age is truncated to an integer; it stays hidden for the support account.
                btn_add_country.text =
                        "${profile!!.age.toInt()} ${getContext().getString(R.string.year_ago)}"
                btn_add_country.visibility = if (isSupportChat) View.GONE else View.VISIBLE
            } else {
                // `INVISIBLE` rather than `GONE` keeps the slot's space so neighbouring views do
                // not shift.
                btn_add_country.visibility = View.INVISIBLE
            }

            txtAbout.text = profile!!.about
            txtAbout.visibility =
                    if (AppPrefs.getProfile(context).isAdmin) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            // city
            if (profile!!.city != null) {
                // Replaces every occurrence of the first constant with the second, then writes the
                // result back into `profile.city`, so the shared `Users.User` object itself is
                // changed.
                var city: String? = profile?.city
                city =
                        if (city != null) {
                            val s = "\u062c\u0645\u0647\u0648\u0631\u06cc \u0627\u0633\u0644\u0627\u0645\u06cc \u0627\u06cc\u0631\u0627\u0646"
                            val country: String = "\u0627\u06cc\u0631\u0627\u0646"
                            city.replace(s, country)
                        } else {
                            null
                        }

                profile!!.city = city
                // The label combines country and the rewritten city through
                // `AppUiUtils.pickDisplayName`.
                btn_see_all_reactions.text = AppUiUtils.pickDisplayName(profile!!.country, profile!!.city)
                btn_see_all_reactions.visibility = View.VISIBLE
            } else {
                btn_see_all_reactions.visibility = View.INVISIBLE
            }

            // Shown only when the profile's `gateway` config value is exactly "1" and the viewer
            // is an admin.
            country_flag.visibility =
                    if (profile!!.getConfig("gateway") == "1" && isAdmin) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            // The AI and mobile checks are shown as badges only to admins; the approval-time texts
            // are set for every viewer.
            nameVer.visibility = if (profile?.nameAiChecked == true && isAdmin) View.VISIBLE else View.GONE
            txBtnTamame.text = profile?.nameAiApprovedAt
            withMobile.visibility = if (profile?.isMobileVerified == true && isAdmin) View.VISIBLE else View.GONE
            aiApprove.visibility = if (profile?.avatarAiChecked == true && isAdmin) View.VISIBLE else View.GONE
            tvltuHallat.text = profile?.avatarAiApprovedAt

            img_svip.visibility = if (isAdmin) View.VISIBLE else View.GONE
            img_svip.setOnClickListener { dismiss() }

            img_star.visibility = if (isAdmin) View.VISIBLE else View.GONE
            reccomend.visibility = if (isAdmin) View.VISIBLE else View.GONE
            cb_like.visibility = if (isAdmin) View.VISIBLE else View.GONE

            // purchase tint
            reccomend.setColorFilter(
                    context.getColor(
                            when {
                                // The tint shows whether the user has bought anything: gold if
                                // `hasBuy`, otherwise the gift colour.
                                profile!!.hasBuy -> {
                                    R.color.gold
                                }
                                else -> {
                                    R.color.gift_color
                                }
                            }
                    )
            )

            // avatar
            val size = Users.AvatarSize.Default

            // Without a default-size avatar, a placeholder is chosen by gender: "male" or the
            // second literal give `man`, any other non-null value gives `woman`. With neither an
            // avatar nor a gender nothing is loaded, and placeholder errors are ignored.
            if (profile!!.getAvatar(size) == null && profile!!.gender != null) {
                try {
                    ImageLoader.loadImage(
                            when (profile!!.gender) {
                                "male" -> R.drawable.man
                                "\u0622\u0642\u0627" -> R.drawable.man
                                else -> R.drawable.woman
                            },
                            img_gift,
                            AppUiUtils.dpToPx(getContext(), 16)
                    )
                } catch (e: Exception) {}
            } else if (profile!!.getAvatar(size) != null) {
                // The whole profile is passed so the loader chooses the avatar URL itself; both
                // branches use 16 dp converted to pixels.
                ImageLoader.loadImage(profile, img_gift, AppUiUtils.dpToPx(getContext(), 16))
            }

            // distance
            btnGoChat.apply {
                // The distance is shown as text exactly as received; when it is null the view is
                // removed from the layout.
                if (profile!!.distance != null) {
                    visibility = View.VISIBLE
                    text = "${profile!!.distance}"
                } else {
                    visibility = View.GONE
                }
            }

            img_like.visibility = View.VISIBLE
            // The listener objects below receive this sheet, and most also get a numeric code that
            // their own classes interpret.
            img_like.setOnClickListener(ClickHandler(this@ProfileBottomSheet, 3))

            btnGoChat.setOnClickListener(MapOpenListener(isAdmin, this@ProfileBottomSheet))

            // Three views simply close the sheet: `btn_mute` and `img_gift` here, and `img_svip`
            // earlier.
            img_close.setOnClickListener { showSubscriptionSheet() }
            btn_mute.setOnClickListener { dismiss() }
            img_report.setOnClickListener(ClickActionListener(this@ProfileBottomSheet, 4))

            // chat open
            if (profile?.lastOpenChat != null) {
                // Relabels the main button when a previous chat exists; `openChat` makes the same
                // check to choose its intent extras.
                fab_call.text = "\u0628\u0631\u0648 \u0628\u0647 \u0686\u062a"
            }
            fab_call.setOnClickListener(ClickRouter(this@ProfileBottomSheet, 3))

            // The admin gift-history screen gets the whole profile and this sheet closes first.
            cb_like.setOnClickListener { dismiss(); context.startActivity(Intent(context, AdminUserGiftsActivity::class.java).putExtra("Profile", profile)) }
            imgSettings.setOnClickListener(GalleryActionListener(this@ProfileBottomSheet, 0))
            imgMenu.setOnClickListener(RoutedClickListener(this@ProfileBottomSheet, 3))
            img_star.setOnClickListener(GalleryActionListener(this@ProfileBottomSheet, 1))
            reccomend.setOnClickListener(PaymentClickListener(this@ProfileBottomSheet))
            img_gift.setOnClickListener { dismiss() }
        }

        // Each item row closes the sheet when tapped; the list scrolls horizontally.
        adapter = BindingListAdapter(
                { inflater, parent, attach -> LabelItemBinding.inflate(inflater, parent, attach) },
                { itemBinding, _ -> itemBinding.root.setOnClickListener { dismiss() } }
        )
        binding.rvItems.adapter = adapter
        binding.rvItems.layoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Shows the gift tooltip at most once per install: a preference flag is set when the user
     * dismisses it, and admins never see it.
     */
    fun showGiftTooltip() {
        if (!AppPrefs.getBooleanPref("tapraget_profile_popup_once_opened_for_gift") &&
                        !AppPrefs.getProfile(context).isAdmin
        ) {
            val typeface = ResourcesCompat.getFont(getContext(), R.font.font_iran_sans_medium)

            val target: TapTarget =
                    TapTarget.forView(
                            binding.imgClose,
                            getContext().getString(R.string.start_conversation),
                            getContext().getString(R.string.open_chat)
                    )
            // `cancelable(false)` means only tapping the target closes the overlay, and that tap
            // fires `onTargetDismissed`.
            target.id(1)
            target.outerCircleColor(R.color.heysiri_primary_color)
            target.transparentTarget(true)
            target.dimColorInt(1426063360)
            target.textTypeface(typeface)
            target.descriptionTypeface(typeface)
            target.cancelable(false)

            try {
                // Stored in `tooltip` so `dismiss` can remove it; errors while showing are ignored
                // and the flag stays unset, so it is tried again next time.
                tooltip = TapTargetView.showFor(
                        this,
                        target,
                        object : TapTargetView.Listener() {
                            override fun onTargetDismissed(tooltipView: TapTargetView, userInitiated: Boolean) {
                                AppPrefs.putBooleanPref(
                                        getContext(),
                                        "tapraget_profile_popup_once_opened_for_gift",
                                        true
                                )
                            }
                        }
                )
            } catch (e: Exception) {}
        }
    }

    /**
     * Runs the onboarding chain: the like tooltip first, then the gift tooltip. When the like
     * tooltip is already done, or the viewer is an admin, it goes straight to the gift step, which
     * checks its own flag.
     */
    fun showLikeTooltip() {
        if (!AppPrefs.getBooleanPref("tapraget_profile_popup_once_opened_for_like")) {
            if (!AppPrefs.getProfile(context).isAdmin) {
                val typeface = ResourcesCompat.getFont(getContext(), R.font.font_iran_sans_medium)

                val target: TapTarget =
                        TapTarget.forView(
                                binding.imgSvipStar,
                                getContext().getString(2131952105),
                                getContext().getString(2131952104)
                        )
                target.id(1)
                target.outerCircleColor(R.color.heysiri_primary_color)
                target.transparentTarget(true)
                target.dimColorInt(1426063360)
                target.textTypeface(typeface)
                target.descriptionTypeface(typeface)
                target.cancelable(false)

                if (context != null) {
                    try {
                        tooltip = TapTargetView.showFor(
                                this,
                                target,
                                object : TapTargetView.Listener() {
                                    // The like flag is stored before the gift tooltip is chained,
                                    // so a crash in the second step does not repeat the first.
                                    override fun onTargetDismissed(tooltipView: TapTargetView, userInitiated: Boolean) {
                                        AppPrefs.putBooleanPref(
                                                getContext(),
                                                "tapraget_profile_popup_once_opened_for_like",
                                                true
                                        )
                                        // then point at the gift button
                                        if (!dismissed) {
                                            // Skipped once the sheet is dismissed, because the
                                            // gift target view would no longer be on screen.
                                            showGiftTooltip()
                                        }
                                    }
                                }
                        )
                    } catch (e: Exception) {}
                }
                // Returning here stops the direct call below, so the gift tooltip only follows the
                // like tooltip's dismissal.
                return
            }
        }
        showGiftTooltip()
    }

    /**
     * The sheet's context must be an Activity; the cast throws otherwise.
     */
    fun openChat() {
        getContext().startActivity(
            Intent(
                getContext(),
                ChatActivity::class.java
            )
                .run {
                    // A fresh chat gets the whole profile; an existing chat is opened by its id
                    // together with the user id.
                    if (profile?.lastOpenChat == null) {
                        putExtra("Profile", profile)
                    } else {
                        putExtra("ChatId", profile?.lastOpenChat?.id)
                        putExtra("UserId", profile?.id)
                    }
                    this
                }
        )
        val activity = context as Activity
        // The host activity closes unless its class name contains "MainActivity", so the main
        // screen stays in the back stack.
        if (!activity.javaClass.name.contains("MainActivity")) {
            activity.finish()
        }
        dismiss()
    }

    /**
     * Requests subscription packages and hands the result and the target list to
     * `PackageListCallback`.
     */
    fun loadSubscriptionPlans(view: RecyclerView) {
        val calls = ApiClient.getApiCalls(getContext())
        // A market string containing "friends" selects "new-plan"; a null or any other market
        // selects "ichat1".
        val subscriptionConfig = when {
            profile?.market.let {
                it != null && it.contains("friends")
            } -> "new-plan"
            else -> "ichat1"
        }

        calls.StorePackage(
            "subscription",
            null,
            "true",
            null,
            null,
            subscriptionConfig
        ).enqueue(PackageListCallback(this, view))
    }

    /**
     * Stops the countdown and broadcasts a "cancelChess" message from the current user to the
     * shown user, tagged with a random UUID.
     */
    fun cancelChessRequest() {
        timer?.cancel()

        val id = AppPrefs.getProfile(context).id
        val name = AppPrefs.getProfile(context).name
        val uuid = UUID.randomUUID().toString()

        val info = AppUiUtils.buildBroadcastInfo(
            "cancelChess",
            id,
            name,
            profile?.id,
            uuid
        )

        // Without a live socket nothing is sent, but the timer has already been cancelled.
        if (!myApplication.connecting) return
        myApplication.sendMessage(Gson().toJson(info))
    }

    /**
     * Opens a second bottom sheet with the subscription plans on top of this one.
     */
    fun showSubscriptionSheet() {
        BottomSheetDialog(getContext())
            .apply {
                behavior.state = 3
                setContentView(2131558715)

                val btnBuySubscription = findViewById<Button>(2131362018)
                val rv_subscription_details = findViewById<RecyclerView>(2131362754)
                val container = findViewById<View>(2131362145)

                container!!.setBackgroundResource(android.R.color.transparent)

                // Inside `apply`, the bare `dismiss()` closes the plan sheet and the qualified
                // call closes the profile sheet.
                btnBuySubscription!!.setOnClickListener {
                    dismiss()
                    this@ProfileBottomSheet.dismiss()
                }
                // An admin gives the chosen subscription to the user instead (set VIP).
                if (AppPrefs.getProfile(context).isAdmin)
                    // For admins this replaces the listener set above, because a view keeps only
                    // one click listener.
                    btnBuySubscription.setOnClickListener(app.chat.ui.DispatchClickListener(this@ProfileBottomSheet, 3, this))

                // The plan request starts before `show()`; the list is filled when the network
                // callback returns.
                loadSubscriptionPlans(rv_subscription_details!!)

                show()
            }
    }

    /**
     * `updateViews` is static so outside callers, holding only the sheet, can rebuild its photo
     * pager.
     */
    companion object {
        @JvmStatic
        fun updateViews(dialog: ProfileBottomSheet) {
            val context = dialog.context
            val items = arrayListOf<Users.User.Gallery>()

            // Non-VIP viewers see only the first gallery photo; VIP viewers see all of them.
            dialog.profile?.gallery?.let {
                val isVIP = AppPrefs.getProfile(context).isVIP
                var take = it.size

                if (!isVIP) take = 1

                items.addAll(it.take(take))
            }

            // Used wherever the profile lacks an avatar URL: a resource URI for the gender
            // drawable, where anything but "male" gives `woman`.
            val defaultAvatar = Uri.parse(
                    "android.resource://${context.packageName}/${if (dialog.profile?.gender == "male") {
                        R.drawable.man
                    } else {
                        R.drawable.woman
                    }}"
            ).toString()

            val avatar = dialog.profile?.avatar ?: defaultAvatar
            val avatar64 = dialog.profile?.avatar64 ?: defaultAvatar
            val avatar256 = dialog.profile?.avatar256 ?: defaultAvatar
            val miniGallery = Users.User.Gallery(avatar, avatar64, avatar256, dialog.profile?.id)

            // The avatar page always comes first, ahead of the gallery photos.
            items.add(0, miniGallery)

            // The pager always ends up with at least two pages; for example a user with no gallery
            // gets the avatar entry twice.
            if (items.size == 1) {
                items.add(
                        Users.User.Gallery(
                                dialog.profile?.avatar ?: defaultAvatar,
                                dialog.profile?.avatar64 ?: defaultAvatar,
                                dialog.profile?.avatar256 ?: defaultAvatar,
                                dialog.profile?.id
                        )
                )
            }

            // The arrows move the pager by one page; ViewPager2 ignores indices outside the
            // adapter's range.
            dialog.binding.btnGalleryPrev.setOnClickListener {
                dialog.binding.holder.currentItem = dialog.binding.holder.currentItem - 1
            }
            dialog.binding.btnGalleryNext.setOnClickListener {
                dialog.binding.holder.currentItem = dialog.binding.holder.currentItem + 1
            }

            val pager = dialog.binding.holder
            // Two page-change callbacks are registered, this one and the one further down.
            pager.registerOnPageChangeCallback(TabPageChangeListener(dialog, pager))

            // ViewPager2 hosts its pages in an inner RecyclerView; turning off its nested
            // scrolling and overscroll keeps swipes from interfering with the sheet's drag.
            pager.children.firstOrNull { it is RecyclerView }?.apply {
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            // With no profile the pager keeps whatever adapter it had.
            dialog.profile?.let { user ->
                pager.adapter = GalleryAdapter(context, user, items)
            }

            if (items.isNotEmpty()) {
                // Keeps every page alive; for example a VIP viewer and a four-photo gallery give
                // five pages and a limit of 5.
                pager.offscreenPageLimit = items.size
            }

            // For admins the more button shows when the pager is visible and either the user has
            // no avatar or a gallery photo past the first page is selected.
            dialog.binding.btnMore.visibility =
                    if (AppPrefs.getProfile(context).isAdmin &&
                                    pager.visibility == View.VISIBLE &&
                                    (dialog.profile?.avatar == null || pager.currentItem > 0)
                    ) {
                        View.VISIBLE
                    } else View.GONE

            ViewCompat.setNestedScrollingEnabled(pager, false)
            pager.registerOnPageChangeCallback(PageChangeListener(dialog))

            ViewEffects.pulse(dialog.binding.btnGalleryNext)

            // view pager indicator
            dialog.binding.pageIndicator.setCount(items.size)
            // The indicator count always matches the pages, but it is shown only to VIP viewers
            // when there is more than one page, so non-VIP viewers never see it.
            dialog.binding.pageIndicator.visibility =
                    if (items.size > 1 && AppPrefs.getProfile(context).isVIP) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
        }
    }
}
