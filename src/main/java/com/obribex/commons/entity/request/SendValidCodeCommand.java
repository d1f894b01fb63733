package com.obribex.commons.entity.request;

/**
 * Asks for a verification code to be sent.
 */
public class SendValidCodeCommand {
}
