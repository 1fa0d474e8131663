/*
 * Packs several unrelated handlers into one Handler subclass; mode, fixed by the constructor,
 * picks the behavior and how target is cast. Mode 0 hides a ControllerView's controls on message
 * 101, mode 1 serves MessengerUtils clients, mode 2 forwards to another Handler held in target,
 * mode 3 runs requests against an xz object on the given looper, and any other mode runs a
 * self-repeating playback-time loop. A mode and target that do not match fail with
 * ClassCastException on the first message.
 */
package app.controls;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.MessengerUtils;
import com.google.android.gms.internal.ads.wz;
import com.google.android.gms.internal.ads.xz;
import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.player.l_2;

import java.util.ArrayDeque;

import app.media.DispatchWrapper;
import app.support.ResourceUtils;

public final class MultiHandler extends Handler {

    // Handler selector.
    // Used to branch behavior inside handleMessage.
    public final int mode;

    // Target object.
    // Points to the object that owns this handler.
    public Object target;

    // Handler for the given target on the given looper.
    public MultiHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    // Forwards messages to the Handler stored in target.
    public MultiHandler() {
        // Leaves target null; until a Handler is assigned, dispatchMessage throws
        // NullPointerException inside its try and the message is dropped.
        super();
        mode = 2;
    }

    // Runs codec requests on the given looper.
    public MultiHandler(xz codec, Looper looper) {
        super(looper);
        mode = 3;
        target = codec;
    }

    // Handles client messages of the messenger service.
    public MultiHandler(MessengerUtils.ServerService service) {
        super();
        mode = 1;
        target = service;
    }


    /**
     * In mode 2 the message bypasses this handler's callback and handleMessage and goes to the
     * target's dispatchMessage, with any exception swallowed; other modes dispatch normally.
     */
    @Override
    public void dispatchMessage(Message msg) {
        switch (mode) {

            // Forwards the message to the wrapped handler and ignores any failure.
            case 2:
                try {
                    ((Handler) target).dispatchMessage(msg);
                } catch (Exception ignored) {
                    // intentionally ignored
                }
                break;

            default:
                super.dispatchMessage(msg);
                break;

        }
    }


    @Override
    public final void handleMessage(Message msg) {


        switch (mode) {

            // Registers and unregisters clients; other requests go to the service.
            case 1: {
                MessengerUtils.ServerService service = (MessengerUtils.ServerService) this.target;

                // what 0 stores msg.replyTo under msg.arg1 in the clients map and what 1 removes
                // that key. what 2 sends the message on, then calls messageCall with the data on
                // the entry registered under the key found at MESSENGER_UTILS, if there is one.
                switch (msg.what) {

                    case 0: {
                        com.blankj.utilcode.util.h_2.clients(service).put(msg.arg1, msg.replyTo);
                        break;
                    }
                    case 1: {
                        com.blankj.utilcode.util.h_2.clients(service).remove(msg.arg1);
                        break;
                    }
                    case 2: {
                        com.blankj.utilcode.util.h_2.send(service, msg);
                        Bundle data = msg.getData();
                        if (data != null) {
                            String key = data.getString("MESSENGER_UTILS");
                            if (key != null && com.blankj.utilcode.util.h_2.a.get(key) != null) {
                                com.blankj.utilcode.util.h_2.a.get(key).messageCall(data);
                            }
                        }
                        break;
                    }

                    default: {
                        super.handleMessage(msg);
                        break;
                    }
                }
                break;
            }

            // Reached only by direct calls, since mode 2 dispatch never calls super; exceptions
            // here are not caught.
            case 2: {
                ((Handler) target).handleMessage(msg);
                break;
            }

            case 3: {

                // Runs codec requests on the worker thread.
                // Any error is stored in the codec's error reference.
                // Buffer info objects are returned to the pool afterwards.

                xz codec = (xz) this.target;

                // Only what 1 and 2 break out of the switch to return their buffer object to the
                // pool; the other codes return at once.
                wz bufferInfo;
                switch (msg.what) {
                    case 1: {
                        bufferInfo = (wz) msg.obj;
                        try {

                            codec.a.queueInputBuffer(
                                    bufferInfo.a,
                                    0,
                                    bufferInfo.b,
                                    bufferInfo.d,
                                    bufferInfo.e);

                        } catch (RuntimeException e) {
                            // Keeps the first error: compareAndSet stores e only while d is null,
                            // and the loop also ends once d holds any value, so a later failure
                            // never replaces an earlier one.
                            while (!codec.d.compareAndSet(null, e) && codec.d.get() == null) {
                            }
                        }
                        break;
                    }
                    case 2: {

                        bufferInfo = (wz) msg.obj;

                        try {
                            synchronized (xz.h) {

                                codec.a.queueSecureInputBuffer(
                                        bufferInfo.a,
                                        0,
                                        bufferInfo.c,
                                        bufferInfo.d,
                                        bufferInfo.e);
                            }

                        } catch (RuntimeException e) {
                            while (!codec.d.compareAndSet(null, e) && codec.d.get() == null) {
                            }
                        }
                        break;
                    }
                    case 3: {
                        codec.e.zza();
                        return;
                    }
                    case 4: {

                        Bundle codecParameters = (Bundle) msg.obj;
                        try {
                            codec.a.setParameters(codecParameters);
                        } catch (RuntimeException e) {
                            while (!codec.d.compareAndSet(null, e) && codec.d.get() == null) {
                            }
                        }

                        return;
                    }
                    // Unknown request: record it as an error.
                    default: {
                        while (!codec.d.compareAndSet(null, new IllegalStateException(String.valueOf(msg.what)))
                                && codec.d.get() == null) {
                        }

                        return;
                    }

                }
                // release bufferInfo to object pool synchronously
                if (bufferInfo != null) {
                    // ArrayDeque is not thread-safe, so the add is made under the deque's own
                    // monitor.
                    ArrayDeque<wz> pool = xz.g;
                    synchronized (pool) {
                        pool.add(bufferInfo);
                    }
                }
                return;
            }


            case 0: {

                final ControllerView controllerView = (ControllerView) this.target;

                super.handleMessage(msg);
                // 101 is the auto-hide that animateControls posts five seconds after showing.
                if (msg.what == 101) {
                    ResourceUtils.xorStrings("", "");
                    controllerView.animateControls(false);
                }
                break;
            }


            default: {
                // Acts only when what is 1 and timer.b is true, then calls timer.a() and posts
                // what 1 again on timer.d after timer.a milliseconds. Clearing b ends the loop at
                // the next message; a null c only skips the read.
                final l_2 timer = (l_2) this.target;

                super.handleMessage(msg);

                // play timing
                if (msg.what == 1 && timer.b) {

                    if (timer.c != null) {
                        AVPlayer player = (AVPlayer) ((DispatchWrapper) timer.c).target;
                        int currentPosition = player.getCurrentPosition();     //Current playback location
                        int duration = player.getDuration();                   //Total Duration
                        int bufferPercentage = player.getBufferPercentage();   //buffered percentage
                        // Duration 0 on a non-live source sends no update, but the loop still
                        // repeats.
                        if ((duration > 0) || player.isLive()) {
                            player.onTimerUpdateEvent(currentPosition, duration, bufferPercentage);
                        }
                    }

                    //Loop to send a message
                    timer.a();
                    timer.d.sendEmptyMessageDelayed(1, timer.a);
                }
                break;
            }

        }
    }

}
