/*
 * Receives the events or failures that a subject pushes to it.
 */
package com.zenvotro.user.internet.observer;

public interface Subscriber<T>
{
    void onEvent(T event);

    void onFailure(Throwable ex);
}
