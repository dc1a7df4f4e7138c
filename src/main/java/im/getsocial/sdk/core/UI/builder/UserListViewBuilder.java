/*
 * Builds a list of the users the current user follows, with follow toggling and an optional invite
 * button. A selection or a cancel is reported to two receivers: the UserListObserver gets a User
 * object, and the base class's action observer gets an action name plus the user's serialized
 * form, or an empty string on cancel. This builder adds nothing to serialization, so the observer
 * and the invite-button flag exist only in memory.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.Context;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.CoreEntityList;
import im.getsocial.sdk.core.User;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.operations.GetCoreEntityList;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.InternalUser;

public class UserListViewBuilder extends ViewBuilder {
    /**
     * Action names passed to the view-builder action observer, which must match these exact
     * strings.
     */
    private static final String ACTION_DID_CANCEL_SELECTING_USER = "didCancel";
    private static final String ACTION_DID_SELECT_USER = "didSelectUser";

    private UserListObserver userListObserver;
    /**
     * Defaults to true. It is copied into the view when getContentView runs, so it must be changed
     * before that call.
     */
    private boolean showInviteButton = true;

    public static UserListViewBuilder construct(UserListObserver userListObserver) {
        UserListViewBuilder userListViewBuilder = new UserListViewBuilder();
        userListViewBuilder.userListObserver = userListObserver;
        return userListViewBuilder;
    }

    protected UserListViewBuilder() {
    }

    public UserListViewBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    protected void getContentView(Context context, final OnContentViewListener onContentViewListener) {
        final CoreEntityList coreEntityList = new CoreEntityList(context);
        // The list is tied to the session user's guid only while the WAMP client is connected.
        // Otherwise it keeps CoreEntityList's own guid.
        if (GSWAMPClient.getInstance().isConnected()) {
            coreEntityList.setGuid(Session.getInstance().get(Session.Entity.Type.USER).getGuid());
        }
        coreEntityList.setListType(GetCoreEntityList.EntityListType.FOLLOWING, false);
        coreEntityList.setEnableToggleFollow(true);
        coreEntityList.setShowInviteButton(showInviteButton);

        // Unlike the other builders, an empty title is skipped as well as a null one.
        if (getTitle() != null && !getTitle().isEmpty()) {
            coreEntityList.setTitle(getTitle());
        }

        coreEntityList.setOnCoreEntitySelectedListener(new CoreEntityList.OnCoreEntitySelectedListener() {
            @Override
            public void onCoreEntitySelected(CoreEntity user) {
                // The cast requires every selected entity in this list to be an InternalUser, or a
                // ClassCastException is thrown.
                User userToReturn = new User((InternalUser) user);

                if (userListObserver != null) {
                    userListObserver.onUserSelected(userToReturn);
                }
                // The Java observer is notified first, then the action observer. Either one may be
                // absent.
                if (getViewBuilderActionObserver() != null) {
                    getViewBuilderActionObserver().onAction(ACTION_DID_SELECT_USER, userToReturn.serialize());
                }
            }

            @Override
            public void onCancel() {
                if (userListObserver != null) {
                    userListObserver.onCancel();
                }
                if (getViewBuilderActionObserver() != null) {
                    getViewBuilderActionObserver().onAction(ACTION_DID_CANCEL_SELECTING_USER, "");
                }
            }
        });

        // Shown directly when no action listener is set. Otherwise the finalizer chooses between
        // the list and null.
        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_FRIENDS_LIST, new GetSocial.OnActionPerformListener.ActionFinalizer() {
                @Override
                public void finalize(boolean continueAction) {
                    if (continueAction) {
                        onContentViewListener.onContentView(coreEntityList);
                    } else {
                        onContentViewListener.onContentView(null);
                    }
                }
            });
        } else {
            onContentViewListener.onContentView(coreEntityList);
        }
    }

    /**
     * Affects only views built after this call, since the value is read inside getContentView.
     */
    public void setShowInviteButton(boolean show) {
        showInviteButton = show;
    }

    /**
     * Callback for the app: onUserSelected receives a User wrapping the chosen entity, and
     * onCancel fires when the list reports a cancel.
     */
    public interface UserListObserver {
        void onUserSelected(User user);

        void onCancel();
    }
}
