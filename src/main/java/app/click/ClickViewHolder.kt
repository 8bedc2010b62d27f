package app.click

import app.syrivia.StoryViewHolder

/** The holder of one cell of the profile's story row (StoryBinder): it holds only the cell's view. */
typealias ClickViewHolder = StoryViewHolder
