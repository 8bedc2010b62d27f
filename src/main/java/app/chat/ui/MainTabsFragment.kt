/*
 * Hosts a three-page pager of chat lists under a tab strip, with a horizontal story row above
 * them. The fragment registers on the default EventBus in onCreate and unregisters in onDestroy,
 * so the @Subscribe handlers are live for the fragment's lifetime, not just its view's. Those
 * handlers use binding, which is set only in onCreateView. onCreateView binds the views by hand,
 * and onViewCreated builds the pager on its last page. loadNewUsers then enqueues a request whose
 * UserListCallback in mode 0 fills the story row or shows the error state.
 */
package app.chat.ui

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.network2.ApiClient
import app.databinding.MainTabsBinding
import com.bs.doostino.app.AppPrefs
import com.bs.doostino.app.AppUiUtils
import com.bs.doostino.app.activity.main.adapter.ViewPagerAdapter
import com.bs.doostino.app.activity.main.fragment.DeletedChatroomFragment
import com.bs.doostino.app.activity.privatechats.UserPrivateChatFragment
import com.bs.doostino.app.event.NewUserChangedEvent
import com.bs.doostino.app.event.PrivateChatRefreshEvent
import com.bs.doostino.app.event.ProfileImageRefreshEvent
import com.bs.doostino.app.model.Users
import com.bs.doostino.app.myApplication
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Callback

class MainTabsFragment : LoadingFragment() {
    /**
     * Assigned only in onCreateView. It is read by the event handlers, by onRetry, and by
     * UserListCallback when it installs the story adapter.
     */
    lateinit var binding: MainTabsBinding

    /** Updates the requests tab icon and title from the pending request count. */
    @Subscribe
    fun PrivateChatRefreshEvent(event: PrivateChatRefreshEvent) {
        // Tab 1 is the second page, the UserPrivateChatFragment in the list built in
        // onViewCreated.
        val tab = binding.tabLayout.getTabAt(1)
        if (tab != null) {
            // A count of zero or less passes 0, which clears the icon instead of leaving the
            // previous one in place.
            val icon = (if ((event.requestCount > 0)) {
                2131230906
            } else {
                0
            })
            tab.setIcon(icon)
        }
        if (tab != null) {
            // The title is set on every event, whatever the count.
            tab.setText("\u0645\u0646\u062a\u0638\u0631 \u067e\u0627\u0633\u062e\u200c\u0647\u0627")
        }
    }

    /** Reloads the golden users list. */
    @Subscribe
    fun ProfileImageRefreshEvent(event: ProfileImageRefreshEvent) {
        loadNewUsers()
    }

    /** Resets the tab background and refreshes the pager's fragments. */
    override fun onRetry() {
        val drawable = AppCompatResources.getDrawable(requireContext(), 2131231504)
        binding.tabContainer.background = drawable

        // The cast relies on the ViewPagerAdapter installed in onViewCreated.
        val adapter = binding.viewPager.adapter
        (adapter as ViewPagerAdapter).refreshFragments()
    }

    /**
     * Requests the first page of golden subscription users.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadNewUsers() {
        // Skip when the "shownewuser" setting exists and is turned off
        val context: Context? = myApplication.appContext
        // With no app context the key counts as absent and the request goes ahead. The stored flag
        // is only consulted when the key exists, so a missing key loads users and only an explicit
        // false skips them.
        if ((if (context == null) false else PreferenceManager.getDefaultSharedPreferences(context).contains("shownewuser")) && !AppPrefs.getBooleanPref("shownewuser")) {
            return
        }

        // This asks for page 1 with 50 users. The unchecked cast lets the shared Callback<Any?>
        // object serve as Callback<Users>. Mode 0 routes the result to this fragment's story row.
        ApiClient.getApiCalls(myApplication.appContext!!)
            .SubscriptionUserList("golden", 1, 50, null)
            .enqueue(UserListCallback(this, 0) as Callback<Users>)
    }

    /**
     * A new-user change reloads the story row in the same way as a profile image refresh.
     */
    @Subscribe
    fun newUserStateEvent(event: NewUserChangedEvent) {
        loadNewUsers()
    }

