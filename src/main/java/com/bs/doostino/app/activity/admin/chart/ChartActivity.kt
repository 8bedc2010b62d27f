package com.bs.doostino.app.activity.admin.chart

import utils.hide
import utils.show
import formatter.ActivityAxisFormatter
import formatter.MembershipAxisFormatter
import databinding.ChartBinding
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.model.AdminChartResponse
import com.bs.doostino.app.model.AdminServiceStateResponse
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.google.android.material.tabs.TabLayout
import com.jaredrummler.materialspinner.MaterialSpinner
import app.network2.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import t4.k_2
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
        val activityChart = G0.b_2.b(view, 2131362068) as LineChart?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362068))
        val serviceStateChart = G0.b_2.b(view, 2131362069) as LineChart?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362069))
        val membershipChart = G0.b_2.b(view, 2131362070) as LineChart?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362070))
        val swipeRefresh = G0.b_2.b(view, 2131362756) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362756))
        val filterSpinner = G0.b_2.b(view, 2131362857) as MaterialSpinner?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362857))
        val endpointSpinner = G0.b_2.b(view, 2131362858) as MaterialSpinner?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362858))
        val tabLayout = G0.b_2.b(view, 2131362902) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362902))
        // This view is only checked for presence; it is not kept in the binding.
        G0.b_2.b(view, 2131362939) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362939))
        val toolbar = G0.b_2.b(view, 2131363014) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363014))
        // Built only after every lookup above has succeeded, so no binding field is null.
        binding = ChartBinding(
            view as ConstraintLayout, activityChart, serviceStateChart, membershipChart, swipeRefresh,
            filterSpinner, endpointSpinner, tabLayout, toolbar
        )
        setContentView(binding.root)

        // Setup Toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.t()
        supportActionBar!!.m(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Setup Spinner items for the current tab
        populateSpinner()

        // Setup Pull-to-refresh
        binding.swipeRefresh.setOnRefreshListener { populateSpinner() }

        // Setup TabLayout
        binding.tabLayout.a(object : TabLayout.d_2 {
            override fun a(tab: TabLayout.g_2) {
                // The filter items must be replaced before the charts reload, because both load
                // methods read the filter spinner's selected item for the newly selected tab.
                populateSpinner() // Re-populate spinner items based on new tab
                updateChartVisibility() // Update which chart is visible
            }
        })

        // Select the stats tab initially
        val initialTab = binding.tabLayout.h(1)
        if (initialTab != null) {
            initialTab.a() // Click the initial tab programmatically
        }

        // Setup the endpoint spinner used by the service state chart
        binding.endpointSpinner.setItems(
            listOf("/chat/list", "/chat/markAsRead", "/profile/like", "/chat/history", "/profile/get")
        )
        // The endpoint spinner needs items and a selection before loadServiceStateChart can index
        // into it.
        binding.endpointSpinner.setSelectedIndex(0)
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

                    val chartLine1 = k_2("cafe", cafeEntries)
                    // 0xFFF00000 is a Long literal above Int.MAX_VALUE. toInt() keeps the low 32
                    // bits, giving a negative Int.
                    chartLine1.F0(0xFFF00000.toInt())
                    chartLine1.J0(Color.GRAY)
                    chartLine1.I0()

                    val chartLine2 = k_2("myket", myketEntries)
                    chartLine2.F0(Color.GRAY)
                    chartLine2.J0(Color.GRAY)
                    chartLine2.I0()

                    val chartLine3 = k_2("google", googleEntries)
                    chartLine3.F0(Color.BLUE)
                    chartLine3.J0(Color.GRAY)
                    chartLine3.I0()

                    val activeLine = k_2("activity", activeEntries)

                    val typeface =
                        x0.f_2.a(this@ChartActivity, R.font.normal)

                    binding.membershipChart.description.f = "نمودار عضویت"
                    binding.membershipChart.description.c = typeface
                    binding.membershipChart.description.a()
                    binding.membershipChart.xAxis.c = typeface
                    binding.membershipChart.setData(t4.j(chartLine1, chartLine2, chartLine3))
                    // The formatter gets the same reversed list, so x index i maps back to
                    // result[i].
                    binding.membershipChart.xAxis.f = MembershipAxisFormatter(result)
                    binding.membershipChart.d() // Refresh chart

                    activeLine.F0(Color.GRAY)
                    activeLine.J0(0xFFF00000.toInt())
                    activeLine.I0()

                    binding.activityChart.description.f = "نمودار فعالیت"
                    binding.activityChart.description.c = typeface
                    binding.activityChart.description.a()
                    binding.activityChart.xAxis.c = typeface
                    binding.activityChart.setData(t4.j(activeLine))
                    binding.activityChart.xAxis.f = ActivityAxisFormatter(result)
                    binding.activityChart.d() // Refresh chart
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

                        val dataLine = k_2("time", entries)
                        dataLine.F0(0xFFF00000.toInt())
                        dataLine.J0(Color.GRAY)
                        dataLine.I0()

                        val linesList = ArrayList<k_2>()
                        linesList.add(dataLine)

                        val typeface =
                            x0.f_2.a(this@ChartActivity, R.font.normal)

                        binding.serviceStateChart.description.f = "وضعیت سرویس"
                        binding.serviceStateChart.description.c = typeface
                        binding.serviceStateChart.description.a()
                        binding.serviceStateChart.xAxis.c = typeface
                        binding.serviceStateChart.setData(t4.j(dataLine))
                        binding.serviceStateChart.d() // Refresh chart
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
