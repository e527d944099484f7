/*
 * Stand-in for com.sun.java.util.collections.Arrays (the JDK 1.1 back-port of the collections
 * framework, which no registry serves): hands on to java.util.Arrays.
 */
package com.sun.java.util.collections;

import java.util.List;

public class Arrays {

    private Arrays() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... a) {
        return java.util.Arrays.asList(a);
    }
}
