/*
 * Drives the app's home screen: it inflates MainBinding, binds drawer, toolbar and admin-bar
 * clicks, builds a five-page pager and keeps the header, badges and menus in step with the
 * signed-in profile. load_profile is the hub: onResume calls it each time, and its callback saves
 * the profile, sets isVip and isAdmin, builds the pager on the first success and then runs the
 * offers through checkGoldenOffer and checkCommentGift. Server and socket news arrive as EventBus
 * events, which reach the activity only between the register at the end of onCreate and the
 * unregister in onDestroy. The user-list popup sends each item to onClick, which turns it into a
 * searchType and an Intent for SearchListActivity or into a dialog.
 */
package com.bs.doostino.app.activity.main

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.network2.ApiClient

import app.subscribe.SubscribeResponseCallback

import butterknife.ButterKnife
import butterknife.OnClick

import chatrooms.ChatRoomsFragment
import chatrooms.NavigationItemListener

import app.ui.click.ClickHandler

import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppSettingCallback
import com.bs.doostino.app.R
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.admin.avatar.AdminAvatarsActivity
import com.bs.doostino.app.activity.admin.blocklist.AdminUsersBlockActivity
import com.bs.doostino.app.activity.admin.chart.ChartActivity
import com.bs.doostino.app.activity.admin.zenleren.ZenleRenActivity
import com.bs.doostino.app.activity.admin.report.AdminReportActivity
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity
import com.bs.doostino.app.activity.admin.story.AdminStoriesActivity
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.faq.FAQActivity
import com.bs.doostino.app.activity.main.adapter.ViewPagerAdapter
import com.bs.doostino.app.activity.main.viewholder.SpecialDialogViewHolder
import com.bs.doostino.app.activity.notification.NotificationActivity
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.activity.profile.ProfileActivity
import com.bs.doostino.app.activity.search.SearchListActivity
import com.bs.doostino.app.activity.shop.ShopActivity
import com.bs.doostino.app.call2.ui.CallService
import com.bs.doostino.app.event.AppExitEvent
import com.bs.doostino.app.event.BroadcastEvent
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.event.EndTypingEvent
import com.bs.doostino.app.event.GameRequestEvent
import com.bs.doostino.app.event.LoadProfileEvent
import com.bs.doostino.app.event.PrivateChatRefreshEvent
import com.bs.doostino.app.event.ProfileImageRefreshEvent
import com.bs.doostino.app.event.ProfileLikeEvent
import com.bs.doostino.app.event.ProfileLoadedEvent
import com.bs.doostino.app.event.RefreshNoticeEvent
import com.bs.doostino.app.event.SocketConnected
import com.bs.doostino.app.event.SocketDisconnected
import com.bs.doostino.app.event.StartTypingEvent
import com.bs.doostino.app.event.UserCreditEvent
import com.bs.doostino.app.event.WhoLikeMeEvent
import com.bs.doostino.app.model.CheckGiftResponse
import com.bs.doostino.app.model.GiftResponse
import com.bs.doostino.app.model.NoticeResponse
import com.bs.doostino.app.model.PackageResponse
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.SearchRandomResponse
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.widgets.DayNightView
import com.bs.doostino.app.widgets.ProfileImage
import com.bs.doostino.app.widgets.toggle.widget.DayNightSwitch
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.infideap.drawerbehavior.AdvanceDrawerLayout
import com.innovattic.rangeseekbar.RangeSeekBar
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.zyyoona7.popup.EasyPopup

import comments.CommentPromptTask

import databinding.MainBinding

import diff.ItemDiffCallback

import app.task.RunnableDispatch

import explore.ExploreFragment

import app.adminchat.ViewClickListener

import flags.AdminFlagDialog
import app.ui.story.ClickDispatcher

import app.profile.ResultHandler

import groups.DeleteChatRoomCallback

import app.chat.ui.DeferredTask
import app.chat.ui.UserListCallback
import home.GoldenStarClickListener
import app.chat.ui.MainTabsFragment
import app.chat.ui.MultiActionRunnable
import app.main.listeners.SettingsShopDispatcher

import ir.syvitia.SyviTia

import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref
import kotlin.math.abs

import likes.LikesFragment

import listeners.DialogCloseClickListener
import app.story.credit.MultiActionClickListener
import listeners.VipBadgeClickListener

import app.main.listeners.AdminLongClickListener
import app.main.listeners.SendNotificationOnClick
import app.main.listeners.SearchClickListener
import app.main.listeners.ActivityFlagTask
import app.main.listeners.ShareAppClickListener
import app.main.listeners.RegionItemBinder
import app.main.listeners.DefaultClickListener
import app.main.listeners.OpenRegionSearchOnClick
import app.main.listeners.DrawerStateListener
import app.main.listeners.PackageListCallback
import app.main.listeners.SearchIntentLauncher
import app.main.listeners.OpenShopOnClick
import app.main.listeners.SelectLastTabOnAttach
import app.main.listeners.ProfileLongClickListener
import mainscreen.ProfileSetCallback
import app.main.listeners.ReloadAfterDismissListener
import app.main.listeners.LoadProvincesOnClick
import app.main.listeners.LoadCitiesOnClick
import app.main.listeners.SearchTextWatcher
import app.main.listeners.StoryCountCallback
import app.main.listeners.VersionCheckAction
import app.main.listeners.ProfileCallback
import app.main.listeners.TabSelectedListener

import notification.NotificationHelper

import onboarding.TapTargetListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.list.FilterableAdapter2
import app.list.bindScope

import permissions.NotificationPermissionClickListener

import app.dialog.ActionEvent

import prompts.StartChatAction

import rating.CommentGiftCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tasks.BalloonShowTask
import tasks.GameRequestTask
import app.dispatch2.DispatchRunnable
import app.dispatch2.ViewTaskRunnable

import theme.DarkModeToggleListener
import theme.SocketConnectedTask

import util.ContextExtensions
import app.domaincheck.LocationBottomSheet
import util.UploadPhotoAction

import app.dispatch3.DispatchTask

/**
 * Also acts as the click listener for the popup menu items wired in imgAction. Most state lives in
 * the fields below, which network callbacks, EventBus handlers and posted tasks read and write.
 */
