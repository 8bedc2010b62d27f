/*
 * Builds the settings screen from the root preference XML, adds one checkbox per stored chat
 * group, and reacts to preference changes through onSharedPreferenceChanged. The updating flag is
 * the shared state: it is raised around every write the code makes itself, so the listener ignores
 * those writes and acts only on user changes. The shownewuser setting is gated on VIP status
 * through setPreferenceValue, passcode opens PasscodeActivity, and fingerprint changes need a
 * biometric prompt. An EventBus subscription lets other screens push values back into the
 * preferences.
 */
package com.bs.doostino.app.activity.setting.fragment

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.network2.ApiClient
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.PasscodeActivity
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.activity.setting.preference.ButtonPreference
import com.bs.doostino.app.activity.setting.preference.CheckBoxPreference
import com.bs.doostino.app.activity.setting.preference.PreferenceCategory
import com.bs.doostino.app.event.ChatRoomRefresh
import com.bs.doostino.app.event.NewUserChangedEvent
import com.bs.doostino.app.event.SettingKeyChangeEvent
import com.bs.doostino.app.model.ChatRoom
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.Executor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /** The click of a ButtonPreference's button. */
    fun interface ButtonListener {
        fun onClick(v: View?)
    }

    /** Told the result once a biometric prompt succeeds (BiometricCallback). */
    fun interface AuthCallback {
        fun accept(result: BiometricPrompt.AuthenticationResult)
    }

    /**
     * Guard flag. While true, onSharedPreferenceChanged ignores every key. It starts true so
     * nothing reacts before onCreate finishes wiring.
     */
    var updating = true;

    lateinit var rootScreen: PreferenceScreen;

    lateinit var preferences: SharedPreferences;

    // Preferences are added in onCreate.
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.root_preferences);

        // The !! throws if the XML has no screen with this key, so this key has to stay in step
        // with root_preferences.
        rootScreen = findPreference<PreferenceScreen>("root_preferences")!!;


        // Without strong biometrics the fingerprint checkbox stays visible but cannot be changed,
        // so its branch below cannot be triggered from the UI.
        if (BiometricManager.from(requireContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS) {
            val pref = findPreference<CheckBoxPreference>("fingerprint")!!;
            pref.isEnabled = false;
        }

        (rootScreen.findPreference<ButtonPreference>("deleteaccount")!!).listener = object : ButtonListener {
            override fun onClick(v: View?) {
                // Asked once more, then the account goes; AccountDeleteCallback tells the result.
                AppUiUtils.showConfirmDialog(requireActivity(), getString(R.string.caption_ok), getString(R.string.nothanks),
                    getString(R.string.delete_account_title), null,
                    { _ -> ApiClient.getApiCalls(requireContext()).UserDelete().enqueue(AccountDeleteCallback(this@SettingsFragment)) }, 0)
            }
        }


        preferences = preferenceManager.sharedPreferences!!;

        val chatroomCategory = findPreference<PreferenceCategory>("chatroomCategory")!!;


        // The chat groups come from a JSON list in AppPrefs. An empty string adds no checkboxes
        // and leaves the category as declared in XML.
        var chatGrouplist: List<ChatRoom> = ArrayList()
        val chatGroupJson = AppPrefs.getStringPref("chatgroup")

        if (!chatGroupJson.isEmpty()) {
            chatGrouplist = Gson().fromJson(
                chatGroupJson,
                object : TypeToken<List<ChatRoom?>?>() {}.type
            )

            for (room in chatGrouplist) {
                val checkBoxPreference = CheckBoxPreference(requireActivity())
                // Each room gets a key such as "chatroom-a1" for _id "a1". Any change to a key
                // with this prefix posts ChatRoomRefresh in onSharedPreferenceChanged.
                val key = "chatroom-" + room._id;
                checkBoxPreference.setKey(key)
                val title = "نمایش " + room.topic;
                if (!TextUtils.equals(title, checkBoxPreference.title)) {
                    checkBoxPreference.setTitle(title)
                }
                checkBoxPreference.setLayoutResource(R.layout.preference_material);
                // A room with no stored value shows as checked.
                checkBoxPreference.setChecked(AppPrefs.getBooleanPrefOrDefault("chatroom-" + room._id, true));
                chatroomCategory.addPreference(checkBoxPreference)
            }
        }

        // This must stay paired with the unregister in onDestroy, and it is what lets the
        // @Subscribe method below receive events.
        EventBus.getDefault().register(this);

        updating = true;

        onSharedPreferenceChanged(preferences, "show_newmessage_as_notif");

        onSharedPreferenceChanged(preferences, "notif_name");

        onSharedPreferenceChanged(preferences, "notif_sound");

        onSharedPreferenceChanged(preferences, "notif_volume");

        onSharedPreferenceChanged(preferences, "shownewuser");

        onSharedPreferenceChanged(preferences, "language");

        onSharedPreferenceChanged(preferences, "showpublicgroup");

        onSharedPreferenceChanged(preferences, "show_profile_view_notif");

        onSharedPreferenceChanged(preferences, "like_profile_view_notif");

        onSharedPreferenceChanged(preferences, "passcode");

        onSharedPreferenceChanged(preferences, "fingerprint");

        // The listener is registered only after the defaults are seeded under updating. Clearing
        // the flag afterwards means every later change is treated as coming from the user.
        preferences.registerOnSharedPreferenceChangeListener(this);

        updating = false;
    }

    override fun onDestroy() {
        super.onDestroy()

        preferences.unregisterOnSharedPreferenceChangeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each branch handles one key and returns, so at most one reaction runs per change.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

        if (updating || key == null) {
            return;
        }

        if (key.equals("shownewuser")) {
            // VIP users get NewUserChangedEvent posted. Others have the value forced back to true
            // and see the VIP offer.
            setPreferenceValue(key, true, Runnable {
                EventBus.getDefault().post(NewUserChangedEvent())
            });

            return;
        }

        if (key.startsWith("chatroom-")) {
            EventBus.getDefault().post(ChatRoomRefresh())
            return;
        }


        if (key.equals("shownewuser")) {
            setPreferenceValue(key,
                !sharedPreferences!!.getBoolean(key, false),
                null)

            return;
        }

        // A language change restarts at SplashActivity. finishAffinity closes this activity and
        // those below it in the task.
        if (key.equals("language")) {
            val intent = Intent(requireActivity(), SplashActivity::class.java);
            requireActivity().startActivity(intent)

            requireActivity().finishAffinity()
            return;
        }

        if (key.equals("passcode")) {

            // While fingerprint is checked, the passcode checkbox is forced off, with updating
            // raised so this write does not re-enter the branch.
            if ((findPreference<CheckBoxPreference>("fingerprint")!!).isChecked) {
                updating = true;
                (findPreference<CheckBoxPreference>(key)!!).setChecked(false);
                updating = false;
            }

            // A passcode counts as set when the encrypted "passcode_prefs" file holds any string
            // under "user_passcode". The file is opened with a keystore master key.
            val mainKey = MasterKey.Builder(requireContext())
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            val encryptedPrefs = EncryptedSharedPreferences.create(
                requireContext(),
                "passcode_prefs",
                mainKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )


            val isPasscodeEnabled = encryptedPrefs.getString("user_passcode", null) != null;

            // With no stored passcode, the box is unchecked here. PasscodeActivity is still
            // started below.
            if (!isPasscodeEnabled) {
                updating = true;
                (findPreference<CheckBoxPreference>(key)!!).setChecked(false);
                updating = false;
            }

            val intent = Intent(requireActivity(), PasscodeActivity::class.java)
            // "clear" is true only when a passcode exists and the box now reads false. For
            // example, stored passcode and user unchecks gives true; no passcode and user checks
            // gives false.
            intent.putExtra("clear", isPasscodeEnabled && !preferences.getBoolean(key, false))
            requireActivity().startActivity(intent)
            return;
        }

        if (key.equals("fingerprint")) {

            val pref = (findPreference<CheckBoxPreference>("fingerprint")!!);

            // The user's toggle is undone at once, so the box keeps its old state unless
            // authentication succeeds. Cancelling or failing leaves it undone.
            updating = true;
            pref.setChecked(!pref.isChecked());
            updating = false;

            val executor: Executor = ContextCompat.getMainExecutor(requireContext())
            // Applies the user's toggle again once authentication succeeds.
            val callback = BiometricCallback(AuthCallback {

                updating = true;
                pref.setChecked(!pref.isChecked());
                updating = false;

            })

            // Callbacks run on the main executor, so the checkbox is touched on the UI thread. The
            // negative button text is needed for a prompt that does not allow a device credential.
            BiometricPrompt(this, executor, callback).apply {
                authenticate(
                    BiometricPrompt.PromptInfo.Builder().apply {
                        setTitle("ورود با اثر انگشت")

                        setDescription(
                            "برای فعال\u200c/غیرفعال\u200cسازی، انگشت خود را روی سنسور قرار دهید")

                        setNegativeButtonText("انصراف")

                    }.build())
            }
            return;
        }
    }


    /**
     * VIP users only have onEnable run, and nothing is written. For others, bol is stored and
     * shown on the checkbox under updating, then a dialog offers the shop.
     */
    fun setPreferenceValue(key: String, bol: Boolean, onEnable: Runnable?) {
        if (AppPrefs.getProfile(requireActivity()).isVIP) {
            onEnable?.run()
            return;
        }
        updating = true
        // commit writes synchronously. updating is already raised, so the listener ignores this
        // write.
        preferences.edit().putBoolean(key, bol).commit()
        (findPreference(key) as CheckBoxPreference?)?.setChecked(bol)
        updating = false
        AppUiUtils.showConfirmDialog(
            requireActivity(),
            getString(R.string.vip),
            getString(R.string.nothanks),
            getString(R.string.message_only_vip),
            getString(R.string.message_show_vip),
            ShopNavigator(this),
            0
        )
    }

    /**
     * Boolean values only update a checkbox found under the key, and String values are written to
     * the preferences. Any other type is ignored. updating stays raised throughout, so no branch
     * of onSharedPreferenceChanged reacts.
     */
    @Subscribe
    fun SettingKeyChangeEvent(event: SettingKeyChangeEvent) {
        updating = true;
        if (event.value is Boolean) {
            (findPreference(event.key) as CheckBoxPreference?)?.isChecked = event.value as Boolean
        } else if (event.value is String) {
            preferences.edit().putString(event.key, event.value as String).apply()
        }
        updating = false;
    }
}
