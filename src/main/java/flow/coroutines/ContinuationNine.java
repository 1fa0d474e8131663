/*
 * Frame for a SuspendingCollector's suspended collect: on resume it saves the result, sets label's
 * sign bit and calls collect on widget with itself, while current and value hold state across the
 * suspension.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ContinuationNine extends ContinuationImpl {
    public final SuspendingCollector widget;

    public SuspendingCollector current;

    public Object result;

    public int label;

    public Object value;

    public ContinuationNine(SuspendingCollector d_2Var, Continuation continuation2) {
        super(continuation2);
        this.widget = d_2Var;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.widget.collect(null, this);
    }
}
