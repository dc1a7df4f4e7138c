package im.getsocial.sdk.core.resource;

/**
 * Checked wrapper for errors raised while serialising resources.
 */
public class SerialisingException extends Exception {

    public SerialisingException(Throwable e) {
        super(e);
    }

}
