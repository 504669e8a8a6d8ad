/*
 * Provides a read-only Profile built from locally stored values: the names are returned as given,
 * and the picture is read from an optional block file only when a stream is requested.
 */
package com.zenvotro.passwordless.auth.profile.localstore;

import blockfile.BlockFile;

import com.zenvotro.passwordless.auth.profile.Profile;

import java.io.InputStream;
import java.time.Instant;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class LocalProfile implements Profile {
    private final String firstName;

    private final String lastName;

    private final BlockFile zunuFile;

    /**
     * Exposes the metadata timestamp recorded by the last local update.
     */
    @Getter
    private final Instant lastUpdated;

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
        // A null block file means no picture is stored, so callers receive null instead of a
        // stream and must check for it.
        if (zunuFile == null) {
            return null;
        }

        return zunuFile.read();
    }
}
