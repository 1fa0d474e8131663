package app.controls;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that takes no action on the messages it receives.
 */
public  final class EmptyMessageHandler extends Handler {

        public EmptyMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {

            super.handleMessage(msg);
            final int i = msg.what;
        }
    }
