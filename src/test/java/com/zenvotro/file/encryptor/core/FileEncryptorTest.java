/*
 * Checks FileEncryptor: the source file is stored in the vault under the new id as ciphertext, and
 * the returned record carries JSON metadata sealed with the caller's metadata key under a returned
 * IV. That metadata names the file and records its size, owner and thumbnail. It also holds the
 * per-file key and IV, which are what open the stored block.
 */
package com.zenvotro.file.encryptor.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvotro.crypto.stdlib.SymmetricCryptoSystem;
import com.zenvotro.crypto.stdlib.SymmetricModes;
import com.zenvotro.file.encryptor.pojos.EncryptedFile;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileEncryptorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Decodes a JSON text node holding Base64, which is how the metadata stores its binary fields.
     */
    private static byte[] b64(JsonNode node) {
        return Base64.getDecoder().decode(node.asText());
    }

    @Test
    public void photoIsEncryptedWithMetadataThatOpensItAgain() throws Exception {
        Path photo = folder.newFile("capture.png").toPath();
        // An all-black 960 by 480 PNG is a real image with a 2:1 shape for the thumbnail check.
        ImageIO.write(new BufferedImage(960, 480, BufferedImage.TYPE_INT_RGB), "png", photo.toFile());
        byte[] plain = Files.readAllBytes(photo);
        Path vault = folder.newFolder("vault").toPath();
        byte[] metadataKey = new byte[32];
        metadataKey[0] = 7;

        // The third argument maps a file name to its MIME type; here every name maps to image/png.
        EncryptedFile result = new FileEncryptor("user-1", metadataKey, name -> "image/png").encrypt(photo, vault);

        assertEquals(vault.resolve(result.getId()), result.getDestinationFilePath());
        byte[] block = Files.readAllBytes(result.getDestinationFilePath());
        // A PNG file starts with a signature containing the ASCII letters PNG, so their absence
        // shows the stored bytes are not the plain image. ISO-8859-1 maps each byte to one char
        // for this search.
        assertFalse(new String(block, StandardCharsets.ISO_8859_1).contains("PNG"));

        byte[] metadataIv = Base64.getDecoder().decode(result.getIV());
        byte[] metadataJson = new SymmetricCryptoSystem(metadataKey, metadataIv, SymmetricModes.AES256CBC)
                .decryptToBytes(Base64.getDecoder().decode(result.getEncryptedFile()));
        JsonNode metadata = new ObjectMapper().readTree(metadataJson);
        assertEquals(result.getId(), metadata.get("Id").asText());
        assertEquals("capture", metadata.get("Name").asText());
        assertEquals(".png", metadata.get("Extension").asText());
        assertEquals(plain.length, metadata.get("FileSize").asLong());
        assertEquals("user-1", metadata.get("OwnerId").asText());
        assertTrue(metadata.get("IsDownloaded").asBoolean());
        BufferedImage thumbnail = ImageIO.read(new ByteArrayInputStream(b64(metadata.get("ThumbNailBytes"))));
        // The thumbnail comes out at 480 by 240, half of each side, keeping the 2:1 shape.
        assertEquals(480, thumbnail.getWidth());
        assertEquals(240, thumbnail.getHeight());

        JsonNode keys = metadata.get("FileKeys");
        byte[] opened = new SymmetricCryptoSystem(b64(keys.get("Key")), b64(keys.get("IV")), SymmetricModes.AES256CBC)
                .decryptToBytes(block);
        assertArrayEquals(plain, opened);
    }

    @Test
    public void missingMetadataKeyIsRefusedBeforeAnythingIsWritten() throws Exception {
        Path source = folder.newFile("note.txt").toPath();
        Files.write(source, "text".getBytes(StandardCharsets.UTF_8));
        Path vault = folder.newFolder("vault").toPath();

        // The null metadata key must make encrypt throw, and the empty vault afterwards shows that
        // nothing was written before that check.
        FileEncryptor encryptor = new FileEncryptor("user-1", null, name -> "text/plain");
        assertThrows(NullPointerException.class, () -> encryptor.encrypt(source, vault));
        assertEquals(0, vault.toFile().list().length);
    }
}
