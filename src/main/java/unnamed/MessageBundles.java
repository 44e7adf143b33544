package unnamed;

import com.hp.autopassj.common.util.CryptoNullUtils;
import com.hp.autopassj.core.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

public class MessageBundles
{
    private static Map cache = null;
    
    static
    {
        try {
            cache = new HashMap();
        } catch (BundleException be) {
        }
    }

    public synchronized static LocalizedMessages forPackage(Package pkg) throws MissingResourceException
    {
      LocalizedMessages result = null;
      
      try {
          result = MessageBundles.forBundle(pkg.getName(), new Locale(Result.insert("?5", 122), Result.insert("\u0007\0", 114)));
      } catch (BundleException e) {
      }
      
      return result;
    }

	public synchronized static LocalizedMessages forBundle(String baseName, Locale locale) throws MissingResourceException
    {
        CryptoNullUtils.checkForValue(baseName, Result.insert("\u000b=>5>'$\f\") ", 91));
        
        LocalizedMessages result = null;
        List key = List.of(baseName, locale);

        if (MessageBundles.cache.containsKey(key)) {
            result = (LocalizedMessages)MessageBundles.cache.get(key);
        } else {
            try {
                result = new LocalizedMessages(baseName + Result.insert("'Gn\u007f~ohub", 9), locale);
            } catch (MissingResourceException mre) {
                // Fall back to the enclosing package's bundle
                int pos = baseName.lastIndexOf('.');

                if (pos > 0) {
                    String parentBaseName = baseName.substring(0, pos);

                    try {
                        result = forBundle(parentBaseName, locale);
                    } catch (MissingResourceException parentMre) {
                        mre.addSuppressed(parentMre);
                        throw mre;
                    }
                } else {
                    throw mre;
                }
            }
            MessageBundles.cache.put(key, result);
        }

        return result;
    }
}
