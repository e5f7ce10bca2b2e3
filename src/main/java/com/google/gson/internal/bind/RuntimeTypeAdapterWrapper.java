/*
 * Serializes a value with the adapter for its actual class when the declared type is too general
 * to know its fields, and reads with the declared adapter. For example, with declared type Animal
 * and a Dog value, write asks Gson for Dog's adapter so Dog's own fields are written.
 * Deserializing goes through the declared adapter because JSON carries no class information.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class RuntimeTypeAdapterWrapper<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    RuntimeTypeAdapterWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter backend = this.delegate;
        Type runtimeType = this.getRuntimeType(declaredType, value);
        // An identity comparison works here because getRuntimeType returns either the declared
        // type object itself or value.getClass(). A value whose class equals the declared class
        // therefore keeps the delegate.
        if (runtimeType != this.declaredType) {
            TypeAdapter runtimeTypeAdapter = this.gson.getAdapter(TypeToken.get(runtimeType));
            // Keep a non-reflective declared adapter over a reflective one for the runtime type
            if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter && !(this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                backend = this.delegate;
            } else {
                backend = runtimeTypeAdapter;
            }
        }

        backend.write(out, value);
    }

    public T read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    private Type getRuntimeType(Type declaredType, Object value) {
        // A null value, or a parameterized declared type such as a generic list, keeps the
        // declared type. Any non-null value with a plain Class, Object or type-variable
        // declaration switches to its own class.
        return value != null && (declaredType == Object.class || declaredType instanceof TypeVariable || declaredType instanceof Class) ? value.getClass() : declaredType;
    }
}
