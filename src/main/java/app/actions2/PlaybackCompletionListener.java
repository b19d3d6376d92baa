/*
 * When the media player reports completion, this listener sets the shared isPlaying state to
 * false.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;

import android.media.MediaPlayer;

/**
 * Clears the playing flag when the media file has finished playing.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MutableState isPlaying;

    public PlaybackCompletionListener(MutableState isPlaying) {
        this.isPlaying = isPlaying;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The argument is not read, so the same listener works for any player it is attached to.
        isPlaying.setValue(Boolean.FALSE);
    }
}
