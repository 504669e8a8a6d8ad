/*
 * Combines on-demand connectivity checks with a start/stop lifecycle and subscription to status
 * events.
 */
package com.zenvotro.user.internet;

import com.zenvotro.user.internet.observer.Subject;

import java.util.concurrent.CompletableFuture;

public interface InternetCheckService extends Service, Subject<InternetStatus>
{
    CompletableFuture<InternetStatus> checkInternet();

}
