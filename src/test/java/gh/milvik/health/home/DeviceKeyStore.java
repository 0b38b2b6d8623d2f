/*
 * Registers a JCA provider under the name "AndroidKeyStore" that supplies a key store, an AES key
 * generator and an AES/CBC/PKCS7Padding cipher, all sharing one static map of keys by alias. The
 * generator files each new key under the alias from its KeyGenParameterSpec, the store looks keys
 * up there, and the cipher unwraps the stored key, checks the static unlock flag and hands the
 * work to an ordinary AES cipher. install must run before the app first touches its keys, and
 * uninstall runs in teardown. Because the state is static and lives for the whole JVM, install
 * empties the map on every call.
 */
package gh.milvik.health.home;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.UserNotAuthenticatedException;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's "AndroidKeyStore", which Robolectric leaves out: AES keys kept under their alias
 * that can't be read out, and a key that asks for user authentication can only start a cipher
 * while the user has passed the lock screen recently.
 */
public final class DeviceKeyStore extends Provider {
    /** Whether the user passed the device's lock screen within the keys' validity. */
    static boolean recentlyUnlocked;
    /**
     * Static and shared by the generator, the store and the cipher; it is not synchronized.
     */
    private static final Map<String, StoredKey> KEYS = new HashMap<>();

    public DeviceKeyStore() {
        // The provider name matches what KeyStore.getInstance("AndroidKeyStore") asks for on
        // Android.
        super("AndroidKeyStore", 1.0, "the device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
        put("Cipher.AES/CBC/PKCS7Padding", KeyCipher.class.getName());
        // Limits this cipher to StoredKey, so with delayed provider selection a plain
        // SecretKeySpec goes to another installed provider; start relies on this for its inner
        // cipher.
        put("Cipher.AES/CBC/PKCS7Padding SupportedKeyClasses", StoredKey.class.getName());
    }

    static void install(boolean unlocked) {
        KEYS.clear();
        recentlyUnlocked = unlocked;
        // Inserting at position 1 puts the provider ahead of all others; the null check keeps it
        // from being added twice, since the provider outlives a single test.
        if (Security.getProvider("AndroidKeyStore") == null) Security.insertProviderAt(new DeviceKeyStore(), 1);
    }

    static void uninstall() {
        Security.removeProvider("AndroidKeyStore");
    }

    /** A key whose bytes stay inside the store, as on a device. */
    public static final class StoredKey implements SecretKey {
        /**
         * The real key material, which only the cipher in this class reads.
         */
        final SecretKeySpec secret;
        /**
         * Copied from the spec's isUserAuthenticationRequired when the key is made.
         */
        final boolean needsUser;

        StoredKey(SecretKeySpec secret, boolean needsUser) {
            this.secret = secret;
            this.needsUser = needsUser;
        }

        @Override public String getAlgorithm() { return "AES"; }
        @Override public String getFormat() { return null; }
        /**
         * Returning no encoding keeps the key bytes out of reach, as they would be on a device.
         */
        @Override public byte[] getEncoded() { return null; }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        /**
         * Only a KeyGenParameterSpec is accepted; any other parameter type fails the cast.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }
        @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("a KeyGenParameterSpec is needed"); }
        /**
         * The two initialisers without a spec throw, because the alias and the user flag come only
         * from the spec.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { throw new IllegalStateException("a KeyGenParameterSpec is needed"); }

        @Override
        protected SecretKey engineGenerateKey() {
            // Sixteen random bytes give an AES-128 key.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StoredKey key = new StoredKey(new SecretKeySpec(bytes, "AES"), spec.isUserAuthenticationRequired());
            // Generating again under the same alias replaces the earlier key.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    public static final class Store extends java.security.KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias yields null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        /**
         * Loading does nothing; keys live only in the static map.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
        /**
         * There are no certificate entries, so all certificate queries come back empty.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Entries can only be created through the generator; storing or importing them is refused.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    }

    /** AES with a stored key, refused while a key that needs the user finds the device locked. */
    public static final class KeyCipher extends CipherSpi {
        /**
         * Stays null until one of the engineInit methods runs; the other engine methods delegate
         * to it and need an init first.
         */
        private Cipher aes;

        private void start(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws java.security.GeneralSecurityException {
            StoredKey stored = (StoredKey) key;
            // The unlock flag is checked only when the cipher starts, so changing recentlyUnlocked
            // afterwards doesn't affect a cipher that is already running.
            if (stored.needsUser && !recentlyUnlocked) throw new UserNotAuthenticatedException();
            // Asked for without a key, so the StoredKey-only registration above lets another
            // provider serve this inner cipher.
            aes = Cipher.getInstance("AES/CBC/PKCS7Padding");
            aes.init(mode, stored.secret, params, random);
        }

        @Override protected void engineInit(int mode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            // UserNotAuthenticatedException is an InvalidKeyException, so it is caught first and
            // rethrown to the caller; any other failure, such as a missing algorithm, is wrapped
            // because engineInit may only declare InvalidKeyException.
            try { start(mode, key, null, random); } catch (java.security.InvalidKeyException e) { throw e; } catch (java.security.GeneralSecurityException e) { throw new IllegalStateException(e); }
        }
        @Override protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws java.security.InvalidKeyException {
            try { start(mode, key, params, random); } catch (java.security.InvalidKeyException e) { throw e; } catch (java.security.GeneralSecurityException e) { throw new IllegalStateException(e); }
        }
        /**
         * Only the forms that take an AlgorithmParameterSpec or no parameters are supported.
         */
        @Override protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random) { throw new UnsupportedOperationException(); }
        /**
         * Mode and padding are fixed by the registered transformation, so these setters ignore
         * their arguments.
         */
        @Override protected void engineSetMode(String mode) { }
        @Override protected void engineSetPadding(String padding) { }
        /**
         * AES always uses 16-byte blocks.
         */
        @Override protected int engineGetBlockSize() { return 16; }
        @Override protected int engineGetOutputSize(int inputLen) { return aes.getOutputSize(inputLen); }
        @Override protected byte[] engineGetIV() { return aes.getIV(); }
        @Override protected AlgorithmParameters engineGetParameters() { return aes.getParameters(); }
        @Override protected byte[] engineUpdate(byte[] in, int offset, int len) { return aes.update(in, offset, len); }
        @Override protected int engineUpdate(byte[] in, int offset, int len, byte[] out, int outOffset) throws javax.crypto.ShortBufferException { return aes.update(in, offset, len, out, outOffset); }
        @Override protected byte[] engineDoFinal(byte[] in, int offset, int len) throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException { return aes.doFinal(in, offset, len); }
        @Override protected int engineDoFinal(byte[] in, int offset, int len, byte[] out, int outOffset) throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException { return aes.doFinal(in, offset, len, out, outOffset); }
    }
}
