/*
 * Maps the single success value of a MaybeSource through a Mapper before passing it downstream,
 * forwarding completion and errors unchanged. Each subscription wraps the downstream observer in a
 * MapObserver, which subscribes to the source. MapObserver keeps the upstream Disposable and hands
 * itself downstream as the Disposable, so disposing from below disposes the source.
 */
package com.google.sgom2;

/**
 * Maps the success value of the source through a mapper function.
 *
 * @param <T> the source value type
 * @param <R> the result value type
 */
public final class SingleMap<T, R> extends SingleOperator<T, R> {
    //转换函数映射 Function
    public final Mapper<? super T, ? extends R> mapper;

    public SingleMap(MaybeSource<T> source, Mapper<? super T, ? extends R> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super R> t) {
        //将接收到的Item转化为另一个Item发射出去
        source.subscribe(new MapObserver<>(t, mapper));
    }

    public static final class MapObserver<T, R> implements MaybeObserver<T>, Disposable{
        //下游 Observer
        public final MaybeObserver<? super R> downstream;
        //上游 Disposable
        public Disposable upstream;
        //转换函数映射 Function
        public final Mapper<? super T, ? extends R> mapper;

        public MapObserver(MaybeObserver<? super R> downstream, Mapper<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            //销毁上游
            Disposable d = upstream;
            // DISPOSED is swapped in before the old Disposable is disposed, so isDisposed reports
            // true from then on whatever the old one would say.
            upstream = DisposableHelper.DISPOSED;
            d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            R v;
            try {
                //映射 Function
                v = mapper.apply(t);
                // A null result counts as a mapper failure: requireNonNull throws, and the catch
                // below reports it through onError instead of onSuccess.
                ObjectHelper.requireNonNull(v, "The mapper returned a null item");
            } catch (Throwable e) {
                // throwIfFatal runs before reporting, so any throwable it rethrows escapes this
                // method and never reaches onError.
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            //转换后的数据推向下游
            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
