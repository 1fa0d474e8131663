/*
 * Frame for a SuspendingCollector's suspended collect that keeps only the target, result and
 * label; invokeSuspend saves the resumed value, sets label's sign bit and re-enters target.collect
 * with this frame.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ContinuationTwo extends ContinuationImpl {
    public final SuspendingCollector target;

    public Object result;

    public int label;

    public ContinuationTwo(SuspendingCollector transformingCollector, Continuation continuation2) {
        super(continuation2);
        this.target = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.target.collect(null, this);
    }
}
