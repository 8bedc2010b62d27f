/*
 * Binds data into RecyclerView rows for two screens, selected by type: the chat list (type 0) and
 * the admin report list (any other type). For the chat list, ItemViewHolder rows become a group
 * visibility switch row, and ChatRoomViewHolder rows show a room with click, attach, avatar and
 * long-press handlers. For reports, the row's views are looked up by ID, wrapped in a
 * ReportItemBinding and filled with the reported message or the reporter, a byline, a private tag,
 * a deleting overlay and an avatar. Listeners are reinstalled on every bind because holders are
 * recycled, and the function always returns Unit.
 */
package app.chat.ui

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.Function3
import app.admin.reportitems.ReportMessageLongClick
import app.admin.viewholder.ReportViewHolder
import app.admin.userreport.AdminReportFragment
import app.admin.userreport.ReportClickAction
import androidx.core.content.ContextCompat
import app.databinding.ReportItemBinding
import app.domaincheck.ReportActionHandler
import app.domaincheck.hide
import app.domaincheck.show
import app.click.ErrorLogger
import app.privatechats.ui.ItemActionHandler
import app.reportactions.RemoveReportAction
import androidx.viewbinding.ViewBindings
import app.ui.handlers.ChatRoomViewHolder
import app.ui.handlers.HeaderClickListener
import app.ui.handlers.ItemViewHolder
import app.ui.handlers.LongClickDispatcher
import app.ui3.ImageLoader
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.model.AdminReportResponse
import com.bs.doostino.app.model.ChatRoom
import com.github.silvestrpredko.dotprogressbar.DotProgressBar

/**
 * source is cast to ChatListFragment or AdminReportFragment depending on type, so it must be the
 * matching fragment.
 */
