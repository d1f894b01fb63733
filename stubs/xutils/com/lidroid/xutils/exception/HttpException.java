/*
 * Stands in for xUtils 2's com.lidroid.xutils.exception.HttpException (not served): a small
 * working replacement written from the app's callers; a failed request.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
