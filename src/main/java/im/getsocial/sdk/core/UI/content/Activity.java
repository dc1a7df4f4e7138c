package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.AssetButton;
import im.getsocial.sdk.core.UI.components.CustomEditText;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operations.Discuss;
import im.getsocial.sdk.core.operations.GetActivity;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Internet;

/**
 * One activity with its comments (the first 100) and a field to add one. The activity given is
 * shown at once and read again for fresh counts.
 */
public class Activity extends ContentView {

    private static final int MAX_COMMENTS = 100;

    private im.getsocial.sdk.core.resources.entities.Activity activity;
    private final Activities.Row header;
    private final LinearLayout comments;
    private final CustomEditText editText;
    private final AssetButton send;

    /**
     * focusComment puts the cursor in the comment field, for a page opened to comment.
     */
    public Activity(Context context, im.getsocial.sdk.core.resources.entities.Activity activity, boolean focusComment) {
        super(context);
        this.activity = activity;
        Configuration configuration = GetSocial.getConfiguration();
        setTitle(Localisation.getLanguageStrings().CommentsTitle);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        addStaticView(column);

        ScrollView scroll = new ScrollView(context);
        column.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);

        header = new Activities.Row(context, Activities.Row.Mode.DETAIL);
        content.addView(header);
        comments = new LinearLayout(context);
        comments.setOrientation(LinearLayout.VERTICAL);
        content.addView(comments);

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(scale(8), scale(8), scale(8), scale(8));
        inputBar.setBackgroundColor(configuration.getColor("comment-input-bar.bg-color"));
        column.addView(inputBar);

        editText = new CustomEditText(context);
        editText.setHint(Localisation.getLanguageStrings().CommentsPostPlaceholder);
        inputBar.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        send = new AssetButton(context, configuration, "post-button.bg-image-normal", "post-button.bg-image-pressed");
        send.setContentDescription(Localisation.getLanguageStrings().SendButton);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                postComment();
            }
        });
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(scale(36), scale(36));
        sendParams.leftMargin = scale(8);
        inputBar.addView(send, sendParams);

        header.bind(activity);
        if (focusComment) {
            editText.requestFocus();
        }
        reload();
    }

    /**
     * Reads the activity again for its counts, and its comments ("activities/<guid>/comments").
     */
    private void reload() {
        GetActivity getActivity = new GetActivity();
        getActivity.guid = activity.getGuid();
        getActivity.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                activity = ((GetActivity) operation).activity;
                header.bind(activity);
            }

            @Override
            protected void onFailure(OperationBase operation) {
            }
        });
        operationHandler.execute(getActivity);

        Activities.GetActivities getComments = new Activities.GetActivities();
        getComments.path = "activities/" + activity.getGuid() + "/comments";
        getComments.count = MAX_COMMENTS;
        getComments.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                comments.removeAllViews();
                int color = GetSocial.getConfiguration().getColor("activity-comment.bg-color");
                for (im.getsocial.sdk.core.resources.entities.Activity comment : ((Activities.GetActivities) operation).activities) {
                    Activities.Row row = new Activities.Row(getContext(), Activities.Row.Mode.COMMENT);
                    row.setBackgroundColor(color);
                    row.bind(comment);
                    comments.addView(row);
                }
            }

            @Override
            protected void onFailure(OperationBase operation) {
            }
        });
        operationHandler.execute(getComments);
    }

    /**
     * Posts the field's text as a comment on this activity, then reads the activity again and
     * tells the feeds to reload for the new count.
     */
    private void postComment() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        GetSocial.OnUserGeneratedContentListener contentListener = GetSocial.getInstance().getOnUserGeneratedContentListener();
        if (contentListener != null) {
            text = contentListener.onUserGeneratedContent(GetSocial.ContentSource.COMMENT, text);
        }
        send.setEnabled(false);
        Discuss discuss = new Discuss();
        discuss.comment = text;
        discuss.target = activity.getGuid();
        discuss.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                send.setEnabled(true);
                editText.setText("");
                reload();
                Bus.getInstance().fireEvent(Event.Type.REFRESH_ACTIVITIES);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                send.setEnabled(true);
                if (!Internet.isConnected())
                    ErrorManager.error(getContext(), ErrorManager.Error.NoInternetConnection);
                else
                    ErrorManager.error(getContext(), ErrorManager.Error.GenericErrorOccurred);
            }
        });
        operationHandler.execute(discuss);
    }
}
