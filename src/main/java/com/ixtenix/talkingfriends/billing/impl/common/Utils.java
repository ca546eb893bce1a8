/*
 * Billing helpers: a signature check of purchase data against a public key, and a short toast
 * message.
 */
package com.ixtenix.talkingfriends.billing.impl.common;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class Utils {
    private static final String TAG = Utils.class.getName();

    /** Whether sign (base64) is a SHA256withRSA signature of content by the base64 X.509 publicKey. */
    public static boolean doCheck(String publicKey, String content, String sign) {
        // Any failure, such as bad base64, a malformed key or an unavailable algorithm, is logged
        // and counts as an invalid signature, so callers only ever see true or false.
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The content is hashed as its UTF-8 bytes, so it must be exactly the string that was
            // signed, without reformatting.
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Log.w(TAG, "doCheck: " + e);
            return false;
        }
    }

    public static void showMessage(Context context, String message) {
        // Must be called on a thread with a Looper, normally the UI thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
