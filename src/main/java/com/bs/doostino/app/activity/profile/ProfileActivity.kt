/*
 * Drives the signed-in user's profile screen. It shows cached and freshly fetched profile data,
 * and lets the user pick, crop, check and upload an avatar, gallery image or story image. A picked
 * or captured image goes through UCrop and comes back in onActivityResult. From there it reaches
 * processPickedFile, which routes on the shared mediaType field to uploadAvatar,
 * uploadGalleryImage or showStoryUploadSheet. Successful uploads and EventBus events call
 * loadProfile or renderProfile, which store the user in currentUser and AppPrefs and redraw the
 * views. Avatar changes are gated by a cooldown measured from the last approval, and admins bypass
 * it.
 */
package com.bs.doostino.app.activity.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.adapter.AvatarRemoveAction
import app.adminchat.ViewClickListener
import app.profile.GalleryViewHolder
import app.syrivia.StoryViewHolder
import app.core.ActionHandler
import app.domaincheck.hide
import app.domaincheck.show
import app.image.ImageCallback
import app.list.FilterableAdapter2
import app.network2.ApiClient
import app.story.credit.CreditPurchaseAction
import app.ui.binding.StoryBinder
import app.ui.story.LikeActions
import app.ui3.FilePathUtils
import app.ui3.ImageLoader
import app.ui3.ProgressRequestBody
import app.ui3.SafeImagePickerHelper
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.BillingHelper
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.NsfwScoreTask
import com.bs.doostino.app.databinding.ActivityProfileBinding
import com.bs.doostino.app.event.AvatarVerificationEvent
import com.bs.doostino.app.event.ProfileLoadedEvent
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.ProfileUploadResponse
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bumptech.glide.Glide
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yalantis.ucrop.UCrop
import app.dialog.ActionEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.UUID
import butterknife.ButterKnife
import butterknife.OnClick

class ProfileActivity : AppCompatActivity() {
    
    /**
     * Assigned in onCreate, so any method that reads it must run after onCreate.
     */
    lateinit var viewBinding: ActivityProfileBinding
    /**
     * Created lazily in renderProfile behind an isInitialized check, so repeated renders reuse one
     * adapter and only replace its items.
     */
    lateinit var galleryAdapter: FilterableAdapter2<Users.User.Gallery, GalleryViewHolder>
    /**
     * Created once in renderProfile, starting with an empty list.
     */
    lateinit var storyAdapter: FilterableAdapter2<StoryResponse.Story, StoryViewHolder>

    /**
     * Seeded from AppPrefs in onCreate and replaced by each successful loadProfile; readers use
     * safe calls because it may be null.
     */
    var currentUser: Users.User? = null
    var profileTracker: BillingHelper? = null

    /**
     * Expected to be "avatar", "gallery" or "story". It is set by pickImageFor and read later by
     * startCrop, onActivityResult and processPickedFile, so it must be set before the picker
     * returns. Any other value crops at 9:16 and uploads nothing.
     */
    var mediaType = ""
    /**
     * Camera target Uri, read by pickImageLauncher and by the 9005 branch of onActivityResult;
     * both need it set first.
     */
    var photoUri: Uri? = null
    /**
     * Holds whichever dialog the cooldown, pending-avatar or upload paths showed last. Each
     * assignment replaces the reference, so the upload callbacks dismiss only the latest one.
     */
    var loadingDialog: ActionEvent? = null

    /**
     * Created in onCreate; pickImageFor depends on it.
     */
    internal lateinit var imagePickerHelper: SafeImagePickerHelper

    init {
        // Launchers are registered during construction because the Activity Result API requires
        // registration before the activity reaches STARTED.
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    }

    /**
     * TakePicture writes into the Uri it is launched with and reports a boolean result; only a
     * successful capture with photoUri set moves on to cropping.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && photoUri != null) {
            startCrop(photoUri!!)
        }
    }

    init {
        // Registered during construction for the same reason as the launcher above.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    /**
     * EventBus delivers on the posting thread by default, so the reload is moved to the UI thread.
     * Passing true only adds a log line in loadProfile.
     */
    @Subscribe
    fun AvatarVerificationEvent(event: AvatarVerificationEvent) {
        runOnUiThread {
            loadProfile(true)
        }
    }

