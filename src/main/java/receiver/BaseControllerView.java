package receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.player.CompatFactory;

/**
 * Base of a player cover: a view laid over the video, bound to a group of covers ({@link #host}) and told
 * of the player's events. The covers name the same hooks in two ways; each pair below is called together.
 */
public abstract class BaseControllerView implements EventReceiver {
    public final Context context;
    /** The cover's view, created once by {@link #createView}; {@link #contentView} is the same view. */
    public final View rootView;
    public final View contentView;
    /** The group this cover was bound to; unbind keeps it, as a cover's onDetached, which runs after, reads it. */
    public CompatFactory host;
    /** Where the cover sends its requests to the player (set by the video view). */
    public ViewEventListener eventListener;
    /** The key under which the cover was added to its group. */
    public String key;
    private ControllerGroup stateGetter;

    public BaseControllerView(Context context) {
        this.context = context;
        View view = createView(context);
        this.rootView = view;
        this.contentView = view;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                syncFromSettings();
                onAttached();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                hideControls();
                onDetached();
            }
        });
    }

    /** The cover's view, made once when the cover is built. */
    public abstract View createView(Context context);

    /** The player's state (and the video view), null while unbound. */
    public ControllerGroup getHost() {
        return stateGetter;
    }

    public View getView() {
        return rootView;
    }

    /** Called by the group and the video view when the cover is bound to them. */
    public final void bind(CompatFactory group, ControllerGroup state, ViewEventListener listener) {
        this.host = group;
        this.stateGetter = state;
        this.eventListener = listener;
        onInit();
        onAttach();
    }

    public final void unbind() {
        onDetach();
        this.eventListener = null;
        this.stateGetter = null;
    }

    /** A player event: handed to both names of the hook. */
    public final void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        onPlayerEvent(eventCode, bundle);
        onReceiverEvent(eventCode, bundle);
    }

    public final void dispatchErrorEvent(int eventCode, Bundle bundle) {
        onReset();
    }

    /** A private event sent to this cover by key. */
    @Override
    public void onEvent(Bundle extras) {
        restoreProgress(extras);
    }

    /** Sends a request (pause, resume, seek...) to the player. */
    public final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        ViewEventListener listener = eventListener;
        if (listener != null) listener.onViewEvent(eventCode, bundle);
    }

    public final void requestPause(Bundle bundle) {
        notifyReceiverEvent(-66001, bundle);
    }

    public final void requestResume(Bundle bundle) {
        notifyReceiverEvent(-66003, bundle);
    }

    /** Asks the player to seek to the position (ms) in the bundle's "int_data". */
    public final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(-66005, bundle);
    }

    /** Drawing order: higher levels lie on top. */
    public int getLayer() {
        return getPriority();
    }

    public int getPriority() {
        return 0;
    }

    // Bound to the group.
    public void onInit() {
    }

    public void onAttach() {
    }

    // Unbound.
    public void onDetach() {
    }

    // Attached to the window.
    public void syncFromSettings() {
    }

    public void onAttached() {
    }

    // Detached from the window.
    public void hideControls() {
    }

    public void onDetached() {
    }

    // Player events.
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    // Error events.
    public void onReset() {
    }

    // Private events.
    public void restoreProgress(Bundle bundle) {
    }
}
