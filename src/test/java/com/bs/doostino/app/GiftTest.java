/*
 * Robolectric tests of the gift screen and the offers that home shows at start-up. They are driven
 * through `run`, which registers a user and holds a fake server state whose maps each test both
 * seeds and inspects afterwards. Each test puts gifts or packages into that state and opens home.
 * It then clicks views and calls settle before reading the latest dialog or the user map. The
 * setup marks the walkthrough as finished and clears the static cached package, so no test starts
 * with what an earlier test left behind.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.GiftActivity;
import com.bs.doostino.app.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gifts and offers on the home screen: the invite code, the coins given for registering, the golden
 * offer kept from a golden-badge holder, and the remove-ads offer, whose purchase ends at the
 * market (HomeTopBarTest shows the golden and remove-ads offers and the VIP prompt;
 * ProfileSheetTest a subscription bought for another user).
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest extends AppTest {
    /**
     * The registered user's map in the fake server state; the app's calls change it, so tests read
     * credit, inviteCode and subscribes from it.
     */
    private Map<String, Object> me;

    @Before
    public void start() {
        me = run.registeredUser("09120000001");
        // This is the flag the walkthrough sets after its last step, so home starts as if the
        // walkthrough had already been passed.
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
        // cachedPackage is static and outlives a test, so it is cleared here; the remove-ads check
        // then passes only if the buy click sets it.
        AppPrefs.cachedPackage = null;
    }

    /**
     * Appends one subscription package to the server's list; subscribeType chooses the offer it
     * feeds, and sku is what the remove-ads test later expects on AppPrefs.cachedPackage.
     */
    private void pack(String id, String subscribeType, int price, String sku) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", id);
        pack.put("type", "subscription");
        pack.put("subscribeType", subscribeType);
        pack.put("title", "اشتراک");
        pack.put("description", "یک ماه");
        pack.put("count", 1);
        pack.put("price", price);
        pack.put("skuId", sku);
        run.server.state.packages.add(pack);
    }

    /**
     * Only the most recently shown dialog is read, so each check must come right after the action
     * that shows it.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void anInviteCodeFromTheDrawerIsTakenOnceAndOnlyFromAnotherUser() throws Exception {
        // The friend owns the valid code, and the 30 invite coins are expected on the friend's
        // credit, not on the user who enters the code.
        Map<String, Object> friend = run.server.state.addUser("09120000002", "Ali", "male", 25);
        run.server.state.gifts.put("invite", 30);
        MainActivity home = run.openHome();
        // Drains the screens started while home opened, so startedIntents().get(0) is the one the
        // drawer item starts.
        run.startedScreens();
        home.getBinding().navView.getMenu().performIdentifierAction(R.id.drawer_gift, 0);
        GiftActivity gift = (GiftActivity) run.follow(run.startedIntents().get(0));
        EditText code = gift.findViewById(R.id.edit_invite_code);

        // An id no user has and the user's own id are both refused: each shows the invalid-code
        // message and leaves inviteCode unset.
        for (String wrong : new String[]{"no-such-user", (String) me.get("id")}) {
            code.setText(wrong);
            gift.findViewById(R.id.btn_gift_code).performClick();
            run.settle();
            assertTrue(AppRun.texts(dialogView()).contains("کد دعوت معتبر نیست"));
            assertNull(me.get("inviteCode"));
        }
        code.setText((String) friend.get("id"));
        gift.findViewById(R.id.btn_gift_code).performClick();
        run.settle();
        assertTrue(AppRun.texts(dialogView()).contains(gift.getString(R.string.gift_code_applied)));
        assertEquals(friend.get("id"), me.get("inviteCode"));
        assertEquals(30, friend.get("credit"));

        // A later valid code from a third user changes nothing: inviteCode and the friend's 30
        // credit stay as they were, so the code is taken once.
        code.setText((String) run.server.state.addUser("09120000003", "Reza", "male", 30).get("id"));
        gift.findViewById(R.id.btn_gift_code).performClick();
        run.settle();
        assertEquals(friend.get("id"), me.get("inviteCode"));
        assertEquals(30, friend.get("credit"));
    }

    @Test
    public void theCoinsForRegisteringAreGivenOnce() throws Exception {
        // With no packages there is no offer to show, so the latest dialog at the first check is
        // the registration message.
        run.server.state.packages.clear();
        run.server.state.gifts.put("register", 20);
        run.openHome();
        assertTrue(AppRun.texts(dialogView()).contains("20 سکه بابت عضویت به شما هدیه داده شد."));
        assertEquals(20, me.get("credit"));

        // Forgets the dialogs shown so far, so the loop sees only those from the second opening.
        ShadowDialog.reset();
        run.openHome();
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(AppRun.texts(shown.getWindow().getDecorView()).contains("سکه عضویت"));
        }
        // Credit still at 20 after the second opening shows the register gift was not paid again.
        assertEquals(20, me.get("credit"));
    }

    @Test
    public void theRemoveAdsOfferEndsAtTheMarketWhichAnswersUnpaid() throws Exception {
        run.server.state.packages.clear();
        // One remove-ads package, whose sku the buy click must leave on the cached package.
        pack("r1", "remove_ads", 40000, "remove_ads_month");
        MainActivity home = run.openHome();
        // The offer shows itself to a user who still sees ads; the drawer offers it again.
        home.getBinding().navView.getMenu().performIdentifierAction(R.id.menu_shop_ad_remove, 0);
        run.settle();
        View offer = dialogView();
        RecyclerView list = offer.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        offer.findViewById(R.id.btnBuy).performClick();
        run.settle();
        // The purchase ends at the market: the package is cached with its sku, the user gains no
        // subscription and no app screen starts.
        assertEquals("remove_ads_month", AppPrefs.cachedPackage.getSkuId());
        assertEquals(List.of(), me.get("subscribes"));
        assertEquals(List.of(), run.startedScreens());
    }

    @Test
    public void theGoldenOfferIsNotMadeToAVipWhoHoldsTheGoldenBadge() throws Exception {
        pack("g1", "golden", 90000, "golden_month");
        ((List<String>) me.get("subscribes")).addAll(List.of("unlimit_chat", "golden"));
        run.openHome();
        // The golden package's description must appear in none of the shown dialogs, which checks
        // every dialog and not only the latest.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(AppRun.texts(shown.getWindow().getDecorView()).contains("یک ماه"));
        }
    }
}
