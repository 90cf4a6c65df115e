/*
 * Lets Retrofit use a given Gson instance. Both body directions are delegated to Retrofit's own
 * Gson converter factory, which is built anew from the stored gson on each call.
 */
package com.google.sgom2;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson for JSON.
 */
public final class GsonConverterFactory2 extends Converter.Factory {

    public final Gson gson;

    public GsonConverterFactory2(Gson gson) {
        // Null is rejected here, so the delegating methods never pass a null Gson to
        // GsonConverterFactory.create.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                         Annotation[] annotations, Retrofit retrofit) {
        // A fresh delegate factory is created for each lookup, and its converter is returned
        // unchanged.
        return GsonConverterFactory.create(gson).responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
