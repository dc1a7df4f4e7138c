/*
 * Uploads a bitmap as a PNG data URI and puts the returned image URL in url before reporting
 * success. Unlike UploadAvatar it cannot be queued, so both a failed request and a reply without
 * data.imageURL end in failure. UploadActivityWithImage reads url in its success callback.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class UploadImage extends Operation
{
    public volatile Bitmap bitmap;

    /**
     * Stays null until a successful reply arrives; callers read it after success.
     */
    public volatile String url;

    @Override
    public void execute() {

        GetSocialCommunication communication= new GetSocialCommunication("uploadActivityImage");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);


        // PNG at quality 100 is lossless, and the data URI label matches the format.
        communication.setRequestBody("{\"base64Image\":\"data:image/png;base64," + Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 100) + "\"}");
        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                try {
                    JsonObject response = communication.getResponseBodyAsJSONObject();
                    // A missing data object or imageURL throws and is reported as failure.
                    url = response.getAsJsonObject("data").get("imageURL").getAsString();
                    callObserversOnSuccess();
                } catch (Exception e) {
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }
        });

        runOnMain(communication);
    }
}
