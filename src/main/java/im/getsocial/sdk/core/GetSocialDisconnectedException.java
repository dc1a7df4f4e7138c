package im.getsocial.sdk.core;

/**
 * GetSocialDisconnectedException is the exception if the GetSocial has been initialized but still not connected to the server.
 *
 */
public class GetSocialDisconnectedException extends GetSocialApiException {

    /**
     * The constant ERROR_CODE with value 8.
     */
    public static final int ERROR_CODE = 8;
    /**
     * The constant ERROR_STRING with value "GetSocial has been initialised but is not currently connected.".
     */
    public static final String ERROR_STRING = "GetSocial has been initialised but is not currently connected.";

    /**
     * Instantiates a new GetSocial disconnected exception.
     */
    public GetSocialDisconnectedException() {
        // Message and code are fixed, so callers can tell this case (8) from no Internet (7) and
        // uninitialised (5) by code alone.
        super(ERROR_STRING, ERROR_CODE);
    }
}
