/*
 * Serves as the invocation handler behind proxies of any view interface and keeps the argument
 * array of the latest call under each method name, for called and arg to read.
 */
package com.book.chinaNuclearRead;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Test support: a presenter's view interface that records the last arguments of each callback. */
public final class RecordingView implements InvocationHandler {
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Object's equals, hashCode and toString answer by identity or with the fixed string
        // "view", and are not recorded.
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "view";
        }
        // Overloads share one key, so the latest call wins; a call with no arguments stores an
        // empty array, which arg returns as null.
        calls.put(method.getName(), args == null ? new Object[0] : args);
        return null;
    }

    public boolean called(String method) {
        return calls.containsKey(method);
    }

    /** The first argument of the last call of that callback. */
    @SuppressWarnings("unchecked")
    public <T> T arg(String method) {
        Object[] args = calls.get(method);
        return args == null || args.length == 0 ? null : (T) args[0];
    }
}
