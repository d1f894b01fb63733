/*
 * URL scheme prefixes for HTTPS and HTTP, kept as string constants.
 */
package thunder.network.impl;

class Constants {
    public static final String httpsPrefix = "https://";

    public static final String httpPrefix = "http://";
}
