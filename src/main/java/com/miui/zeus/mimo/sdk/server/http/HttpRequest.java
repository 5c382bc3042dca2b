/*
 * Holds one HTTP request as a URL together with a method, headers and query parameters. The
 * constructor splits the URL into host and path. parse wraps the constructor so that a bad URL
 * gives null and a logged error. buildUrl adds the query parameters to the URL for GET requests.
 * Parameters and headers are kept in lists in the order they were added, so duplicate keys are
 * kept.
 */
package com.miui.zeus.mimo.sdk.server.http;

import ad.support.Logger2;
import app.net.http.StringPair;
import app.network.util.UrlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HttpRequest {
    public static final String TAG = "HttpRequest";
    public String host;
    /**
     * Defaults to GET, so buildUrl appends the parameters unless setMethod(POST) is called first.
     */
    public Method method = Method.GET;
    public String path;
    public List<StringPair> queryParams = new ArrayList();
    public List<StringPair> headers = new ArrayList();
    public String url;

    public enum Method {
        POST,
        GET
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Method getMethod() {
        return this.method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public List<StringPair> getQueryParams() {
        return this.queryParams;
    }

    public void addQueryParam(String key, String value) {
        this.queryParams.add(new StringPair(key, value));
    }

    public List<StringPair> getHeaders() {
        return this.headers;
    }

    public void addHeader(String key, String value) {
        this.headers.add(new StringPair(key, value));
    }

    public String getPath() {
        return this.path;
    }

    public String getHost() {
        return this.host;
    }

    public String getUrl() {
        return this.url;
    }

    public String buildUrl() {
        if (this.method == Method.GET) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.url);
            // Uses "?" to start a query string, or "&" when the URL already contains one.
            if (!this.url.contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(UrlUtils.buildQuery(this.queryParams));
            return sb.toString();
        }
        return this.url;
    }

    @Override
    public String toString() {
        // Builds the same shape as buildUrl for every method, but joins the raw pairs with "&" and
        // "=" without UrlUtils, and returns the bare url on any exception.
        try {
            StringBuilder stringBuilder = new StringBuilder();
            boolean isFirst = true;
            Iterator<StringPair> it = this.queryParams.iterator();
            while (it.hasNext()) {
                StringPair sp = it.next();
                if (isFirst) {
                    isFirst = false;
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(sp.getFirst());
                stringBuilder.append("=");
                stringBuilder.append(sp.getSecond());
            }
            StringBuilder sb = new StringBuilder();
            sb.append(this.url);
            if (!this.url.contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(stringBuilder);
            return sb.toString();
        } catch (Exception e) {
            return this.url;
        }
    }

    /**
     * Any exception from the constructor, such as one from a null url or from a host with no
     * following slash, is logged and turned into null.
     */
    public static HttpRequest parse(String url) {
        try {
            return new HttpRequest(url);
        } catch (Exception e) {
            Logger2.errorWithThrowable(TAG, "Exception when building http request for " + url, e);
            return null;
        }
    }

    public HttpRequest(String url) {
        this.url = url;
        int index = url.indexOf("://");
        // When "://" is absent, host and path both stay null.
        if (index >= 0) {
            String temp = this.url.substring(index + 3, url.length());
            index = temp.indexOf("/");
            this.host = temp.substring(0, index);
            this.path = temp.substring(index, temp.contains("?") ? temp.indexOf("?") : temp.length());
        }
    }
}
