package unnamed;

import com.hp.autopassj.exception.crypto.CryptoException;

/**
 * Crypto encoding failure carrying an error code and message, passed unchanged to CryptoException.
 */
public class CryptoEncodingException extends CryptoException
{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public CryptoEncodingException(int errorCode, String message)
	{
		super(errorCode, message);
	}

	@Override
    public String toString()
	{
		return super.toString();
	}
}
