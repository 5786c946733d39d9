/*
 * Static helpers: hex formatting of bytes, a walker that turns binary XML into indented text,
 * charging and Wi-Fi checks, and file and string utilities. decompressXML reads words with LEW,
 * resolves names through compXmlString and compXmlStringAt, and indents each line with prtIndent.
 */
package com.lorlebex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

public class Utility {

    /**
     * Reads a little-endian 32-bit integer at the given offset.
     */
    public static int LEW(byte[] data, int offset) {
        // Masking with 0xFF stops sign extension; bytes 01 02 03 04 at offset give 0x04030201.
        // offset + 3 must lie inside the array.
        int byte3 = 0xFF & data[(offset + 3)];
        int byte2 = 0xFF & data[(offset + 2)];
        int byte1 = 0xFF & data[(offset + 1)];
        int byte0 = 0xFF & data[offset];
        return (byte3 << 24 & 0xFF000000) | (byte2 << 16 & 0xFF0000) | (byte1 << 8 & 0xFF00) | byte0 & 0xFF;
    }

    /**
     * Writes two digits per byte, high nibble first, then upper-cases the result, so {0x0A, (byte)
     * 0xFF} gives "0AFF".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        char[] hexDigits = "0123456789abcdef".toCharArray();
        int length = bytes.length;
        char[] hexChars = new char[length << 1];
        int index = 0;
        int pos = 0;
        while (index < length) {
            int value = 0xFF & bytes[index];
            int next = pos + 1;
            hexChars[pos] = hexDigits[(value >>> 4)];
            pos = next + 1;
            hexChars[next] = hexDigits[(value & 0xF)];
            index++;
        }
        return new String(hexChars).toUpperCase(Locale.ENGLISH);
    }

    /**
     * Gives the same text as byteArrayToHexString: negative bytes move into 0..255 and values
     * below 16 get a leading zero, so -1 gives "FF" and 5 gives "05".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; ; i++) {
            if (i >= bytes.length) {
                return builder.toString();
            }
            int value = bytes[i];
            if (value < 0) {
                value += 256;
            }
            if (value < 16) {
                builder.append("0");
            }
            String hex = Integer.toHexString(value);
            builder.append(hex.toUpperCase());
        }
    }

    /**
     * Reads a 4-byte offset from the table at indexTableOffset and adds stringTableOffset to it;
     * with the table at 36 and index 2 the entry is at byte 44. An index outside the table yields
     * null.
     */
    public static String compXmlString(byte[] xml, int indexTableOffset, int stringTableOffset, int stringIndex) {
        String str = null;
        if (stringIndex >= 0 && stringIndex < (xml.length - indexTableOffset) / 4) {
            int entryOffset = stringIndex * 4 + indexTableOffset;
            int stringOffset = LEW(xml, entryOffset);
            int absoluteOffset = stringTableOffset + stringOffset;
            str = compXmlStringAt(xml, absoluteOffset);
        }
        return str;
    }

    /**
     * Reads a UTF-16LE string prefixed by its 16-bit length, keeping only the low byte of each char.
     */
    public static String compXmlStringAt(byte[] xml, int offset) {
        // The two-byte length prefix must fit in the array, or the result is null.
        if (offset < 0 || offset > xml.length - 2) {
            return null;
        }
        int highOffset = offset + 1;
        int low = 0xFF & xml[offset];
        int charsOffset = highOffset + 1;
        int high = 0xFF & xml[highOffset];
        // The cap keeps the last byte read, at charsOffset + 2 * (length - 1), inside the array; a
        // prefix of 5 at offset 100 reads bytes 102 to 110. The bytes decode with the platform
        // default charset.
        int length = Math.min(high << 8 & 0xFF00 | low & 0xFF, (xml.length - charsOffset + 1) / 2);
        byte[] chars = new byte[length];
        for (int n = 0; n < chars.length; n++) {
            chars[n] = xml[(charsOffset + n * 2)];
        }
        return new String(chars);
    }

