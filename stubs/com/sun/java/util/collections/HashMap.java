/*
 * Stand-in for com.sun.java.util.collections.HashMap (the JDK 1.1 back-port of the collections
 * framework, which no registry serves): the java.util.HashMap it was copied from.
 */
package com.sun.java.util.collections;

/**
 * Only the capacity constructor is given here; the public class also has a no-argument
 * constructor, among others.
 */
public class HashMap<K, V> extends java.util.HashMap<K, V> {

    private static final long serialVersionUID = 1L;

    public HashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
