/*
 * RxJava consumer whose behaviour is fixed by an int mode chosen at construction. Mode 0 logs the
 * value as a Throwable through log4j under AppInitApplication's simple name. Mode 1 drops the
 * value. Any other mode wraps it in OnErrorNotImplementedException and passes it to
 * RxJavaPlugins.onError.
 */
package ixvevan.strong.extra;

import org.apache.log4j.Logger;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import app.support.ResourceUtils;
import io.reactivex.plugins.RxJavaPlugins;

public final class ErrorConsumer implements Consumer<Object>
{
    // 0 logs the error, 1 ignores the value, any other mode hands the error to ActivityTracker
    public final int mode;

    public ErrorConsumer(int mode)
    {
        this.mode = mode;
    }

    private void discard(Object data)
    {

    }

    @Override
    public void accept(Object data)
    {
        switch (mode)
        {
            case 0:

                // Both logging and forwarding cast without a check, so a value that is not a
                // Throwable throws ClassCastException.
                Throwable t = (Throwable) data;
                Logger.getLogger(AppInitApplication.class.getSimpleName()).error(ResourceUtils.xorStrings("",""), t);
                ResourceUtils.xorStrings("", "");

                break;
            case 1:
                break;
            default:
                Throwable error = (Throwable) data;
                // The wrapper marks the error as one no subscriber handled before the global error
                // hook receives it.
                RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
                break;
        }
    }

    /**
     * Only mode 1 names itself EmptyConsumer; every other mode falls back to Object's default
     * text.
     */
    @Override
    public String toString()
    {
        switch (mode)
        {
            case 1:
                return "EmptyConsumer";
        }
        return super.toString();
    }
}
