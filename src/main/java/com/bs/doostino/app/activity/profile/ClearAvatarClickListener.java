/*
 * Each click posts a SelectedAvatarEffect carrying "none" on the default EventBus, so subscribers
 * registered for that event receive it.
 */
package com.bs.doostino.app.activity.profile;

import android.view.View;

import com.bs.doostino.app.event.SelectedAvatarEffect;

import org.greenrobot.eventbus.EventBus;

public final class ClearAvatarClickListener implements View.OnClickListener {
   public ClearAvatarClickListener() {
   }

   @Override
   public final void onClick(View view) {
      EventBus.getDefault().post(new SelectedAvatarEffect("none"));
   }
}
