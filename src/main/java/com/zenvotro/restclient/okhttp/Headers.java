/*
 * Ordered, iterable list of request headers built by chained add calls and read when a request is
 * assembled.
 */
package com.zenvotro.restclient.okhttp;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

public class Headers implements Iterable<Header> {
    private final List<Header> headers = new ArrayList<>();

    /**
     * Adds new header to request
     */
    public Headers add(String key, String value) {
        // Duplicates are kept in insertion order, and each pair is later sent as its own header
        // line.
        headers.add(new Header(key, value));
        return this;
    }

    @Override
    public void forEach(Consumer<? super Header> action) {
        headers.forEach(action);
    }

    @NonNull
    @Override
    public Iterator<Header> iterator() {
        return headers.iterator();
    }

    @Override
    public Spliterator<Header> spliterator() {
        return headers.spliterator();
    }
}
