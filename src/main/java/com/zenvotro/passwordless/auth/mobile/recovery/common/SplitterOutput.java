/*
 * Mutable holder for a split result: the user id and salt as raw bytes, plus two Parts; the equals
 * from @Data compares the arrays by content and the Parts through their own equals.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.Data;

@Data
public class SplitterOutput {
    private byte[] userId;
    private Parts firstPart;
    private Parts secondPart;
    private byte[] salt;

    public SplitterOutput(byte[] userId, Parts firstPart, Parts secondPart, byte[] salt) {
        this.userId = userId;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.salt = salt;
    }

    public SplitterOutput() {

    }

    public boolean canEqual(Object o) {
        return o instanceof SplitterOutput;
    }
}
