package com.obribex.commons.entity.request;

/**
 * Confirms the time of a telephone consultation.
 */
public class ConfirmCallReq {
}
