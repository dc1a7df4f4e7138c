package im.getsocial.sdk.core.resource;

/**
 * Checked wrapper for errors raised while turning JSON into resources.
 */
public class ParsingException extends Exception {
    private static final long serialVersionUID = 6495098033470132691L;

    public ParsingException(Throwable e) {
        super(e);
    }
}
