/*
 * Shows a filtered list of users in a RecyclerView, one UserViewHolder per row. onBindViewHolder
 * casts the filtered item at the position to Users.User and hands it to bind, which sets name,
 * age, badges, avatar, version and distance. Admin-only views depend on the stored profile read
 * through the activity field. Taps on the row or avatar hide the keyboard and post
 * ShowReportDialogTask after 500 ms, and long presses reach admin actions. The public listener,
 * activity and cardType fields are read when rows are bound or tapped, and a null listener turns
 * taps and long presses into no-ops.
 */
package com.bs.doostino.app.adapter;

import app.searchlist.AdminActionMenu;
import app.searchlist.ShowReportDialogTask;

import app.ui3.ImageLoader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bs.doostino.app.activity.search.SearchListActivity;
import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import app.list.FilterableAdapter;
import com.bs.doostino.app.model.Users;
import com.bs.doostino.app.viewholder.LoadingViewHolder;
import com.bumptech.glide.Glide;
import com.github.mmin18.widget.RealtimeBlurView;

import java.util.Locale;

public final class SearchListAdapter extends FilterableAdapter {
    public AdminActionMenu listener;
    public SearchListActivity activity;
    /**
     * Only Card3 enables the avatar long-press admin menu; any other value, including null, leaves
     * it off.
     */
    public CardType cardType;

    /**
     * Ids are the positions themselves, so a user keeps its id only while its place in the
     * filtered list stays the same.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position reports Card2's ordinal, 0, so onCreateViewHolder takes the user-row
        // branch for every row.
        return CardType.Card2.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i("onBindViewHolder", "pos:" + position + " type:" + holder);
        // Bind errors, such as a ClassCastException from a non-User item or an exception thrown
        // partway through bind, are printed and swallowed, leaving views after the failing step
        // with the values from the holder's previous row.
        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            try {
                userViewHolder.bind((Users.User) filteredItems.get(position));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Banner rows are hidden rather than filled.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("onCreateViewHolder", "viewtype:" + viewType);
        // -2 marks the loading row
        if (viewType == -2) {
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558754, parent, false));
        }
        // Every other view type, including Card2's 0, inflates the same user-row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558801, parent, false);
        return new UserViewHolder(view);
    }

    public enum CardType {
        Card2, Card3,
    }

    /**
     * Holds one user row; ButterKnife fills the annotated fields in the constructor, and the
     * binding class attaches the avatar and name listeners.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener {

        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.txtOnline)
        TextView txtOnline;
        @BindView(R.id.imgAvatar)
        ImageView imgAvatar;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtDistance)
        TextView txtDistance;
        @BindView(R.id.txtVersion)
        TextView txtVersion;
        @BindView(R.id.blurview)
        RealtimeBlurView blurview;
        @BindView(R.id.imgBlock)
        ImageView imgBlock;
        @BindView(R.id.imgVerified)
        ImageView imgVerified;
        @BindView(R.id.imgVIP)
        ImageView imgVIP;
        @BindView(R.id.imgHasBuy)
        ImageView imgHasBuy;
        @BindView(R.id.imgPin)
        ImageView imgPin;
        private Drawable defaultVerifiedIcon;

        public UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The layout's original verified icon is saved before any bind swaps it, so bind can
            // restore it when a recycled row shows a user without a golden star.
            defaultVerifiedIcon = imgVerified.getDrawable();
            // The whole row is the click target, handled by onClick below; the avatar has its own
            // debounced click.
            view.setOnClickListener(this);

        }

        /**
         * After removal or before layout, getBindingAdapterPosition is -1, so get throws and the
         * catch ignores the tap.
         */
        @Override
        public final void onClick(View v) {
            if (listener != null) {
                try {
                    Users.User user = (Users.User) filteredItems
                            .get(getBindingAdapterPosition());
                    AppUiUtils.hideKeyboard(listener.activity);
                    // new Handler() posts to the current thread's looper, the UI thread for a
                    // click, so the task runs 500 ms after the keyboard hide has been requested.
                    new Handler().postDelayed(new ShowReportDialogTask(listener, user), 500);
                } catch (Exception _ex) {
                }
            }
        }

