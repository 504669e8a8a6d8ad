/*
 * Value holder for a user id, a master AES key and user keys that may be null; Lombok generates
 * the accessors and the all-fields constructor.
 */
package com.zenvotro.passwordless.auth.creds;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.key.UserKeys;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserCredentials {
    private String userId;
    private AESKey masterKey;
    private UserKeys userKeys;
}
