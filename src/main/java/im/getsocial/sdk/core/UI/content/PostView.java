/*
 * Builds a compose screen where the user writes text, optionally attaches an image, and posts the
 * result as an activity. Two prepared operations share the same tags: a Discuss for text-only
 * posts and an UploadActivityWithImage when a bitmap is attached. The post button's click handler
 * picks one by whether imageBitmap is set and hands it to operationHandler. Their observers clear
 * the loading state, return to the previous view on success and fire REFRESH_ACTIVITIES. The
 * camera icon pushes an ImageChooser whose result flows back through setImageBitmap, which shows
 * the image frame and recolors the post button.
 */
package im.getsocial.sdk.core.UI.content;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import im.getsocial.sdk.core.Colors;
import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.CustomEditText;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.UploadActivityWithImage;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Internet;
import im.getsocial.sdk.core.util.UiUtil;

public class PostView extends ContentView {

    private RelativeLayout headerBar;
    private TextView cancel;
    private TextView post;
    private CustomEditText editText;
    private ImageView camera;
    private ImageView activityImage;
    private FrameLayout imageFrame;

    /**
     * Created once and reused for every text-only post; each click overwrites its comment and
     * target before it is executed.
     */
    private Discuss postActivity = new Discuss();
    /**
     * Reused for each image post; text and bitmap are overwritten on every click, while tags stay
     * as set in the constructor.
     */
    private UploadActivityWithImage postActivityWithImage;

    /**
     * The attached image; null means no attachment, so the click handler takes the text-only path
     * and the frame stays hidden.
     */
    private Bitmap imageBitmap;

