package com.obribex.commons.entity.request;

/**
 * Starts or finishes a telephone consultation.
 */
public class CallServiceReq {
}
