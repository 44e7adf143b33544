package unnamed;

import com.hp.autopassj.exception.crypto.CryptoException;

/**
 * Verification failure carrying an error code and message, passed unchanged to CryptoException.
 */
public class CryptoVerificationException extends CryptoException
{
	private static final long serialVersionUID = 1L;

	public CryptoVerificationException(int errorCode, String message)
	{
    	super(errorCode, message);
	}

	@Override
    public String toString()
	{
		return super.toString();
	}
}
