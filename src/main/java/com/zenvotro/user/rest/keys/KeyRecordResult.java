/*
 * Result subclass that Jackson fills through its setter; keyRecords holds one KeyRecord and stays
 * null when the reply lacks it.
 */
package com.zenvotro.user.rest.keys;

import com.zenvotro.restclient.common.Result;

/**
 * Reply to a key-store get: {"keyRecords": KeyRecord}, a single record.
 */
public class KeyRecordResult extends Result {

    private KeyRecord keyRecords;

    public KeyRecord getKeyRecords() {
        return keyRecords;
    }

    public void setKeyRecords(KeyRecord keyRecords) {
        this.keyRecords = keyRecords;
    }
}