class MainActivity : BaseActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate; any method here that touches views throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    lateinit var binding: MainBinding
    @JvmField
    var backPressedOnce = false
    var loadingDialog: ActionEvent? = null
    /**
     * Holds the user-list popup built by imgAction; each open replaces it with a fresh popup.
     */
    var menuDialog: EasyPopup? = null
    /**
     * Holds the wait dialog of the running searchRandomUser or setUserAdmin call so its callback
     * can dismiss it. A second call before the first returns overwrites the reference.
     */
    var progressDialog: ActionEvent? = null
    /**
     * Set once the like-and-visit badge on tab 1 has been computed, so later load_profile calls
     * leave that badge alone.
     */
    var badgesUpdated = false
    /**
     * Content received through ACTION_SEND in onCreate. While this or sharedImageUri is non-null,
     * onResume keeps the title that onCreate set instead of resetting it.
     */
    var sharedText: String? = null
    var sharedImageUri: Uri? = null
    var shareHandled = false
    /**
     * Navigation menu items looked up in onCreate, where their action views are recoloured and
     * given icons.
     */
    var adsMenuItem: MenuItem? = null
    var adminMenuItem: MenuItem? = null
    var premiumMenuItem: MenuItem? = null
    /**
     * Read in load_profile: when it is true, or the user is VIP, the remove-ads package request is
     * skipped and the golden offer check runs instead.
     */
    var adsRemoved = false
    /**
     * Set once the golden package list has come back non-empty for a user who is not a golden
     * star. From then on checkGoldenOffer goes straight to checkCommentGift.
     */
    var subscriptionRequested = false
    /**
     * Limits the special offer dialog to one showing per activity instance, even if the package
     * request returns again.
     */
    var specialDialogShown = false
    /**
     * Read in onResume. The comment gift request is sent only while this is true and the two other
     * conditions there also hold.
     */
    var commentPending = false
    /** Set while a free-coin gift request (GiftResponseCallback) is on its way. */
    var isLoadingGift = false
    /**
     * Makes showCreditTooltip post its balloon at most once per activity instance.
     */
    var tooltipShown = false
    /**
     * Copied from the profile by each successful load_profile; onClick gates the all-new,
     * all-user, near and VIP searches on it.
     */
    var isVip = false
    @JvmField
    var isAdmin = false
    /**
     * While true, imgAction ignores taps and builds no popup.
     */
    var busy = false
    /**
     * The onboarding tour built in onCreate; showTapTarget schedules it only when this is
     * non-null.
     */
    var tapTargetSequence: TapTargetSequence? = null
    var profileUser: Users.User? = null
    var highlightOptions: IconBadge.Options? = null
    /**
     * Badge on the notification icon. check_new_notices sets its count to 1 or 0 and needs it
     * attached first, which onCreate does.
     */
    var highlighter: IconBadge? = null
    /**
     * Drawer header views found in onCreate and filled in by load_profile. profileImage also gives
     * the centre point of the theme reveal animation.
     */
    var profileImage: ProfileImage? = null
    var nameView: TextView? = null
    var verifiedBadge: ImageView? = null
    var vipBadge: ImageView? = null
    val handler = Handler()
    /**
     * Starts at construction time. onResume uses it to limit the AppSettings request to one per
     * minute; no profile request depends on it.
     */
    var lastProfileRefreshTime = Calendar.getInstance().timeInMillis
    @JvmField
    var searchType: String = ""

    init {
        AtomicBoolean(false)
    }

    /**
     * Opens the admin report screen and schedules the drawer to close half a second later. The
     * admin-bar handlers below follow the same pattern.
     */
    @OnClick
    fun AdmiReport() {
        startActivity(Intent(this, AdminReportActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick
    fun AdminAvatar() {
        startActivity(Intent(this, AdminAvatarsActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick
    fun AdminFlag() {
        // Here the drawer close is scheduled before the flag dialog is built, the reverse of the
        // other admin handlers.
        closeDrawerDelayed(500)
        AdminFlagDialog(this).show()
    }

    @OnClick
    fun AdminMessage() {
        startActivity(Intent(this, AdminChatSupportActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick
    fun AdminProfile() {
        val intent = Intent(this, ProfileActivity::class.java)
        // Hands profileUser to ProfileActivity under the Profile key, null or not.
        intent.putExtra("Profile", profileUser)
        startActivity(intent)
        closeDrawerDelayed(500)
    }

    @OnClick
    fun AdminSetting() {
        startActivity(Intent(this, AdminSettingActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick
    fun AdminStats() {
        startActivity(Intent(this, ChartActivity::class.java))
        closeDrawerDelayed(500)
    }

    /** The stories waiting for an admin's approval, from the admin bar. */
    fun AdminStories() {
        // This method has no @OnClick; onCreate binds it to imgAdminStories with a lambda instead.
        startActivity(Intent(this, AdminStoriesActivity::class.java))
        closeDrawerDelayed(500)
    }

    @OnClick
    fun AdmnUsersBlock() {
        startActivity(Intent(this, AdminUsersBlockActivity::class.java))
        closeDrawerDelayed(500)
    }

    @Subscribe
    fun AppExitEvent(event: AppExitEvent) {
        // Closes this activity and every activity below it in the same task.
        finishAffinity()
    }

    /**
     * Acts only when the stored profile has games available. Messages arrive as a prefix, a comma
     * and a JSON GameRequestEvent, and only those whose targetUserId equals the local profile id
     * lead to UI work. That work is wrapped in runOnUiThread because a subscriber with EventBus's
     * default thread mode runs on the thread that posted the event.
     */
    @Subscribe
    fun BroadcastEvent(event: BroadcastEvent) {
        if (AppPrefs.getProfile(this).isGameavailable) {
            if (event.value.startsWith("cancelChess")) {
                // substringAfter returns the whole string when the delimiter is missing, so a bare
                // "cancelChess" stays unchanged, fails the "{" test and is ignored.
                val parseObject = event.value.substringAfter("cancelChess,")
                if (parseObject.startsWith("{") && Gson().fromJson(
                        parseObject,
                        GameRequestEvent::class.java
                    ).targetUserId == AppPrefs.getProfile(this).id
                ) {
                    runOnUiThread(RunnableDispatch(this, 4))
                    return
                }
            } else if (event.value.startsWith("requestChess")) {
                val parseObject = event.value.substringAfter("requestChess,")
                if (parseObject.startsWith("{")) {
                    // Gson builds the request from the JSON part; the parsed object is then handed
                    // to GameRequestTask for display.
                    val gameRequestEvent = Gson().fromJson(
                        parseObject,
                        GameRequestEvent::class.java
                    )
                    if (gameRequestEvent.targetUserId == AppPrefs.getProfile(this).id) {
                        runOnUiThread(GameRequestTask(this, 3, gameRequestEvent))
                    }
                }
            }
        }
    }

    /**
     * Subscribed but empty, so typing events reach the activity and are dropped here.
     */
    @Subscribe
    fun EndTypingEvent(event: EndTypingEvent) {
    }

    /**
     * Plays a circular reveal when the night mode flips. It snapshots the window onto imageView,
     * repaints the pager, tab bar, nav view and drawer in the new colour, then reveals the decor
     * view from the centre of the header's profile image over 1200 ms and removes the snapshot at
     * the end.
     */
    fun animateThemeChange() {
        // imageView is visible only between the start and end of a reveal, so a call during one
        // does nothing.
        if (binding!!.imageView.visibility == View.VISIBLE) return
        val rootView = window.decorView
        val width = rootView.measuredWidth
        val height = rootView.measuredHeight

        // The drawing cache is enabled only long enough to copy the current frame into bitmap.
        rootView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(rootView.drawingCache)
        rootView.isDrawingCacheEnabled = false

        binding!!.imageView.setImageBitmap(bitmap)
        binding!!.imageView.visibility = View.VISIBLE

        // The window diagonal is the farthest any point inside can be from another, so a circle of
        // this radius covers the whole window wherever it starts; 1080 by 1920 px gives about 2203
        // px.
        val finalRadius = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
        val backgroundDrawable: Drawable? =
            ContextCompat.getDrawable(this, R.drawable.shape_circle)

        this@MainActivity.binding!!.content.viewPager.background = backgroundDrawable
        // The adapter is cast to ViewPagerAdapter, which load_profile installs, so the pager must
        // already be built when a theme change arrives.
        val adapter = this@MainActivity.binding!!.content.viewPager.adapter
        (adapter as ViewPagerAdapter).refreshFragments()

        val newColor = ContextCompat.getColor(
            binding!!.content.tabLayout.context,
            2131100763
        )
        binding!!.content.tabLayout.setBackgroundColor(newColor)
        binding!!.navView.setBackgroundColor(newColor)
        binding!!.drawerLayout.setBackgroundColor(newColor)
        binding!!.drawerLayout.invalidate()

        val profileLocation = IntArray(2)
        // profileImage is found in onCreate; the !! throws if the header view was not there.
        profileImage!!.getLocationInWindow(profileLocation)
        val centerX = profileLocation[0] + profileImage!!.width / 2
        val centerY = profileLocation[1] + profileImage!!.height / 2

        val animation: Animator = ViewAnimationUtils.createCircularReveal(
            rootView, centerX, centerY, 0f, finalRadius
        )

        animation.setDuration(1200)
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Clearing the drawable drops the snapshot bitmap, and GONE lets the next theme change
            // pass the check at the top.
            override fun onAnimationEnd(animation: Animator) {
                this@MainActivity.binding!!.imageView.setImageDrawable(null)
                this@MainActivity.binding!!.imageView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animation.start()
    }

    /**
     * Counts calls in the runCount pref and, once the count reaches 2, asks the server whether the
     * comment gift was already given. Example: a stored 1 becomes 2 and the check runs. The
     * comment prompt is posted 2000 ms later only when isResult is false; failures are ignored
     * without a message.
     */
    fun checkCommentGift() {
        AppPrefs.putLongPref(
            this@MainActivity,
            "runCount",
            AppPrefs.getLongPref("runCount") + 1
        )
        // The count is written before it is read back, so the value compared here is the
        // incremented one.
        if (AppPrefs.getLongPref("runCount") < 2) return

        ApiClient.getApiCalls(this@MainActivity).GiftCheck("comment").enqueue(object :
            Callback<CheckGiftResponse> {
            override fun onResponse(
                call: Call<CheckGiftResponse>,
                response: Response<CheckGiftResponse>
            ) {
                // An unsuccessful response, an empty body or isResult true all end here without a
                // prompt.
                if (response.isSuccessful && response.body() != null && !response.body()!!.isResult) {
                    Handler().postDelayed(
                        CommentPromptTask(this@MainActivity, 4),
                        2000
                    )
                }
            }

            override fun onFailure(call: Call<CheckGiftResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Offers the golden subscription package to VIP users who are not golden stars, once per
     * activity instance, and otherwise falls through to checkCommentGift. When the offer applies,
     * checkCommentGift is not called in this run; a network failure ends the chain silently.
     */
    fun checkGoldenOffer() {
        // Non-VIP users, or a session where the list was already shown, skip the request entirely.
        if (subscriptionRequested || !isVip) {
            checkCommentGift()
            return
        }

        ApiClient.getApiCalls(this@MainActivity).StorePackage(
            "subscription",
            null,
            "true",
            null,
            "golden",
            "ichat1"
        ).enqueue(object :
            Callback<PackageResponse> {
            override fun onResponse(
                call: Call<PackageResponse>,
                response: Response<PackageResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val regular = response.body()!!.regular
                    // An empty package list or a user who is already a golden star falls through
                    // to checkCommentGift below.
                    if (regular.isNotEmpty() && !AppPrefs.getProfile(this@MainActivity).isGoldenStar) {
                        subscriptionRequested = true
                        val body = response.body()
                        if (body != null) {
                            val pack = body.regular[0]
                            // A null first package or an already shown dialog still reaches the
                            // return below, which skips checkCommentGift.
                            if (pack != null && !specialDialogShown) {
                                specialDialogShown = true
                                val dialogView = layoutInflater.inflate(R.layout.special_dialog, null)
                                val viewHolder = SpecialDialogViewHolder(dialogView)
                                val alertDialog: MaterialDialog = AppUiUtils.showCustomViewDialog(
                                    this@MainActivity,
                                    dialogView,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                                val window = alertDialog.window
                                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                viewHolder.txtCount.text = pack.title
                                // Shows the price raised by the discount percentage and divided by
                                // 10: price 1000 with discount 20 gives (20 * 1000 / 100 + 1000) /
                                // 10 = 120 coins.
                                viewHolder.txtPrice.text = AppUiUtils.formatNumberWithUnit(
                                    (pack.discount * pack.price / 100 + pack.price) / 10,
                                    resources.getString(R.string.coin)
                                )
                                // The raised figure is hidden when the discount is zero or less
                                // and is drawn struck through when shown.
                                viewHolder.txtPrice.visibility =
                                    if (pack.discount <= 0) View.GONE else View.VISIBLE
                                viewHolder.txtPrice.paintFlags =
                                    viewHolder.txtPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                                // The base price divided by 10, so 1000 shows as 100, with a space
                                // before the coin unit.
                                viewHolder.txtOldPrice.text =
                                    AppUiUtils.formatNumberWithUnit(pack.price / 10, " " + getString(R.string.coin))
                                viewHolder.txtDesc.text = pack.description

                                viewHolder.dialog = alertDialog
                                viewHolder.exitListener = OpenShopOnClick(alertDialog, this@MainActivity)

                                // ReloadAfterDismissListener runs however the dialog is closed.
                                alertDialog.setOnDismissListener(
                                    ReloadAfterDismissListener(
                                        alertDialog,
                                        this@MainActivity
                                    )
                                )
                                // An exception from show() is swallowed, leaving
                                // specialDialogShown true with no dialog on screen.
                                try {
                                    alertDialog.show()
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                        return
                    }
                }
                checkCommentGift()
            }

            override fun onFailure(call: Call<PackageResponse>, t: Throwable) {
            }
        })
    }

    fun closeDrawerDelayed(delay: Int) {
        // The task goes on the drawer layout's message queue; even a delay of 0 runs it on a later
        // pass of the main loop, after the current click handler returns.
        binding!!.drawerLayout.postDelayed(DeferredTask(this, 3), delay.toLong())
    }

    /**
     * Shows a wait dialog, asks the server for one random user and opens ChatActivity with that
     * user as the Profile extra. An unsuccessful response only closes the dialog, a null user
     * shows the no-results dialog, and a network failure shows an error toast.
     */
    fun searchRandomUser() {
        progressDialog = AppUiUtils.showInfoDialog(
            this@MainActivity,
            getString(R.string.msg_wait1),
            getString(R.string.msg_wait2),
            null,
            null,
            R.drawable.progress
        )

        ApiClient.getApiCalls(this@MainActivity).UserSearchRandom()
            .enqueue(object : Callback<SearchRandomResponse> {
                override fun onResponse(
                    call: Call<SearchRandomResponse>,
                    response: Response<SearchRandomResponse>
                ) {
                    progressDialog?.dismiss()
                    if (!response.isSuccessful) return

                    // A successful response is assumed to carry a body; the !! throws if it does
                    // not.
                    if (response.body()!!.user == null) {
                        AppUiUtils.showImageDialog(
                            this@MainActivity,
                            getString(R.string.msg4),
                            getString(R.string.msg2),
                            getString(R.string.ok),
                            null,
                            R.drawable.no_results
                        )
                        return
                    }

                    val intent = Intent(this@MainActivity, ChatActivity::class.java)
                    intent.putExtra("Profile", response.body()!!.user)
                    this@MainActivity.startActivity(intent)
                }

                override fun onFailure(call: Call<SearchRandomResponse>, t: Throwable) {
                    t.printStackTrace()
                    progressDialog?.dismiss()
                    AppUiUtils.showToast(this@MainActivity, getString(R.string.error), Toast.LENGTH_SHORT)
                }
            })
    }

    /**
     * Counts above 9 show "9+": for example, 12 shows as "9+". Zero or negative hides the badge.
     * The tab's badge is made on first use. An index with no tab makes this a no-op.
     */
    fun setTabBadgeCount(index: Int, count: Int) {
        val badge = binding!!.content.tabLayout.getTabAt(index)?.orCreateBadge
        // The colour is applied on every call, including calls that hide the badge.
        badge?.setBackgroundColor(
            this@MainActivity.getColor(R.color.colorPrimaryDark)
        )

        if (count > 0) {
            badge?.setText(if (count > 9) "9+" else count.toString())
            badge?.setVisible(true)
        } else {
            badge?.setVisible(false)
        }
    }

    /**
     * Grants or removes admin rights for userId after trimming spaces at both ends. Only the
     * operation value "success" counts as done; any other value shows the refusal dialog, while an
     * HTTP error or a network failure shows an error toast.
     */
    fun setUserAdmin(userId: String, makeAdmin: Boolean) {
        progressDialog = AppUiUtils.showInfoDialog(
            this@MainActivity,
            "\u0648\u0636\u0639\u06cc\u062a \u06a9\u0627\u0631\u0628\u0631",
            "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0639\u0645\u0627\u0644...",
            null,
            null,
            0
        )

        ApiClient.getApiCalls(this@MainActivity).UserSetAdmin(
            userId.trim(),
            makeAdmin
        ).enqueue(object : Callback<StatusResponse> {
            override fun onResponse(
                call: Call<StatusResponse>,
                response: Response<StatusResponse>
            ) {
                progressDialog?.dismiss()
                if (response.isSuccessful) {
                    if (response.body()!!.operation == "success") {
                        // The profile reload and chat-room refresh go out on the bus, so this
                        // activity's load_profile and any other subscribers pick up the new role.
                        EventBus.getDefault().post(LoadProfileEvent(true))
                        EventBus.getDefault().post(ChatRoomRefresh())
                        AppUiUtils.showMessageDialog(
                            this@MainActivity,
                            if (makeAdmin) "\u06a9\u0627\u0631\u0628\u0631 \u062c\u0627\u0631\u06cc \u0627\u062f\u0645\u06cc\u0646 \u0634\u062f."
                            else "\u0627\u062f\u0645\u06cc\u0646 \u0628\u0631\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u062f",
                            R.drawable.ok
                        )
                    } else AppUiUtils.showMessageDialog(
                        this@MainActivity,
                        "\u062f\u0633\u062a\u0631\u0633\u06cc \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a!",
                        R.drawable.no
                    )
                } else AppUiUtils.showToast(this@MainActivity, getString(R.string.error), Toast.LENGTH_SHORT)
            }

            override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                progressDialog?.dismiss()
                AppUiUtils.showToast(this@MainActivity, getString(R.string.error), Toast.LENGTH_SHORT)
            }
        })
    }

    @Subscribe
    fun PrivateChatRefreshEvent(event: PrivateChatRefreshEvent) {
        // Index 3 is UserPrivateChatFragment in the page list that load_profile builds, so the
        // request count lands on that tab.
        setTabBadgeCount(3, event.requestCount)
    }

    @Subscribe
    fun ProfileImageRefreshEvent(event: ProfileImageRefreshEvent) {
        profileImage?.refreshUser()
    }

    @Subscribe
    fun ProfileLikeEvent(event: ProfileLikeEvent) {
        // Runs MultiActionRunnable on the UI thread, since the bus may deliver this event on
        // another thread.
        runOnUiThread(MultiActionRunnable(this, 5))
    }

    @Subscribe
    fun ProfileLoadedEvent(event: ProfileLoadedEvent) {
        profileImage?.refreshUser()
    }

    /**
     * Admins never see the tour: they only get tapraget_once_opened set, which also unlocks
     * imgmenu and onClick. Others get ViewTaskRunnable one second later, but only while that pref
     * is still false and the sequence exists.
     */
    fun showTapTarget() {
        if (isAdmin) {
            AppPrefs.putBooleanPref(this, "tapraget_once_opened", true)
            return
        }
        if (!AppPrefs.getBooleanPref("tapraget_once_opened") && tapTargetSequence != null) Handler().postDelayed(
            ViewTaskRunnable(this, 7),
            1000
        )
    }

    fun showVipRequiredDialog() {
        // The confirm action goes to SettingsShopDispatcher with code 8; the location prompt in
        // onClick uses the same class with code 0.
        AppUiUtils.showConfirmDialog(
            this,
            getString(R.string.txt_vip),
            getString(R.string.cancel),
            getString(R.string.vip_feature_title),
            getString(R.string.msg10_title),
            SettingsShopDispatcher(this, 8),
            0
        )
    }

    @Subscribe
    fun SocketConnected(event: SocketConnected) {
        // Hands the UI update to SocketConnectedTask on the main thread.
        runOnUiThread(SocketConnectedTask(this, 3))
    }

    @Subscribe
    fun SocketDisconnected(event: SocketDisconnected) {
        // The title reads "connecting..." until the socket is back.
        runOnUiThread { binding!!.content.txtTitle.text = "در حال اتصال..." }
    }

    @Subscribe
    fun StartTypingEvent(event: StartTypingEvent) {
    }

    /**
     * Refreshes the credit text from the stored profile. With no stored profile it fetches one
     * instead, and load_profile then writes the credit itself.
     */
    @Subscribe
    fun UserCredit(event: UserCreditEvent?) {
        val profile = AppPrefs.getProfile(this)
        if (profile == null) load_profile(null)
        else binding!!.content.txtCredit.text =
            AppUiUtils.formatNumber(
                profile.credit
            )
    }

    @Subscribe
    fun WhoLikeMeEvent(event: WhoLikeMeEvent) {
        // Moves both the pager and the tab bar to index 1, LikesFragment, so the two show the same
        // page.
        binding!!.content.viewPager.currentItem = 1
        val tabLayout = binding!!.content.tabLayout
        tabLayout.selectTab(tabLayout.getTabAt(1), true)
    }

    /**
     * Compares the newest notice's id with the lastNotice pref and lights the notification badge
     * when they differ, clearing it when they match. A missing or empty list, an error response or
     * a failure leaves the badge as it was.
     */
    @Subscribe
    fun check_new_notices(event: RefreshNoticeEvent?) {
        ApiClient.getApiCalls(this@MainActivity).Notice(1, false)
            .enqueue(object : Callback<NoticeResponse> {
                override fun onResponse(
                    call: Call<NoticeResponse>,
                    response: Response<NoticeResponse>
                ) {
                    if (!response.isSuccessful || response.body() == null) return
                    if (response.body()!!.notices != null) {
                        val notices = response.body()!!.notices
                        if (notices.isNotEmpty()) {
                            // Only the first notice is compared, so the order the server returns
                            // decides which one counts as newest.
                            val notice = response.body()!!.notices[0]
                            if (AppPrefs.getStringPref("lastNotice") != notice.get_id()) {
                                highlighter!!.setCount(1)
                                return
                            }
                            highlighter!!.setCount(0)
                        }
                    }
                }

                override fun onFailure(call: Call<NoticeResponse>, t: Throwable) {
                }
            })
    }

    /**
     * Builds a new user-list popup on each tap and routes each item's click to this activity's
     * onClick.
     */
    @OnClick
    fun imgAction() {
        if (busy) return
        val popup = EasyPopup.create()
        popup.setContentView(this@MainActivity, R.layout.menu_normal_chat)
        popup.setAnimationStyle(R.style.DialogAnimation_2)
        popup.setFocusAndOutsideEnable(true)
        popup.apply()
        menuDialog = popup

        // The first lookup goes through the local popup and the rest through menuDialog; here both
        // refer to the same object.
        popup.findViewById<View>(R.id.menu_search_random)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_online)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_vip_chat_group)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_today)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_city)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_province)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_near)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_search)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_vip)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_allnew)?.setOnClickListener(this)
        menuDialog?.findViewById<View>(R.id.menu_alluser)?.setOnClickListener(this)

        // The popup is anchored to the imgAction view in the toolbar.
        menuDialog?.showAtAnchorView(
            binding!!.content.imgAction,
            1,
            0
        )
    }

    @OnClick
    fun imgAdminZenleRen() {
        startActivity(Intent(this, ZenleRenActivity::class.java))
        closeDrawerDelayed(500)
    }

    /**
     * Opens a bottom sheet for composing a notice. SendNotificationOnClick gets the body view, the
     * activity and the sheet, so it can read the text and close the sheet.
     */
    @OnClick
    fun imgAdminNotif() {
        val bottomSheetDialog = BottomSheetDialog(
            this, R.style.AppBottomSheetDialogThemeCallList
        )
        val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_notice, null)
        (dialogView.findViewById<View>(R.id.txtTitle) as TextView).text =
            "\u0627\u0631\u0633\u0627\u0644 \u0646\u0648\u062a\u06cc\u0641 \u0628\u0647 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646"
        val txtBody = dialogView.findViewById<View>(R.id.txtBody) as TextView
        (dialogView.findViewById<View>(R.id.btnAction) as Button)
            .setOnClickListener(SendNotificationOnClick(txtBody, this, bottomSheetDialog))
        bottomSheetDialog.setContentView(dialogView)
        bottomSheetDialog.show()
    }

    @OnClick
    fun imgNotification() {
        startActivity(
            Intent(
                this,
                NotificationActivity::class.java
            )
        )
    }

    @OnClick
    fun imgmenu() {
        // Does nothing until tapraget_once_opened is true; after that it toggles the end drawer,
        // closing it through closeDrawerDelayed(0).
        if (AppPrefs.getBooleanPref("tapraget_once_opened") == false) return

        if (binding!!.drawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawerDelayed(0)
            return
        }
        binding!!.drawerLayout.openDrawer(Gravity.END)
    }

    /**
     * Fetches the profile and applies it to the whole screen. In order it handles VIP loss, tags
     * crash reports, saves the profile, builds the pager once, starts CallService, refreshes
     * flags, menus and header, sets the first-run badge and, unless the event asks for the profile
     * only, runs the shop and offer chain. A 403 is dropped silently, other HTTP errors go to
     * showResponse and a network failure to showContent(true).
     */
    @Subscribe
    fun load_profile(event: LoadProfileEvent?) {
        ApiClient.getApiCalls(this@MainActivity).profile()
            .enqueue(object : Callback<ProfileResponse> {
                override fun onResponse(
                    call: Call<ProfileResponse>,
                    response: Response<ProfileResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val user = response.body()!!.user
                        // A successful response without a user sends the same request again at
                        // once, with no delay and no retry limit.
                        if (user == null) {
                            load_profile(null)
                            return
                        }

                        val oldUser = AppPrefs.getProfile(this@MainActivity)
                        // Only a change from VIP to non-VIP triggers this. The old profile must be
                        // read before saveProfile below overwrites it.
                        if (oldUser != null && oldUser.isVIP && !user.isVIP) {
                            ApiClient.getApiCalls(this@MainActivity).profileSet(
                                user.name,
                                user.gender,
                                user.age.toString(),
                                user.city,
                                user.country,
                                null,
                                null,
                                " ",
                                user.isPrivate,
                                user.isCallAvailable,
                                false,
                                false
                            ).enqueue(ProfileSetCallback())
                            // Wipes every entry in the default SharedPreferences, including the
                            // darkmode flag that onCreate reads from the same store.
                            PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                                .edit()
                                .clear()
                                .apply()
                        }

                        // Later crash reports carry the user's id and name as custom keys.
                        val errorReporter = FirebaseCrashlytics.getInstance()
                        errorReporter.setCustomKey("UserId", user.id)
                        errorReporter.setCustomKey("UserName", user.name)

                        // SyviTia global extras
                        SyviTia.setGlobalExtra("userId", user.id)
                        SyviTia.setGlobalExtra("userName", user.name)

                        AppPrefs.saveProfile(user)

                        // The pager is built only on the first successful load; later loads reuse
                        // it.
                        if (binding!!.content.viewPager.adapter == null) {
                            val fragmentList = listOf<Fragment>(
                                ExploreFragment(),
                                LikesFragment(),
                                ChatRoomsFragment(),
                                UserPrivateChatFragment(),
                                MainTabsFragment()
                            )
                            val content = binding!!.content
                            val viewPager = content.viewPager
                            // A limit of size - 1 = 4 keeps all five pages alive alongside the
                            // current one, so switching tabs does not recreate them.
                            viewPager.offscreenPageLimit = fragmentList.size - 1
                            // With saving off, the pager keeps no view state of its own across
                            // recreation.
                            viewPager.isSaveEnabled = false
                            viewPager.adapter = ViewPagerAdapter(
                                fragmentList,
                                this@MainActivity
                            )
                            // Swiping is disabled, so pages change only through the tab listener
                            // or code such as onBackPressed and WhoLikeMeEvent.
                            viewPager.isUserInputEnabled = false
                            // Opens on the last page, MainTabsFragment at index 4, without animation.
                            // If the pager is not attached yet, the switch is deferred to
                            // SelectLastTabOnAttach.
                            if (viewPager.isAttachedToWindow) viewPager.setCurrentItem(
                                fragmentList.size - 1,
                                false
                            ) else viewPager.addOnAttachStateChangeListener(
                                SelectLastTabOnAttach(
                                    viewPager,
                                    content,
                                    fragmentList
                                )
                            )
                            content.tabLayout.addOnTabSelectedListener(
                                TabSelectedListener(this@MainActivity, content)
                            )
                        }

                        // Starts CallService on every successful load with the user's id; a
                        // service that is already running receives the new intent.
                        startForegroundService(
                            Intent(
                                this@MainActivity,
                                CallService::class.java
                            ).putExtra(
                                "local_user_id",
                                user.id
                            )
                        )
                        isVip = user.isVIP
                        isAdmin = user.isAdmin
                        // Only admins request the pending-story count, which StoryCountCallback
                        // handles.
                        if (isAdmin) {
                            ApiClient.getApiCalls(this@MainActivity).AdminStories(
                                1, false, false
                            ).enqueue(StoryCountCallback(this@MainActivity))
                        }

                        val socialActiveItem =
                            binding!!.navView.menu.findItem(R.id.social_active)
                        if (socialActiveItem != null) socialActiveItem.setVisible(
                            myApplication.getSettingBoolean("social_active")
                        )
                        val adminToggleItem =
                            binding!!.navView.menu.findItem(R.id.menu_admin_toggle)
                        if (adminToggleItem != null) adminToggleItem.setVisible(isAdmin)
                        val premiumItem = binding!!.navView.menu
                            .findItem(R.id.menu_shop_premium_store)
                        if (premiumItem != null) premiumItem.setVisible(!AppUiUtils.isShopDisabled())
                        val adsItem = binding!!.navView.menu
                            .findItem(R.id.menu_shop_ad_remove)
                        if (adsItem != null) adsItem.setVisible(!AppUiUtils.isShopDisabled())
                        // For non-admins FLAG_SECURE blocks screenshots and display on non-secure
                        // screens. Nothing in this class clears it, so it stays for the life of
                        // the window.
                        if (isAdmin == false) window.setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                        )

                        binding!!.content.imgVip.visibility = if (user.isVIP) View.VISIBLE else View.GONE
                        binding!!.content.imgGoldenStar.visibility =
                            if (user.isGoldenStar) View.VISIBLE else View.GONE
                        binding!!.content.imgViewSub.visibility =
                            if (user.hasViewSub()) View.VISIBLE else View.GONE
                        // The footer and the admin bar never show together: admins see the bar,
                        // everyone else the footer.
                        binding!!.txtFooter.visibility = if (isAdmin) View.GONE else View.VISIBLE
                        binding!!.adminBar.layoutAdmin.visibility = if (isAdmin) View.VISIBLE else View.GONE
                        binding!!.content.txtCredit.text = AppUiUtils.formatNumber(user.credit) + " "
                        binding!!.content.txtCredit.visibility =
                            if (AppUiUtils.isShopDisabled()) View.GONE else View.VISIBLE
                        nameView!!.text = user.name

                        if (vipBadge != null) vipBadge!!.visibility =
                            if (user.isVIP) View.VISIBLE else View.GONE
                        // The verified badge shows for verified users or golden stars. Golden
                        // stars also get the premium icon, which needs verifiedBadge to be
                        // non-null.
                        if (verifiedBadge != null) verifiedBadge!!.visibility =
                            if (!user.isVerified() && !user.isGoldenStar) View.GONE else View.VISIBLE
                        if (user.isGoldenStar) verifiedBadge!!.setImageResource(R.drawable.vip_premium)

                        profileImage?.setUser(user)

                        // Computed once per activity: new likes plus the absolute change in visits
                        // since the stored counts. Example: 15 likes against a stored 10 gives 5
                        // and 7 visits against a stored 9 gives 2, so tab 1 shows 7; a total of 12
                        // would show 9+.
                        if (badgesUpdated == false) {
                            val lastLikes = AppPrefs.getLongPref("likecount")
                            val likeCount = (user.likedCount - lastLikes).toInt()
                            val lastVisits = AppPrefs.getLongPref("visitcount")
                            setTabBadgeCount(1, likeCount + abs(user.visitedCount - lastVisits).toInt())
                            badgesUpdated = true
                        }
                        // A null event, as from onResume, UserCredit or the retry above, runs the
                        // chain too. Only an event whose onlyProfile() is true stops after the
                        // header update.
                        if (event == null || !event.onlyProfile()) {
                            if (AppUiUtils.isShopDisabled() == false) {
                                // Non-VIP users who have not removed ads get the remove-ads
                                // package request and nothing more from this chain.
                                if (!isVip && !adsRemoved) {
                                    ApiClient.getApiCalls(this@MainActivity).StorePackage(
                                        "subscription",
                                        null,
                                        "true",
                                        null,
                                        "remove_ads",
                                        "ichat1"
                                    ).enqueue(SubscribeResponseCallback(this@MainActivity))
                                    return
                                }
                                // Everyone else posts DispatchTask after 500 ms and then checks
                                // the golden offer, which may go on to checkCommentGift.
                                Handler().postDelayed(
                                    DispatchTask(
                                        this@MainActivity,
                                        6
                                    ), 500
                                )
                                checkGoldenOffer()
                                return
                            }
                            // In this method showTapTarget is reached only when the shop is
                            // disabled.
                            showTapTarget()
                        }
                    } else if (response.code() != 403) {
                        // Every error status except 403 is passed to showResponse together with
                        // the request that failed.
                        showResponse(
                            true,
                            response,
                            call.request()
                        )
                    }
                }

                override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                    t.printStackTrace()
                    showContent(true)
                }
            })
    }

    override fun onBackPressed() {
        // From any page other than MainTabsFragment (index 4), back returns to that page first.
        if (binding!!.content.viewPager.currentItem != 4) {
            // Selecting tab 4 also moves the pager, through the tab listener installed by
            // load_profile.
            binding!!.content.tabLayout.getTabAt(4)?.select()
            return
        }

        // A second press while backPressedOnce is still true leaves the screen. ActivityFlagTask
        // is posted to run 2 s after the first press.
        if (backPressedOnce) {
            super.onBackPressed()
            return
        }

        backPressedOnce = true
        // The toast asks for a second press within the window set by the posted task.
        AppUiUtils.showToast(
            this,
            "\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c\u060c \u062f\u0648\u0628\u0627\u0631\u0647 \u062f\u06a9\u0645\u0647 \u0628\u0631\u06af\u0634\u062a \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f",
            Toast.LENGTH_SHORT
        )
        Handler(Looper.getMainLooper()).postDelayed(
            ActivityFlagTask(
                this,
                0
            ), 2000
        )
    }

    /**
     * Items that need more than a list open dialogs inside the when. The rest set searchType and
     * fall through to the routing after it, which opens SearchListActivity with a SearchType extra
     * plus any extra the branch added.
     */
    override fun onClick(view: View) {
        // Ignores taps until the onboarding pref is set, as imgmenu does.
        if (AppPrefs.getBooleanPref("tapraget_once_opened") == false) return
        // Posted for every click, including those that stop early with the VIP dialog or open
        // another dialog.
        Handler().postDelayed(DispatchRunnable(this, 6), 200)
        // Built before the branch so each case can add extras; it is started only for list
        // searches.
        val intent = Intent(this, SearchListActivity::class.java)
        when (view.id) {
            R.id.menu_allnew -> {
                // Non-VIP users who are not admins get the VIP dialog instead; menu_alluser and
                // menu_near use the same gate.
                if (!isVip && !isAdmin) {
                    showVipRequiredDialog()
                    return
                }
                searchType = "all_new"
            }

            R.id.menu_alluser -> {
                if (!isVip && !isAdmin) {
                    showVipRequiredDialog()
                    return
                }
                searchType = "alluser"
            }

            // Opens the filter dialog. The filters are applied through SearchClickListener
            // rather than by the code after the when block.
            R.id.menu_search -> {
                // Clearing searchType keeps the routing below from opening a list behind the
                // filter dialog.
                searchType = ""
                val dialog = EasyPopup.create()
                dialog.setContentView(this, R.layout.dialog_user_list_options)
                dialog.setAnimationStyle(R.style.DialogAnimation_2)
                dialog.setFocusAndOutsideEnable(true)
                dialog.apply()

                val contentView = dialog.contentView
                // The holder gathers the dialog's views so the listeners below can read and update
                // them.
                val searchFilters = SearchFilters()
                val btnExit = contentView?.findViewById<View>(R.id.btnExit)
                searchFilters.btnExit = btnExit
                val btnApply = contentView?.findViewById<Button>(R.id.btnApply)
                searchFilters.radioMale = contentView?.findViewById(R.id.radio_male)
                searchFilters.radioFemale = contentView?.findViewById(R.id.radio_female)
                searchFilters.radioMyCountry = contentView?.findViewById(R.id.radio_country_my)
                searchFilters.radioAllCountries = contentView?.findViewById(R.id.radio_country_all)
                searchFilters.switchVip = contentView?.findViewById(R.id.check_is_vip)
                searchFilters.switchOnline = contentView?.findViewById(R.id.check_is_online)
                val ageBar = contentView?.findViewById<RangeSeekBar>(R.id.range_bar_age)
                searchFilters.ageRangeBar = ageBar
                val txtAge = contentView?.findViewById<TextView>(R.id.txtAge)
                searchFilters.txtAge = txtAge
                val primaryOption = contentView?.findViewById<View>(2131362266)
                searchFilters.primaryOptionView = primaryOption
                val secondaryOption = contentView?.findViewById<View>(2131362664)
                searchFilters.secondaryOptionView = secondaryOption

                btnExit?.setOnClickListener(ClickHandler(dialog, 5))
                ageBar!!.setSeekBarChangeListener(AgeRangeChangeListener(searchFilters))
                // The bar's values are offsets from 18: thumbs at 0 and 42 show 18 and 60.
                txtAge!!.text =
                    "${ageBar.minThumbValue + 18} \u062a\u0627 ${ageBar.maxThumbValue + 18} \u0633\u0627\u0644"
                primaryOption?.setOnClickListener(ClickDispatcher(searchFilters, 6))
                secondaryOption?.setOnClickListener(ViewClickListener(searchFilters, 4))
                // Apply gives SearchClickListener the holder, the popup and the activity.
                btnApply?.setOnClickListener(SearchClickListener(searchFilters, dialog, this))

                // Anchored to the v3 view of the activity layout, not to the tapped item.
                dialog.showAtAnchorView(findViewById<View>(R.id.v3), 0, 0)
            }

            R.id.menu_city -> {
                // City and province searches add a flag extra as well as the searchType; the
                // routing below passes both on.
                intent.putExtra("InCity", true)
                searchType = "city"
            }

            R.id.menu_province -> {
                intent.putExtra("InProvince", true)
                searchType = "province"
            }

            R.id.menu_near -> {
                if (!isVip && !isAdmin) {
                    showVipRequiredDialog()
                    return
                }

                searchType = "near"
            }

            // Online needs no VIP and is started by its own check below.
            R.id.menu_online -> searchType = "online"

            R.id.menu_search_random -> {
                val user = AppPrefs.getProfile(this)
                // Non-admins without a default-size avatar are asked to upload one first. The
                // dialog's other action goes to StartChatAction, so the chat can still be started
                // from there.
                if (isAdmin == false && user.getAvatar(Users.AvatarSize.Default) == null) {
                    AppUiUtils.showActionDialog(
                        this,
                        "\u0627\u0644\u0627\u0646 \u0639\u06a9\u0633 \u0645\u06cc\u0630\u0627\u0631\u0645",
                        "\u0634\u0631\u0648\u0639 \u06af\u0641\u062a\u06af\u0648",
                        null,
                        "\u0628\u0627 \u062f\u0642\u062a \u0628\u062e\u0648\u0646",
                        "\u062d\u0633\u0627\u0628\u062a \u0639\u06a9\u0633 \u0646\u062f\u0627\u0631\u0647\ud83d\ude31\n\n\u0627\u06af\u0647 \u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0645\u0646\u0627\u0633\u0628 \u0646\u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc \u0627\u06a9\u062b\u0631 \u06a9\u0627\u0631\u0628\u0631\u0627 \u0641\u06a9\u0631 \u0645\u06cc\u06a9\u0646\u0646 \u0641\u06cc\u06a9\u06cc \u0648 \u062c\u0648\u0627\u0628\u062a\u0648 \u0646\u0645\u06cc\u062f\u0646\ud83d\ude14",
                        null,
                        UploadPhotoAction(this, 4),
                        StartChatAction(this, 8), null,
                        R.drawable.no_results,
                        null
                    ).show()
                    return
                }

                searchType = ""
                // The random search runs directly and opens ChatActivity itself; the empty
                // searchType keeps the routing from opening a list as well.
                searchRandomUser()
            }

            R.id.menu_today -> searchType = "today"

            R.id.menu_vip -> {
                // Unlike the other gated items, admins who are not VIP are refused here as well.
                if (!isVip) {
                    showVipRequiredDialog()
                    return
                }
                intent.putExtra("IsVIP", true)
                searchType = "vip"
            }

            R.id.menu_vip_chat_group -> {
                searchType = ""
                val layout = layoutInflater.inflate(R.layout.dialog_search_chat, null)
                val editText = layout?.findViewById<EditText>(R.id.edtSearch)
                val radioNumber = layout?.findViewById<RadioButton>(R.id.radio_number)
                val radioCaption = layout?.findViewById<RadioButton>(R.id.radio_caption)
                val buttonSearch = layout?.findViewById<Button>(R.id.btnAction)
                // RegionItemBinder is built before the adapter it needs, so both share this Ref
                // and the adapter is stored in it right after creation. The radio, text and search
                // listeners read it the same way.
                val ref = Ref.ObjectRef<Any>()
                val diffCallback = ItemDiffCallback(1)

                val callback = RegionItemBinder(ref, radioNumber, buttonSearch, this, editText!!)

                val searchAdapter = FilterableAdapter2(diffCallback, callback, null)
                ref.element = searchAdapter
                // Ties the adapter's work to a scope taken from this activity.
                searchAdapter.bindScope(ContextExtensions.scopeOf(this))

                radioNumber?.setOnClickListener(LoadCitiesOnClick(layout, buttonSearch, this, ref))
                radioCaption?.setOnClickListener(LoadProvincesOnClick(layout, buttonSearch, this, ref))
                val recyclerChatList = layout?.findViewById<RecyclerView>(R.id.recycler_view)
                // The adapter is read back from the Ref and cast, since the Ref is typed as Any.
                recyclerChatList?.adapter = ref.element as RecyclerView.Adapter<*>

                editText?.addTextChangedListener(SearchTextWatcher(ref))
                val roomDialog: MaterialDialog =
                    AppUiUtils.showCustomViewDialog(this, layout, null, null, null, DefaultClickListener())
                val closeList = layout?.findViewById<ImageView>(R.id.btnExit)
                closeList?.setOnClickListener(DialogCloseClickListener(roomDialog, 6))

                buttonSearch?.setOnClickListener(OpenRegionSearchOnClick(roomDialog, radioNumber, ref, this))

                // 85% of the screen height: a 2000 px screen gives 1700 px. The width of -1 is
                // MATCH_PARENT.
                val dialogHeight = (resources.displayMetrics.heightPixels * 0.85).toInt()
                roomDialog.window?.setLayout(-1, dialogHeight)
                roomDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                roomDialog.window?.attributes?.windowAnimations = R.style.DialogAnimation_2
                roomDialog.show()
                // Returning skips the routing, which would find searchType empty anyway.
                return
            }
        }
        if (searchType == "online") {
            intent.putExtra("SearchType", searchType)
            startActivity(intent)
            return
        }
        // Any other non-empty type except near goes straight to the list; for example "vip"
        // carries both SearchType and IsVIP.
        if (searchType != "" && searchType != "near") {
            intent.putExtra("SearchType", searchType)
            startActivity(intent)
            return
        }
        // Near searches go through LocationBottomSheet first, which receives the prepared intent
        // through SearchIntentLauncher.
        if (searchType == "near") {
            val nearbySearchListener = SearchIntentLauncher(intent, this)
            LocationBottomSheet(
                this,
                nearbySearchListener
            )
            return
        }
        if (searchType == "near" && !(getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
        ) {
            AppUiUtils.showConfirmDialog(
                this,
                "\u0631\u0648\u0634\u0646 \u06a9\u0631\u062f\u0646 \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628",
                getString(R.string.error),
                getString(2131951854),
                "\u0645\u0648\u0642\u0639\u06cc\u062a\u200c\u06cc\u0627\u0628 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a. \u0628\u0631\u0627\u06cc \u062c\u0633\u062a\u062c\u0648\u06cc \u0646\u0632\u062f\u06cc\u06a9\u0627 \u0645\u06cc\u200c\u0628\u0627\u06cc\u0633\u062a \u0645\u0648\u0642\u0639\u06cc\u062a \u06cc\u0627\u0628 \u0641\u0639\u0627\u0644 \u0628\u0627\u0634\u062f.",
                SettingsShopDispatcher(
                    this, 0
                ),
                2131231133
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Night and day modes both replay the reveal; an undefined mode does nothing.
        super.onConfigurationChanged(newConfig)
        // Checks the dark mode from systemUi config
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> animateThemeChange()
            Configuration.UI_MODE_NIGHT_NO -> animateThemeChange()
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {}
        }
    }

    /**
     * Builds the screen in a fixed order: inflate and bind views, set up badges, drawer, header
     * and tour, handle a shared intent, send start-up requests, then register for EventBus. The
     * pager is not made here; load_profile builds it after the first successful profile fetch from
     * onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@MainActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        binding = MainBinding.inflate(layoutInflater)
        val root = binding!!.root
        setContentView(root)
        // ButterKnife connects the @OnClick methods to views in the root; AdminStories has no
        // annotation and is bound by hand on the next line.
        ButterKnife.bind(this, root)
        root.findViewById<View>(R.id.imgAdminStories).setOnClickListener { AdminStories() }

        highlightOptions =
            IconBadge.Options(
                IconBadge.Position(0.6f, Gravity.TOP or Gravity.RIGHT),
                resources.getColor(R.color.colorPrimary)
            )

        // Stored in highlighter for check_new_notices to update.
        highlighter = IconBadge.attach(
            root.findViewById<ImageView>(R.id.imgNotification),
            highlightOptions!!
        )

        val tabLayout = binding!!.content.tabLayout
        // Posting to the tab bar runs ViewTaskRunnable after the bar's first layout pass.
        tabLayout.post(
            ViewTaskRunnable(
                tabLayout,
                8
            )
        )

        // Custom behaviour of the end drawer
        val drawer = binding!!.drawerLayout
        // Each of these calls fetches the setting stored for the END gravity, creating and
        // storing one when it is missing, before setting it.
        drawer.setViewScale(Gravity.END, 0.8f)

        drawer.setRadius(Gravity.END, 50f)

        drawer.setViewElevation(Gravity.END, 40f)

        drawer.useCustomBehavior(Gravity.END)

        // DrawerStateListener receives the drawer's open and close events.
        drawer.addDrawerListener(DrawerStateListener(this))
        profileImage = binding!!.navView.getHeaderView(0)
            .findViewById(R.id.header_image)
        verifiedBadge = binding!!.navView.getHeaderView(0)
            .findViewById(R.id.imgVerifiedBadge)
        vipBadge = binding!!.navView.getHeaderView(0)
            .findViewById(R.id.imgVipBadge)
        profileImage?.setOnClickListener(ClickHandler(this, 4))
        // A long press on the header image goes to ProfileLongClickListener; a plain tap goes to
        // ClickHandler.
        profileImage?.setOnLongClickListener(ProfileLongClickListener(this))

        nameView = binding!!.navView.getHeaderView(0)
            .findViewById(R.id.nav_header_name)
        adsMenuItem = binding!!.navView.menu.findItem(R.id.menu_shop_ad_remove)
        adminMenuItem = binding!!.navView.menu.findItem(R.id.menu_admin_toggle)
        premiumMenuItem = binding!!.navView.menu
            .findItem(R.id.menu_shop_premium_store)

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val btnDayNight = binding!!.navView.getHeaderView(0)
            .findViewById<View>(R.id.btnDayNight) as DayNightView
        val switchDayNight =
            btnDayNight.findViewById<DayNightSwitch>(R.id.dayNightSwitch)
        // The switch is on for light mode: a stored darkmode of true turns it off.
        switchDayNight.setOn(!preferences.getBoolean("darkmode", false))
        switchDayNight.setOnToggledListener(
            DarkModeToggleListener(
                preferences
            )
        )

        // The action views are cast to MaterialTextView, so the menu layout must give these items
        // that view type.
        val adsTextView = adsMenuItem!!.actionView as MaterialTextView
        adsTextView.setTextColor(resources.getColor(2131100824))
        adsTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_ads,
            0, 0, 0
        )
        val premiumTextView =
            premiumMenuItem!!.actionView as MaterialTextView
        premiumTextView.setTextColor(resources.getColor(2131100824))
        premiumTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_shopping_bag,
            0, 0, 0
        )

        // This badge on the menu icon is not stored, so nothing in this class updates it later.
        IconBadge.attach(
            binding!!.content.imgMenu, IconBadge.Options(
                IconBadge.Position(0.4f, Gravity.TOP or Gravity.END), resources.getColor(
                    R.color.colorPrimary
                )
            )
        )

        binding!!.navView.setNavigationItemSelectedListener(
            NavigationItemListener(
                this, 5
            )
        )

        // A 48 dp square text view becomes the action view of the menu_shop_notifs item, with long
        // presses going to AdminLongClickListener. If the item is missing, the view is made but
        // never shown.
        val badgeActionView = MaterialTextView(this)
        badgeActionView.setWidth(AppUiUtils.dpToPx(this, 48))
        badgeActionView.setHeight(AppUiUtils.dpToPx(this, 48))
        val menu = binding!!.navView.menu.findItem(R.id.menu_shop_notifs)
        if (menu != null) menu.setActionView(badgeActionView)
        badgeActionView.setOnLongClickListener(AdminLongClickListener(this))

        // Dim colour shared by all tour targets.
        val color = 1426063360

        val face = ResourcesCompat.getFont(this, R.font.montserrat_medium)

        // Targets run in the order added: 1 users list, 2 credit only when the shop is enabled, 3
        // notices, 4 menu. The sequence is stored before target 2 is added; it is the same object,
        // so later additions still count.
        val sequence = TapTargetSequence(this)
        val usersTarget = TapTarget.forView(
            binding!!.content.imgAction,
            "\u0644\u06cc\u0633\u062a\u200c\u0647\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646",
            "\u0627\u0632 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u0645\u06cc\u062a\u0648\u0646\u06cc \u0644\u06cc\u0633\u062a\u200c\u0647\u0627\u06cc \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0648 \u0628\u0627 \u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc \u0647\u0627\u06cc \u0645\u062e\u062a\u0644\u0641 \u0628\u0628\u06cc\u0646\u06cc"
        )
        usersTarget.id(1)
        usersTarget.transparentTarget(true)
        usersTarget.dimColorInt(color)
        usersTarget.textTypeface(face)
        // With cancelable false, a tap outside the target does not end the tour.
        usersTarget.cancelable(false)
        sequence.target(usersTarget)
        tapTargetSequence = sequence

        if (!AppUiUtils.isShopDisabled()) {
            val creditTarget = TapTarget.forView(
                binding!!.content.txtCredit,
                "\u0645\u0648\u062c\u0648\u062f\u06cc \u0633\u06a9\u0647",
                getString(R.string.currency)
            )
            creditTarget.id(2)
            creditTarget.transparentTarget(true)
            creditTarget.dimColorInt(color)
            creditTarget.textTypeface(face)
            creditTarget.cancelable(false)
            sequence.target(creditTarget)
        }

        val noticeTarget = TapTarget.forView(
            binding!!.content.imgNotification,
            "\u0627\u0639\u0644\u0627\u0646\u0627\u062a \u0648 \u0627\u0637\u0644\u0627\u0639\u06cc\u0647 \u0647\u0627",
            getString(R.string.msg52)
        )
        noticeTarget.id(3)
        noticeTarget.transparentTarget(true)
        noticeTarget.textTypeface(face)
        noticeTarget.dimColorInt(color)
        noticeTarget.cancelable(false)

        val menuTarget = TapTarget.forView(
            binding!!.content.imgMenu,
            getString(R.string.title_main_search),
            getString(R.string.msg50)
        )
        menuTarget.id(4)
        menuTarget.transparentTarget(true)
        menuTarget.dimColorInt(color)
        menuTarget.textTypeface(face)
        menuTarget.cancelable(false)

        sequence.targets(noticeTarget, menuTarget)

        // TapTargetListener receives the tour's step and end callbacks.
        sequence.listener(TapTargetListener(this))

        var statusMyket = false
        // The flag becomes true only when a package with this name is installed;
        // NameNotFoundException leaves it false.
        try {
            this@MainActivity.packageManager.getPackageInfo("com.std.doostino.app", 0)
            statusMyket = true
        } catch (e: PackageManager.NameNotFoundException) {
        }

        // The banner needs the show setting at 1 and that package absent.
        binding!!.content.layoutBanner.visibility =
            if (myApplication.getSettingInt("show_doostaneh_banner") == 1 && !statusMyket) View.VISIBLE else View.GONE
        binding!!.content.btnBanner.setOnClickListener(
            ShareAppClickListener(
                this
            )
        )
        val goChatIntent = VersionCheckAction(this)

        // Loads the support chat user's profile; ProfileCallback receives VersionCheckAction along
        // with the result.
        ApiClient.getApiCalls(this).profileUser(
            myApplication.getSettingString("support_chat_user_id")
        )
            .enqueue(ProfileCallback(this, goChatIntent))
        val intent = getIntent()
        val action = intent.action
        val type = intent.type

        // Only ACTION_SEND with a MIME type is handled. Plain text is accepted for everyone,
        // images only while isVip is true, and any other type gets an access-denied toast.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                sharedText =
                    intent.getStringExtra(Intent.EXTRA_TEXT)
                val maxLength: Int = myApplication.getSettingInt("message_max_length")
                if (sharedText != null && sharedText!!.isNotEmpty()) {
                    // Text longer than message_max_length is dropped with a toast: with a limit of
                    // 500, a 501-character text is rejected. Empty text changes nothing, not even
                    // the title.
                    if (sharedText!!.length > maxLength) {
                        sharedText = null
                        ContextExtensions.toast(
                            this,
                            getString(R.string.msg21)
                        )
                    } else {
                        binding!!.content.txtTitle.setText(R.string.msg6)
                    }
                }
            } else if (isVip && type.startsWith("image/")) {
                // A missing stream extra leaves both sharedImageUri and the title unchanged.
                val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                if (imageUri != null) {
                    sharedImageUri = imageUri

                    binding!!.content.txtTitle.setText(R.string.msg6)
                }
            } else {
                ContextExtensions.toast(
                    this,
                    getString(R.string.access_denied)
                )
            }
        }

        // The stored token must not be null here, as the !! throws; an empty token sends nothing.
        val token = AppPrefs.getStringPref("firebasetoken")
        if (token!!.isNotEmpty()) ApiClient.getApiCalls(this)
            .userFcm(token)
            .enqueue(UserListCallback(this, 6) as Callback<StatusResponse>)

        binding!!.content.imgVip.setOnClickListener(
            VipBadgeClickListener(
                this,
                1
            )
        )
        binding!!.content.imgViewSub.setOnClickListener(
            MultiActionClickListener(
                this,
                6
            )
        )
        binding!!.content.imgGoldenStar.setOnClickListener(
            GoldenStarClickListener(
                this,
                3
            )
        )

        // Both sides are string literals and the second test matches, so this package request is
        // made on every creation.
        if (
            "myketjana".contains("cafe")
            ||
            "myketjana".contains("myket")
        ) {
            ApiClient.getApiCalls(this).StorePackage(null, "true", null).enqueue(
                PackageListCallback(this)
            )
        }
        AppPrefs.getProfile(this)
        // The permission prompt shows only while notifications are disabled for the app.
        binding!!.content.layoutNotificationPermission.visibility =
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) View.GONE else View.VISIBLE

        binding!!.content.btnNotificationPermission.setOnClickListener(
            NotificationPermissionClickListener(
                this, 5
            )
        )
        // ActivityFlagTask is also posted here, 8 s after start, with code 5 rather than the 0
        // used by the back-press task.
        Handler().postDelayed(ActivityFlagTask(this, 5), 8000)

        // Registered last, so events posted while onCreate was still running are not delivered to
        // this activity.
        EventBus.getDefault().register(this)

        ApiClient.getApiCalls(this).Gift("register")
            .enqueue(ResultHandler(this, 3) as Callback<GiftResponse>)
        // Only on a fresh start, so a recreated activity does not act on the launch intent a
        // second time.
        if (savedInstanceState == null) NotificationHelper.open(this, intent)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate; without it the bus would keep a reference to this
        // destroyed activity and go on calling its handlers.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refreshes on each return: resets the title, refreshes chat rooms, reloads the profile and
     * notices, sends the comment gift when due, deletes a group left earlier and reloads app
     * settings at most once a minute.
     */
    override fun onResume() {
        super.onResume()
        // While shared content is waiting, the title set in onCreate stays.
        if (sharedText == null && sharedImageUri == null) binding!!.content.txtTitle.text = resources.getString(
            R.string.msg1
        )
        EventBus.getDefault().post(ChatRoomRefresh())
        load_profile(null)

        if (commentPending && AppPrefs.getBooleanPref(
                "CommentSetted2"
            ) == true && myApplication.getSettingBoolean(
                "is_comment_available_myket"
            )
        ) {
            // Sent only while commentPending is set, the CommentSetted2 pref is true and the
            // comment setting allows it; CommentGiftCallback handles the reply.
            ApiClient.getApiCalls(this).Gift("comment").enqueue(CommentGiftCallback(this))
        }
        check_new_notices(null)

        val groupId = AppPrefs.getStringPref("exit_from_group")
        if (groupId != null && groupId.isNotEmpty()) {
            // The pref is blanked before the request goes out, so the deletion is attempted once
            // even if it fails.
            AppPrefs.putStringPref(this, "exit_from_group", "")
            ApiClient.getApiCalls(this)
                .DeleteChatRoom(groupId)
                .enqueue(DeleteChatRoomCallback(this, 12))
        }

        // More than 60,000 ms must have passed: a resume 61 s after the last reload sends
        // AppSettings, one at 30 s does not.
        if (Calendar.getInstance().timeInMillis - lastProfileRefreshTime > 60 * 1000) {
            myApplication()
            ApiClient.getApiCalls(myApplication.appContext)
                .AppSettings()
                .enqueue(AppSettingCallback())
            lastProfileRefreshTime = Calendar.getInstance().timeInMillis
        }
    }

    @OnClick
    fun support() {
        val intent = Intent(
            this,
            FAQActivity::class.java
        )
        // Opens the FAQ screen with profileUser as the Profile extra, then closes the drawer after
        // 500 ms.
        intent.putExtra("Profile", this@MainActivity.profileUser)
        startActivity(intent)
        this@MainActivity.closeDrawerDelayed(500)
    }

    @OnClick
    fun txtCredit() {
        // Tapping the credit label opens the shop.
        startActivity(
            Intent(
                this,
                ShopActivity::class.java
            )
        )
    }

    /**
     * Holder for the filter dialog's views, filled in by the menu_search branch of onClick and
     * passed to the listeners there. Being an inner class, each instance also keeps a reference to
     * the activity.
     */
    inner class SearchFilters {
        var radioMale: RadioButton? = null
        var radioFemale: RadioButton? = null
        var radioMyCountry: RadioButton? = null
        var radioAllCountries: RadioButton? = null
        var switchVip: SwitchMaterial? = null
        var switchOnline: SwitchMaterial? = null
        var ageRangeBar: RangeSeekBar? = null
        var txtAge: TextView? = null
        var btnExit: View? = null
        /**
         * Not assigned in this class, so it stays null until something else sets it.
         */
        var selectedValue: String? = null
        var primaryOptionView: View? = null
        var secondaryOptionView: View? = null
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        // Shows a tooltip over the credit view when the user has no coins
        @JvmStatic
        fun showCreditTooltip(activity: MainActivity) {
            // With no stored profile, no tooltip is shown.
            if (AppPrefs.getProfile(activity) != null && !activity.tooltipShown) {
                if (!activity.binding!!.drawerLayout.isDrawerOpen(Gravity.END) &&
                    AppPrefs.getProfile(activity).credit == 0
                ) {
                    val typeface = ResourcesCompat.getFont(activity, R.font.montserrat_medium)
                    val builder = Balloon.Builder(activity)
                    builder.setArrowSize(12)
                    builder.setArrowOrientation(ArrowOrientation.TOP)
                    builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    builder.setWidth(BalloonSizeSpec.WRAP)
                    builder.setTextSize(14f)
                    builder.setCornerRadius(8f)
                    builder.setHeight(BalloonSizeSpec.WRAP)
                    builder.setIsVisibleOverlay(false)
                    builder.setElevation(2)
                    builder.setTextTypeface(typeface!!)
                    builder.setText("\u0627\u0632 \u0627\u06cc\u0646\u062c\u0627 \u0633\u06a9\u0647 \u0631\u0648 \u0628\u0627 \u062a\u062e\u0641\u06cc\u0641 \u0628\u062e\u0631!")
                    builder.setTextColor(activity.resources.getColor(2131100824))
                    builder.setBackgroundColor(activity.resources.getColor(2131099730))
                    builder.setBalloonAnimation(BalloonAnimation.ELASTIC)
                    val balloon = builder.build()
                    if (!activity.binding!!.drawerLayout.isDrawerOpen(Gravity.END)) {
                        // BalloonShowTask gets the balloon and the activity and runs on the UI
                        // thread.
                        activity.runOnUiThread(BalloonShowTask(balloon, 3, activity))
                        activity.tooltipShown = true
                    }
                }
            }
        }
    }
}
