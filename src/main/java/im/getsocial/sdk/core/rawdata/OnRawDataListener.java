package im.getsocial.sdk.core.rawdata;

/**
 * Listener interface used for raw data requests.
 */

public interface OnRawDataListener {

    /**
     * On success handler with serialised data from server
     *
     * @param data to process
     */
    void onSuccess(String data);

    /**
     * Data was unavailable.
     *
     * @param reason Reason of failure
     */
    void onFailure(String reason);
}
