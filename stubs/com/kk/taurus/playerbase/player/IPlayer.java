// Stand-in for kk.taurus playerbase (com.kk.taurus.*), which no registry serves: the members the app calls, playing through the served ExoPlayer 2.19.1.
package com.kk.taurus.playerbase.player;

/** The player's states and the cover requests (receiver event codes). */
public interface IPlayer {
    int STATE_END = -2;
    int STATE_ERROR = -1;
    int STATE_IDLE = 0;
    int STATE_INITIALIZED = 1;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;
    int STATE_PAUSED = 4;
    int STATE_STOPPED = 5;
    int STATE_PLAYBACK_COMPLETE = 6;

    int REQUEST_PAUSE = -66001;
    int REQUEST_RESUME = -66003;
    int REQUEST_SEEK = -66005;
    int REQUEST_STOP = -66007;
    int REQUEST_RESET = -66009;
    int REQUEST_RETRY = -66011;
    int REQUEST_REPLAY = -66013;
}
