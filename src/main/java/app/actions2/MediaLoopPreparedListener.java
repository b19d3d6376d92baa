/*
 * When the player is prepared, this listener makes it loop and sets both channels to silent.
 */
package app.actions2;

import android.media.MediaPlayer;

/**
 * Called when the media file is ready for playback; loops it muted.
 */
public final class MediaLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        // Both channel volumes are set to zero, so playback continues but can't be heard.
        mediaPlayer.setVolume(0.0f, 0.0f);
    }
}
