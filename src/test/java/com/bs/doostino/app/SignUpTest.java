/*
 * Drives sign-up through the wizard that the splash screen opens, then checks the user record the
 * test server ends up holding. signUp launches the splash and follows the first intent it starts.
 * page and pageView read the ViewPager's current position and that step's fragment view, so answer
 * always types into whichever page is showing. The page numbers the tests assert are 0 for the
 * phone, 1 for the code, 2 for the name, 3 for the gender, 4 for the age and 5 for the city. Each
 * test seeds server state before signUp (code wait, settings, allowed names, an existing or
 * blocked user), because the wizard reads that state as it goes.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import app.network2.ApiClient;

import com.bs.doostino.app.activity.SplashActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.ProfileStepActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wizard.Page;

/**
 * Sign-up by phone number, SMS code and profile steps, typed into the wizard's own fields.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTest {
    /**
     * Key under which the server's smsCodes map and userByMobile find this number's code and
     * record.
     */
    private static final String PHONE = "09121234567";
    private Context app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** The sign-up screen as the splash opens it. */
    private ProfileStepActivity signUp() throws Exception {
        // With no number stored, the splash's first started intent is sign-up; the cast throws
        // ClassCastException if it opened another screen.
        run.launch(SplashActivity.class);
        return (ProfileStepActivity) run.follow(run.startedIntents().get(0));
    }

    /**
     * The wizard's step index is the pager's current item, compared below against the step
     * positions.
     */
    private int page(ProfileStepActivity wizard) {
        return ((ViewPager) wizard.findViewById(R.id.pager)).getCurrentItem();
    }

    private View pageView(ProfileStepActivity wizard) {
        // Indexes steps by the current page; getView is null until that step's fragment has been
        // created.
        return ((Page) wizard.steps.get(page(wizard))).getFragment().getView();
    }

    /**
     * Depth-first search in child order that returns the first EditText, or null when the subtree
     * has none; answer then throws NullPointerException on a page with no field.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the answer into the page's field and taps Next. */
    private void answer(ProfileStepActivity wizard, String text) {
        field(pageView(wizard)).setText(text);
        next(wizard);
    }

    private void next(ProfileStepActivity wizard) {
        // Settling after the click lets the step's server call and page change finish before the
        // caller asserts.
        wizard.findViewById(R.id.next_button).performClick();
        run.settle();
    }

    private String dialog() {
        // Joins every text of the most recent dialog with "|" so one contains check covers them
        // all; a dialog left over from an earlier step would still be the one read.
        return String.join("|", AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void aNewNumberSignsUpWithItsCodeAndProfile() throws Exception {
        ProfileStepActivity wizard = signUp();

        answer(wizard, PHONE);
        assertEquals(1, page(wizard));
        // The code is read from the server's record of what it sent to PHONE.
        answer(wizard, run.server.state.smsCodes.get(PHONE));
        assertEquals(2, page(wizard));
        answer(wizard, "سارا");
        // The gender page has no text field, so the option is tapped by its label and Next is
        // pressed directly.
        run.tap(pageView(wizard), "خانم");
        next(wizard);
        answer(wizard, "24");
        // The city is typed as two space-separated words; the record checked below holds them
        // joined by a tab.
        answer(wizard, "تهران شهریار");
        // The last step ends in a confirmation dialog, and tapping its button completes
        // registration.
        run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ثبت");

        assertEquals(MainActivity.class.getName(), run.startedScreens().get(0));
        Map<String, Object> user = run.server.state.userByMobile(PHONE);
        assertEquals("سارا", user.get("name"));
        assertEquals("female", user.get("gender"));
        assertEquals(24, user.get("age"));
        assertEquals("تهران\tشهریار", user.get("city"));
        assertTrue(AppPrefs.getBooleanPref("RegisterCompleted"));
        // The client's own profile call returns this number, so the app kept a working session for
        // the new user.
        assertEquals(PHONE, ApiClient.getApiCalls(app).profile().execute().body().getUser().getMobile());
    }

    @Test
    public void theCodeStepRefusesAWrongCodeSendsAnotherAndReadsItFromTheSms() throws Exception {
        // Sets a wait before a resend is allowed; the 1100 ms sleep further down is meant to
        // outlast it.
        run.server.state.codeWait = 1;
        ProfileStepActivity wizard = signUp();
        answer(wizard, PHONE);
        String first = run.server.state.smsCodes.get(PHONE);

        // Always differs from the real code: 54321 when the real code is 12345, otherwise 12345.
        answer(wizard, first.equals("12345") ? "54321" : "12345");
        // Passing the dialog text as the message shows it if the assertion fails.
        assertTrue(dialog(), dialog().contains("کد فعال‌سازی صحیح نیست!"));
        assertEquals(1, page(wizard));

        // Once the wait is over, another code is sent.
        Thread.sleep(1100);
        pageView(wizard).findViewById(R.id.btnReSend).performClick();
        run.settle();
        String second = run.server.state.smsCodes.get(PHONE);
        assertNotEquals(first, second);

        // The SMS arrives through Play services: the code page fills itself and goes on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // The message embeds the second code, which the code page has to pick out of the text.
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> کد ورود شما: " + second);
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        run.settle();
        assertEquals(2, page(wizard));
    }

    @Test
    public void theProfileStepsRefuseABadNameAnUnlistedNameAndAMinor() throws Exception {
        // Turns on the server's name check.
        run.server.state.settings.put("profile_name_control", "1");
        run.server.state.allowedNames.put(1700000000L, List.of("سارا"));
        ProfileStepActivity wizard = signUp();
        answer(wizard, PHONE);
        answer(wizard, run.server.state.smsCodes.get(PHONE));

        // The first two names are both refused with the same message, and the wizard stays on the
        // name page.
        answer(wizard, "جاکش");
        assertTrue(dialog().contains("این اسم قابل قبول نیست"));
        answer(wizard, "زهره");
        assertTrue(dialog().contains("این اسم قابل قبول نیست"));
        assertEquals(2, page(wizard));
        answer(wizard, "سارا");
        run.tap(pageView(wizard), "خانم");
        next(wizard);
        // An age under 18 is refused and the wizard stays on the age page; 18 is accepted and
        // moves it to page 5.
        answer(wizard, "16");
        assertTrue(dialog().contains("ثبت‌نام برای افراد ۱۸ سال به بالا مجازه"));
        assertEquals(4, page(wizard));
        answer(wizard, "18");
        assertEquals(5, page(wizard));
    }

    @Test
    public void anExistingProfileSavesItsNameAtOnce() throws Exception {
        // The profile lost its name (refused), the rest stands.
        Map<String, Object> user = run.server.state.addUser(PHONE, "", "female", 30);
        user.put("city", "اصفهان\tکاشان");
        user.put("country", "ایران");
        AppPrefs.putStringPref(app, "mobile", PHONE);
        ProfileStepActivity wizard = signUp();

        // With this number stored and already registered, the phone answer skips the code page and
        // lands on the name.
        answer(wizard, PHONE);
        assertEquals(2, page(wizard));
        // A single name answer saves the name and opens home; the other fields of the record stay
        // as they were.
        answer(wizard, "مریم");

        assertEquals(MainActivity.class.getName(), run.startedScreens().get(0));
        assertEquals("مریم", user.get("name"));
        assertEquals("female", user.get("gender"));
        assertEquals(30, user.get("age"));
        assertEquals("اصفهان\tکاشان", user.get("city"));
    }

    @Test
    public void aBlockedNumberIsAskedToPayTheFine() throws Exception {
        // The blocked record is created up front so that the phone step is what hits the block.
        run.server.state.block(run.server.state.addUser(PHONE, "سارا", "female", 24), "unblock_3", "spam", 3);
        ProfileStepActivity wizard = signUp();

        answer(wizard, PHONE);

        assertTrue(dialog(), dialog().contains("پرداخت جریمه"));
        // The wizard stays on the phone page behind the fine dialog.
        assertEquals(0, page(wizard));
    }
}
