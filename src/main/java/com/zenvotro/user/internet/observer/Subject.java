/*
 * Lets subscribers register for, and unregister from, events of type T.
 */
package com.zenvotro.user.internet.observer;

public interface Subject<T>
{
    void addSubscriber(Subscriber<T> subscriber);

    void removeSubscriber(Subscriber<T> subscriber);

}
