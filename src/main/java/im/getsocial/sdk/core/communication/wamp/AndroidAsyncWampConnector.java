package im.getsocial.sdk.core.communication.wamp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.net.URI;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import thirdparty.a.C;
import thirdparty.a.E;
import thirdparty.a.O;
import thirdparty.a.a.a;
import thirdparty.a.a.c;
import thirdparty.a.b.d;
import thirdparty.a.c.a_2;
import thirdparty.a.c.aa;
import thirdparty.a.c.j;
import thirdparty.wamp.jawampa.WampError;
import thirdparty.wamp.jawampa.WampMessages;
import thirdparty.wamp.jawampa.WampSerialization;
import thirdparty.wamp.jawampa.connection.IPendingWampConnection;
import thirdparty.wamp.jawampa.connection.IPendingWampConnectionListener;
import thirdparty.wamp.jawampa.connection.IWampClientConnectionConfig;
import thirdparty.wamp.jawampa.connection.IWampConnection;
import thirdparty.wamp.jawampa.connection.IWampConnectionListener;
import thirdparty.wamp.jawampa.connection.IWampConnectionPromise;
import thirdparty.wamp.jawampa.connection.IWampConnector;
import thirdparty.wamp.jawampa.connection.IWampConnectorProvider;

/**
 * Supplies jawampa with a websocket transport; each connect opens one socket and exchanges WAMP
 * messages as JSON text arrays.
 */
public class AndroidAsyncWampConnector implements IWampConnectorProvider {

    private static final String TAG = AndroidAsyncWampConnector.class.getSimpleName();
    private static final boolean DEBUG_CONNECTION_LOG = false;
    private static final boolean DEBUG_CONNECTION_LOG_INTERNAL = false;

    @Override
    public ScheduledExecutorService createScheduler() {
        // A single thread is enough for the scheduler jawampa runs its client logic on.
        return Executors.newScheduledThreadPool(1);
    }

    @Override
    public IWampConnector createConnector(final URI serverUri, IWampClientConnectionConfig config, List<WampSerialization> availableSerializations) {
        return new IWampConnector() {
            @Override
            public IPendingWampConnection connect(ScheduledExecutorService scheduler, final IPendingWampConnectionListener connectListener, final IWampConnectionListener connectionListener) {
                // The socket is opened with the JSON serialization name as the websocket protocol,
                // which matches serialization() always reporting Json.
                a_2 ion = a_2.a();
                // The websocket is requested with the http/https form of the server address
                d task = ion.a(new j(serverUri.toString().replace("ws://", "http://").replace("wss://", "https://")), WampSerialization.Json.toString(), new a_2.b() {
                    @Override
                    public void onCompleted(Exception ex, final aa webSocket) {
                        // On failure no listener besides connectFailed is called, so the client
                        // never sees a connection to close.
                        if (ex != null) {
                            Log.e(TAG, ex.getMessage());
                            connectListener.connectFailed(ex);
                            return;
                        }

                        // Any end of the socket, with or without an error, is reported only as
                        // transportClosed; the exception is dropped.
                        webSocket.a(new a() {
                            @Override
                            public void onCompleted(Exception ex) {
                                connectionListener.transportClosed();
                            }
                        });

                        webSocket.a(new O.a() {
                            @Override
                            public void onStringAvailable(String s) {
                                // A frame that cannot be parsed is reported as a transport error
                                // but the socket stays open, so later frames are still delivered.
                                try {
                                    WampMessages.WampMessage msg = WampMessages.WampMessage.fromObjectArray(GsonHelper.parse(s).getAsJsonArray());
                                    connectionListener.messageReceived(msg);
                                } catch (JsonParseException e) {
                                    connectionListener.transportError(e);
                                    Log.e(TAG, e.getMessage());
                                } catch (WampError e) {
                                    connectionListener.transportError(e);
                                    Log.e(TAG, e.getMessage());
                                } catch (ParsingException e) {
                                    connectionListener.transportError(e);
                                    Log.e(TAG, e.getMessage());
                                }
                            }
                        });

                        webSocket.a(new c() {
                            @Override
                            public void onDataAvailable(E emitter, C bb) {
                                // Binary frames are decoded with the platform default charset and
                                // then parsed the same way as text frames.
                                byte[] data = bb.a();
                                try {
                                    String reply = new String(data);
                                    final WampMessages.WampMessage msg = WampMessages.WampMessage.fromObjectArray(GsonHelper.parse(reply).getAsJsonArray());
                                    connectionListener.messageReceived(msg);
                                } catch (JsonParseException e) {
                                    connectionListener.transportError(e);
                                    Log.e(TAG, e.getMessage());
                                } catch (WampError e) {
                                    connectionListener.transportError(e);
                                    Log.e(TAG, e.getMessage());
                                } catch (ParsingException e) {
                                    connectionListener.transportError(e);
                                    Log.e(TAG, e.getMessage());
                                }
                                // Runs after the try block so the buffer's contents are released
                                // whether parsing succeeded or failed.
                                bb.l();
                            }
                        });
                        connectListener.connectSucceeded(new IWampConnection() {
                            @Override
                            public WampSerialization serialization() {
                                return WampSerialization.Json;
                            }

                            @Override
                            public boolean isSingleWriteOnly() {
                                // Returning false tells jawampa it may call sendMessage again
                                // before the last send's promise is settled.
                                return false;
                            }

                            @Override
                            public void sendMessage(WampMessages.WampMessage msg, IWampConnectionPromise<Void> promise) {
                                // The promise is fulfilled as soon as the frame is handed to the
                                // socket, not when it is delivered; any exception during
                                // serialization or sending rejects it instead.
                                try {
                                    Gson gson = GsonHelper.getGson();
                                    String messageString = gson.toJson(msg.toObjectArray(gson));
                                    webSocket.a(messageString);
                                    promise.fulfill(null);
                                } catch (Exception e) {
                                    promise.reject(e);
                                }
                            }

                            @Override
                            public void close(boolean sendCloseHandshake, IWampConnectionPromise<Void> promise) {
                                // The socket is closed the same way whether sendCloseHandshake is
                                // true or false, and the promise is fulfilled at once without
                                // waiting for the close to finish.
                                webSocket.d();
                                promise.fulfill(null);
                            }
                        });
                    }
                });
                // Returned before the connect attempt finishes; cancelling calls cancel(false) on
                // the pending task.
                return new IPendingWampConnection() {
                    @Override
                    public void cancelConnect() {
                        task.cancel(false);
                    }
                };
            }
        };
    }
}
