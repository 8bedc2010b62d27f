/*
 * Runs the launch screen: it sets up the layout and then works through a chain of checks that ends
 * in the next screen or in dialogs. onCreate checks every view of the layout before building the
 * binding, then hands a ColorTask to checkVersion. fetchAppSettings stores the server settings and
 * passes to checkValidTimeZone, which leads to checkVpnAlert and then highlightSearchText; that
 * last step posts a delayed SplashInitRunnable and registers for EventBus. checkUserExists and
 * check_deviceId_token both send the SocialTokenMobile request; a token then leads to
 * routeNextScreen or to a profile fetch. onDestroy cancels the coroutine handles in disposables
 * and unregisters from EventBus.
 */
package com.bs.doostino.app.activity

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import app.databinding.ActivitySplashBinding
import app.message.ChatMessage2
import app.dialog.DialogClickAction
import app.dispatch2.PermissionResultHandler
import app.dispatch4.ColorTask
import app.dispatch4.SplashActionFunction
import app.domaincheck.AccountInfo
import app.domaincheck.ActionSheetRequest
import app.domaincheck.BiometricCallbacks
import app.domaincheck.ClickDispatcher
import app.domaincheck.DeviceInfo
import app.domaincheck.MultiCallbackHandler
import app.domaincheck.hide
import app.domaincheck.show
import app.network2.ApiClient
import app.result.ActivityResultHandler
import app.ui3.PasscodeChecker
import app.ui3.SmsRetrieverHelper
import app.update.UpdateCheckCallback
import actions.StringJoiner
import butterknife.ButterKnife
import butterknife.OnClick
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.myApplication
import com.bs.doostino.app.activity.main.MainActivity
import com.bs.doostino.app.activity.notification.NotificationPermissionActivity
import com.bs.doostino.app.activity.profile.ProfileStepActivity
import com.bs.doostino.app.event.FinishRegisteration
import com.bs.doostino.app.model.AppSettingResponse
import com.bs.doostino.app.model.SignupResponse
import com.bs.doostino.app.model.SocialSignupResponse
import com.bs.doostino.app.model.Token
import com.github.silvestrpredko.dotprogressbar.DotProgressBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.microsoft.appcenter.analytics.Analytics
import com.stfalcon.chatkit.messages.MessagesListAdapter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashActivity : BaseActivity() {
    /**
     * Tag used by every Log.i call here, and read by checkValidTimeZone through the activity
     * instance.
     */
    val logTag = "Google Auth"

    /**
     * Registered while the activity is being constructed, before it is started, so the launcher
     * can be used later; ActivityResultHandler(this, 4) receives the result.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4))
    /**
     * Set in onCreate only after every required view is found, and cleared in onDestroy, so
     * btnContinue's safe call does nothing before setup or after teardown.
     */
    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Stays null if onCreate throws for a missing view; the later binding!! calls assume onCreate
     * finished its success path.
     */
    @JvmField var binding: ActivitySplashBinding? = null

    var messageAdapter: MessagesListAdapter<ChatMessage2>? = null
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Holds a target and a listener that onDestroy casts to Job and CoroutineScope and cancels.
     */
    private val disposables = MultiCallbackHandler()
    override fun onDestroy() {
        super.onDestroy()
        notificationPermissionLauncher = null
        // The casts are nullable, so an unset slot is skipped rather than failing.
        val job = disposables.target as Job?
        job?.cancel()
        val listener = disposables.listener as CoroutineScope?
        if (listener != null) {
            listener.cancel()
        }
        // Both slots are cleared after cancelling, so nothing keeps the cancelled handles.
        disposables.target = null
        disposables.listener = null
        // Unregistration is not guarded, but registration in highlightSearchText is.
        EventBus.getDefault().unregister(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        WindowCompat.setDecorFitsSystemWindows(
            window,
            false
        )
        val currentWindow: Window = getWindow()
        val decorView: View = getWindow().decorView
        val insetsController: WindowInsetsControllerCompat =
            WindowCompat.getInsetsController(currentWindow, decorView)
        // The insets controller is built from this window and its decor view, so the bar settings
        // below apply only to this activity's window.
        insetsController.hide(7)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false


        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Look up every view of the layout; a missing one fails with its resource name
        val view: View = layoutInflater.inflate(2131558470, null, false)
        // missingId always holds the ID being checked, so when a lookup returns null, control
        // drops out of the nested ifs to the throw below with that ID.
        var missingId = 2131362000
        val button: Button? = ViewBindings.findChildViewById(view, 2131362000)
        if (button != null) {
            missingId = 2131362110
            val layout: LinearLayout? = ViewBindings.findChildViewById(view, 2131362110)
            if (layout != null) {
                missingId = 2131362309
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362309) != null) {
                    missingId = 2131362312
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362312) != null) {
                        missingId = 2131362473
                        val layout1: LinearLayout? = ViewBindings.findChildViewById(view, 2131362473)
                        if (layout1 != null) {
                            missingId = 2131362723
                            val bar: DotProgressBar? = ViewBindings.findChildViewById(view, 2131362723)
                            if (bar != null) {
                                missingId = 2131362950
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362950) != null) {
                                    missingId = 2131362960
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131362960) != null) {
                                        missingId = 2131363094
                                        val view1: TextView? = ViewBindings.findChildViewById(view, 2131363094)
                                        if (view1 != null) {
                                            missingId = 2131363095
                                            val view2: TextView? = ViewBindings.findChildViewById(view, 2131363095)
                                            if (view2 != null) {
                                                missingId = 2131363151
                                                val view3: TextView? = ViewBindings.findChildViewById(view, 2131363151)
                                                if (view3 != null) {
                                                    // Some looked-up views are only checked for presence
                                                    // and are not passed to the binding constructor,
                                                    // which takes the root plus seven views.
                                                    val root = view as ConstraintLayout
                                                    binding = ActivitySplashBinding(
                                                        root, button, layout, layout1, bar, view1, view2, view3
                                                    )
                                                    setContentView(
                                                        root
                                                    )

                                                    // ButterKnife binds the @OnClick handlers for
                                                    // btn_continue and txt_law, so it must run after
                                                    // setContentView has attached the views.
                                                    ButterKnife.bind(this)
                                                    // The result of a POST_NOTIFICATIONS request made
                                                    // from btnContinue goes to
                                                    // PermissionResultHandler(this, 1).
                                                    notificationPermissionLauncher =
                                                        registerForActivityResult(
                                                            ActivityResultContracts.RequestPermission(),
                                                            PermissionResultHandler(this, 1)
                                                        )

                                                    var str: String = getString(R.string.app_name)

                                                    // Only the first character is upper-cased, with the
                                                    // root locale; an app name of "app" gives "App
                                                    // v10.22", and an empty name is left as it is.
                                                    if (str.length > 0) {
                                                        str =
                                                            str.substring(0, 1).uppercase(Locale.ROOT) + str.substring(1)
                                                    }
                                                    binding!!.txtVersion.setText("$str v10.22")
                                                    // Both listener callbacks are empty, so starting the
                                                    // SMS retriever has no effect on this screen's flow.
                                                    SmsRetrieverHelper.start(
                                                        this,
                                                        object : SmsRetrieverHelper.Listener {
                                                            override fun onError(str: String?) {

                                                            }

                                                            override fun onResult(adId: String) {
                                                            }
                                                        })
                                                    // The ColorTask passed here is the follow-up that
                                                    // checkVersion runs, directly or through
                                                    // UpdateCheckCallback.
                                                    checkVersion(ColorTask(this, 2))
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the lookups above returned null; getResourceName turns the
        // numeric ID into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The retry passes no follow-up, so when no server preference is stored it does nothing more.
     */
    override fun onRetry() {
        checkVersion(null)
    }

    /**
     * With no stored "server" preference (null or empty), no request is made and doAfter runs at
     * once. Otherwise the version request is queued and UpdateCheckCallback receives doAfter, so
     * what follows depends on the response.
     */
    fun checkVersion(doAfter: ColorTask?) {
        val server = AppPrefs.getStringPref("server")
        if (server == null || server.length == 0) {
            doAfter?.invoke()
            return
        }
        val call = ApiClient.getApiCalls(
            this
        ).VersionCheck(getString(R.string.api_key))
        call.enqueue(UpdateCheckCallback(this, doAfter))
    }


    /**
     * The alert shows only when the "show_vpn_alert_on_splash" setting equals 1 and a VPN is
     * active. The OK action goes to ClickDispatcher(this, 3) rather than straight to
     * highlightSearchText, which runs directly only when there is no alert.
     */
    fun checkVpnAlert() {
        val vpnAlert = myApplication.getSettingInt("show_vpn_alert_on_splash") == 1
        if (vpnAlert && AppUiUtils.isVpnActive()) {
            AppUiUtils.showAlertDialog(
                this,
                getString(R.string.attention),
                getString(R.string.vpn_alert),
                getString(R.string.txt_ok),
                ClickDispatcher(
                    this, 3
                ), R.drawable.shield_warning
            ).show()
        } else {
            highlightSearchText()
        }
    }

    /**
     * The delayed runnable is posted before the highlighting, so it is always scheduled even when
     * the phrase is empty. It receives true only when a token is stored and RegisterCompleted is
     * set.
     */
    fun highlightSearchText() {
        val registeration = (AppPrefs.getToken(this) != null
                && AppPrefs.getBooleanPref("RegisterCompleted"))
        Handler().postDelayed(
            SplashInitRunnable(
                registeration,
                this
            ), 1500
        )
        val fullText: String = binding!!.txtLaw.getText().toString()
        val subString: String = getString(R.string.txt_register_app)
        val spanText = SpannableString(fullText)
        // The trimmed phrase is matched case-insensitively as a whole, then each space-separated
        // word is matched again. For "terms of use" against "You accept the Terms of Use", the
        // spans cover "Terms of Use" and then "Terms", "of" and "Use". Overlapping spans carry the
        // same colours, so the repeats change nothing visible.
        if (subString.isNotEmpty()) {
            val pattern: Pattern =
                Pattern.compile("(?i)" + subString.trim { it <= ' ' })
            val matcher: Matcher = pattern.matcher(fullText)
            val colorForeground: Int = -11939337
            val colorBackground: Int = 0
            while (matcher.find()) {
                val start: Int = matcher.start()
                // end is taken from the matched text's length, so spans cover exactly what the
                // case-insensitive match found.
                val end: Int = start + matcher.group(0).length
                spanText.setSpan(
                    ForegroundColorSpan(colorForeground),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanText.setSpan(
                    BackgroundColorSpan(colorBackground),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // dropLastWhile removes only trailing empty pieces; a phrase of "a b " splits into "a"
            // and "b".
            val words: Array<String> =
                subString.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            for (i in words.indices) {
                val word: String = words.get(i)
                val wordPattern: Pattern =
                    Pattern.compile("(?i)" + word.trim { it <= ' ' })
                val wordMatcher: Matcher = wordPattern.matcher(fullText)
                while (wordMatcher.find()) {
                    val start: Int = wordMatcher.start()
                    val end: Int = start + wordMatcher.group(0).length
                    spanText.setSpan(
                        ForegroundColorSpan(colorForeground),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanText.setSpan(
                        BackgroundColorSpan(colorBackground),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding!!.txtLaw.setText(spanText)
        // Guarded so the activity is not passed to register twice when this method runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * An empty stored mobile number means there is nothing to send, so the user goes to
     * ProfileStepActivity and this screen closes.
     */
    fun check_deviceId_token() {
        if (AppPrefs.getStringPref("mobile") == "") {
            startActivity(Intent(this@SplashActivity, ProfileStepActivity::class.java))
            finish()
            return
        }
        // The button stays disabled while the request is in flight; the failure and 403 paths turn
        // it back on.
        binding!!.btnContinue.setEnabled(false)

        // The last argument joins the device info with the first account from AccountInfo,
        // separated by ";".
        val call: Call<SocialSignupResponse?> = ApiClient
            .getApiCalls(this)
            .SocialTokenMobile(
                AppPrefs.getStringPref("mobile"),
                AppUiUtils.getDeviceId(this@SplashActivity),
                getString(R.string.api_key),
                (DeviceInfo.getInfo(this@SplashActivity)
                        + ";"
                        + AccountInfo(this@SplashActivity).getAccounts().get(0).toString())
            )
        call.enqueue(object : Callback<SocialSignupResponse?> {
            override fun onResponse(
                call: Call<SocialSignupResponse?>,
                response: Response<SocialSignupResponse?>
            ) {
                if (response.isSuccessful()) {
                    // A token means the user is registered. The token, the RegisterCompleted flag
                    // and the API key are stored under UserKey before the profile fetch, which
                    // ProfileFetchCallback handles with the same token.
                    if (response.body()!!.getToken() != null) {
                        AppPrefs.saveToken(
                            getApplicationContext(),
                            response.body()!!.getToken()
                        )
                        AppPrefs.putBooleanPref(
                            getApplicationContext(),
                            "RegisterCompleted",
                            true
                        )
                        AppPrefs.putStringPref(
                            getApplicationContext(),
                            "UserKey",
                            getString(R.string.api_key)
                        )
                        val token: Token = response.body()!!.getToken()
                        val profile = ApiClient.getApiCalls(
                            this@SplashActivity
                        ).profileAuth("Bearer " + token.getToken())
                        profile.enqueue(
                            ProfileFetchCallback(
                                this@SplashActivity,
                                token
                            )
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                ProfileStepActivity::class.java
                            )
                        )
                        finish()
                    }
                } else {
                    // A 403 carries its details in the error body, so that body is parsed as
                    // SignupResponse. Other error codes go to showResponse.
                    if (response.code() == 403) {
                        val listType = object : TypeToken<SignupResponse?>() {}.getType()
                        val gson = Gson()
                        val response: SignupResponse =
                            gson.fromJson(
                                response.errorBody()!!.charStream(),
                                listType
                            )
                        val BlockType: String? = response.getBlockType()
                        binding!!.btnContinue.setEnabled(true)

                        var BlockReason: String? = response.getBlockReason()
                        var BlockDays: String? = response.getBlockUserMsg()
                        // A non-empty reason is wrapped in double quotes, so spam becomes "spam";
                        // an empty one is left as it is.
                        if (BlockReason != null && BlockReason.length != 0) {
                            BlockReason = "\"" + BlockReason + "\""
                        }
                        if (BlockDays != null && BlockDays.length != 0) {
                            BlockDays = "\"" + BlockDays + "\""
                        }
                        val message: String? =
                            response.getError() + "\n\n" + BlockReason + "\n"
                        // Confirming goes to UnblockPurchaseListener, together with the block type
                        // from the error body. The block-days text is passed as its own argument,
                        // separate from the message.
                        AppUiUtils.showActionDialog(
                            this@SplashActivity,
                            "\u067e\u0631\u062f\u0627\u062e\u062a \u062c\u0631\u06cc\u0645\u0647",
                            getString(R.string.ok),
                            null,
                            getString(R.string.cancel),
                            message,
                            BlockDays,
                            UnblockPurchaseListener(
                                this@SplashActivity,
                                BlockType
                            ),
                            StringJoiner(),
                            StringJoiner(),
                            R.drawable.phone_warning,
                            null
                        ).apply {
                            // The message text is turned red before show(), so the dialog first
                            // appears already coloured.
                            messageView.setTextColor(
                                this@SplashActivity.getResources().getColor(
                                    R.color.red_ff
                                )
                            )
                            show()
                        }
                    } else showResponse(true, response, call.request())
                }
            }

            override fun onFailure(call: Call<SocialSignupResponse?>, t: Throwable) {
                t.printStackTrace()
                binding!!.btnContinue.setEnabled(true)
            }
        })
    }

    /**
     * Any failure re-sends the same request at once, with no delay or limit. A non-successful
     * response only records an analytics event and goes no further.
     */
    fun fetchAppSettings() {
        Log.i(logTag, "getAppSettings()")

        ApiClient.getApiCalls(this).AppSettings()
            .enqueue(object : Callback<AppSettingResponse?> {
                override fun onFailure(call: Call<AppSettingResponse?>, t: Throwable) {
                    t.printStackTrace()
                    fetchAppSettings()
                }

                override fun onResponse(
                    call: Call<AppSettingResponse?>,
                    response: Response<AppSettingResponse?>
                ) {
                    if (response.isSuccessful() && response.body() != null) {
                        val body = response.body()!!

                        val setting = body.getResult()
                        // Settings are kept both as JSON in the preferences and in memory on
                        // myApplication, because getSettingString and getSettingInt read the
                        // in-memory copy.
                        AppPrefs.putStringPref(this@SplashActivity, "setting", Gson().toJson(setting))
                        myApplication.settings = setting

                        val server_hint = myApplication.getSettingString("server_hint")

                        if (server_hint.length > 0) {
                            // server_hint goes in the slot where checkVpnAlert passes its OK
                            // label, and DialogClickAction(this, 6) handles the click. On this
                            // path checkValidTimeZone is not called here.
                            AppUiUtils.showAlertDialog(
                                this@SplashActivity, getString(R.string.attention), getString(
                                    R.string.vpn_alert
                                ), server_hint, DialogClickAction(this@SplashActivity, 6),
                                R.drawable.shield_warning
                            )
                                .show()
                        } else {
                            Log.i(logTag, "checkReferrer()")
                            checkValidTimeZone(this@SplashActivity)
                        }
                    } else {
                        val columns: MutableMap<String, String?> = HashMap()
                        try {
                            // Reading the profile id is wrapped because it may throw, so an error
                            // there still lets the event be sent without userId.
                            columns["userId"] = AppPrefs.getProfile(this@SplashActivity).getId()
                        } catch (e: Exception) {
                        }
                        columns["apiKey"] = getString(R.string.api_key)
                        columns["packageName"] = getPackageName()
                        columns["response"] = Gson().toJson(response.body())
                        columns["code"] = response.code().toString()
                        Analytics.trackEvent("appSetting", columns)
                    }
                }
            })
    }

    /**
     * Users without RegisterCompleted go straight to ProfileStepActivity. Others have the continue
     * button hidden while SocialTokenMobile is asked for a token.
     */
    fun checkUserExists() {
        if (!AppPrefs.getBooleanPref("RegisterCompleted")) {
            startActivity(Intent(this@SplashActivity, ProfileStepActivity::class.java))
            finish()
            return
        }
        Log.i(logTag, "isUserExist()")
        binding!!.btnContinue.hide()

        val call: Call<SocialSignupResponse?> = ApiClient
            .getApiCalls(this@SplashActivity)
            .SocialTokenMobile(
                AppPrefs.getStringPref("mobile"),
                AppUiUtils.getDeviceId(this@SplashActivity),
                getString(R.string.api_key),
                (DeviceInfo.getInfo(this@SplashActivity)
                        + ";"
                        + AccountInfo(this@SplashActivity).getAccounts().get(0).toString())
            )

        call.enqueue(object : Callback<SocialSignupResponse?> {
            override fun onResponse(
                call: Call<SocialSignupResponse?>,
                response: Response<SocialSignupResponse?>
            ) {
                // The progress bar is shown on every response, but only the fixed-userId branch
                // hides it again.
                binding?.progressBar?.run { show() }
                // For this single fixed userId, the hidden controls come back and btnContinue runs
                // right away, without storing any token in the body.
                if (response.body() != null && response.body()?.userId == "66091cef6baabb8b3247d99b") {
                    binding?.progressBar?.run { hide() }
                    binding?.btnContinue?.run { show() }
                    binding?.txtLaw2?.run { show() }
                    binding!!.btnContinue.setEnabled(true)
                    btnContinue()
                    return
                }
                if (response.body()?.token != null) {
                    // Only the token is stored here, unlike check_deviceId_token, which also sets
                    // RegisterCompleted and UserKey.
                    AppPrefs.saveToken(this@SplashActivity, response.body()?.token)
                    routeNextScreen()
                    return
                }
                // btnContinue runs on every response that misses the userId branch and carries no
                // token.
                btnContinue()
            }

            // On a network failure the user can tap continue again, which goes through
            // btnContinue.
            override fun onFailure(call: Call<SocialSignupResponse?>, t: Throwable) {
                t.printStackTrace()
                binding!!.btnContinue.show()
                binding!!.txtLaw2.show()
                binding!!.btnContinue.setEnabled(true)
            }
        })
    }

    fun routeNextScreen() {
        // Whether a passcode exists is read once and passed to the biometric prompt, where it
        // picks the negative button text.
        val biometricCheck = PasscodeChecker.hasPasscode(this)

        // The fingerprint preference is checked first, so a user with both fingerprint and
        // passcode sees the biometric prompt.
        if (sharedPreferences?.getBoolean("fingerprint", false) == true) {
            showBiometricPrompt(biometricCheck)
            return
        }

        if (PasscodeChecker.hasPasscode(this)) {
            val intent = Intent(this, PasscodeActivity::class.java)
            intent.putExtra("login", true)
            startActivity(intent)
            finish()
            return
        }
        val shown =
            AppPrefs.getBooleanPrefOrDefault("notification_permission_asked", false)

        val enabled =
            NotificationManagerCompat.from(this).areNotificationsEnabled()

        // The permission screen opens only when notifications are off and
        // notification_permission_asked is not yet true.
        if (!enabled && !shown) {
            // setIntent replaces this activity's intent, so the next line's intent, the activity
            // property, is the NotificationPermissionActivity intent.
            setIntent(
                Intent(
                    this,
                    NotificationPermissionActivity::class.java
                )
            )
            startActivity(intent)
            finish()
            return
        }
        val intent = Intent(this, MainActivity::class.java)
        // A tapped push's chat or user (NotificationHelper) goes on to home, which opens it.
        intent.putExtras(getIntent())
        // NEW_TASK together with CLEAR_TASK makes MainActivity the only activity in a fresh task.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        startActivity(intent)
        finish()
    }

    /**
     * Display biometric prompt for authentication.
     * @param b whether a passcode is set; selects the negative button text.
     */
    fun showBiometricPrompt(b: Boolean) {
        val dialogMessage = if (b) "\u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u067e\u06cc\u0646" else "\u0627\u0646\u0635\u0631\u0627\u0641"
        val dispatcher = SplashActionFunction(this, 2)
        val actionHandler = ActionEventHandler(b, this)
        val cancelDispatcher = ActionSheetRequest(0)
        // Any non-zero result from canAuthenticate is passed to ActionEventHandler.onError with
        // its status code, and no prompt is shown.
        val status = BiometricManager.from(this).canAuthenticate(15)
        if (status != 0) {
            actionHandler.onError(status, "\u062f\u0633\u062a\u06af\u0627\u0647 \u0627\u0632 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc\u200c\u06a9\u0646\u062f")
            return
        }
        // Create biometric prompt
        val executor: Executor = ContextCompat.getMainExecutor(this)
        // BiometricCallbacks spreads the prompt results over the three handlers built above; the
        // prompt runs on the main executor, so callbacks arrive on the UI thread.
        val callback = BiometricCallbacks(dispatcher, actionHandler, cancelDispatcher)
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle("\u0648\u0631\u0648\u062f \u0628\u0627 \u0627\u062b\u0631 \u0627\u0646\u06af\u0634\u062a")
        builder.setSubtitle("\u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f\u060c \u0627\u0646\u06af\u0634\u062a \u062e\u0648\u062f \u0631\u0627 \u0631\u0648\u06cc \u0633\u0646\u0633\u0648\u0631 \u0642\u0631\u0627\u0631 \u062f\u0647\u06cc\u062f")
        builder.setNegativeButtonText(dialogMessage)
        val promptInfo = builder.build()
        val biometricPrompt = BiometricPrompt(this, executor, callback)
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Reached by a tap on btn_continue, or called directly from checkUserExists.
     */
    @OnClick(R.id.btn_continue)
    fun btnContinue() {
        // When "notshownotification" is set, no permission request is made. On API 33 and up, a
        // denied POST_NOTIFICATIONS permission is requested first, and check_deviceId_token is not
        // called here on that path.
        if (AppPrefs.getBooleanPref("notshownotification")) {
            check_deviceId_token()
        } else if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED) {
                notificationPermissionLauncher?.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                check_deviceId_token()
            }
        } else check_deviceId_token()
    }

    /**
     * Only delivered after highlightSearchText has registered this activity with EventBus; any
     * FinishRegisteration event then closes the splash screen.
     */
    @Subscribe
    fun finishregistration(registeration: FinishRegisteration) {
        finish()
    }

    /**
     * A tap on the terms text opens PrivacyActivity; the splash screen stays open under it.
     */
    @OnClick(R.id.txt_law)
    fun txtLaw() {
        startActivity(
            Intent(
                this@SplashActivity,
                PrivacyActivity::class.java
            )
        )
    }

    companion object {
        const val zero: Int = 0

        @JvmStatic
        fun checkValidTimeZone(activity: SplashActivity) {
            Log.i(activity.logTag, "checkValidTimeZone")

            val invalidTimeZone: String = myApplication.getSettingString("invalid_timezone")
            if (invalidTimeZone.length == 0) {
                activity.checkVpnAlert()
                return
            }
            val timeZone: String = TimeZone.getDefault().getID().lowercase(Locale.getDefault())
            if (!invalidTimeZone.contains(timeZone)) {
                activity.checkVpnAlert()
            }
        }
    }
}
