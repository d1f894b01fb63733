package com.obribex.commons.entity.response;

/**
 * The call a started telephone consultation goes through.
 */
public class CallingServiceRep {
}
