/*
 * Wraps one RxJava CompositeDisposable and forwards every call to it, so callers can hold
 * disposables through the Disposable and DisposableContainer interfaces. Both constructors give
 * the same empty container; the int is not stored.
 */
package rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

/**
 * A container of disposables (RxJava's CompositeDisposable): add, remove, clear, dispose.
 * The int argument of the constructor its callers pass selects nothing.
 */
public final class DisposableHolder implements Disposable, DisposableContainer {
    private final CompositeDisposable composite = new CompositeDisposable();

    public DisposableHolder() {
    }

    public DisposableHolder(int kind) {
    }

    @Override
    public boolean add(Disposable disposable) {
        return composite.add(disposable);
    }

    @Override
    public boolean remove(Disposable disposable) {
        return composite.remove(disposable);
    }

    @Override
    public boolean delete(Disposable disposable) {
        // Takes the disposable out without disposing it, whereas remove also disposes it.
        return composite.delete(disposable);
    }

    /**
     * Disposes every held disposable but leaves the container open for later adds.
     */
    public void clear() {
        composite.clear();
    }

    public int size() {
        return composite.size();
    }

    /**
     * After this, any disposable added later is disposed at once and add returns false.
     */
    @Override
    public void dispose() {
        composite.dispose();
    }

    @Override
    public boolean isDisposed() {
        return composite.isDisposed();
    }
}
