/*
 * Unchecked exception with only the default constructor, so no message.
 */
package unnamed;

public class FipsProtocolException extends RuntimeException {
}
