package cert;

import nullness.NonNull;
import nullness.Nullable;

import java.security.cert.X509Certificate;

public interface CertificateFilter {
    /**
     * The input must not be null; the result may be null.
     */
    @Nullable X509Certificate filter(@NonNull X509Certificate certificate);
}
