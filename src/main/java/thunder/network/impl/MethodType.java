/*
 * Distinct integer codes for the GET, PUT, POST and DELETE request methods.
 */
package thunder.network.impl;

public class MethodType {
    public static final int GET = 0x100;

    public static final int PUT = 0x200;

    public static final int POST = 0x300;

    public static final int DELETE = 0x400;
}
