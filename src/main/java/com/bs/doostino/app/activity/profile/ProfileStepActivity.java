/*
 * Runs a sign-up wizard in a pager with a phone page, a code page and a name page, possibly
 * followed by gender, age and city pages. Each answer sits in WizardData's bundle. next_button
 * checks the current page's answer and either moves the pager or sends a request whose callback
 * (SocialTokenCallback, CheckCodeCallback, StepStatusCallback or SocialSignupCallback) carries the
 * flow on; on the last page a confirmation leads to submitSocialSignup. StepPagerAdapter exposes
 * pages only up to the first unfinished required page, a limit that updateVisiblePageCount
 * recomputes when onStepChanged reports a change. Between onCreate and onDestroy, an SMSEvent on
 * EventBus fills the code page and presses Next.
 */
package com.bs.doostino.app.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.BadWordFilter;
import com.bs.doostino.app.BillingHelper;
import com.bs.doostino.app.R;
import com.bs.doostino.app.activity.BaseActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.notification.NotificationPermissionActivity;
import com.bs.doostino.app.api.ApiCalls;
import com.bs.doostino.app.event.FinishRegisteration;
import com.bs.doostino.app.event.SMSEvent;
import com.bs.doostino.app.model.Token;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.myApplication;
import com.bs.doostino.app.widgets.NonSwipeableViewPager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import app.sync.NameList;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.microsoft.appcenter.analytics.Analytics;
import com.tech.freak.wizardpager.ui.StepPagerStrip;

