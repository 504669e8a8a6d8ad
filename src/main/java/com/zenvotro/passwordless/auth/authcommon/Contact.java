/*
 * Value holding either an email or a phone number, depending on which factory built it.
 */
package com.zenvotro.passwordless.auth.authcommon;

import com.zenvotro.passwordless.auth.user.PhoneNumber;

import lombok.Getter;

@Getter
public class Contact {
  private String emailId;
  private PhoneNumber phoneNumber;

  /**
   * Private so callers use email or phoneNumber, each leaving the other field null.
   */
  private Contact(String emailId, PhoneNumber phoneNumber) {
    this.emailId = emailId;
    this.phoneNumber = phoneNumber;
  }

  public static Contact email(String emailId) {
    return new Contact(emailId, null);
  }

  public static Contact phoneNumber(PhoneNumber phoneNumber) {
    return new Contact(null, phoneNumber);
  }
}
