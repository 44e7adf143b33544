package unnamed;

import com.hp.autopassj.exception.crypto.CryptoException;

/**
 * Timeout failure in crypto work, with an error code and message passed to CryptoException.
 */
public class CryptoTimeoutException extends CryptoException
{

	private static final long serialVersionUID = 1L;

	public CryptoTimeoutException(int errorCode, String message)
	{
		super(errorCode, message);
	}

	@Override
    public String toString()
	{
		return super.toString();
	}
}
