/*
 * Adapter factory that handles only return types for which o4.g yields ApiCall. Such a type must
 * be parameterized: its first type argument is reported as the response type, and the call object
 * is passed back unchanged. For any other return type it returns null.
 */
package com.google.sgom2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class RawCallAdapterFactory extends a4.a_2 {
    public static final a4.a_2 INSTANCE = new RawCallAdapterFactory();

    @Override
    public a4<?> a(Type returnType, Annotation[] annotations, m4 retrofit) {
        if (o4.g(returnType) == ApiCall.class) {
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
            } else {
                final Type responseType = o4.b(0, (ParameterizedType) returnType);
                return new a4() {
                    @Override
                    public Type a() {
                        return responseType;
                    }

                    @Override
                    public Object a(ApiCall call) {
                        return call;
                    }
                };
            }
        } else {
            return null;
        }
    }
}
