package flow.coroutines;

import continuations.ContinuationFrame;

import coroutines.Continuation2;

public final class ContinuationFour extends ContinuationFrame {
    public Throwable throwable;

    public Object result;

    public int label;

    public ContinuationFour(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes FlowErrors.catchInto with only this frame; the sign bit set above marks the call
        // as a resume.
        return FlowErrors.catchInto(null, null, null, this);
    }
}
