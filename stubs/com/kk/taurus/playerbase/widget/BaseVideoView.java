// Stand-in for kk.taurus playerbase (com.kk.taurus.*), which no registry serves: the members the app calls, playing through the served ExoPlayer 2.19.1.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.event.OnReceiverEventListener;
import com.kk.taurus.playerbase.player.IPlayer;

import java.io.Serializable;

import app.player.CompatFactory;
import receiver.BaseControllerView;
import receiver.ControllerGroup;
import receiver.ViewEventListener;

/**
 * A video view: the player ({@link #mPlayer}) renders into a TextureView, the covers of the group set by
 * {@link #setReceiverGroup} lie over it in {@link #mSuperContainer} and get the player's events; their
 * requests (pause, resume, seek...) are carried out here, the others go to the receiver event listener.
 */
public class BaseVideoView extends FrameLayout {
    public final AVPlayer mPlayer;
    public final SuperContainer mSuperContainer;
    public boolean isBuffering;
    public OnPlayerEventListener mOnPlayerEventListener;
    public OnErrorEventListener mOnErrorEventListener;
    public OnReceiverEventListener mOnReceiverEventListener;
    private CompatFactory receiverGroup;
    private final ControllerGroup stateGetter = new ControllerGroup(this);
    private final ViewEventListener coverRequests = new ViewEventListener() {
        @Override
        public void onViewEvent(int eventCode, Bundle extras) {
            handleCoverRequest(eventCode, extras);
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayer = new AVPlayer(context);
        mSuperContainer = new SuperContainer(context);
        addView(mSuperContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The render is always a TextureView. The library's view can switch to a SurfaceView
        // through its render type, which this stub does not offer.
        TextureView render = new TextureView(context);
        mSuperContainer.setRenderView(render);
        mPlayer.setTextureView(render);
        mPlayer.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                if (eventCode == PLAYER_EVENT_ON_BUFFERING_START) isBuffering = true;
                else if (eventCode == PLAYER_EVENT_ON_BUFFERING_END) isBuffering = false;
                if (mOnPlayerEventListener != null) mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
                mSuperContainer.dispatchPlayEvent(eventCode, bundle);
            }
        });
        mPlayer.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                if (mOnErrorEventListener != null) mOnErrorEventListener.onErrorEvent(eventCode, bundle);
                mSuperContainer.dispatchErrorEvent(eventCode, bundle);
            }
        });
    }

    /** Shows the group's covers over the video and binds them to this player. */
    public void setReceiverGroup(CompatFactory group) {
        if (receiverGroup != null) {
            for (BaseControllerView cover : receiverGroup.all()) cover.unbind();
        }
        mSuperContainer.removeAllCovers();
        receiverGroup = group;
        if (group == null) return;
        for (BaseControllerView cover : group.all()) {
            // a cover that fails to bind is logged and still shown; the player goes on
            try {
                cover.bind(group, stateGetter, coverRequests);
            } catch (RuntimeException e) {
                Log.w("BaseVideoView", "cover failed to bind: " + cover.key, e);
            }
            mSuperContainer.addCover(cover);
        }
    }

    public CompatFactory getReceiverGroup() {
        return receiverGroup;
    }

    public SuperContainer getSuperContainer() {
        return mSuperContainer;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    /**
     * Sets the media: a String URL, or a data-source object whose public field "data" holds the URL (and
     * "startPos" the start position in ms). The covers get it with the data-source event.
     */
    public void setDataSource(Object dataSource) {
        // The library takes its own DataSource type; any object is accepted here. getField finds
        // only public fields, inherited ones included. An object without a public data field
        // therefore falls back to its toString() text, and one without a public int startPos
        // starts at 0. A String source is Serializable, so it also travels under
        // SERIALIZABLE_DATA.
        String url = null;
        int startPos = 0;
        if (dataSource instanceof String) {
            url = (String) dataSource;
        } else if (dataSource != null) {
            try {
                Object data = dataSource.getClass().getField("data").get(dataSource);
                url = data == null ? null : data.toString();
            } catch (ReflectiveOperationException ignored) {
                url = dataSource.toString();
            }
            try {
                startPos = dataSource.getClass().getField("startPos").getInt(dataSource);
            } catch (ReflectiveOperationException ignored) {
                startPos = 0;
            }
        }
        mPlayer.setDataSource(url, startPos);
        Bundle bundle = new Bundle();
        if (dataSource instanceof Serializable) bundle.putSerializable(EventKey.SERIALIZABLE_DATA, (Serializable) dataSource);
        mSuperContainer.dispatchPlayEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        }
    }

    private void handleCoverRequest(int eventCode, Bundle extras) {
        // Only pause, resume, seek, stop and replay are carried out here. Reset, retry and every
        // other code go to the receiver listener untouched, whereas the library's default handler
        // also resets and retries the player. A request the view carries out does not reach that
        // listener.
        switch (eventCode) {
            case IPlayer.REQUEST_PAUSE:
                pause();
                break;
            case IPlayer.REQUEST_RESUME:
                if (getState() == IPlayer.STATE_PLAYBACK_COMPLETE || getState() == IPlayer.STATE_STOPPED) rePlay(0);
                else resume();
                break;
            case IPlayer.REQUEST_SEEK:
                if (extras != null) seekTo(extras.getInt(EventKey.INT_DATA));
                break;
            case IPlayer.REQUEST_STOP:
                stop();
                break;
            case IPlayer.REQUEST_REPLAY:
                rePlay(0);
                break;
            default:
                if (mOnReceiverEventListener != null) mOnReceiverEventListener.onReceiverEvent(eventCode, extras);
                break;
        }
    }

    public void start() {
        mPlayer.start();
    }

    public void start(int msc) {
        mPlayer.start(msc);
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    public void seekTo(int msc) {
        mPlayer.seekTo(msc);
    }

    public void stop() {
        mPlayer.stop();
    }

    /** Plays the media again from the position given (ms). */
    public void rePlay(int msc) {
        mPlayer.stop();
        mPlayer.start(msc);
    }

    public void stopPlayback() {
        mPlayer.destroy();
        setReceiverGroup(null);
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public int getState() {
        return mPlayer.getState();
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public void setLooping(boolean looping) {
        mPlayer.setLooping(looping);
    }
}
