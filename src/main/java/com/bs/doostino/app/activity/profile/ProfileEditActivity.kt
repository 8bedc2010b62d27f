/*
 * Lets a user edit their own profile, or lets an admin edit another user's profile passed in as
 * the "Profile" intent extra, and sends the changes to the server through ApiClient. onCreate
 * builds the view binding by hand and loads the country and city lists from assets. It then binds
 * either the stored profile (user is null) or a profile fetched by id, which loadUserProfile
 * rebinds after each admin action. A new avatar goes from the camera to the crop screen, back
 * through onActivityResult, then through the optional nudity check and the optional face check
 * before setAvatar records it in avatarFile. The fields user, isAdmin and avatarFile decide which
 * API call and which branch each handler takes, and btnSave and the admin reason pickers are the
 * entry points for saving and moderating.
 */
package com.bs.doostino.app.activity.profile

import com.bs.doostino.app.activity.profile.AvatarOptionsAction
import app.ui.listener.ClickListener
import app.ui.listener.MenuListener
import mainscreen.ProfileSetCallback
import actions.DeleteAccountAction
import app.dispatch.DispatchAdapter
import app.dialog.ActionEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import com.bs.doostino.app.avatar.AvatarDeleteCallback
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import butterknife.OnTouch
import com.afollestad.materialdialogs.MaterialDialog
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.LivenessActivity
import com.bs.doostino.app.activity.LocationActivity
import com.bs.doostino.app.activity.NsfwScoreTask
import com.bs.doostino.app.model.ProfileResponse
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.widgets.CustomSpinner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.sync.NameList
import com.jaredrummler.materialspinner.MaterialSpinner
import com.bs.doostino.app.activity.profile.ProfileImageCheckHandler
import crash.CrashHandler
import app.splash.UCropLauncher
import databinding.ProfileBinding
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import app.domaincheck.ClickDispatcher
import app.domaincheck.ReportActionHandler
import app.domaincheck.UploadResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import liveness.LivenessResultCallback
import navigation.NavigationBackListener
import app.network2.ApiClient
import app.dispatch4.PanelTask
import app.admin.handlers.AdminPaymentActionHandler
import purchase.BecomeVipAction
import results.PickImageCallback
import results.ResetNameCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import shop.ShopCallbacks
import com.google.android.gms.tasks.TaskExecutors
import app.ui3.FilePathUtils
import app.ui3.ImageLoader
import androidx.viewbinding.ViewBindings
import vip.VipDialogDismissAction
import com.google.mlkit.vision.common.InputImage
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Locale

/**
 * One screen serves two modes. When user is null it edits the signed-in profile read from
 * AppPrefs. When user is set it edits that user, and the admin-only buttons (disable, clear name,
 * credit) become visible.
 */
