package com.google.sgom2

import io.reactivex.Completable as RxCompletable

/**
 * Provides support for merging Completable
 *
 */
object CompletableMerger {
    /**
     * Merges all completables while they are running asynchronously
     *
     * @param completables Completables
     * @return a completable which completes when all completables completed successfully or will give error
     */
    fun mergeAll(vararg completables: RxCompletable): RxCompletable {
        // All sources are subscribed at once. The result completes only when every source
        // completes, and the first error ends it.
        return RxCompletable.mergeArray(*completables)
    }

    /**
     * Merges all completables while they are running one by one
     *
     * @param completables Completables
     * @return a completable which completes when all completables completed in a chain (order matters)
     */
    fun concatAll(vararg completables: RxCompletable): RxCompletable {
        // first() throws NoSuchElementException when no completables are passed.
        var completable = completables.first()
        // remove first completable and proceed with the rest
        if (completables.size > 1) {
            // remove first completable since it has been added already
            val completableList = completables.toMutableList()
            completableList.removeAt(0)
            // This recursion builds a nested chain, for example a.andThen(b.andThen(c)). Each
            // source starts only after the previous one completes, and an error skips the rest.
            completable = completable.andThen(
                    concatAll(*completableList.toTypedArray()))
        }
        return completable
    }
}