class ViewBinder(
    val source: LoadingFragment,
    val type: Int
) : Function3<Any, Any, Any, Any> {
    override fun apply(holder: Any, position: Any, item: Any): Any {
        when (type) {
            0 -> {
                val fragment = source as ChatListFragment
                // Holder types other than the two matched below are left unbound, with no error.
                val vh = holder as RecyclerView.ViewHolder
                position as Int
                when (vh) {
                    is ItemViewHolder -> {
                        val itemView = vh.itemView
                        val textRes = item as String
                        // Each required child is checked up front. A missing ID throws
                        // NullPointerException naming the resource, so a layout that drops one of
                        // these views fails on the first bind.
                        val infoIcon = ViewBindings.findChildViewById<View>(itemView, R.id.info_icon) as ImageView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.info_icon)}"
                            )
                        itemView as ConstraintLayout
                        val chatGroupSwitch = ViewBindings.findChildViewById<View>(itemView, R.id.chatgroup_switch) as CheckBox?
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.chatgroup_switch)}"
                            )
                        // The separators are only checked for presence and are not used
                        // afterwards.
                        ViewBindings.findChildViewById<View>(itemView, R.id.chatgroup_seperator1)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.chatgroup_seperator1)}"
                            )
                        ViewBindings.findChildViewById<View>(itemView, R.id.chatgroup_seperator2)
                            ?: throw NullPointerException(
                                "Missing required view with ID: ${itemView.resources.getResourceName(R.id.chatgroup_seperator2)}"
                            )

                        chatGroupSwitch.text = textRes
                        chatGroupSwitch.setTextColor(
                            ContextCompat.getColor(chatGroupSwitch.context, 2131099794)
                        )
                        // The switch is checked when the visiblegroup preference is false, and the
                        // icon shows the visible state when it is true; both reflect the same
                        // stored flag.
                        val isVisibleGroup = AppPrefs.getBooleanPref("visiblegroup")
                        chatGroupSwitch.isChecked = !isVisibleGroup
                        if (isVisibleGroup) {
                            infoIcon.setImageResource(R.drawable.ic_visibility_on2_24px)
                        } else {
                            infoIcon.setImageResource(R.drawable.ic_visibility_off2_24px)
                        }
                        // The attach view gets a click listener only if it exists in this layout,
                        // because findViewById may return null.
                        val pageCallbacks = PageCallbacks(fragment, 0)
                        itemView.findViewById<View?>(R.id.attach)
                            ?.setOnClickListener(HeaderClickListener(pageCallbacks, 0, vh))
                    }
                    is ChatRoomViewHolder -> {
                        // The row, its attach button and its avatar each get their own click
                        // handler. A long press on the row goes through LongClickDispatcher with
                        // code 0.
                        vh.bind(item as ChatRoom)
                        vh.setItemClickListener(ChatRoomAdClickHandler(fragment, vh))
                        vh.setViewClickListener(R.id.attach, ChatRoomClickHandler(fragment, vh))
                        vh.setViewClickListener(R.id.user_image, ChatRoomOrFileAction(fragment, 0, vh))
                        val clickHandler = ChatRoomClickHandler2(fragment)
                        vh.itemView.setOnLongClickListener(
                            LongClickDispatcher(clickHandler, vh, 0)
                        )
                    }
                }
            }
            else -> {
                val fragment = source as AdminReportFragment
                // holder must be a ReportViewHolder and item an AdminReportResponse.Report; any
                // other pairing throws ClassCastException.
                val queryId = holder as ReportViewHolder
                position as Int
                val report = item as AdminReportResponse.Report
                val itemView = queryId.itemView

                val removeButton = ViewBindings.findChildViewById<View>(itemView, R.id.removeButton) as Button?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.removeButton)}"
                    )
                val userImage = ViewBindings.findChildViewById<View>(itemView, R.id.user_image) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.user_image)}"
                    )
                // mainLayout, reportActions and progressBar are checked for presence only and are
                // not passed to the binding.
                ViewBindings.findChildViewById<View>(itemView, R.id.mainLayout) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.mainLayout)}"
                    )
                ViewBindings.findChildViewById<View>(itemView, R.id.reportActions) as LinearLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.reportActions)}"
                    )
                ViewBindings.findChildViewById<View>(itemView, R.id.progressBar) as DotProgressBar?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.progressBar)}"
                    )
                val waitLayout = ViewBindings.findChildViewById<View>(itemView, R.id.waitLayout) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.waitLayout)}"
                    )
                val base = itemView as ConstraintLayout
                val nameText = ViewBindings.findChildViewById<View>(itemView, R.id.nameText) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.nameText)}"
                    )
                val reporterText = ViewBindings.findChildViewById<View>(itemView, R.id.reporterText) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.reporterText)}"
                    )
                val privateText = ViewBindings.findChildViewById<View>(itemView, R.id.privateText) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${itemView.resources.getResourceName(R.id.privateText)}"
                    )

                // The binding is built from the views just found and is used only by the message
                // long-click handler below.
                val binding = ReportItemBinding(base, removeButton, userImage, waitLayout, nameText, reporterText, privateText)

                val userInfo: AdminReportResponse.Report.Message.User
                // A report either concerns a message or, when the message body is null, only the
                // reporter. The branch picks which name and which user's avatar to show, and
                // whether removal is offered.
                val reportMessage: Any? = report.getMessage()?.getMessage()
                if (reportMessage != null) {
                    // A non-String message body shows as empty text but still counts as a message
                    // report, so the remove button stays visible.
                    nameText.text = if (reportMessage is String) reportMessage else ""
                    userInfo = report.getMessage().getUser()
                    show(removeButton)
                } else {
                    nameText.text = report.getReporter().getName()
                    // Example: a report with no message body shows the reporter's name, uses the
                    // reporter's picture and hides the remove button.
                    userInfo = report.getReporter()
                    hide(removeButton)
                }

                nameText.setOnLongClickListener(
                    ReportMessageLongClick(binding, reportMessage)
                )

                // Builds the byline from a fixed prefix, the reporter's name and the registration
                // date, joined by a comma.
                reporterText.text = buildString {
                    append("توسط: ")
                    append(report.getReporter().getName())
                    append("، ")
                    append(report.getRegDate())
                }
                // The private tag shows only when the chat type is exactly "private". Any other
                // value, including a different letter case, hides it.
                privateText.visibility = if (report.getChat().getType() == "private") View.VISIBLE else View.GONE
                privateText.text = "خصوصی"
                // While a report is being deleted, the wait overlay covers the row; rebinding
                // after the flag clears hides it again.
                waitLayout.visibility = if (report.getDeleting()) View.VISIBLE else View.GONE

                // A non-null picture selects the remote avatar, built from the server preference
                // and the 256 picture variant. Without a picture, any gender other than "male",
                // including null, gets the female placeholder. All three images load at 50dp
                // converted to pixels.
                if (userInfo.getPicture() != null) {
                    ImageLoader.loadImage(
                        ErrorLogger.concat(AppPrefs.getStringPref("server"), userInfo.getPicture256()),
                        userImage,
                        AppUiUtils.dpToPx(itemView.context, 50)
                    )
                } else {
                    if (userInfo.getGender() == "male") {
                        ImageLoader.loadImage(R.drawable.no_user_male_round,
                            userImage,
                            AppUiUtils.dpToPx(itemView.context, 50)
                        )
                    } else {
                        ImageLoader.loadImage(R.drawable.no_user_female_round,
                            userImage,
                            AppUiUtils.dpToPx(itemView.context, 50)
                        )
                    }
                }

                // The remove button gets a click action with code 2 and a long-press action with
                // code 1. The presence checks above ensure findViewById finds it here.
                val removeAction = RemoveReportAction(fragment, 1)
                itemView.findViewById<View?>(R.id.removeButton)
                    ?.setOnClickListener(DispatchClickListener(removeAction, 2, queryId))
                val itemActionHandler = ItemActionHandler(fragment, 1)
                itemView.findViewById<View?>(R.id.removeButton)
                    ?.setOnLongClickListener(LongClickDispatcher(itemActionHandler, queryId, 1))
                val clickAction = ReportClickAction(0)
                // A click anywhere on the row and a click on the avatar each go through their own
                // handler with the same holder.
                itemView.setOnClickListener(MultiClickListener(clickAction, 1, queryId))
                val reportActionHandler = ReportActionHandler(fragment, 1, queryId)
                itemView.findViewById<View?>(R.id.user_image)
                    ?.setOnClickListener(DispatchClickListener(reportActionHandler, 2, queryId))
            }
        }
        return Unit
    }

}
