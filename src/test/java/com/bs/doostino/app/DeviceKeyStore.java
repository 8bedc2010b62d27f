/*
 * Registers a JCA provider named AndroidKeyStore with two services, a KeyStore and an AES
 * KeyGenerator, which share one in-memory map from alias to SecretKey. A key generated from a
 * KeyGenParameterSpec is stored under that spec's alias. A KeyStore obtained from this provider
 * then returns it by the same alias. install() must run before code asks for either service; each
 * call replaces the previous provider and so drops every earlier key.
 */
package com.bs.doostino.app;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in of the device's part that Robolectric lacks: the "AndroidKeyStore" provider, holding
 * AES keys in memory under the alias of the KeyGenParameterSpec that made them. The app's
 * encrypted preferences (the passcode store) take their master key from it.
 */
final class DeviceKeyStore extends Provider {
    /**
     * Shared by every Store and Generator this provider creates, since both are inner classes
     * reading the enclosing instance.
     */
    private final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory stand-in of the device keystore");
        // newInstance is overridden because the inner classes need the enclosing provider, so
        // building them reflectively by class name alone would fail.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    /** A fresh, empty keystore for this run, in place of any earlier one. */
    static void install() {
        // Removal comes first because Security.addProvider does nothing when a provider of the
        // same name is already installed, which would keep the old map.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new DeviceKeyStore());
    }

    final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        /**
         * Used unless engineInit passes a non-null SecureRandom.
         */
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            // Refused because engineGenerateKey needs the spec's alias and key size.
            throw new IllegalStateException("the keystore makes keys from a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other AlgorithmParameterSpec fails here with ClassCastException.
            spec = (KeyGenParameterSpec) params;
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            // A bare key size is refused the same way, since no alias comes with it.
            engineInit(random);
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Bytes from the spec's size in bits, with 256 when the spec sets none: getKeySize()
            // of -1 gives 32 bytes, and 128 gives 16.
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 256) / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating under an alias already held replaces the earlier key.
            keys.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored; an unknown alias yields null.
            return keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // No certificates exist, since only symmetric keys are held.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // The date returned is the time of the query, not when the key was made.
            return keys.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Any key that is not a SecretKey fails with ClassCastException.
            keys.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Loading and storing do nothing; the keys live only in the map, though JCA still requires
         * load to be called before the store is used.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
