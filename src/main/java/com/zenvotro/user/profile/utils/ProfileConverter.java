/*
 * Links the private profile kept on the client to the public profile sent to the server. Going
 * outward, the extractor keeps only the visible fields. The whole private profile is then
 * encrypted under a new random IV and stored as JSON in profileBytes. Going back, profileBytes is
 * decoded, the IV is Base64-decoded and the content is decrypted. When nothing usable can be
 * decrypted, a default private profile is rebuilt from the public fields.
 */
package com.zenvotro.user.profile.utils;

import com.zenvotro.crypto.keygen.IVGenerator;
import com.zenvotro.crypto.keygen.IVGeneratorImpl;
import com.zenvotro.user.profile.crypto.ProfileCrypto;
import com.zenvotro.user.profile.pojos.EncryptedProfile;
import com.zenvotro.user.profile.pojos.PrivateUserProfileImpl;
import com.zenvotro.user.profile.pojos.UserProfile;
import com.zenvotro.user.profile.pojos.UserProfileImpl;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.json.Json;
import com.zenvotro.util.preconditions.Strings;

public class ProfileConverter {
    private final ProfileCrypto profileCrypto;
    private final PublicProfileExtractor extractor = new PublicProfileExtractor();
    private final Json json = Json.create();
    private final Base64Codec base64Codec = new Base64Codec();
    private final IVGenerator ivGenerator = new IVGeneratorImpl();

    public ProfileConverter(byte[] key) {
        profileCrypto = new ProfileCrypto(key);
    }

    /**
     * Fallback private profile copied from the public fields, with only email visibility switched
     * on. Name and picture visibility keep their false default.
     */
    private PrivateUserProfileImpl getDefault(UserProfile profile) {
        PrivateUserProfileImpl impl = new PrivateUserProfileImpl();
        impl.setEmailId(profile.getEmailId());
        impl.setFirstName(profile.getFirstName());
        impl.setLastName(profile.getLastName());
        impl.setFriendlyId(profile.getFriendlyId());
        impl.setUserId(profile.getUserId());
        impl.setEmailId(profile.getEmailId());
        impl.setProfileBytes(profile.getProfileBytes());
        impl.setProfilePicture(profile.getProfilePicture());
        impl.setEmailIdVisible(true);
        return impl;
    }

    public UserProfileImpl convertToUserProfile(PrivateUserProfileImpl impl) {
        UserProfileImpl publicProfile = extractor.extract(impl);
        // A new IV on every call means encrypting the same profile twice yields different
        // profileBytes.
        byte[] iv = ivGenerator.generate();
        String encryptedContent = profileCrypto.encrypt(impl, iv);
        EncryptedProfile encryptedProfile = new EncryptedProfile();
        encryptedProfile.setEncryptedContent(encryptedContent);
        encryptedProfile.setIv(base64Codec.encode(iv));
        // The returned public profile carries the encrypted private copy in profileBytes, so the
        // private data can be recovered later by anyone holding the key.
        publicProfile.setProfileBytes(json.encode(encryptedProfile));
        return publicProfile;
    }

    /**
     * Decrypts the stored JSON and then re-encrypts it through the other overload. The result gets
     * a new IV, so its profileBytes differs from the input.
     */
    public UserProfileImpl convertToUserProfile(String profileJson) {
        EncryptedProfile encryptedProfile = json.decode(profileJson, EncryptedProfile.class);
        byte[] iv = base64Codec.decode(encryptedProfile.getIv());
        return convertToUserProfile(profileCrypto.decrypt(encryptedProfile.getEncryptedContent(), iv));
    }

    /**
     * Falls back to getDefault when profileBytes is null or empty, when the decoded IV is missing,
     * or when the decrypted profile has no email. For example, a profile created without
     * profileBytes comes back with only email visible.
     */
    public PrivateUserProfileImpl convertToPrivateProfile(UserProfile profile) {
        String profileBytes = profile.getProfileBytes();
        if (Strings.isNullOrEmpty(profileBytes)) {
            return getDefault(profile);
        }
        EncryptedProfile encryptedProfile = json.decode(profileBytes, EncryptedProfile.class);
        if (Strings.isNullOrEmpty(encryptedProfile.getIv())) {
            return getDefault(profile);
        }
        byte[] iv = base64Codec.decode(encryptedProfile.getIv());
        PrivateUserProfileImpl impl = profileCrypto.decrypt(encryptedProfile.getEncryptedContent(), iv);
        if (Strings.isNullOrEmpty(impl.getEmailId())) {
            return getDefault(profile);
        }
        return impl;
    }
}