import app.domaincheck.AccountInfo;
import app.domaincheck.DeviceInfo;
import app.dialog.ActionEvent;
import app.dialog.DialogButtonListener;
import app.ui3.SmsRetrieverHelper;
import listeners.RetrieverFailureListener;
import app.network2.ApiClient;
import retriever.RetrieverSuccessListener;
import wizard.ChoicePage;
import wizard.CityStep;
import wizard.NameStep;
import wizard.OtpStep;
import wizard.Page;
import wizard.StepList;
import wizard.TextStep;
import wizard.WizardHost;
import wizardmodel.WizardData;
import app.ui2.PageFragmentCallbacks;
import wizardui.StepsFragment.StepValidationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileStepActivity extends BaseActivity implements WizardHost, PageFragmentCallbacks, StepValidationListener {
    public static final int zeroCode = 0;
    public BillingHelper draft = null;
    /**
     * Created in onCreate only when the profile_name_control setting is on; while it is null, the
     * name-list check in next_button lets every name through.
     */
    public NameList nameValidator;
    /**
     * Starts empty and is replaced by the result from SmsRetrieverHelper; submitSocialSignup sends
     * it with the sign-up request.
     */
    public String referralCode = "";


    @BindView(2131362886)
    StepPagerStrip mStepPagerStrip;
    public Boolean pendingFlag = false;
    /**
     * Set by goToStep just before it moves the pager, and cleared by the next onPageSelected.
     */
    public boolean navigatingToStep;
    public Token token;
    /**
     * Page sequence taken from wizardData in onCreate; its indices are the pager positions that
     * next_button switches on.
     */
    public ArrayList steps;
    /**
     * phone is read from the bundle when Next is pressed on page 0; userId comes from a token
     * response that carries no token, and is sent with the code check and the code resend.
     */
    public String phone, userId;
    /**
     * The most recent progress dialog shown while a request runs; SocialTokenCallback dismisses it
     * when its response arrives.
     */
    public ActionEvent progressDialog;

    @BindView(2131363014)
    Toolbar toolbar;
    @BindView(2131362686)
    NonSwipeableViewPager mPager;

    public ActionBar actionBar;
    /**
     * Holds the pages and the bundle of answers, where each page's answer is a nested Bundle
     * stored under that page's key.
     */
    public WizardData wizardData;
    /**
     * The serializable "Profile" extra, or null when the intent has no extras; when it is set, the
     * name page saves through profileSet instead of just moving on.
     */
    public Users.User user;
    public StepPagerAdapter pagerAdapter;


    /**
     * Opens the notification permission screen when notifications are disabled for the app, and
     * the main screen otherwise.
     */
    public static void openNextScreen(ProfileStepActivity activity) {
        Intent i;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
        boolean isNotiAllowed = notificationManager.areNotificationsEnabled();

        if (!isNotiAllowed)
            i = new Intent(activity, NotificationPermissionActivity.class);
        else
            i = new Intent(activity, MainActivity.class);

        activity.startActivity(i);
        // Sign-up is done: the splash screen left under the wizard finishes too.
        EventBus.getDefault().post(new FinishRegisteration());
        activity.finish();
    }

    /**
     * Starts the Play services SMS Retriever client, which waits a limited time for a matching
     * verification SMS.
     */
    public static void requestPhoneHint(ProfileStepActivity activity) {
        SmsRetrieverClient apiClient = SmsRetriever.getClient(activity);

        Task<Void> clienttask = apiClient.startSmsRetriever();

        // Success and failure listeners are both attached to the same task returned by
        // startSmsRetriever().
        RetrieverSuccessListener callback = new RetrieverSuccessListener();
        clienttask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
        clienttask.addOnFailureListener(new RetrieverFailureListener());
    }

    /**
     * Builds the final sign-up request from the answers in the bundle; SocialSignupCallback
     * receives the result together with the progress dialog, so that it can close it.
     */
    public static void submitSocialSignup(ProfileStepActivity activity, Bundle bundle) {
        ActionEvent progressDialog = AppUiUtils.showInfoDialog(activity, activity.getString(2131952061), activity.getString(2131952072), null, null, 0);
        String city = getBundleString("city", bundle);

        String firebaseToken = AppPrefs.getStringPref("firebasetoken");
        // An empty stored push token is sent as "-" rather than as an empty string.
        if(firebaseToken.isEmpty()) firebaseToken="-";

        ApiCalls apiClient = ApiClient.getApiCalls(activity);
        // A gender answer equal to the one label tested here is sent as "female"; any other
        // answer, including an empty one, is sent as "male". Spaces in the city become tabs, so "A
        // B" is sent as "A\tB".
        apiClient.SocialSignUpMobile(
                getBundleString("phone", bundle),
                AppUiUtils.getDeviceId(activity),
                getBundleString("gender", bundle).equals("خانم") ? "female" : "male",
                getBundleString("age", bundle),
                getBundleString("name", bundle),
                city.replace(" ", "\t"),
                "ایران",
                activity.getString(2131951665),
                firebaseToken,
                DeviceInfo.getDescription(activity) + ";" + new AccountInfo(activity).getAccounts().get(0),
                "",
                activity.referralCode,
                TimeZone.getDefault().getID().toLowerCase(Locale.getDefault()))
                .enqueue(new SocialSignupCallback(activity, progressDialog));
    }

    /**
     * The event name is "wizard" plus the step text, so "-age" gives "wizard-age". Every bundle
     * key is copied into one JSON object, keys that throw JSONException are skipped, and the whole
     * object is sent as a single "bundle" property.
     */
    public static void logWizardEvent(String currentStep, Bundle bundle) {
        String eventName = "wizard"+currentStep;
        JSONObject data = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                data.put(key, bundle.get(key));
            } catch (JSONException e) {
            }
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("bundle", data.toString());
        Analytics.trackEvent(eventName, properties);
    }

    /**
     * Each answer is a nested Bundle whose value sits under the key "_". The nested bundle must
     * exist for the key given; when it is empty, the result is "".
     */
    public static String getBundleString(String key, Bundle bundle) {
        Bundle key_ = bundle.getBundle(key);
        String go;
        if (key_.size() != 0) go = key_.getString("_");
        else go = "";
        return go;
    }

    /**
     * Acts on the current pager index. The last-page test comes first, so it wins over the index
     * tests: with only three steps, Next on index 2 opens the confirmation rather than the name
     * check.
     */
    @OnClick
    public void next_button() {

        if (mPager.getCurrentItem() == steps.size() - 1) {
            Bundle bundle = wizardData.getBundle();
            logWizardEvent("", bundle);
            String city_ = getBundleString("city", bundle);

            if (city_.isEmpty()) {
                AppUiUtils.showImageDialog(this,getString(2131952012), "محل سکونت مشخص نشده است!", "", null, 2131231133);
                return;
            }
            // The city must split on spaces into exactly two parts: "A B" passes, while "A" and "A
            // B C" are rejected.
            if (city_.split(" ").length != 2) {
                AppUiUtils.showImageDialog(this,getString(2131951714), "پروفایل", "محل سکونت معتبر نیست", null, 2131231133);
                return;
            }

            // The bundle is read again on confirm, so any edits made while the dialog was open are
            // included in the sign-up.
            AppUiUtils.showConfirmDialog(this, getString(2131951650), getString(2131951705),
                    getString(2131952036), getString(2131951652), new DialogButtonListener() {
                        @Override
                        public void onButtonClick(ActionEvent actionEvent) {
                            Bundle bundle = wizardData.getBundle();
                            logWizardEvent("", bundle);
                            submitSocialSignup(ProfileStepActivity.this, bundle);
                        }
                    }, 2131231128);
            return;
        }

        if (mPager.getCurrentItem() == 0) { // Phone
            phone = getBundleString("phone", wizardData.getBundle());
            // The phone page has a maxLength of 11, so in practice only exactly 11 characters that
            // are not all blank pass this check.
            if (phone.trim().isEmpty() || phone.length() < 11) {
                Toast.makeText(this, "شماره موبایل معتبر نیست!", Toast.LENGTH_SHORT).show();
            } else {

                progressDialog = AppUiUtils.showInfoDialog(ProfileStepActivity.this,"شماره موبایل", getString(2131952023), null, null, 2131231128);
                // SocialTokenCallback takes over from here and either moves to the code page or
                // saves a token and fetches the profile.
                ApiClient.getApiCalls(ProfileStepActivity.this)
                        .SocialTokenMobile(phone, AppUiUtils.getDeviceId(this), getString(2131951665),DeviceInfo.getDescription(this)+";"+new AccountInfo(this).getAccounts().get(0))
                        .enqueue(new SocialTokenCallback(ProfileStepActivity.this));
            }
        } else {
            if (mPager.getCurrentItem() == 1) {

                String codeId = getBundleString("otp", wizardData.getBundle());
                // The code must have at least 4 characters that are not all blank; userId from the
                // earlier token response identifies whose code it is.
                if (codeId.trim().isEmpty() || codeId.length() < 4) {
                    Toast.makeText(this, "کد فعال‌سازی معتبر نیست!", Toast.LENGTH_SHORT).show();
                } else {

                    progressDialog = AppUiUtils.showInfoDialog(ProfileStepActivity.this,"کد فعال‌سازی", getString(2131952023), null, null, 2131231128);
                    ApiClient.getApiCalls(ProfileStepActivity.this)
                            .socialCheckCode(codeId, userId, getString(2131951665))
                            .enqueue(new CheckCodeCallback(ProfileStepActivity.this));
                }
            } else if (mPager.getCurrentItem() == 2) // profile name check
            {
                Bundle bundle = wizardData.getBundle();

                String profileName = getBundleString("name", bundle);
                // A name that contains a bad word skips the block below and falls through to the
                // rejection dialog at the end.
                boolean containsBadWord = BadWordFilter.INSTANCE.containsBadWord(profileName);

                if (!containsBadWord) {
                    // with name control on, names missing from the validator's list are rejected
                    boolean unknownName = nameValidator != null && !((ArrayList) nameValidator.d).contains(profileName)
                            && myApplication.Companion.getSettingBoolean("profile_name_control");
                    if (!unknownName)
                    {
                        // For example, "ab" fails here, and so does "  ab " once trimmed.
                        if (profileName.trim().length() < 3) {
                            AppUiUtils.showImageDialog(ProfileStepActivity.this, getString(2131952012), getString(2131951977), "", null, 2131231128);
                            return;
                        }

                        // Without an existing profile the wizard just moves on; with one, the name
                        // is saved straight away through profileSet.
                        // Expects at least three tab-separated parts; part 0 is sent on its
                        // own, and parts 1 and 2 are rejoined with a tab. With fewer parts the
                        // wizard moves on as well.
                        String[] city = getBundleString("city", bundle).split("\t");
                        if (user == null || city.length < 3) {
                            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                        } else {

                            progressDialog = AppUiUtils.showInfoDialog(ProfileStepActivity.this, getString(2131952042), getString(2131952061), null, null, 2131231128);
                            ApiCalls apiClient = ApiClient.getApiCalls(ProfileStepActivity.this);
                            apiClient.profileSet(
                                    getBundleString("name", bundle),
                                    getBundleString("gender", bundle).equals("خانم") ? "female" : "male",
                                    getBundleString("age", bundle), city[1] + "\t" + city[2], city[0], null, null, null, false, false, false, false)
                                    .enqueue(new StepStatusCallback(ProfileStepActivity.this));
                        }
                        return;
                    }
                }

                try {
                    AppPrefs.getProfile(ProfileStepActivity.this).getId();
                } catch (Exception e) {
                }

                // Reached when the name contains a bad word or, with name control on, is not on
                // the validator's list.
                AppUiUtils.showImageDialog(ProfileStepActivity.this, "اصلاح اسم", "این اسم قابل قبول نیست", "لطفاً فقط اسم واقعی خودت رو به فارسی بنویس؛ بدون فامیلی، عدد یا علامت اضافه\n\nاسم‌ها بعد از ثبت هم بررسی می‌شن؛ اگه اسم نامناسب بذاری، حسابت مسدود می‌شه", null, 2131231133);
            } else if (mPager.getCurrentItem() == 3) {
                Bundle bundle = wizardData.getBundle();
                String gender = getBundleString("gender", bundle);
                // Without a gender answer the pager stays put and a dialog explains the choice.
                if (gender.isEmpty()) {
                    AppUiUtils.showImageDialog(this, "انتخاب جنسیت", "جنسیتت رو انتخاب کن", "جنسیت واقعی خودت رو انتخاب کن تا اطلاعات پروفایلت درست باشه؛ بعد از ثبت نمی‌تونی تغییرش بدی 🔒\n", null, 2131231496);
                } else {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }
            } else if (mPager.getCurrentItem() == 4) {
                Bundle bundle = wizardData.getBundle();
                String getAge = getBundleString("age", bundle);
                if (getAge == null || getAge.isEmpty()) {
                    logWizardEvent("-age", bundle);
                    AppUiUtils.showImageDialog(this, getString(2131952012), getString(2131951661), "", null, 2131231128);
                } else {
                    // The page's maxLength of 2 keeps the parsed age at 99 or below; any value
                    // under 18 is logged and rejected.
                    int age = Integer.parseInt(getAge);
                    if (age < 18) {
                        logWizardEvent("-under13", bundle);
                        AppUiUtils.showImageDialog(this, "اصلاح سن", "ثبت‌نام برای افراد ۱۸ سال به بالا مجازه", "این محدودیت طبق قوانین فروشگاه‌های انتشار برنامه‌ست و امکان تغییرش رو نداریم", null, 2131231128);
                    } else {
                        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                    }
                }
            } else {
                // Any later page advances only when recomputing the visible page count leaves it
                // unchanged; when the count changes, the pager stays on the current page.
                if (!updateVisiblePageCount())
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
        }
    }

    /**
     * Runs on the UI thread: it writes the message into page 1's input field and then calls
     * next_button, which acts on whichever page is current. Page 1's fragment must already have a
     * view when this runs.
     */
    @Subscribe
    public void SMSEvent(SMSEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View test = ((Page) wizardData.getPageSequence().get(1)).getFragment().getView();
                EditText view = test.findViewById(R.id.editTextInput);
                view.setText(event.getMessage());
                next_button();
            }
        });
    }

    /**
     * Back on the first page leaves the activity; on any other page it moves one page back
     * instead.
     */
    @Override
    public void onBackPressed() {
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558463);
        ButterKnife.bind(this);

        if(myApplication.Companion.getSettingBoolean("profile_name_control"))
        {
            ListCallback cb = new ListCallback();
            nameValidator = new NameList(ProfileStepActivity.this, cb);
        }

        // When the intent has no extras, user keeps its null value.
        if (getIntent().getExtras() != null)
            this.user = (Users.User) getIntent().getExtras().getSerializable("Profile");

        // This local object shadows the field until it is assigned at the end of the setup.
        WizardData wizardData = new WizardData();
        // The listener list must exist before the activity adds itself to it further down.
        wizardData.listeners = new ArrayList<>();
        StepList stepList = new StepList();
        Page step0 = new TextStep(wizardData, "شماره تلفن همراه خودت رو وارد کن", "خیالت از شماره‌ت راحت باشه", "شماره‌ت فقط برای ثبت‌نامه، هیچ کاربری نمی‌تونه ببینتش. به کسی هم خبر نمی‌دیم که اینجایی.", "");
        step0.label = "شماره همراه";
        step0.key = "phone";
        step0.maxLength = 11;
        // Marked ignoreCompletion, like the code page, so that updateVisiblePageCount never stops
        // at these two pages.
        step0.ignoreCompletion = true;
        step0.required = true;
        stepList.add(step0);

        Page step1 = new OtpStep(wizardData, "کد فعال سازی", "کد دریافتی برای شماره تلفن همراه شما ارسال شده", "توجه: این صفحه رو ترک نکنید! کد فعال‌سازی ارسال شده و به زودی میرسه.");
        step1.label = null;
        step1.key = "otp";
        step1.ignoreCompletion = true;
        step1.required = true;
        stepList.add(step1);

        Page step2 = new NameStep(wizardData, "اسمت چیه؟", "با اسم خودت، آشنایی رو شروع کن 👋", "با دقت وارد کن؛ بعداً نمی‌تونی اسمت رو تغییر بدی 🔒", null);
        step2.label = getString(2131951662);
        step2.key = "name";
        // The name page is required and does not ignore completion, so it is the first page at
        // which updateVisiblePageCount can cap the pager.
        step2.maxLength = 10;
        step2.required = true;
        stepList.add(step2);

        // The gender, age and city pages are added only when this check passes; the check reads
        // wizardData.user before the line below assigns user to it.
        if (wizardData.user == null) {
            String txt_gender = getString(2131952188);
            String txt_gender_sub = getString(2131951876);
            String iddea = getString(2131951989);
            ChoicePage step4 = new ChoicePage(wizardData, txt_gender, txt_gender_sub, iddea);
            step4.choices = new ArrayList<>();
            step4.choices.addAll(Arrays.asList(
                    getString(2131951810),
                    getString(2131951875)));
            step4.label = getString(2131951827);
            step4.key = "gender";
            step4.required = true;
            stepList.add(step4);

            String txt_age = getString(2131952186);
            String txt_age2 = getString(2131952179);
            Page age = new TextStep(wizardData, txt_age, txt_age2, "", "سنت رو با دکمه‌های زیر وارد کن");
            age.label = getString(2131951659);
            age.key = "age";
            age.maxLength = 2;
            age.required = true;
            stepList.add(age);

            Page city = new CityStep(wizardData, "ساکن کجایی؟", "با مشخص کردن محل سکونت میتونی با همشهری خودت صحبت کنی", "");
            city.label = "محل سکونت";
            city.key = "city";
            city.required = true;
            stepList.add(city);
        }

        wizardData.pages = stepList;
        wizardData.user = user;

        this.wizardData = wizardData;
        setSupportActionBar(toolbar);
        this.actionBar = getSupportActionBar();
        // The toolbar serves as the action bar, with both the up arrow and the title hidden.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // Adds the activity to wizardData's listeners, through which onStepChanged is called.
        this.wizardData.listeners.add(this);

        pagerAdapter = new StepPagerAdapter(getSupportFragmentManager());
        // extraPages is still 0 here, so the limit is getCount() = min(1, steps + 1) = 1.
        mPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mPager.setAdapter(pagerAdapter);
        // With swiping off, the pager moves only through next_button, onBackPressed, goToStep and
        // the callbacks.
        mPager.setSwipeEnabled(false);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // Keeps the step strip in step with the pager.
            @Override
            public void onPageSelected(int i) {
                mStepPagerStrip.setCurrentPage(i);
                if (navigatingToStep) {
                    navigatingToStep = false;
                }
            }
        });

        // steps must be set before updateVisiblePageCount runs. The strip shows steps + 1 slots,
        // the same trailing slot that the adapter keeps.
        steps = this.wizardData.getPageSequence();
        updateVisiblePageCount();
        mStepPagerStrip.setPageCount(steps.size() + 1);
        pagerAdapter.notifyDataSetChanged();
        // Paired with unregister(this) in onDestroy; SMSEvent receives events only between the
        // two.
        EventBus.getDefault().register(this);

        // The listener stores the helper's result as referralCode, and errors are ignored.
        SmsRetrieverHelper.start(this, new SmsRetrieverHelper.Listener() {
            @Override
            public void onError(String smsBody) {
            }

            @Override
            public void onResult(String field) {
                referralCode = field;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops SMSEvent deliveries to an activity that has been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final WizardData getWizardData() {
        return wizardData;
    }

    /**
     * Asks the server to resend the code for the current userId; ResendCodeCallback handles the
     * reply.
     */
    @Override
    public final void onPageChanged() {
        ResendCodeCallback callback = new ResendCodeCallback(this);
        ApiClient.getApiCalls(this).resendSocialCode(userId).enqueue(callback);
    }

    /**
     * Searches from the last page to the first, so with duplicate keys the later page wins; a key
     * that matches no page leaves the pager where it is.
     */
    @Override
    public final void goToStep(String pageTag) {
        for (int i = steps.size() - 1; i >= 0; i--) {
            Page step = (Page) steps.get(i);
            if (step.getKey().equals(pageTag)) {
                navigatingToStep = true;
                mPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Searches wizardData.pages, not steps, and returns the first page with the matching key, or
     * null when there is none.
     */
    @Override
    public final Page getPage(String str) {
        for (Page step : this.wizardData.pages) {
            if (step.getKey().equals(str)) {
                return step;
            }
        }
        return null;
    }

    /**
     * extraPages becomes the index of the first required, incomplete step that does not ignore
     * completion, or steps + 1 when there is none. For example, with 6 steps and index 2
     * incomplete, extraPages = 2 and getCount() = min(3, 7) = 3. Returns true only when the
     * value changed.
     */
    public final boolean updateVisiblePageCount() {
        ArrayList<Page> visiblePages = steps;
        int pages = visiblePages.size() + 1;
        for (int i = 0; i < visiblePages.size(); i++) {
            Page step = visiblePages.get(i);
            // Pages that ignore completion or are optional never limit the count, so only the
            // name, gender, age and city pages can cap it.
            if (!step.ignoreCompletion && step.required && !step.isCompleted()) {
                pages = i;
                break;
            }
        }
        if (pages != pagerAdapter.extraPages) {
            pagerAdapter.extraPages = pages < 0 ? Integer.MAX_VALUE : pages;
            return true;
        }
        return false;
    }

    @Override
    public final void onStepChanged(Page page) {

        // Only changes to required pages trigger a recount, and the adapter refreshes only when
        // the limit actually changed.
        if (page.required && updateVisiblePageCount()) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The count is min(1 + extraPages, steps + 1). When no page is unfinished, extraPages is steps
     * + 1, and for 6 steps that gives min(8, 7) = 7, which is every step plus the trailing slot.
     */
    public final class StepPagerAdapter extends FragmentStatePagerAdapter {
        public int extraPages;
        public Fragment primaryFragment;

        public StepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final Fragment getItem(int position) {
            mPager.getId();
            // The count keeps a slot after the last step (the strip shows it too); it is an empty
            // page, as Next on the last step asks for confirmation instead of moving there.
            if (position >= steps.size()) return new Fragment();
            return ((Page) steps.get(position)).getFragment();
        }

        @Override
        public final int getCount() {
            return Math.min(1 + extraPages, (steps != null ? steps.size() + 1 : 1));
        }

        /**
         * The fragment on screen reports POSITION_UNCHANGED (-1) and every other fragment reports
         * POSITION_NONE (-2), so notifyDataSetChanged rebuilds every page except the current one.
         */
        @Override
        public final int getItemPosition(Object object) {
            return object == primaryFragment ? -1 : -2;
        }

        /**
         * Records the fragment on screen, which getItemPosition compares against.
         */
        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            Fragment fragment = (Fragment) object;
            primaryFragment = fragment;
        }
    }
}
