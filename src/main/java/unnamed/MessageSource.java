package unnamed;

/**
 * Looks up and formats messages by key.
 */
public interface MessageSource
{
    String getString(String key);

    String format(String key, Object value);

    String format(String key, Object object1, Object object2);

    String format(String key, Object[] values);
}
