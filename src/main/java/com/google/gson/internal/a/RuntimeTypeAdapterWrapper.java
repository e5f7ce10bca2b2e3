package com.google.gson.internal.a;

import com.google.gson.b.a;
import com.google.gson.o;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Chooses the adapter for writing from the value's runtime class, but reads only with the declared
 * adapter.
 */
final class RuntimeTypeAdapterWrapper<T> extends o<T> {
    private final com.google.gson.d gson;
    private final o<T> delegate;
    private final Type declaredType;

    RuntimeTypeAdapterWrapper(com.google.gson.d gson, o<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    public void a(JsonWriter out, T value) throws IOException {
        Object backend = this.delegate;
        Type runtimeType = this.getRuntimeType(declaredType, value);
        // Types are compared by reference, so a runtime class equal to the declared type skips the
        // lookup.
        if (runtimeType != this.declaredType) {
            o runtimeTypeAdapter = this.gson.a(a.get(runtimeType));
            // Keep a non-reflective declared adapter over a reflective one for the runtime type
            if (runtimeTypeAdapter instanceof i.a && !(this.delegate instanceof i.a)) {
                backend = this.delegate;
            } else {
                backend = runtimeTypeAdapter;
            }
        }

        ((o) backend).a(out, value);
    }

    /**
     * Reading has no value yet to inspect, so the declared delegate is always used.
     */
    public T b(JsonReader in) throws IOException {
        return this.delegate.b(in);
    }

    /**
     * Null values, and declared types other than Object, class or type variable, keep the declared
     * type.
     */
    private Type getRuntimeType(Type declaredType, Object value) {
        return value != null && (declaredType == Object.class || declaredType instanceof TypeVariable || declaredType instanceof Class) ? value.getClass() : declaredType;
    }
}
