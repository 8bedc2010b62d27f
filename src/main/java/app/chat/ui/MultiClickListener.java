/*
 * Click listener that dispatches on an action code. Code 0 takes a ChatListFragment target and the
 * clicked ChatRoom as argument: it closes the popup, records the room, and requests media read
 * permissions through a PermissionRequester whose result goes to a PermissionCallback. Any other
 * code takes a Kotlin Function1 target and passes it the clicked holder's adapter position.
 */
package app.chat.ui;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.permission.PermissionRequester;

import com.bs.doostino.app.model.ChatRoom;

import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public MultiClickListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    ChatListFragment fragment = (ChatListFragment) this.target;
                    ChatRoom room = (ChatRoom) this.argument;
                    EasyPopup dialog = fragment.getPopup();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The room is stored on the fragment before the request starts, since the
                    // callback receives only the fragment.
                    fragment.selectedRoom = room;
                    List list = Arrays.asList(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                    // From API 33 the storage read permission is replaced by the granular media
                    // permissions, so images and audio are requested instead.
                    if (Build.VERSION.SDK_INT >= 33) {
                        list = Arrays.asList(new String[]{"android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_AUDIO"});
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    String[] ss = new String[0];
                    PermissionRequester requester = new PermissionRequester(activity);
                    List list1 = Arrays.asList(ss);
                    ArrayList permissions = requester.dangerousPermissions;
                    // The empty list clears dangerousPermissions first, and the chosen list then
                    // replaces it, so the request holds exactly the permissions picked above.
                    if (list1 != null) {
                        permissions.clear();
                        permissions.addAll(list1);
                    }
                    if (list != null) {
                        permissions.clear();
                        permissions.addAll(list);
                    }
                    requester.request(new PermissionCallback(fragment));
                    return;
                }
            default:
                {
                    kotlin.jvm.functions.Function1 handler = (kotlin.jvm.functions.Function1) this.target;
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.argument;
                    // NO_POSITION means the holder is not bound to an adapter item, for example
                    // while it is being removed, so the click is dropped.
                    int position = holder.getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    handler.invoke(position);
                    return;
                }
        }
    }
}
