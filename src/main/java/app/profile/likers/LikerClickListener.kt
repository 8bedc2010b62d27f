package app.profile.likers

import com.bs.doostino.app.model.ProfileLikerResponse

/**
 * The heart on a liker's row: likes that user back, or takes the like back when it was given.
 * Receives the row's position.
 */
class LikerClickListener(
    private val fragment: ProfileLikersFragment,
    private val liker: ProfileLikerResponse.Liker
) : (Any?) -> Unit {
    override fun invoke(position: Any?) {
        val action = if (liker.isLiked() == true) "dislike" else "like"
        fragment.toggleLike(position as Int, action)
    }
}
