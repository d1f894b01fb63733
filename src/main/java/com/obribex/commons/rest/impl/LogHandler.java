package com.obribex.commons.rest.impl;

/**
 * Where the REST client writes what it sends and gets.
 */
public interface LogHandler {
    void handler(String message, Throwable throwable);
}
