/*
 * Holds the state of DictionaryLoader.loadFromFile across suspensions: the file, an index, a count
 * and the segment counter. Each resume stores the value and calls that method on the owner again
 * with this object.
 */
package app.ime.keyboard;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileTaskContinuation extends ContinuationImpl {
    public File file;
    public int index;
    public int count;
    public Object result;
    public int segmentCount;
    public final DictionaryLoader owner;

    public FileTaskContinuation(DictionaryLoader dictionaryLoader, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = dictionaryLoader;
    }

    @Override
    public final Object invokeSuspend(Object t) {
        this.result = t;
        // Marks the counter's sign bit and keeps its lower bits before the owner's method is
        // re-entered.
        this.segmentCount |= Integer.MIN_VALUE;
        return this.owner.loadFromFile(this);
    }
}
