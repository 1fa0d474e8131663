/*
 * Supplies RxAndroid's main-thread scheduler from get, so results can be observed on the UI
 * thread.
 */
package support;

import io.reactivex.android.schedulers.AndroidSchedulers;
import pc.Supplier;

/** The main thread's scheduler. */
public final class SupportModule implements Supplier {
    @Override
    public Object get() {
        return AndroidSchedulers.mainThread();
    }
}
