/*
 * Each call builds a fresh 32-character string, drawing every character uniformly from 62 letters
 * and digits with one shared SecureRandom.
 */
package settings;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

/**
 * Gives a fresh random alphanumeric string, used as the one-time pass key of a QR sign-in.
 */
public class RandomStringCallable implements Callable<String> {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int LENGTH = 32;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public String call() {
        StringBuilder builder = new StringBuilder(LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            // nextInt(62) is uniform over 0..61, so every character is equally likely; 32 draws
            // give about 190 bits of entropy.
            builder.append(ALPHABET.charAt(RANDOM.nextInt(ALPHABET.length())));
        }
        return builder.toString();
    }
}
