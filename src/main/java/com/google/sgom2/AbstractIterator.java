/*
 * Base for lazy iterators: a subclass's computeNext either calls setNext with the next element or
 * calls done to end the sequence, and state records which of the two happened. hasNext calls
 * computeNext only from NotReady and keeps the value in nextValue until next hands it out and
 * resets state to NotReady. If computeNext calls neither, state stays Failed, so hasNext returns
 * false that time and throws IllegalArgumentException on every later call.
 */
package com.google.sgom2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class AbstractIterator<T> implements Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {
    public T nextValue;
    public TaskStatus state = TaskStatus.NotReady;

    public abstract void computeNext();

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean hasNext() {
        boolean result = false;
        if (!(this.state != TaskStatus.Failed)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        switch (this.state) {
            case Done:
                break;
            case Ready:
                result = true;
                break;
            default:
                result = tryToComputeNext();
                break;
        }
        return result;
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = TaskStatus.NotReady;
        return this.nextValue;
    }

    public final boolean tryToComputeNext() {
        // Failed marks a computation in progress, so a hasNext call made from inside computeNext
        // throws instead of recursing.
        this.state = TaskStatus.Failed;
        computeNext();
        return this.state == TaskStatus.Ready;
    }

    public final void setNext(T value) {
        this.nextValue = value;
        this.state = TaskStatus.Ready;
    }

    public final void done() {
        this.state = TaskStatus.Done;
    }
}
