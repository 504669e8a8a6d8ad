package com.zenvotro.user.core.signup;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.local.auth.StringStore;
import com.zenvotro.user.local.auth.URLStore;
import com.zenvotro.user.local.keys.LocalKeyStore;
import com.zenvotro.user.local.profile.LocalProfileStore;
import com.zenvotro.user.local.salt.SaltDBClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

/**
 * LocalInserter class is responsible for inserting user data into the local database.
 */
public class LocalInserter {

    /**
     * Each insert or upsert call appends one future here, and nothing is ever removed. Calling the
     * same method twice queues a second write.
     */
    private final List<CompletableFuture<Void>> operations = new ArrayList<>();
    private final ConnectionManager connectionManager;
    private final UserContext context;


    /**
     * Constructor
     * @param connectionManager Connection manager of the local database
     * @param context User context whose data is inserted
     */
    public LocalInserter(ConnectionManager connectionManager, UserContext context) {
        this.connectionManager = connectionManager;
        this.context = context;

    }

    /**
     * Combines all the pending operations into a single future.
     * @return A completable future of void combining all pending operations
     * @throws IllegalStateException if no operation was added
     */
    public CompletableFuture<Void> complete(){
        // Rejecting an empty list keeps complete() from handing back an already-completed future
        // when no write was queued.
        if(operations.isEmpty()){
            throw new IllegalStateException("operations cannot be empty");
        }
        // The combined future completes only after every queued write finishes, and it completes
        // exceptionally if any one of them fails.
        return CompletableFuture.allOf(convert());
    }

    /**
     * Converts the list of CompletableFuture to array
     * @return An array of CompletableFuture
     */
    public CompletableFuture[] convert(){
        // The array keeps insertion order. For example, five queued writes give an array of length
        // 5 with the salt write first.
        CompletableFuture[] futures = new CompletableFuture[operations.size()];
        for(int i=0;i<operations.size();i++){
            futures[i] = operations.get(i);
        }
        return futures;
    }

    /**
     * Inserts the keys into the local database
     */
    public void insertKey(){
        CompletableFuture<Void> future = new LocalKeyStore(connectionManager, context.authContext())
                .insert(context.keyManager().getKey());
        operations.add(future);
    }

    /**
     * Inserts the initial profile into the local database
     */

    public void insertProfile(){
        LocalProfileStore store = new LocalProfileStore(connectionManager, context.authContext());
        // The profile write starts only once the profile handler is available, so this future also
        // fails if getting the handler fails.
        CompletableFuture<Void> future =context.profileManager().getProfileHandler()
                .thenAccept(handler->store.insert(handler.getInitialProfile()));
        operations.add(future);
    }

    /**
     * Inserts the salt into the local database
     * @param key Salt
     * @param password Password
     */
    public void insertSalt(byte[] key, String password){
        // The salt is keyed by the auth context's user id, so that id must already be set when
        // this is called.
        CompletableFuture<Void> future = new SaltDBClient(context.authContext().getUserId(), connectionManager)
                .insert(key,password);
        operations.add(future);
    }

    /**
     * Upserts the token into the local database
     */
    public void upsertToken(){
        AuthContext authContext = context.authContext();
        // The token is stored under the user id through a "user_tokens" store that is built with
        // the master key.
        CompletableFuture<Void> future = new StringStore(connectionManager,authContext.masterKey(),"user_tokens")
                .upsert(authContext.getUserId(), authContext.getToken());
        operations.add(future);
    }

    /**
     * Upserts the URL into the local database
     */
    public void upsertUrls(){
        AuthContext authContext = context.authContext();
        // URLs use a separate "urls" store that is built with the same master key as the tokens.
        StringStore stringStore = new StringStore(connectionManager, authContext.masterKey(), "urls");
        URLStore urlStore = new URLStore(stringStore);
        CompletableFuture<Void> future = urlStore.upsert(context);
        operations.add(future);
    }
}
