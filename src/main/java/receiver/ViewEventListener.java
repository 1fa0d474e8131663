package receiver;

import android.os.Bundle;

/** Takes the requests a cover sends to its player (pause, resume, seek, back...). */
public interface ViewEventListener {
    void onViewEvent(int eventCode, Bundle extras);
}
