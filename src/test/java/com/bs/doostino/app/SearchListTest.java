/*
 * Opens each search screen from the home menu against users seeded into server state, and reads
 * the names from the list adapter's items. user gives each seeded user a phone number built from
 * the current user count. The lists show the latest-added users first, so the order of seeding
 * decides the expected order. The filter and region dialogs are driven through their radio buttons
 * and apply buttons. Nearby replaces the fused location client only while the screen opens, and
 * random match either shows a message that nobody is there or starts a chat.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bs.doostino.app.activity.chat.ChatActivity;
import com.bs.doostino.app.activity.main.MainActivity;
import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.model.Users;

import app.profile.ProfileBottomSheet;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finding people from the home menu: the user lists, paging, the filter and region dialogs, nearby,
 * a list's rows and random match.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchListTest extends AppTest {
    private Map<String, Object> me;

    @Before
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        me = run.registeredUser("09120000001");
        ((List<String>) me.get("subscribes")).add("unlimit_chat");
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
    }

    private Map<String, Object> user(String name, String gender, int age, String city) {
        // The phone number is "0935" plus one million plus the user count, so with 3 users it is
        // "09351000003". It stays unique while users are only added.
        Map<String, Object> user = run.server.state.addUser("0935" + (1000000 + run.server.state.users.size()), name, gender, age);
        user.put("city", city);
        return user;
    }

    /** Picks the menu entry and follows the screen it opens. */
    private SearchListActivity open(MainActivity home, int entry) throws Exception {
        home.imgAction();
        home.getMenuDialog().findViewById(entry).performClick();
        run.settle();
        return (SearchListActivity) run.follow(run.startedIntents().get(0));
    }

    private static List<String> names(SearchListActivity list) {
        List<String> names = new ArrayList<>();
        // Adapter items can hold entries other than users, and only users are named.
        for (Object item : list.adapter.items) if (item instanceof Users.User) names.add(((Users.User) item).getName());
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachListOfTheMenuShowsItsUsers() throws Exception {
        ((Map<String, Object>) user("Ali", "male", 30, "تهران\tتهران").get("online")).put("status", true);
        user("Reza", "male", 40, "تهران\tری");
        ((List<String>) user("Mina", "female", 22, "فارس\tشیراز").get("subscribes")).add("remove_ads");
        MainActivity home = run.openHome();
        run.startedScreens();

        Map<Integer, List<String>> lists = new LinkedHashMap<>();
        lists.put(R.id.menu_allnew, List.of("Mina", "Reza", "Ali"));
        lists.put(R.id.menu_alluser, List.of("Mina", "Reza", "Ali"));
        lists.put(R.id.menu_online, List.of("Ali"));
        lists.put(R.id.menu_today, List.of("Mina", "Reza", "Ali"));
        lists.put(R.id.menu_city, List.of("Ali"));
        // The city field has two tab-separated parts. Ali matches me on both, so he is in the city
        // and province lists; Reza shares one part, so he is only in the province list.
        lists.put(R.id.menu_province, List.of("Reza", "Ali"));
        lists.put(R.id.menu_vip, List.of("Mina"));
        for (Map.Entry<Integer, List<String>> list : lists.entrySet()) {
            SearchListActivity screen = open(home, list.getKey());
            assertEquals(list.getValue(), names(screen));
            // A loaded list shows no "try again" panel over its rows.
            assertEquals(View.GONE, screen.container.getVisibility());
        }
    }

    @Test
    public void aListPagesAsItScrollsUntilTheLastPage() throws Exception {
        for (int i = 1; i <= 25; i++) user("User" + i, "male", 30, "تهران\tتهران");
        SearchListActivity list = open(run.openHome(), R.id.menu_allnew);
        // The first page holds 20 users, the latest added first, so User25 heads it.
        assertEquals(20, names(list).size());
        assertEquals("User25", names(list).get(0));

        // At most 5 scrolls; the loop stops as soon as the screen reports no more results.
        for (int scroll = 0; scroll < 5 && list.hasMoreResults; scroll++) {
            list.recyclerView.scrollBy(0, 100000);
            run.settle();
        }
        assertEquals(25, names(list).size());
        // An empty page ends the list: scrolling on asks for no more.
        assertFalse(list.hasMoreResults);
        int lastPage = list.page;
        list.recyclerView.scrollBy(0, 100000);
        run.settle();
        // page is unchanged, showing that no further request was made.
        assertEquals(lastPage, list.page);

        // Refreshing starts over and shows who joined since.
        user("Newcomer", "female", 20, "تهران\tتهران");
        list.reload();
        run.settle();
        assertTrue(names(list).contains("Newcomer"));
    }

    @Test
    public void theFilterDialogSearchesByGenderAndPlace() throws Exception {
        user("Ali", "male", 30, "تهران\tتهران");
        user("Mina", "female", 22, "فارس\tشیراز");
        user("Reza", "male", 40, "فارس\tشیراز");
        MainActivity home = run.openHome();
        run.startedScreens();

        // Each pair names radio button ids, resolved by name through getIdentifier.
        String[][] searches = {{"radio_male", "radio_country_all"}, {"radio_female", "radio_country_my"}};
        List<List<String>> found = new ArrayList<>();
        for (String[] search : searches) {
            home.imgAction();
            home.getMenuDialog().findViewById(R.id.menu_search).performClick();
            run.settle();
            View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            for (String choice : search) {
                ((RadioButton) dialog.findViewById(home.getResources().getIdentifier(choice, "id", home.getPackageName()))).setChecked(true);
            }
            dialog.findViewById(R.id.btnApply).performClick();
            run.settle();
            Intent custom = run.startedIntents().get(0);
            assertEquals("custom", custom.getStringExtra("SearchType"));
            SearchListActivity list = (SearchListActivity) run.follow(custom);
            found.add(names(list));
            // The empty view shows only when a search found nobody.
            assertEquals(names(list).isEmpty() ? View.VISIBLE : View.GONE, list.empty.getVisibility());
        }
        // Men in my province; women in my city (nobody).
        assertEquals(List.of(List.of("Ali"), List.of()), found);
    }

    @Test
    public void aRowOpensTheProfileAndAnAdminReportsRenamesOrClearsTheUser() throws Exception {
        me.put("isAdmin", true);
        Map<String, Object> ali = user("Ali", "male", 30, "تهران\tتهران");
        ali.put("avatar", "/avatars/ali.jpg");
        SearchListActivity list = open(run.openHome(), R.id.menu_allnew);
        View row = list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppRun.texts(row).contains("Ali"));

        row.performClick();
        run.settle();
        ProfileBottomSheet profile = (ProfileBottomSheet) ShadowDialog.getLatestDialog();
        assertTrue(profile.isShowing());
        assertEquals(ali.get("id"), profile.profile.getId());
        profile.dismiss();

        // Each long press on the avatar opens the admin dialog, and the action is tapped by its
        // text: remove photo, report, then remove name.
        for (String action : new String[]{"حذف عکس", "گزارش پروفایل", "حذف اسم"}) {
            row.findViewById(R.id.imgAvatar).performLongClick();
            run.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
        }
        assertFalse(ali.containsKey("avatar"));
        assertEquals(ali.get("id"), run.server.state.reports.get(0).get("reportedUserId"));
        // Removing the name sets it to "کاربر" on the server.
        assertEquals("کاربر", ali.get("name"));
    }

    @Test
    public void theRegionDialogListsTheUsersOfTheChosenCity() throws Exception {
        user("Mina", "female", 22, "فارس\tشیراز");
        user("Ali", "male", 30, "تهران\tتهران");
        MainActivity home = run.openHome();
        run.startedScreens();

        home.imgAction();
        home.getMenuDialog().findViewById(R.id.menu_vip_chat_group).performClick();
        run.settle();
        Dialog regions = ShadowDialog.getLatestDialog();
        // Choosing radio_number and then typing the city filters the list; the first row's label
        // picks it.
        regions.findViewById(R.id.radio_number).performClick();
        ((EditText) regions.findViewById(R.id.edtSearch)).setText("شیراز");
        run.settle();
        RecyclerView cities = regions.findViewById(R.id.recycler_view);
        cities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lbl).performClick();
        regions.findViewById(R.id.btnAction).performClick();
        run.settle();

        Intent region = run.startedIntents().get(0);
        assertEquals("region", region.getStringExtra("SearchType"));
        assertEquals(List.of("Mina"), names((SearchListActivity) run.follow(region)));
    }

    /** The device's location service (the host's part), on and allowed, knows where the phone is. */
    static Location here(Context context) {
        // Grants both location permissions and turns the gps provider on, so the app can ask for a
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled("gps", true);
        Location here = new Location("gps");
        here.setLatitude(35.69);
        here.setLongitude(51.39);
        return here;
    }

    @Test
    public void nearbySendsTheDevicesLocationAndListsTheNearestFirst() throws Exception {
        user("Far", "male", 30, "فارس\tشیراز").put("location", Map.of("x", 29.59, "y", 52.58));
        user("Near", "male", 31, "تهران\tتهران").put("location", Map.of("x", 35.70, "y", 51.42));
        user("Nowhere", "male", 32, "تهران\tتهران");
        MainActivity home = run.openHome();
        run.startedScreens();
        Location here = here(home);
        FusedLocationProviderClient device = Mockito.mock(FusedLocationProviderClient.class);
        // getLastLocation gives an already-completed task holding 35.69, 51.39.
        Mockito.when(device.getLastLocation()).thenReturn(Tasks.forResult(here));

        SearchListActivity list;
        // The static mock ends with this block, so the screen must read the location while it
        // opens.
        try (MockedStatic<LocationServices> services = Mockito.mockStatic(LocationServices.class)) {
            services.when(() -> LocationServices.getFusedLocationProviderClient(Mockito.any(Activity.class))).thenReturn(device);
            list = open(home, R.id.menu_near);
        }
        // The device's location was sent to the server as x for latitude and y for longitude.
        assertEquals(Map.of("x", 35.69, "y", 51.39), me.get("location"));
        // Near is closer to 35.69, 51.39 than Far, and Nowhere has no location, so it is not
        // listed.
        assertEquals(List.of("Near", "Far"), names(list));
    }

    @Test
    public void aRandomMatchOpensAChatOrSaysNobodyIsThere() throws Exception {
        me.put("avatar", "/avatars/sara.jpg");
        MainActivity home = run.openHome();
        run.startedScreens();

        home.imgAction();
        home.getMenuDialog().findViewById(R.id.menu_search_random).performClick();
        run.settle();
        Dialog nobody = ShadowDialog.getLatestDialog();
        // With no other user, random match shows the dialog with R.string.msg2.
        assertTrue(AppRun.texts(nobody.getWindow().getDecorView()).contains(home.getString(R.string.msg2)));

        Map<String, Object> ali = user("Ali", "male", 30, "تهران\tتهران");
        home.imgAction();
        home.getMenuDialog().findViewById(R.id.menu_search_random).performClick();
        run.settle();
        Intent chat = run.startedIntents().get(0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Once Ali exists, random match starts the chat with his profile as the "Profile" extra.
        assertEquals(ali.get("id"), ((Users.User) chat.getSerializableExtra("Profile")).getId());
    }
}
