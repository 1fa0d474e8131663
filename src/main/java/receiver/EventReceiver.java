package receiver;

import android.os.Bundle;

/** Takes a private event sent to it by key from another receiver of its group. */
public interface EventReceiver {
    void onEvent(Bundle extras);
}