        public final void bind(Users.User user) {
            final SearchListActivity activity = SearchListAdapter.this.activity;
            txtName.setText(user.getName());
            txtOnline.setVisibility(user.getOnline().isStatus() ? View.VISIBLE : View.GONE);
            // Shown for verified or golden-star users; for example, goldenStar=true gives VISIBLE
            // with the golden resource, while verified=true with goldenStar=false gives VISIBLE
            // with the saved default icon.
            imgVerified.setVisibility(!user.isVerified() && !user.isGoldenStar() ? View.GONE : View.VISIBLE);
            if (user.isGoldenStar()) {
                imgVerified.setImageResource(2131231158);
            } else {
                imgVerified.setImageDrawable(defaultVerifiedIcon);
            }
            // Shown only when the stored profile is an admin and the user has bought; both
            // conditions are rechecked on each bind.
            imgHasBuy.setVisibility(AppPrefs.getProfile(activity).isAdmin() && user.getHasBuy() ? View.VISIBLE : View.GONE);
            imgPin.setVisibility(user.hasViewSub() ? View.VISIBLE : View.GONE);

            // The icon follows isActive while visibility follows isRestrict, so an unrestricted
            // user shows no icon whatever isActive returns.
            imgBlock.setImageResource(user.isActive() ? 2131230937 : 2131230936);
            imgBlock.setVisibility(user.isRestrict() ? View.VISIBLE : View.GONE);
            imgVIP.setVisibility(user.isVIP() ? View.VISIBLE : View.GONE);


            String date = user.getOnline().getLastSeen();
            date = date.replace("T", " ").replace("-", "/").replace("Z", "");
            StringBuilder sb = new StringBuilder();
            Locale locale = Locale.ENGLISH;
            // Status text holds only the age as an int, so an age of 27 becomes "27"; an exception
            // here skips the rest of bind.
            sb.append(user.getAge().intValue());
            txtStatus.setText(sb.toString());
            // Any earlier Glide request on this recycled ImageView is cleared first so it cannot
            // later overwrite the new image. Without an avatar, a gender placeholder is set, with
            // any gender other than "male" getting the second resource, and a null gender ending
            // in the catch.
            if (user.getAvatar(Users.AvatarSize.Default) == null)
                try {
                    Glide.with(imgAvatar.getContext()).clear(imgAvatar);
                    imgAvatar.setImageResource(user.getGender().equals("male") ? 2131231214 : 2131231205);
                } catch (Exception ignored) {
                }
            else {
                Glide.with(imgAvatar.getContext()).clear(imgAvatar);
                ImageLoader.loadImage(user, imgAvatar,
                        AppUiUtils.dpToPx(imgAvatar.getContext(), 8));
            }

            txtVersion.setText(user.getAppVersion());
            // The version text is always set but only shown to admins.
            txtVersion.setVisibility(AppPrefs.getProfile(activity).isAdmin() ? View.VISIBLE : View.GONE);
            // A null distance hides the view, so a recycled row doesn't keep the previous user's
            // distance.
            if (user.getDistance() != null) {
                txtDistance.setVisibility(View.VISIBLE);
                txtDistance.setText(user.getDistance());
            } else {
                txtDistance.setVisibility(View.GONE);
            }
        }

        @OnLongClick
        public void imgAvatarLongClick(View v) {
            try {
                // Runs only with a listener and cardType Card3; a -1 position makes get throw, and
                // the press is ignored.
                if (listener != null && cardType == CardType.Card3) {
                    Users.User user = (Users.User) filteredItems
                            .get(getBindingAdapterPosition());
                    listener.showAdminMenu(user, getBindingAdapterPosition());
                }
            } catch (Exception _ex) {
            }
        }
        /**
         * Reached through the debounced listener from the binding class; it repeats the row
         * onClick steps, so tapping the avatar or the rest of the row has the same result.
         */
        @OnClick
        public void imgAvatar(View v) {
            try {
                if (listener != null) {
                    Users.User user = (Users.User) filteredItems
                            .get(getBindingAdapterPosition());
                    AppUiUtils.hideKeyboard(listener.activity);
                    new Handler().postDelayed(new ShowReportDialogTask(listener, user), 500);
                }
            } catch (Exception _ex) {
            }
        }

        /**
         * Long-pressing the name calls updateAdminProfile for the item at
         * getBindingAdapterPosition(), with no cardType check.
         */
        @OnLongClick
        public void nameLongClick(View v) {
            // A null listener, or a -1 position that makes get throw, leaves the press with no
            // effect.
            try {
                if (listener != null) {
                    Users.User user = (Users.User) filteredItems
                            .get(getBindingAdapterPosition());
                    SearchListActivity.updateAdminProfile(listener.activity, user, getBindingAdapterPosition());
                }
            } catch (Exception _ex) {
            }
        }
    }

    /**
     * onBindViewHolder only hides this holder's item view; its adlayout field is filled by the
     * banner binding class.
     */
    public class BannerViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(2131361876)
        ViewGroup adlayout;

        @Override
        public final void onClick(View _view) {

        }

        protected BannerViewHolder() {
            super(null);
        }
    }

}
