package com.obribex.commons.entity.response;

/**
 * A telephone consultation as the doctor sees it.
 */
public class CallServiceRep {
}
