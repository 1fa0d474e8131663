/*
 * Adapts a Kotlin Function1 into a java.util.function.Predicate; type 0 expects a
 * DispatchFunction1 and any other type a CacheConfigLambda.
 */
package app.browser.ui;

import dv.ixvevan.strong.browser.activity.SetLanguageActivity;

import java.util.function.Predicate;

import app.tasks.CacheConfigLambda;
import app.tasks.DispatchFunction1;
import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final int type;
    public final Function1 function;

    public PredicateAdapter(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                int i = SetLanguageActivity.DEFAULT_POSITION;
                // The Boolean result is unboxed, so a null result throws NullPointerException, and
                // a function of the wrong class throws ClassCastException.
                return (Boolean) ((DispatchFunction1) this.function).invoke(obj);
            default:
                return (Boolean) ((CacheConfigLambda) this.function).invoke(obj);
        }
    }
}
