package shop

import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.activity.shop.ShopActivity
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener

/**
 * The recheck button's showcase (ShopTask index 0). count is "btnCheck_showcase" as read before
 * it showed; once the user closes the bubble the count goes up by one, so it is not shown again.
 */
class ShowcaseStep(val context: ShopActivity, val count: Long) : BubbleShowCaseListener {

    override fun onTargetClick(bubbleShowCase: BubbleShowCase) = seen(bubbleShowCase)

    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) = seen(bubbleShowCase)

    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) = seen(bubbleShowCase)

    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) = seen(bubbleShowCase)

    private fun seen(bubbleShowCase: BubbleShowCase) {
        AppPrefs.putLongPref(context, "btnCheck_showcase", count + 1)
        bubbleShowCase.dismiss()
    }
}
