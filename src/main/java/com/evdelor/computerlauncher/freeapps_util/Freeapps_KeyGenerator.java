package com.evdelor.computerlauncher.freeapps_util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

public class Freeapps_KeyGenerator {

    /**
     * 2048 bit RSA encryption keys are used.
     */
    public static final int KEY_SIZE = 2048;
    public static final String KEY_ALGO = "RSA";

    /**
     * Generates two  key files.
     * The generated key files are X509 and PKCS8 format.
     *
     * @param pu       File where the public key should be written.
     * @param pr       File where the private key should be written.
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    public void generate(FileOutputStream pu, FileOutputStream pr) throws IOException, NoSuchAlgorithmException {
        SecureRandom random = new SecureRandom();
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(KEY_ALGO);
        kpg.initialize(KEY_SIZE, random);
        KeyPair kp = kpg.generateKeyPair();
        PrivateKey key = kp.getPrivate();
        PublicKey publ = kp.getPublic();

        pu.write(publ.getEncoded());
        pr.write(new PKCS8EncodedKeySpec(key.getEncoded()).getEncoded());
    }
}
