/*
 * Binds one list row for one of two admin screens, chosen by kind. t is the view holder and v is
 * the item; u is never read. Kind 0 binds a chat room and wires its row tap and profile tap. Any
 * other kind fills a message row with either text or an image, a date line and a click handler.
 * The message path looks up each child view in order and throws at the first one that is missing.
 * Both paths return Unit so the binder fits the Function3 shape that returns Any.
 */
package app.adminchat

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.admin.handlers.AdminItemClickListener
import app.click.ErrorLogger
import app.click.ClickListener
import app.profile.ItemClickListener
import app.ui.handlers.ChatRoomViewHolder
import app.ui3.ImageLoader
import app.view2.ItemViewHolder
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.BaseActivity
import com.bs.doostino.app.activity.admin.AdminChatSupportActivity
import com.bs.doostino.app.activity.admin.payment.AdminUserMessageActivity
import com.bs.doostino.app.model.AdminUserMessageResponse
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.ChatRoom
import com.google.gson.Gson
import app.ui.story.LikeActions
import app.domaincheck.hide
import app.domaincheck.show

class ChatRoomBinder(
    val activity: BaseActivity,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(t: Any?, u: Any?, v: Any?): Any {
        when (kind) {
            0 -> {
                val chatActivity = activity as AdminChatSupportActivity
                val holder = t as ChatRoomViewHolder
                val room = v as ChatRoom
                holder.bind(room)
                // Row taps and taps on cvProfile go to separate handlers. The profile tap builds a
                // profile sheet for the room's first member through MemberClickHandler.
                holder.setItemClickListener(LikeActions(chatActivity, 1))
                holder.setViewClickListener(R.id.cvProfile, MemberClickHandler(chatActivity))
                return Unit
            }
            else -> {
                val messageActivity = activity as AdminUserMessageActivity
                val holder = t as ItemViewHolder
                val message = v as AdminUserMessageResponse.Message
                val itemView = holder.itemView

                // Bind the item views; a missing one is reported by its resource name
                var missingId = R.id.ivMedia
                val ivMedia = ViewBindings.findChildViewById<ImageView>(itemView, R.id.ivMedia)
                if (ivMedia != null) {
                    missingId = R.id.llMessage
                    if (ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.llMessage) != null) {
                        // This cast is unchecked, so a row root that is not a ConstraintLayout
                        // throws ClassCastException here.
                        itemView as ConstraintLayout
                        missingId = R.id.tvMessage
                        val tvMessage = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvMessage)
                        if (tvMessage != null) {
                            missingId = R.id.tvDate
                            val tvDate = ViewBindings.findChildViewById<TextView>(itemView, R.id.tvDate)
                            if (tvDate != null) {
                                // A plain string is shown as text with the image hidden. Any other
                                // value is treated as a structured media object.
                                if (message.message is String) {
                                    tvMessage.text = message.message as String
                                    hide(ivMedia)
                                } else {
                                    hide(tvMessage)
                                    // Serializing and then parsing again converts whatever object
                                    // Gson left in message, such as a map, into a typed
                                    // MessageType.
                                    val gson = Gson()
                                    val messageType = gson.fromJson(
                                        gson.toJson(message.message),
                                        ChatHistory.MessageType::class.java
                                    )

                                    // Only the five listed type strings yield a url. For example,
                                    // "video/mp4" gives null.
                                    val url = when (messageType.type) {
                                        "image/jpeg", "image/gif", "image/png", "image", "image/*" -> messageType.url
                                        else -> null
                                    }

                                    if (url != null) {
                                        // The image address is built from the stored "server"
                                        // preference and the message url.
                                        val imageUrl = ErrorLogger.concat(AppPrefs.getStringPref("server"), url)
                                        val radius = AppUiUtils.dpToPx(ivMedia.context, 8)
                                        ImageLoader.loadImageWithCallback(
                                            imageUrl,
                                            ivMedia,
                                            AppUiUtils.dpToPx(ivMedia.context, radius),
                                            null
                                        )
                                        show(ivMedia)
                                    } else {
                                        show(ivMedia)
                                    }
                                }

                                // The date line starts with one of two fixed labels, picked by
                                // whether the chat type is exactly "private", and is followed by
                                // regDate.
                                tvDate.text = "${if (message.chat.type == "private") "خصوصی، " else "عمومی، "}${message.regDate}"

                                // The row click is wrapped in ClickListener together with this
                                // holder and kind 1, so the click is tied to this row's holder.
                                itemView.setOnClickListener(
                                    ClickListener(AdminItemClickListener(messageActivity, 0), holder, 1)
                                )
                                return Unit
                            }
                        }
                    }
                }
                // Reached only when a lookup above returned null; missingId then names the first
                // view that was not found.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
