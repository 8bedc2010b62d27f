/*
 * Runs one of eight deferred actions chosen by index: handing a pending job on under a lock,
 * closing a closeable once, stopping an encoder's codec after a timestamp timeout, passing op to
 * three static helpers, building a showcase overlay around a target view, or counting down a
 * latch. The overlay branch is the bulk of the code. It picks a default position when none is set
 * and copies the target's pixels from the activity's root view into a pulsing ImageView. It then
 * places a BubbleMessageView with margins worked out from the target's offsets and the screen
 * width, and adds both views only when a container exists.
 */
package app.core

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import app.encoder.MediaEncoder
import app.profile.ActionClickListener
import app.task.Closeable2
import app.ui.ScreenUtils
import com.chartboost.sdk.impl.v1_2
import com.elconfidencial.bubbleshowcase.BubbleMessageView
import com.elconfidencial.bubbleshowcase.a_2
import java.util.concurrent.CountDownLatch

/**
 * index picks the branch and op is cast to the type that branch expects; a mismatch throws
 * ClassCastException in run.
 */
class ImageCaptureProcessor(val op:Any, val index: Int): Runnable
{
    override fun run()
    {
        when(index)
        {
            0->
            {
                val outer = op as androidx.camera.core.c_2
                // Under the lock on u, w is cleared and any pending v is taken and nulled before f
                // runs on it, so this path hands a given job to f once.
                synchronized(outer.u)
                {
                    outer.w = null
                    val nextJob = outer.v
                    if (nextJob != null)
                    {
                        outer.v = null
                        outer.f(nextJob)
                    }
                }
            }

            1->
            {
                val outer = op as Closeable2

                // The closed check turns a second run into a no-op.
                if (!outer.closed)
                    outer.close()
            }

            2->
            {
                val outer = op as MediaEncoder
                // When the flag is already false, the timeout does nothing.
                if (outer.waitingForTimestamp)
                {
                    LogHelper.e(outer.tag, "The data didn't reach the expected timestamp before timeout, stop the codec.")
                    // The task reference is dropped and the stop signalled before the flag is
                    // cleared.
                    outer.timeoutTask = null
                    outer.signalCodecStop()
                    outer.waitingForTimestamp = false
                }
            }

            // Indexes 3, 4 and 5 only pass op to a static method of its own class.
            3->
                com.adivery.sdk.B0_2.d(op as com.adivery.sdk.B0_2)

            4->
                com.adivery.sdk.x0_2.c(op as com.adivery.sdk.x0_2)

            5->
                v1_2.d_2.c(op as v1_2.d_2)

            6->
            {
                val helper = op as a_2

                // The cast assumes h.get() returns a non-null View.
                val targetView = helper.h.get() as View

                // With no position in g, one is chosen by ScreenUtils.isViewOnTop and added, and m
                // is replaced by the result of b().
                if (helper.g.isEmpty())
                {
                    val pos: a_2.a_3 =
                        if (ScreenUtils.isViewOnTop(helper.a.get() as Activity, targetView)) a_2.a_3.TOP else a_2.a_3.BOTTOM
                    helper.g.plusAssign(pos)
                    helper.m = helper.b()
                }

                // The overlay is built only when both offsets are non-negative and not both zero;
                // for example (0, 120) passes, while (0, 0) and (-5, 40) fall through to
                // helper.a().
                if (helper.g(targetView) >= 0 &&
                    helper.h(targetView) >= 0 &&
                    (helper.g(targetView) != 0 || helper.h(targetView) != 0)
                )
                {
                    val container = helper.l
                    var bitmap: Bitmap? = null

                    // A zero width or height leaves bitmap null, so the ImageView gets no image;
                    // createBitmap would reject a zero size.
                    if ((targetView.width != 0) && (targetView.height != 0))
                    {
                        val rootView: View = a_2.f(helper.a.get() as Activity).getChildAt(0)
                        rootView.buildDrawingCache()
                        // Crops the root view's drawing cache at the target's offsets and size,
                        // then destroys the cache straight after.
                        bitmap = Bitmap.createBitmap(
                            rootView.drawingCache,
                            helper.g(targetView),
                            helper.h(targetView),
                            targetView.width,
                            targetView.height
                        )
                        rootView.isDrawingCacheEnabled = false
                        rootView.destroyDrawingCache()
                    }
                    val bubbleTargetImage = ImageView(helper.a.get() as Context)
                    bubbleTargetImage.setImageBitmap(bitmap)
                    // Clicks on the copied target go to ActionClickListener with helper and index
                    // 1.
                    bubbleTargetImage.setOnClickListener(ActionClickListener(helper,1))

                    val bubbleTargetImgParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Left and top margins sit at the target's offsets, and the right margin is e
                    // minus the target's right edge; e = 1080, g = 100 and width = 200 give 780.
                    bubbleTargetImgParams.setMargins(
                        helper.g(targetView),
                        helper.h(targetView),
                        helper.e(helper.a.get()) - (helper.g(targetView) + targetView.width),
                        0
                    )

                    // With no container l, the pulsing image is never created or added, but the
                    // message params below are still computed.
                    if (container != null)
                    {
                        // Scales to 105% over 700 ms and back, repeating without end.
                        val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                            bubbleTargetImage,
                            PropertyValuesHolder.ofFloat("scaleX", 1.05f),
                            PropertyValuesHolder.ofFloat("scaleY", 1.05f)
                        )
                        scaleDown.duration = 700
                        scaleDown.startDelay = 0L
                        scaleDown.repeatCount = ObjectAnimator.INFINITE
                        scaleDown.repeatMode = ObjectAnimator.REVERSE
                        scaleDown.start()
                        container.addView(bubbleTargetImage, bubbleTargetImgParams)
                    }

                    // m must be set by now; the !! throws if neither the caller nor the
                    // default-position step set it.
                    val bubbleMessageData = helper.m!!
                    val container2 = helper.l
                    val bubbleMessageViewParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Only the first entry of i chooses the placement; each branch adds a
                    // parent-alignment rule and margins taken from the target's offsets.
                    when (bubbleMessageData.i[0])
                    {
                        a_2.a_3.TOP ->
                        {
                            bubbleMessageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)

                            val activity = helper.a.get() as Activity
                            val wm: WindowManager = activity
                                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display: Display = wm.defaultDisplay
                            val size2 = Point()
                            display.getSize(size2)

                            // The side is chosen by the target's on-screen x, not its offset g:
                            // with screenW = 1080, left = 300 takes the left branch and left = 600
                            // the right branch.
                            val screenW: Int = size2.x
                            val location = IntArray(2)
                            targetView.getLocationOnScreen(location)
                            val left = location[0]

                            // Target Icon is on the Left Side
                            if (((screenW / 2) > left))
                            {
                                // When i() is false, both horizontal margins are 0 and the
                                // MATCH_PARENT bubble spans the full width; when true, the left
                                // margin is g and the right margin is e - g - c(e - g).
                                val marginLeft: Int =
                                    if (helper.i()) helper.g(targetView) else 0
                                // The top margin is h + height, e.g. 200 + 80 = 280.
                                val marginTop: Int =
                                    helper.h(targetView) + targetView.height
                                val marginRight: Int =
                                    if (helper.i()) (helper.e(helper.a.get()) - helper.g(targetView) - a_2.c(
                                        helper.e(helper.a.get()) - helper.g(targetView)
                                    )
                                    ) else 0
                                bubbleMessageViewParams.setMargins(
                                    marginLeft,
                                    marginTop,
                                    marginRight,
                                    0
                                )
                            }
                            // Target Icon is on the Right Side
                            else
                            {
                                // On the right side, the right margin is e - g - width and the
                                // left margin is g + width - c(g), both only when i() is true.
                                val marginLeft: Int =
                                    if (helper.i()) helper.g(targetView) + targetView.width - a_2.c(
                                        helper.g(targetView)
                                    ) else 0
                                val marginTop: Int =
                                    helper.h(targetView) + targetView.height
                                val marginRight: Int =
                                    if (helper.i()) helper.e(helper.a.get()) - helper.g(targetView) - targetView.width else 0
                                bubbleMessageViewParams.setMargins(
                                    marginLeft,
                                    marginTop,
                                    marginRight,
                                    0
                                )
                            }
                        }

                        a_2.a_3.BOTTOM ->
                        {
                            // The horizontal margins repeat the TOP formulas; the bottom margin is
                            // d - h, e.g. 1920 - 1500 = 420.
                            bubbleMessageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                            val activity = helper.a.get() as Activity?
                            val wm: WindowManager = activity!!
                                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display: Display = wm.defaultDisplay
                            val size2 = Point()
                            display.getSize(size2)

                            val screenW: Int = size2.x
                            val location = IntArray(2)
                            targetView.getLocationOnScreen(location)
                            val left = location[0]
                            // Target Icon is on the Left Side
                            if (((screenW / 2) > left))
                            {
                                val marginLeft: Int =
                                    if (helper.i()) helper.g(targetView) else 0
                                val marginRight: Int =
                                    if (helper.i()) (helper.e(helper.a.get()) - helper.g(targetView) - a_2.c(
                                        helper.e(helper.a.get()) - helper.g(targetView)
                                    )
                                    ) else 0
                                bubbleMessageViewParams.setMargins(
                                    marginLeft,
                                    0,
                                    marginRight,
                                    helper.d(helper.a.get()) - helper.h(targetView)
                                )
                            }
                            // Target Icon is on the Right Side
                            else
                            {
                                val marginLeft: Int =
                                    if (helper.i()) helper.g(targetView) + targetView.width - a_2.c(
                                        helper.g(targetView)
                                    ) else 0
                                val marginRight: Int =
                                    if (helper.i()) helper.e(helper.a.get()) - helper.g(targetView) - targetView.width else 0
                                bubbleMessageViewParams.setMargins(
                                    marginLeft,
                                    0,
                                    marginRight,
                                    helper.d(helper.a.get()) - helper.h(targetView)
                                )
                            }
                        }

                        a_2.a_3.LEFT ->
                        {
                            // The left margin g + width starts the bubble past the target's right
                            // edge; the second rule (TOP or BOTTOM, chosen by isViewOnTop) is
                            // added alongside ALIGN_PARENT_LEFT.
                            bubbleMessageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)

                            if (ScreenUtils.isViewOnTop(
                                    helper.a.get() as Activity,
                                    targetView
                                )
                            )
                            {
                                val marginLeft: Int =
                                    helper.g(targetView) + targetView.width
                                val marginTop: Int = helper.h(targetView)
                                val marginRight: Int =
                                    if (helper.i()) (helper.e(helper.a.get()) - (helper.g(targetView) + targetView.width)) - a_2.c(
                                        helper.e(helper.a.get()) - (helper.g(targetView) + targetView.width)
                                    ) else 0

                                bubbleMessageViewParams.setMargins(
                                    marginLeft,
                                    marginTop,
                                    marginRight,
                                    0
                                )
                                bubbleMessageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            } else
                            {
                                val marginLeft: Int =
                                    helper.g(targetView) + targetView.width
                                // The right margin is the space right of the target minus c of
                                // that space; for e = 1080 and g + width = 400 it is 680 - c(680).
                                val marginRight: Int =
                                    if (helper.i()) helper.e(helper.a.get()) - (helper.g(
                                        targetView
                                    ) + targetView.width) - a_2.c(
                                        helper.e(
                                            helper.a.get()
                                        ) - (helper.g(targetView) + targetView.width)
                                    ) else 0
                                // The bottom margin is d - h - height, e.g. 1920 - 1500 - 80 =
                                // 340.
                                bubbleMessageViewParams.setMargins(
                                    marginLeft,
                                    0,
                                    marginRight,
                                    helper.d(helper.a.get()) - helper.h(targetView) - targetView.height
                                )
                                bubbleMessageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            }
                        }

                        a_2.a_3.RIGHT ->
                        {
                            // Mirrors LEFT: the right margin e - g ends the bubble at the target's
                            // left edge, and the left margin g - c(g) applies only when i() is
                            // true.
                            bubbleMessageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

                            if (ScreenUtils.isViewOnTop(
                                    helper.a.get() as Activity,
                                    targetView
                                )
                            )
                            {
                                val marginLeft: Int = if (helper.i()) helper.g(targetView) - a_2.c(
                                    helper.g(targetView)
                                ) else 0
                                val marginTop = helper.h(targetView)
                                val marginRight: Int =
                                    helper.e(helper.a.get()) - helper.g(targetView)

                                bubbleMessageViewParams.setMargins(
                                    marginLeft,
                                    marginTop,
                                    marginRight,
                                    0
                                )
                                bubbleMessageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            } else
                            {
                                val marginLeft: Int = if (helper.i()) helper.g(targetView) - a_2.c(
                                    helper.g(targetView)
                                ) else 0
                                val marginRight: Int =
                                    helper.e(helper.a.get()) - helper.g(targetView)
                                bubbleMessageViewParams.setMargins(
                                    marginLeft,
                                    0,
                                    marginRight,
                                    helper.d(helper.a.get()) - helper.h(targetView) - targetView.height
                                )
                                bubbleMessageViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            }
                        }
                    }

                    // Stores the target's rectangle in the same offset coordinates before the view
                    // is built from this data on the next line.
                    bubbleMessageData.b = RectF(
                        helper.g(targetView).toFloat(),
                        helper.h(targetView).toFloat(),
                        helper.g(targetView).toFloat() + targetView.width,
                        helper.h(targetView).toFloat() + targetView.height
                    )
                    // The !! throws if the data's a.get() returns null.
                    val bubbleMessageView = BubbleMessageView(bubbleMessageData.a.get()!!, bubbleMessageData)
                    // generateViewId gives the message view an id that no other generated view
                    // shares.
                    bubbleMessageView.id = View.generateViewId()
                    // Grows from zero to full size about its own centre over 200 ms; fillAfter
                    // keeps the full size after the animation ends.
                    val scaleAnimation =
                        ScaleAnimation(
                            0f,
                            1f,
                            0f,
                            1f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                    scaleAnimation.fillAfter = true
                    scaleAnimation.startOffset = 0
                    scaleAnimation.duration = 200
                    // Without container l, the message view is built but never added.
                    if (container2 != null)
                    {
                        bubbleMessageView.startAnimation(scaleAnimation)
                        container2.addView(bubbleMessageView, bubbleMessageViewParams)
                    }
                }else
                {
                    // Offsets that fail the check above go to helper.a() and nothing is shown.
                    helper.a()
                }
            }

            else->
            {
                (op as CountDownLatch).countDown()
            }
        }

    }
}
