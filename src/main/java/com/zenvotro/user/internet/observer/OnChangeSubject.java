/*
 * Forwards an event only when it differs by equals from the last one forwarded, starting from the
 * constructor's value. For example, starting at DISCONNECTED, the events DISCONNECTED, CONNECTED,
 * CONNECTED notify once.
 */
package com.zenvotro.user.internet.observer;

public class OnChangeSubject<T> extends AbstractSubject<T>
{
    private T event;

    public OnChangeSubject(T event)
    {
        this.event = event;
    }

    @Override
    public void notifyEvent(T event)
    {
        if (!this.event.equals(event))
        {
            this.event = event;
            super.notifyEvent(event);
        }
    }
}
