package im.getsocial.sdk.core;

/**
 * The exception wrapping GetSocial specific errors together with an error code.
 *
 */
public class GetSocialApiException extends Exception {
    /**
     * The constant GENERIC_ERROR with value -1.
     */
    public static final int GENERIC_ERROR = -1;
    private static final long serialVersionUID = 313941649698791754L;
    /**
     * Holds a server code or the fixed code of a subclass (5, 7 or 8). GENERIC_ERROR is -1.
     */
    private int errorCode;

    /**
     * Instantiates a new GetSocial Api exception.
     *
     * @param message   the message
     * @param errorCode the error code
     */
    public GetSocialApiException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Gets the error code of this exception.
     *
     * @return the error code
     */
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // Formats as "[code] message", e.g. "[8] GetSocial has been initialised but is not
        // currently connected.".
        return "[" + errorCode + "] " + getMessage();
    }
}
