/*
 * Lombok data holder for a profile's names and last-update instant, read and written as the typed
 * contents of the encrypted metadata file.
 */
package com.zenvotro.passwordless.auth.profile.localstore;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProfileMetadata {
    private String firstName;
    private String lastName;

    private Instant updatedOn;
}
