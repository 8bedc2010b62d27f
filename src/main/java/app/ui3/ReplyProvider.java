package app.ui3;

import android.graphics.Canvas;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.bs.doostino.app.AppUiUtils;
import com.bs.doostino.app.activity.chat.ChatActivity;

/**
 * Swipe a message to reply to it. The row follows the finger up to a limit and always springs
 * back; SwipeTouchListener gives the haptic pulse and, on release past the action threshold, starts
 * the reply. Only holders that are ReplyHolders can be swiped, in the directions they give.
 */
public class ReplyProvider extends ItemTouchHelper.Callback {

    /** A message row that can be swiped; a direction of 0 means none. */
    public interface ReplyHolder {
        default int getReplySwipeDirection() {
            return 0;
        }

        default int getActionSwipeDirection() {
            return 0;
        }
    }

    /** The chat whose rows are swiped. */
    public static final class Target {
        public final ChatActivity activity;

        public Target(ChatActivity activity) {
            this.activity = activity;
        }
    }

    /** Distances in pixels: the pulse and the reply both need the row moved this far. */
    public final float hapticThreshold;
    public final float actionThreshold;
    /** The row never moves further than this. */
    public final float maxSwipe;
    public boolean hapticFired;
    public boolean isReleased;
    public Target target;

    public ReplyProvider(ChatActivity activity) {
        this.target = new Target(activity);
        this.actionThreshold = AppUiUtils.dpToPx(activity, 56);
        this.hapticThreshold = this.actionThreshold;
        this.maxSwipe = AppUiUtils.dpToPx(activity, 80);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof ReplyHolder)) {
            return 0;
        }
        ReplyHolder holder = (ReplyHolder) viewHolder;
        return makeMovementFlags(0, holder.getReplySwipeDirection() | holder.getActionSwipeDirection());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /** A released row is never swiped away: it goes back to its place. */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (isReleased) {
            isReleased = false;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            recyclerView.setOnTouchListener(new SwipeTouchListener(this, viewHolder));
        }
        float clamped = Math.max(-maxSwipe, Math.min(maxSwipe, dX));
        super.onChildDraw(c, recyclerView, viewHolder, clamped, dY, actionState, isCurrentlyActive);
    }
}
