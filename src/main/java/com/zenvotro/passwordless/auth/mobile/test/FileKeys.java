/*
 * Record that FileMasterKeyStore writes to its object file: encoded master keys mapped by id, plus
 * one encoded profile key.
 */
package com.zenvotro.passwordless.auth.mobile.test;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class FileKeys {
  private Map<String, String> masterKeys;
  private String profileKey;
}
