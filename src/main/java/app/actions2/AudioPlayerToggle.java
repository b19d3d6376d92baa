/*
 * Two-mode action around a MediaPlayer kept in a MutableState state. Mode 0 toggles playback of url. It
 * creates and prepares the player on first use (the prepared listener starts it), then pauses it
 * if it is playing, or starts it if playingState says stopped. Mode 1 only writes url into both
 * states. Every failure except one from start() leaves through the outer catch unchanged.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

import android.media.MediaPlayer;
import app.ui.screens.ComposeHelpers;
import kotlin.jvm.functions.Function0;

public final class AudioPlayerToggle implements Function0<Object> {
    public final int mode;
    public final MutableState playerState;
    public final String url;
    public final MutableState playingState;

    /**
     * The parameter order tells the constructors apart: playerState first gives mode 0, url first
     * gives mode 1.
     */
    public AudioPlayerToggle(MutableState playerState, String url, MutableState playingState) {
        this.mode = 0;
        this.playerState = playerState;
        this.url = url;
        this.playingState = playingState;
    }

    public AudioPlayerToggle(String url, MutableState playerState, MutableState playingState) {
        this.mode = 1;
        this.url = url;
        this.playerState = playerState;
        this.playingState = playingState;
    }

    @Override
    public Object invoke() {
        try {
            Unit unit;

            switch (this.mode) {
                case 0:
                    unit = Unit.INSTANCE;
                    MutableState playerState = this.playerState;
                    MediaPlayer player = (MediaPlayer) playerState.getValue();
                    MutableState playingState = this.playingState;
                    // A player is created only when none is stored. If setDataSource or
                    // prepareAsync throws, the player is released and playerState is never set,
                    // so the next call tries again with a new player.
                    if (player == null) {
                        player = new MediaPlayer();
                        try {
                            player.setDataSource(this.url);
                            // Both listeners get playingState, the same state this method reads below.
                            player.setOnPreparedListener(new PlaybackPreparedListener(playingState));
                            player.setOnCompletionListener(new PlaybackCompletionListener(playingState));
                            player.prepareAsync();
                        } catch (Throwable error) {
                            player.release();
                            throw error;
                        }
                        playerState.setValue(player);
                        // start() is not valid while the player prepares: the prepared listener
                        // starts it.
                        return unit;
                    }

                    MediaPlayer current = (MediaPlayer) playerState.getValue();
                    if (current != null && player.isPlaying()) {
                        player.pause();
                        playingState.setValue(false);
                    } else {
                        Boolean isPlaying = (Boolean) playingState.getValue();
                        // A start is tried only while playingState reads false. If it reads true
                        // but the player is not playing, the call does nothing.
                        if (!isPlaying && (MediaPlayer) playerState.getValue() != null) {
                            try {
                                player.start();
                                playingState.setValue(true);
                            } catch (Throwable error) {
                                // A failing start() is logged and playingState is left unchanged,
                                // so the next call tries to start again.
                                ComposeHelpers.logError(error);
                            }
                        }
                    }

                    return unit;
                default:
                    // Mode 1 writes the same url into both states, so each must accept a String
                    // value.
                    this.playerState.setValue(this.url);
                    this.playingState.setValue(this.url);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Anything not caught around start(), such as a failure from setDataSource, is
            // rethrown as is.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException from setDataSource) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
