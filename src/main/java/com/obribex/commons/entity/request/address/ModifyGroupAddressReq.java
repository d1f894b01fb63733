package com.obribex.commons.entity.request.address;

/**
 * Moves a schedule group to another place.
 */
public class ModifyGroupAddressReq {
}
