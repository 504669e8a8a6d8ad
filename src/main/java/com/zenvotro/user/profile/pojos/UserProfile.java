/*
 * Read-only view of the seven string fields of a user profile.
 */
package com.zenvotro.user.profile.pojos;

public interface UserProfile {
    String getEmailId();

    String getFirstName();

    String getFriendlyId();

    String getLastName();

    String getProfileBytes();

    String getProfilePicture();

    String getUserId();
}
