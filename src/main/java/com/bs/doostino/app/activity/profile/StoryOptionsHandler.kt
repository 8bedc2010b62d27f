/*
 * Opens a popup menu anchored to a story cell's options button. Its first button deletes that
 * story through StoryDeleteClickListener, which gets the popup, the activity, the cell position p
 * and the story.
 */
package com.bs.doostino.app.activity.profile

import android.view.View
import com.zyyoona7.popup.EasyPopup
import com.bs.doostino.app.R
import com.bs.doostino.app.model.StoryResponse

class StoryOptionsHandler(
    private val activity: ProfileActivity,
    private val story: StoryResponse.Story
) : Function2<View, Int, Unit> {
    override fun invoke(v: View, p: Int) {
        with(activity) {
            val bindingMenu = EasyPopup().apply {
                setContentView(activity, R.layout.profile_story_menu)
                setAnimationStyle(R.style.PopupMenu)
                setFocusAndOutsideEnable(true)
                // apply() finishes the settings before the popup's views are looked up and shown.
                apply()
            }
            bindingMenu.findViewById<View>(R.id.button1).setOnClickListener(
                StoryDeleteClickListener(bindingMenu, this, p, story))
            bindingMenu.showAtAnchorView(v, 2, 4)
        }
    }
}
