/*
 * Builds a two-row view from XML attributes: a tappable title row holding the title text and an
 * arrow, and a content text under it. expand and collapse flip expanded and call changeHeight.
 * changeHeight restyles the title through applyLook, shows the content and measures the target
 * height with targetHeight. Without animation, or before the first layout, it goes straight to
 * updateDropdown; otherwise a ValueAnimator runs from the current height to the target and
 * updateDropdown settles the state at its end. Only updateDropdown hides the content and returns
 * the height to WRAP_CONTENT, so every path ends in it.
 */
package com.bs.doostino.app.extra

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.admin.actions.ClickHandler
import app.chat.ui.MultiActionRunnable
import app.ui3.HeightAnimatorListener
import com.bs.doostino.app.R

/**
 * A title that opens a text panel under it (an FAQ entry). Tapping the title expands or collapses
 * the panel; the height change is animated over expand_duration ms.
 */
class DropdownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleTextView: TextView
    val arrowView: ImageView
    val contentTextView: TextView
    val titleLayout: LinearLayout
    /**
     * Changed only by expand and collapse, which both return early when the view is already in the
     * asked state, so repeated calls neither restyle nor restart an animation.
     */
    var expanded = false
    var underline = false
    /**
     * Milliseconds; the expand_duration attribute replaces the default of 300. Each animation
     * reads it when it starts, so a later change applies from the next toggle on.
     */
    var expandDuration = 300
    private var titleColor = Color.BLACK
    /**
     * Falls back to titleColor, as bgExpanded falls back to bgRegular, so a style that sets only
     * the regular values looks the same in both states.
     */
    private var titleColorExpanded = Color.BLACK
    /**
     * 0 means no drawable was given; applyLook then leaves whatever background the view already
     * has.
     */
    private var bgRegular = 0
    private var bgExpanded = 0

    init {
        orientation = VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.DropdownTextView)
        // Defaults to 12 dp (24 px at density 2.0); content_padding falls back to this value too.
        val padding = a.getDimensionPixelSize(R.styleable.DropdownTextView_panel_padding, dp(12))
        titleColor = a.getColor(R.styleable.DropdownTextView_title_text_color, Color.BLACK)
        titleColorExpanded = a.getColor(R.styleable.DropdownTextView_title_text_color_expanded, titleColor)
        bgRegular = a.getResourceId(R.styleable.DropdownTextView_bg_drawable_regular, 0)
        bgExpanded = a.getResourceId(R.styleable.DropdownTextView_bg_drawable_expanded, bgRegular)
        expandDuration = a.getInt(R.styleable.DropdownTextView_expand_duration, expandDuration)
        underline = a.getBoolean(R.styleable.DropdownTextView_underline_link, false)

        titleLayout = LinearLayout(context)
        titleLayout.orientation = HORIZONTAL
        titleLayout.gravity = Gravity.CENTER_VERTICAL
        titleLayout.setPadding(padding, padding, padding, padding)
        titleTextView = TextView(context)
        titleTextView.text = a.getString(R.styleable.DropdownTextView_title_text)
        titleTextView.setTextColor(titleColor)
        // Set only when the attribute exists, and in raw pixels because getDimension has already
        // converted it; otherwise the TextView keeps its default size.
        if (a.hasValue(R.styleable.DropdownTextView_title_text_size)) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.DropdownTextView_title_text_size, 0f))
        }
        // Zero width with weight 1 gives the title all the row's width left over after the arrow.
        titleLayout.addView(titleTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        arrowView = ImageView(context)
        val arrow = a.getResourceId(R.styleable.DropdownTextView_arrow_drawable, 0)
        if (arrow != 0) arrowView.setImageResource(arrow) else arrowView.setImageResource(android.R.drawable.arrow_down_float)
        titleLayout.addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        contentTextView = TextView(context)
        val contentPadding = a.getDimensionPixelSize(R.styleable.DropdownTextView_content_padding, padding)
        // No top padding, so the content sits directly under the title row.
        contentTextView.setPadding(contentPadding, 0, contentPadding, contentPadding)
        contentTextView.text = a.getString(R.styleable.DropdownTextView_content_text)
        contentTextView.setTextColor(a.getColor(R.styleable.DropdownTextView_content_text_color, Color.DKGRAY))
        contentTextView.setLinkTextColor(a.getColor(R.styleable.DropdownTextView_link_text_color, Color.BLUE))
        if (a.hasValue(R.styleable.DropdownTextView_content_text_size)) {
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.DropdownTextView_content_text_size, 0f))
        }
        addView(contentTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Every attribute read happens before this; the TypedArray may not be used after it is
        // recycled.
        a.recycle()

        titleLayout.setOnClickListener(ClickHandler(this, 1))
        // The collapsed height is known only after the first layout.
        post(MultiActionRunnable(this, 2))
    }

    /**
     * Rounds to whole pixels: dp(12) at density 1.5 gives 18.
     */
    private fun dp(value: Int): Int = Math.round(value * resources.displayMetrics.density)

    fun expand(animate: Boolean) {
        if (expanded) return
        expanded = true
        changeHeight(animate)
    }

    fun collapse(animate: Boolean) {
        if (!expanded) return
        expanded = false
        changeHeight(animate)
    }

    private fun changeHeight(animate: Boolean) {
        // Runs first, so the color, arrow and background switch at once rather than after the
        // animation.
        applyLook()
        // Read before the content is shown; 0 means the view has not been laid out yet, and then
        // there is nothing to animate from.
        val start = height
        // Visible even while collapsing, so the text stays drawn as the height shrinks;
        // updateDropdown sets it to GONE afterwards.
        contentTextView.visibility = View.VISIBLE
        val end = targetHeight()
        if (!animate || start == 0) {
            updateDropdown(this)
            return
        }
        val animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("prop", start, end))
        animator.duration = expandDuration.toLong()
        animator.addUpdateListener(HeightAnimatorListener(animator, this, this))
        animator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Reached when the height has arrived at end; restoring WRAP_CONTENT here keeps
                // later text or width changes from being held at the animated height.
                updateDropdown(this@DropdownTextView)
            }
        })
        animator.start()
    }

    private fun targetHeight(): Int {
        // Measures at the view's own width, or at the screen width before the first layout;
        // EXACTLY makes the text wrap at that width, so the measured height matches the height it
        // will have on screen.
        val widthSpec = MeasureSpec.makeMeasureSpec(if (width > 0) width else resources.displayMetrics.widthPixels, MeasureSpec.EXACTLY)
        val any = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        titleLayout.measure(widthSpec, any)
        // Collapsed, the target is the title row alone; expanded, the content is added, e.g. a 48
        // px title and 120 px content give 168.
        if (!expanded) return titleLayout.measuredHeight
        contentTextView.measure(widthSpec, any)
        return titleLayout.measuredHeight + contentTextView.measuredHeight
    }

    private fun applyLook() {
        titleTextView.setTextColor(if (expanded) titleColorExpanded else titleColor)
        // The arrow points up while expanded and down while collapsed.
        arrowView.rotation = if (expanded) 180f else 0f
        val bg = if (expanded) bgExpanded else bgRegular
        if (bg != 0) setBackgroundResource(bg)
    }

    companion object {
        /**
         * Shows the current state at once: the panel shown or gone, and the view wrapping it.
         */
        @JvmStatic
        fun updateDropdown(view: DropdownTextView) {
            view.applyLook()
            // GONE rather than INVISIBLE, so a collapsed panel takes no space in the layout.
            view.contentTextView.visibility = if (view.expanded) View.VISIBLE else View.GONE
            // Null before the view is attached to a parent; then only the look and visibility
            // change.
            view.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            }
        }
    }
}
