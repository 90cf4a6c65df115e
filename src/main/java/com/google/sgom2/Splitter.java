/*
 * Holds an immutable splitting setup made of a strategy, an omit-empty flag, an fy trimmer and a
 * result limit. on builds a Splitter from fy.b(separator), with omitEmptyStrings false, trimmer
 * fy.c() and limit Integer.MAX_VALUE. trimResults returns a new Splitter that differs only in its
 * trimmer and leaves this one unchanged.
 */
package com.google.sgom2;

public final class Splitter {
    public final int limit;
    public final boolean omitEmptyStrings;
    public final SplittingStrategy strategy;
    public final fy trimmer;

    public interface SplittingStrategy {

    }

    public Splitter(SplittingStrategy strategy) {
        this(strategy, false, fy.c(), Integer.MAX_VALUE);
    }

    public Splitter(SplittingStrategy strategy2, boolean omitEmptyStrings2, fy trimmer, int limit2) {
        this.strategy = strategy2;
        this.omitEmptyStrings = omitEmptyStrings2;
        this.trimmer = trimmer;
        this.limit = limit2;
    }

    public static Splitter on(char separator) {
        return onMatcher(fy.b(separator));
    }

    public static Splitter onMatcher(fy separatorMatcher) {
        Checks.checkNotNull(separatorMatcher);
        return new Splitter(new SplittingStrategy() {
        });
    }

    // Trims results with the matcher from fy.e().
    public Splitter trimResults() {
        return trimResults(fy.e());
    }

    /**
     * A null trimmer is rejected by Checks.checkNotNull before any new instance is built.
     */
    public Splitter trimResults(fy trimmer) {
        Checks.checkNotNull(trimmer);
        return new Splitter(this.strategy, this.omitEmptyStrings, trimmer, this.limit);
    }
}
