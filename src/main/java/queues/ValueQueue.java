/*
 * An RxJava FlowableSubscriber that also offers values through a boolean tryAccept.
 */
package queues;

import io.reactivex.FlowableSubscriber;

public interface ValueQueue extends FlowableSubscriber {
    boolean tryAccept(Object value);
}
