package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.profile.AvatarEffectSheet;
import com.bs.doostino.app.activity.profile.ProfileActivity;
import com.bs.doostino.app.widgets.ProfileImage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the own profile sells: the coin shop's packages, bought with the user's credit, and the
 * avatar effects, previewed, applied and bought through the market.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditShopTest extends AppTest {
    private Map<String, Object> user;
    private AvatarEffectSheet sheet;

    /** The profile screen, as the drawer header's picture opens it. */
    private ProfileActivity openProfile(MainActivity home) throws Exception {
        run.startedScreens();
        home.getBinding().navView.getHeaderView(0).findViewById(R.id.header_image).performClick();
        run.settle();
        return (ProfileActivity) run.follow(run.startedIntents().get(0));
    }

    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the row of a list that shows this text. */
    private void tapRow(View root, String text) {
        View row = AppRun.find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        run.settle();
    }

    private void creditPackage(String id, String title, int coinPrice, int sortOrder) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", id);
        pack.put("title", title);
        pack.put("coinPrice", coinPrice);
        pack.put("durationMinutes", 60);
        pack.put("sortOrder", sortOrder);
        pack.put("effectKey", "pin_golden_list");
        run.server.state.creditShopPackages.add(pack);
    }

    private void effect(String id, String avatarName, String regDate) {
        Map<String, Object> pack = new LinkedHashMap<>();
        pack.put("_id", id);
        pack.put("type", "avatar");
        pack.put("title", avatarName);
        pack.put("avatarName", avatarName);
        pack.put("skuId", "sku_" + avatarName);
        pack.put("price", 30000);
        pack.put("regDate", regDate);
        run.server.state.packages.add(pack);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVisitPackageIsBoughtWithCoinsAndRefusedPastTheCredit() throws Exception {
        creditPackage("c2", "یک روز", 300, 2);
        creditPackage("c1", "یک ساعت", 60, 1);
        user = run.registeredUser("09120000001");
        user.put("credit", 100);
        ((List<String>) user.get("subscribes")).add("golden");
        ProfileActivity profile = openProfile(run.openHome());

        // The shop lists its packages with their coin prices; the one picked is confirmed and bought.
        profile.findViewById(R.id.btnMoreVisit).performClick();
        run.settle();
        assertTrue(AppRun.texts(latestDialog()).containsAll(List.of("یک ساعت = 60 سکه", "یک روز = 300 سکه")));
        tapRow(latestDialog(), "یک ساعت = 60 سکه");
        run.tap(latestDialog(), "فعال کن");
        assertEquals(40, user.get("credit"));
        assertEquals("c1", ((Map<String, Object>) user.get("creditShopSlot")).get("packageId"));
        assertTrue(AppRun.texts(latestDialog()).contains("تبریککککک😍"));

        // With too little credit left, the purchase is refused and nothing is taken.
        profile.findViewById(R.id.btnMoreVisit).performClick();
        run.settle();
        tapRow(latestDialog(), "یک ساعت = 60 سکه");
        run.tap(latestDialog(), "فعال کن");
        assertEquals(40, user.get("credit"));
        assertTrue(AppRun.texts(latestDialog()).contains("موجودی سکه شما کافی نیست!"));
    }

    /** The effect sheet, opened by the profile's wizard button. */
    private AvatarEffectSheet openEffects(ProfileActivity profile) {
        profile.findViewById(R.id.btnHelp).performClick();
        run.settle();
        sheet = (AvatarEffectSheet) ShadowDialog.getLatestDialog();
        return sheet;
    }

    /** The sheet hears the app's events until it closes (EventBus outlives the test's screens). */
    @After
    public void closeSheet() {
        if (sheet != null) sheet.dismiss();
    }

    @SuppressWarnings("unchecked")
    private String config(String key) {
        for (Map<String, Object> entry : (List<Map<String, Object>>) user.getOrDefault("config", List.of())) {
            if (key.equals(entry.get("key"))) return (String) entry.get("value");
        }
        return null;
    }

    @Test
    public void anOwnedEffectIsPreviewedAndAppliedOnTheProfilePictureAtOnce() throws Exception {
        effect("e1", "effect_12", "2026-01-02");
        effect("e2", "effect_5", "2026-01-01");
        user = run.registeredUser("09120000001");
        user.put("buyedAvatar", List.of("effect_12"));
        ProfileActivity profile = openProfile(run.openHome());
        ProfileImage picture = profile.viewBinding.imgSmallAvatar;
        assertEquals(View.GONE, picture.widgetAvatarEffect.getVisibility());

        // The effects are listed oldest first; the owned one is previewed and offered to apply.
        openEffects(profile);
        RecyclerView list = (RecyclerView) sheet.binding.recycler;
        assertEquals(2, list.getAdapter().getItemCount());
        ProfileImage preview = (ProfileImage) sheet.binding.avatarImage;
        Drawable before = preview.widgetAvatarEffect.getDrawable();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        run.settle();
        assertNotSame(before, preview.widgetAvatarEffect.getDrawable());
        Button button = (Button) sheet.binding.buyButton;
        assertEquals("فعال شود", button.getText().toString());

        // Applied: the server keeps it, and the profile's picture shows it at once.
        button.performClick();
        run.settle();
        assertEquals("effect_12", config("selected_avatar_effect"));
        assertTrue(AppRun.texts(latestDialog()).contains("افکت انتخابی برای شما فعال شد."));
        assertEquals(View.VISIBLE, picture.widgetAvatarEffect.getVisibility());
        assertTrue(picture.widgetAvatarEffect.getDrawable() != null);

        // Cleared, it comes off the picture too.
        ((Button) sheet.binding.clearButton).performClick();
        run.settle();
        assertEquals("none", config("selected_avatar_effect"));
        assertEquals(View.GONE, picture.widgetAvatarEffect.getVisibility());
    }

    @Test
    public void anEffectTheMarketLeavesUnpaidIsNotGranted() throws Exception {
        effect("e1", "effect_12", "2026-01-01");
        user = run.registeredUser("09120000001");
        ProfileActivity profile = openProfile(run.openHome());

        openEffects(profile);
        RecyclerView list = (RecyclerView) sheet.binding.recycler;
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        run.settle();
        Button button = (Button) sheet.binding.buyButton;
        assertEquals("خرید", button.getText().toString());

        // The purchase goes to the market for this effect; unpaid, nothing is granted or applied.
        button.performClick();
        run.settle();
        assertEquals("sku_effect_12", AppPrefs.cachedPackage.getSkuId());
        assertNull(user.get("buyedAvatar"));
        assertNull(user.get("config"));
        assertEquals("خرید", button.getText().toString());
        assertEquals(View.GONE, profile.viewBinding.imgSmallAvatar.widgetAvatarEffect.getVisibility());
    }
}
