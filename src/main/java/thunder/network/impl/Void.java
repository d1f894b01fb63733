package thunder.network.impl;

/**
 * The result type of a call whose answer carries no data.
 */
public class Void {
}
