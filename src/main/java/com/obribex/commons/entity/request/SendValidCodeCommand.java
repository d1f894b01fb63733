package com.obribex.commons.entity.request;

/**
 * Asks for a verification code to be sent by SMS to the mobile; type names what it is for, the
 * other ids name a third-party account or are null.
 */
public class SendValidCodeCommand {

    public String mobile;
    public int type;
    public String openId;
    public String providerId;
    public String unionId;
}
