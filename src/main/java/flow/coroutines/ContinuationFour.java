package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

public final class ContinuationFour extends ContinuationImpl {
    public Throwable throwable;

    public Object result;

    public int label;

    public ContinuationFour(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes FlowKt.catchImpl with only this frame; the sign bit set above marks the call
        // as a resume.
        return FlowKt.catchImpl(null, null, this);
    }
}
