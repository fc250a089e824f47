/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, using a 64-entry
 * encode table and a 128-entry decode table filled in the static block. encode maps each 3 bytes
 * to 4 chars and pads the last group. decode first compacts whitespace out of its char array in
 * place, then decodes the full quads and handles the final quad separately for padding. A null
 * input, an invalid character, a length that is not a multiple of 4, or nonzero leftover bits
 * before padding give null rather than an exception.
 */
package com.ixvonex.user.util;

public final class Base64 {

    private static char PAD_CHAR = '=';
    /**
     * Indexed by ASCII code; -1 marks characters outside the alphabet, including '=' and
     * whitespace, so only codes below 128 may index it, which isValidChar checks.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps each 6-bit value 0..63 to A-Z, a-z, 0-9, '+' and '/'.
     */
    private static char[] ENCODE_TABLE = new char[64];

    static {
        for (int i = 0; i < 128; i++)
            DECODE_TABLE[i] = -1;

        // Gives A-Z the values 0..25, e.g. 'C' (67) gets 67 - 65 = 2.
        for (int i = 'Z'; i >= 'A'; i--)
            DECODE_TABLE[i] = (byte) (i - 65);

        // Gives a-z the values 26..51, e.g. 'a' (97) gets 97 - 97 + 26 = 26.
        for (int i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte) (i - 97 + 26);

        // Gives 0-9 the values 52..61, e.g. '9' (57) gets 57 - 48 + 52 = 61.
        for (int i = '9'; i >= '0'; i--)
            DECODE_TABLE[i] = (byte) (i - 48 + 52);

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);

