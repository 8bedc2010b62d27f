package tablisteners

import com.bs.doostino.app.activity.admin.report.AdminReportActivity
import com.google.android.material.tabs.TabLayout
import screenbinding.ActivityAdminReportBinding

/**
 * The report screen's pager can't be swiped, so its tabs turn the pages: the selected tab's page
 * is shown at once. The page's fragment sets the screen title when it resumes.
 */
class TabSelectionListener(
    val binding: ActivityAdminReportBinding,
    val activity: AdminReportActivity,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        binding.pager.setCurrentItem(tab.position, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
