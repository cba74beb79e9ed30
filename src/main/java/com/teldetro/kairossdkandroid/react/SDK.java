/*
 * Starts SDKActivity for a result after storing a bundle path and component name in static fields,
 * decrypts an AES payload only when its HMAC-SHA256 tag matches, and publishes a CLOSE event on
 * KairosEventBus.
 */
package com.teldetro.kairossdkandroid.react;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.teldetro.kairoseventbus.KairosEventBus;
import com.teldetro.kairoseventbus.KairosEventModel;
import com.teldetro.kairossdkandroid.models.KairosEvent;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SDK {
    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static SDK instance;

    /**
     * Package-visible, set by startReactApp just before launching; each launch overwrites the
     * previous values.
     */
    static String BUNDLE_PATH,COMPONENT_NAME;

    private SDK() {
    }

    public static SDK getInstance() {
        if (instance == null) {
            instance = new SDK();
        }
        return instance;
    }

    public void startReactApp(Activity activity, String path, String component_name, int requestCode) {
        Log.e("SDK","PATH:"+path+" NAME:"+component_name);
        // With a null activity nothing is stored or launched; the call only logs.
        if (activity != null) {
            SDK.BUNDLE_PATH = path;
            SDK.COMPONENT_NAME = component_name;
            try {
                Intent intent = new Intent(activity, SDKActivity.class);
                // The request code comes back in the caller's onActivityResult; a failure to start
                // is printed and swallowed.
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("SDK", "activity can't be null. returning.");
        }
    }

    /**
     * The first tag is the Base64 IV, the second the Base64 ciphertext, the third a hex HMAC; one
     * key serves both AES and HMAC. Returns null on a tag mismatch, while decoding or cipher
     * errors are thrown.
     */
    public static String decrypt(byte[] key, String check_result_tag, String data_tag, String data_signature_tag) throws Exception {

        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");

        byte[] IV_b64 = check_result_tag.getBytes(StandardCharsets.UTF_8);
        byte[] iv = Base64.decode(IV_b64, Base64.DEFAULT);

        byte[] data_b64 = data_tag.getBytes(StandardCharsets.UTF_8);
        byte[] data = Base64.decode(data_b64, Base64.DEFAULT);

        String sign_b64 = data_signature_tag;

        SecretKeySpec hmac_key = new SecretKeySpec(key, "HmacSHA256");
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(hmac_key);
        // The MAC covers the IV text then the ciphertext text, both in their Base64 form, and is
        // checked before decrypting.
        hmac.update(check_result_tag.getBytes(StandardCharsets.UTF_8));
        byte[] hmac_data = hmac.doFinal(data_tag.getBytes(StandardCharsets.UTF_8));
        if (secureEquals(hmac_data, HexHelperKt.decodeHex(sign_b64.toCharArray()))) {

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            byte[] cleartext = cipher.doFinal(data);

            // skip to the first double quote; the payload follows it
            int dataStart = 0;
            // If the cleartext holds no quote byte, the scan runs past the end and throws.
            while (cleartext[dataStart] != 0x22) {
                dataStart++;
            }
            // Drops the quote and the final two bytes: cleartext "abc"} of six bytes gives bytes 1
            // to 3, "abc", decoded with the platform charset.
            byte[] result = Arrays.copyOfRange(cleartext, dataStart + 1, cleartext.length - 2);
            return new String(result);

        } else return null;
    }

    // compares without stopping at the first mismatching byte
    private static boolean secureEquals(byte[] first, byte[] second) {
        // Seeding diff with the length XOR makes unequal lengths fail; the modulo keeps a shorter
        // second array in bounds, though an empty one throws ArithmeticException.
        int diff = first.length ^ second.length;
        for (int i = 0; i < first.length; i++) {
            diff |= first[i] ^ second[i % second.length];
        }
        return diff == 0;
    }

    /**
     * Only publishes; subscribers attached after this call never see the event.
     */
    public void closePage() {
        KairosEventModel kairosEventModel = new KairosEventModel();
        kairosEventModel.setType(KairosEvent.CLOSE.getValue());
        KairosEventBus.publish(kairosEventModel);
    }
}