    /**
     * Runs action once the lock period after the last avatar approval has passed, or at once for
     * admins; otherwise it shows a wait dialog and drops action. Example: a 120-minute lock
     * approved 30 minutes ago leaves 90 minutes, so hours = 1 and the message states hours + 1 =
     * 2.
     */
    fun checkAvatarCooldown(action: () -> Unit) {
        // گرفتن زمان آخرین تایید عکس
        val lastApprove = AppPrefs.getProfile(this).getConfigAsLong("avatar_last_approve")

        // lastDate is the moment the lock ends: approval time plus avatar_lock_time_min minutes.
        val lastDate = Calendar.getInstance()
        lastDate.time = Date(lastApprove)
        lastDate.add(Calendar.MINUTE, myApplication.getSettingInt("avatar_lock_time_min"))

        val now = Calendar.getInstance()

        if(lastDate.before(now) || AppPrefs.getProfile(this).isAdmin){
            action()
        }else{
            // Integer division truncates. With 59 seconds left this gives 0 minutes and 0 hours,
            // and the message still says 1 hour because of the + 1.
            val diffMillis = lastDate.timeInMillis - now.timeInMillis
            val totalMinutes = diffMillis / (1000 * 60)
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60

            // تولید متن HTML با مقدار پویا
            val htmlMessage = "چون این عکس رو تازه گذاشتی، فعلاً نمی\u200cتونی عوضش کنی یا حذفش کنی.\n\nبرای اینکه عکس پروفایل پشت\u200cسرهم عوض نشه، بین هر تغییر <b>${hours + 1} ساعت فاصله </b>گذاشتیم. بعدش می\u200cتونی عکس جدید بذاری یا همین عکس رو حذف کنی ✨📸"

            loadingDialog = AppUiUtils.showImageDialog(
                this,
                "باشه، صبر می\u200cکنم",
                "یه کم صبر کن ⏳💙",
                htmlMessage,
                null,
                R.drawable.full_lock
            )

            loadingDialog?.show()
            // Returning without calling action is what blocks the change.
            return
        }
    }

    /**
     * Records the target before the picker opens so the crop and upload steps know where the image
     * goes.
     */
    fun pickImageFor(type: String){
        mediaType = type

        imagePickerHelper.pickImage(LikeActions(this, 2)::invoke)

    }

    /**
     * With the nude_detect_active setting on, the file goes to NsfwScoreTask on an IO thread with
     * ProfileImageCheckHandler, and this method returns without dispatching. Otherwise it
     * dispatches on mediaType, and an unknown type does nothing.
     */
    fun processPickedFile(file: File ){
        if(myApplication.getSettingBoolean("nude_detect_active")){
            GlobalScope.launch(Dispatchers.IO) {
                NsfwScoreTask(file, ProfileImageCheckHandler(this@ProfileActivity, file, 0))
            }

            return
        }
        when (mediaType) {
            "avatar" -> uploadAvatar(file)
            "gallery" -> uploadGalleryImage(file)
            "story" -> showStoryUploadSheet(file)
        }
    }

