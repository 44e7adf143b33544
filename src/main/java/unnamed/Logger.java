/*
 * Wraps a Commons Logging Log and writes each entry as "[name : header]", then a fixed separator,
 * then the message. Every level method first checks that the Log exists and that its level is
 * enabled, so disabled levels build no string. errorFormatted joins a message and a cause text
 * through joinMessage and logs the result through error.
 */
package unnamed;

import com.hp.autopassj.core.Result;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogConfigurationException;
import org.apache.commons.logging.LogFactory;

public class Logger
{
    private Log log = null;
    private String name;

    /**
     * If LogFactory cannot configure a log, log stays null and every logging method below does
     * nothing.
     */
    private Logger(String name)
    {
        this.name = name;
        
        try {
            this.log = LogFactory.getLog(this.name);
        } catch (LogConfigurationException ce) {
        }
    }
    
	/**
	 * The only way to get a Logger, since the constructor is private.
	 */
	public static Logger create(String name)
	{
        Logger result = null;
        
        try {
            result = new Logger(name);
        } catch (LoggerException e) {
        }
        
        return result;
    }
    
    public void debug(String header, String message)
    {
        // Example: name "Crypto" and header "init" give the prefix "[Crypto : init]", followed by
        // the separator and the message.
        if(this.log != null && this.log.isDebugEnabled())        
            log.debug("[" + this.name + " " + ":" + " " + header + "]" + Result.insert("(30+", 8) + message);
    }

    public void info(String header, String message)
    {
        if(this.log != null && this.log.isInfoEnabled())        
          log.info("[" + this.name + " " + ":" + " " + header + "]" + Result.insert("1()4", 17) + message);
    }

   
	public void error(String header, String message)
    {
		try {
			if(this.log != null && this.log.isErrorEnabled())		
				log.error("[" + this.name + " " + ":" + " " + header + "]" + Result.insert("%<=(", 5) + message);
		} catch (LoggerException ex) {
		}
		
    }
    
    /**
     * Uses the same prefix as error but passes the Throwable on, so the backend can log its stack
     * trace.
     */
    public void errorWithCause(String header, String message, Throwable cause)
    {
        if(this.log != null && this.log.isErrorEnabled())     
            log.error("[" + this.name + " " + ":" + " " + header + "]" + Result.insert("tolw", 116) + message,cause);
     
    }

	
	public void errorFormatted(String header, String message, String cause)
    {
		
			try {
				// The joined text is logged at error level, with the same enabled check and prefix
				// as error.
				error(header,joinMessage(message,cause));
			} catch (LoggerException ex) {
			}
		
    }

   public void warn(String header, String message)
   {
       if(this.log != null && this.log.isWarnEnabled())		
           log.warn("[" + this.name + " " + ":" + " " + header + "]" + Result.insert(">%:!", 30) + message);
   }
   
   private final String joinMessage(String message, String cause){
	   String result= null;

	try {
		// StringBuffer(String) throws NullPointerException for a null message, so message must not
		// be null.
		StringBuffer buf = new StringBuffer(message);
		// Places a fixed separator between the message and the cause text.
		buf.append(Result.insert("\u0018/#517>rx\"Navufol*1,", 121)).append(cause);
		result = buf.toString();
	} catch (LoggerException ex) {
	}
	   return result;
   }
}
