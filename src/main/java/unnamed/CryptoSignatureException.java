package unnamed;

import com.hp.autopassj.exception.crypto.CryptoException;

/**
 * Signature failure carrying an error code and message, both handed unchanged to CryptoException.
 */
public class CryptoSignatureException extends CryptoException
{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public CryptoSignatureException(int errorCode, String message)
	{
		super(errorCode, message);
	}

	@Override
    public String toString()
	{
		return super.toString();
	}
}
