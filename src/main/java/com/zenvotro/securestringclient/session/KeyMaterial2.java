/*
 * Holds the two parts a CipherEngine needs: the prime used to reduce blocks and the KeyParameters
 * used to build and encrypt them, each filled by its setter with no checks.
 */
package com.zenvotro.securestringclient.session;

public class KeyMaterial2 {
   Prime prime;
   KeyParameters keys;

   public KeyParameters getKeys() {
       return keys;
   }

   public void setKeys(KeyParameters keys) {
       this.keys = keys;
   }

   public void setPrime(Prime prime) {
       this.prime = prime;
   }

   public Prime getPrime() {
       return prime;
   }
}
