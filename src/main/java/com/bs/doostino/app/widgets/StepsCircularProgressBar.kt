package com.bs.doostino.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.bs.doostino.app.R

/**
 * A ring cut into one arc per step, as around a story avatar: done steps in one colour, the rest
 * in another. The attributes are the scp_* ones of its styleable.
 */
class StepsCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()
    private var doneColor = Color.rgb(59, 190, 246)
    private var undoneColor = Color.LTGRAY
    private var gapDegrees = 0f
    private var gapPx: Float
    private var thickness: Float
    private var extraRotation = 0
    private var roundCorners = false
    private var totalSteps = 1
    private var doneSteps = 0

    init {
        val density = resources.displayMetrics.density
        gapPx = 4 * density
        thickness = 2.5f * density
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.StepsCircularProgressBar)
            doneColor = a.getColor(R.styleable.StepsCircularProgressBar_scp_doneStepColor, doneColor)
            undoneColor = a.getColor(R.styleable.StepsCircularProgressBar_scp_undoneStepColor, undoneColor)
            gapPx = a.getDimension(R.styleable.StepsCircularProgressBar_scp_gapBetweenSteps, gapPx)
            thickness = a.getDimension(R.styleable.StepsCircularProgressBar_scp_stepThickness, thickness)
            extraRotation = a.getInt(R.styleable.StepsCircularProgressBar_scp_stepExtraRotationAngle, 0)
            roundCorners = a.getInt(R.styleable.StepsCircularProgressBar_scp_stepCornerType, 0) != 0
            totalSteps = a.getInt(R.styleable.StepsCircularProgressBar_scp_stepsCount, totalSteps).coerceAtLeast(1)
            a.recycle()
        }
    }

    /** One arc per step; fewer than one step draws a single closed ring. */
    fun setTotalStepsCount(count: Int) {
        totalSteps = count.coerceAtLeast(1)
        doneSteps = doneSteps.coerceAtMost(totalSteps)
        invalidate()
    }

    fun setCompletedStepsCount(count: Int) {
        doneSteps = count.coerceIn(0, totalSteps)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = thickness / 2
        bounds.set(inset, inset, width - inset, height - inset)
        if (bounds.width() <= 0f) return
        paint.strokeWidth = thickness
        paint.strokeCap = if (roundCorners) Paint.Cap.ROUND else Paint.Cap.BUTT
        // The gap is given as a length on the ring; as an angle it depends on the ring's size.
        gapDegrees = if (totalSteps > 1) (gapPx / (Math.PI.toFloat() * bounds.width())) * 360f else 0f
        val sweep = 360f / totalSteps
        for (i in 0 until totalSteps) {
            paint.color = if (i < doneSteps) doneColor else undoneColor
            val start = -90f + extraRotation + i * sweep + gapDegrees / 2
            canvas.drawArc(bounds, start, sweep - gapDegrees, false, paint)
        }
    }
}
