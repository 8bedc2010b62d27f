/*
 * A profile avatar widget that inflates its own layout, reads sizing and effect flags from XML
 * attributes, and draws a user's avatar with an optional animated PNG effect layered on top.
 * Whenever a user is set, refreshed from AppPrefs or copied from a chat sender, bindUser loads the
 * avatar and then shows or hides the effect from the user's "selected_avatar_effect" config. While
 * the view is attached it is registered on the default EventBus, so SelectedAvatarEffect events
 * can swap the effect live. onSizeChanged fits either the effect layer or the avatar to the view's
 * size, depending on whether effects are enabled.
 */
package com.bs.doostino.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.linecorp.apng.ApngDrawable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.R
import com.bs.doostino.app.event.SelectedAvatarEffect
import com.bs.doostino.app.model.ChatHistory
import com.bs.doostino.app.model.Users
import com.linecorp.apng.decoder.ApngException
import app.domaincheck.hide
import app.domaincheck.show
import app.ui.listener.ErrorReporter
import java.io.InputStream

class ProfileImage(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    lateinit var widgetSmallAvatar: ImageView
    lateinit var widgetAvatarEffect: ImageView
    lateinit var imgVerified: ImageView

    /**
     * vip and priority change only in the chat-sender setUser and are passed to
     * loadAvatarWithBadge on every bind.
     */
    private var vip: Boolean = false
    private var priority: Boolean = false
    private var effectEnabled = false
    private var rounded = false
    private var margin: Float = 0f
    private var size: Int = 0

    private var user: Users.User? = null

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.widget_profile_image, this, true)

        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ProfileImage, 0, 0)
            // Indices are positions in R.styleable.ProfileImage; absent attributes default to
            // effect on, rounded, a margin of 10 and size 2. With a null AttributeSet this block
            // is skipped and the fields keep false/0, so effects are off and size falls to
            // Default.
            effectEnabled = array.getBoolean(3, true)
            rounded = array.getBoolean(2, true)
            margin = array.getDimension(1, 10f)
            size = array.getInt(0, 2)
        }

        widgetSmallAvatar = view.findViewById(R.id.widget_small_avatar)
        widgetAvatarEffect = view.findViewById(R.id.widget_avatar_effect)
        imgVerified = view.findViewById(R.id.img_verified)

        // The layout editor preview gets a placeholder and never reads prefs.
        if (isInEditMode) {
            widgetSmallAvatar.setImageResource(R.drawable.default_avatar)
        } else {
            user = AppPrefs.getProfile(context)
            bindUser()
        }

    }

    @Subscribe
    fun SelectedAvatarEffect(event: SelectedAvatarEffect) {
        val id = event.avatar
        // "none" (the effect sheet's clear button) takes the effect off.
        if (id == "none") return hide(widgetAvatarEffect)
        // This path ignores effectEnabled, so an event can show an effect that bindUser would have
        // hidden.
        setEffect(id)
    }

    // Subscribed while on screen, so an effect the user applies shows at once.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so only attached instances receive
        // events.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    fun refreshUser() {
        user = AppPrefs.getProfile(context)
        bindUser()

    }

    fun bindUser() {
        // Local copy for the null check; with no user set, nothing is rebound.
        val currentUser = user
        if (currentUser != null) {
            imgVerified.visibility = if (currentUser.isVerified()) View.VISIBLE else View.GONE
            widgetSmallAvatar.setImageDrawable(null)

            // Example: the attribute default of 2 loads Avatar256, while 0 or any value other than
            // 1 and 2 loads Default.
            val avatarSize: Users.AvatarSize = when (size) {
                1 -> Users.AvatarSize.Avatar64
                2 -> Users.AvatarSize.Avatar256
                else -> Users.AvatarSize.Default
            }

            AppUiUtils.loadAvatarWithBadge(
                widgetSmallAvatar, user,
                rounded, avatarSize, vip, priority
            )
            val effectId = user?.getConfig("selected_avatar_effect") ?: ""
            // Example: a config value of "" or "none", or effectEnabled false, hides the layer; a
            // value such as "x" loads assets "effect/x.png".
            if (effectId != "" && effectId != "none" && effectEnabled) {
                setEffect(effectId)
                show(widgetAvatarEffect)
            } else {
                hide(widgetAvatarEffect)
            }
        }
    }

    fun getImageView(): ImageView {
        return widgetSmallAvatar
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)


        // With effects on, the effect layer spans the whole view and the avatar is inset by margin
        // on each side, so a 100x100 view with margin 10 leaves an 80x80 avatar area; the cast
        // needs the avatar's parent to be a ConstraintLayout.
        if (effectEnabled) {

            val lp: ViewGroup.LayoutParams = widgetAvatarEffect.layoutParams
            lp.width = w
            lp.height = h


            val p: ConstraintLayout.LayoutParams = widgetSmallAvatar.layoutParams as ConstraintLayout.LayoutParams
            p.setMargins(margin.toInt(), margin.toInt(), margin.toInt(), margin.toInt())
            widgetSmallAvatar.layoutParams = p
        } else {
            val lp: ViewGroup.LayoutParams = widgetSmallAvatar.layoutParams
            lp.width = w
            lp.height = h
        }

    }

    fun setEffect(avatarName: String?) {

        try {
            // ApngException is dropped without a report, while any other failure, such as a
            // missing asset, goes to ErrorReporter.
            val stream: InputStream = context.assets.open("effect/$avatarName.png")
            val drawable = ApngDrawable.decode(stream)
            widgetAvatarEffect.setImageDrawable(drawable)
            show(widgetAvatarEffect)
            drawable.start()
        } catch (ignore: ApngException) {

        } catch (ex: Exception) {
            ErrorReporter.getInstance().report(ex)
        }
    }

    fun setUser(profile: Users.User) {
        user = profile
        bindUser()
    }

    /**
     * The sender's fields are copied into user, and its config is replaced by one
     * "selected_avatar_effect" entry, so bindUser reads exactly the sender's effect.
     */
    fun setUser(profile: ChatHistory.Sender) {


        if (user != null)
            user = Users.User()

        vip = profile.isVip
        priority = profile.isPriority
        val currentUser = user
        if (currentUser != null) {
            currentUser.setAvatar(profile.avatar)
            currentUser.setAvatar64(profile.picture64)
            currentUser.setAvatar256(profile.picture256)
            currentUser.setName(profile.name)
            currentUser.setGender(profile.gender ?: "")
            currentUser.setVerify(profile.isVerify())
            currentUser.config.clear()

            val config = Users.Config()
            config.key = "selected_avatar_effect"
            config.value = profile.effect
            currentUser.config.add(config)
        }


        // bindUser then shows the effect again only if the sender has one and effects are enabled.
        hide(widgetAvatarEffect)

        bindUser()

    }


}
