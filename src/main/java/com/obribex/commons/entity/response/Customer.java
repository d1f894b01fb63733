package com.obribex.commons.entity.response;

/**
 * A user as the doctor side knows them; UserDTO adds to it.
 */
public class Customer {
}
