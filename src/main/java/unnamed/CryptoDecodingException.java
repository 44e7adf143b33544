/*
 * Decoding failure with an error code and message; it extends CryptoEncodingException, so catching
 * that type also catches this.
 */
package unnamed;

public class CryptoDecodingException extends CryptoEncodingException
{
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public CryptoDecodingException(int errorCode, String message)
	{
		super(errorCode, message);
	}

	@Override
    public String toString()
	{
		return super.toString();
	}
}
