/*
 * Binds one row of an admin list and is called with the holder, the adapter position and the row's
 * item. For kind 0 it fills a chat room row in AdminUserChatActivity. Item taps go to
 * ItemClickHandler, long presses to RoomLongPressHandler and avatar taps to ProfileOpenHandler.
 * Any other kind fills a user report row in AdminUserReportFragment and wires its buttons to the
 * fragment's handlers. ItemClickHandler, RoomLongPressHandler and ProfileOpenHandler take a
 * position and read the item back from the adapter's visibleItems, so the item must still sit at
 * that index when they fire. target must match the kind, or the casts throw ClassCastException.
 */
package app.adminchat

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.admin.userreport.RestrictUserNameHandler
import androidx.viewbinding.ViewBindings as ViewFinder
import app.chat.ui.ChatroomItemClickHandler
import app.chat.ui.DialogAction
import app.chat.ui.MultiActionFunction
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.admin.AdminUserChatActivity
import com.bs.doostino.app.model.AdminUserReportResponse
import com.bs.doostino.app.model.ChatRoom
import com.github.silvestrpredko.dotprogressbar.DotProgressBar
import app.dispatch4.ReportHandler
import app.ui3.ImageLoader
import app.click.ErrorLogger
import app.admin.viewholder.ReportViewHolder
import app.ui.handlers.ChatRoomViewHolder
import roomlist.LongClickHandler
import app.admin.userreport.AdminUserReportFragment
import app.admin.userreport.ReportActionHandler
import app.admin.userreport.ReportDetailHandler
import app.admin.userreport.ReportDismissHandler

