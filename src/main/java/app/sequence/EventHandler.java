package app.sequence;

import coroutine.Continuation2;

public abstract class EventHandler
{
    public EventHandler()
    {
    }

    public abstract void handle(Object data, Continuation2 continuation2);

    public EventHandler(int marker)
    {
    }
}
