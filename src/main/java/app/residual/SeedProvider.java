package app.residual;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * Provider of a SHA1PRNG whose output depends only on the seed set before the first bytes are
 * drawn, so AesCrypto derives the same key from the same password on every run.
 */
public final class SeedProvider extends Provider {

    public SeedProvider() {
        super("SeedProvider", 1.0, "SHA1PRNG seeded only by setSeed");
        put("SecureRandom.SHA1PRNG", SeedRandom.class.getName());
    }

    /**
     * Each block is SHA-1(state), after which the state is SHA-1(state + block).
     */
    public static final class SeedRandom extends SecureRandomSpi {
        private byte[] state = new byte[0];
        private byte[] block = new byte[0];
        private int used;

        @Override
        protected void engineSetSeed(byte[] seed) {
            state = sha1(concat(state, seed));
            used = block.length;
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            for (int i = 0; i < bytes.length; i++) {
                if (used >= block.length) {
                    block = sha1(state);
                    state = sha1(concat(state, block));
                    used = 0;
                }
                bytes[i] = block[used++];
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            byte[] seed = new byte[numBytes];
            engineNextBytes(seed);
            return seed;
        }

        private static byte[] concat(byte[] a, byte[] b) {
            byte[] out = new byte[a.length + b.length];
            System.arraycopy(a, 0, out, 0, a.length);
            System.arraycopy(b, 0, out, a.length, b.length);
            return out;
        }

        private static byte[] sha1(byte[] data) {
            try {
                return MessageDigest.getInstance("SHA-1").digest(data);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