    /** Registers this fragment for events. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with unregister in onDestroy, so events can arrive before
        // onCreateView or after the view is destroyed.
        EventBus.getDefault().register(this)
    }

    /** Inflates the layout and binds its views; fails naming the first missing view. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated through the fragment's own layoutInflater with no parent; the
        // inflater argument goes unused.
        val view: View = layoutInflater.inflate(2131558548, null, false)
        // missingId always holds the id currently being checked. When a lookup fails, the throw
        // below names that view: if the FAB is absent, for example, it still holds the FAB's id.
        var missingId = 2131361928
        if (ViewBindings.findChildViewById<View>(view, 2131361928) as AppBarLayout? != null) {
            missingId = 2131362255
            val fab = ViewBindings.findChildViewById<View>(view, 2131362255) as FloatingActionButton?
            if (fab != null) {
                missingId = 2131362644
                val rvStory = ViewBindings.findChildViewById<View>(view, 2131362644) as RecyclerView?
                if (rvStory != null) {
                    missingId = 2131362902
                    val tabLayout = ViewBindings.findChildViewById<View>(view, 2131362902) as TabLayout?
                    if (tabLayout != null) {
                        missingId = 2131362903
                        val tabContainer = ViewBindings.findChildViewById<View>(view, 2131362903) as ConstraintLayout?
                        if (tabContainer != null) {
                            missingId = 2131363180
                            val viewPager = ViewBindings.findChildViewById<View>(view, 2131363180) as ViewPager2?
                            if (viewPager != null) {
                                binding = MainTabsBinding(
                                    view as ConstraintLayout,
                                    fab,
                                    rvStory,
                                    tabLayout,
                                    tabContainer,
                                    viewPager,
                                )
                                // The bound views are handed to the LoadingFragment's
                                // inflateLayout, and its result is the view this fragment shows.
                                return inflateLayout(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceId = view.resources.getResourceName(missingId)
        // The message carries the resource name of the first view that was not found.
        throw NullPointerException("Missing required view with ID: ".plus(resourceId))
    }

    /** Unregisters this fragment from events. */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sets up the tabs and pager on the last page, loads the golden users and asks users
     * without a valid city and province, except admins, to edit their profile.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.fab.setOnClickListener(ExpandClickListener(this, 0))
        // Order matters: the last entry, ChatListFragment, is the start page, and index 1 is the
        // tab the request-count event updates.
        val fragments: List<LoadingFragment> = listOf(
            DeletedChatroomFragment(), UserPrivateChatFragment(), ChatListFragment()
        )
        val binding = this.binding
        val tabMediator = binding.tabLayout
        val adapter = binding.viewPager
        // With three fragments the limit is 2, so every page stays created next to the current
        // one.
        adapter.offscreenPageLimit = fragments.size - 1
        val activity2 =
            requireActivity()
        val activity: FragmentActivity = activity2
        adapter.adapter = ViewPagerAdapter(
            fragments, activity
        )
        // Swiping is off, so pages change only through tab selection, which is handled by
        // TabSelectedListener.
        adapter.isUserInputEnabled = false
        // setCurrentItem is called directly only once the pager is attached. Otherwise
        // ScrollToLastOnAttach makes the same move when the attach happens.
        if (adapter.isAttachedToWindow) {
            adapter.setCurrentItem(fragments.size - 1, false)
        } else {
            adapter.addOnAttachStateChangeListener(
                ScrollToLastOnAttach(
                    adapter, binding, fragments
                )
            )
        }
        // The last tab is selected before the listener is added, so this first selection does not
        // reach TabSelectedListener.
        val tab = (tabMediator.getTabAt(fragments.size - 1))
        tab?.select()
        tabMediator.addOnTabSelectedListener(TabSelectedListener(this, binding))
        // The golden users load only while the fragment is attached to its host.
        if (isAdded) {
            loadNewUsers()
        }
        // The profile city must be non-null here. A city without a tab character, for a non-admin
        // profile, opens the dialog; admins never see it.
        val city = AppPrefs.getProfile(requireActivity()).city
        if ((!city!!.contains("\t") && !AppPrefs.getProfile(
                requireActivity(),
            ).isAdmin)
        ) {
            // The dialog's action is ActionOnClick in mode 0, and the trailing argument is the
            // drawable shown in it.
            AppUiUtils.showImageDialog(
                requireActivity(),
                "\u0648\u06cc\u0631\u0627\u06cc\u0634 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644",
                "\u062a\u0648\u062c\u0647 \u06a9\u0646\u06cc\u062f",
                "\u0634\u0647\u0631 \u0648 \u0627\u0633\u062a\u0627\u0646\u062a \u062f\u0631\u0633\u062a \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \ud83d\udccd\n\n\u062a\u0627 \u0627\u0635\u0644\u0627\u062d\u0634\u0648\u0646 \u0646\u06a9\u0646\u06cc:\n\u062a\u0648\u06cc \u062c\u0633\u062a\u062c\u0648 \u062f\u06cc\u062f\u0647 \u0646\u0645\u06cc\u200c\u0634\u06cc\n\u0646\u062a\u0627\u06cc\u062c \u062c\u0633\u062a\u062c\u0648\u062a \u0645\u062d\u062f\u0648\u062f \u0645\u06cc\u200c\u0645\u0648\u0646\u0647\n\u06af\u0631\u0648\u0647 \u0627\u0633\u062a\u0627\u0646\u062a \u0631\u0648 \u0646\u0645\u06cc\u200c\u0628\u06cc\u0646\u06cc\n\n\u0647\u0645\u06cc\u0646 \u062d\u0627\u0644\u0627 \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u062a \u0631\u0648 \u0627\u0635\u0644\u0627\u062d \u06a9\u0646",
                ActionOnClick(
                    this,
                    0
                ),
                2131231133,
            )
        }
    }
}
