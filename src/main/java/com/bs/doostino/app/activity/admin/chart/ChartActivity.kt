package com.bs.doostino.app.activity.admin.chart

import app.domaincheck.hide
import app.domaincheck.show
import formatter.ActivityAxisFormatter
import formatter.MembershipAxisFormatter
import databinding.ChartBinding
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminChartResponse
import com.bs.doostino.app.model.AdminServiceStateResponse
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import app.network2.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

/**
 * Activity responsible for displaying various charts related to admin statistics and service states.
 * Allows switching between the service state chart and the statistics charts via tabs, with the
 * loaded data chosen by dropdown spinners. Supports pull-to-refresh.
 */
class ChartActivity : BaseActivity() {

    lateinit var binding: ChartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its views; every view is required.
        val view = layoutInflater.inflate(2131558440, null, false)
        // Each lookup throws a NullPointerException naming the missing resource, so a layout
        // lacking any of these views fails at startup rather than on first use.
        val activityChart = ViewBindings.findChildViewById<View>(view, 2131362068) as LineChart?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362068))
        val serviceStateChart = ViewBindings.findChildViewById<View>(view, 2131362069) as LineChart?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362069))
        val membershipChart = ViewBindings.findChildViewById<View>(view, 2131362070) as LineChart?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362070))
        val swipeRefresh = ViewBindings.findChildViewById<View>(view, 2131362756) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362756))
        val filterSpinner = ViewBindings.findChildViewById<View>(view, 2131362857) as MaterialSpinner?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362857))
        val endpointSpinner = ViewBindings.findChildViewById<View>(view, 2131362858) as MaterialSpinner?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362858))
        val tabLayout = ViewBindings.findChildViewById<View>(view, 2131362902) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362902))
        // This view is only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById<View>(view, 2131362939) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362939))
        val toolbar = ViewBindings.findChildViewById<View>(view, 2131363014) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363014))
        // Built only after every lookup above has succeeded, so no binding field is null.
        binding = ChartBinding(
            view as ConstraintLayout, activityChart, serviceStateChart, membershipChart, swipeRefresh,
            filterSpinner, endpointSpinner, tabLayout, toolbar
        )
        setContentView(binding.root)

        // Setup Toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Setup Spinner items for the current tab
        populateSpinner()

        // Setup Pull-to-refresh
        binding.swipeRefresh.setOnRefreshListener { populateSpinner() }

        // Setup TabLayout
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The filter items must be replaced before the charts reload, because both load
                // methods read the filter spinner's selected item for the newly selected tab.
                populateSpinner() // Re-populate spinner items based on new tab
                updateChartVisibility() // Update which chart is visible
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Select the stats tab initially
        val initialTab = binding.tabLayout.getTabAt(1)
        if (initialTab != null) {
            initialTab.select() // Click the initial tab programmatically
        }

        // Setup the endpoint spinner used by the service state chart
        binding.endpointSpinner.setItems(
            listOf("/chat/list", "/chat/markAsRead", "/profile/like", "/chat/history", "/profile/get")
        )
        // The endpoint spinner needs items and a selection before loadServiceStateChart can index
        // into it.
        binding.endpointSpinner.setSelectedIndex(0)
        // Another endpoint reloads the service state chart.
        binding.endpointSpinner.setOnItemSelectedListener { _, _, _, _ ->
            loadServiceStateChart()
        }
        // Loads the stats directly, matching the stats tab selected above.
        loadStatsChart()
    }

    /**
     * Updates the visibility of the different chart views and triggers their data loading
     * based on the currently selected tab.
     */
    fun updateChartVisibility() {
        // Tab positions other than 0 and 1 change no visibility and load nothing.
        when (binding.tabLayout.getSelectedTabPosition()) {
            0 -> { // Service state tab
                binding.activityChart.hide()
                binding.membershipChart.hide()
                binding.serviceStateChart.show()
                binding.endpointSpinner.show()
                loadServiceStateChart() // Load specific service state data based on dropdowns
            }
            1 -> { // Stats tab
                binding.activityChart.show()
                binding.membershipChart.show()
                binding.serviceStateChart.hide()
                binding.endpointSpinner.hide()
                loadStatsChart() // Load general stats data
            }
        }
    }

    /**
     * Loads the statistics for the selected number of days and displays them in the
     * membership chart (cafe, myket, google) and the activity chart (active users).
     */
    fun loadStatsChart() {
        // Get selected number of days from the filter spinner.
        val days = binding.filterSpinner.getItems<String>()[binding.filterSpinner.getSelectedIndex()]

        val api = ApiClient.getApiCalls(this)
        // The selected filter item must be decimal integer text. toInt() throws
        // NumberFormatException otherwise, and !! throws on a null item.
        api.StatsDays(days!!.toInt()).enqueue(object : Callback<AdminChartResponse> {
            override fun onResponse(
                call: Call<AdminChartResponse>,
                response: Response<AdminChartResponse>,
            ) {
                // The refresh indicator is cleared only on a successful response. An error status
                // or onFailure leaves it showing and the charts unchanged.
                if (response.isSuccessful) {
                    binding.swipeRefresh.isRefreshing = false // Stop refresh spinner
                    // A null body throws here. The list is reversed, so the server's last element
                    // is plotted at x = 0.
                    val result = response.body()!!.result.reversed()

                    val cafeEntries = mutableListOf<Entry>()
                    val myketEntries = mutableListOf<Entry>()
                    val googleEntries = mutableListOf<Entry>()
                    val activeEntries = mutableListOf<Entry>()

                    // X values are list positions, not times. Seven results give x = 0..6, and all
                    // four series share those positions.
                    for ((i, entry) in result.withIndex()) {
                        cafeEntries.add(Entry(i.toFloat(), entry.value.cafe.toFloat()))
                        myketEntries.add(Entry(i.toFloat(), entry.value.myket.toFloat()))
                        googleEntries.add(Entry(i.toFloat(), entry.value.google.toFloat()))
                        activeEntries.add(Entry(i.toFloat(), entry.value.activeUser.toFloat()))
                    }

                    val chartLine1 = LineDataSet(cafeEntries, "cafe")
                    // 0xFFF00000 is a Long literal above Int.MAX_VALUE. toInt() keeps the low 32
                    // bits, giving a negative Int.
                    chartLine1.setColor(0xFFF00000.toInt())
                    chartLine1.setCircleColor(Color.GRAY)
                    chartLine1.setDrawValues(false)

                    val chartLine2 = LineDataSet(myketEntries, "myket")
                    chartLine2.setColor(Color.GRAY)
                    chartLine2.setCircleColor(Color.GRAY)
                    chartLine2.setDrawValues(false)

                    val chartLine3 = LineDataSet(googleEntries, "google")
                    chartLine3.setColor(Color.BLUE)
                    chartLine3.setCircleColor(Color.GRAY)
                    chartLine3.setDrawValues(false)

                    val activeLine = LineDataSet(activeEntries, "activity")

                    val typeface =
                        ResourcesCompat.getFont(this@ChartActivity, R.font.normal)

                    binding.membershipChart.description.text = "نمودار عضویت"
                    binding.membershipChart.description.typeface = typeface
                    binding.membershipChart.description.textSize = 12f
                    binding.membershipChart.xAxis.typeface = typeface
                    binding.membershipChart.setData(LineData(chartLine1, chartLine2, chartLine3))
                    // The formatter gets the same reversed list, so x index i maps back to
                    // result[i].
                    binding.membershipChart.xAxis.valueFormatter = MembershipAxisFormatter(result)
                    binding.membershipChart.notifyDataSetChanged() // Refresh chart

                    activeLine.setColor(Color.GRAY)
                    activeLine.setCircleColor(0xFFF00000.toInt())
                    activeLine.setDrawValues(false)

                    binding.activityChart.description.text = "نمودار فعالیت"
                    binding.activityChart.description.typeface = typeface
                    binding.activityChart.description.textSize = 12f
                    binding.activityChart.xAxis.typeface = typeface
                    binding.activityChart.setData(LineData(activeLine))
                    binding.activityChart.xAxis.valueFormatter = ActivityAxisFormatter(result)
                    binding.activityChart.notifyDataSetChanged() // Refresh chart
                }
            }

            override fun onFailure(call: Call<AdminChartResponse>, t: Throwable) {
            }
        })
    }

    /**
     * Loads and displays data for the service state chart.
     * Requires the endpoint and filter selections from the spinners.
     */
    fun loadServiceStateChart() {
        // Get selected endpoint from the endpoint spinner.
        val endpoint: String = binding.endpointSpinner.getItems<String>()[binding.endpointSpinner.getSelectedIndex()]
        // Get selected item from the filter spinner.
        val serviceName = binding.filterSpinner.getItems<String>()[binding.filterSpinner.getSelectedIndex()]

        val api = ApiClient.getApiCalls(this)
        // Both spinners must hold a valid selection. On the stats tab the endpoint spinner is
        // hidden but keeps its items.
        api.AdminServiceState(endpoint, serviceName)
            .enqueue(object : Callback<AdminServiceStateResponse> {
                override fun onResponse(
                    call: Call<AdminServiceStateResponse>,
                    response: Response<AdminServiceStateResponse>,
                ) {
                    if (response.isSuccessful) {
                        // The safe call followed by !! still throws when the body or its result is
                        // null.
                        val result = response.body()?.result!!.reversed()

                        val entries = mutableListOf<Entry>()

                        // As in the stats chart, x is the position in the reversed list.
                        for ((i, entry) in result.withIndex()) {
                            entries.add(Entry(i.toFloat(), entry.value.toFloat()))
                        }

                        val dataLine = LineDataSet(entries, "time")
                        dataLine.setColor(0xFFF00000.toInt())
                        dataLine.setCircleColor(Color.GRAY)
                        dataLine.setDrawValues(false)

                        val linesList = ArrayList<LineDataSet>()
                        linesList.add(dataLine)

                        val typeface =
                            ResourcesCompat.getFont(this@ChartActivity, R.font.normal)

                        binding.serviceStateChart.description.text = "وضعیت سرویس"
                        binding.serviceStateChart.description.typeface = typeface
                        binding.serviceStateChart.description.textSize = 12f
                        binding.serviceStateChart.xAxis.typeface = typeface
                        binding.serviceStateChart.setData(LineData(dataLine))
                        binding.serviceStateChart.notifyDataSetChanged() // Refresh chart
                    }
                }

                override fun onFailure(call: Call<AdminServiceStateResponse>, t: Throwable) {
                }
            })
    }

    /**
     * Updates the content of the filter spinner (`binding.filterSpinner`) based on the currently
     * selected tab. Different items are shown for different tabs.
     */
    fun populateSpinner() {
        // This method starts no request itself, so pull-to-refresh only resets the filter to its
        // first item and reattaches the listener.
        val items: List<String>

        // Tab positions other than 0 and 1 leave the filter empty.
        when (binding.tabLayout.getSelectedTabPosition()) {
            0 -> { // Service state tab
                val itemStrings =
                    resources.getStringArray(R.array.word_stats_graph_list)
                items = itemStrings.toMutableList()
            }

            1 -> { // Stats tab
                val itemStrings =
                    resources.getStringArray(R.array.message_type_filter_list)
                items = itemStrings.toMutableList()
            }

            else -> {
                // Default empty list if tab selection is unexpected
                items = ArrayList()
            }
        }

        // Update the filter spinner
        binding.filterSpinner.setItems(items)
        // Index 0 keeps the load methods' lookups inside the new item list when it is non-empty.
        // The listener set below replaces any earlier one on each call, and a new selection
        // reloads the chart for the current tab.
        binding.filterSpinner.setSelectedIndex(0) // Select the first item by default

        // This spinner's selection will trigger data loading for the current view.
        binding.filterSpinner.setOnItemSelectedListener { _, _, _, _ ->
            updateChartVisibility()
        }
    }
}
