/*
 * Adapts a list of spam senders to RecyclerView rows inflated from row_last_chat. Each bound row
 * shows the sender's name, the date they were added, and an avatar loaded from the server or from
 * a built-in drawable. Row taps and avatar taps go through the ViewHolder to an ItemActionListener
 * that the owning activity assigns.
 */
package com.bs.doostino.app.activity.spam;

import app.ui3.DateTime;
import app.ui3.ImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bs.doostino.app.AppPrefs;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.R;
import com.bs.doostino.app.model.ChatHistory;
import com.github.mmin18.widget.RealtimeBlurView;

import java.util.GregorianCalendar;
import java.util.List;

public final class SpamListAdapter extends RecyclerView.Adapter {
  /**
   * Assigned from outside after construction. onClick calls it without a null check, so it must be
   * set before any row can be tapped.
   */
  public ItemActionListener itemListener;
  public final List<ChatHistory.Sender> items;

  public interface ItemActionListener {
    void onItemClick(ChatHistory.Sender sender, int i);

    void onProfileClick(String str);
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.blurview)
    RealtimeBlurView blurview;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.imgBlock)
    ImageView imgBlock;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtOnline)
    TextView txtOnline;
    @BindView(R.id.txtStatus)
    TextView txtStatus;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(this);
    }

    @OnClick
    public void imgAvatar() {
      SpamListAdapter spamListAdapter = SpamListAdapter.this;
      // NO_POSITION means the holder is not tied to an adapter item, for example during a pending
      // removal, so the tap is ignored.
      if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      ChatHistory.Sender sender = spamListAdapter.items.get(getBindingAdapterPosition());
      try {
        // A profile opens only for a sender who has a picture, so avatar taps on default avatars
        // do nothing. Any exception from the listener call is swallowed.
        if (!(spamListAdapter.itemListener == null || sender == null || sender.getPicture() == null)) {
          spamListAdapter.itemListener.onProfileClick(sender.get_id());
        }
      } catch (Exception ignored) {
      }
    }

    @Override
    public final void onClick(View view) {
      SpamListAdapter spamListAdapter = SpamListAdapter.this;
      if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      spamListAdapter.itemListener.onItemClick(spamListAdapter.items.get(getBindingAdapterPosition()), getBindingAdapterPosition());
    }
  }

  public SpamListAdapter(AppCompatActivity appCompatActivity, List list) {
    this.items = list;
    appCompatActivity.getLayoutInflater();
  }

  @Override
  public final int getItemCount() {
    List<ChatHistory.Sender> list = this.items;
    if (list == null) {
      return 0;
    }
    return list.size();
  }

  @Override
  public final long getItemId(int i) {
    // The id is just the position, so it does not follow an item when the list changes.
    return i;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
    ViewHolder viewHolder = (ViewHolder) recyclerHolder;
    ChatHistory.Sender sender = this.items.get(i);
    GregorianCalendar gregorianCalendar = new GregorianCalendar();
    // getAddedDate is read as epoch milliseconds and wrapped in a DateTime, whose date string is
    // placed after the fixed label in txtStatus.
    gregorianCalendar.setTimeInMillis(sender.getAddedDate());
    DateTime dateTime = new DateTime(0);
    dateTime.setCalendar(gregorianCalendar);
    viewHolder.txtName.setText(sender.getName());
    TextView textView = viewHolder.txtStatus;
    textView.setText("در تاریخ: ".concat(dateTime.getDateString()));
    // 8 is View.GONE, so every bind hides the blur overlay and the online indicator.
    viewHolder.blurview.setVisibility(8);
    viewHolder.txtOnline.setVisibility(8);
    String maleGender = "male";
    int avatarRes = R.drawable.avatar_default;
    // Without a picture, only a gender of exactly "male" keeps avatar_default; any other value,
    // such as "Male", picks avatar_female. Both branches load the image at 50 dp.
    if (sender.getPicture() == null) {
      if (!sender.getGender().equals(maleGender)) {
        avatarRes = R.drawable.avatar_female;
      }
      Integer avatar = Integer.valueOf(avatarRes);
      ImageView imageView = viewHolder.imgAvatar;
      ImageLoader.loadImage(avatar, imageView, AppUiUtils.dpToPx(imageView.getContext(), 50));
      return;
    }
    // The URL is the stored server preference followed directly by the picture path, with no
    // separator added: prefix "P" and path "x.jpg" give "Px.jpg".
    StringBuilder sb = new StringBuilder();
    sb.append(AppPrefs.getStringPref("server"));
    sb.append(sender.getPicture());
    String imageUrl = sb.toString();
    ImageView imageView2 = viewHolder.imgAvatar;
    ImageLoader.loadImage(imageUrl, imageView2, AppUiUtils.dpToPx(imageView2.getContext(), 50));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_last_chat, viewGroup, false));
  }
}
