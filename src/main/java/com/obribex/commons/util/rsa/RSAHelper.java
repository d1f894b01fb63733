package com.obribex.commons.util.rsa;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the random key of a patch request with the patch server's RSA public key, so that only
 * that server can read it. The server's key is not in the sources: this port's own key (X.509,
 * Base64) stands in for it.
 */
public class RSAHelper {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDTZDj+L6CPHY3eprgzddjP9j6bgDemJeCgtPVnIwtPfXI6wgUiilr+"
            + "gfMocFrRmdA4vLVg3obWH0G7vl6tBDcp9hvZ/p67Lo4eVKgO5NS1drFMAJtH0rblEM5FXvZvKTFXjM9NnMIAOSVfrzRdAMoaDB/kwzkQkjmeYv50syLwrQIDAQAB";

    /**
     * @return the text encrypted with RSA/ECB/PKCS1Padding, in Base64 without line breaks
     */
    public static String doEncryptOperation(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
