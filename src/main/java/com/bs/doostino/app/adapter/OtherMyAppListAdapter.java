/*
 * Shows a list of apps, one row each with name, description and a bundled icon, taken from the
 * adapter's public list by position. Each row's holder binds its views in its constructor. A tap
 * on the row's install button builds a view intent from a fixed store address plus the app's id
 * and starts it from the hosting activity. Both the list and the activity reference are set from
 * outside, and a null list shows as empty.
 */
package com.bs.doostino.app.adapter;

import app.IntentFactory;

import reference.ActivityReference;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.activity.OtherMyAppActivity;
import com.bs.doostino.app.model.OtherMyApp;

import java.util.ArrayList;

public final class OtherMyAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null means no host activity, in which case install taps do nothing.
     */
    public ActivityReference activityRef;
    /**
     * Read at bind time and at tap time, so changing it without notifying the adapter can make a
     * tap open a different app than the row shows.
     */
    public ArrayList<OtherMyApp> apps;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131362008)
        Button btnInstall;
        @BindView(2131362055)
        CardView cardView;
        @BindView(2131362370)
        ImageView imgIcon;
        @BindView(2131363078)
        TextView txtDesc;
        @BindView(2131363107)
        TextView txtName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // Opens the app's store page in the hosting activity.
        @OnClick({2131362008})
        public void btnInstall(View view) {
            // The inner class reaches the adapter's current fields through the outer instance.
            OtherMyAppListAdapter adapter = OtherMyAppListAdapter.this;
            ActivityReference activityRef = adapter.activityRef;
            if (activityRef != null) {
                // The position is read when the tap happens, so the id belongs to whatever app
                // sits at this row's position now. The activity must be an OtherMyAppActivity, or
                // the cast below throws.
                Intent intent = IntentFactory.fromUrl("https://myket.ir/app/" + adapter.apps.get(getBindingAdapterPosition()).getId());
                ((OtherMyAppActivity) activityRef.activity).startActivity(intent);
            }
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList<OtherMyApp> arrayList = apps;
        // A list that was never set counts as empty, so RecyclerView binds no rows and
        // onBindViewHolder never reads the null list.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final long getItemId(int i) {
        // The position serves as the id, so an app's id changes whenever the items before it
        // change.
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Only called for positions below getItemCount(), so the list is non-null here.
        OtherMyApp app = apps.get(i);
        holder.txtName.setText(app.getName());
        holder.txtDesc.setText(app.getDesc());
        // The icon is a resource id stored in the model, so it is set directly without loading
        // anything.
        holder.imgIcon.setImageResource(app.getIconres());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, so the parent's layout params apply and RecyclerView
        // adds the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558764, viewGroup, false));
    }
}
