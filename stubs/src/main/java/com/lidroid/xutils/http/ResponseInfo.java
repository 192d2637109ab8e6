// Replacement for xUtils 2 ResponseInfo: carries the reply body as result.
package com.lidroid.xutils.http;

/**
 * Only result is kept; xUtils also exposes statusCode and other reply details.
 */
public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
