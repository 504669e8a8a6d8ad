/*
 * Holds user-entered names and picture bytes; newPictureStream hands out a fresh stream over the
 * same array on each call.
 */
package com.zenvotro.passwordless.auth.profile;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A profile given by the user: names and the picture bytes (null when there is no picture).
 */
public class ProfileImpl implements Profile {
    private final String firstName;
    private final String lastName;
    private final byte[] picture;

    public ProfileImpl(String firstName, String lastName, byte[] picture) {
        this.firstName = firstName;
        this.lastName = lastName;
        // Kept as passed, not copied.
        this.picture = picture;
    }

    @Override
    public String firstName() {
        return firstName;
    }

    @Override
    public String lastName() {
        return lastName;
    }

    @Override
    public InputStream newPictureStream() {
        // An empty array yields an empty stream, not null.
        return picture == null ? null : new ByteArrayInputStream(picture);
    }
}
