package im.getsocial.sdk.core.resource;

/**
 * Unchecked wrapper for errors raised while turning JSON into resources: some callers catch it,
 * and queued operations' deserialize bodies let it pass.
 */
public class ParsingException extends RuntimeException {
    private static final long serialVersionUID = 6495098033470132691L;

    public ParsingException(Throwable e) {
        super(e);
    }
}
