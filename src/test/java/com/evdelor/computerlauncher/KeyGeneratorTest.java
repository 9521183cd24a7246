/*
 * Checks that Freeapps_KeyGenerator.generate writes a key pair to two streams: the public key
 * readable as X.509 and the private key as PKCS#8. The pair must work together, so data signed
 * with the private key has to verify with the public key.
 */
package com.evdelor.computerlauncher;

import static org.junit.Assert.assertTrue;

import com.evdelor.computerlauncher.freeapps_util.Freeapps_KeyGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class KeyGeneratorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesAKeyPairThatSignsAndVerifies() throws Exception {
        File pu = folder.newFile("key.pub"), pr = folder.newFile("key");
        // Closing both streams before the files are read makes sure every byte has been written.
        try (FileOutputStream publicOut = new FileOutputStream(pu); FileOutputStream privateOut = new FileOutputStream(pr)) {
            new Freeapps_KeyGenerator().generate(publicOut, privateOut);
        }
        // The keys are later used with SHA256withRSA, so KEY_ALGO is expected to name RSA.
        KeyFactory rsa = KeyFactory.getInstance(Freeapps_KeyGenerator.KEY_ALGO);
        PublicKey publicKey = rsa.generatePublic(new X509EncodedKeySpec(Files.readAllBytes(pu.toPath())));
        PrivateKey privateKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(pr.toPath())));

        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(privateKey);
        signer.update("launcher".getBytes());
        byte[] signature = signer.sign();
        // initVerify resets the Signature object, so the same data has to be fed again before
        // verifying.
        signer.initVerify(publicKey);
        signer.update("launcher".getBytes());
        assertTrue(signer.verify(signature));
    }
}
