// Replacement for xUtils 2 HttpRequest: only holds the HttpMethod enum the callers use.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    /**
     * Only GET and POST; xUtils lists more methods.
     */
    public enum HttpMethod { GET, POST }
}
