/*
 * RxJava consumer whose kind is fixed by the chosen constructor: the no-argument one gives kind 0,
 * the DispatchFunction one gives kind 1 and keeps nothing of its argument.
 */
package app.tasks;

import io.reactivex.functions.Consumer;
import dv.ixvevan.strong.main.MainActivity;

import java.io.File;

import kotlin.Unit;

// Both variants accept a value and discard it.
public final class ResultConsumer implements Consumer {
    public final int kind;

    public ResultConsumer() {
        this.kind = 0;
    }

    /**
     * accept casts to Integer for kind 0 and to File otherwise, so a value of another type throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Integer num = (Integer) obj;
                int i = MainActivity.INITIAL_TAB_INDEX;
                return;
            default:
                File file = (File) obj;
                Unit unit = Unit.INSTANCE;
                return;
        }
    }

    public ResultConsumer(DispatchFunction dispatchFunction) {
        this.kind = 1;
    }
}
