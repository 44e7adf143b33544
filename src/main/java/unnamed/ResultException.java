/*
 * Unchecked exception with only the default constructor, so no message.
 */
package unnamed;

public class ResultException extends RuntimeException {
}
