/*
 * Lazy sequence over pieces of a character sequence. It holds the input, start index, limit and a
 * delimiter finder, and hands them to a SplitIterator each time iteration starts.
 */
package text;

import functions.Function2;

import java.util.Iterator;

import runtime.Intrinsics;

import sequences.ItemSequence;

public final class CharSequenceSplitter implements ItemSequence {
    public final CharSequence input;
    public final int limit;
    public final int startIndex;
    public final Function2 transformer;
    
    public CharSequenceSplitter(CharSequence charSequence, int startIndex, int limit, DelimiterFinder delimiterFinder) {
        // A null input fails here rather than on the first iteration.
        Intrinsics.checkParameterNotNull(charSequence, "input");
        input = charSequence;
        this.startIndex = startIndex;
        this.limit = limit;
        transformer = delimiterFinder;
    }
    
    @Override
    public Iterator iterator() {
        // Each call returns a new iterator that reads the same shared fields.
        return new SplitIterator(this);
    }
}
