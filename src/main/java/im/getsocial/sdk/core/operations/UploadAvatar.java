/*
 * Uploads a bitmap as the user's avatar and keeps the image URL the server returns. For queueing,
 * the bitmap is stored as base64 PNG and rebuilt by decoding it. On sending, it is encoded again
 * as a JPEG at quality 85 inside a data URI. A transport failure re-queues the operation, while a
 * reply without data.imageURL reports failure with no retry.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;

public class UploadAvatar extends QueueableOperation
{
    public volatile Bitmap bitmap;

    public volatile String url;

    @Override
    public int getOperationType() {
        // Type code 6, distinct from the codes of the other queueable operations here.
        return 6;
    }

    @Override
    public String serialize() {
        // PNG is lossless, so the rebuilt bitmap matches the one that was stored.
        return Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    @Override
    public void deserialize(String representation) {
        byte[] encodeByte = Base64.decode(representation.getBytes(), Base64.NO_WRAP);
        // decodeByteArray returns null for bytes it cannot decode, which leaves bitmap null.
        bitmap =  BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
    }

    @Override
    public void execute() {

        GetSocialCommunication communication= new GetSocialCommunication("uploadavatar");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.CREATE);


        // The upload uses JPEG at quality 85, not the PNG used for storage, and the data URI label
        // matches JPEG.
        communication.setRequestBody("{\"base64Image\":\"data:image/jpeg;base64," + Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 85) + "\"}");
        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                try {
                    JsonObject response = communication.getResponseBodyAsJSONObject();
                    // Any exception while reading the reply is reported as failure and is not
                    // retried.
                    url = response.getAsJsonObject("data").get("imageURL").getAsString();
                    callObserversOnSuccess();
                } catch (Exception e) {
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                // Only a transport failure sends the operation back to the queue.
                queue();
            }
        });

        runOnMain(communication);
    }
}
