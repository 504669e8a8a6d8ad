/*
 * Profile view that adds per-field visibility flags to the base profile fields.
 */
package com.zenvotro.user.profile.pojos;

public interface PrivateUserProfile extends UserProfile {
    boolean isEmailVisible();

    boolean isNameVisible();

    boolean isPictureVisible();
}
