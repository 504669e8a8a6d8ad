/*
 * Decodes Base64 in either alphabet and encodes through Base64Codec; the class is deprecated for
 * removal.
 */
package com.zenvotro.crypto.codec;

import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.codec.binary.BinaryCodec;

import java.util.Base64;
import java.util.regex.Pattern;

@Deprecated(forRemoval = true)
public class BrowserBase64Codec implements BinaryCodec {

    private final Base64Codec base64Codec = new Base64Codec();

    @Override
    public byte[] decode(String sString) {
        // Newlines are removed first because the URL decoder, unlike the MIME one, rejects them.
        sString = sString.replace("\n", "");
        Pattern p = Pattern.compile("-|_");
        // A '-' or '_' occurs only in the URL-safe alphabet, so either one selects the URL
        // decoder; all other input goes to the MIME decoder.
        if (p.matcher(sString).find()) {
            return Base64.getUrlDecoder().decode(sString.getBytes());
        } else {
            return Base64.getMimeDecoder().decode(sString.getBytes());
        }
    }

    @Override
    public String encode(byte[] bytes) {
        return base64Codec.encode(bytes);
    }
}
