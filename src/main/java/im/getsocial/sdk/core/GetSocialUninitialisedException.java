package im.getsocial.sdk.core;

/**
 * This is an exception thrown from GetSocial when the plugin has an uninitialised state.
 *
 */
public class GetSocialUninitialisedException extends GetSocialApiException {

    /**
     * The constant ERROR_CODE.
     */
    public static final int ERROR_CODE = 5;
    /**
     * The constant ERROR_STRING.
     */
    public static final String ERROR_STRING = "GetSocial has not been initialised. Call GetSocial.init.";

    /**
     * Instantiates a new GetSocial uninitialised exception.
     */
    public GetSocialUninitialisedException() {
        // Fixed code 5. The message tells callers to call GetSocial.init first.
        super(ERROR_STRING, ERROR_CODE);
    }
}
