/*
 * Maps the encryptor library's file record to the local string-only EncryptedFile.
 */
@file:JvmName("EncryptedFileKt")

package com.zenvotro.zunucamera.domain.model

import com.zenvotro.file.encryptor.pojos.EncryptedFile as PojoEncryptedFile

fun toSerializableEF(ef: PojoEncryptedFile): EncryptedFile {
    // The destination path is stored as text through toString().
    return EncryptedFile(
        id = ef.id,
        encryptedFile = ef.encryptedFile,
        IV = ef.getIV(),
        destinationFilePath = ef.destinationFilePath.toString()
    )
}
