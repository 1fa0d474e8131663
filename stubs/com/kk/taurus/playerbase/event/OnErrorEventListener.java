// Stand-in for kk.taurus playerbase (com.kk.taurus.*), which no registry serves: the members the app calls, playing through the served ExoPlayer 2.19.1.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_COMMON = -88011;
    int ERROR_EVENT_IO = -88012;

    void onErrorEvent(int eventCode, Bundle bundle);
}
