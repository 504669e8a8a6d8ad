/*
 * Polls an InternetChecker on a schedule and pushes each result to subscribers through the
 * inherited notifyEvent. start schedules the polling and stop cancels it. checkInternet also gives
 * a one-off result.
 */
package com.zenvotro.user.internet;

import com.zenvotro.user.internet.observer.AbstractSubject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InternetCheckServiceImpl extends AbstractSubject<InternetStatus> implements InternetCheckService
{
    private final ScheduledExecutorService executorService;
    private final InternetChecker internetChecker;
    /**
     * Null until start runs. After stop it still holds the cancelled task, so a later start
     * returns without scheduling again.
     */
    private ScheduledFuture<?> future;

    public InternetCheckServiceImpl()
    {
        this(new ScheduledThreadPoolExecutor(1));
    }

    public InternetCheckServiceImpl(ScheduledExecutorService executorService)
    {
        this(executorService, new GoogleInternetChecker());
    }

    public InternetCheckServiceImpl(InternetChecker internetChecker)
    {
        this(new ScheduledThreadPoolExecutor(1), internetChecker);
    }

    public InternetCheckServiceImpl(ScheduledExecutorService executorService, InternetChecker internetChecker)
    {
        this.executorService = executorService;
        this.internetChecker = internetChecker;
    }

    @Override
    public CompletableFuture<InternetStatus> checkInternet()
    {
        return internetChecker.checkInternet();
    }

    @Override
    public void start()
    {
        if (future != null)
            return;
        // The first check runs at once and then every 10 seconds. Each run only launches the
        // check, and subscribers are notified when that check's future completes.
        future = executorService.scheduleAtFixedRate(() -> checkInternet().thenAccept(this::notifyEvent), 0, 10, TimeUnit.SECONDS);
    }

    @Override
    public void stop()
    {
        // start must have run first, since this cancels the stored task.
        future.cancel(true);
    }
}
