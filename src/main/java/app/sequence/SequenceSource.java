/*
 * Kotlin sequence that can also hand out another sequence for an integer index.
 */
package app.sequence;

import kotlin.sequences.Sequence;

public interface SequenceSource extends Sequence
{
    Sequence sequenceAt(int index);
}
