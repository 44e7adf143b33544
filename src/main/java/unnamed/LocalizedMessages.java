/*
 * Looks up messages by key in a ResourceBundle and fills their numbered placeholders with
 * MessageFormat. The one- and two-value format overloads wrap their arguments in an array and call
 * the array form, which reads the pattern through getString. A key missing from the bundle gives a
 * fixed fallback text instead of an exception.
 */
package unnamed;

import com.hp.autopassj.common.util.CryptoNullUtils;
import com.hp.autopassj.core.Result;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocalizedMessages implements MessageSource
{
    private ResourceBundle bundle = null;

    public LocalizedMessages(String baseName, Locale locale) throws MissingResourceException
    {
        // Uses the standard ResourceBundle lookup, so an unknown base name throws
        // MissingResourceException from this constructor.
        this(ResourceBundle.getBundle(baseName, locale));
    }

    public LocalizedMessages(ResourceBundle bundle) throws IllegalArgumentException
    {
        CryptoNullUtils.checkForValue(bundle, Result.insert(">(= %#16t7#9<5?", 76));

        this.bundle = bundle;
    }

    public String format(String key, Object value)
    {
      String result = null;

      try {
          // The single value becomes {0} in the pattern.
          result = format(key, new Object[] { value });
      } catch (FormatException fe) {
      }

      return result;
    }

    public String format(String key, Object object1, Object object2)
    {
      String result = null;

      try {
          result = format(key, new Object[] { object1, object2 });
      } catch (FormatException fe) {
      }

      return result;
    }

    public String format(String key, Object[] values)
    {
      String result = null;

      try {
          // Example: pattern "File {0} has {1} lines" with values {"a.txt", 3} gives "File a.txt
          // has 3 lines".
          result = MessageFormat.format(getString(key), values);
      } catch (FormatException fe) {
      }

      return result;
    }

    public String getString(String key)
    {
        String result = null;

        try {
            result = this.bundle.getString(key);
        } catch (MissingResourceException mre) {
            // Returns a fixed text instead of propagating the exception, so format still has a
            // pattern to fill.
            result = Result.insert("Phlff}e,`k|cpuv4|r", 37);
        }

        return result;
    }
}
