package callbacks;

import android.media.MediaPlayer;

/**
 * Frees a finished one-shot sound's player.
 */
public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
