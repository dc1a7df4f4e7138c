package im.getsocial.sdk.core.communication;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPResultListener;
import im.getsocial.sdk.core.util.GsonHelper;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * A request to the GetSocial API on a path such as "users/<guid>": a CALL of the WAMP procedure
 * "api" (kwargs operation, path, prefix, body, _guid) when setWAMPRequest(true), otherwise plain
 * HTTP to GetSocial.API + path. Either way the answer is the JSON envelope
 * {"responseCode", "uri", "data"} or, for API errors, {"responseCode", "errorCode", "errorMessage"}.
 * READs may be answered from and stored in the Cache, keyed by the full uri and the body.
 */
public class GetSocialCommunication extends Communication {

    private static final String PROCEDURE = "api";

    public enum Operation {
        CREATE(Method.POST), READ(Method.GET), UPDATE(Method.PUT), DELETE(Method.DELETE);

        private final Method method;

        Operation(Method method) {
            this.method = method;
        }
    }

    private final String path;
    private Operation operation = Operation.READ;
    private boolean wampRequest = false;
    private String body;
    private boolean preferCache = false;
    private boolean useCacheRead = true;
    private boolean shouldCache = true;
    private boolean useUriPrefix = true;

    private String errorMessage;
    private int errorCode;

    public GetSocialCommunication(String path) {
        super(Method.GET, null, null);
        this.path = path;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setWAMPRequest(boolean wampRequest) {
        this.wampRequest = wampRequest;
    }

    /**
     * A JSON object as text.
     */
    public void setRequestBody(String body) {
        this.body = body;
    }

    /**
     * Answers a READ from the cache without asking the server when a cached copy exists.
     */
    public void setPreferCache(boolean preferCache) {
        this.preferCache = preferCache;
    }

    /**
     * false never reads the cache; true (default) also falls back to it when the request fails.
     */
    public void setUseCacheRead(boolean useCacheRead) {
        this.useCacheRead = useCacheRead;
    }

    /**
     * Stores a successful READ answer in the cache (default true).
     */
    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setUseUriPrefix(boolean useUriPrefix) {
        this.useUriPrefix = useUriPrefix;
    }

    @Override
    public void run() {
        url = (useUriPrefix ? GetSocial.API : "") + path;
        if (isCacheRead() && preferCache && answerFromCache()) {
            super.complete();
            return;
        }
        Session.Entity user = Session.getInstance().get(Session.Entity.Type.USER);
        if (wampRequest) {
            JsonObject kwargs = new JsonObject();
            kwargs.addProperty("operation", operation.name());
            kwargs.addProperty("path", path);
            kwargs.addProperty("prefix", useUriPrefix);
            if (body != null) {
                kwargs.add("body", GsonHelper.parse(body));
            }
            if (user != null) {
                kwargs.addProperty("_guid", user.getGuid());
            }
            GSWAMPClient.getInstance().callRPC(PROCEDURE, kwargs, new WAMPResultListener(false) {
                @Override
                public void onSuccess(JsonObject data) {
                    JsonObject response = data == null ? new JsonObject() : data;
                    responseBody = response.toString().getBytes(StandardCharsets.UTF_8);
                    responseCode = GsonHelper.optInt(response, "responseCode", HttpURLConnection.HTTP_OK);
                    complete();
                }

                @Override
                public void onFailure(String error) {
                    errorMessage = error;
                    errorCode = -1;
                    fail();
                }
            });
        } else {
            method = operation.method;
            requestBody = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            if (user != null) {
                headers.put("X-GetSocial-User", user.getGuid());
            }
            super.run();
        }
    }

    @Override
    protected void complete() {
        JsonObject response = null;
        try {
            response = getResponseBodyAsJSONObject();
        } catch (RuntimeException e) {
            // not a JSON object; the caller sees the raw body
        }
        if (response != null) {
            errorMessage = GsonHelper.asString(response.get("errorMessage"), null);
            errorCode = GsonHelper.optInt(response, "errorCode", -1);
        }
        int code = getApiResponseCode();
        if (operation == Operation.READ && shouldCache && code >= 200 && code < 300 && Cache.getInstance() != null) {
            Cache.getInstance().cache(url, body, responseBody);
        }
        super.complete();
    }

    /**
     * A failed READ is answered from the cache when allowed and a copy exists.
     */
    @Override
    protected void fail() {
        if (errorMessage == null) {
            errorMessage = "No response from " + url;
            errorCode = -1;
        }
        if (isCacheRead() && answerFromCache()) {
            super.complete();
        } else {
            super.fail();
        }
    }

    private boolean isCacheRead() {
        return operation == Operation.READ && useCacheRead && Cache.getInstance() != null;
    }

    private boolean answerFromCache() {
        byte[] cached = Cache.getInstance().retrieve(url, body);
        if (cached == null) {
            return false;
        }
        responseBody = cached;
        responseCode = HttpURLConnection.HTTP_OK;
        return true;
    }

    /**
     * The code the API reported in the body, else the transport code.
     */
    public int getApiResponseCode() {
        try {
            return GsonHelper.optInt(getResponseBodyAsJSONObject(), "responseCode", getResponseCode());
        } catch (RuntimeException e) {
            return getResponseCode();
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
