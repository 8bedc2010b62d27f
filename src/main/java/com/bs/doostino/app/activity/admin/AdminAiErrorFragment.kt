/*
 * Builds its page in code instead of inflating a layout: a centred explanation and one button
 * inside a padded vertical LinearLayout. The button doesn't call the server itself. confirmRecheck
 * shows a warning dialog whose confirm action is ClickDispatcher with this fragment and kind 2, so
 * the request is only sent after the admin agrees.
 */
package com.bs.doostino.app.activity.admin

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.ui.LoadingFragment
import app.domaincheck.ClickDispatcher
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.report.AdminReportActivity

/**
 * Admin page for the reports whose AI check failed: one button asks the server to run the AI
 * check on them again (admin/reports/recheck-ai-error), after a confirmation. The report screen
 * shows it as its middle tab.
 */
class AdminAiErrorFragment : LoadingFragment() {

    /**
     * The title is set on every resume, so it comes back when this tab returns after another tab
     * changed it. The cast assumes AdminReportActivity is the host, and any other host throws
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as AdminReportActivity).setTitleText("خطاهای هوش مصنوعی")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp converted to pixels, so the padding keeps the same physical size on screens of any
        // density.
        val padding = AppUiUtils.dpToPx(context, 16)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER
        root.setPadding(padding, padding, padding, padding)
        val info = TextView(context)
        info.gravity = Gravity.CENTER
        info.text = "گزارش‌هایی که بررسی هوش مصنوعی‌شان با خطا تمام شده دوباره بررسی می‌شوند."
        root.addView(info)
        val button = Button(context)
        button.text = "بررسی دوباره خطاها"
        // Each tap opens a new confirmation dialog and never sends the request directly.
        button.setOnClickListener { confirmRecheck() }
        root.addView(button)
        return root
    }

    fun confirmRecheck() {
        AppUiUtils.showConfirmDialog(
            requireContext(), "بررسی کن", "نه", "خطاهای هوش مصنوعی",
            "همه گزارش‌های خطادار دوباره بررسی شوند؟", ClickDispatcher(this, 2), R.drawable.ic_dialog_warning
        )
    }
}
