package com.bs.doostino.app.activity.main.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * The views of the subscription offer dialog (dialog_subscribe): a title, a description, the
 * package carousel and the buy button. Bound by newSubscribeDialogViewHolder_ViewBinding.
 */
public class newSubscribeDialogViewHolder {

    public TextView txtDesc;
    public TextView txtTitle;
    public RecyclerView recyclerView;
    public Button btnBuy;

    public newSubscribeDialogViewHolder(final View view) {
        ButterKnife.bind(this, view);
    }
}
