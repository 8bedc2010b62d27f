/*
 * Recycler row holder for a loading indicator; DotProgressBar is lateinit and stays unset until
 * ButterKnife binds this holder's view.
 */
package com.bs.doostino.app.viewholder

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.bs.doostino.app.R

class LoadingViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.DotProgressBar)
    lateinit var DotProgressBar : ProgressBar
}
