/*
 * Ordered collection of query parameters that renders itself as the text after the question mark
 * in a URL.
 */
package com.zenvotro.restclient.okhttp;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.function.Consumer;

public class QueryParams implements Iterable<QueryParam> {

    private final List<QueryParam> params = new ArrayList<>();
    /**
     * Separator placed between rendered parameters.
     */
    private static final String AMPERSAND = "&";

    /**
     * Add query param to url
     */
    public QueryParams add(String paramName, String value) {
        // Repeated names are kept, so the same key can appear several times in the query.
        this.params.add(new QueryParam(paramName, value));
        return this;
    }

    @Override
    public void forEach(Consumer<? super QueryParam> action) {
        this.params.forEach(action);
    }

    @NonNull
    @Override
    public Iterator<QueryParam> iterator() {
        return this.params.iterator();
    }

    /**
     * Joins the query params and return as a string
     */
    public String join() {
        // Each parameter renders itself through its own join, and the results are joined with "&"
        // in insertion order, so renderings r1 and r2 give "r1&r2" and an empty list yields an
        // empty string.
        List<String> paramStrings = new ArrayList<>();

        for (QueryParam param : this.params) {
            paramStrings.add(param.join());
        }

        return String.join(AMPERSAND, paramStrings);
    }

    @Override
    public Spliterator<QueryParam> spliterator() {
        return this.params.spliterator();
    }
}
