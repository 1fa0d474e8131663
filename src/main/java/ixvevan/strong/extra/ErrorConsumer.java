package ixvevan.strong.extra;

import org.apache.log4j.Logger;

import errors.ErrorNotImplementedException;
import functions.ResultConsumer;
import app.support.ResourceUtils;
import tracking.ActivityTracker;

public final class ErrorConsumer implements ResultConsumer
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

                Throwable t = (Throwable) data;
                Logger.getLogger(AppInitApplication.class.getSimpleName()).error(ResourceUtils.xorStrings("",""), t);
                ResourceUtils.xorStrings("", "");

                break;
            case 1:
                break;
            default:
                Throwable error = (Throwable) data;
                ActivityTracker.onError(new ErrorNotImplementedException(error));
                break;
        }
    }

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
