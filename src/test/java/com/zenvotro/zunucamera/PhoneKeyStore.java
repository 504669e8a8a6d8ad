/*
 * A JUnit RunListener that installs AndroidKeyStoreStandIn once, when the test run starts, before
 * any test class or Application is created.
 */
package com.zenvotro.zunucamera;

import android.security.keystore2.AndroidKeyStoreStandIn;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The phone's Android Keystore for every test run: the manifest's Application opens its encrypted
 * preferences (a keystore key) as it starts, so the stand-in is installed before any test creates it.
 */
public class PhoneKeyStore extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreStandIn.install();
    }
}
