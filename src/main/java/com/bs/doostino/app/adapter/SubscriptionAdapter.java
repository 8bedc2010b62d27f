/*
 * Lists purchasable packages with one radio button each and keeps a single selection. Binding
 * shows the title, picks an icon from the sku id or package id, and checks the radio from the
 * package's own selected flag. A tap on the row or radio clears every flag, sets the tapped one,
 * redraws all rows and records it in selectedPackage.
 */
package com.bs.doostino.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.R;
import com.bs.doostino.app.model.PackageResponse;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first tap; after that it refers to the package whose flag row set.
     */
    public PackageResponse.Package selectedPackage;
    public final List<PackageResponse.Package> packages;

    /**
     * The list is kept by reference, so rows reflect later changes to it only after a notify call;
     * the context is cast to Activity, so any other Context throws.
     */
    public SubscriptionAdapter(Context context, List<PackageResponse.Package> packages) {
        this.packages = packages;
        ((Activity) context).getLayoutInflater();
    }
    @Override
    public final int getItemCount() {
        return packages.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PackageResponse.Package pkg = packages.get(i);
        viewHolder.txtTitle.setText(pkg.getTitle());

        // The first match wins, so an sku containing both "gold" and "view" gets the gold icon;
        // skuId must not be null, and the id test runs only when neither word matches.
        if(pkg.getSkuId().toLowerCase().contains("gold"))
            viewHolder.imgIcon.setImageResource(2131231158);
        else if(pkg.getSkuId().toLowerCase().contains("view"))
            viewHolder.imgIcon.setImageResource(2131231488);
        else if(pkg.get_id().equals("608d5fe801746607ea8b4934"))
            viewHolder.imgIcon.setImageResource(2131231119);
        else if(pkg.getSkuId().toLowerCase().contains("donate"))
            viewHolder.imgIcon.setImageResource(2131231135);
        else
            viewHolder.imgIcon.setImageResource(2131231490);

        viewHolder.radioSelected.setChecked(pkg.isSelected());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558793, parent, false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.radioSelected)
        RadioButton radioSelected;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.row)
        View row;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick
        public void row(View v) {
            List<PackageResponse.Package> list = packages;
            Iterator<PackageResponse.Package> it = list.iterator();
            while (it.hasNext()) {
                it.next().setSelected(false);
            }
            // Clearing every flag before setting one leaves exactly one package selected, and
            // notifyDataSetChanged then rebinds all rows so each radio shows its flag.
            list.get(getLayoutPosition()).setSelected(true);
            notifyDataSetChanged();
            selectedPackage = list.get(getLayoutPosition());
        }
    }

}
