/*
 * Shows a list of reaction strings as tappable text chips in a RecyclerView and highlights the
 * chip that matches the user's current reaction. Each row is built by ViewHolder. A tap passes the
 * chip's text to the listener field, which callers assign after construction; with no listener
 * set, taps do nothing. The adapter keeps the passed list and myReaction by reference, so changes
 * to them show only after the adapter is notified.
 */
package com.bs.doostino.app.activity.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.R;
import com.bs.doostino.app.model.ChatHistory;

import java.util.ArrayList;
import java.util.List;

public final class ReactionAdapter extends RecyclerView.Adapter {
    public final List<String> reactions;
    public final ChatHistory.MyReaction myReaction;
    public ReactionSelectListener listener;

    public interface ReactionSelectListener {
        void onReactionSelected(String reaction);
    }


    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public ReactionAdapter(Context context, ArrayList<String> reactions, ChatHistory.MyReaction myReaction) {
        this.reactions = reactions;
        this.myReaction = myReaction;

        Activity activity = (Activity) context;
        LayoutInflater layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public final long getItemId(int position) {
        // Uses the first UTF-16 unit of the reaction string as the item id. An empty reaction
        // string makes charAt throw here.
        return reactions.get(position).charAt(0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.reaction_view_holder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return reactions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder_, final int position) {
        ViewHolder h = (ViewHolder) holder_;

        String item = reactions.get(position);
        h.txtAction.setText(item);

        // myReaction holds its reaction as a decimal code point, so it is parsed and compared with
        // the item's first code point. For example, "10084" matches an item that starts with
        // U+2764. A non-numeric reaction makes parseInt throw. The else branch clears the
        // background so a recycled row does not keep an earlier highlight.
        if (myReaction != null && myReaction.getReaction() != null && item.codePointAt(0) == Integer.parseInt(myReaction.getReaction()))
            h.txtAction.setBackgroundResource(R.drawable.bg_reaction);
        else
            h.txtAction.setBackground(null);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAction)
        TextView txtAction;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @OnClick(R.id.txtAction)
        public void txtAction(View view) {
            TextView t = (TextView) view;
            if (listener != null){
                listener.onReactionSelected(t.getText().toString());
            }
        }
    }

}
