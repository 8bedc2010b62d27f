/*
 * A horizontal LinearLayoutManager that shrinks and dims items by their distance from the centre
 * of the list, and highlights those nearest it. scrollHorizontallyBy scrolls through the
 * superclass, then restyles every attached child. onLayoutChildren calls it with a zero offset, so
 * the styling also holds after a layout pass with no scrolling.
 */
package com.bs.doostino.app.activity.main.viewholder

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.R
import com.google.android.material.card.MaterialCardView
import kotlin.math.abs
import kotlin.math.min

class CarouselLayoutManager : LinearLayoutManager {
    private val minScale = 0.2f
    private val focusRatio = 1f

    constructor() : super(null, LinearLayoutManager.HORIZONTAL, false)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {

        // In vertical orientation nothing is scrolled or restyled.
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            val midPint = width / 2f
            val d0 = 0f
            val d1 = focusRatio * midPint
            val s0 = 1f
            val s1 = 1f - minScale
            for (i in 0 until childCount) {
                val child = getChildAt(i)!!
                val childMidPint = (getDecoratedRight(child) +
                        getDecoratedLeft(child)) / 2f
                val d = min(d1, abs(midPint - childMidPint))
                // The scale falls linearly from 1 at the centre to 0.8 at half the width or
                // beyond. With width 1000, a child centred at 700 has d = 200 and scale 1 -
                // 0.2*200/500 = 0.92, so it is dimmed; one centred at 550 gets 0.98 and is
                // highlighted.
                val scale = s0 + (d - d0) * (s1 - s0) / (d1 - d0)
                child.scaleY = scale
                // With the pivot at the bottom edge, shrunken items stay aligned on their bottoms.
                child.pivotY = child.height.toFloat()
                // Every child must contain this card and the four text views below, or the !!
                // throws.
                val bgView = child.findViewById<MaterialCardView>(R.id.carouselCardView)!!
                // Colour 0 is fully transparent, so only items scaled to at least 0.95 show an
                // accent stroke.
                bgView.setStrokeColor(if((scale.toDouble()) < 0.95) 0 else child.context.resources.getColor(R.color.colorAccent))
                val textColor = if((scale.toDouble()) < 0.95) Color.BLACK else child.context.resources.getColor(R.color.colorAccent)
                bgView.findViewById<TextView>(R.id.carouselCardViewTitleInternalTextView)!!.setTextColor(textColor)
                bgView.findViewById<TextView>(R.id.carouselCardViewApplicantsCountInternalTextView)!!.setTextColor(textColor)
                bgView.findViewById<TextView>(R.id.carouselCardViewWorkModeInternalTextView)!!.setTextColor(textColor)
                bgView.findViewById<TextView>(R.id.carouselCardViewCooperationTypeInternalTextView)!!.setTextColor(textColor)
                child.alpha = if((scale.toDouble()) < 0.95) 0.5f else 1f


                Log.i("child", "position:$i, scale:$scale")
            }
            return scrolled
        } else {
            return 0
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // A dx of 0 moves nothing but applies the scaling to freshly laid-out children.
        scrollHorizontallyBy(0, recycler, state)
    }
}
