/*
 * Fills the profile's likers strip from the server's liker list. A missing body or list does
 * nothing. An empty list hides the title, list, count and hint views. Otherwise the first three
 * likers go into a FilterableAdapter2, the list is sized to fit them, and the count label shows
 * the full number of likers and opens a ClickHandler when tapped.
 */
package com.bs.doostino.app.activity.profile

import app.list.FilterableAdapter2
import app.ui.click.ClickHandler
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.model.ProfileLikerResponse
import app.domaincheck.hide
import app.domaincheck.show
import app.click.ErrorLogger.Companion.logError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LikersLoadCallback(private val activity: ProfileActivity) :
    Callback<ProfileLikerResponse> {

    override fun onFailure(call: Call<ProfileLikerResponse>, t: Throwable) {
        logError(call, "call", t, "t", t)
    }

    override fun onResponse(call: Call<ProfileLikerResponse>, response: Response<ProfileLikerResponse>) {
        val likes = response.body()?.likes ?: return

        val adapter = FilterableAdapter2(
            ViewHolderFactory(0),
            LikerItemBinder(activity)
        )
        activity.viewBinding.apply {
            if (likes.isNotEmpty()) {
                show(likersList)

                // Only three avatars are shown, while the label counts every liker: 10 likes show
                // 3 items and the number 10.
                val displayedItems = likes.take(3)
                adapter.setItems(displayedItems.toMutableList())

                likersList.apply {
                    setAdapter(adapter)
                    addItemDecoration(ItemSpacingDecoration(AppUiUtils.dpToPx(activity, 16)))
                    // The width allows 32dp for each shown item plus one extra slot: 3 likers give
                    // 4 × 32dp = 128dp, converted to pixels.
                    layoutParams.width = (displayedItems.size + 1) * AppUiUtils.dpToPx(activity, 32)
                }

                // Set likes count
                activity.viewBinding.likersCount.text =
                    "${likes.size.toString()} نفر لایکت کردند"

                likersCount.setOnClickListener(ClickHandler(activity, 2))
            } else {
                hide(likersTitle)
                hide(likersList)
                hide(likersCount)
                hide(likersHint)
            }
        }
    }
}
