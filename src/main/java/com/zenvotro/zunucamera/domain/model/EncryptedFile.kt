/*
 * Local record of an encrypted file, with every field held as a string.
 */
package com.zenvotro.zunucamera.domain.model

data class EncryptedFile(
    val id: String,
    val encryptedFile: String,
    val IV: String,
    val destinationFilePath: String
)
