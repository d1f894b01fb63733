package com.obribex.commons.entity.request.address;

/**
 * Creates a place where a doctor's schedule takes place.
 */
public class CreateAddressReq {
}
