/*
 * Shows statistics for one story in a two-page tab layout. The story is read from the launching
 * intent's extras and passed to both pages: a likes fragment and a reactions fragment. Swiping is
 * turned off, so the pager changes page only through code. The screen opens on the last page, and
 * tab changes go to a TabSelectedListener that holds the binding and this activity.
 */
package com.bs.doostino.app.activity.story.statistic

import app.fragment.FragmentListAdapter
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import app.chat.ui.LoadingFragment
import com.bs.doostino.app.model.StoryResponse
import databinding.StatisticsBinding
import app.ui.story.ClickDispatcher
import app.ui.story.ReactionsStatsTab
import app.ui.story.StoryLikesFragment
import app.ui.story.TabSelectedListener

class StatisticsActivity : AppCompatActivity() {

    lateinit var binding: StatisticsBinding
    /**
     * Stays null if the intent has no extras or no "Stories" entry, and both fragments are then
     * built with null.
     */
    var story: StoryResponse.Story? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        val inflate = StatisticsBinding.inflate(layoutInflater)
        binding = inflate
        story = intent.extras?.getSerializable("Stories") as StoryResponse.Story?
        setContentView(inflate.root)
        setSupportActionBar(binding.toolbar)
        val supportActionBar: ActionBar? = supportActionBar
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val supportActionBar2: ActionBar? = this.supportActionBar
        supportActionBar2?.setDisplayShowHomeEnabled(true)
        val supportActionBar3: ActionBar? = this.supportActionBar
        supportActionBar3?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 0))

        val createList = listOf<LoadingFragment>(StoryLikesFragment(story), ReactionsStatsTab(story))
        val tabs = binding.tabs
        val pager = binding.pager
        // With two pages this is 1, so the page that is not shown stays created rather than being
        // rebuilt.
        pager.setOffscreenPageLimit(createList.size - 1)
        pager.setAdapter(FragmentListAdapter(createList, this))
        pager.setUserInputEnabled(false)
        // Index 1 is the ReactionsStatsTab, so the screen opens on reactions.
        pager.setCurrentItem(createList.size - 1)
        // The tab is selected before the listener is added below, so this first selection does not
        // reach TabSelectedListener.
        tabs.getTabAt(createList.size - 1)?.select()
        tabs.addOnTabSelectedListener(TabSelectedListener(binding, this))
    }

}
