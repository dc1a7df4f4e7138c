package im.getsocial.sdk.core;

/**
 * GetSocialInternetDisconnectedException is the exception if no Internet connection is found.
 *
 */
public class GetSocialInternetDisconnectedException extends GetSocialApiException {

    /**
     * The constant ERROR_CODE with value 7.
     */
    public static final int ERROR_CODE = 7;
    /**
     * The constant ERROR_STRING with value "No Internet connection found. ".
     */
    public static final String ERROR_STRING = "No Internet connection found. ";

    /**
     * Instantiates a new GetSocial Internet disconnected exception.
     */
    public GetSocialInternetDisconnectedException() {
        // Fixed code 7. The message ends with a space, which toString keeps.
        super(ERROR_STRING, ERROR_CODE);
    }
}
