/*
 * Loader that treats the model as its own data: buildLoadData pairs a cache key wrapping the model
 * with a fetcher that hands the same object straight back. The loader and its factory each share
 * one untyped instance cast to the caller's type, which works because neither keeps per-type
 * state.
 */
package com.google.sgom2;

import androidx.annotation.NonNull;

public class IdentityLoader<Model> implements ModelDataLoader<Model, Model> {

    public static final IdentityLoader<?> INSTANCE = new IdentityLoader<>();

    public static <T> IdentityLoader<T> getInstance() {
        return (IdentityLoader<T>) INSTANCE;
    }

    @Deprecated
    public IdentityLoader() {
    }

    @Override
    public ModelDataLoader.LoadRequest<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull LoadOptions options) {
        // The key is built from the model object alone, so width, height and options have no
        // effect on caching or fetching.
        return new ModelDataLoader.LoadRequest<>(new ObjectCacheKey(model), new ModelFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    public static class IdentityFactory<Model> implements ModelDataLoaderFactory<Model, Model> {


        public static final IdentityFactory<?> INSTANCE = new IdentityFactory<>();

        public static <T> IdentityFactory<T> getInstance() {
            return (IdentityFactory<T>) INSTANCE;
        }

        @Deprecated
        public IdentityFactory() {
        }

        @Override
        @NonNull
        public ModelDataLoader<Model, Model> build(MultiLoaderFactory multiFactory) {
            return IdentityLoader.getInstance();
        }
    }

    public static class ModelFetcher<Model> implements ModelDataFetcher<Model> {
        public final Model model;

        public ModelFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull LoadPriority priority, @NonNull ModelDataFetcher.Callback<? super Model> callback) {
            // Delivers synchronously on the calling thread before loadData returns; nothing is
            // held, so cleanup and cancel have no work.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing
        }

        @Override
        public void cancel() {
            // Do nothing
        }

        @Override
        @NonNull
        public Class<Model> getDataClass() {
            // Returns the model's runtime class, which may be a subclass of Model.
            return (Class<Model>) model.getClass();
        }

        @Override
        @NonNull
        public DataOrigin getDataSource() {
            return DataOrigin.LOCAL;
        }
    }
}
