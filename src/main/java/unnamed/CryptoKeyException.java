package unnamed;

import com.hp.autopassj.exception.crypto.CryptoException;

/**
 * Key-related crypto failure; it takes an error code with a message, or a message alone, both
 * handed to CryptoException.
 */
public class CryptoKeyException extends CryptoException
{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public CryptoKeyException(int errorCode, String message)
	{
		super(errorCode, message);
	}

	public CryptoKeyException(String message)
	{
		super(message);
	}

	@Override
    public String toString()
	{
		return super.toString();
	}
}
