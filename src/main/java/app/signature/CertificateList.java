package app.signature;

/**
 * Exposes the two certificates from CertificateConstants as a shared array built once when the
 * class loads.
 */
public abstract class CertificateList {
    public static final CertificateHash[] knownCertificates;

    public CertificateList() {
    }

    static {
        knownCertificates = new CertificateHash[]{CertificateConstants.primaryCertificate, CertificateConstants.secondaryCertificate};
    }
}
