/*
 * Lifecycle for components that run in the background between start and stop.
 */
package com.zenvotro.user.internet;

public interface Service
{
    void start();

    void stop();
}
