/*
 * Turns an ApiCall into a value of type T and reports the response type it expects. A Factory
 * picks an adapter from a return type, its annotations and a Retrofit instance.
 */
package com.google.sgom2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface CallAdapter<T> {

     <R> T adapt(ApiCall<R> apiCall);

     Type responseType();

     public abstract class Factory {


         public abstract CallAdapter<?> get(Type returnType,
                                            Annotation[] annotations,
                                            retrofit2.Retrofit client);
    }
}
