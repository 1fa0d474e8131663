// Stand-in for kk.taurus playerbase (com.kk.taurus.*), which no registry serves: the members the app calls, playing through the served ExoPlayer 2.19.1.
package com.kk.taurus.playerbase;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;

/** The player: an ExoPlayer behind playerbase's states and event codes, with a once-a-second timer event. */
public class AVPlayer {
    private final Context context;
    private ExoPlayer exo;
    private int state = IPlayer.STATE_IDLE;
    private boolean buffering;
    private boolean seeking;
    private int startPos;
    private String url;
    private TextureView textureView;
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private final Handler timer = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (exo == null) return;
            int duration = getDuration();
            if (duration > 0 || isLive()) {
                onTimerUpdateEvent(getCurrentPosition(), duration, getBufferPercentage());
            }
            timer.postDelayed(this, 1000);
        }
    };

    public AVPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        onErrorEventListener = listener;
    }

    private ExoPlayer player() {
        if (exo == null) {
            exo = new ExoPlayer.Builder(context).build();
            exo.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            if (!buffering) {
                                buffering = true;
                                event(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
                            }
                            break;
                        case Player.STATE_READY:
                            if (buffering) {
                                buffering = false;
                                event(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
                            }
                            if (state == IPlayer.STATE_INITIALIZED) {
                                updateState(IPlayer.STATE_PREPARED);
                                event(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
                                if (exo.getPlayWhenReady()) updateState(IPlayer.STATE_STARTED);
                            }
                            if (seeking) {
                                seeking = false;
                                event(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
                            }
                            break;
                        case Player.STATE_ENDED:
                            updateState(IPlayer.STATE_PLAYBACK_COMPLETE);
                            timer.removeCallbacks(tick);
                            event(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRenderedFirstFrame() {
                    event(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    updateState(IPlayer.STATE_ERROR);
                    timer.removeCallbacks(tick);
                    Bundle b = new Bundle();
                    b.putString(EventKey.STRING_DATA, error.getMessage());
                    if (onErrorEventListener != null) {
                        // Every ExoPlayer error is sent as ERROR_EVENT_COMMON, with only the
                        // message under STRING_DATA. The library also reports distinct codes such
                        // as ERROR_EVENT_IO, which nothing in this stub sends.
                        onErrorEventListener.onErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, b);
                    }
                }
            });
            if (textureView != null) exo.setVideoTextureView(textureView);
        }
        return exo;
    }

    public void setTextureView(TextureView view) {
        textureView = view;
        if (exo != null) exo.setVideoTextureView(view);
    }

    private void event(int code, Bundle bundle) {
        if (onPlayerEventListener != null) onPlayerEventListener.onPlayerEvent(code, bundle);
    }

    private void updateState(int newState) {
        state = newState;
        Bundle b = new Bundle();
        b.putInt(EventKey.INT_DATA, newState);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, b);
    }

    /** Sets the media to play (a URL, a file path or an android_asset URI). */
    public void setDataSource(String url, int startPos) {
        // This takes a URL and a start position where the library's player takes its DataSource
        // object. A null URL is parsed as an empty URI here, and the state still moves to
        // STATE_INITIALIZED.
        this.url = url;
        this.startPos = startPos;
        ExoPlayer p = player();
        p.setMediaItem(MediaItem.fromUri(Uri.parse(url == null ? "" : url)));
        updateState(IPlayer.STATE_INITIALIZED);
    }

    public void start() {
        start(startPos);
    }

    public void start(int msc) {
        if (url == null) return;
        ExoPlayer p = player();
        if (state == IPlayer.STATE_STOPPED || state == IPlayer.STATE_PLAYBACK_COMPLETE || state == IPlayer.STATE_ERROR) {
            p.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
            updateState(IPlayer.STATE_INITIALIZED);
        }
        if (msc > 0) p.seekTo(msc);
        p.setPlayWhenReady(true);
        p.prepare();
        if (state == IPlayer.STATE_PREPARED) updateState(IPlayer.STATE_STARTED);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        timer.removeCallbacks(tick);
        timer.post(tick);
    }

    public void pause() {
        if (exo == null) return;
        exo.setPlayWhenReady(false);
        updateState(IPlayer.STATE_PAUSED);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (exo == null) return;
        exo.setPlayWhenReady(true);
        updateState(IPlayer.STATE_STARTED);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        timer.removeCallbacks(tick);
        timer.post(tick);
    }

    public void seekTo(int msc) {
        if (exo == null) return;
        seeking = true;
        exo.seekTo(msc);
        Bundle b = new Bundle();
        b.putInt(EventKey.INT_DATA, msc);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, b);
    }

    public void stop() {
        if (exo == null) return;
        exo.stop();
        timer.removeCallbacks(tick);
        updateState(IPlayer.STATE_STOPPED);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    public void reset() {
        stop();
        updateState(IPlayer.STATE_IDLE);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
    }

    public void destroy() {
        timer.removeCallbacks(tick);
        if (exo != null) {
            exo.release();
            exo = null;
        }
        updateState(IPlayer.STATE_END);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
    }

    public boolean isPlaying() {
        return exo != null && exo.isPlaying();
    }

    public boolean isBuffering() {
        return buffering;
    }

    public int getState() {
        return state;
    }

    public int getCurrentPosition() {
        return exo == null ? 0 : (int) exo.getCurrentPosition();
    }

    public int getDuration() {
        if (exo == null) return 0;
        long d = exo.getDuration();
        return d < 0 ? 0 : (int) d;
    }

    public int getBufferPercentage() {
        return exo == null ? 0 : exo.getBufferedPercentage();
    }

    public boolean isLive() {
        return exo != null && exo.isCurrentMediaItemLive();
    }

    public void setVolume(float left, float right) {
        // ExoPlayer has a single volume, so the two channel values are averaged: left 1.0 and
        // right 0.5 give 0.75. The library's players can set each channel on its own. Before the
        // first data source, start or setLooping there is no ExoPlayer yet, and the call has no
        // effect.
        if (exo != null) exo.setVolume((left + right) / 2f);
    }

    public void setLooping(boolean looping) {
        player().setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    /** Sends the timer event: current position, duration and buffered percentage. */
    public void onTimerUpdateEvent(int curr, int duration, int bufferPercentage) {
        Bundle b = new Bundle();
        b.putInt(EventKey.INT_ARG1, curr);
        b.putInt(EventKey.INT_ARG2, duration);
        b.putInt(EventKey.INT_ARG3, bufferPercentage);
        event(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, b);
    }
}
