package flow.coroutines;

import continuations.ContinuationFrame;

import coroutines.Continuation2;

public final class ContinuationTwo extends ContinuationFrame {
    public final TransformingCollector target;

    public Object result;

    public int label;

    public ContinuationTwo(TransformingCollector transformingCollector, Continuation2 continuation2) {
        super(continuation2);
        this.target = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; the lower bits still hold the saved state label.
        this.label |= Integer.MIN_VALUE;
        return this.target.collect(null, this);
    }
}
