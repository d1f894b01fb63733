package com.obribex.commons.entity.response;

/**
 * An entry of a code table.
 */
public class CodeEntryBean {
}
