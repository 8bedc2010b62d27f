package blockactions;

import com.bs.doostino.app.activity.block.BlockActivity;

/**
 * Holds the BlockActivity that the blocked-users adapter sends its row clicks to.
 */
public final class BlockActionListener {
    public final BlockActivity activity;

    public BlockActionListener(BlockActivity activity) {
        this.activity = activity;
    }
}
