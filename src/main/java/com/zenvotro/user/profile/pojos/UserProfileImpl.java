/*
 * Mutable profile bean that Jackson reads and writes through annotated fields. It writes camelCase
 * names and also accepts capitalized ones on input. The REST client, the cloner, the converter and
 * the extractor all build or read profiles through this class.
 */
package com.zenvotro.user.profile.pojos;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UserProfileImpl implements UserProfile {
    @JsonAlias("EmailId")
    @JsonProperty("emailId")
    private String emailId;

    @JsonAlias("FirstName")
    @JsonProperty("firstName")
    private String firstName;

    @JsonAlias("FriendlyId")
    @JsonProperty("friendlyId")
    private String friendlyId;

    @JsonAlias("LastName")
    @JsonProperty("lastName")
    private String lastName;

    /**
     * In profiles built by ProfileConverter, this holds JSON for an EncryptedProfile, meaning the
     * Base64 IV plus the ciphertext of the full private profile.
     */
    @JsonAlias("ProfileBytes")
    @JsonProperty("profileBytes")
    private String profileBytes;

    /**
     * The picture travels as "avatarId", and incoming "AvatarID" or "avatarID" is accepted too, so
     * the Java name differs from every JSON key.
     */
    @JsonAlias({"AvatarID", "avatarID"})
    @JsonProperty("avatarId")
    private String profilePicture;

    @JsonAlias("UserId")
    @JsonProperty("userId")
    private String userId;


    @Override
    public String getEmailId() {
        return emailId;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getFriendlyId() {
        return friendlyId;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getProfileBytes() {
        return profileBytes;
    }

    @Override
    public String getProfilePicture() {
        return profilePicture;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFriendlyId(String friendlyId) {
        this.friendlyId = friendlyId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfileBytes(String profileBytes) {
        this.profileBytes = profileBytes;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
