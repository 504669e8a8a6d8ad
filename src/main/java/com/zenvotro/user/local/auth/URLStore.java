/*
 * Persists the set of service base URLs as one JSON string in an encrypted StringStore entry.
 * upsert gathers a fixed list of service names from a signed-in user's context, encodes them and
 * stores them under the user id. get decodes the stored JSON back into a name-to-URL map, and
 * delete removes the entry.
 */
package com.zenvotro.user.local.auth;

import com.zenvotro.user.auth.context.PreAuthContext;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.util.json.Json;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class URLStore {
    private final StringStore store;
    private final Json json = Json.create();

    public URLStore(StringStore store) {
        this.store = store;
    }

    /**
     * Copies each listed service name with whatever base URL the context returns, so a service the
     * context lacks is put with a null URL. Names outside this list are never saved.
     */
    private Map<String, String> getUrls(UserContext authContext) {
        PreAuthContext authenticationContext = authContext.authContext();
        HashMap<String, String> urls = new HashMap<>();
        urls.put("otpserver", authenticationContext.getBaseURL("otpserver"));
        urls.put("mailserver", authenticationContext.getBaseURL("mailserver"));
        urls.put("keymanagerserver", authenticationContext.getBaseURL("keymanagerserver"));
        urls.put("indexserver", authenticationContext.getBaseURL("indexserver"));
        urls.put("ostorserver", authenticationContext.getBaseURL("ostorserver"));
        urls.put("fileuploadserver", authenticationContext.getBaseURL("fileuploadserver"));
        urls.put("omailserver", authenticationContext.getBaseURL("omailserver"));
        urls.put("mailstore", authenticationContext.getBaseURL("mailstore"));
        urls.put("notificationserver", authenticationContext.getBaseURL("notificationserver"));
        urls.put("vault-user", authenticationContext.getBaseURL("vault-user"));
        urls.put("cloud-sync", authenticationContext.getBaseURL("cloud-sync"));
        urls.put("fsnserverrest", authenticationContext.getBaseURL("fsnserverrest"));
        urls.put("fsngateway", authenticationContext.getBaseURL("fsngateway"));
        urls.put("websocket", authenticationContext.getBaseURL("websocket"));
        urls.put("license-server", authenticationContext.getBaseURL("license-server"));
        urls.put("new-notificationserver", authenticationContext.getBaseURL("new-notificationserver"));
        urls.put("new-websocket", authenticationContext.getBaseURL("new-websocket"));
        urls.put("passwordserver", authenticationContext.getBaseURL("passwordserver"));
        urls.put("zunu-server", authenticationContext.getBaseURL("zunu-server"));
        urls.put("new-license-server", authenticationContext.getBaseURL("new-license-server"));
        return urls;
    }

    public CompletableFuture<Void> delete(String username) {
        return store.delete(username);
    }

    public CompletableFuture<Map<String, String>> get(String username) {
        return store.get(username)
                .thenApply(encodedUrls -> json.decode(encodedUrls, Map.class));
    }

    public CompletableFuture<Void> upsert(UserContext authContext) {
        Map<String, String> urls = getUrls(authContext);
        String encodedUrls = json.encode(urls);
        // The entry key is the user id from the auth context; get and delete look the entry up by
        // the string passed to them.
        return store.upsert(authContext.authContext().getUserId(), encodedUrls);
    }
}
