/*
 * Shows one user's stories, or a single given story, in a paged viewer driven by a progress bar.
 * When the intent carries no "Stories" extra, the profile comes from the "Profile" extra and that
 * user's stories are requested with StoryUserCallback. With a story given, it goes into the shared
 * stories list, setupStories runs at once and the owner's profile is requested. setupStories
 * shares that list between the pager adapter and the progress listener, so the list must be filled
 * before it runs. Admin-only controls approve a pending story or open every story at once, and
 * non-admins get FLAG_SECURE, which blocks screenshots.
 */
package com.bs.doostino.app.activity.story

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import callbacks.StoryUserCallback
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.R
import com.bs.doostino.app.activity.chat.ChatActivity
import com.bs.doostino.app.activity.story.statistic.StatisticsActivity
import com.bs.doostino.app.model.StatusResponse
import com.bs.doostino.app.model.StoryResponse
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.widgets.ProfileImage
import com.bs.doostino.app.widgets.StoriesProgressView
import databinding.ActivityStoryBinding
import java.io.Serializable
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import app.network2.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.story.credit.MultiActionClickListener
import app.story.credit.ProfileCallback
import app.story.credit.RoutedClickListener
import app.story.credit.ShowcaseReportAction
import app.story.credit.StoryAdapter
import app.story.credit.StoryTouchListener
import app.story.credit.StoryViewedCallback

class StoryViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityStoryBinding
    var user: Users.User? = null
    var story: StoryResponse.Story? = null
    var needApproved: Boolean? = null
    val stories = arrayListOf<StoryResponse.Story>()

    companion object {
        const val START_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppPrefs.getProfile(this).isAdmin)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )

        // The layout is inflated without a parent so its root can be handed to the binding and
        // then to setContentView.
        val view = layoutInflater.inflate(2131558472, null, false)
        // Looks up a required view of the story layout, failing the way generated view bindings do
        fun find(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup throws if its view is absent, including views whose result is discarded, so
        // a mismatched layout fails here rather than on first use.
        val approveButton = find(2131361985) as Button
        val ownerText = find(2131362019) as TextView
        val ownerButton = find(2131362029) as Button
        find(2131362108) as ConstraintLayout
        find(2131362203) as EditText
        val profileImage = find(2131362341) as ProfileImage
        val adminImage = find(2131362354) as ImageView
        val actionImage = find(2131362373) as ImageView
        val reportImage = find(2131362389) as ImageView
        find(2131362391) as ImageView
        val reverseArea = find(2131362481) as ConstraintLayout
        find(2131362505) as LinearLayout
        find(2131362565) as LinearLayout
        val skipArea = find(2131362772) as ConstraintLayout
        val storiesProgress = find(2131362883) as StoriesProgressView
        val toolbar = find(2131363014) as Toolbar
        find(2131363067) as TextView
        val txtProfileName = find(2131363107) as TextView
        val viewsText = find(2131363152) as TextView
        val storyPager = find(2131363180) as ViewPager2
        // The binding is built positionally, so the order of these arguments must follow its
        // constructor's parameters.
        binding = ActivityStoryBinding(
            view as ConstraintLayout,
            approveButton, ownerText, ownerButton, profileImage, adminImage,
            actionImage, reportImage, reverseArea, skipArea, storiesProgress,
            toolbar, txtProfileName, viewsText, storyPager
        )
        setContentView(binding.root)
        // The heart under the story likes the story on screen.
        find(2131362391).setOnClickListener(RoutedClickListener(this, 0))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The extras must exist, or the double-bang throws; a missing "Profile" only leaves user
        // null.
        user = intent.extras!!.getSerializable("Profile") as Users.User?
        needApproved = intent.extras!!.getBoolean("NeedApproved", false)
        story = intent.extras?.getSerializable("Stories") as StoryResponse.Story?

        if (story == null) {
            setupProfile()

            ApiClient.getApiCalls(this).StoryUser(
                user?.id,
            ).enqueue(StoryUserCallback(this))
        } else {
            story?.user?.let {
                ApiClient.getApiCalls(this).profileUser(it.id)
                    .enqueue(ProfileCallback(this))
            }
            // In single-story mode the list holds exactly this one story, so the index used by the
            // statistics and approve actions points at it.
            stories.add(story!!)
            setupStories()
        }

        // Shown only when both hold, for example an admin opening a story with NeedApproved true;
        // a non-admin or a false extra hides it.
        binding.approveButton.visibility =
            if (needApproved == true && AppPrefs.getProfile(this).isAdmin)
                View.VISIBLE
            else View.GONE

        binding.adminImage.visibility =
            if (AppPrefs.getProfile(this).isAdmin)
                View.VISIBLE
            else View.GONE

        binding.approveButton.setOnClickListener {
            approveStory(true)
        }

        // This and the next two buttons open statistics for the first story, so the list must be
        // non-empty when they are tapped.
        binding.ownerText.setOnClickListener {
            startActivity(
                Intent(this, StatisticsActivity::class.java).putExtra(
                    "Stories",
                    stories[START_INDEX] as Serializable
                )
            )
        }

        binding.ownerButton.setOnClickListener {
            startActivity(
                Intent(this, StatisticsActivity::class.java).putExtra(
                    "Stories",
                    stories[START_INDEX] as Serializable
                )
            )
        }

        binding.actionImage.setOnClickListener {
            startActivity(
                Intent(this, StatisticsActivity::class.java).putExtra(
                    "Stories",
                    stories[START_INDEX] as Serializable
                )
            )
        }

        // The owner's view count offers more views from the credit shop.
        binding.viewsText.setOnClickListener(MultiActionClickListener(this, 0))

        // The whole list is passed; as an ArrayList it serializes into the extra.
        binding.adminImage.setOnClickListener {
            startActivity(
                Intent(this, MultipleStoriesActivity::class.java).putExtra(
                    "Stories",
                    stories as Serializable
                )
            )
        }

        binding.reportImage.setOnClickListener {
            // Pausing first keeps the story timer from running on while the report screen is open.
            binding.storiesProgress.pause()
            startActivity(
                Intent(
                    this@StoryViewActivity,
                    StoryMessageActivity::class.java
                )
                    // add story data to intent
                    .putExtra("StoryID", stories[binding.storiesProgress.current.coerceAtLeast(0)]._id),
                ActivityOptions.makeClipRevealAnimation(
                    it,  // Use the view that triggered the click as the reference point.
                    0,
                    0,      // Start the reveal from the top-left corner.
                    it.width, it.height
                ).toBundle()
            )
        }
    }

    fun setupStories() {
        binding.apply {
            binding.storyPager.adapter = StoryAdapter(
                this@StoryViewActivity,
                stories
            )

            // Swiping is disabled because the page is set from the progress bar, and taps reach
            // the pager's first child through StoryTouchListener instead.
            binding.storyPager.isUserInputEnabled = false
            binding.storyPager[0].setOnTouchListener(
                StoryTouchListener(this@StoryViewActivity)
            )

            // Only list mode wires the progress listener; a single story gets no onNext handling.
            if (story == null) {
                binding.storiesProgress.apply {
                    setStoriesListener(object : StoriesProgressView.StoriesListener {
                        override fun onNext() {
                            // viewSetted stops a story from being reported as viewed again; the
                            // callback gets the id so it can match the response to the story.
                            if (!stories[current].viewSetted) {
                                val storyId = stories[current]._id!!
                                ApiClient.getApiCalls(
                                    this@StoryViewActivity
                                ).StoryView(
                                    storyId
                                ).enqueue(StoryViewedCallback(
                                    this@StoryViewActivity,
                                    storyId
                                ))
                            }

                            binding.viewsText.text = stories[current].views.toString()
                            // The view count appears only when the shown user is the logged-in
                            // profile, and the report icon takes the opposite state, so owners see
                            // counts and others see the report action.
                            binding.viewsText.visibility =
                                if (user?.id == AppPrefs.getProfile(this@StoryViewActivity).id) View.VISIBLE else View.GONE
                            binding.reportImage.visibility =
                                if (binding.viewsText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                            // The pager follows the progress index because user input on it is
                            // disabled.
                            binding.storyPager.currentItem = current

                            // The report showcase appears while this preference is unset, and
                            // progress is paused so the next story does not start beneath the
                            // overlay.
                            if (!AppPrefs.getBooleanPref("story_report_showcase")) {
                                val typeface: Typeface? = ResourcesCompat.getFont(this@StoryViewActivity, R.font.yekanbakh_bold)
                                val target: TapTarget = TapTarget.forView(
                                    binding.reportImage,
                                    "گزارش محتوای نامناسب",
                                    "از اینجا میتونی محتوای نامناسب استوری رو گزارش کنی"
                                )
                                target.id(1)
                                target.targetCircleColor(android.R.color.transparent)
                                target.transparentTarget(true)
                                target.dimColorInt(0x55000000)
                                target.textTypeface(typeface)
                                target.descriptionTypeface(typeface)
                                target.cancelable(false)
                                binding.storiesProgress.pause()
                                TapTargetView.showFor(this@StoryViewActivity, target, ShowcaseReportAction(this@StoryViewActivity))
                            }
                        }

                        override fun onComplete() {
                            finish()
                        }
                    })

                    // The count is set only for a non-empty list; start runs either way.
                    if (stories.isNotEmpty()) {
                        setStoriesCount(stories.size)
                    }
                    setStoryDuration(10000L)
                    start()
                }
            } else {
                // Single-story mode sets these once, since no progress listener updates them.
                binding.viewsText.text = story!!.views.toString()
                binding.viewsText.visibility =
                    if (user?.id == AppPrefs.getProfile(this@StoryViewActivity).id) View.VISIBLE else View.GONE
                // For example, the owner viewing an already approved story (NeedApproved false)
                // gets both the owner button and text; with NeedApproved true both stay hidden.
                binding.ownerButton.visibility =
                    if (binding.viewsText.visibility == View.VISIBLE && needApproved == false) View.VISIBLE else View.GONE
                binding.ownerText.visibility =
                    if (binding.ownerButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }

            binding.reverseArea.setOnClickListener {
                // Steps the progress bar back one story.
                binding.storiesProgress.reverse()
            }
            binding.skipArea.setOnClickListener {
                // With a single story, skipping has nowhere to go, so the screen closes.
                if (story != null) {
                    finish()
                } else {
                    binding.storiesProgress.skip()
                }
            }
        }
    }

    /**
     * Fills the avatar and name only when user is set; the avatar tap opens a chat with that user
     * even if it is null.
     */
    fun setupProfile() {
        binding.apply {
            profileImage.let { profile ->
                user?.let {
                    profile.setUser(it)
                    txtProfileName.text = it.name
                }

                profile.setOnClickListener {
                    startActivity(
                        Intent(
                            this@StoryViewActivity,
                            ChatActivity::class.java
                        ).putExtra("Profile", user as Serializable?)
                    )
                }
            }

        }
    }

    /**
     * Always sends the first story's id, so approving acts on that story alone.
     */
    fun approveStory(approve: Boolean) {
        ApiClient.getApiCalls(this).ApproveStory(stories[START_INDEX]._id, approve)
            .enqueue(object : Callback<StatusResponse> {
                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    // A failed call is only logged and the screen stays open.
                    t.printStackTrace()
                }

                override fun onResponse(
                    call: Call<StatusResponse>,
                    response: Response<StatusResponse>
                ) {
                    // The screen closes only on a successful response with a non-null body.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            finish()
                        }
                    }
                }

            })
    }
}
