/*
 * Returns a Reactive Streams Publisher through its single method, upstream.
 */
package queues;

import org.reactivestreams.Publisher;

public interface ResultProvider {
    Publisher upstream();
}
