/*
 * Abstract base whose subclasses process a data object along with a Kotlin coroutine continuation;
 * the int constructor ignores its argument.
 */
package app.sequence;

import kotlin.coroutines.Continuation;

public abstract class EventHandler
{
    public EventHandler()
    {
    }

    public abstract void handle(Object data, Continuation continuation2);

    public EventHandler(int marker)
    {
    }
}
