/*
 * Reads an asset named after a given name plus ".txt", decrypts it with AES and returns the text,
 * or "" when reading or decryption fails. getData and getOData each pick an asset and build the
 * key by joining a Constants prefix with a string resource; the three-argument getData lets the
 * caller supply both. Each read path ends in decrypt, which works only when the assembled key is
 * 16 ASCII bytes.
 */
package com.alrerix.LearnArabicSpeaking.utils;

import android.content.Context;
import android.util.Log;

import com.alrerix.LearnArabicSpeaking.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileIOUtils {
    /**
     * Builds its key from Constants.subjectD and the app_name string resource.
     */
    private static String readSttContent(Context ctx, String filename) {
        String password = Constants.subjectD + ctx.getResources().getString(R.string.app_name);
        String content = "";

        try {
            InputStream stream = ctx.getAssets().open(
                    filename + ".txt");
            // The buffer is sized from available() and filled by one read call.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            // A wrong key or damaged data raises a GeneralSecurityException, which the generic
            // catch logs, leaving content as "".
            content = decrypt(password, buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }

        return content;

    }
    public static String getData(Context context){
        // Reads provider.txt with a key from Constants.subjectD and the image string resource.
        return readSttContent(context, "provider", Constants.subjectD + context.getResources().getString(R.string.image));
    }
    /**
     * Arguments arrive as password then filename; they are passed on in swapped order to match
     * readSttContent(ctx, filename, password).
     */
    public static String getData(Context context, String password, String filename){
        return readSttContent(context, filename, password);
    }
    /**
     * Same steps as the two-argument overload, but the key comes from the caller.
     */
    private static String readSttContent(Context ctx, String filename, String password) {
        String content = "";

        try {
            InputStream stream = ctx.getAssets().open(
                    filename + ".txt");
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            content = decrypt(password, buffer);
        } catch (IOException e) {
            Log.e("File", "File read failed: " + e.toString());
        } catch (Exception e) {
            Log.e("File", e.toString());
        }

        return content;

    }

    // Decrypts with AES/CBC and a zero IV; returns "" unless the key is exactly 16 ASCII bytes.
    private static String decrypt(String key, byte[] bytes) throws GeneralSecurityException {
        String data = "";
        // US-ASCII encodes each character as one byte, replacing unmappable ones with '?', so the
        // length below counts characters.
        byte[] keyBytes = key.getBytes(Charset.forName("US-ASCII"));
        int length = keyBytes.length;
        // Sixteen key bytes select AES-128; for example a 10-character prefix plus a 6-character
        // resource passes, while 10 plus 7 gives "".
        if (length == 16) {
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] ivBytes = new byte[16];
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            // PKCS5 padding is removed here; a wrong key usually fails at this step instead of
            // returning garbage.
            byte[] utf8 = cipher.doFinal(bytes);
            // Decoded as US-ASCII, so any byte above 127 turns into a replacement character.
            data = new String(utf8, Charset.forName("US-ASCII"));
        }
        return data;
    }

    public static String getOData(Context context) {
        // Reads oprovider.txt with a key from Constants.subjectO and the about_key string
        // resource.
        return readSttContent(context, "oprovider", Constants.subjectO + context.getResources().getString(R.string.about_key));
    }
}
