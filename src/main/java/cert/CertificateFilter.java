/*
 * Defines a hook mapping an X.509 certificate to itself, another certificate, or null.
 */
package cert;

import org.checkerframework.checker.nullness.qual.NonNull;
import org.checkerframework.checker.nullness.qual.Nullable;

import java.security.cert.X509Certificate;

public interface CertificateFilter {
    @Nullable X509Certificate filter(@NonNull X509Certificate certificate);
}
