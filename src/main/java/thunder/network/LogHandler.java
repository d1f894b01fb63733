/*
 * Receives the library's log lines by level, each with a tag, a message and an optional throwable.
 */
package thunder.network;

public interface LogHandler {
    void error(String tag, String msg, Throwable throwable);

    void warn(String tag, String msg, Throwable throwable);

    void info(String tag, String msg, Throwable throwable);
}
