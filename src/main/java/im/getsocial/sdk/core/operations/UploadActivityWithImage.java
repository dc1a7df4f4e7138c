/*
 * Posts an activity with an image in two steps. UploadImage uploads the bitmap and yields its URL,
 * then a Discuss operation posts the text, button text, action and tags with that URL to the app's
 * guid. Both steps run through OperationHandler. This operation's observers hear success only when
 * Discuss succeeds, and a failure in either step reports failure.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;

public class UploadActivityWithImage extends Operation
{
    /**
     * Passed unchanged to UploadImage; the other public fields go to Discuss.
     */
    public volatile Bitmap bitmap;
    public String text;
    public String buttonText;
    public String action;
    public String tags;

    /**
     * Set from the upload result before Discuss is created.
     */
    private String url;

    @Override
    public void execute() {

        UploadImage uploadImage = new UploadImage();
        uploadImage.bitmap = bitmap;
        // onQueue is left empty, so only success and failure move this operation forward.
        uploadImage.setObserver(new QueueableOperationObserver(false) {
            @Override
            protected void onQueue(OperationBase operation) {

            }

            @Override
            protected void onSuccess(OperationBase operation) {
                // The cast holds because this observer is attached only to the UploadImage created
                // above.
                url = ((UploadImage) operation).url;

                final Discuss discuss = new Discuss();
                discuss.comment = text;
                // The activity target is the app's guid, read from the session when the upload
                // finishes.
                discuss.target = session.get(Session.Entity.Type.APP).getGuid();
                discuss.image = url;
                discuss.buttonText = buttonText;
                discuss.action = action;
                discuss.tags = tags;
                discuss.setObserver(new OperationObserver(false) {
                    @Override
                    protected void onSuccess(OperationBase operation) {

                        callObserversOnSuccess();
                    }

                    @Override
                    protected void onFailure(OperationBase operation) {
                        callObserversOnFailure();
                    }
                });
                OperationHandler.getInstance().execute(discuss);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // An upload failure ends the whole operation; Discuss never runs.
                callObserversOnFailure();
            }
        });
        OperationHandler.getInstance().execute(uploadImage);
    }
}
