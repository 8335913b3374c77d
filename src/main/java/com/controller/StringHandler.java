/*
 * Hashes a string with MD5 and keeps the middle 16 lowercase hex characters, a short digest form.
 */
package com.controller;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringHandler {

    private StringHandler() {
    }

    /**
     * 16 位 MD5：32 位小写十六进制 MD5 的第 8 到 24 个字符
     */
    public static String md5To16(String text) {

        try {
            // A null text throws NullPointerException here. MD5 always gives 16 bytes, which
            // become 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // "%02x" pads each byte to two digits and prints negative bytes unsigned, so 0x0a
                // gives "0a" and -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is only rethrown as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
