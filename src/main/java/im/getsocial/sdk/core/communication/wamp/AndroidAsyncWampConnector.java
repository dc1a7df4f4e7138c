/*
 * Adapts the AndroidAsync websocket client to jawampa's connector interface so a WAMP client can
 * run over it. connect opens a websocket, installs the close, text-frame and binary-frame
 * callbacks, and only then reports success with a connection object that writes outgoing messages
 * as Jackson-serialized text. Incoming frames are parsed with Gson, converted to Jackson trees by
 * toArrayNode and turned into WAMP messages, with parse failures passed to the listener as
 * transport errors. The returned pending connection lets the caller cancel the websocket future
 * before it completes.
 */
package im.getsocial.sdk.core.communication.wamp;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.net.URI;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.WebSocket;
import ws.wamp.jawampa.WampError;
import ws.wamp.jawampa.WampMessages;
import ws.wamp.jawampa.WampSerialization;
import ws.wamp.jawampa.connection.IPendingWampConnection;
import ws.wamp.jawampa.connection.IPendingWampConnectionListener;
import ws.wamp.jawampa.connection.IWampClientConnectionConfig;
import ws.wamp.jawampa.connection.IWampConnection;
import ws.wamp.jawampa.connection.IWampConnectionListener;
import ws.wamp.jawampa.connection.IWampConnectionPromise;
import ws.wamp.jawampa.connection.IWampConnector;
import ws.wamp.jawampa.connection.IWampConnectorProvider;

public class AndroidAsyncWampConnector implements IWampConnectorProvider {

    private static final String TAG = AndroidAsyncWampConnector.class.getSimpleName();
    private static final boolean DEBUG_CONNECTION_LOG = false;
    private static final boolean DEBUG_CONNECTION_LOG_INTERNAL = false;
    /**
     * One shared mapper serves both directions: it serializes outgoing messages and rebuilds
     * incoming Gson arrays as Jackson trees.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public ScheduledExecutorService createScheduler() {
        // A single thread, so tasks scheduled on this executor run one after another.
        return Executors.newScheduledThreadPool(1);
    }

    @Override
    public IWampConnector createConnector(final URI serverUri, IWampClientConnectionConfig config, List<WampSerialization> availableSerializations) {
        return new IWampConnector() {
            @Override
            public IPendingWampConnection connect(ScheduledExecutorService scheduler, final IPendingWampConnectionListener connectListener, final IWampConnectionListener connectionListener) {
                // The process-wide default client is used and never shut down here; the
                // subprotocol passed below is the JSON serialization's name.
                AsyncHttpClient client = AsyncHttpClient.getDefaultInstance();
                // The websocket is requested with the http/https form of the server address
                Future<WebSocket> task = client.websocket(new AsyncHttpGet(serverUri.toString().replace("ws://", "http://").replace("wss://", "https://")), WampSerialization.Json.toString(), new AsyncHttpClient.WebSocketConnectCallback() {
                    @Override
                    public void onCompleted(Exception ex, final WebSocket webSocket) {
                        // On failure no callbacks are installed and connectSucceeded is never
                        // called, so the caller sees exactly one outcome.
                        if (ex != null) {
                            Log.e(TAG, ex.getMessage());
                            connectListener.connectFailed(ex);
                            return;
                        }

                        // The close reason is ignored, so both local and remote closes reach the
                        // listener as a plain transportClosed.
                        webSocket.setClosedCallback(new CompletedCallback() {
                            @Override
                            public void onCompleted(Exception ex) {
                                connectionListener.transportClosed();
                            }
                        });

                        webSocket.setStringCallback(new WebSocket.StringCallback() {
                            @Override
                            public void onStringAvailable(String s) {
                                try {
                                    // A frame such as [1,"realm",{}] is parsed by Gson, re-read as
                                    // a Jackson ArrayNode, and fromObjectArray builds the typed
                                    // message from it.
                                    WampMessages.WampMessage msg = WampMessages.WampMessage.fromObjectArray(toArrayNode(GsonHelper.parse(s).getAsJsonArray()));
                                    connectionListener.messageReceived(msg);
                                } catch (JsonParseException e) {
                                    // A bad frame does not close the socket; the listener receives
                                    // the error and decides what to do.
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

                        // Binary frames go through the same parse chain as text frames once their
                        // bytes are decoded.
                        webSocket.setDataCallback(new DataCallback() {
                            @Override
                            public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
                                byte[] data = bb.getAllByteArray();
                                try {
                                    // The bytes are decoded with the platform default charset.
                                    String reply = new String(data);
                                    final WampMessages.WampMessage msg = WampMessages.WampMessage.fromObjectArray(toArrayNode(GsonHelper.parse(reply).getAsJsonArray()));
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
                                // The buffer goes back to the pool after both a delivered message
                                // and a caught parse error.
                                bb.recycle();
                            }
                        });
                        // Callbacks are set before success is reported, so frames arriving right
                        // after the handshake already have handlers.
                        connectListener.connectSucceeded(new IWampConnection() {
                            @Override
                            public WampSerialization serialization() {
                                return WampSerialization.Json;
                            }

                            @Override
                            public boolean isSingleWriteOnly() {
                                // False lets jawampa start a send without waiting for the previous
                                // one; sendMessage settles its promise before returning anyway.
                                return false;
                            }

                            @Override
                            public void sendMessage(WampMessages.WampMessage msg, IWampConnectionPromise<Void> promise) {
                                try {
                                    // The promise is fulfilled as soon as send returns, and any
                                    // exception during serialization or sending rejects it
                                    // instead.
                                    webSocket.send(MAPPER.writeValueAsString(msg.toObjectArray(MAPPER)));
                                    promise.fulfill(null);
                                } catch (Exception e) {
                                    promise.reject(e);
                                }
                            }

                            @Override
                            public void close(boolean sendCloseHandshake, IWampConnectionPromise<Void> promise) {
                                // sendCloseHandshake is not consulted; the socket is closed the
                                // same way in both cases, and transportClosed arrives later
                                // through the closed callback.
                                webSocket.close();
                                promise.fulfill(null);
                            }
                        });
                    }
                });
                return new IPendingWampConnection() {
                    @Override
                    public void cancelConnect() {
                        // Passing false asks the future to cancel without interrupting a thread
                        // that is already running it.
                        task.cancel(false);
                    }
                };
            }
        };
    }

    /**
     * jawampa reads Jackson nodes; frames are parsed with Gson like the rest of the SDK and
     * converted here.
     */
    private static ArrayNode toArrayNode(JsonArray array) {
        try {
            // The Gson array is written out as JSON text and read back by Jackson; since the input
            // is an array, the tree cast is to ArrayNode.
            return (ArrayNode) MAPPER.readTree(array.toString());
        } catch (java.io.IOException e) {
            // Wrapping the IOException as JsonParseException lets the frame callbacks' existing
            // JsonParseException handlers report it as a transport error.
            throw new JsonParseException(e);
        }
    }
}
