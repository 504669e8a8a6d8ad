/*
 * Checks ServerUrl.of against ServerUrl.PROPERTY. While the property is unset, the given URL is
 * returned unchanged; once it is set, the setting replaces the URL.
 */
package com.zenvotro.zunucamera;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** The one setting that points the app's server URLs at this machine. */
public class ServerUrlTest {
    @After
    public void clear() {
        // Cleared after each test so the setting does not leak into other tests in the same JVM.
        System.clearProperty(ServerUrl.PROPERTY);
    }

    @Test
    public void unsetEachUrlStaysWhatTheCodeGives() {
        assertEquals("https://feedback-svc.vault.example/api/v1/", ServerUrl.of("https://feedback-svc.vault.example/api/v1/"));
    }

    @Test
    public void setEveryUrlBecomesTheSettingKeepingItsTrailingSlash() {
        System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:4321/");
        // The result follows the argument's ending: an argument without a trailing slash drops the
        // setting's slash, and an argument with one keeps it.
        assertEquals("http://127.0.0.1:4321", ServerUrl.of("https://userserver-svc.vault.example/api/v1"));
        assertEquals("http://127.0.0.1:4321/", ServerUrl.of("https://userserver-svc.vault.example/api/v1/"));
    }
}
