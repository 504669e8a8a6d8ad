/*
 * Keeps a set of subscribers and fans each event or failure out to all of them. Each subscriber
 * gets its own task on this instance's cached thread pool, so callers of notifyEvent and failEvent
 * do not wait for subscribers.
 */
package com.zenvotro.user.internet.observer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbstractSubject<T> implements Subject<T>
{
    /**
     * Because this is a set, adding the same subscriber twice keeps one entry. Delivery order
     * follows set iteration.
     */
    private final Set<Subscriber<T>> listeners;
    private final ExecutorService executorService;

    public AbstractSubject()
    {
        this.listeners = new HashSet<>();
        this.executorService = Executors.newCachedThreadPool();
    }

    @Override
    public void addSubscriber(Subscriber<T> subscriber)
    {
        this.listeners.add(subscriber);
    }

    public void failEvent(Throwable ex)
    {
        for (Subscriber<T> subscriber : this.listeners)
        {
            try
            {
                // The catch only sees failures raised while the task is submitted. An exception
                // thrown inside a subscriber stays in the discarded future.
                CompletableFuture.runAsync(() -> subscriber.onFailure(ex), executorService);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    public void notifyEvent(T event)
    {
        for (Subscriber<T> subscriber : this.listeners)
        {
            try
            {
                CompletableFuture.runAsync(() -> subscriber.onEvent(event), executorService);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void removeSubscriber(Subscriber<T> subscriber)
    {
        this.listeners.remove(subscriber);
    }
}
