package receiver;

import com.kk.taurus.playerbase.widget.BaseVideoView;

/** What a cover may read of its player's state: the video view itself is {@link #c}. */
public final class ControllerGroup {
    public final BaseVideoView c;

    public ControllerGroup(BaseVideoView videoView) {
        this.c = videoView;
    }

    public int getState() {
        return c.mPlayer.getState();
    }

    public int getCurrentPosition() {
        return c.mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return c.mPlayer.getDuration();
    }

    public int getBufferPercentage() {
        return c.mPlayer.getBufferPercentage();
    }

    public boolean isBuffering() {
        return c.isBuffering;
    }
}
