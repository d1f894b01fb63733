package com.obribex.commons.entity.response.address;

/**
 * A place where a doctor's schedule takes place.
 */
public class AddressBean {
}
