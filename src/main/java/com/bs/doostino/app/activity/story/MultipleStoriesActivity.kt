/*
 * Builds a RecyclerView in code over the story list passed in the "Stories" extra. Each row uses
 * the platform's two-line list item to show the owner's name, the date and the view count. A tap
 * opens StoryViewActivity with the row's owner and story, plus NeedApproved when the story is not
 * approved.
 */
package com.bs.doostino.app.activity.story

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bs.doostino.app.model.StoryResponse
import java.io.Serializable

/**
 * The admin's view of every story the story screen loaded ("Stories", the whole list): a row per
 * story with its owner, date and views. A tap plays that story alone, with the approve button
 * when it is not approved yet.
 */
class MultipleStoriesActivity : AppCompatActivity() {

    /**
     * Set once in onCreate; the adapter reads it for both the count and every bind.
     */
    var stories: List<StoryResponse.Story> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        stories = intent.extras?.getSerializable("Stories") as List<StoryResponse.Story>? ?: emptyList()
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = stories.size

            // An anonymous holder is enough because each bind looks up its two text views again.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val story = stories[position]
                holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = story.user?.name ?: ""
                holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text =
                    "${story.regDate ?: ""}  ${story.views}"
                holder.itemView.setOnClickListener {
                    startActivity(
                        Intent(this@MultipleStoriesActivity, StoryViewActivity::class.java)
                            .putExtra("Profile", story.user as Serializable?)
                            .putExtra("Stories", story as Serializable)
                            .putExtra("NeedApproved", !story.isApproved)
                    )
                }
            }
        }
        setContentView(list)
    }
}
