/*
 * Unchecked exception that carries only a message.
 */
package evtavo;

public final class ValsarenException extends RuntimeException
{
    public ValsarenException(String message)
    {
        super(message);
    }
}
