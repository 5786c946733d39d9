package app.residual;

public final class PackageNameCipher {
    /**
     * Encrypts a package name to hex; returns it unchanged on failure.
     */
    public static String encryptPackageName(String content) {
        try {
            return AesCrypto.encryptHex("AES_PASSWORD_PLACEHOLDER"
                    , content);
        } catch (Exception ex) {
            ex.printStackTrace();
            return content;
        }
    }
}