@Suppress("deprecation")
class ProfileEditActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before setContentView; any method that touches views needs onCreate to
     * have run first.
     */
    lateinit var binding: ProfileBinding

    /**
     * Taken from the signed-in profile in onCreate, not from the edited user, so it says whether
     * the person holding the device is an admin.
     */
    var isAdmin: Boolean = false
    /**
     * Created in onCreate only when the "profile_name_control" setting is on; otherwise it stays
     * null.
     */
    var nameController: NameList? = null
    /**
     * Holds the avatar-source dialog last opened by imgAvatar, so other code can reach and close
     * it.
     */
    var imageDialog: ActionEvent? = null
    /**
     * The newest cropped or chosen avatar image. A non-null value counts as an unsaved change in
     * onBackPressed, and btnVerify accepts it in place of an avatar already on the server.
     */
    var avatarFile: File? = null
    /**
     * Null while the user edits their own profile. Otherwise it is the profile being administered;
     * loadUserProfile replaces it with the server copy after each fetch, so flags like isRestrict
     * reflect the last load.
     */
    var user: Users.User? = null
    /**
     * Read from the "ForceEdit" extra; while true, onBackPressed ignores the back key.
     */
    var forceEdit: Boolean = false
    /**
     * Filled once in onCreate from the asset files and used as the city adapter's data; bindUser
     * picks the spinner text by matching the end of an entry here.
     */
    val cityList: ArrayList<String> = ArrayList()

    /**
     * Takes the camera result. It writes the returned bitmap to a cache JPEG, wraps it in a
     * FileProvider URI and starts a square crop. The crop output comes back later through
     * onActivityResult. Any result other than RESULT_OK is ignored.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result != null && result.resultCode == RESULT_OK) {

            // Extra keys read by the crop screen; both set to 1 give a 1:1 aspect ratio, so
            // avatars come out square.
            val UCROP_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
            val UCROP_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"

            val options = Bundle()
            options.putFloat(UCROP_ASPECT_RATIO_X, 1f)
            options.putFloat(UCROP_ASPECT_RATIO_Y, 1f)

            // The image arrives as a Bitmap in the "data" extra; the double assertion throws if
            // the intent, its extras or that entry are missing.
            val bitmap = (result.data?.extras!!.get("data") as Bitmap?)!!

            // --- مدیریت کش برای ذخیره موقت Bitmap (به عنوان URI) ---
            val cacheDir = this.cacheDir
            // The millisecond timestamp gives each capture its own file name; the delete below
            // only matters if a name repeats.
            val photoFileName = "image_" + System.currentTimeMillis() + ".jpg"
            val photoFile = File(cacheDir, photoFileName)

            if (photoFile.exists()) {
                photoFile.delete()
            }

            var sourceUri: Uri? = null
            try {
                // Written at JPEG quality 100 so the crop starts from the least-degraded copy; the
                // stream is flushed and closed before the URI is made so the crop screen reads a
                // complete file.
                val fos = FileOutputStream(photoFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                // The authority is the package name plus ".provider", and the file lies in
                // cacheDir, so the app's provider paths must cover the cache directory for this
                // call to succeed.
                sourceUri = FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    photoFile
                )
            } catch (e: Exception) {
                // A write failure is only logged, and sourceUri stays null.
                Log.e("TAG", "Error saving image to cache: " + e.message)
            }

            // --- مدیریت مقصد موقت ---
            val destinationFileName = AppPrefs.getProfile(this).id + ".jpg"
            val destinationFilePath = File(cacheDir, destinationFileName)
            val newDestinationUri = Uri.fromFile(destinationFilePath)

            // The crop screen's bundle gets the aspect-ratio options, and its output is capped at
            // 800 by 800 pixels.
            val cropLauncher = UCropLauncher.of(sourceUri!!, newDestinationUri)
            (cropLauncher.bundle as Bundle).putAll(options)
            cropLauncher.setMaxSize(800, 800)
            cropLauncher.start(this)
        }
    }

    /**
     * Liveness capture results are passed to LivenessResultCallback together with this activity.
     */
    val livenessLauncher = registerForActivityResult(
        LivenessActivity.CaptureResultContract(),
        LivenessResultCallback(this)
    )

    /**
     * Gallery pick results are passed to PickImageCallback together with this activity.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PickImageCallback(this)
    )

    /**
     * Last gate before an avatar is accepted. Admins skip detection and the image is shown at
     * once. Otherwise, when the "force_use_face_on_avatar" setting is on, ML Kit face detection
     * runs asynchronously and FaceDetectCallback gets the result. With the setting off the image
     * is accepted directly.
     */
    fun checkFaceAndSetAvatar(image: File) {
        if (this.isAdmin) {
            this.avatarFile = image
            // setAvatar below loads the same file into imgAvatar again, so on this path the
            // preview is drawn twice.
            ImageLoader.loadCircleFile(image, this.binding.imgAvatar)

            this.setAvatar(image)
            return
        }

        val shouldDetectFace =
            myApplication.getSettingBoolean("force_use_face_on_avatar")
        if (shouldDetectFace) {
            val imageUri = Uri.fromFile(image)
            val faceDetectedHandler = FaceDetectCallback(this, image)

            // Landmark, contour and classification modes are all switched on with the accurate
            // performance mode; a minimum face size of 0.1 makes the detector ignore faces
            // narrower than a tenth of the image.
            val highAccuracyOptions = FaceDetectorOptions.Builder().setLandmarkMode(1).setContourMode(2).setClassificationMode(1).setPerformanceMode(2).setMinFaceSize(0.1f).build()
            val detector = FaceDetection.getClient(highAccuracyOptions)

            val inputImage: InputImage
            try {
                inputImage = InputImage.fromFilePath(this, imageUri)
            } catch (e: IOException) {
                e.printStackTrace()
                faceDetectedHandler.invoke(emptyList<Any>())
                return
            }

            // process() returns a Task at once; neither listener below has run when this method
            // returns.
            val processTask = detector.process(inputImage)
            // The detector goes to both result handlers along with faceDetectedHandler, so success
            // and failure each reach the same callback for this image.
            val resultHandler = ReportActionHandler(faceDetectedHandler, 0, detector)

            val successListener = ClickDispatcher(resultHandler, 0)

            // Success is delivered on TaskExecutors.MAIN_THREAD. The failure listener gets no executor, so
            // it uses the task's default.
            processTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener)
            val completionListener =
                UploadResultHandler(detector, faceDetectedHandler)

            processTask.addOnFailureListener(completionListener)
            return
        }
        // Face check switched off: the image is accepted without detection.
        this.setAvatar(image)
    }

    /**
     * Records the file as the pending avatar and shows a circle-cropped preview; nothing is
     * uploaded here.
     */
    fun setAvatar(file: File) {
        this.avatarFile = file

        ImageLoader.loadCircleFile(file, this.binding.imgAvatar)
    }

    /**
     * First stage of accepting an avatar. With "nude_detect_active" off it goes straight to the
     * face check. Otherwise NsfwScoreTask scores the file on the IO dispatcher and passes the
     * result to ProfileImageCheckHandler, which holds this activity and the file.
     */
    fun checkNudityAndSetAvatar(file: File) {
        val isNudeDetectActive = myApplication.getSettingBoolean("nude_detect_active")
        if (!isNudeDetectActive) {
            checkFaceAndSetAvatar(file)
            return
        }

        val onChecked = ProfileImageCheckHandler(this, file, 1)
        GlobalScope.launch(Dispatchers.IO) {
            NsfwScoreTask.check(file, onChecked)
        }
    }

    /**
     * Toggles the edited user's restriction. If the user is restricted now, adminPermitUser is
     * called and type and message are ignored. Otherwise adminRestrictUser gets the id, "d", the
     * type and the message. A type of 0 is sent as 3, for example type 0 becomes 3 and type 7
     * stays 7. user must be non-null.
     */
    fun restrictUser(
        type: Int,
        message: String?,
        onSuccess: (() -> Any?)?
    ) {

        val apiCall = if (user!!.isRestrict) {
            //جهت آزاد کردن کاربر
            ApiClient.getApiCalls(this).adminPermitUser(user?.id)
        } else {
            ApiClient.getApiCalls(this)
                .adminRestrictUser(
                    user?.id, "d",
                    if (type == 0) 3 else type, message
                )
        }

        // Failures are only logged; the caller's onSuccess runs only for a successful response
        // with a body.
        apiCall.enqueue(object : Callback<StatusResponse> {
            override fun onFailure(
                call: Call<StatusResponse>,
                t: Throwable
            ) {
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<StatusResponse>,
                response: Response<StatusResponse>
            ) {
                // The profile is reloaded first so the screen picks up the new restriction state,
                // then the caller's follow-up runs, then the confirmation dialog is shown.
                if (response.isSuccessful && response.body() != null) {
                    loadUserProfile(this@ProfileEditActivity.user!!)
                    onSuccess?.invoke()
                    AppUiUtils.showMessageDialog(
                        this@ProfileEditActivity,
                        this@ProfileEditActivity.getString(2131951785),
                        2131231130
                    )
                }
            }
        })
    }

    /**
     * Fetches the user by id and, on a successful response with a body, replaces the user field
     * and rebinds the views. Failures are only logged, and an unsuccessful response leaves the
     * screen unchanged.
     */
    fun loadUserProfile(user: Users.User) {
        ApiClient.getApiCalls(this).profileUserView(user.id)
            .enqueue(object : Callback<ProfileResponse> {
                override fun onFailure(
                    call: Call<ProfileResponse>,
                    t: Throwable
                ) {
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<ProfileResponse>,
                    response: Response<ProfileResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        // Throws if the response body carries no user.
                        val u = response.body()!!.user!!
                        // The screen's buttons act on the user as now loaded, so btnDisable
                        // unblocks a user just blocked.
                        this@ProfileEditActivity.user = u
                        bindUser(u)
                    }
                }
            })
    }

    /**
     * Admin-only. It sets the edited user's name to the fixed literal below, keeps their about
     * text, sends null in the gender position and 18 in the last position (clearAbout sends the
     * same two values), then on success writes the same literal into edtName and shows a toast.
     */
    fun clearName() {
        if (!this.isAdmin) {
            return
        }
        ApiClient.getApiCalls(this)
            .adminProfileNameSet(
                user?.id,
                "کاربر",
                user?.about,
                null,
                18
            ).enqueue(object : Callback<StatusResponse> {
                // Network failures are swallowed with no message to the admin.
                override fun onFailure(
                    call: Call<StatusResponse>,
                    t: Throwable
                ) {
                }

                override fun onResponse(
                    call: Call<StatusResponse>,
                    response: Response<StatusResponse>
                ) {
                    if (response.isSuccessful) {
                        binding.edtName.setText("کاربر")
                        AppUiUtils.showToast(
                            this@ProfileEditActivity,
                            "تغییر نام کاربر انجام شد",
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            })
    }

    /**
     * Copies a user into the views. It can be called with the stored own profile from onCreate or
     * with a freshly loaded user from loadUserProfile. isActive and isRestrict must be non-null,
     * because both are asserted.
     */
    fun bindUser(user: Users.User) {
        // Label order matches btnDisable's branches: an inactive user gets the first label, an
        // active restricted user the second, and any other user the third.
        binding.btnDisable.text = if (!user.isActive!!) "فعال کردن"
        else if (user.isRestrict!!) "آنبلاک"
        else "بلاک موقت"

        // Credit is formatted and followed by a resource string, and is shown only to admins;
        // txtCredit lets them edit it.
        binding.txtCredit.text =
            AppUiUtils.formatNumber(user.credit) + " " + this.getString(2131951717)

        binding.txtCredit.visibility =
            if (this.isAdmin) View.VISIBLE else View.GONE

        binding.edtName.also { nameEditText ->
            nameEditText.setText(user.name)
            nameEditText.setEnabled(true)
        }
        binding.chkPrivate.isChecked = user.isPrivate()
        binding.chkCall.isChecked = user.isCallAvailable()
        binding.chkGhost.isChecked = user.isGhostMode()
        binding.chkGame.isChecked =
            user.isGameavailable()

        // Gender may be stored in English or Persian, and either spelling checks the right radio
        // button; any other value leaves both unchecked.
        binding.rbMale.isChecked =
            user.gender == "male" || user.gender == "آقا"
        binding.rbFemale.isChecked =
            user.gender == "female" || user.gender == "خانم"
        // The age is cut to an integer for display; a null age gives an empty field.
        binding.edtAge.setText(user.age?.toInt()?.toString() ?: "")

        val isVerified: Boolean = (this.user ?: AppPrefs.getProfile(this)).isVerified

        // When editing another user the badge follows the user field, otherwise the user passed
        // in; either a verified account or a golden star shows it.
        val visibility =
            if (this.user != null) {
                if (this.user!!.isVerified || this.user!!.isGoldenStar) View.VISIBLE else View.GONE
            } else {
                if (user.isVerified || user.isGoldenStar) View.VISIBLE else View.GONE
            }
        binding.imgVerified.visibility = visibility

        // A golden star swaps in a different badge drawable over the default one.
        if (user.isGoldenStar) {
            binding.imgVerified.setImageResource(2131231158)
        }

        binding.edtAbout.setText(user.about)
        // The delete-avatar button appears only when editing another user who has a default-size
        // avatar, so users never see it for their own profile.
        binding.btnDeleteAvatar.visibility =
            if (user.getAvatar(Users.AvatarSize.Default) != null && this.user != null) View.VISIBLE else View.GONE

        // The avatar URL is the "server" preference with the avatar path appended; nothing is
        // fetched while the activity is finishing.
        if (!this.isFinishing) {
            val imagePath = AppPrefs.getStringPref("server") + user.getAvatar(Users.AvatarSize.Default)
            Glide.with(this)
                .downloadOnly()
                .load(imagePath)
                .into(object : CustomTarget<File>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?
                    ) {
                        // the downloaded file is not used here
                    }
                })
        }

        // saveProfile stores spaces in the city as tabs, so tabs are turned back into spaces
        // before matching. For example a stored "A\tB" becomes "A B" and matches an entry ending
        // in "A B". If several entries match, the last one in cityList wins.
        if (user.city != null) {
            for (city in this.cityList) {
                if (city.endsWith(user.city.replace("\t", " "))) {
                    binding.spnCity.setText(city)
                }
            }
        }
    }

    /**
     * Shared upsell dialog, opened by chkGhost and editAbout when a non-VIP user reaches a
     * VIP-only feature. BecomeVipAction and VipDialogDismissAction handle its two buttons.
     */
    fun showVipDialog() {
        AppUiUtils.showActionDialog(
            this,
            this.getString(2131952168),
            this.getString(2131952002),
            null,
            this.getString(2131952124),
            this.getString(2131952167),
            null,
            BecomeVipAction(this, 2),
            VipDialogDismissAction(this, 4),
            null,
            0,
            null
        ).show()
    }

    /**
     * Builds and sends the save request. An admin editing another user goes through
     * adminProfileNameSet with a validated integer age. Every other case goes through profileSet
     * with the full form. Either response goes to ProfileSaveCallback with the chosen gender.
     */
    fun saveProfile() {
        // Checks the signed-in profile's VIP flag, so on the admin path the about field is also
        // emptied when the admin's own profile is not VIP.
        if (!AppPrefs.getProfile(this).isVIP()) {
            binding.edtAbout.setText("")
        }

        // Whenever male is not checked the gender is sent as female, including when neither radio
        // button is checked.
        val gender = if (binding.rbMale.isChecked) "male" else "female"

        // Only the admin path parses the age; a blank or non-numeric age stops the save with a
        // toast before any request is made.
        if (isAdmin && user != null && binding.edtAge.text.toString().toIntOrNull() == null) {
            AppUiUtils.showToast(this, "سن رو وارد کن", Toast.LENGTH_SHORT)
            return
        }

        val apiCall = if (isAdmin && user != null) {
            ApiClient.getApiCalls(this)
                .adminProfileNameSet(
                    user?.id,
                    binding.edtName.text.toString(),
                    binding.edtAbout.text.toString(),
                    gender,
                    binding.edtAge.text
                        .toString()
                        .toInt()
                )
        } else {
            // On this path the age goes as raw text and is not checked here.
            ApiClient.getApiCalls(this)
                .profileSet(
                    binding.edtName.text.toString(), gender,
                    binding.edtAge.text.toString(),
                    binding.spnCity.text
                        .toString()
                        .trim()
                        .replace(" ", "\t"),
                    binding.spnCountry.text.toString(),
                    null, null,
                    if ((binding.edtAbout.text.toString()
                            .isNotEmpty() && AppPrefs.getProfile(this)
                            .isVIP())
                    ) binding.edtAbout.text.toString() else "\u200c",
                    binding.chkPrivate.isChecked, binding.chkCall.isChecked,
                    binding.chkGhost.isChecked, binding.chkGame.isChecked
                )
        }

        apiCall.enqueue(ProfileSaveCallback(this, gender))
    }

    /**
     * clearName does its own admin check, so the click is a no-op for non-admins.
     */
    @OnClick(R.id.btnClearName)
    fun btnClearName() {
        clearName()
    }

    /**
     * Asks for account deletion. The "wait_for_delete_account" setting, when above zero, adds a
     * formatted notice to the fixed warning, and DeleteAccountAction handles confirmation. The
     * dialog also gets a resource image and a second fixed text as its last argument.
     */
    @OnClick(R.id.btnDelete)
    fun btnDelete() {
        val waitTimeval = myApplication.getSettingInt("wait_for_delete_account")

        // Locale.ENGLISH keeps the number in ASCII digits. trimIndent drops the blank first and
        // last lines and the common five-space indent, so with a value of 7 and a one-line
        // resource message the appended text is two line breaks followed by that message with 7
        // filled in.
        val waitTimeMessage = if (waitTimeval > 0) {
            val message = this.getString(2131952174)
            ("\n     \n     \n     " + String.format(Locale.ENGLISH, message, waitTimeval) + "\n     ").trimIndent()
        } else {
            ""
        }

        val finalMessage =
            "\u062d\u0633\u0627\u0628\u062a \u062d\u0630\u0641 \u0645\u06cc\u0634\u0647\u060c \u0645\u0637\u0645\u0626\u0646\u06cc\u061f\n\n\u0627\u06af\u0647 \u062d\u0630\u0641\u0634 \u06a9\u0646\u06cc \u062f\u06cc\u06af\u0647 \u0627\u0635\u0644\u0627 \u0646\u0645\u06cc\u062a\u0648\u0646\u06cc \u062d\u0633\u0627\u0628\u0648 \u0628\u0631\u06af\u0631\u062f\u0648\u0646\u06cc \u0648 \u0647\u0631 \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u06a9\u0647 \u0628\u0627 \u0627\u06cc\u0646 \u062d\u0633\u0627\u0628 \u0628\u0627\u0634\u0647 \u06a9\u0627\u0645\u0644 \u062d\u0630\u0641 \u0645\u06cc\u0634\u0647!" +
                    waitTimeMessage

        val title = this.getString(2131951771)
        val positiveButton = this.getString(2131951769)

        val dialogInstance =
            AppUiUtils.showActionDialog(
                this,
                title,
                this.getString(2131951705),
                null,
                positiveButton,
                finalMessage,
                null,
                DeleteAccountAction(this, 4),
                null,
                null,
                2131231127,
                "\u0645\u06cc\u062f\u0648\u0646\u0645 \u06a9\u0647 \u0628\u0627 \u062d\u0630\u0641 \u062d\u0633\u0627\u0628 \u062a\u0645\u0627\u0645\u06cc \u062e\u0631\u06cc\u062f \u0647\u0627\u0645\u060c \u0633\u06a9\u0647 \u0647\u0627\u0645 \u0648 ... \u062d\u0630\u0641 \u0645\u06cc\u0634\u0647 \u0648 \u0627\u0645\u06a9\u0627\u0646 \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u06cc \u062a\u062d\u062a \u0647\u06cc\u0686 \u0634\u0631\u0627\u06cc\u0637\u06cc \u0646\u06cc\u0633\u062a."
            )
        dialogInstance.show()

        val positiveButtonView =
            dialogInstance.positiveButton

        // The positive button is given a red background after show() returns.
        positiveButtonView.setBackgroundResource(R.drawable.btn_natural_red_selector)
    }

    /**
     * Confirms avatar removal; ShopCallbacks, created with this activity and 6, handles the
     * confirm button. The button is visible only when editing another user who has an avatar.
     */
    @OnClick(R.id.btnDeleteAvatar)
    fun btnDeleteAvatar() {
        val alertTitle = "حذف عکس"

        val disclaimerMessage =
            "عکست حذف میشه، مطمئنی؟\n\n" +
                    "توجه: اگر حسابت تایید هویت شده با حذف یا تغییر عکست نیاز میشه " +
                    "مجدد مراحل تایید هویت رو انجام بدی!"

        val dialogInstance =
            AppUiUtils.showActionDialog(
                this,
                alertTitle,
                this.getString(2131951705),
                null,
                alertTitle,
                disclaimerMessage,
                null,
                ShopCallbacks(this, 6),
                null,
                null,
                2131231127,
                null
            )
        dialogInstance.show()
    }

    /**
     * Short press, reachable only when editing another user, since onCreate hides the button
     * otherwise. An active restricted user goes to restrictUser, which lifts the restriction and
     * ignores the day count. An active unrestricted user gets the reason picker handled by
     * RestrictDialog. An inactive user is reactivated with adminUserActive.
     */
    @OnClick(R.id.btnDisable)
    fun btnDisable() {
        if (this.user!!.isActive!!) {
            if (this.user!!.isRestrict) {
                this.restrictUser(
                    myApplication.getSettingInt("block_user_day"),
                    null,
                    ProfileEditDefaultAction()
                )
                return
            }
            // RestrictDialog builds its message by index into this same list, so its order decides
            // which texts are sent.
            val reasonStringArrayList = arrayListOf(
                "\u0627\u0633\u0645 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644\u062a \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0648\u062f",
                "\u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644\u062a \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0648\u062f",
                "\u067e\u06cc\u0627\u0645 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u062f\u0631 \u06af\u0631\u0648\u0647 \u0641\u0631\u0633\u062a\u0627\u062f\u06cc",
                "\u067e\u06cc\u0627\u0645 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0641\u0631\u0633\u062a\u0627\u062f\u06cc",
                "\u067e\u06cc\u0627\u0645 \u063a\u06cc\u0631\u0636\u0631\u0648\u0631\u06cc \u0628\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0641\u0631\u0633\u062a\u0627\u062f\u06cc",
                "\u0639\u06a9\u0633 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0648\u0631\u06cc \u0641\u0631\u0633\u062a\u0627\u062f\u06cc",
                "\u0628\u0627 \u0639\u06a9\u0633 \u062f\u06cc\u06af\u0631\u0627\u0646 \u062c\u0639\u0644 \u0647\u0648\u06cc\u062a \u06a9\u0631\u062f\u06cc",
                "\u0628\u0647 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062e\u0648\u062f\u062a \u0628\u0644\u0627\u06a9 \u0634\u062f\u06cc"
            )
            AppUiUtils.showReasonPicker(
                this, reasonStringArrayList,
                "بلاک موقت",
                RestrictDialog(
                    reasonStringArrayList,
                    this
                )
            )
            return
        }
        ApiClient.getApiCalls(this).adminUserActive(user?.id)
            .enqueue(ProfileUpdateCallback(this))
    }

    /**
     * Long press. An active user gets a reason picker handled by DeactivateDialog, and an inactive
     * one is reactivated as on a short press. Unlike btnDisable it does not assert user, and a
     * null user goes straight to adminUserActive.
     */
    @OnLongClick(R.id.btnDisable)
    fun btnDisableLong() {
        if (this.user?.isActive == true) {
            // DeactivateCallback acts on selected indices 0, 1 and 2 of this list, so reordering
            // it changes which follow-up calls run after a deactivation.
            val userList = arrayListOf(
                "\u0627\u0633\u0645 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644\u062a \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0648\u062f",
                "\u0639\u06a9\u0633 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644\u062a \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0648\u062f",
                "\u067e\u06cc\u0627\u0645 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u062f\u0631 \u06af\u0631\u0648\u0647 \u0641\u0631\u0633\u062a\u0627\u062f\u06cc",
                "\u067e\u06cc\u0627\u0645 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0641\u0631\u0633\u062a\u0627\u062f\u06cc",
                "\u067e\u06cc\u0627\u0645 \u063a\u06cc\u0631\u0636\u0631\u0648\u0631\u06cc \u0628\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0641\u0631\u0633\u062a\u0627\u062f\u06cc",
                "\u0639\u06a9\u0633 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0648\u0631\u06cc \u0641\u0631\u0633\u062a\u0627\u062f\u06cc",
                "\u0628\u0627 \u0639\u06a9\u0633 \u062f\u06cc\u06af\u0631\u0627\u0646 \u062c\u0639\u0644 \u0647\u0648\u06cc\u062a \u06a9\u0631\u062f\u06cc",
                "\u0628\u0647 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062e\u0648\u062f\u062a \u0628\u0644\u0627\u06a9 \u0634\u062f\u06cc"
            )
            val s = userList
            AppUiUtils.showReasonPicker(
                this, s, "\u0628\u0644\u0627\u06a9 \u062f\u0627\u0626\u0645",
                DeactivateDialog(s, this)
            )
            return
        }
        ApiClient.getApiCalls(this).adminUserActive(user?.id)
            .enqueue(ProfileUpdateCallback(this))
    }

    @OnClick(R.id.location)
    fun btnLocation() {
        startActivity(Intent(this, LocationActivity::class.java))
    }

    /**
     * Admins save at once; everyone else gets a confirmation dialog whose buttons are handled by
     * ClickListener, created with this activity and 4.
     */
    @OnClick(R.id.btnSave)
    fun btnSave() {

        if (isAdmin) {
            this.saveProfile()
            return
        }
        val dialogInstance =
            AppUiUtils.showActionDialog(
                this,
                "\u062a\u0623\u06cc\u06cc\u062f \u0648 \u0630\u062e\u06cc\u0631\u0647",
                "\u0628\u0631\u06af\u0634\u062a \u0648 \u0648\u06cc\u0631\u0627\u06cc\u0634",
                null,
                "\u0647\u0645\u0647\u200c\u0686\u06cc \u062f\u0631\u0633\u062a\u0647\u061f \ud83d\udc40",
                "\n\u06cc\u0647 \u0628\u0627\u0631 \u062f\u06cc\u06af\u0647 \u0645\u0634\u062e\u0635\u0627\u062a\u062a \u0631\u0648 \u0686\u06a9 \u06a9\u0646 \u06a9\u0647 \u0648\u0627\u0642\u0639\u06cc \u0648 \u062f\u0631\u0633\u062a \u0628\u0627\u0634\u0647\n\n\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u063a\u06cc\u0631\u0648\u0627\u0642\u0639\u06cc \u06cc\u0627 \u062a\u063a\u06cc\u06cc\u0631 \u067e\u0634\u062a\u200c\u0633\u0631\u0647\u0645 \u0645\u0634\u062e\u0635\u0627\u062a \u0645\u06cc\u200c\u062a\u0648\u0646\u0647 \u062d\u0633\u0627\u0628\u062a \u0631\u0648 \u0645\u062d\u062f\u0648\u062f \u06a9\u0646\u0647\n                    ",
                null,
                ClickListener(this, 4),
                null,
                null,
                2131231133,
                "\u0628\u0627\u0634\u0647\u060c \u062d\u0648\u0627\u0633\u0645 \u0647\u0633\u062a"
            )

        dialogInstance.show()
    }


    /**
     * Copies the edited user's id, or the signed-in profile's id when no user was passed, to the
     * clipboard under the label "userId".
     */
    @OnLongClick(R.id.btnSave)
    fun btnSaveLongCLick() {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText(
                "userId",
                if (this.user == null) AppPrefs.getProfile(this).id else this.user!!.id
            )
        )
        Toast.makeText(
            this,
            "\u0634\u0646\u0627\u0633\u0647 \u06a9\u0627\u0631\u0628\u0631\u06cc \u06a9\u067e\u06cc \u0634\u062f.",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Verification needs a photo. Either the stored profile has an avatar or a new avatarFile has
     * been picked; otherwise an info dialog is shown and nothing else happens. With a photo, a
     * confirm dialog opens and DispatchAdapter, created with this activity and 7, handles its
     * confirmation.
     */
    @OnClick(R.id.btnVerify)
    fun btnVerify() {
        // Reads the signed-in profile from AppPrefs even when an admin is editing another user.
        val currentAvatar = AppPrefs.getProfile(this).getAvatar(Users.AvatarSize.Default)

        if (currentAvatar == null && this.avatarFile == null) {
            AppUiUtils.showImageDialog(
                this,
                "\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645",
                "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0628\u0631\u0646\u0627\u0645\u0647",
                "\u0627\u0648\u0644 \u0639\u06a9\u0633\u062a\u0648 \u0628\u0630\u0627\u0631 \u0631\u0648\u06cc \u067e\u0631\u0648\u0641\u0627\u06cc\u0644\u062a!\n\u0628\u0639\u062f\u0634 \u06a9\u0647 \u0639\u06a9\u0633 \u06af\u0630\u0627\u0634\u062a\u06cc \u0645\u06cc\u062a\u0648\u0646\u06cc \u0628\u0631\u0627\u06cc \u062a\u0627\u06cc\u06cc\u062f \u0647\u0648\u06cc\u062a \u0627\u0642\u062f\u0627\u0645 \u06a9\u0646\u06cc.",
                null,
                2131231133,
            )

            return
        }

        val dialogTitle = "ادامه"
        val cancelMessage = "\u0628\u06cc\u200c\u062e\u06cc\u0627\u0644"
        val verifyMessage = "با دقت بخون"
        val note =
            "\u0628\u0639\u062f \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0647\u0648\u06cc\u062a \u0648 \u0648\u0631\u06cc\u0641\u0627\u06cc \u0634\u062f\u0646 \u062d\u0633\u0627\u0628\u062a (\u0627\u0633\u0645\u060c \u062c\u0646\u0633\u06cc\u062a\u060c \u0633\u0646) \u0642\u0641\u0644 \u0645\u06cc\u0634\u0646 \u0648 \u062f\u06cc\u06af\u0647 \u0646\u0645\u06cc\u062a\u0648\u0646\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u0628\u062f\u06cc!\n" +
                    "\u0642\u0628\u0644 \u062a\u0627\u06cc\u06cc\u062f \u0647\u0648\u06cc\u062a \u062d\u062a\u0645\u0627 \u0627\u06cc\u0646 \u0633\u0647 \u0645\u0648\u0631\u062f \u0631\u0648 \u0628\u0627 \u062f\u0642\u062a \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u2764\ufe0f"

        AppUiUtils.showConfirmDialog(
            this,
            dialogTitle,
            cancelMessage,
            verifyMessage,
            note,
            DispatchAdapter(this, 7),
            2131231128,
        )
    }

    /**
     * By the time the click callback runs, the checkbox has already toggled, so isChecked is the
     * new state. A non-VIP turning ghost mode on is reverted and shown the VIP dialog; turning it
     * off is never blocked.
     */
    @OnClick(R.id.chkGhost)
    fun chkGhost() {

        if (binding.chkGhost.isChecked) {
            if (!AppPrefs.getProfile(this).isVIP()) {

                binding.chkGhost.isChecked = false
                showVipDialog()
                return
            }
        }
    }

    /**
     * Acts only on ACTION_UP (1). For a user who is neither VIP nor admin it marks edtAbout with
     * the tag "click", drops focus and the keyboard, moves focus to the name field, opens the VIP
     * dialog and consumes the touch. onResume reads that tag to enable editing after an upgrade.
     */
    @OnTouch(R.id.txtAbout)
    fun editAbout(v: View?, event: MotionEvent): Boolean {
        if (event.action != 1) {
            return false
        } else if (!(AppPrefs.getProfile(this).isVIP()) && !this.isAdmin) {
            binding.edtAbout.tag = "click"
            binding.edtAbout.clearFocus()

            (this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                binding.edtAbout.windowToken, 0
            )
            binding.edtName.requestFocus()
            this.showVipDialog()
            return true
        }
        return false
    }

    /**
     * Opens the avatar-source dialog, whose choices MenuListener handles (created with this
     * activity and 6). The dialog is kept in imageDialog, its message is right-aligned when the
     * message view exists, and it is made cancelable.
     */
    @OnClick(R.id.imgAvatar)
    fun imgAvatar() {
        val avatarDialog =
            AppUiUtils.showImageDialog(
                this,
                "انتخاب عکس",
                "",
                "اگه عکس واقعیمو بذارم چی میشه؟\n\n✅ بقیه زودتر پیاماتو پاسخ میدن\n✅ حسابت دیگه فیک نمیزنه و بهتره\n✅ حسابت بازدید بیشتری دریافت میکنه\n✅ باعث میشه بقیه خودشون بهت پیام بدن",
                MenuListener(this, 6), 0
            )
        imageDialog = avatarDialog

        val alertDialog = avatarDialog.dialog

        val myMessageTextView = alertDialog?.findViewById<TextView>(R.id.message)


        myMessageTextView?.gravity = Gravity.RIGHT

        imageDialog?.let {
            it.dialog?.setCancelable(true)
        }

    }


    @OnClick(R.id.imgWizard)
    fun imgWizard() {
        AvatarEffectSheet(this).show()
    }

    /**
     * Handles the crop result (code 69) once it succeeds. An admin editing another user only
     * stores the file, with no checks and no preview. An admin on their own profile also shows the
     * verified badge. Everyone then runs the nudity and face checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 69 is the crop screen's request code
        if (resultCode == RESULT_OK && requestCode == 69) {
            // data must be non-null here; the output URI is turned into a file-system path before
            // it is wrapped in a File.
            val resultUri = data!!.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            val imageFile = File(
                FilePathUtils.getPath(this, resultUri)
            )
            if (this.isAdmin && this.user != null) {
                this.avatarFile = imageFile
                return
            }

            if (this.isAdmin) {
                this.avatarFile = imageFile
                binding.imgVerified.visibility =
                    View.VISIBLE
                this.checkNudityAndSetAvatar(imageFile)
            } else {
                this.checkNudityAndSetAvatar(imageFile)
            }
        }
    }

    /**
     * Back handling. ForceEdit blocks it entirely. An admin editing another user always leaves. On
     * the user's own profile it leaves quietly only when nothing differs from the stored profile,
     * and any difference opens the unsaved-changes dialog.
     */
    override fun onBackPressed() {
        if (forceEdit) return

        val user = AppPrefs.getProfile(this)

        // Built the same way as in saveProfile, so only "male" or "female" is compared; a stored
        // Persian gender value never equals it and always counts as a change.
        val state = if (binding.rbMale.isChecked) "male" else "female"

        val city = binding.spnCity.text.toString()

        if (this.user == null) {
            // leave without asking only when nothing differs from the saved profile
            if (avatarFile == null) {
                val ageText = binding.edtAge.text.toString()
                if (ageText.trim { it <= ' ' }.isNotEmpty()) {
                    val age = user.age
                    // Every field must match: age as an integer, a non-empty and equal name,
                    // gender, and the city after the same space-to-tab change saveProfile does.
                    // For example stored "A\tB" matches a spinner showing "A B ".
                    if (age != null &&
                        age.toInt() == binding.edtAge.text.toString().toInt() &&
                        binding.edtName.text.toString().isNotEmpty() &&
                        user.name == binding.edtName.text.toString() &&
                        user.gender == state &&
                        user.city == city.trim().replace(" ", "\t")
                    ) {
                        super.onBackPressed()
                        return
                    }
                }
            }
            // DispatchAdapter, created with this activity and 4, handles the positive button; the
            // other button leaves without saving by calling the parent back handling.
            AppUiUtils.showActionDialog(
                this,
                "\u0630\u062e\u06cc\u0631\u0647 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a",
                "\u0628\u06cc\u200c\u062e\u06cc\u0627\u0644",
                null,
                "\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a\u062a \u0630\u062e\u06cc\u0631\u0647 \u0646\u0634\u062f\u0647 \ud83d\udc40",
                "               \u06cc\u0647\u200c\u0633\u0631\u06cc \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0627\u062f\u06cc \u06a9\u0647 \u0647\u0646\u0648\u0632 \u0630\u062e\u06cc\u0631\u0647 \u0646\u0634\u062f\u0647.\n\u0645\u06cc\u200c\u062e\u0648\u0627\u06cc \u0630\u062e\u06cc\u0631\u0647\u200c\u0634\u0648\u0646 \u06a9\u0646\u06cc\u061f",
                null,
                DispatchAdapter(this, 4),
                { super.onBackPressed() },
                null,
                2131231128,
                null
            ).show()
            return
        }
        super.onBackPressed()
    }

    /**
     * Sets the screen up in a fixed order. It builds the binding, sets the content view and only
     * then binds ButterKnife. It reads the intent extras before the admin-only buttons are shown
     * or hidden, and fills cityList before the first bindUser so the city can be matched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558462, null, false)

        // Looks up each child by id and throws a NullPointerException naming the resource when one
        // is missing, so a layout without any of these views fails here and not later.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Views looked up without keeping the result are still required to exist, even though
        // ProfileBinding does not receive them.
        requireView<RadioGroup>(2131361800)
        val btnClearName = requireView<Button>(2131361997)
        requireView<Button>(2131362001)
        val btnDeleteAvatar = requireView<Button>(2131362002)
        val btnDisable = requireView<Button>(2131362004)
        requireView<Button>(2131362009)
        requireView<Button>(2131362024)
        requireView<Button>(2131362036)
        val chkCall = requireView<CheckBox>(2131362077)
        val chkGame = requireView<CheckBox>(2131362079)
        val chkGhost = requireView<CheckBox>(2131362080)
        val chkPrivate = requireView<CheckBox>(2131362085)
        requireView<LinearLayout>(2131362127)
        val edtAbout = requireView<EditText>(2131362194)
        val edtAge = requireView<EditText>(2131362195)
        val edtName = requireView<CustomSpinner>(2131362204)
        requireView<ViewPager2>(2131362214)
        val imgAvatar = requireView<ImageView>(2131362341)
        val imgVerified = requireView<ImageView>(2131362404)
        requireView<ImageView>(2131362408)
        requireView<LinearLayout>(2131362679)
        val layoutInfo = requireView<LinearLayout>(2131362680)
        val rbFemale = requireView<RadioButton>(2131362737)
        val rbMale = requireView<RadioButton>(2131362740)
        requireView<ScrollView>(2131362796)
        val spnCity = requireView<CustomSpinner>(2131362855)
        val spnCountry = requireView<MaterialSpinner>(2131362856)
        requireView<TextView>(2131362921)
        requireView<TextView>(2131362947)
        requireView<TextView>(2131362956)
        requireView<TextView>(2131362959)
        requireView<TextView>(2131362961)
        requireView<TextView>(2131362962)
        requireView<TextView>(2131362967)
        requireView<TextView>(2131362972)
        requireView<TextView>(2131362979)
        val toolbar = requireView<Toolbar>(2131363014)
        requireView<TextView>(2131363072)
        val txtCredit = requireView<TextView>(2131363073)
        requireView<TextView>(2131363138)
        requireView<TextView>(2131363146)
        requireView<TextView>(2131363150)
        requireView<ImageView>(2131363170)
        requireView<LinearLayout>(2131363173)

        this.binding = ProfileBinding(
            view as ConstraintLayout,
            btnClearName, btnDeleteAvatar, btnDisable,
            chkCall, chkGame, chkGhost, chkPrivate,
            edtAbout, edtAge, edtName,
            imgAvatar, imgVerified, layoutInfo,
            rbFemale, rbMale,
            spnCity, spnCountry, toolbar, txtCredit
        )
        setContentView(this.binding.root)
        // isAdmin is read before ButterKnife binds the click handlers and before the name length
        // limit further down depends on it.
        this.isAdmin = AppPrefs.getProfile(this).isAdmin()
        ButterKnife.bind(this)
        // Replaces the default uncaught-exception handler for the whole process, not only for this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(
            CrashHandler(this)
        )
        setSupportActionBar(binding.toolbar)
        val supportActionBar =
            supportActionBar

        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false)
        }

        val supportActionBar2 =
            getSupportActionBar()

        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true)
        }

        // NavigationBackListener, created with this activity and 3, handles the toolbar's up
        // arrow.
        binding.toolbar.setNavigationOnClickListener(NavigationBackListener(this, 3))
        val bundle =
            intent.extras

        if (bundle != null) {
            // A missing "Profile" extra leaves user null, which selects own-profile mode
            // everywhere else in the class.
            this.user = bundle.getSerializable("Profile") as Users.User?
            this.forceEdit = bundle.getBoolean("ForceEdit")
        }

        // Both admin buttons depend on user; btnClearName also needs isAdmin.
        binding.btnDisable.visibility =
            if (this.user == null) View.GONE else View.VISIBLE
        binding.btnClearName.visibility =
            if (this.isAdmin && this.user != null) View.VISIBLE else View.GONE

        val stringArrayList = ArrayList<String>()
        var bufferedReader: BufferedReader? = null
        // Reads country.txt line by line; the reader is closed in finally even when reading fails.
        try {
            bufferedReader =
                BufferedReader(InputStreamReader(resources.assets.open("country.txt")))
            var line = bufferedReader.readLine()
            while (line != null) {
                stringArrayList.add(line)
                line = bufferedReader.readLine()
            }
        } catch (e: IOException) {
            // an unreadable asset keeps whatever lines were read
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
            }
        }

        // The country spinner gets the list but stays disabled; its selection listener is
        // ClickDispatcher, created with this activity and 4.
        val spinner = binding.spnCountry
        spinner.setItems(stringArrayList)
        spinner.setEnabled(false)
        spinner.setOnItemSelectedListener(
            ClickDispatcher(this, 4)
        )

        val stringArrayList2 = ArrayList<String>()
        var bufferedReader2: BufferedReader? = null
        // cities.txt supplies the city names looked up in ostan_city.txt below; a failed read
        // leaves the lines read so far.
        try {
            bufferedReader2 =
                BufferedReader(InputStreamReader(resources.assets.open("cities.txt")))
            var line = bufferedReader2.readLine()
            while (line != null) {
                stringArrayList2.add(line)
                line = bufferedReader2.readLine()
            }
        } catch (e: IOException) {
        } finally {
            try {
                bufferedReader2?.close()
            } catch (e: IOException) {
            }
        }

        // every entry becomes "<province> <city>" from the tab separated ostan_city.txt lines
        for (city in stringArrayList2) {
            val cityEntries = ArrayList<String>()

            var ostanCityFile: BufferedReader? = null
            try {
                ostanCityFile =
                    BufferedReader(InputStreamReader(resources.assets.open("ostan_city.txt")))
                var line = ostanCityFile.readLine()
                while (line != null) {
                    // This is a prefix test, so a city named "Ab" also picks up lines that begin
                    // "Abc". Each matching line must have a second tab-separated column, or the
                    // index below throws.
                    if (line.startsWith(city)) {
                        val split = line.split("\t".toRegex()).dropLastWhile { it.isEmpty() }
                        cityEntries.add(city + " " + split.toTypedArray()[1])
                    }
                    line = ostanCityFile.readLine()
                }
            } catch (e: IOException) {
            } finally {
                try {
                    ostanCityFile?.close()
                } catch (e: IOException) {
                }
            }
            cityList.addAll(cityEntries)
        }
        val adapter = ArrayAdapter(this, 2131558789, cityList)

        binding.spnCity.setAdapter(adapter)

        // Own profile is bound at once from AppPrefs; another user's is bound only when
        // loadUserProfile's request comes back.
        if (this.user == null) {
            val authenticatedUser = AppPrefs.getProfile(this)
            this.bindUser(authenticatedUser)
        } else {
            this.loadUserProfile(this.user!!)
        }

        // Admins may type names up to 30 characters, other users up to 10.
        val maxLength = if (isAdmin) 30 else 10
        val filterPolicy = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )
        binding.edtName.filters = filterPolicy

        if (myApplication.getSettingBoolean("profile_name_control")) {
            // AdminPaymentActionHandler, created with this activity and 1, is passed to the name
            // controller.
            this.nameController = NameList(
                this,
                AdminPaymentActionHandler(this, 1),
            )
        }
    }

    /**
     * Completes the flow started in editAbout: if the user tapped the about field without rights
     * and is now VIP or admin, the field is enabled. The tag is never cleared here.
     */
    override fun onResume() {
        super.onResume()

        if (binding.edtAbout.tag != null) {
            if (binding.edtAbout.tag == "click" &&
                (AppPrefs.getProfile(this).isVIP() || AppPrefs.getProfile(this).isAdmin())
            ) {
                binding.edtAbout.setEnabled(true)
                return
            }
        }
    }

    /**
     * Admin-only credit editor. The dialog's text field starts with the edited user's credit, or
     * the signed-in profile's when no user was passed. ProfileDialogClickListener handles the
     * confirm button with that field and this activity.
     */
    @OnClick(R.id.txtCredit)
    fun txtCredit() {

        if (!isAdmin) return

        val dialog =
            this@ProfileEditActivity.layoutInflater.inflate(2131558752, null)

        AlertDialog.Builder(this).also {
            it.setTitle("ویرایش اعتبار کاربر")
            it.setView(dialog)
            val editText =
                dialog.findViewById<EditText>(R.id.txtInfo)

            editText.setText((this.user ?: AppPrefs.getProfile(this)).credit.toString())

            val onClickListener = ProfileDialogClickListener(
                editText,
                this@ProfileEditActivity,
                0
            )

            it.setPositiveButton(2131951650, onClickListener)

            it.show()
        }
    }

    /**
     * Handles confirmation in the temporary-block reason picker. The selected reasons and any
     * typed extra text go into one message, and restrictUser is called with the day count from
     * txtTime.
     */
    class RestrictDialog(
        val list: ArrayList<String>,
        val activity: ProfileEditActivity,
    ) : MaterialDialog.ButtonCallback() {

        override fun onPositive(dialog: MaterialDialog) {
            val reason = dialog.view.findViewById<View?>(R.id.edtDescription) as EditText
            val extraReason = reason.text.trim().toString()

            val selectedItems = dialog.selectedIndices
            // Proceeds when the selection list is null, non-empty, or text was typed; the loop
            // below still asserts that the list is non-null.
            if (selectedItems == null || selectedItems.isNotEmpty() || extraReason.length != 0) {

                val builder = StringBuilder()

                // Each selected index picks its reason from list, one per line, and the trimmed
                // free text comes last. For example indices [0, 2] and the text "x" give
                // "list[0]\nlist[2]\nx\n".
                val indices = dialog.selectedIndices!!
                var i = 0
                val count = indices.size
                while (i < count) {
                    val index = indices[i]!!.toInt()
                    builder.append(
                        list[index]
                    ).append("\n")
                    i++
                }

                if (extraReason.length > 0) builder.append(extraReason).append("\n")

                val restrictionDuration =
                    ((dialog.view
                        .findViewById<View?>(
                            R.id.txtTime
                        ) as EditText).text.toString().trim())

                // An empty day field sends nothing; a non-numeric one makes parseInt throw. A
                // value of 0 is sent as 3 inside restrictUser.
                if (restrictionDuration.length != 0) {
                    val days = Integer.parseInt(restrictionDuration)
                    val message: String? = builder.toString()
                    val dismissAction = AvatarOptionsAction(dialog, 0, activity)
                    if (message == null) {
                        activity.restrictUser(days, null, ProfileEditDefaultAction())
                        return
                    }
                    // The dialog is wrapped in AvatarOptionsAction and then in PanelTask, which
                    // restrictUser runs as its success follow-up.
                    activity.restrictUser(
                        days,
                        message,
                        PanelTask(dismissAction, 2)
                    )
                }
            }
        }
    }

    /**
     * Handles confirmation in the second reason picker, opened by a long press. It builds the same
     * kind of message as RestrictDialog and calls adminDeactiveUser with the id, "d", the day
     * count, true and the message.
     */
    class DeactivateDialog(
        val list: ArrayList<String>,
        val activity: ProfileEditActivity,
    ) : MaterialDialog.ButtonCallback() {
        override fun onPositive(dialog: MaterialDialog) {

            val reason = dialog.view.findViewById<View?>(R.id.edtDescription) as EditText
            val extraReason = reason.text.trim().toString()
            val selectedItems = dialog.selectedIndices
            if (selectedItems == null || selectedItems.isNotEmpty() || extraReason.length != 0) {

                val builder = StringBuilder()

                val indices = dialog.selectedIndices!!
                var i = 0
                val count = indices.size
                while (i < count) {
                    val index: Int? = indices[i]
                    builder.append(list[index!!])
                        .append("\n")
                    i++
                }

                if (extraReason.length > 0) {

                    builder.append(extraReason).append("\n")

                }
                val restrictionDurationDays = (dialog.view.findViewById<View?>(
                    R.id.txtTime
                ) as EditText).text.toString().trim()
                // An empty day field sends nothing and a non-numeric one throws in parseInt; a
                // value of 0 is sent as 3.
                if (restrictionDurationDays.length != 0) {
                    val day = Integer.parseInt(restrictionDurationDays)
                    ApiClient.getApiCalls(activity)
                        .adminDeactiveUser(
                            activity.user?.id, "d",
                            if (day == 0)
                                3
                            else
                                day, true, builder.toString()
                        )
                        .enqueue(DeactivateCallback(dialog, activity))
                }
            }
        }

        /**
         * Runs after a successful deactivation. It dismisses the picker, then sends one follow-up
         * request for each chosen reason index. Index 0 clears the name, index 2 clears the about
         * text and index 1 deletes the avatar. Last, a confirmation dialog made of two strings is
         * shown.
         */
        class DeactivateCallback(
            val dialog: MaterialDialog,
            val activity: ProfileEditActivity
        ) : Callback<StatusResponse> {
            override fun onFailure(
                call: Call<StatusResponse>,
                t: Throwable
            ) {
                // Failures are only logged; the picker stays open.
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<StatusResponse>,
                response: Response<StatusResponse>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    dialog.dismiss()
                    // The selected indices can still be read after dismiss(), since they belong to
                    // the dialog object. Each follow-up is a separate request, so one can fail
                    // while the others succeed.
                    if (dialog.selectedIndices!!.contains(0)) {
                        activity.clearName()
                    }
                    if (dialog.selectedIndices!!.contains(2)) {
                        ProfileEditActivity.clearAbout(activity)
                    }
                    if (dialog.selectedIndices!!.contains(1)) {
                        ApiClient.getApiCalls(activity)
                            .adminAvatarDelete(activity.user?.id)
                            .enqueue(AvatarDeleteCallback(activity))
                    }
                    AppUiUtils.showMessageDialog(
                        activity,
                        activity.getString(2131951676) + " " + activity.getString(2131951785),
                        2131231130
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Admin-only. It keeps the edited user's name and sends an empty about, with the same null
         * gender and 18 that clearName sends. ResetNameCallback handles the result, and a null
         * user sends a null id.
         */
        @JvmStatic
        fun clearAbout(activity: ProfileEditActivity) {
            if (!activity.isAdmin) {
                return
            }
            ApiClient.getApiCalls(activity)
                .adminProfileNameSet(
                    activity.user?.id,
                    activity.user?.name,
                    "",
                    null,
                    18
                ).enqueue(ResetNameCallback(activity))
        }

        /**
         * Sends one key and value pair through ProfileSetConfig with no user id and no admin
         * check; ProfileSetCallback gets the result.
         */
        @JvmStatic
        fun saveProfileConfig(activity: ProfileEditActivity, key: String?, value: String?) {
            ApiClient.getApiCalls(activity).ProfileSetConfig(key, value)
                .enqueue(
                    ProfileSetCallback()
                )
        }
    }
}
