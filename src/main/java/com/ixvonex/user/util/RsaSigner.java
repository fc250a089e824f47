/*
 * Signs a string with SHA1withRSA using a Base64-encoded PKCS#8 RSA private key, and returns the
 * signature as Base64 text.
 */
package com.ixvonex.user.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA 签名器
 */
public class RsaSigner {

    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET = "UTF-8";

    public static String sign(String sb, String privateKey) {
        String s = null;
        try {
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec =
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            PrivateKey priKey = KeyFactory.getInstance(ALGORITHM)
                    .generatePrivate(pkcs8EncodedKeySpec);
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(priKey);
            signature.update(sb.getBytes(CHARSET));
            byte[] signed = signature.sign();
            s = Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
