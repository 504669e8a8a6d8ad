package com.zenvotro.restclient.okhttp;

import com.zenvotro.util.preconditions.CheckGroup;

public class Url {


    private static final String QUESTION = "?";
    private static final String SEPARATOR = "/";
    private String url;
    private QueryParams queryParams;

    /**
     * The format in which the request url is passed following order. The below
     * parameters get merged to form a proper url based on the order of elements.
     *
     * @param url          The base url
     * @param subentities  Any sub-entities of the url which will be merged with
     *                     "/". ie, (/subentity-1/subentity-2)
     */
    public Url(String url, String... subentities) {
        this.url = url;
        // Appending subentities
        if (!CheckGroup.nullOrEmpty(subentities)) {
            // Parts are joined verbatim with no encoding or slash trimming, so ("base",
            // "payments", "purchase") gives "base/payments/purchase".
            this.url = this.url + SEPARATOR
                    + String.join(SEPARATOR, subentities);
        }
    }

    /**
     * Get request url as formatted string.
     * * Formats to {url}/{sub-entity}
     * * Formats to {url}/{sub-entity}?{query_param_1}={value_1}&{query_param_2}={value_2}
     */
    public String getAsString() {
        if (this.queryParams != null) {
            // Even an empty QueryParams still appends '?', which leaves a trailing question mark.
            return this.url + QUESTION + this.queryParams.join();
        } else {
            return this.url;
        }
    }

    public QueryParams getQueryParams() {
        return this.queryParams;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * The container is created lazily, so getQueryParams() returns null until the first parameter
     * is added.
     */
    public Url queryParam(String key, String value) {
        if (this.queryParams == null) {
            this.queryParams = new QueryParams();
        }

        this.queryParams.add(key, value);
        return this;
    }

    /**
     * This replaces every parameter added so far, and passing null removes the query string.
     */
    public void setQueryParams(QueryParams queryParams) {
        this.queryParams = queryParams;
    }
}
