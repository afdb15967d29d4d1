package com.velvetec.internal;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes log lines encrypted: each line is AES-GCM under a key made once per install and kept in
 * the files directory ("<file>.key"), written as Base64 of IV and ciphertext, one a line.
 */
public final class EncryptedLogWriter {
    private static EncryptedLogWriter instance;
    private final SecureRandom random = new SecureRandom();

    private EncryptedLogWriter() {
    }

    public static synchronized EncryptedLogWriter getInstance(Context context) {
        if (instance == null) {
            instance = new EncryptedLogWriter();
        }
        return instance;
    }

    public synchronized void write(Context context, String fileName, boolean append, String[] logs)
            throws IOException, GeneralSecurityException {
        SecretKeySpec key = new SecretKeySpec(keyFor(context, fileName), "AES");
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName), append)) {
            for (String line : logs) {
                byte[] iv = new byte[12];
                random.nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
                byte[] sealed = cipher.doFinal(line.getBytes(StandardCharsets.UTF_8));
                byte[] record = new byte[iv.length + sealed.length];
                System.arraycopy(iv, 0, record, 0, iv.length);
                System.arraycopy(sealed, 0, record, iv.length, sealed.length);
                out.write((Base64.encodeToString(record, Base64.NO_WRAP) + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private byte[] keyFor(Context context, String fileName) throws IOException {
        File keyFile = new File(context.getFilesDir(), fileName + ".key");
        if (keyFile.exists()) {
            return Files.readAllBytes(keyFile.toPath());
        }
        byte[] key = new byte[16];
        random.nextBytes(key);
        Files.write(keyFile.toPath(), key);
        return key;
    }
}
