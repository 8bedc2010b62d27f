/*
 * Checks the admin bar's chart screen by drawing each chart into a recording canvas and turning
 * the recorded texts and point heights back into counts. Those counts are compared with the users
 * and served-request log put into the server's state. The first test covers the membership and
 * activity charts, then the service-state tab and a second endpoint chosen from its dropdown. The
 * second opens the admin settings, sets the flavour through the market row's dialog, and reads the
 * result from the server's settings map.
 */
package com.bs.doostino.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.bs.doostino.app.activity.admin.chart.ChartActivity;
import com.bs.doostino.app.activity.admin.settings.AdminSettingActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The admin bar's statistics: the users active and joined by market over the last days, and the
 * requests one endpoint of the server answered over time; and the app's flavour, set from the
 * settings' market row.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminStatsTest extends AppTest {
    @Before
    public void start() {
        // The admin flag is set before any screen opens, so the home shows the admin bar that
        // adminBar clicks.
        run.registeredUser("09120000001").put("isAdmin", true);
        AppPrefs.putBooleanPref(RuntimeEnvironment.getApplication(), "tapraget_once_opened", true);
    }

    /** What a chart draws: its texts, and the height of each point (0 to top) by data set. */
    private static final class Drawn extends Canvas {
        /**
         * Every label drawn, in draw order: x-axis labels first, then the legend and description.
         */
        final List<String> texts = new ArrayList<>();
        /**
         * The canvas y of every circle drawn, so each data point's height is in draw order across
         * the data sets.
         */
        final List<Float> ys = new ArrayList<>();

        Drawn(LineChart chart) {
            // A fixed 1600 by 600 surface; the chart is laid out to the same size so all points
            // fall inside it.
            super(Bitmap.createBitmap(1600, 600, Bitmap.Config.ARGB_8888));
            chart.layout(0, 0, 1600, 600);
            chart.draw(this);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            ys.add(cy);
        }

        /** The points' values, the highest being max and the lowest 0. */
        List<Integer> values(int max) {
            float bottom = ys.stream().max(Float::compare).get(), top = ys.stream().min(Float::compare).get();
            List<Integer> values = new ArrayList<>();
            // Canvas y grows downward, so the lowest point has the largest y and maps to 0. For
            // example, with bottom 500, top 100, a y of 300 and max 2 gives round(2*200/400) = 1.
            // This needs at least two different heights, or the division is by zero.
            for (float y : ys) values.add(Math.round(max * (bottom - y) / (bottom - top)));
            return values;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theStatisticsPlotTheDaysTheServerReturnsAndTheServiceStateItsCount() throws Exception {
        // UTC, matching the Z suffix of the stored dates, so the day labels line up with the
        // server's days.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        run.server.state.addUser("09350000002", "Ali", "male", 30).put("market", "myket");
        run.server.state.addUser("09350000003", "Sara", "female", 22).put("market", "myket");
        Map<String, Object> reza = run.server.state.addUser("09350000004", "Reza", "male", 25);
        reza.put("market", "cafe");
        // Reza joined three days ago, and his last seen is set to the same time, so he counts as
        // active on that day too.
        reza.put("regDate", today.minusDays(3) + "T10:00:00.000000Z");
        ((Map<String, Object>) reza.get("online")).put("lastSeen", reza.get("regDate"));
        // Three answers of chat/list two hours ago.
        for (int i = 0; i < 3; i++) run.server.state.served.add(Map.entry("chat/list", System.currentTimeMillis() - 7_260_000L));

        ChartActivity chart = (ChartActivity) run.adminBar(R.id.imgAdminStats);
        assertEquals(View.VISIBLE, chart.binding.membershipChart.getVisibility());
        assertEquals(View.GONE, chart.binding.serviceStateChart.getVisibility());
        List<String> days = new ArrayList<>();
        // Seven day labels, oldest first, the same order the chart draws its x axis.
        for (int i = 6; i >= 0; i--) days.add(today.minusDays(i).toString());
        // Oldest day first: cafe, myket and google, then the users active each day.
        Drawn membership = new Drawn(chart.binding.membershipChart);
        List<String> texts = new ArrayList<>(days);
        texts.addAll(List.of("cafe", "myket", "google", "نمودار عضویت"));
        assertEquals(texts, membership.texts);
        // 21 points are 3 data sets of 7 days each: cafe has Reza's 1 at day index 3 (three days
        // back), and myket has 2 at index 13, the last day of the second set.
        assertEquals(List.of(0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0), membership.values(2));
        Drawn activity = new Drawn(chart.binding.activityChart);
        assertEquals(days, activity.texts.subList(0, 7));
        // One active user three days back and three on the last day, scaled so the highest is 3.
        assertEquals(List.of(0, 0, 0, 1, 0, 0, 3), activity.values(3));

        // The service state tab: chat/list by the hour over the last day, the latest hour last.
        chart.binding.tabLayout.getTabAt(0).view.performClick();
        run.settle();
        assertEquals(View.VISIBLE, chart.binding.serviceStateChart.getVisibility());
        assertEquals(View.GONE, chart.binding.membershipChart.getVisibility());
        // Rebuilds the expected hourly counts from the served log, the newest hour at index 23 and
        // anything 24 hours or older dropped.
        int[] counted = new int[24];
        for (Map.Entry<String, Long> served : run.server.state.served) {
            long ago = (System.currentTimeMillis() - served.getValue()) / 3_600_000L;
            if (served.getKey().equals("chat/list") && ago < 24) counted[23 - (int) ago]++;
        }
        List<Integer> expected = new ArrayList<>();
        for (int count : counted) expected.add(count);
        assertEquals(3, (int) expected.get(21));
        // The busiest hour is the scale, so the drawn heights convert back to raw counts.
        assertEquals(expected, new Drawn(chart.binding.serviceStateChart).values(java.util.Collections.max(expected)));

        // Another endpoint from its dropdown: profile/like, answered twice five hours ago.
        for (int i = 0; i < 2; i++) run.server.state.served.add(Map.entry("profile/like", System.currentTimeMillis() - 18_060_000L));
        chart.binding.endpointSpinner.expand();
        android.widget.ListView endpoints = chart.binding.endpointSpinner.getListView();
        // Item 1 of the dropdown is the second endpoint; picking it redraws the chart for that
        // endpoint alone.
        endpoints.performItemClick(endpoints.getChildAt(1), 1, 1);
        run.settle();
        assertEquals("/profile/like", chart.binding.endpointSpinner.getItems().get(chart.binding.endpointSpinner.getSelectedIndex()));
        List<Integer> likes = new ArrayList<>(java.util.Collections.nCopies(24, 0));
        likes.set(18, 2);
        // Only profile/like is counted now, so the three chat/list answers do not show.
        assertEquals(likes, new Drawn(chart.binding.serviceStateChart).values(2));
    }

    @Test
    public void anAdminSetsTheAppsFlavourFromTheMarketSetting() throws Exception {
        run.server.state.settings.put("market", "ichat-cafe");
        AdminSettingActivity settings = (AdminSettingActivity) run.adminBar(R.id.imgAdminSetting);
        // find returns the view that shows the text, so the loop climbs to the recycler view's
        // direct child, which is the row that takes the click.
        View row = AppRun.find(settings.binding.recyclerView, "market");
        while (row.getParent() != settings.binding.recyclerView) row = (View) row.getParent();
        row.performClick();
        run.settle();
        Dialog flavours = ShadowDialog.getLatestDialog();
        MaterialSpinner spinner = flavours.findViewById(2131362859);
        // The dialog offers four flavours, and the one stored in the settings is among them.
        assertEquals(List.of("ichat-cafe", "ichat-myket", "jana-cafe", "jana-myket"), spinner.getItems());
        // Index 3 is jana-myket; saving it writes that value to the server's market setting.
        spinner.setSelectedIndex(3);
        flavours.findViewById(2131362018).performClick();
        run.settle();
        assertEquals("jana-myket", run.server.state.settings.get("market"));
        // After the save the flavour dialog is closed, and a separate confirmation dialog is the
        // latest one shown.
        assertFalse(flavours.isShowing());
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("انجام شد."));
    }
}
