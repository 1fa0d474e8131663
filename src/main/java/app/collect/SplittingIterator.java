/*
 * Lazily splits a character sequence on one separator character, trims each piece with a
 * CharMatcher and stops splitting once a piece limit is reached. hasNext does the work: it finds
 * the next piece, caches it in nextValue and records that in state. next takes the cached piece
 * and resets state, so the following hasNext searches again. The separator comes from the
 * EncoderConfig matcher; the trimmer and limit come from the second constructor argument.
 */
package app.collect;

import com.google.android.gms.common.api.internal.m0_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.media.EncoderConfig;
import com.google.common.base.CharMatcher;
import com.google.common.base.Preconditions;

public final class SplittingIterator implements Iterator {
    public int limit;
    /**
     * Position where the next search starts, or -1 once the last piece has been produced.
     */
    public int offset = 0;
    /**
     * Values: 1 means a piece is cached, 2 means the next piece must be found, 3 means the input
     * is used up, and 4 marks a search in progress, so a reentrant hasNext throws
     * IllegalStateException.
     */
    public int state;
    public final CharSequence sequence;
    public final EncoderConfig splitter;
    public String nextValue;
    public final CharMatcher trimmer;

    public SplittingIterator(EncoderConfig encoderConfig, m0_2 config, CharSequence charSequence) {
        this.state = 2;
        this.splitter = encoderConfig;
        this.trimmer = (CharMatcher) config.c;
        this.limit = config.b;
        this.sequence = charSequence;
    }

    @Override
    public final boolean hasNext() {
        int currentState = this.state;
        if (currentState == 4) {
            throw new IllegalStateException();
        }
        switch (currentState - 1) {
            case 0:
                return true;
            case 2:
                return false;
            default:
                // Finds the next separator-delimited piece, trims it and honours the split limit.
                this.state = 4;
                int start = this.offset;
                String str;
                while (true) {
                    int end = this.offset;
                    if (end == -1) {
                        this.state = 3;
                        str = null;
                        break;
                    }
                    // The cast fails with ClassCastException unless the splitter's matcher is a
                    // SingleCharMatcher.
                    SingleCharMatcher separator = (SingleCharMatcher) this.splitter.matcher;
                    CharSequence charSequence = this.sequence;
                    int length = charSequence.length();
                    Preconditions.checkPositionIndex(end, length);
                    while (true) {
                        if (end >= length) {
                            end = -1;
                            break;
                        }
                        if (separator.matches(charSequence.charAt(end))) {
                            break;
                        }
                        end++;
                    }
                    // No separator is left, so this piece runs to the end and offset becomes -1,
                    // which ends iteration on the next call. A trailing separator, as in "a,",
                    // therefore still yields a final empty piece.
                    if (end == -1) {
                        end = charSequence.length();
                        this.offset = -1;
                    } else {
                        this.offset = end + 1;
                    }
                    int nextOffset = this.offset;
                    // Keeps the search from restarting at the same position: it steps one place
                    // forward and ends iteration once that passes the sequence length.
                    if (nextOffset == start) {
                        nextOffset++;
                        this.offset = nextOffset;
                        if (nextOffset > charSequence.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }
                    while (start < end && this.trimmer.matches(charSequence.charAt(start))) {
                        start++;
                    }
                    while (end > start && this.trimmer.matches(charSequence.charAt(end - 1))) {
                        end--;
                    }
                    // On the last allowed piece, the rest of the text is taken unsplit. For
                    // "a,b,c" with limit 2, the first call returns "a" and drops limit to 1, and
                    // the second returns "b,c".
                    if (this.limit == 1) {
                        end = charSequence.length();
                        this.offset = -1;
                        while (end > start && this.trimmer.matches(charSequence.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit--;
                    }
                    str = charSequence.subSequence(start, end).toString();
                    break;
                }
                this.nextValue = str;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            String str = this.nextValue;
            this.nextValue = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