        // i walks the table slots 26..51 while j counts the letters from 'a'.
        int i = 26; for (int j = 0; i <= 51; j++) {

            ENCODE_TABLE[i] = (char) ('a' + j);

            i++;
        }
        i = 52;
        for (int j = 0; i <= 61; j++) {

            ENCODE_TABLE[i] = (char) ('0' + j);

            i++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char ch) {
        return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    private static boolean isValidChar(char ch) {
        return ((ch < '\200') && DECODE_TABLE[ch] != -1);
    }

    public static String encode(byte[] raw) {
		String str = null;
        
        if (raw == null) {
            str = null;
        } else {
        
            int bits_per_group = 24;
            // remainder_bits is 0, 8 or 16. For example, 5 bytes give 40 % 24 = 16 and 40 / 24 = 1
            // full group, so indexs_len is 2 and the output has 8 chars.
            int remainder_bits = 8 * raw.length % bits_per_group;
            int byte_groups = 8 * raw.length / bits_per_group;
            int indexs_len = byte_groups + ((remainder_bits != 0) ? 1 : 0);
            char[] encoded = new char[indexs_len * 4];
            int raw_index = 0;
            int enc_index = 0;
    
            for (int i = 0; i < byte_groups; i++) {
                byte b0 = raw[raw_index++];
                byte b1 = raw[raw_index++];
                byte b2 = raw[raw_index++];

                byte b11 = (byte)(b1 & 0xF);
                byte b00 = (byte)(b0 & 0x3);
                // >> sign-extends a negative byte, so the top bits of the shifted value are set;
                // XOR with 0xC0 clears them after the cast. E.g. b0 = (byte)0x80: -128 >> 2 is
                // -32, and ^ 0xC0 leaves byte 0x20 = 32, the unsigned top 6 bits.
                byte b0h = (byte)(((b0 & 0xFFFFFF80)==0) ? (b0 >>2):(b0 >>2^0xC0));
                // Same sign correction for a 4-bit shift: b1 = -1 gives -1 >> 4 = -1, and ^ 0xF0
                // leaves byte 0x0F.
                byte b1h = (byte)(((b1 & 0xFFFFFF80)==0) ? (b1 >>4):(b1 >>4^0xF0));
                byte b2h = (byte)(((b2 & 0xFFFFFF80)==0) ? (b2 >>6):(b2 >>6^0xFC));

                encoded[enc_index++] = ENCODE_TABLE[(int)b0h];
                // The low 2 bits of b0 become bits 4-5 of the second 6-bit value, joined with the
                // top 4 bits of b1.
                encoded[enc_index++] = ENCODE_TABLE[(int)(b1h | b00<<4)];
                encoded[enc_index++] = ENCODE_TABLE[(int)(b2h | b11<<2)];
                // The mask keeps the low 6 bits of b2 in 0..63 whatever its sign.
                encoded[enc_index++] = ENCODE_TABLE[(int)(b2 & 0x3F)];
            }
            // One leftover byte gives two chars, its top 6 bits and then its low 2 bits moved to
            // the top of a 6-bit value, followed by two pads.
            if (remainder_bits == 8) {
                byte b0 = raw[raw_index++];
                byte b00 = (byte)(b0 & 0x3);
                byte b0h = (byte)(((b0 & 0xFFFFFF80)==0) ? (b0 >>2):(b0 >>2^0xC0));
    
                encoded[enc_index++] = ENCODE_TABLE[(int)b0h];
                encoded[enc_index++] = ENCODE_TABLE[b00<<4];
                encoded[enc_index++] = PAD_CHAR;
                encoded[enc_index++] = PAD_CHAR;
            } else if (remainder_bits == 16) {
                byte b0 = raw[raw_index++];
                byte b1 = raw[raw_index++];
                byte b11 = (byte)(b1 & 0xF);
                byte b00 = (byte)(b0 & 0x3);
                byte b0h = (byte)(((b0 & 0xFFFFFF80)==0) ? (b0 >>2):(b0 >>2^0xC0));
                byte b1h = (byte)(((b1 & 0xFFFFFF80)==0) ? (b1 >>4):(b1 >>4^0xF0));
                encoded[enc_index++] = ENCODE_TABLE[(int)b0h];
                encoded[enc_index++] = ENCODE_TABLE[(int)(b1h | b00<<4)];
                encoded[enc_index++] = ENCODE_TABLE[(int)(b11<<2)];
                encoded[enc_index++] = PAD_CHAR;
            }
			str = new String(encoded);            
        }

        return str;
    }

    public static byte[] decode(String encoded) {
		byte[] raw = null;
        
        if (encoded != null) {

            char []encodedChars = encoded.toCharArray();

            // Whitespace is removed only from the copy made by toCharArray, and only the first
            // encoded_len chars are read after this.
            int encoded_len = stripWhitespace(encodedChars);

            if (encoded_len % 4 == 0) {

                // With the length already a multiple of 4, this is the number of quads.
                int sixtets = encoded_len / 4;
                if (sixtets != 0) {
                    byte decoded[] = null;
                    int decoded_index = 0;
                    byte _2sixtets = 2, _4sixtets = 4;

                    // Sized as if no quad were padded; the padded branches copy into a shorter
                    // array.
                    decoded = new byte[sixtets * 3];
                    int encoded_index = 0;
                    // Every quad but the last must be four alphabet chars; a pad or any other char
                    // here returns null.
                    for (int six_index = 0; six_index < sixtets - 1; six_index++) {
                        char c0 = encodedChars[encoded_index++];
                        if (!isValidChar(c0))
                            return null;
                        char c1 = encodedChars[encoded_index++];
                        if (!isValidChar(c1))
                            return null;
                        char c2 = encodedChars[encoded_index++];
                        if (!isValidChar(c2))
                            return null;
                        char c3 = encodedChars[encoded_index++];
                        if (!isValidChar(c3))
                            return null;
                        byte b0 = DECODE_TABLE[c0];
                        byte b1 = DECODE_TABLE[c1];
                        byte b2 = DECODE_TABLE[c2];
                        byte b3 = DECODE_TABLE[c3];
                        // Rebuilds 3 bytes from 4 six-bit values. E.g. "TWFu" gives 19, 22, 5, 46,
                        // so 19<<2 | 22>>4 = 77, (22&0xf)<<4 | 5>>2 = 97 and 5<<6 | 46 = 366, cast
                        // to 110, the bytes of "Man".
                        decoded[decoded_index++] = (byte) ((b0 << _2sixtets) | (b1 >> _4sixtets));
                        decoded[decoded_index++] = (byte) (((b1 & 0xf) << _4sixtets) | ((b2 >> 2) & 0xf));
                        decoded[decoded_index++] = (byte) (b2 << 6 | b3);
                    }

                    // Last quad: full, or ending in one or two pad chars
                    char c0 = encodedChars[encoded_index++];
                    if (!isValidChar(c0))
                        return null;
                    char c1 = encodedChars[encoded_index++];
                    if (!isValidChar(c1))
                        return null;
                    byte b0 = DECODE_TABLE[c0];
                    byte b1 = DECODE_TABLE[c1];
                    char c2 = encodedChars[encoded_index++];
                    char c3 = encodedChars[encoded_index++];
                    // A full last quad returns the whole array as sized.
                    if (isValidChar(c2) && isValidChar(c3)) {
                        byte b2 = DECODE_TABLE[c2];
                        byte b3 = DECODE_TABLE[c3];
                        decoded[decoded_index++] = (byte) ((b0 << 2) | (b1 >> 4));
                        decoded[decoded_index++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                        decoded[decoded_index++] = (byte) (b2 << 6 | b3);
                        return decoded;
                    } else if (isPadChar(c2) && isPadChar(c3)) {
                        // Two pads mean one output byte, accepted only if the unused low 4 bits of
                        // the second char are zero; otherwise raw stays null.
                        if ((b1 & 0xf) == 0) {
                            raw = new byte[(sixtets - 1) * 3 + 1];
                            System.arraycopy(decoded, 0, raw, 0, (sixtets - 1) * 3);
                            // decoded_index equals (sixtets - 1) * 3 here, so the byte lands right
                            // after the copied ones.
                            raw[decoded_index++] = (byte) ((b0 << 2) | (b1 >> 4));
                        }
                    } else if (isValidChar(c2) && isPadChar(c3)) {
                        byte b2 = DECODE_TABLE[c2];
                        if ((b2 & 0x3) == 0) {
                            raw = new byte[(sixtets - 1) * 3 + 2];
                            System.arraycopy(decoded, 0, raw, 0, (sixtets - 1) * 3);
                            raw[decoded_index++] = (byte) ((b0 << 2) | (b1 >> 4));
                            raw[decoded_index++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                        }
                    }
                } else {
                    // Only an empty string, or one made only of whitespace, decodes to an empty
                    // array.
                    raw = new byte[0];
                }
            }
        }

        return raw;
        
    }

    /**
     * Moves the non-whitespace chars to the front of data in place and returns their count; slots
     * past that count keep their old contents.
     */
    private static int stripWhitespace(char data[]) {
        int size = 0;
        if (data != null) {
            int len = data.length;
            for (int i = 0; i < len; i++) {
                if (!isWhitespace(data[i]))
                    data[size++] = data[i];
            }

        }
        return size;
    }
   

}
