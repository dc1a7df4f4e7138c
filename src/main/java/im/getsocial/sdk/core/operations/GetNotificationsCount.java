/*
 * Fetches the notification counter summary over a WAMP READ request and stores the first parsed
 * NotificationsSummary in notificationsSummary before signalling success. Whether the reply is
 * cached depends on setPollingEnabled, which must be called before execute to take effect.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.NotificationsSummary;

public class GetNotificationsCount extends Operation {

    public NotificationsSummary notificationsSummary;
    private boolean pollingEnabled = false;

    public void setPollingEnabled(boolean pollingEnabled) {
        this.pollingEnabled = pollingEnabled;
    }


    @Override
    public void execute() {
        GetSocialCommunication communication = new GetSocialCommunication("notifications/counter");
        communication.setWAMPRequest(true);
        communication.setOperation(GetSocialCommunication.Operation.READ);
        // The cached copy is not preferred, while storing the reply in the cache is turned on only
        // when polling is enabled; with the default false nothing is cached.
        communication.setPreferCache(false);
        communication.setShouldCache(pollingEnabled);
        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    // get(0) keeps the first resource of the parsed reply; a ParsingException from
                    // the factory becomes an observer failure without logging.
                    notificationsSummary = new ResourceFactory<>(NotificationsSummary.class, communication.getResponseBodyAsJSONObject()).get(0);
                    callObserversOnSuccess();
                } catch (ParsingException e) {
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
