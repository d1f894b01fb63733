package com.obribex.commons.protocol;

/**
 * Result of a request sent through ReqManager. The type argument is the type the server's data is
 * read into; ReqCallBack.Void stands for a request whose data nobody reads.
 */
public interface ReqCallBack<T> {

    /**
     * @param result the data of the answer, read into T
     * @param msg    the message the server sent with it
     */
    void onReqSuccess(T result, String msg);

    void onReqFailed(String errorMsg);

    /**
     * The result type of a request that answers with no data.
     */
    final class Void {
    }
}
