/*
 * Click handler for a story's delete option. It closes the popup and sends an asynchronous delete
 * request for that story's id. The list position goes to the callback that handles the reply.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import app.network2.ApiClient;
import com.bs.doostino.app.model.StoryResponse;
import com.zyyoona7.popup.EasyPopup;

public final class StoryDeleteClickListener implements View.OnClickListener {
    public final EasyPopup loader;
    public final ProfileActivity activity;
    public final int position;
    public final StoryResponse.Story story;

    public StoryDeleteClickListener(EasyPopup loader, ProfileActivity activity, int position, StoryResponse.Story story) {
        this.loader = loader;
        this.activity = activity;
        this.position = position;
        this.story = story;
    }

    @Override
    public final void onClick(View view) {
        loader.dismiss();
        ApiClient.getApiCalls(activity).StoryDelete(story.get_id()).enqueue(new StoryRemoveCallback(activity, position));
    }
}
