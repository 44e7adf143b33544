/*
 * Unchecked exception without a message; Logger catches and drops it.
 */
package unnamed;

public class LoggerException extends RuntimeException {
}