    /**
     * Fetches the profile, stores it in currentUser and AppPrefs, re-renders, then rebuilds the
     * avatar status banner. An unsuccessful response changes nothing; a network failure only
     * prints the stack trace.
     */
    fun loadProfile(fromAdmin: Boolean) {

        ApiClient.getApiCalls(this).profile()
            .enqueue(object : Callback<ProfileResponse> {
                override fun onResponse(
                    call: Call<ProfileResponse>,
                    response: Response<ProfileResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val user = response.body()!!.user
                        currentUser = user
                        AppPrefs.saveProfile(user)

                        if(fromAdmin)
                            Log.i("event00", "AvatarVerificationEvent accepted")

                        viewBinding.imgSmallAvatar.refreshUser()
                        renderProfile()


                        // The close button shows only when the banner is enabled in prefs and the
                        // last avatar is not pending, so a pending review cannot be dismissed
                        // here.
                        viewBinding.imgPendingClose.visibility =
                        if (AppPrefs.getBooleanPref("avatar_pending_show")){
                            if(currentUser?.lastAvatarStatus != "pending")
                                View.VISIBLE
                            else View.GONE
                        }
                        else View.GONE


                        // The saved message is always overwritten by one of the branches below.
                        // Failed shows the server reason with newlines turned into <br /> for
                        // Html.fromHtml, pending shows the review notice, and any other status,
                        // null included, shows the approved text.
                        viewBinding.txtPendingMessage.setText(Html.fromHtml(AppPrefs.getStringPref("avatar_message")))

                        if(currentUser?.lastAvatarStatus == "failed") {
                            val message = currentUser?.avatarFailedReason?.replace("\n", "<br />")
                            viewBinding.txtPendingMessage.setText(Html.fromHtml(message))
                        }
                        else if(currentUser?.lastAvatarStatus == "pending") {
                            viewBinding.txtPendingMessage.setText(Html.fromHtml("وضعیت عکس ارسال شده: <b><font color='#00ff00'>در حال بررسی</font></b><br /><br />توجه: این صفحه رو ترک نکنید، نتیجه بررسی الان به شما اعلام خواهد شد."))
                        }else
                            viewBinding.txtPendingMessage.setText("عکس پروفایل شما تایید شد")

                        // Cleared after each successful load, so imgSmallAvatar stops blocking
                        // until uploadAvatar sets it again.
                        currentUser?.hasPendingAvatar = false

                        viewBinding.txtPendingMessage.show()

                        // رنگ‌دهی وضعیت با پس‌زمینه متفاوت بر اساس lastAvatarStatus
                        viewBinding.pendingLayout.setBackgroundResource(
                            when {
                                currentUser?.lastAvatarStatus == "success" -> R.drawable.rounded_profile_avatar_status_alert_success
                                currentUser?.lastAvatarStatus == "pending"  -> R.drawable.rounded_profile_avatar_status_alert_pending
                                else -> R.drawable.rounded_profile_avatar_status_alert_failed
                            }
                        )

                        // Banner visibility follows only the avatar_pending_show pref, which
                        // uploadAvatar turns on and imgPendingClose turns off.
                        viewBinding.pendingLayout.setVisibility(
                            if (AppPrefs.getBooleanPref("avatar_pending_show")) View.VISIBLE else View.GONE
                        )
                    }
                }

                override fun onFailure(call: Call<ProfileResponse>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }


    /**
     * Crops square for avatar and gallery and 9:16 otherwise. It writes to a cache file named by
     * the current time in milliseconds and caps the result at 800x800. UCrop answers through
     * onActivityResult with UCrop.REQUEST_CROP.
     */
    fun startCrop(uri: Uri) {

        val options = UCrop.Options()
        if (mediaType == "gallery" || mediaType == "avatar") {
            options.optionBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1F)
            options.optionBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1F)
        } else {
            options.optionBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 9F)
            options.optionBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 16F)
        }


        val b = UCrop.of(uri, Uri.fromFile(File(cacheDir, Calendar.getInstance().timeInMillis.toString() + ".jpg")))
        b.withOptions(options)
        b.withMaxResultSize(800, 800).start(this)
    }

    /**
     * Draws currentUser into the views and builds the adapters on first use. It can be called
     * repeatedly because it clears the subscription rows and reuses the adapters.
     */
    fun renderProfile() {
        try {
            if (currentUser?.subscriptions != null && currentUser?.subscriptions!!.isNotEmpty()) {
                // Cleared first so repeated renders do not stack duplicate rows.
                viewBinding.subscriptionLayout.removeAllViews()
                for (subscription in currentUser?.subscriptions!!) {
                    val row = LayoutInflater.from(this).inflate(R.layout.item_subscription, null) as TextView
                    // expireDate must hold a date and a time separated by a space. The first five
                    // characters of the time are kept, so 13:45:10 shows as 13:45. A value without
                    // a space throws here; the exception is recorded to Crashlytics below and the
                    // section is hidden.
                    val dateParts = subscription.expireDate.split(" ")
                    val time = dateParts[1].substring(0, 5)
                    row.text = subscription.`package`.title + " | " + getString(R.string.expire_date) + " " + dateParts[0] + " ساعت: " + time
                    // Unknown subscription types get no icon, since 0 means no drawable.
                    val icon = when (subscription.subscribeType) {
                        "golden" -> R.drawable.ic_golden
                        "view" -> R.drawable.ic_view_counter
                        "remove_ads" -> R.drawable.ic_remove_ads
                        else -> 0
                    }
                    row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                    viewBinding.subscriptionLayout.addView(row)
                }
                viewBinding.viewSubscriptions.visibility = View.VISIBLE
            } else {
                viewBinding.viewSubscriptions.visibility = View.GONE
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            viewBinding.viewSubscriptions.visibility = View.GONE
        }

        viewBinding.txtName.text = currentUser?.name
        viewBinding.txtMobile.text = currentUser?.mobile

        // شهر ممکن است به شکل «استان\tشهر» ذخیره شده باشد
        val cityParts = currentUser?.city?.split("\t")
        // Any parts after the second are ignored. age is read with !!, so a user with a city is
        // expected to have an age.
        if (cityParts != null) {
            if (cityParts.size > 1) {
                viewBinding.txtInfo.text = "${currentUser?.age!!.toInt()} ساله از ${cityParts[1]}"
            } else {
                viewBinding.txtInfo.text = "${currentUser?.age!!.toInt()} ساله از ${currentUser?.city}"
            }
        }

        viewBinding.txtLikeCount.text = currentUser?.likedCount.toString()
        viewBinding.txtVisitCount.text = currentUser?.visitedCount.toString()
        // A null credit shows as 0.
        viewBinding.txtCredit.text = AppUiUtils.formatNumber(currentUser?.credit ?: 0)
        viewBinding.txtCredit.setOnClickListener(ViewClickListener(this, 3))

        // The remove button shows only when there is an avatar to remove.
        viewBinding.imgRemoveAvatar.visibility = if (currentUser?.avatar != null) View.VISIBLE else View.GONE

        viewBinding.txtAbout.text = currentUser?.about
        viewBinding.txtAbout.visibility = View.GONE

        ImageLoader.loadImageWithCallback(currentUser, viewBinding.imgAvatar, 0, ImageCallback())

        // Adapters are created only on the first render; later renders only swap the items.
        if (!::storyAdapter.isInitialized) {
            storyAdapter = FilterableAdapter2(CellHolderFactory(R.layout.profile_story_item, ::StoryViewHolder), StoryBinder(this))
            storyAdapter.setItems(ArrayList())
            viewBinding.storyRecycler.adapter = storyAdapter
        }

        if (!::galleryAdapter.isInitialized) {
            galleryAdapter = FilterableAdapter2(CellHolderFactory(R.layout.profile_gallery_item, ::GalleryViewHolder), GalleryItemBinder(this))
        }

        val user = currentUser
        if (user != null) {
            // This adds to a copy of the user's gallery list. One empty Gallery entry is appended only
            // while the size is below gallery_max_count, so this step never pushes the list past
            // the cap.
            val gallery = ArrayList(user.gallery)
            // تا وقتی به سقف gallery_max_count نرسیده، یک آیتم خالی اضافه می‌شود
            if (gallery.size < myApplication.getSettingInt("gallery_max_count")) {
                gallery.add(Users.User.Gallery())
            }
            galleryAdapter.setItems(gallery)
        }

        // The gallery adapter is reattached on every render.
        viewBinding.galleryRecycler.adapter = galleryAdapter
    }

    /**
     * Both avatar buttons share the checks in imgSmallAvatar.
     */
    @OnClick(R.id.btnAvatar)
    fun btnAvatar() {
        imgSmallAvatar()
    }

    @OnClick(R.id.btnMoreLike)
    fun btnMoreLike(){
        AppUiUtils.showActionDialog(this,
            "خرید نشان طلایی",
            getString(R.string.gold_desc),
            null,
            "نشان طلایی",
            "با خرید نشان طلایی بازدید و لایک پروفایلت خیلی خیلی بیشتر میشه 😍\n\nبعد از چند روز میتونی دوباره نشان طلایی بگیری و بازدید و لایک هارو دوباره افزایش بدی 🥇",
            null,
            ActionHandler(this, 5),
            null,
            null,
            R.drawable.full_success,
            null
        )?.show()
    }

    @OnClick(R.id.btnMoreVisit)
    fun btnMoreVisit(){
        // Only users known to lack the golden star are stopped here. A null currentUser skips this
        // check and goes on to the shop request.
        if(currentUser != null && currentUser?.isGoldenStar == false){
            AppUiUtils.showImageDialog(this,
                "متوجه شدم",
                "اول نشان طلایی بگیر 🏅",
                "اول نشان طلایی بخر، بعد برگرد همین\u200cجا و بسته افزایش بازدید بگیر تا پروفایل و استوریت بیشتر دیده بشه\n\nشاید آشنایی بعدیت از همین بیشتر دیده شدن شروع بشه ✨",
                null,
                R.drawable.ic_golden
            )?.show()
            return
        }
        // The waiting dialog is handed to CreditShopCallback together with the activity.
        val dialog = AppUiUtils.showInfoDialog(this,
            "افزایش بازدید",
            "چند لحظه منتظر باشید...", null, null, 0)

        ApiClient.getApiCalls(this).creditShopPackages().enqueue(CreditShopCallback(dialog, this))
    }
    @OnClick(R.id.imgBack)
    fun imgBack() {
        onBackPressed()
    }

    @OnClick(R.id.imgEdit)
    fun imgEdit() {
        startActivity(Intent(this, ProfileEditActivity::class.java))
    }

    @OnClick(R.id.imgRemoveAvatar)
    fun imgRemoveAvatar() {
        // AvatarRemoveAction is passed as the action, so it runs only when the cooldown allows it.
        checkAvatarCooldown(AvatarRemoveAction(this, 1))
    }

    @OnClick(R.id.imgPendingClose)
    fun imgPendingClose(){
        // The hidden state is saved so later loadProfile calls keep the banner hidden.
        viewBinding.pendingLayout.hide()
        AppPrefs.putBooleanPref(this, "avatar_pending_show", false)
    }

    /**
     * Shows the tip at most once: the pref is checked first and set when the tip is dismissed.
     * cancelable(false) keeps a tap outside from dismissing it.
     */
    fun showMoreVisitTip(){
        if(AppPrefs.getBooleanPref("taptarget_more_visit")) return

        val typeface = ResourcesCompat.getFont(this, R.font.yekan)

        val target = TapTarget.forView(viewBinding.btnMoreVisit,
            "بازدیدهاتو منفجر کن", "تو خاص ترین و پر بازدیدترین قسمت برنامه نمایش داده میشی و بازدیدهات میره بالاااا"
        )
        target.id(1)
        target.targetCircleColor(android.R.color.transparent)
        target.transparentTarget(true)
        target.dimColorInt(1426063360)
        target.textTypeface(typeface)
        target.descriptionTypeface(typeface)
        target.cancelable(false)

        TapTargetView.showFor(this, target, object : TapTargetView.Listener(){
            override fun onTargetDismissed(view: TapTargetView?, userInitiated: Boolean) {
                AppPrefs.putBooleanPref(this@ProfileActivity, "taptarget_more_visit", true)
            }
        })
    }
    /**
     * While an upload awaits review, this shows a notice instead of the picker. Otherwise it
     * builds the picker dialog, replacing HOUR with the lock time in whole hours: 90 minutes gives
     * 1 and 180 gives 3.
     */
    @OnClick(R.id.imgSmallAvatar)
    fun imgSmallAvatar() {
        if (currentUser?.hasPendingAvatar == true) {

            val htmlMessage = "عکسی که فرستادی هنوز تایید نشده و در مرحله بررسیه\n\nتا دقایقی دیگه نتیجه بررسی بهت اطلاع داده میشه\n\nلطفا فعلا صبر کنید..."

            loadingDialog = AppUiUtils.showImageDialog(
                this,
                "متوجه شدم",
                "توجه کنید",
                htmlMessage,
                null,
                R.drawable.full_lock
            )

            loadingDialog?.show()
            return
        }
        val dialog = AppUiUtils.showActionDialog(this,
                "انتخاب عکس",
                "فعلاً نه", null,
                "انتخاب عکس 📸",
                "یه عکس واضح و مناسب پروفایل از خودت انتخاب کن؛ تنها باشی و چهره\u200cت کامل دیده بشه\n\nعکس تار، غیرواقعی، اینترنتی یا دارای نوشته، برهنگی و محتوای جنسی تأیید نمی\u200cشه\n\nعکست بعد از بررسی با هوش مصنوعی و تأیید نمایش داده می\u200cشه\n\nدفعات ارسال محدوده؛ تا HOUR بعد از تأیید هم نمی\u200cتونی عکست رو حذف یا عوض کنی 🔒"
                    .replace("HOUR", "<b>${myApplication.getSettingInt("avatar_lock_time_min") / 60} ساعت</b>"),
                null,
                CreditPurchaseAction(this, 2),
                null,
                null,
                R.drawable.full_lock,
                "توضیحات بالا رو با دقت خوندم"
        )
        // With no avatar there is nothing to lock, so the cooldown check is skipped.
        if(currentUser?.avatar == null){
            dialog?.show()
            return
        }
        checkAvatarCooldown { dialog?.show() }
    }

    @OnClick(R.id.imgWizard)
    fun imgWizard(){
        AvatarEffectSheet(this).show()
    }

    /**
     * Sends the image as the multipart form part "image" with isVerify=false and shows upload
     * progress out of 100 in loadingDialog.
     */
    fun uploadAvatar(file: File) {

        loadingDialog = AppUiUtils.showInfoDialog(this,
            "در حال ذخیره تغییرات",
            getString(R.string.loading_desc), null, null,
            R.drawable.full_loading)

        val requestBody = ProgressRequestBody(file, "image/jpeg", object : ProgressRequestBody.Listener {
            override fun onProgress(progress: Int) {
                loadingDialog?.setProgress(100, progress)
            }
        })

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addPart(MultipartBody.Part.createFormData("image", file.name,  requestBody))
        builder.addFormDataPart("isVerify", "false")

        val body = builder.build()

        ApiClient.getApiCalls(this).profileUploadAI(body)
            .enqueue(object : Callback<ProfileUploadResponse> {
                override fun onResponse(
                    call: Call<ProfileUploadResponse>,
                    response: Response<ProfileUploadResponse>
                ) {
                    // Any error from dismissing the dialog is swallowed so the response is still
                    // handled.
                    try {
                        loadingDialog?.dismiss()
                    }catch (ex: Throwable){}

                    // Success needs both an HTTP success and an operation equal to "success".
                    if (response.isSuccessful && response.body()?.operation == "success") {
                        var msg = getString(R.string.avatar_uploaded_desc)
                        if(response.body() != null) {
                            // When the server queues the image for review, the pending banner is
                            // shown and its message and visibility are saved to prefs, so they
                            // persist after leaving the screen. Otherwise the profile is reloaded
                            // to pick up the new avatar.
                            currentUser?.hasPendingAvatar = response.body()!!.isAdminAvatarCheck
                            if (response.body()!!.isAdminAvatarCheck) {
                                msg = "بعد از بررسی و تأیید، عکست روی پروفایلت نمایش داده می\u200cشه\n\nنتیجه رو بهت خبر می\u200cدیم\n\n<b>امروز فقط ${response.body()?.remainingUploads} بار دیگه می\u200cتونی عکس پروفایل بفرستی ⏳</b>"
                                viewBinding.pendingLayout.setBackgroundResource(R.drawable.rounded_profile_avatar_status_alert_pending)
                                viewBinding.imgPendingClose.hide()

                                viewBinding.txtPendingMessage.setText(Html.fromHtml("وضعیت عکس ارسال شده: <b><font color='#00ff00'>در حال بررسی</font></b><br /><br />توجه: این صفحه رو ترک نکنید، نتیجه بررسی الان به شما اعلام خواهد شد."))

                                AppPrefs.putBooleanPref(this@ProfileActivity, "avatar_pending_show", true)
                                AppPrefs.putStringPref(this@ProfileActivity, "avatar_message", "وضعیت عکس ارسال شده: <b><font color='#00ff00'>در حال بررسی</font></b><br /><br />توجه: این صفحه رو ترک نکنید، نتیجه بررسی الان به شما اعلام خواهد شد.")

                                viewBinding.pendingLayout.show()
                            }
                            else loadProfile(false)


                            // The result dialog is shown in both the review and the direct cases.
                            AppUiUtils.showImageDialog(this@ProfileActivity, "باشه", "عکست ارسال شد 📸",
                                msg, null, R.drawable.full_success)?.show()
                        }
                    } else {

                        // The server's error text is preferred over the generic retry message.
                        if(response.body()?.error != null){
                            AppUiUtils.showImageDialog(
                                this@ProfileActivity,
                                getString(R.string.loading_failed),
                                response.body()?.error,
                                "",
                                null,
                                R.drawable.full_cross
                            )
                        }
                        else AppUiUtils.showImageDialog(
                            this@ProfileActivity,
                            getString(R.string.loading_failed),
                            getString(R.string.try_again_desc),
                            "",
                            null,
                            R.drawable.full_trash
                        )
                    }
                }

                override fun onFailure(call: Call<ProfileUploadResponse>, t: Throwable) {
                    // Handle failure
                    try {
                        loadingDialog?.dismiss()
                    }catch (ex: Throwable){}

                    FirebaseCrashlytics.getInstance().recordException(t)
                    AppUiUtils.showImageDialog(
                        this@ProfileActivity,
                        getString(R.string.loading_failed),
                        getString(R.string.try_again_desc),
                        "",
                        null,
                        R.drawable.full_trash
                    )
                }
            })
    }


    /**
     * Shows a bottom sheet with the picked image and a caption field mirrored live into a preview.
     * The radio group is given to TextColorListener along with the preview. Sending is left to
     * StoryUploadClickListener, which receives the file, the caption field and the dialog.
     */
    fun showStoryUploadSheet(file: File) {
        val dialog = BottomSheetDialog(this, R.style.TransparentBottomSheetDialogTheme)
        val view = layoutInflater.inflate(R.layout.desc_promot_dialog, null)

        val imgPreview = view.findViewById<ImageView>(R.id.imgThumbnail)
        val edtComment = view.findViewById<TextView>(R.id.etCaption)
        val tvCommentPreview = view.findViewById<TextView>(R.id.tvComment)
        val rgBadge = view.findViewById<RadioGroup>(R.id.rgGroup)

        val btnSend = view.findViewById<Button>(R.id.btnSubmit)
        btnSend.setOnClickListener(StoryUploadClickListener(rgBadge, this@ProfileActivity, file, edtComment, dialog))

        // متن نوشته‌شده همزمان در پیش‌نمایش نشان داده می‌شود
        edtComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                tvCommentPreview.text = s.toString()
            }
        })
        rgBadge.setOnCheckedChangeListener(TextColorListener(tvCommentPreview, this))

        Glide.with(this).load(file).into(imgPreview)

        dialog.setContentView(view)
        // Opens the sheet at full height rather than collapsed.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // design_bottom_sheet is the Material container that exists only after setContentView, so
        // this lookup must come after it.
        val container = dialog.findViewById<View>(R.id.design_bottom_sheet)
        container!!.setBackgroundResource(R.drawable.dlg_for_send_bg)
        dialog.show()
    }

     /**
      * Uploads to the gallery endpoint as the form part "file", with a random UUID as the
      * multipart boundary. On success the profile is reloaded so the new image appears in the
      * gallery list.
      */
     fun uploadGalleryImage(file: File) {

        loadingDialog = AppUiUtils.showInfoDialog(
            this,
            "در حال آپلود تصویر",
            getString(R.string.loading_desc), null, null,
            R.drawable.full_loading
        )

        val requestBody = ProgressRequestBody(file, "image/jpeg", object : ProgressRequestBody.Listener {
            override fun onProgress(progress: Int) {
                Log.i("progress", "%$progress")
                loadingDialog?.setProgress(100, progress)
            }
        })

        ApiClient.getApiCalls(this).profileUploadGallery(
            MultipartBody.Builder(
                UUID.randomUUID().toString()
            ).setType(MultipartBody.FORM).addFormDataPart("file", file.name, requestBody).build()
        )
            .enqueue(object : Callback<ProfileUploadResponse> {
                override fun onResponse(
                    call: Call<ProfileUploadResponse>,
                    response: Response<ProfileUploadResponse>
                ) {
                    loadingDialog?.dismiss()
                    if (response.isSuccessful && response.body()?.operation == "success") {
                        loadProfile(false)
                    } else {
                        AppUiUtils.showTitledMessageDialog(
                            this@ProfileActivity,
                            getString(R.string.loading_failed),
                            getString(R.string.try_again_desc),
                            R.drawable.full_trash
                        )
                    }
                }

                override fun onFailure(call: Call<ProfileUploadResponse>, t: Throwable) {
                    // Handle failure
                    loadingDialog?.dismiss()
                    t.printStackTrace()
                    AppUiUtils.showTitledMessageDialog(
                        this@ProfileActivity,
                        getString(R.string.loading_failed),
                        getString(R.string.try_again_desc),
                        R.drawable.full_trash
                    )
                }
            })
    }

    /**
     * Re-renders from currentUser only, with no network call, on the UI thread for the same reason
     * as the avatar event.
     */
    @Subscribe
    fun ProfileLoadedEvent(event: ProfileLoadedEvent) {
        runOnUiThread {
            renderProfile()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != RESULT_OK) return

        if (requestCode == UCrop.REQUEST_CROP) {
            // UCrop.getOutput reads from data, so a successful crop result is expected to carry
            // it.
            val file = File(FilePathUtils.getPath(this, UCrop.getOutput(data!!)))
            // For admins the cropped file first runs through NsfwScoreTask, and processPickedFile
            // is called from its callback. The handled flag stops repeated callbacks from
            // processing the file again.
            if (AppPrefs.getProfile(this).isAdmin) {
                val onChecked = { processPickedFile(file) }
                var handled = false
                GlobalScope.launch(Dispatchers.IO) {
                    NsfwScoreTask(file) {
                        if (!handled) {
                            handled = true
                            onChecked()
                        }
                    }
                }
                return
            }
            // Non-admin stories open the caption sheet directly and skip processPickedFile;
            // avatars and gallery images go through it.
            if (mediaType == "story") {
                showStoryUploadSheet(file)
                return
            }
            processPickedFile(file)
        } else if (requestCode == 9005) {
            val options = UCrop.Options()
            if (mediaType == "gallery" || mediaType == "avatar") {
                options.optionBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1F)
                options.optionBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1F)
            } else {
                options.optionBundle.putFloat("com.yalantis.ucrop.AspectRatioX", 9F)
                options.optionBundle.putFloat("com.yalantis.ucrop.AspectRatioY", 16F)
            }
            val destination = Uri.fromFile(File(cacheDir, Calendar.getInstance().timeInMillis.toString() + ".jpg"))
            val b = UCrop.of(photoUri!!, destination)
            b.withOptions(options)
            b.withMaxResultSize(800, 800).start(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ButterKnife.bind(this)

        // The device ID button shows only when AppUiUtils reports no device ID.
        viewBinding.btnDeviceId.setVisibility(if(!AppUiUtils.hasDeviceId()) View.VISIBLE else View.GONE)

        imagePickerHelper = SafeImagePickerHelper(this)
        currentUser = AppPrefs.getProfile(this)
        ApiClient.getApiCalls(this).profileGetLiker(1)
            .enqueue(LikersLoadCallback(this))

        ApiClient.getApiCalls(this).StoryMySelf().enqueue(StoryLoadCallback(this))

        // The edit tip is shown to non-admins while taptarget_profile_edit2 is not positive.
        // Otherwise the more-visit tip is tried, and it shows only once.
        val lastTap = AppPrefs.getLongPref("taptarget_profile_edit2")
        if(lastTap <= 0 && !AppPrefs.getProfile(this).isAdmin){
            //TapTargetView
            val typeface = ResourcesCompat.getFont(this, R.font.yekan)
            val target = TapTarget.forView(
                viewBinding.imgEdit, "ویرایش پروفایل",
                "برای دسترسی به صفحه ویرایش پروفایل، تغییر نام و شهر و ... اینجا رو کلیک کن")
            target.id(1)
            target.targetCircleColor(android.R.color.transparent)
            target.transparentTarget(true)
            target.dimColorInt(1426063360)
            target.textTypeface(typeface)
            target.descriptionTypeface(typeface)
            target.cancelable(false)
            TapTargetView.showFor(this, target, TapTargetStepListener(this, lastTap))
        }
        else showMoreVisitTip()

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers stop receiving
        // events once the activity is destroyed.
        EventBus.getDefault().register(this)
        profileTracker = BillingHelper(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Draws the cached user at once, then refreshes from the server, which re-renders on success.
     */
    override fun onResume() {
        super.onResume()
        renderProfile()
        loadProfile(false)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
