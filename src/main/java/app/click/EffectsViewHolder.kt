package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one picture of a profile sheet's image row; the binder finds its image and progress bar.
 */
class EffectsViewHolder(view: View) : RecyclerView.ViewHolder(view)
