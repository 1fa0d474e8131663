package web;

import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Asks for the Android runtime permissions that a web page's permission request needs (a camera or
 * microphone resource needs CAMERA or RECORD_AUDIO), and tells the answer (a Boolean) to the
 * callback.
 */
public interface PermissionRequester {
    void request(Set permissions, Function1 onResult);
}