    public static String decompressXML(byte[] xml) {
        StringBuilder builder = new StringBuilder();
        // The header reads below touch bytes up to 19, so shorter input gives an empty result.
        if (xml.length < 20) {
            return builder.toString();
        }

        // The word at 16 counts the 4-byte string offsets that start at byte 36, so the strings
        // begin right after that table.
        int stringTableOffset = LEW(xml, 16) * 4 + 36;
        int offset = LEW(xml, 12);
        // skip forward to the first start tag
        for (int scan = offset; scan >= 0 && scan < xml.length - 4; scan += 4) {
            if (LEW(xml, scan) == 1048834) {
                offset = scan;
                break;
            }
        }
        int indent = 0;
        // A start tag takes 36 bytes plus 20 per attribute and an end tag 24, so a start tag with
        // two attributes moves offset on by 76.
        while (offset >= 0 && offset <= xml.length - 24) {
            int tag = LEW(xml, offset);
            LEW(xml, offset + 8);
            LEW(xml, offset + 16);
            int nameIndex = LEW(xml, offset + 20);
            // start tag
            if (tag == 1048834) {
                if (offset > xml.length - 36) {
                    break;
                }
                LEW(xml, offset + 24);
                int attrCount = LEW(xml, offset + 28);
                offset += 36;
                // Bounding attrCount by the bytes left keeps every attribute read inside the
                // array; a negative or oversized count ends the walk.
                if (attrCount < 0 || attrCount > (xml.length - offset) / 20) {
                    break;
                }
                String name = compXmlString(xml, 36, stringTableOffset, nameIndex);
                StringBuffer attributes = new StringBuffer();
                for (int attr = 0; attr < attrCount; attr++) {
                    LEW(xml, offset);
                    int attrNameIndex = LEW(xml, offset + 4);
                    int attrValueIndex = LEW(xml, offset + 8);
                    LEW(xml, offset + 12);
                    int attrResourceId = LEW(xml, offset + 16);
                    offset += 20;
                    // An attribute whose value index is -1 is printed as its resource id in hex.
                    attributes.append(" " + compXmlString(xml, 36, stringTableOffset, attrNameIndex) + "=\"" + (attrValueIndex != -1 ? compXmlString(xml, 36, stringTableOffset, attrValueIndex) : new StringBuilder("resourceID 0x").append(Integer.toHexString(attrResourceId)).toString()) + "\"");
                }
                builder.append(prtIndent(indent, "<" + name + attributes + ">"));
                indent++;
                continue;
            }
            // anything other than an end tag stops the walk
            if (tag != 1048835) {
                break;
            }
            // prtIndent clamps a negative depth to no indent, so extra end tags still print.
            indent--;
            offset += 24;
            builder.append(prtIndent(indent, "</" + compXmlString(xml, 36, stringTableOffset, nameIndex) + ">"));
        }
        return builder.toString();
    }

    /**
     * Any exception, including the one raised for a null text, makes this return null.
     */
    public static byte[] getUTF8Bytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isCharging(Context context) {
        boolean charging = true;
        // A null receiver returns the current sticky battery intent without subscribing; status 2
        // or 5 gives true, and anything else, including -1 when the extra is absent, gives false.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int status = batteryIntent.getIntExtra("status", -1);
        if ((status != 2) && (status != 5)) {
            charging = false;
        }
        return charging;
    }

    public static boolean isNullOrEmpty(String text) {
        boolean empty = true;
        if (text == null)
            return true;
        else {
            // Whitespace-only text counts as empty, so "  " returns true.
            String trimmed = text.trim();
            empty = trimmed.equals("");
        }
        return empty;
    }

    public static boolean isWifiConntected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int networkType = ConnectivityManager.TYPE_WIFI;
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networkType);
        return networkInfo.isConnected();
    }

    public static String loadFileAsString(String path) throws IOException {
        // Failures from opening or reading the file propagate as IOException, while errors from
        // close are ignored.
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(path), 1024);
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int hasBom = 0;
            int totalRead = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // With a byte order mark the bytes decode as UTF-8; without one they use the
                    // platform default charset.
                    return hasBom != 0 ? new String(outputStream.toByteArray(), "UTF-8") : new String(outputStream.toByteArray());
                }
                // strip a leading UTF-8 byte order mark
                if ((totalRead == 0) && (buffer[0] == -17) && (buffer[1] == -69) && (buffer[2] == -65)) {
                    outputStream.write(buffer, 3, read - 3);
                    hasBom = 1;
                } else {
                    outputStream.write(buffer, 0, read);
                }
                totalRead += read;
            }
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public static String prtIndent(int indent, String text) {
        String spaces = "                                             ";
        // Two spaces per level, clamped to 0..45 characters: depth 3 gives 6 spaces and depth 30
        // gives 45.
        int length = Math.max(0, Math.min(indent * 2, 45));
        String prefix = spaces.substring(0, length);
        return prefix + text;
    }

    /**
     * Joins the elements with no separator; a null element appends "null".
     */
    public static String stringArrayToString(String[] strings) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; ; i++) {
            if (i >= strings.length) {
                return builder.toString();
            }
            String str = strings[i];
            builder.append(str);
        }
    }
}