    public PostView(Context context, String tags) {
        super(context);

        postActivity.tags = tags;
        // Both callbacks re-enable the post button, undoing the post.setEnabled(false) done in the
        // click handler, so the user can retry after a failure.
        postActivity.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                setLoading(false);
                previous();
                post.setEnabled(true);
                Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                setLoading(false);
                post.setEnabled(true);
                // Connectivity is checked at failure time to choose between the no-connection and
                // the generic error message.
                if (!Internet.isConnected())
                    ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                else
                    ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
            }
        });

        postActivityWithImage = new UploadActivityWithImage();
        postActivityWithImage.tags = tags;
        postActivityWithImage.setObserver(new QueueableOperationObserver(true) {
            // A queued upload leaves the screen right away without waiting for the upload; no
            // refresh event is fired on this path.
            @Override
            protected void onQueue(OperationBase operation) {
                setLoading(false);
                previous();
            }

            @Override
            protected void onSuccess(OperationBase operation) {
                setLoading(false);
                previous();
                post.setEnabled(true);
                Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                setLoading(false);
                post.setEnabled(true);
                // The context is cast to Activity, so this view must be built with an Activity
                // context or this failure path throws ClassCastException.
                UiUtil.toast((Activity) getContext(), "Failed to upload your picture, please try again", Toast.LENGTH_SHORT);
            }
        });

        ViewGroup.MarginLayoutParams headerParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, scale(48));
        headerBar = new RelativeLayout(context);
        headerBar.setLayoutParams(headerParams);
        headerBar.setBackgroundColor(Colors.ELEMENT_TOPBAR_BG_COLOR);
        headerBar.setPadding(scale(8), 0, scale(8), 0);
        // Views are added in order header, text field, image frame, camera icon, which sets their
        // top-to-bottom order on screen.
        addStaticView(headerBar);

        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cancelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cancel = new TextView(context);
        cancel.setLayoutParams(cancelParams);
        cancel.setTextColor(Color.WHITE);
        cancel.setTextSize(19);
        cancel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        cancel.setText(Localisation.getLanguageStrings().CancelButton);

        headerBar.addView(cancel);
        // Returns to the previous view without running either operation.
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                previous();
            }
        });

        RelativeLayout.LayoutParams postParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        postParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        postParams.addRule(RelativeLayout.CENTER_VERTICAL);
        post = new TextView(context);
        post.setLayoutParams(postParams);
        post.setTextColor(Color.WHITE);
        post.setTextSize(19);
        post.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        post.setText(Localisation.getLanguageStrings().PostButton);

        headerBar.addView(post);
        post.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects a draft with neither an image nor non-blank text; the button is only
                // recolored for that case, not disabled, so this check is what blocks the post.
                if (!isPostEnabled()) return;

                // Disabled before executing so a second tap cannot submit the same draft twice
                // while the operation runs.
                post.setEnabled(false);
                setLoading(true);

                // The host's content listener may replace what the user wrote.
                String text = editText.getText().toString().trim();
                // The listener gets the trimmed text and its return value is used as the final
                // content for either operation.
                GetSocial.OnUserGeneratedContentListener contentListener = GetSocial.getInstance().getOnUserGeneratedContentListener();
                if (contentListener != null) {
                    text = contentListener.onUserGeneratedContent(GetSocial.ContentSource.ACTIVITY, text);
                }

                // An attached image routes to the upload, so an image with blank text still posts.
                if (isBitmapSet()) {
                    postActivityWithImage.text = text;
                    postActivityWithImage.bitmap = imageBitmap;

                    operationHandler.execute(postActivityWithImage);

                } else {
                    postActivity.comment = text;
                    // Text-only posts target the app entity's guid from the session; the image
                    // path sets no target.
                    postActivity.target = session.get(Session.Entity.Type.APP).getGuid();

                    operationHandler.execute(postActivity);
                }
            }
        });

        editText = new CustomEditText(context);
        editText.setHint(Localisation.getLanguageStrings().ActivityPostPlaceholder);
        editText.setGravity(Gravity.TOP);
        // Height 0 with weight 1 lets the LinearLayout parent give the text field the space left
        // after the header, image frame and camera icon.
        editText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addStaticView(editText);

        activityImage = new ImageView(context);
        imageFrame = new FrameLayout(context);
        imageFrame.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, scale(120)));
        // Hidden until setImageBitmap receives a non-null bitmap.
        imageFrame.setVisibility(GONE);
        imageFrame.addView(activityImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addStaticView(imageFrame);

        // Picks the image from the gallery or a screenshot.
        camera = new ImageView(context);
        camera.setImageBitmap(GetSocial.getConfiguration().getBitmap("activity-image.default-image"));
        camera.setLayoutParams(new LinearLayout.LayoutParams(scale(48), scale(48)));
        camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the chooser as the next view with request code 0; both callbacks feed
                // setImageBitmap.
                next(new ImageChooser(getContext(), 0, new ImageChooser.OnImageListener() {
                    @Override
                    public void onImagePath(String path) {
                        // A path result is decoded by Utilities.getBitmapFromPath with 1024 by
                        // 1024 arguments before being attached.
                        setImageBitmap(Utilities.getBitmapFromPath(path, 1024, 1024, true));
                    }

                    @Override
                    public void onImageBitmap(Bitmap bitmap) {
                        setImageBitmap(bitmap);
                    }
                }));
            }
        });
        addStaticView(camera);
    }

    /**
     * Passing null clears the attachment: the frame is hidden and, if the text is blank, the post
     * button turns gray.
     */
    public void setImageBitmap(Bitmap bitmap) {
        activityImage.setImageBitmap(bitmap);
        imageBitmap = bitmap;
        imageFrame.setVisibility(bitmap == null ? GONE : VISIBLE);
        updatePostButton();
    }

    /**
     * Called from setImageBitmap whenever the image changes; the click handler still re-checks
     * isPostEnabled itself.
     */
    private void updatePostButton() {
        if (isPostEnabled()) {
            post.setTextColor(Color.WHITE);
        } else {
            post.setTextColor(Color.GRAY);
        }
    }

    private boolean isPostEnabled() {
        // Whitespace-only text counts as empty because of trim(); for example "  " with no image
        // yields false.
        if (isBitmapSet() || !TextUtils.isEmpty(editText.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    private boolean isBitmapSet() {
        if (imageBitmap != null) {
            return true;
        }
        return false;
    }

}
