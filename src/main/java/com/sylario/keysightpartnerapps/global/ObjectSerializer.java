/*
 * Turns a Serializable object into Java serialization bytes and then into text in which each byte
 * becomes two letters, and reverses both steps. A null object becomes an empty string, and an
 * empty or null string becomes null, so null survives a round trip.
 */
package com.sylario.keysightpartnerapps.global;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

// Serializes objects to and from strings of the letters 'a' to 'p'.

public class ObjectSerializer {

    public static String serialize(Serializable obj) throws IOException {
        if (obj == null)
            return "";
        ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
        ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
        objStream.writeObject(obj);
        objStream.close();
        return encodeBytes(serialObj.toByteArray());
    }

    public static Object deserialize(String str) throws IOException, ClassNotFoundException {
        if (str == null || str.length() == 0)
            return null;
        ByteArrayInputStream serialObj = new ByteArrayInputStream(decodeBytes(str));
        ObjectInputStream objStream = new ObjectInputStream(serialObj);
        return objStream.readObject();
    }

    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, then low nibble, each added to 'a': byte 0x3C gives 'd' then 'm',
            // and -1 gives 'p','p' because the mask drops the sign bits.
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));
        }
        return strBuf.toString();
    }

    public static byte[] decodeBytes(String str) {
        // Expects even-length input; each pair rebuilds one byte, e.g. 'p','p' gives 15<<4 = 240,
        // which the cast makes -16, plus 15 = -1.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }
}
