/*
 * Result subclass filled through its setter; completed defaults to false, so a reply without that
 * property reads as not completed.
 */
package com.zenvotro.user.rest.status;

import com.zenvotro.restclient.common.Result;

/**
 * Reply to the user-status check: {"completed": bool}, true when the user already exists.
 */
public class CheckStatusResult extends Result {

    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
