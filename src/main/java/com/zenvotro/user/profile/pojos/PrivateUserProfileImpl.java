/*
 * Jackson-mapped private profile that adds three visibility flags to the base fields. The fields
 * stay false unless the JSON or a setter sets them.
 */
package com.zenvotro.user.profile.pojos;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PrivateUserProfileImpl extends UserProfileImpl implements PrivateUserProfile {

    @JsonProperty("emailIdVisible")
    private boolean emailIdVisible;

    @JsonProperty("nameVisible")
    private boolean nameVisible;

    /**
     * Serialized as "avatarVisible", so it lines up with the "avatarId" name used for the picture
     * field in UserProfileImpl.
     */
    @JsonProperty("avatarVisible")
    private boolean pictureVisible;

    @Override
    public boolean isEmailVisible() {
        return emailIdVisible;
    }

    @Override
    public boolean isNameVisible() {
        return nameVisible;
    }

    @Override
    public boolean isPictureVisible() {
        return pictureVisible;
    }

    public void setEmailIdVisible(boolean emailIdVisible) {
        this.emailIdVisible = emailIdVisible;
    }

    public void setNameVisible(boolean nameVisible) {
        this.nameVisible = nameVisible;
    }

    public void setPictureVisible(boolean pictureVisible) {
        this.pictureVisible = pictureVisible;
    }
}
