/*
 * Reads the story passed under the "Stories" extra on creation; missing extras leave it null
 * instead of throwing.
 */
package com.bs.doostino.app.activity.story

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bs.doostino.app.model.StoryResponse

class StroyStatistics : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val story = intent.extras?.getSerializable("Stories") as StoryResponse.Story?
    }
}
