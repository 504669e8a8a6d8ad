/*
 * Reports whether the network is up by resolving a fixed host name and testing each returned
 * address for reachability. The same probe runs either synchronously through queryStatus or
 * asynchronously through checkInternet on an executor. Any exception during lookup or testing
 * yields DISCONNECTED.
 */
package com.zenvotro.user.internet;

import java.net.InetAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GoogleInternetChecker implements InternetChecker
{
    private static final String HOST = "www.google.in";
    /**
     * Milliseconds allowed for each address by isReachable.
     */
    private static final int TIMEOUT = 5000;
    private final ExecutorService executorService;

    public GoogleInternetChecker(ExecutorService executorService)
    {
        this.executorService = executorService;
    }

    public GoogleInternetChecker()
    {
        // One thread runs the probes one at a time, in the order they were submitted.
        this.executorService = Executors.newSingleThreadExecutor();
    }

    public static InternetStatus queryStatus()
    {
        return probeStatus();
    }

    private static InternetStatus probeStatus()
    {
        try
        {
            InetAddress[] addrs = InetAddress.getAllByName(HOST);

            for (InetAddress addr : addrs)
            {
                // Each address gets its own timeout, so two unreachable addresses take about 10
                // seconds before DISCONNECTED is returned.
                if (addr.isReachable(TIMEOUT))
                {
                    return InternetStatus.CONNECTED;
                }
            }
        }
        catch (Exception e)
        {
            return InternetStatus.DISCONNECTED;
        }
        return InternetStatus.DISCONNECTED;
    }


    @Override
    public CompletableFuture<InternetStatus> checkInternet()
    {
        // The caller's thread returns at once, and the probe runs on the executor.
        return CompletableFuture.supplyAsync(GoogleInternetChecker::probeStatus, executorService);
    }
}
