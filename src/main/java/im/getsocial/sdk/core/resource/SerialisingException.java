package im.getsocial.sdk.core.resource;

/**
 * Unchecked wrapper for errors raised while serialising resources.
 */
public class SerialisingException extends RuntimeException {

    public SerialisingException(Throwable e) {
        super(e);
    }

}
