/*
 * Shared singleton Kotlin sequence that yields nothing.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, SequenceSource
{
    @NotNull
    public final static EmptySequence instance = new EmptySequence();

    @Override
    public final Iterator iterator()
    {
        // Iteration always uses Kotlin's shared empty iterator, so no per-call allocation happens.
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence sequenceAt(int index)
    {
        // Any index, negative or large, returns this same empty instance.
        return instance;
    }
}
