package com.renrafen.lib.protocol.impl;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the implementation of a protocol type: the class named like it plus "Impl", built once
 * through its no-argument constructor, private or not.
 */
public class ImplUtil {

    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    /**
     * The one instance of {@code type.getName() + "Impl"}, or null when there is no such class.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                Constructor<?> constructor = Class.forName(type.getName() + "Impl").getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
                INSTANCES.put(type, instance);
            } catch (ClassNotFoundException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName() + "Impl", e);
            }
        }
        return (T) instance;
    }
}