class AdminListBinder(
        private val target: Any,
        private val kind: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Returns Unit once the row is bound. For report rows it throws NullPointerException naming
     * the first required view that is absent, before any view is filled.
     */
    override fun invoke(t: Any?, u: Any?, v: Any?): Any {
        when (kind) {
            0 -> {
                val activity = target as AdminUserChatActivity
                // The arguments arrive in a fixed order: t is the holder, u the position and v the
                // item.
                val holder = t as ChatRoomViewHolder
                val position = u as Int
                val room = v as ChatRoom
                holder.bind(room)
                // Item taps go to ItemClickHandler kind 0, which opens ChatActivity for the room
                // at the tapped position.
                holder.setItemClickListener(ItemClickHandler(activity, 0))
                // RoomLongPressHandler is typed as (Int) -> Unit so it can be handed to
                // LongClickHandler together with the holder. It only shows a menu for deleted
                // rooms.
                val longPressHandler: (Int) -> Unit = RoomLongPressHandler(activity)
                holder.itemView.setOnLongClickListener(LongClickHandler(longPressHandler, holder,
                        0))
                // Tapping the avatar image goes to ProfileOpenHandler kind 0, which builds a
                // profile sheet for the room's first member.
                holder.setViewClickListener(R.id.image,
                        ProfileOpenHandler(activity, 0))
                return Unit
            }
            else -> {
                val f = target as AdminUserReportFragment
                val holder = t as ReportViewHolder
                val position = u as Int
                val report = v as AdminUserReportResponse.Report
                val root = holder.itemView
                // Resolve the row's views; a missing one fails the same way a generated view binding does
                var missingId = R.id.btnDismiss
                // Each nested check either moves on to the next view or leaves missingId on the
                // view that failed. For the four buttons and the image, the else branches set it;
                // for the numeric IDs, it is set just before the lookup.
                if (ViewFinder.findChildViewById(root, R.id.btnDismiss) as Button? != null) {
                    if (ViewFinder.findChildViewById(root, R.id.btnBlock) as Button? != null) {
                        if (ViewFinder.findChildViewById(root, R.id.btnAllowReport) as Button? != null) {
                            if (ViewFinder.findChildViewById(root, R.id.btnRestrict) as Button? != null) {
                                val image = ViewFinder.findChildViewById(root, R.id.image) as ImageView?
                                if (image != null) {
                                    missingId = 2131362494
                                    if (ViewFinder.findChildViewById(root, 2131362494) as LinearLayout? != null) {
                                        missingId = 2131362500
                                        if (ViewFinder.findChildViewById(root, 2131362500) as LinearLayout? != null) {
                                            missingId = 2131362723
                                            if (ViewFinder.findChildViewById(root, 2131362723) as DotProgressBar? != null) {
                                                missingId = 2131362725
                                                val deletingOverlay = ViewFinder.findChildViewById(root, 2131362725) as ConstraintLayout?
                                                if (deletingOverlay != null) {
                                                    // The row root itself must be a ConstraintLayout;
                                                    // any other type throws ClassCastException here
                                                    // instead of the missing-view error.
                                                    root as ConstraintLayout
                                                    missingId = 2131363107
                                                    val nameText = ViewFinder.findChildViewById(root, 2131363107) as TextView?
                                                    if (nameText != null) {
                                                        missingId = 2131363132
                                                        val countText = ViewFinder.findChildViewById(root, 2131363132) as TextView?
                                                        if (countText != null) {
                                                            val reasonText = ViewFinder.findChildViewById(root, 2131363134) as TextView?
                                                            if (reasonText != null) {
                                                                nameText.text = report.reportedUser.name
                                                                report.reporters.joinToString("\u060c", transform = { it.name })
                                                                // The count line is a fixed prefix, then
                                                                // report.reportCount, then a fixed suffix, so a
                                                                // count of 3 puts "3" between the two texts.
                                                                countText.text = ("\u062a\u0648\u0633\u0637: "
                                                                        + report.reportCount
                                                                        + " \u0646\u0641\u0631 ")
                                                                // One tag per reason kind, each added only once
                                                                var summary = ""
                                                                // distinct() drops repeated reason strings first.
                                                                // The first three tags are also skipped when summary
                                                                // already holds their keyword, so a later reason
                                                                // with the same keyword adds nothing. The last four
                                                                // tags are appended once for each distinct reason
                                                                // that contains their keyword. A single reason can
                                                                // add several tags.
                                                                for (reason in report.reason.distinct()) {
                                                                    summary += if (reason.contains("\u0639\u06a9\u0633")
                                                                            && !summary.contains("\u0639\u06a9\u0633")) "\u0639\u06a9\u0633 " else ""
                                                                    summary += if (reason.contains("\u0627\u0633\u0645")
                                                                            && !summary.contains("\u0627\u0633\u0645")) "\u0627\u0633\u0645 " else ""
                                                                    summary += if (reason.contains("\u0628\u06cc\u0648")
                                                                            && !summary.contains("\u0628\u06cc\u0648")) "\u0628\u06cc\u0648 " else ""
                                                                    summary += if (reason.contains("\u06af\u0627\u0644\u0631\u06cc"))
                                                                        "\u06af\u0627\u0644\u0631\u06cc " else ""
                                                                    summary += if (reason.contains("\u0648\u0627\u0642\u0639\u06cc"))
                                                                        "\u063a\u06cc\u0631\u0648\u0627\u0642\u0639\u06cc " else ""
                                                                    summary += if (reason.contains("\u0627\u062e\u0644\u0627\u0642\u06cc"))
                                                                        "\u063a\u06cc\u0631\u0627\u062e\u0644\u0627\u0642\u06cc " else ""
                                                                    summary += if (reason.contains("\u06a9\u0644\u0627\u0647"))
                                                                        "\u06a9\u0644\u0627\u0647\u200c\u0628\u0631\u062f\u0627\u0631\u06cc " else ""
                                                                }
                                                                // Every space becomes a line break, so each tag gets
                                                                // its own line, and the break left after the last
                                                                // tag is trimmed. A summary of "A B " shows as
                                                                // "A\nB", and a report with no matching reason
                                                                // leaves the view empty.
                                                                reasonText.text = summary.replace(" ", "\n").trim('\n')
                                                                // The visibility is set on every bind, so a recycled
                                                                // row never keeps the deleting overlay of the report
                                                                // it showed before.
                                                                deletingOverlay.visibility = if (report.deleting) View.VISIBLE else View.GONE
                                                                val reportedUser = report.reportedUser
                                                                // A non-null picture is loaded from the "server"
                                                                // preference and the picture path, passed through
                                                                // ErrorLogger.concat. Otherwise a fixed image is
                                                                // chosen by gender: "male" gets one, and every other
                                                                // value, null included, gets the other. Each call
                                                                // passes 4 dp converted to pixels for this row's
                                                                // context.
                                                                if (report.reportedUser.picture != null) {
                                                                    ImageLoader.loadImage(ErrorLogger.concat(AppPrefs.getStringPref("server"),
                                                                            reportedUser.picture), image,
                                                                            AppUiUtils.dpToPx(root.context, 4))
                                                                } else if (reportedUser.gender == "male") {
                                                                    ImageLoader.loadImage(2131231214, image,
                                                                            AppUiUtils.dpToPx(root.context, 4))
                                                                } else {
                                                                    ImageLoader.loadImage(2131231205, image,
                                                                            AppUiUtils.dpToPx(root.context, 4))
                                                                }
                                                                // Tapping Block calls
                                                                // AdminUserReportFragment.restrictReportedUser
                                                                // through ItemClickHandler kind 1. A long press
                                                                // opens the block-days dialog instead.
                                                                holder.setViewClickListener(R.id.btnBlock,
                                                                        ItemClickHandler(f, 1))
                                                                // The lambda's own position parameter shadows the
                                                                // bound one and must be an Int, or the cast throws.
                                                                holder.setViewLongClickListener(R.id.btnBlock, { position: Any? ->
                                                                        f.showBlockDaysDialog(RestrictUserNameHandler(f, position as Int)) })
                                                                holder.setViewClickListener(R.id.btnDismiss,
                                                                        MultiActionFunction(f, 3))
                                                                holder.setViewClickListener(R.id.btnAllowReport,
                                                                        ReportHandler(f, 1))
                                                                holder.setViewLongClickListener(R.id.btnDismiss, DialogAction(f,
                                                                        1))
                                                                holder.setViewClickListener(R.id.btnRestrict,
                                                                        ChatroomItemClickHandler(f, 1))
                                                                holder.setViewLongClickListener(R.id.btnRestrict,
                                                                        ReportActionHandler(f))
                                                                // The image carries both a long-press handler and a
                                                                // tap handler, and each gets the holder itself
                                                                // rather than a position.
                                                                holder.setViewLongClickListener(R.id.image, ReportDetailHandler(f,
                                                                        holder))
                                                                holder.setViewClickListener(R.id.image, ReportDismissHandler(f,
                                                                        holder))
                                                                return Unit
                                                            }
                                                            // This line is reached only when reasonText is
                                                            // absent, because every path where all views are
                                                            // found has already returned.
                                                            missingId = 2131363134
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    missingId = R.id.image
                                }
                            } else {
                                missingId = R.id.btnRestrict
                            }
                        } else {
                            missingId = R.id.btnAllowReport
                        }
                    } else {
                        missingId = R.id.btnBlock
                    }
                }
                // getResourceName turns the ID into its package:type/name form for the message. An
                // ID the resources do not know makes this throw Resources.NotFoundException
                // instead.
                val resourceName = root.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
