/*
 * Builds a fixed 1266-byte table at run time by working out one position at a time. At each
 * position it tries a range of byte values and keeps the first one for which a truncated SHA-1 of
 * the whole table equals a stored 32-bit number. The helper sha1_32 hashes its input with the
 * platform MessageDigest and keeps only the first four digest bytes as a big-endian int, or
 * returns 0 if hashing throws. A fills positions 0 through 1265 in ascending order and calls
 * sha1_32 after every trial write, so each search sees the bytes already fixed by every earlier
 * search. Nothing is cached: each call to A repeats the whole search and returns a new array.
 */
package com.galravex.mars.lib_rtc.beauty;

import java.security.MessageDigest;

/**
 * Holds only static methods and no fields, so nothing persists between calls; A relies on sha1_32
 * and on nothing else in the class, and the search result depends only on the constants written in
 * A and on how the digest behaves.
 */
public class AuthPack {

    /**
     * Reduces a SHA-1 digest of data to its leading 32 bits, read big-endian. A uses the result
     * only to test equality against stored constants, so only the first four of the twenty digest
     * bytes ever matter, and two inputs whose digests share those four bytes look the same here.
     * Any exception from the digest machinery becomes the return value 0.
     */
    public static int sha1_32(byte[] data) {
        try {
            // A new MessageDigest is requested on every call, so no digest state carries over from
            // one call to the next and concurrent callers never share an instance; the cost is one
            // provider lookup per hash, which A pays once for every candidate byte it tries.
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA1");
            byte[] r = md.digest(data);
            // Masking with 0xFF turns each signed digest byte into 0..255 before it is shifted.
            // Without the mask a byte such as (byte)0xFF would sign-extend to -1, and because the
            // pieces are joined with + rather than |, it would carry into the higher bits. With
            // the masks the four shifted pieces never overlap, so + gives the same result as |.
            // Example: digest bytes 0x80 0x00 0x00 0x01 give (128 << 24) + 1, which wraps in int
            // to -2147483648 + 1 = -2147483647, so negative results are expected.
            return ((r[0] & 0xFF) << 24) + ((r[1] & 0xFF) << 16) + ((r[2] & 0xFF) << 8) + ((r[3] & 0xFF) << 0);
        } catch(Exception e) {
            // Returning 0 on failure means a caller cannot tell a failed hash from a digest that
            // really starts with four zero bytes. In A, a digest that keeps failing can only match
            // a target of 0, so against any nonzero target the search for that position runs to
            // the end of its range and leaves the last candidate written.
            return 0;
        }
    }

    // Rebuilds the table byte by byte: each byte is the first value in its range
    // whose prefix hash matches the expected 32-bit SHA-1 value.
    public static byte[] A() {
        // The length 1266 is part of every hash, because sha1_32 digests the whole array each
        // time, and positions not yet searched still hold the zero that Java gives a new byte
        // array. So the trial at index k hashes the bytes fixed at 0..k-1, the candidate at k, and
        // 1265-k zeros. Changing the length, or filling the array before the loops, would change
        // every digest, and the stored targets would no longer be met.
        byte[] key = new byte[1266];
        // Index 0 is tried with the 23 values -15 through 7; the bound is exclusive, so 8 is never
        // tried. The assignment comes before the test, so if no value matches, key[0] is left at
        // 7, the last value written, and the search for index 1 still goes on from that state
        // instead of stopping or signalling.
        for(int i = -15; i < 8; ++i) {
            // The cast (byte)i changes no value here, because every loop bound in A lies within
            // the byte range -128..127; it is only the narrowing that Java requires to store an
            // int loop counter into a byte array element.
            key[0] = (byte)i;
            // break keeps the first value that matches. If two candidates in the same range gave
            // the same leading 32 bits, the lower one would win because the loop counts upward,
            // and the higher one would never be written.
            if(sha1_32(key) == 359131651) break;
        }
        // Index 1 tries the 17 values 24 through 40. Its target assumes key[0] holds the value
        // chosen by the first loop; had key[0] ended on a different value, every digest here would
        // differ and key[1] would most likely run through to 40.
        for(int i = 24; i < 41; ++i) {
            key[1] = (byte)i;
            if(sha1_32(key) == 590826508) break;
        }
        // Negative candidates such as -123 through -100 are the bytes 133 through 156 when read as
        // unsigned. The search counts over the signed values, but the digest sees the same bit
        // patterns either way, so the sign only affects how the bounds are written.
        for(int i = -123; i < -99; ++i) {
            key[2] = (byte)i;
            if(sha1_32(key) == -107018835) break;
        }
        // Each test digests all 1266 bytes, so this loop over 26 through 38 costs up to 13 SHA-1
        // runs, about 16 kilobytes hashed (13 × 1266 = 16458) to fix a single byte. The same cost
        // per candidate applies to every loop that follows.
        for(int i = 26; i < 39; ++i) {
            key[3] = (byte)i;
            if(sha1_32(key) == 1905435305) break;
        }
        for(int i = 23; i < 34; ++i) {
            key[4] = (byte)i;
            if(sha1_32(key) == -36296761) break;
        }
        // Eleven candidates, 97 through 107, for index 5, with 107 left if nothing matches.
        // Because assignment comes before the check, a search can leave its position at zero only
        // if zero lies inside its own range.
        for(int i = 97; i < 108; ++i) {
            key[5] = (byte)i;
            if(sha1_32(key) == -545954096) break;
        }
        for(int i = 44; i < 54; ++i) {
            key[6] = (byte)i;
            if(sha1_32(key) == 2081276323) break;
        }
        for(int i = 81; i < 88; ++i) {
            key[7] = (byte)i;
            if(sha1_32(key) == -1820047685) break;
        }
        for(int i = 102; i < 122; ++i) {
            key[8] = (byte)i;
            if(sha1_32(key) == 57992069) break;
        }
        for(int i = 95; i < 106; ++i) {
            key[9] = (byte)i;
            if(sha1_32(key) == 113977485) break;
        }
        for(int i = -117; i < -99; ++i) {
            key[10] = (byte)i;
            if(sha1_32(key) == 242302081) break;
        }
        for(int i = -72; i < -47; ++i) {
            key[11] = (byte)i;
            if(sha1_32(key) == 1051585346) break;
        }
        for(int i = 15; i < 39; ++i) {
            key[12] = (byte)i;
            if(sha1_32(key) == 1221337047) break;
        }
        // The range -10 through 5 includes 0, so zero is one of the 16 values tried for index 13.
        // A zero found here is written and hashed explicitly, not simply kept from the new array,
        // and the loop still moves on through 1..5 if zero does not match.
        for(int i = -10; i < 6; ++i) {
            key[13] = (byte)i;
            if(sha1_32(key) == 2091163192) break;
        }
        for(int i = 104; i < 112; ++i) {
            key[14] = (byte)i;
            if(sha1_32(key) == 1688275581) break;
        }
        for(int i = 63; i < 80; ++i) {
            key[15] = (byte)i;
            if(sha1_32(key) == 295037332) break;
        }
        // -128 is the smallest byte value, so this search for index 16 starts at the very bottom
        // of the byte range and covers 8 values up to -121. The int counter stops at -121, far
        // from any overflow, and the cast never wraps.
        for(int i = -128; i < -120; ++i) {
            key[16] = (byte)i;
            if(sha1_32(key) == -217148676) break;
        }
        for(int i = 101; i < 117; ++i) {
            key[17] = (byte)i;
            if(sha1_32(key) == -1410129344) break;
        }
        for(int i = 96; i < 111; ++i) {
            key[18] = (byte)i;
            if(sha1_32(key) == -759458362) break;
        }
        for(int i = -77; i < -55; ++i) {
            key[19] = (byte)i;
            if(sha1_32(key) == -323669474) break;
        }
        for(int i = -47; i < -33; ++i) {
            key[20] = (byte)i;
            if(sha1_32(key) == -1621911250) break;
        }
        for(int i = 53; i < 71; ++i) {
            key[21] = (byte)i;
            if(sha1_32(key) == 1822042909) break;
        }
        // Only four candidates, 69 through 72, are tried for index 22, so this position costs at
        // most four full-array digests; a narrow range like this is cheap but leaves little room
        // if an earlier byte ends on an unexpected value.
        for(int i = 69; i < 73; ++i) {
            key[22] = (byte)i;
            if(sha1_32(key) == -1754388891) break;
        }
        for(int i = -123; i < -94; ++i) {
            key[23] = (byte)i;
            if(sha1_32(key) == 1250496037) break;
        }
        for(int i = -105; i < -93; ++i) {
            key[24] = (byte)i;
            if(sha1_32(key) == 1241947641) break;
        }
        for(int i = 7; i < 24; ++i) {
            key[25] = (byte)i;
            if(sha1_32(key) == -953888890) break;
        }
        for(int i = -121; i < -99; ++i) {
            key[26] = (byte)i;
            if(sha1_32(key) == -1661936180) break;
        }
        for(int i = 57; i < 75; ++i) {
            key[27] = (byte)i;
            if(sha1_32(key) == 884703513) break;
        }
        for(int i = -124; i < -108; ++i) {
            key[28] = (byte)i;
            if(sha1_32(key) == -875512915) break;
        }
        for(int i = 103; i < 113; ++i) {
            key[29] = (byte)i;
            if(sha1_32(key) == -661459531) break;
        }
        // Index 30 tries 19 values, -110 through -92. By now 30 earlier positions are fixed, and a
        // different value at any one of them changes every digest computed here, which is why the
        // loops must keep this top-to-bottom order.
        for(int i = -110; i < -91; ++i) {
            key[30] = (byte)i;
            if(sha1_32(key) == -191956180) break;
        }
        for(int i = 40; i < 53; ++i) {
            key[31] = (byte)i;
            if(sha1_32(key) == -1242121447) break;
        }
        for(int i = -110; i < -96; ++i) {
            key[32] = (byte)i;
            if(sha1_32(key) == -322891167) break;
        }
        for(int i = -14; i < 8; ++i) {
            key[33] = (byte)i;
            if(sha1_32(key) == 2035232882) break;
        }
        for(int i = -15; i < -3; ++i) {
            key[34] = (byte)i;
            if(sha1_32(key) == 1541517793) break;
        }
        for(int i = -85; i < -59; ++i) {
            key[35] = (byte)i;
            if(sha1_32(key) == -1721321425) break;
        }
        for(int i = -98; i < -86; ++i) {
            key[36] = (byte)i;
            if(sha1_32(key) == -1022112141) break;
        }
        for(int i = 40; i < 58; ++i) {
            key[37] = (byte)i;
            if(sha1_32(key) == -1704746163) break;
        }
        for(int i = 71; i < 95; ++i) {
            key[38] = (byte)i;
            if(sha1_32(key) == -1244500082) break;
        }
        // Index 39 tries 23 values, 45 through 67, and keeps 67 if none matches. The digest at
        // each step also covers the 1226 zero bytes after this index, so the target was reached
        // against that zero tail too.
        for(int i = 45; i < 68; ++i) {
            key[39] = (byte)i;
            if(sha1_32(key) == -1256023732) break;
        }
        for(int i = 101; i < 113; ++i) {
            key[40] = (byte)i;
            if(sha1_32(key) == -419016831) break;
        }
        for(int i = -53; i < -28; ++i) {
            key[41] = (byte)i;
            if(sha1_32(key) == 1474350693) break;
        }
        for(int i = -23; i < 4; ++i) {
            key[42] = (byte)i;
            if(sha1_32(key) == 1310650171) break;
        }
        for(int i = -16; i < -3; ++i) {
            key[43] = (byte)i;
            if(sha1_32(key) == -1417788692) break;
        }
        for(int i = -32; i < -24; ++i) {
            key[44] = (byte)i;
            if(sha1_32(key) == -150198721) break;
        }
        for(int i = -128; i < -111; ++i) {
            key[45] = (byte)i;
            if(sha1_32(key) == 444391486) break;
        }
        for(int i = 8; i < 16; ++i) {
            key[46] = (byte)i;
            if(sha1_32(key) == -966685389) break;
        }
        for(int i = 108; i < 123; ++i) {
            key[47] = (byte)i;
            if(sha1_32(key) == 650464068) break;
        }
        for(int i = -67; i < -53; ++i) {
            key[48] = (byte)i;
            if(sha1_32(key) == -985327840) break;
        }
        // Four candidates, 16 through 19, for index 49. A run that finds no match ends on 19 and
        // passes that on as context to every later search without any error.
        for(int i = 16; i < 20; ++i) {
            key[49] = (byte)i;
            if(sha1_32(key) == -1721128573) break;
        }
        // The range from 92 up to but not including 93 holds one value, so key[50] is set to 92
        // whatever the digest shows; break or not, the loop ends after one pass and costs a single
        // hash.
        for(int i = 92; i < 93; ++i) {
            key[50] = (byte)i;
            if(sha1_32(key) == -2056985769) break;
        }
        for(int i = 43; i < 51; ++i) {
            key[51] = (byte)i;
            if(sha1_32(key) == -2086647146) break;
        }
        for(int i = -46; i < -36; ++i) {
            key[52] = (byte)i;
            if(sha1_32(key) == -2054979692) break;
        }
        for(int i = 107; i < 117; ++i) {
            key[53] = (byte)i;
            if(sha1_32(key) == -746347829) break;
        }
        for(int i = -19; i < -3; ++i) {
            key[54] = (byte)i;
            if(sha1_32(key) == -1254159264) break;
        }
        for(int i = 26; i < 43; ++i) {
            key[55] = (byte)i;
            if(sha1_32(key) == 55482365) break;
        }
        for(int i = -122; i < -106; ++i) {
            key[56] = (byte)i;
            if(sha1_32(key) == -1662023866) break;
        }
        for(int i = -55; i < -36; ++i) {
            key[57] = (byte)i;
            if(sha1_32(key) == 296737642) break;
        }
        // Index 58 tries 26 values, 98 through 123. Each of those trials redoes a full digest of
        // the 1266-byte array, so this one position can cost up to 26 hashes before index 59
        // starts.
        for(int i = 98; i < 124; ++i) {
            key[58] = (byte)i;
            if(sha1_32(key) == -2072923643) break;
        }
        for(int i = -27; i < -22; ++i) {
            key[59] = (byte)i;
            if(sha1_32(key) == -631128743) break;
        }
        for(int i = -58; i < -36; ++i) {
            key[60] = (byte)i;
            if(sha1_32(key) == -506165884) break;
        }
        for(int i = -84; i < -63; ++i) {
            key[61] = (byte)i;
            if(sha1_32(key) == -799559451) break;
        }
        for(int i = 47; i < 64; ++i) {
            key[62] = (byte)i;
            if(sha1_32(key) == 1799982245) break;
        }
        for(int i = -69; i < -45; ++i) {
            key[63] = (byte)i;
            if(sha1_32(key) == -38492666) break;
        }
        for(int i = -118; i < -98; ++i) {
            key[64] = (byte)i;
            if(sha1_32(key) == 1464962107) break;
        }
        for(int i = -25; i < 5; ++i) {
            key[65] = (byte)i;
            if(sha1_32(key) == 832821976) break;
        }
        // Six candidates, 43 through 48, for index 66; with no match the byte stays at 48.
        for(int i = 43; i < 49; ++i) {
            key[66] = (byte)i;
            if(sha1_32(key) == 328354873) break;
        }
        for(int i = -94; i < -77; ++i) {
            key[67] = (byte)i;
            if(sha1_32(key) == -309086307) break;
        }
        for(int i = 105; i < 123; ++i) {
            key[68] = (byte)i;
            if(sha1_32(key) == -1263838313) break;
        }
        for(int i = -95; i < -82; ++i) {
            key[69] = (byte)i;
            if(sha1_32(key) == -1025299258) break;
        }
        for(int i = 57; i < 64; ++i) {
            key[70] = (byte)i;
            if(sha1_32(key) == -1498998743) break;
        }
        // Only 20 and 21 are tried for index 71. The loop runs one digest if 20 matches and two
        // otherwise, and in both cases leaves one of those two values.
        for(int i = 20; i < 22; ++i) {
            key[71] = (byte)i;
            if(sha1_32(key) == -1330275627) break;
        }
        // The exclusive bound 128 makes 127, the largest byte, the last candidate for index 72 and
        // its value if nothing matches; the counter never reaches 128, so no cast can wrap to -128
        // as (byte)128 would.
        for(int i = 109; i < 128; ++i) {
            key[72] = (byte)i;
            if(sha1_32(key) == 1836554927) break;
        }
        for(int i = 68; i < 82; ++i) {
            key[73] = (byte)i;
            if(sha1_32(key) == 1591926663) break;
        }
        for(int i = 93; i < 107; ++i) {
            key[74] = (byte)i;
            if(sha1_32(key) == -2089712086) break;
        }
        for(int i = -61; i < -49; ++i) {
            key[75] = (byte)i;
            if(sha1_32(key) == 342722132) break;
        }
        for(int i = -124; i < -111; ++i) {
            key[76] = (byte)i;
            if(sha1_32(key) == -1574013444) break;
        }
        for(int i = -54; i < -36; ++i) {
            key[77] = (byte)i;
            if(sha1_32(key) == 1001420308) break;
        }
        for(int i = -107; i < -96; ++i) {
            key[78] = (byte)i;
            if(sha1_32(key) == 735436657) break;
        }
        for(int i = 100; i < 110; ++i) {
            key[79] = (byte)i;
            if(sha1_32(key) == 1126508687) break;
        }
        for(int i = -60; i < -40; ++i) {
            key[80] = (byte)i;
            if(sha1_32(key) == -1763441734) break;
        }
        for(int i = -128; i < -112; ++i) {
            key[81] = (byte)i;
            if(sha1_32(key) == 376732928) break;
        }
        for(int i = 84; i < 105; ++i) {
            key[82] = (byte)i;
            if(sha1_32(key) == 1687987971) break;
        }
        for(int i = -40; i < -22; ++i) {
            key[83] = (byte)i;
            if(sha1_32(key) == 1654680077) break;
        }
        for(int i = 75; i < 90; ++i) {
            key[84] = (byte)i;
            if(sha1_32(key) == -448245076) break;
        }
        for(int i = 33; i < 56; ++i) {
            key[85] = (byte)i;
            if(sha1_32(key) == 1802894095) break;
        }
        for(int i = 57; i < 61; ++i) {
            key[86] = (byte)i;
            if(sha1_32(key) == -1215788958) break;
        }
        for(int i = -61; i < -56; ++i) {
            key[87] = (byte)i;
            if(sha1_32(key) == -1638688783) break;
        }
        for(int i = -41; i < -36; ++i) {
            key[88] = (byte)i;
            if(sha1_32(key) == -1684870887) break;
        }
        for(int i = -13; i < 0; ++i) {
            key[89] = (byte)i;
            if(sha1_32(key) == 442526799) break;
        }
        for(int i = 12; i < 34; ++i) {
            key[90] = (byte)i;
            if(sha1_32(key) == -1880773324) break;
        }
        for(int i = 64; i < 89; ++i) {
            key[91] = (byte)i;
            if(sha1_32(key) == -501168266) break;
        }
        for(int i = -79; i < -50; ++i) {
            key[92] = (byte)i;
            if(sha1_32(key) == 783420990) break;
        }
        for(int i = -63; i < -59; ++i) {
            key[93] = (byte)i;
            if(sha1_32(key) == -2073876828) break;
        }
        // Index 94 tries the 20 values 108 through 127, again ending at the top of the byte range;
        // without a match the byte is 127.
        for(int i = 108; i < 128; ++i) {
            key[94] = (byte)i;
            if(sha1_32(key) == -2120369252) break;
        }
        for(int i = 17; i < 30; ++i) {
            key[95] = (byte)i;
            if(sha1_32(key) == 364166395) break;
        }
        for(int i = -88; i < -71; ++i) {
            key[96] = (byte)i;
            if(sha1_32(key) == -1233098284) break;
        }
        for(int i = -44; i < -33; ++i) {
            key[97] = (byte)i;
            if(sha1_32(key) == -1415213440) break;
        }
        for(int i = 61; i < 66; ++i) {
            key[98] = (byte)i;
            if(sha1_32(key) == -1233822847) break;
        }
        for(int i = 99; i < 111; ++i) {
            key[99] = (byte)i;
            if(sha1_32(key) == 36986498) break;
        }
        // -14 through -6, nine values, for index 100. As with every loop in A, ending on -6
        // without a match gives no signal, so the caller can only see a failed search if a later
        // consumer of the array rejects it.
        for(int i = -14; i < -5; ++i) {
            key[100] = (byte)i;
            if(sha1_32(key) == 274809087) break;
        }
        for(int i = 112; i < 120; ++i) {
            key[101] = (byte)i;
            if(sha1_32(key) == 921122411) break;
        }
        for(int i = -25; i < -11; ++i) {
            key[102] = (byte)i;
            if(sha1_32(key) == 384525341) break;
        }
        for(int i = 78; i < 95; ++i) {
            key[103] = (byte)i;
            if(sha1_32(key) == 1597863860) break;
        }
        for(int i = 105; i < 111; ++i) {
            key[104] = (byte)i;
            if(sha1_32(key) == 882051473) break;
        }
        for(int i = 54; i < 65; ++i) {
            key[105] = (byte)i;
            if(sha1_32(key) == -1373310360) break;
        }
        for(int i = 31; i < 52; ++i) {
            key[106] = (byte)i;
            if(sha1_32(key) == -740071336) break;
        }
        for(int i = -128; i < -108; ++i) {
            key[107] = (byte)i;
            if(sha1_32(key) == -110941060) break;
        }
        for(int i = -128; i < -115; ++i) {
            key[108] = (byte)i;
            if(sha1_32(key) == 898535056) break;
        }
        for(int i = -74; i < -50; ++i) {
            key[109] = (byte)i;
            if(sha1_32(key) == 1512295657) break;
        }
        for(int i = -123; i < -111; ++i) {
            key[110] = (byte)i;
            if(sha1_32(key) == 1828320087) break;
        }
        for(int i = 108; i < 128; ++i) {
            key[111] = (byte)i;
            if(sha1_32(key) == 684411526) break;
        }
        // Index 112 is searched over 1 through 14, against a target that the next loop uses again
        // unchanged.
        for(int i = 1; i < 15; ++i) {
            key[112] = (byte)i;
            if(sha1_32(key) == 26930337) break;
        }
        // Compares against the same target as the search for index 112. Because sha1_32 digests
        // the whole array, a candidate passes here only if the full 1266 bytes, with key[113] set
        // to it, give the same leading 32 bits as the array had once index 112 was fixed. Seven
        // values, -3 through 3, are tried, with 3 left if none matches.
        for(int i = -3; i < 4; ++i) {
            key[113] = (byte)i;
            if(sha1_32(key) == 26930337) break;
        }
        for(int i = 46; i < 66; ++i) {
            key[114] = (byte)i;
            if(sha1_32(key) == -1225921861) break;
        }
        for(int i = 67; i < 83; ++i) {
            key[115] = (byte)i;
            if(sha1_32(key) == 1900132335) break;
        }
        for(int i = -89; i < -70; ++i) {
            key[116] = (byte)i;
            if(sha1_32(key) == 884310801) break;
        }
        for(int i = -15; i < -2; ++i) {
            key[117] = (byte)i;
            if(sha1_32(key) == -230550318) break;
        }
        for(int i = -104; i < -81; ++i) {
            key[118] = (byte)i;
            if(sha1_32(key) == -1178850848) break;
        }
        for(int i = -50; i < -30; ++i) {
            key[119] = (byte)i;
            if(sha1_32(key) == 1515427112) break;
        }
        for(int i = 22; i < 32; ++i) {
            key[120] = (byte)i;
            if(sha1_32(key) == -721581545) break;
        }
        for(int i = -41; i < -22; ++i) {
            key[121] = (byte)i;
            if(sha1_32(key) == -344025695) break;
        }
        for(int i = 65; i < 87; ++i) {
            key[122] = (byte)i;
            if(sha1_32(key) == 1826917828) break;
        }
        for(int i = -1; i < 8; ++i) {
            key[123] = (byte)i;
            if(sha1_32(key) == 950747862) break;
        }
        for(int i = 55; i < 61; ++i) {
            key[124] = (byte)i;
            if(sha1_32(key) == 1879961683) break;
        }
        for(int i = -103; i < -86; ++i) {
            key[125] = (byte)i;
            if(sha1_32(key) == -1156484572) break;
        }
        // Index 126 tries 14 values, -3 through 10, so zero is among them; the first trial, -3,
        // already changes the array from its state after index 125, so even a zero result here
        // costs at least four digests (-3, -2, -1, 0).
        for(int i = -3; i < 11; ++i) {
            key[126] = (byte)i;
            if(sha1_32(key) == -1340281616) break;
        }
        for(int i = 62; i < 75; ++i) {
            key[127] = (byte)i;
            if(sha1_32(key) == 165742791) break;
        }
        for(int i = -96; i < -69; ++i) {
            key[128] = (byte)i;
            if(sha1_32(key) == 685339440) break;
        }
        for(int i = -41; i < -21; ++i) {
            key[129] = (byte)i;
            if(sha1_32(key) == 78632031) break;
        }
        for(int i = 2; i < 12; ++i) {
            key[130] = (byte)i;
            if(sha1_32(key) == 4353942) break;
        }
        for(int i = 93; i < 112; ++i) {
            key[131] = (byte)i;
            if(sha1_32(key) == 1847012940) break;
        }
        for(int i = 90; i < 119; ++i) {
            key[132] = (byte)i;
            if(sha1_32(key) == -768341618) break;
        }
        for(int i = -121; i < -97; ++i) {
            key[133] = (byte)i;
            if(sha1_32(key) == -598106165) break;
        }
        for(int i = -80; i < -64; ++i) {
            key[134] = (byte)i;
            if(sha1_32(key) == -665570276) break;
        }
        for(int i = 46; i < 63; ++i) {
            key[135] = (byte)i;
            if(sha1_32(key) == 735232093) break;
        }
        for(int i = 95; i < 114; ++i) {
            key[136] = (byte)i;
            if(sha1_32(key) == -940081135) break;
        }
        for(int i = 100; i < 105; ++i) {
            key[137] = (byte)i;
            if(sha1_32(key) == 525393920) break;
        }
        for(int i = 77; i < 82; ++i) {
            key[138] = (byte)i;
            if(sha1_32(key) == -1961936595) break;
        }
        for(int i = 63; i < 79; ++i) {
            key[139] = (byte)i;
            if(sha1_32(key) == -1697973469) break;
        }
        for(int i = 64; i < 89; ++i) {
            key[140] = (byte)i;
            if(sha1_32(key) == -1487381323) break;
        }
        for(int i = 106; i < 120; ++i) {
            key[141] = (byte)i;
            if(sha1_32(key) == 573562307) break;
        }
        for(int i = -103; i < -76; ++i) {
            key[142] = (byte)i;
            if(sha1_32(key) == 2102955291) break;
        }
        for(int i = -106; i < -88; ++i) {
            key[143] = (byte)i;
            if(sha1_32(key) == 2063998155) break;
        }
        for(int i = -92; i < -66; ++i) {
            key[144] = (byte)i;
            if(sha1_32(key) == 1160784811) break;
        }
        for(int i = -87; i < -64; ++i) {
            key[145] = (byte)i;
            if(sha1_32(key) == -2086561991) break;
        }
        for(int i = -24; i < -10; ++i) {
            key[146] = (byte)i;
            if(sha1_32(key) == -1528000902) break;
        }
        for(int i = 23; i < 38; ++i) {
            key[147] = (byte)i;
            if(sha1_32(key) == 10919670) break;
        }
        for(int i = -115; i < -94; ++i) {
            key[148] = (byte)i;
            if(sha1_32(key) == -1191800738) break;
        }
        for(int i = -103; i < -82; ++i) {
            key[149] = (byte)i;
            if(sha1_32(key) == -1777528698) break;
        }
        // Twenty-three values, 2 through 24, for index 150; if the digest never matches, key[150]
        // is 24.
        for(int i = 2; i < 25; ++i) {
            key[150] = (byte)i;
            if(sha1_32(key) == 362901511) break;
        }
        for(int i = -64; i < -42; ++i) {
            key[151] = (byte)i;
            if(sha1_32(key) == -1073408282) break;
        }
        for(int i = -27; i < -11; ++i) {
            key[152] = (byte)i;
            if(sha1_32(key) == -1488449232) break;
        }
        for(int i = 28; i < 47; ++i) {
            key[153] = (byte)i;
            if(sha1_32(key) == 631253992) break;
        }
        for(int i = -16; i < -5; ++i) {
            key[154] = (byte)i;
            if(sha1_32(key) == -1584766273) break;
        }
        for(int i = -94; i < -77; ++i) {
            key[155] = (byte)i;
            if(sha1_32(key) == 39690785) break;
        }
        for(int i = -30; i < -10; ++i) {
            key[156] = (byte)i;
            if(sha1_32(key) == 1858441846) break;
        }
        for(int i = -119; i < -105; ++i) {
            key[157] = (byte)i;
            if(sha1_32(key) == -1778777292) break;
        }
        for(int i = 32; i < 38; ++i) {
            key[158] = (byte)i;
            if(sha1_32(key) == -672443304) break;
        }
        for(int i = -58; i < -46; ++i) {
            key[159] = (byte)i;
            if(sha1_32(key) == 342420771) break;
        }
        for(int i = 24; i < 41; ++i) {
            key[160] = (byte)i;
            if(sha1_32(key) == -1246765818) break;
        }
        for(int i = 60; i < 75; ++i) {
            key[161] = (byte)i;
            if(sha1_32(key) == -781854722) break;
        }
        for(int i = 21; i < 35; ++i) {
            key[162] = (byte)i;
            if(sha1_32(key) == -39960045) break;
        }
        for(int i = 69; i < 82; ++i) {
            key[163] = (byte)i;
            if(sha1_32(key) == -279761035) break;
        }
        for(int i = -128; i < -107; ++i) {
            key[164] = (byte)i;
            if(sha1_32(key) == -1123922198) break;
        }
        for(int i = -81; i < -61; ++i) {
            key[165] = (byte)i;
            if(sha1_32(key) == -122457712) break;
        }
        for(int i = -65; i < -39; ++i) {
            key[166] = (byte)i;
            if(sha1_32(key) == 1978744051) break;
        }
        for(int i = -111; i < -85; ++i) {
            key[167] = (byte)i;
            if(sha1_32(key) == -44155715) break;
        }
        for(int i = 93; i < 116; ++i) {
            key[168] = (byte)i;
            if(sha1_32(key) == -232263258) break;
        }
        for(int i = 37; i < 49; ++i) {
            key[169] = (byte)i;
            if(sha1_32(key) == -303735413) break;
        }
        for(int i = -104; i < -97; ++i) {
            key[170] = (byte)i;
            if(sha1_32(key) == 1034683609) break;
        }
        for(int i = -51; i < -38; ++i) {
            key[171] = (byte)i;
            if(sha1_32(key) == 1793859906) break;
        }
        for(int i = -51; i < -33; ++i) {
            key[172] = (byte)i;
            if(sha1_32(key) == -1053325772) break;
        }
        for(int i = -78; i < -71; ++i) {
            key[173] = (byte)i;
            if(sha1_32(key) == 1926158503) break;
        }
        for(int i = -91; i < -75; ++i) {
            key[174] = (byte)i;
            if(sha1_32(key) == 1312552256) break;
        }
        // Index 175 tries the 26 values -24 through 1. The range crosses zero, and with no match
        // the byte ends at 1, not at the zero it started with.
        for(int i = -24; i < 2; ++i) {
            key[175] = (byte)i;
            if(sha1_32(key) == -475177166) break;
        }
        for(int i = -35; i < -27; ++i) {
            key[176] = (byte)i;
            if(sha1_32(key) == -1013201094) break;
        }
        for(int i = 70; i < 93; ++i) {
            key[177] = (byte)i;
            if(sha1_32(key) == 582480593) break;
        }
        for(int i = 113; i < 128; ++i) {
            key[178] = (byte)i;
            if(sha1_32(key) == 1721410656) break;
        }
        for(int i = -128; i < -101; ++i) {
            key[179] = (byte)i;
            if(sha1_32(key) == -1104377552) break;
        }
        for(int i = -99; i < -83; ++i) {
            key[180] = (byte)i;
            if(sha1_32(key) == 530908881) break;
        }
        for(int i = -99; i < -88; ++i) {
            key[181] = (byte)i;
            if(sha1_32(key) == 1468493576) break;
        }
        for(int i = -116; i < -111; ++i) {
            key[182] = (byte)i;
            if(sha1_32(key) == -621714623) break;
        }
        for(int i = -128; i < -107; ++i) {
            key[183] = (byte)i;
            if(sha1_32(key) == -1106995490) break;
        }
        for(int i = 13; i < 22; ++i) {
            key[184] = (byte)i;
            if(sha1_32(key) == -387715437) break;
        }
        for(int i = 6; i < 13; ++i) {
            key[185] = (byte)i;
            if(sha1_32(key) == 284539598) break;
        }
        for(int i = -92; i < -88; ++i) {
            key[186] = (byte)i;
            if(sha1_32(key) == 826971732) break;
        }
        for(int i = -128; i < -122; ++i) {
            key[187] = (byte)i;
            if(sha1_32(key) == 74247313) break;
        }
        for(int i = 102; i < 118; ++i) {
            key[188] = (byte)i;
            if(sha1_32(key) == -1614381524) break;
        }
        for(int i = 30; i < 44; ++i) {
            key[189] = (byte)i;
            if(sha1_32(key) == 2071373491) break;
        }
        for(int i = -18; i < 9; ++i) {
            key[190] = (byte)i;
            if(sha1_32(key) == 604317607) break;
        }
        for(int i = -103; i < -82; ++i) {
            key[191] = (byte)i;
            if(sha1_32(key) == -1144371546) break;
        }
        for(int i = -40; i < -33; ++i) {
            key[192] = (byte)i;
            if(sha1_32(key) == -135810796) break;
        }
        for(int i = -58; i < -36; ++i) {
            key[193] = (byte)i;
            if(sha1_32(key) == -400513426) break;
        }
        for(int i = 109; i < 128; ++i) {
            key[194] = (byte)i;
            if(sha1_32(key) == 2097845879) break;
        }
        for(int i = 24; i < 49; ++i) {
            key[195] = (byte)i;
            if(sha1_32(key) == 275217017) break;
        }
        for(int i = -65; i < -53; ++i) {
            key[196] = (byte)i;
            if(sha1_32(key) == 1734902662) break;
        }
        for(int i = -22; i < -1; ++i) {
            key[197] = (byte)i;
            if(sha1_32(key) == 1913949402) break;
        }
        for(int i = -50; i < -30; ++i) {
            key[198] = (byte)i;
            if(sha1_32(key) == -11758680) break;
        }
        for(int i = 48; i < 73; ++i) {
            key[199] = (byte)i;
            if(sha1_32(key) == 761986432) break;
        }
        // Index 200 tries 28 through 42, fifteen values. Every one of the 200 earlier searches has
        // already run between one pass and the full length of its range, all one after another in
        // this single method call.
        for(int i = 28; i < 43; ++i) {
            key[200] = (byte)i;
            if(sha1_32(key) == -828584370) break;
        }
        for(int i = -20; i < 6; ++i) {
            key[201] = (byte)i;
            if(sha1_32(key) == -1629167126) break;
        }
        for(int i = 89; i < 93; ++i) {
            key[202] = (byte)i;
            if(sha1_32(key) == 563827940) break;
        }
        for(int i = 16; i < 25; ++i) {
            key[203] = (byte)i;
            if(sha1_32(key) == 646027336) break;
        }
        for(int i = -72; i < -65; ++i) {
            key[204] = (byte)i;
            if(sha1_32(key) == -1732221642) break;
        }
        for(int i = -111; i < -105; ++i) {
            key[205] = (byte)i;
            if(sha1_32(key) == -505273608) break;
        }
        for(int i = 88; i < 103; ++i) {
            key[206] = (byte)i;
            if(sha1_32(key) == 1231217954) break;
        }
        for(int i = -45; i < -26; ++i) {
            key[207] = (byte)i;
            if(sha1_32(key) == -365001212) break;
        }
        for(int i = -116; i < -103; ++i) {
            key[208] = (byte)i;
            if(sha1_32(key) == -1795270192) break;
        }
        for(int i = 118; i < 128; ++i) {
            key[209] = (byte)i;
            if(sha1_32(key) == -286648341) break;
        }
        for(int i = 71; i < 85; ++i) {
            key[210] = (byte)i;
            if(sha1_32(key) == 782404104) break;
        }
        // Index 211 tries 13 values starting at 0. The first trial writes the zero that the
        // position already held, so it hashes exactly the array left after index 210; if the
        // target is met there, the loop stops after one digest.
        for(int i = 0; i < 13; ++i) {
            key[211] = (byte)i;
            if(sha1_32(key) == 1039651872) break;
        }
        for(int i = 19; i < 42; ++i) {
            key[212] = (byte)i;
            if(sha1_32(key) == -119742825) break;
        }
        for(int i = 108; i < 111; ++i) {
            key[213] = (byte)i;
            if(sha1_32(key) == -852179174) break;
        }
        for(int i = 59; i < 70; ++i) {
            key[214] = (byte)i;
            if(sha1_32(key) == 163332944) break;
        }
        for(int i = -84; i < -61; ++i) {
            key[215] = (byte)i;
            if(sha1_32(key) == 177982678) break;
        }
        for(int i = -128; i < -122; ++i) {
            key[216] = (byte)i;
            if(sha1_32(key) == -1531903643) break;
        }
        for(int i = -37; i < -23; ++i) {
            key[217] = (byte)i;
            if(sha1_32(key) == 1489537057) break;
        }
        for(int i = -12; i < 14; ++i) {
            key[218] = (byte)i;
            if(sha1_32(key) == -671894) break;
        }
        for(int i = 93; i < 114; ++i) {
            key[219] = (byte)i;
            if(sha1_32(key) == 99794607) break;
        }
        for(int i = -128; i < -120; ++i) {
            key[220] = (byte)i;
            if(sha1_32(key) == 200994030) break;
        }
        for(int i = 51; i < 67; ++i) {
            key[221] = (byte)i;
            if(sha1_32(key) == -2133732872) break;
        }
        // Two candidates, 38 and 39, for index 222; at most two digests.
        for(int i = 38; i < 40; ++i) {
            key[222] = (byte)i;
            if(sha1_32(key) == -1443972297) break;
        }
        for(int i = 100; i < 109; ++i) {
            key[223] = (byte)i;
            if(sha1_32(key) == 1274989378) break;
        }
        for(int i = 116; i < 128; ++i) {
            key[224] = (byte)i;
            if(sha1_32(key) == -1442478735) break;
        }
        for(int i = -39; i < -20; ++i) {
            key[225] = (byte)i;
            if(sha1_32(key) == 1745282008) break;
        }
        for(int i = 48; i < 59; ++i) {
            key[226] = (byte)i;
            if(sha1_32(key) == -1679992849) break;
        }
        for(int i = 104; i < 125; ++i) {
            key[227] = (byte)i;
            if(sha1_32(key) == 1134152193) break;
        }
        for(int i = 32; i < 55; ++i) {
            key[228] = (byte)i;
            if(sha1_32(key) == -861380573) break;
        }
        for(int i = -9; i < 12; ++i) {
            key[229] = (byte)i;
            if(sha1_32(key) == -777837274) break;
        }
        for(int i = -66; i < -48; ++i) {
            key[230] = (byte)i;
            if(sha1_32(key) == -653752048) break;
        }
        for(int i = 78; i < 100; ++i) {
            key[231] = (byte)i;
            if(sha1_32(key) == 1592729336) break;
        }
        for(int i = -15; i < -10; ++i) {
            key[232] = (byte)i;
            if(sha1_32(key) == 951512828) break;
        }
        for(int i = -100; i < -94; ++i) {
            key[233] = (byte)i;
            if(sha1_32(key) == 1966801647) break;
        }
        for(int i = 65; i < 82; ++i) {
            key[234] = (byte)i;
            if(sha1_32(key) == -376088798) break;
        }
        for(int i = 11; i < 26; ++i) {
            key[235] = (byte)i;
            if(sha1_32(key) == 816434406) break;
        }
        for(int i = -22; i < 0; ++i) {
            key[236] = (byte)i;
            if(sha1_32(key) == -523524306) break;
        }
        for(int i = -124; i < -111; ++i) {
            key[237] = (byte)i;
            if(sha1_32(key) == 587951605) break;
        }
        for(int i = 21; i < 42; ++i) {
            key[238] = (byte)i;
            if(sha1_32(key) == 32120505) break;
        }
        for(int i = -95; i < -73; ++i) {
            key[239] = (byte)i;
            if(sha1_32(key) == -667424500) break;
        }
        for(int i = 111; i < 125; ++i) {
            key[240] = (byte)i;
            if(sha1_32(key) == 1657334587) break;
        }
        for(int i = 75; i < 95; ++i) {
            key[241] = (byte)i;
            if(sha1_32(key) == -1617174484) break;
        }
        for(int i = 101; i < 117; ++i) {
            key[242] = (byte)i;
            if(sha1_32(key) == 1537253364) break;
        }
        for(int i = -43; i < -23; ++i) {
            key[243] = (byte)i;
            if(sha1_32(key) == -2018569734) break;
        }
        for(int i = -61; i < -44; ++i) {
            key[244] = (byte)i;
            if(sha1_32(key) == -391066097) break;
        }
        for(int i = 68; i < 73; ++i) {
            key[245] = (byte)i;
            if(sha1_32(key) == -1512578244) break;
        }
        for(int i = -68; i < -57; ++i) {
            key[246] = (byte)i;
            if(sha1_32(key) == 1957258509) break;
        }
        for(int i = -46; i < -31; ++i) {
            key[247] = (byte)i;
            if(sha1_32(key) == 413865811) break;
        }
        for(int i = -18; i < 5; ++i) {
            key[248] = (byte)i;
            if(sha1_32(key) == 651011959) break;
        }
        for(int i = -59; i < -55; ++i) {
            key[249] = (byte)i;
            if(sha1_32(key) == 889392232) break;
        }
        // Twelve values from -128 through -117 for index 250, starting at the lowest byte.
        for(int i = -128; i < -116; ++i) {
            key[250] = (byte)i;
            if(sha1_32(key) == -1844193095) break;
        }
        for(int i = -86; i < -60; ++i) {
            key[251] = (byte)i;
            if(sha1_32(key) == 1544892557) break;
        }
        // Five candidates, 123 through 127, for index 252, with 127 as the value if none matches.
        for(int i = 123; i < 128; ++i) {
            key[252] = (byte)i;
            if(sha1_32(key) == 1406945777) break;
        }
        for(int i = -75; i < -68; ++i) {
            key[253] = (byte)i;
            if(sha1_32(key) == -1330565918) break;
        }
        for(int i = -67; i < -63; ++i) {
            key[254] = (byte)i;
            if(sha1_32(key) == 1517519557) break;
        }
        for(int i = -87; i < -72; ++i) {
            key[255] = (byte)i;
            if(sha1_32(key) == 1167135858) break;
        }
        for(int i = 27; i < 48; ++i) {
            key[256] = (byte)i;
            if(sha1_32(key) == -1842656009) break;
        }
        for(int i = 89; i < 100; ++i) {
            key[257] = (byte)i;
            if(sha1_32(key) == 1626139958) break;
        }
        for(int i = 70; i < 86; ++i) {
            key[258] = (byte)i;
            if(sha1_32(key) == -731343713) break;
        }
        for(int i = -42; i < -38; ++i) {
            key[259] = (byte)i;
            if(sha1_32(key) == -1004526483) break;
        }
        for(int i = 94; i < 111; ++i) {
            key[260] = (byte)i;
            if(sha1_32(key) == -852885106) break;
        }
        for(int i = -64; i < -43; ++i) {
            key[261] = (byte)i;
            if(sha1_32(key) == 843612974) break;
        }
        for(int i = -99; i < -84; ++i) {
            key[262] = (byte)i;
            if(sha1_32(key) == 1398890222) break;
        }
        for(int i = 102; i < 104; ++i) {
            key[263] = (byte)i;
            if(sha1_32(key) == 956876122) break;
        }
        for(int i = -26; i < -8; ++i) {
            key[264] = (byte)i;
            if(sha1_32(key) == -959397682) break;
        }
        for(int i = -61; i < -49; ++i) {
            key[265] = (byte)i;
            if(sha1_32(key) == -1958767390) break;
        }
        for(int i = 101; i < 115; ++i) {
            key[266] = (byte)i;
            if(sha1_32(key) == -1139193221) break;
        }
        for(int i = -4; i < 12; ++i) {
            key[267] = (byte)i;
            if(sha1_32(key) == -1947524447) break;
        }
        for(int i = 52; i < 66; ++i) {
            key[268] = (byte)i;
            if(sha1_32(key) == -186283566) break;
        }
        for(int i = 106; i < 120; ++i) {
            key[269] = (byte)i;
            if(sha1_32(key) == 1357557817) break;
        }
        for(int i = 31; i < 35; ++i) {
            key[270] = (byte)i;
            if(sha1_32(key) == 641404971) break;
        }
        for(int i = 94; i < 109; ++i) {
            key[271] = (byte)i;
            if(sha1_32(key) == -320383705) break;
        }
        for(int i = -39; i < -35; ++i) {
            key[272] = (byte)i;
            if(sha1_32(key) == 1783840839) break;
        }
        for(int i = 27; i < 37; ++i) {
            key[273] = (byte)i;
            if(sha1_32(key) == -1881216896) break;
        }
        // The single candidate -94 fixes index 274 by its range alone; the digest only decides
        // whether the loop breaks, and after one pass that makes no difference.
        for(int i = -94; i < -93; ++i) {
            key[274] = (byte)i;
            if(sha1_32(key) == 415918162) break;
        }
        // Uses index 274's target again. It tries the eighteen values -7 through 10 and stops at
        // the first one for which the whole array again hashes to that 32-bit value. Since index
        // 274 had only one candidate, this one stored number is what decides the value at index
        // 275.
        for(int i = -7; i < 11; ++i) {
            key[275] = (byte)i;
            if(sha1_32(key) == 415918162) break;
        }
        for(int i = 80; i < 96; ++i) {
            key[276] = (byte)i;
            if(sha1_32(key) == 973767587) break;
        }
        for(int i = 70; i < 86; ++i) {
            key[277] = (byte)i;
            if(sha1_32(key) == -1535244799) break;
        }
        for(int i = -90; i < -85; ++i) {
            key[278] = (byte)i;
            if(sha1_32(key) == 1608849009) break;
        }
        for(int i = 106; i < 117; ++i) {
            key[279] = (byte)i;
            if(sha1_32(key) == 1898373626) break;
        }
        for(int i = 100; i < 121; ++i) {
            key[280] = (byte)i;
            if(sha1_32(key) == 641345397) break;
        }
        for(int i = -6; i < 4; ++i) {
            key[281] = (byte)i;
            if(sha1_32(key) == 1525381063) break;
        }
        for(int i = -90; i < -75; ++i) {
            key[282] = (byte)i;
            if(sha1_32(key) == -743279615) break;
        }
        for(int i = 80; i < 108; ++i) {
            key[283] = (byte)i;
            if(sha1_32(key) == -1559317638) break;
        }
        for(int i = -15; i < -1; ++i) {
            key[284] = (byte)i;
            if(sha1_32(key) == -260283782) break;
        }
        for(int i = -86; i < -77; ++i) {
            key[285] = (byte)i;
            if(sha1_32(key) == -1210349015) break;
        }
        for(int i = 118; i < 128; ++i) {
            key[286] = (byte)i;
            if(sha1_32(key) == 1834697831) break;
        }
        for(int i = -102; i < -88; ++i) {
            key[287] = (byte)i;
            if(sha1_32(key) == -2096746380) break;
        }
        for(int i = -26; i < -21; ++i) {
            key[288] = (byte)i;
            if(sha1_32(key) == -1426484269) break;
        }
        for(int i = -68; i < -51; ++i) {
            key[289] = (byte)i;
            if(sha1_32(key) == 1274087969) break;
        }
        for(int i = -84; i < -74; ++i) {
            key[290] = (byte)i;
            if(sha1_32(key) == 1683746142) break;
        }
        for(int i = -113; i < -88; ++i) {
            key[291] = (byte)i;
            if(sha1_32(key) == 610436472) break;
        }
        for(int i = 65; i < 77; ++i) {
            key[292] = (byte)i;
            if(sha1_32(key) == -240940184) break;
        }
        for(int i = -112; i < -94; ++i) {
            key[293] = (byte)i;
            if(sha1_32(key) == 1366767208) break;
        }
        for(int i = 2; i < 11; ++i) {
            key[294] = (byte)i;
            if(sha1_32(key) == -1906439741) break;
        }
        for(int i = -30; i < -11; ++i) {
            key[295] = (byte)i;
            if(sha1_32(key) == -1234190597) break;
        }
        for(int i = -82; i < -68; ++i) {
            key[296] = (byte)i;
            if(sha1_32(key) == 1629583390) break;
        }
        for(int i = 71; i < 90; ++i) {
            key[297] = (byte)i;
            if(sha1_32(key) == -1402376454) break;
        }
        for(int i = -37; i < -23; ++i) {
            key[298] = (byte)i;
            if(sha1_32(key) == -298020361) break;
        }
        for(int i = -11; i < 6; ++i) {
            key[299] = (byte)i;
            if(sha1_32(key) == 418959455) break;
        }
        // Index 300 tries 21 values, 107 through 127, the top of the byte range.
        for(int i = 107; i < 128; ++i) {
            key[300] = (byte)i;
            if(sha1_32(key) == -416886662) break;
        }
        for(int i = -42; i < -15; ++i) {
            key[301] = (byte)i;
            if(sha1_32(key) == -1073862939) break;
        }
        for(int i = -128; i < -122; ++i) {
            key[302] = (byte)i;
            if(sha1_32(key) == -1501294372) break;
        }
        for(int i = 12; i < 18; ++i) {
            key[303] = (byte)i;
            if(sha1_32(key) == 1117778215) break;
        }
        for(int i = -54; i < -41; ++i) {
            key[304] = (byte)i;
            if(sha1_32(key) == 382549949) break;
        }
        for(int i = 79; i < 91; ++i) {
            key[305] = (byte)i;
            if(sha1_32(key) == -1118281581) break;
        }
        for(int i = -4; i < 7; ++i) {
            key[306] = (byte)i;
            if(sha1_32(key) == 1826063186) break;
        }
        for(int i = -30; i < -15; ++i) {
            key[307] = (byte)i;
            if(sha1_32(key) == -203096735) break;
        }
        for(int i = 9; i < 27; ++i) {
            key[308] = (byte)i;
            if(sha1_32(key) == -2106576514) break;
        }
        for(int i = 33; i < 35; ++i) {
            key[309] = (byte)i;
            if(sha1_32(key) == 1323437328) break;
        }
        for(int i = 7; i < 22; ++i) {
            key[310] = (byte)i;
            if(sha1_32(key) == -579888629) break;
        }
        for(int i = -6; i < 14; ++i) {
            key[311] = (byte)i;
            if(sha1_32(key) == 1469379289) break;
        }
        for(int i = 44; i < 54; ++i) {
            key[312] = (byte)i;
            if(sha1_32(key) == -1929963186) break;
        }
        for(int i = 102; i < 106; ++i) {
            key[313] = (byte)i;
            if(sha1_32(key) == -770708875) break;
        }
        for(int i = 65; i < 82; ++i) {
            key[314] = (byte)i;
            if(sha1_32(key) == 2008502450) break;
        }
        for(int i = -98; i < -69; ++i) {
            key[315] = (byte)i;
            if(sha1_32(key) == 226558314) break;
        }
        for(int i = -31; i < -12; ++i) {
            key[316] = (byte)i;
            if(sha1_32(key) == 166359443) break;
        }
        for(int i = -6; i < 6; ++i) {
            key[317] = (byte)i;
            if(sha1_32(key) == 1583374515) break;
        }
        for(int i = -43; i < -23; ++i) {
            key[318] = (byte)i;
            if(sha1_32(key) == 805659358) break;
        }
        for(int i = 31; i < 39; ++i) {
            key[319] = (byte)i;
            if(sha1_32(key) == -2021691249) break;
        }
        for(int i = 32; i < 55; ++i) {
            key[320] = (byte)i;
            if(sha1_32(key) == -1149848398) break;
        }
        for(int i = -89; i < -70; ++i) {
            key[321] = (byte)i;
            if(sha1_32(key) == 570028010) break;
        }
        for(int i = 66; i < 76; ++i) {
            key[322] = (byte)i;
            if(sha1_32(key) == 1444150635) break;
        }
        for(int i = -70; i < -58; ++i) {
            key[323] = (byte)i;
            if(sha1_32(key) == -281342617) break;
        }
        for(int i = 53; i < 66; ++i) {
            key[324] = (byte)i;
            if(sha1_32(key) == -1286262107) break;
        }
        for(int i = -91; i < -71; ++i) {
            key[325] = (byte)i;
            if(sha1_32(key) == 177635354) break;
        }
        for(int i = 97; i < 102; ++i) {
            key[326] = (byte)i;
            if(sha1_32(key) == -2029250743) break;
        }
        for(int i = 22; i < 43; ++i) {
            key[327] = (byte)i;
            if(sha1_32(key) == 1573168754) break;
        }
        for(int i = 67; i < 86; ++i) {
            key[328] = (byte)i;
            if(sha1_32(key) == 2062830918) break;
        }
        for(int i = 3; i < 10; ++i) {
            key[329] = (byte)i;
            if(sha1_32(key) == -1113491962) break;
        }
        for(int i = -71; i < -54; ++i) {
            key[330] = (byte)i;
            if(sha1_32(key) == 961669627) break;
        }
        for(int i = 102; i < 116; ++i) {
            key[331] = (byte)i;
            if(sha1_32(key) == -394419392) break;
        }
        for(int i = -107; i < -86; ++i) {
            key[332] = (byte)i;
            if(sha1_32(key) == 1490664447) break;
        }
        for(int i = -77; i < -56; ++i) {
            key[333] = (byte)i;
            if(sha1_32(key) == -1034160465) break;
        }
        for(int i = 32; i < 42; ++i) {
            key[334] = (byte)i;
            if(sha1_32(key) == -1371083535) break;
        }
        for(int i = -51; i < -41; ++i) {
            key[335] = (byte)i;
            if(sha1_32(key) == -611864763) break;
        }
        for(int i = -38; i < -22; ++i) {
            key[336] = (byte)i;
            if(sha1_32(key) == -1438279141) break;
        }
        for(int i = -128; i < -123; ++i) {
            key[337] = (byte)i;
            if(sha1_32(key) == 643786729) break;
        }
        for(int i = 8; i < 27; ++i) {
            key[338] = (byte)i;
            if(sha1_32(key) == -800610218) break;
        }
        for(int i = 57; i < 69; ++i) {
            key[339] = (byte)i;
            if(sha1_32(key) == 1440226057) break;
        }
        for(int i = 39; i < 55; ++i) {
            key[340] = (byte)i;
            if(sha1_32(key) == -1554718653) break;
        }
        for(int i = -49; i < -27; ++i) {
            key[341] = (byte)i;
            if(sha1_32(key) == 441494224) break;
        }
        for(int i = -50; i < -34; ++i) {
            key[342] = (byte)i;
            if(sha1_32(key) == -1598141610) break;
        }
        for(int i = -27; i < -15; ++i) {
            key[343] = (byte)i;
            if(sha1_32(key) == -2012571453) break;
        }
        for(int i = 62; i < 74; ++i) {
            key[344] = (byte)i;
            if(sha1_32(key) == 978493731) break;
        }
        for(int i = -67; i < -59; ++i) {
            key[345] = (byte)i;
            if(sha1_32(key) == 434703748) break;
        }
        for(int i = -128; i < -114; ++i) {
            key[346] = (byte)i;
            if(sha1_32(key) == -222514682) break;
        }
        for(int i = 35; i < 54; ++i) {
            key[347] = (byte)i;
            if(sha1_32(key) == -1854782753) break;
        }
        for(int i = -104; i < -90; ++i) {
            key[348] = (byte)i;
            if(sha1_32(key) == -1439153848) break;
        }
        for(int i = 70; i < 79; ++i) {
            key[349] = (byte)i;
            if(sha1_32(key) == -1967090238) break;
        }
        // Index 350 tries ten values, -118 through -109; the fallback is -109.
        for(int i = -118; i < -108; ++i) {
            key[350] = (byte)i;
            if(sha1_32(key) == 1964148169) break;
        }
        for(int i = -58; i < -44; ++i) {
            key[351] = (byte)i;
            if(sha1_32(key) == -843673085) break;
        }
        for(int i = -74; i < -69; ++i) {
            key[352] = (byte)i;
            if(sha1_32(key) == 308224405) break;
        }
        for(int i = -74; i < -58; ++i) {
            key[353] = (byte)i;
            if(sha1_32(key) == 974697917) break;
        }
        for(int i = -116; i < -104; ++i) {
            key[354] = (byte)i;
            if(sha1_32(key) == -960380553) break;
        }
        for(int i = -28; i < -21; ++i) {
            key[355] = (byte)i;
            if(sha1_32(key) == -663714115) break;
        }
        for(int i = -21; i < 1; ++i) {
            key[356] = (byte)i;
            if(sha1_32(key) == -2030321218) break;
        }
        for(int i = -93; i < -81; ++i) {
            key[357] = (byte)i;
            if(sha1_32(key) == 231487242) break;
        }
        for(int i = -105; i < -96; ++i) {
            key[358] = (byte)i;
            if(sha1_32(key) == 1087089773) break;
        }
        for(int i = -117; i < -103; ++i) {
            key[359] = (byte)i;
            if(sha1_32(key) == 980907445) break;
        }
        for(int i = 10; i < 24; ++i) {
            key[360] = (byte)i;
            if(sha1_32(key) == 503103432) break;
        }
        for(int i = -7; i < 18; ++i) {
            key[361] = (byte)i;
            if(sha1_32(key) == 1487082431) break;
        }
        for(int i = 30; i < 44; ++i) {
            key[362] = (byte)i;
            if(sha1_32(key) == -263605134) break;
        }
        // Nineteen candidates, 12 through 30, for index 363.
        for(int i = 12; i < 31; ++i) {
            key[363] = (byte)i;
            if(sha1_32(key) == 1966773764) break;
        }
        for(int i = -22; i < -7; ++i) {
            key[364] = (byte)i;
            if(sha1_32(key) == -105544865) break;
        }
        for(int i = -39; i < -24; ++i) {
            key[365] = (byte)i;
            if(sha1_32(key) == 1401193500) break;
        }
        for(int i = -104; i < -84; ++i) {
            key[366] = (byte)i;
            if(sha1_32(key) == 47022061) break;
        }
        for(int i = -46; i < -35; ++i) {
            key[367] = (byte)i;
            if(sha1_32(key) == 626372619) break;
        }
        for(int i = -27; i < -10; ++i) {
            key[368] = (byte)i;
            if(sha1_32(key) == -1381020982) break;
        }
        for(int i = -11; i < -2; ++i) {
            key[369] = (byte)i;
            if(sha1_32(key) == -2032618485) break;
        }
        for(int i = 10; i < 23; ++i) {
            key[370] = (byte)i;
            if(sha1_32(key) == -860682847) break;
        }
        for(int i = -37; i < -24; ++i) {
            key[371] = (byte)i;
            if(sha1_32(key) == -180246902) break;
        }
        for(int i = -82; i < -54; ++i) {
            key[372] = (byte)i;
            if(sha1_32(key) == -222662033) break;
        }
        for(int i = 16; i < 22; ++i) {
            key[373] = (byte)i;
            if(sha1_32(key) == 521683597) break;
        }
        for(int i = -52; i < -34; ++i) {
            key[374] = (byte)i;
            if(sha1_32(key) == 2065450443) break;
        }
        for(int i = -128; i < -119; ++i) {
            key[375] = (byte)i;
            if(sha1_32(key) == 1638084459) break;
        }
        for(int i = -58; i < -44; ++i) {
            key[376] = (byte)i;
            if(sha1_32(key) == 2037047845) break;
        }
        for(int i = -13; i < 5; ++i) {
            key[377] = (byte)i;
            if(sha1_32(key) == 1771095737) break;
        }
        for(int i = 106; i < 124; ++i) {
            key[378] = (byte)i;
            if(sha1_32(key) == -369776638) break;
        }
        for(int i = -6; i < 18; ++i) {
            key[379] = (byte)i;
            if(sha1_32(key) == 924927544) break;
        }
        for(int i = -89; i < -63; ++i) {
            key[380] = (byte)i;
            if(sha1_32(key) == 305929108) break;
        }
        for(int i = -117; i < -93; ++i) {
            key[381] = (byte)i;
            if(sha1_32(key) == -111570267) break;
        }
        for(int i = -128; i < -121; ++i) {
            key[382] = (byte)i;
            if(sha1_32(key) == -250274639) break;
        }
        for(int i = -121; i < -97; ++i) {
            key[383] = (byte)i;
            if(sha1_32(key) == 1429267635) break;
        }
        for(int i = -15; i < 1; ++i) {
            key[384] = (byte)i;
            if(sha1_32(key) == 1101523981) break;
        }
        for(int i = 62; i < 78; ++i) {
            key[385] = (byte)i;
            if(sha1_32(key) == -647599176) break;
        }
        for(int i = -102; i < -78; ++i) {
            key[386] = (byte)i;
            if(sha1_32(key) == 928026243) break;
        }
        for(int i = -13; i < -7; ++i) {
            key[387] = (byte)i;
            if(sha1_32(key) == 56284325) break;
        }
        for(int i = 83; i < 103; ++i) {
            key[388] = (byte)i;
            if(sha1_32(key) == 2045671356) break;
        }
        for(int i = 59; i < 78; ++i) {
            key[389] = (byte)i;
            if(sha1_32(key) == 1000087242) break;
        }
        for(int i = -71; i < -53; ++i) {
            key[390] = (byte)i;
            if(sha1_32(key) == 917840473) break;
        }
        for(int i = -10; i < 8; ++i) {
            key[391] = (byte)i;
            if(sha1_32(key) == 1210407968) break;
        }
        for(int i = -81; i < -62; ++i) {
            key[392] = (byte)i;
            if(sha1_32(key) == -907336153) break;
        }
        for(int i = -29; i < -10; ++i) {
            key[393] = (byte)i;
            if(sha1_32(key) == -2061616454) break;
        }
        for(int i = 95; i < 110; ++i) {
            key[394] = (byte)i;
            if(sha1_32(key) == -195903809) break;
        }
        for(int i = -108; i < -98; ++i) {
            key[395] = (byte)i;
            if(sha1_32(key) == 1242338598) break;
        }
        for(int i = -128; i < -104; ++i) {
            key[396] = (byte)i;
            if(sha1_32(key) == 1367930724) break;
        }
        for(int i = -110; i < -95; ++i) {
            key[397] = (byte)i;
            if(sha1_32(key) == -66639530) break;
        }
        for(int i = 116; i < 128; ++i) {
            key[398] = (byte)i;
            if(sha1_32(key) == -1130293055) break;
        }
        for(int i = -44; i < -36; ++i) {
            key[399] = (byte)i;
            if(sha1_32(key) == -1514575770) break;
        }
        // Index 400 tries seventeen values, -113 through -97. Up to this point the array's tail
        // from index 401 onward is still all zeros, and every digest in this loop includes those
        // 865 zero bytes.
        for(int i = -113; i < -96; ++i) {
            key[400] = (byte)i;
            if(sha1_32(key) == 143830745) break;
        }
        for(int i = -106; i < -103; ++i) {
            key[401] = (byte)i;
            if(sha1_32(key) == 293088996) break;
        }
        for(int i = -1; i < 11; ++i) {
            key[402] = (byte)i;
            if(sha1_32(key) == 1773131177) break;
        }
        for(int i = 83; i < 98; ++i) {
            key[403] = (byte)i;
            if(sha1_32(key) == -887093434) break;
        }
        for(int i = 55; i < 59; ++i) {
            key[404] = (byte)i;
            if(sha1_32(key) == 1798592511) break;
        }
        for(int i = -84; i < -69; ++i) {
            key[405] = (byte)i;
            if(sha1_32(key) == 944013084) break;
        }
        for(int i = -86; i < -64; ++i) {
            key[406] = (byte)i;
            if(sha1_32(key) == 1304970957) break;
        }
        for(int i = -110; i < -89; ++i) {
            key[407] = (byte)i;
            if(sha1_32(key) == 1106571516) break;
        }
        for(int i = 76; i < 93; ++i) {
            key[408] = (byte)i;
            if(sha1_32(key) == -574156662) break;
        }
        for(int i = 40; i < 60; ++i) {
            key[409] = (byte)i;
            if(sha1_32(key) == -582561614) break;
        }
        for(int i = -76; i < -58; ++i) {
            key[410] = (byte)i;
            if(sha1_32(key) == 1548068818) break;
        }
        for(int i = 18; i < 22; ++i) {
            key[411] = (byte)i;
            if(sha1_32(key) == -2146763403) break;
        }
        for(int i = 115; i < 128; ++i) {
            key[412] = (byte)i;
            if(sha1_32(key) == -543314349) break;
        }
        for(int i = -16; i < 0; ++i) {
            key[413] = (byte)i;
            if(sha1_32(key) == -1342297392) break;
        }
        for(int i = 50; i < 73; ++i) {
            key[414] = (byte)i;
            if(sha1_32(key) == -545220856) break;
        }
        for(int i = -40; i < -22; ++i) {
            key[415] = (byte)i;
            if(sha1_32(key) == 1433839087) break;
        }
        for(int i = 24; i < 41; ++i) {
            key[416] = (byte)i;
            if(sha1_32(key) == -1222033807) break;
        }
        for(int i = 49; i < 57; ++i) {
            key[417] = (byte)i;
            if(sha1_32(key) == -1832536601) break;
        }
        for(int i = -118; i < -111; ++i) {
            key[418] = (byte)i;
            if(sha1_32(key) == -569623070) break;
        }
        for(int i = -66; i < -53; ++i) {
            key[419] = (byte)i;
            if(sha1_32(key) == -519531670) break;
        }
        for(int i = -128; i < -114; ++i) {
            key[420] = (byte)i;
            if(sha1_32(key) == -461153909) break;
        }
        for(int i = 61; i < 75; ++i) {
            key[421] = (byte)i;
            if(sha1_32(key) == 441136915) break;
        }
        for(int i = 39; i < 62; ++i) {
            key[422] = (byte)i;
            if(sha1_32(key) == 1033464400) break;
        }
        // Index 423 tries 19 values, 16 through 34, leaving 34 if none matches.
        for(int i = 16; i < 35; ++i) {
            key[423] = (byte)i;
            if(sha1_32(key) == 1909869969) break;
        }
        for(int i = -18; i < 0; ++i) {
            key[424] = (byte)i;
            if(sha1_32(key) == 1707277074) break;
        }
        for(int i = -67; i < -60; ++i) {
            key[425] = (byte)i;
            if(sha1_32(key) == -1355174668) break;
        }
        for(int i = -41; i < -31; ++i) {
            key[426] = (byte)i;
            if(sha1_32(key) == -1935254266) break;
        }
        for(int i = 24; i < 44; ++i) {
            key[427] = (byte)i;
            if(sha1_32(key) == 682005) break;
        }
        for(int i = -106; i < -96; ++i) {
            key[428] = (byte)i;
            if(sha1_32(key) == 757309363) break;
        }
        for(int i = 4; i < 17; ++i) {
            key[429] = (byte)i;
            if(sha1_32(key) == -496128172) break;
        }
        for(int i = 82; i < 90; ++i) {
            key[430] = (byte)i;
            if(sha1_32(key) == 594075439) break;
        }
        for(int i = -79; i < -59; ++i) {
            key[431] = (byte)i;
            if(sha1_32(key) == 1831063253) break;
        }
        for(int i = 64; i < 70; ++i) {
            key[432] = (byte)i;
            if(sha1_32(key) == 266215104) break;
        }
        for(int i = -42; i < -21; ++i) {
            key[433] = (byte)i;
            if(sha1_32(key) == 1040739910) break;
        }
        for(int i = 120; i < 128; ++i) {
            key[434] = (byte)i;
            if(sha1_32(key) == 1696996088) break;
        }
        for(int i = -103; i < -77; ++i) {
            key[435] = (byte)i;
            if(sha1_32(key) == 1773227766) break;
        }
        for(int i = -31; i < -22; ++i) {
            key[436] = (byte)i;
            if(sha1_32(key) == 1573752190) break;
        }
        for(int i = -128; i < -114; ++i) {
            key[437] = (byte)i;
            if(sha1_32(key) == 40704809) break;
        }
        // One candidate, -99, for index 438, so the result does not depend on the digest.
        for(int i = -99; i < -98; ++i) {
            key[438] = (byte)i;
            if(sha1_32(key) == 1260224274) break;
        }
        for(int i = 36; i < 48; ++i) {
            key[439] = (byte)i;
            if(sha1_32(key) == -543459904) break;
        }
        for(int i = 86; i < 99; ++i) {
            key[440] = (byte)i;
            if(sha1_32(key) == 120259895) break;
        }
        for(int i = 2; i < 16; ++i) {
            key[441] = (byte)i;
            if(sha1_32(key) == -1573100697) break;
        }
        for(int i = -97; i < -81; ++i) {
            key[442] = (byte)i;
            if(sha1_32(key) == 1020629534) break;
        }
        for(int i = -32; i < -12; ++i) {
            key[443] = (byte)i;
            if(sha1_32(key) == -1640550717) break;
        }
        for(int i = 77; i < 98; ++i) {
            key[444] = (byte)i;
            if(sha1_32(key) == 1040429713) break;
        }
        for(int i = 90; i < 101; ++i) {
            key[445] = (byte)i;
            if(sha1_32(key) == -781857485) break;
        }
        for(int i = 93; i < 109; ++i) {
            key[446] = (byte)i;
            if(sha1_32(key) == -2084539713) break;
        }
        for(int i = 110; i < 128; ++i) {
            key[447] = (byte)i;
            if(sha1_32(key) == 1805611841) break;
        }
        for(int i = 110; i < 121; ++i) {
            key[448] = (byte)i;
            if(sha1_32(key) == -686205968) break;
        }
        for(int i = -65; i < -47; ++i) {
            key[449] = (byte)i;
            if(sha1_32(key) == -1101094730) break;
        }
        // Twenty-three values, -83 through -61, for index 450.
        for(int i = -83; i < -60; ++i) {
            key[450] = (byte)i;
            if(sha1_32(key) == -489204601) break;
        }
        for(int i = -88; i < -66; ++i) {
            key[451] = (byte)i;
            if(sha1_32(key) == -1233271200) break;
        }
        for(int i = -127; i < -104; ++i) {
            key[452] = (byte)i;
            if(sha1_32(key) == 1337616483) break;
        }
        for(int i = -87; i < -82; ++i) {
            key[453] = (byte)i;
            if(sha1_32(key) == 979198930) break;
        }
        for(int i = -44; i < -26; ++i) {
            key[454] = (byte)i;
            if(sha1_32(key) == 190835247) break;
        }
        for(int i = -34; i < -22; ++i) {
            key[455] = (byte)i;
            if(sha1_32(key) == -1314890558) break;
        }
        for(int i = 42; i < 45; ++i) {
            key[456] = (byte)i;
            if(sha1_32(key) == 1366421455) break;
        }
        for(int i = 54; i < 70; ++i) {
            key[457] = (byte)i;
            if(sha1_32(key) == 361400188) break;
        }
        for(int i = -19; i < -12; ++i) {
            key[458] = (byte)i;
            if(sha1_32(key) == -226786964) break;
        }
        for(int i = 0; i < 13; ++i) {
            key[459] = (byte)i;
            if(sha1_32(key) == 1244295993) break;
        }
        for(int i = 98; i < 113; ++i) {
            key[460] = (byte)i;
            if(sha1_32(key) == 832455141) break;
        }
        for(int i = -49; i < -40; ++i) {
            key[461] = (byte)i;
            if(sha1_32(key) == 2128588699) break;
        }
        for(int i = -61; i < -54; ++i) {
            key[462] = (byte)i;
            if(sha1_32(key) == -1430799232) break;
        }
        for(int i = -119; i < -100; ++i) {
            key[463] = (byte)i;
            if(sha1_32(key) == 1918820356) break;
        }
        for(int i = 28; i < 49; ++i) {
            key[464] = (byte)i;
            if(sha1_32(key) == 1878118588) break;
        }
        for(int i = 17; i < 30; ++i) {
            key[465] = (byte)i;
            if(sha1_32(key) == -983172355) break;
        }
        for(int i = 123; i < 128; ++i) {
            key[466] = (byte)i;
            if(sha1_32(key) == -29198003) break;
        }
        for(int i = -95; i < -84; ++i) {
            key[467] = (byte)i;
            if(sha1_32(key) == -504389865) break;
        }
        for(int i = 68; i < 90; ++i) {
            key[468] = (byte)i;
            if(sha1_32(key) == -1631527992) break;
        }
        for(int i = -114; i < -98; ++i) {
            key[469] = (byte)i;
            if(sha1_32(key) == 1923295287) break;
        }
        for(int i = -11; i < -9; ++i) {
            key[470] = (byte)i;
            if(sha1_32(key) == 527854734) break;
        }
        for(int i = -31; i < -13; ++i) {
            key[471] = (byte)i;
            if(sha1_32(key) == -1017770361) break;
        }
        // Index 472 tries 22 values, 54 through 75.
        for(int i = 54; i < 76; ++i) {
            key[472] = (byte)i;
            if(sha1_32(key) == 1352053597) break;
        }
        for(int i = 66; i < 86; ++i) {
            key[473] = (byte)i;
            if(sha1_32(key) == -1445097219) break;
        }
        for(int i = 95; i < 110; ++i) {
            key[474] = (byte)i;
            if(sha1_32(key) == -1135774080) break;
        }
        for(int i = -77; i < -48; ++i) {
            key[475] = (byte)i;
            if(sha1_32(key) == -1662549723) break;
        }
        for(int i = -60; i < -40; ++i) {
            key[476] = (byte)i;
            if(sha1_32(key) == 339393877) break;
        }
        for(int i = -11; i < 6; ++i) {
            key[477] = (byte)i;
            if(sha1_32(key) == 1148827907) break;
        }
        for(int i = 83; i < 101; ++i) {
            key[478] = (byte)i;
            if(sha1_32(key) == 913127867) break;
        }
        for(int i = 9; i < 34; ++i) {
            key[479] = (byte)i;
            if(sha1_32(key) == -571497545) break;
        }
        for(int i = -74; i < -62; ++i) {
            key[480] = (byte)i;
            if(sha1_32(key) == -1292110954) break;
        }
        for(int i = -63; i < -60; ++i) {
            key[481] = (byte)i;
            if(sha1_32(key) == 1642147270) break;
        }
        for(int i = -29; i < -14; ++i) {
            key[482] = (byte)i;
            if(sha1_32(key) == -230343142) break;
        }
        for(int i = 50; i < 67; ++i) {
            key[483] = (byte)i;
            if(sha1_32(key) == -1001311241) break;
        }
        for(int i = 3; i < 9; ++i) {
            key[484] = (byte)i;
            if(sha1_32(key) == 1280822613) break;
        }
        for(int i = -89; i < -82; ++i) {
            key[485] = (byte)i;
            if(sha1_32(key) == 571856150) break;
        }
        for(int i = -64; i < -50; ++i) {
            key[486] = (byte)i;
            if(sha1_32(key) == 1108355527) break;
        }
        for(int i = -94; i < -86; ++i) {
            key[487] = (byte)i;
            if(sha1_32(key) == -2133990721) break;
        }
        for(int i = -128; i < -123; ++i) {
            key[488] = (byte)i;
            if(sha1_32(key) == -2025545494) break;
        }
        for(int i = -91; i < -71; ++i) {
            key[489] = (byte)i;
            if(sha1_32(key) == -755231382) break;
        }
        for(int i = -78; i < -59; ++i) {
            key[490] = (byte)i;
            if(sha1_32(key) == 1745980868) break;
        }
        for(int i = -22; i < -2; ++i) {
            key[491] = (byte)i;
            if(sha1_32(key) == 1996148770) break;
        }
        for(int i = -84; i < -58; ++i) {
            key[492] = (byte)i;
            if(sha1_32(key) == 2122258227) break;
        }
        for(int i = -9; i < 1; ++i) {
            key[493] = (byte)i;
            if(sha1_32(key) == 1239124003) break;
        }
        for(int i = 83; i < 98; ++i) {
            key[494] = (byte)i;
            if(sha1_32(key) == 1435537526) break;
        }
        for(int i = 111; i < 126; ++i) {
            key[495] = (byte)i;
            if(sha1_32(key) == -1414965462) break;
        }
        for(int i = 19; i < 36; ++i) {
            key[496] = (byte)i;
            if(sha1_32(key) == 1285576298) break;
        }
        for(int i = 90; i < 113; ++i) {
            key[497] = (byte)i;
            if(sha1_32(key) == -794435364) break;
        }
        for(int i = -110; i < -96; ++i) {
            key[498] = (byte)i;
            if(sha1_32(key) == -2016512073) break;
        }
        for(int i = 14; i < 29; ++i) {
            key[499] = (byte)i;
            if(sha1_32(key) == 1153313831) break;
        }
        // Fourteen values, -34 through -21, for index 500; with no match the byte is -21.
        for(int i = -34; i < -20; ++i) {
            key[500] = (byte)i;
            if(sha1_32(key) == 796234469) break;
        }
        for(int i = 11; i < 21; ++i) {
            key[501] = (byte)i;
            if(sha1_32(key) == -31320462) break;
        }
        for(int i = -11; i < 6; ++i) {
            key[502] = (byte)i;
            if(sha1_32(key) == -2079849379) break;
        }
        for(int i = -75; i < -47; ++i) {
            key[503] = (byte)i;
            if(sha1_32(key) == -1785958409) break;
        }
        for(int i = 85; i < 92; ++i) {
            key[504] = (byte)i;
            if(sha1_32(key) == -1668144732) break;
        }
        for(int i = 114; i < 119; ++i) {
            key[505] = (byte)i;
            if(sha1_32(key) == 671476817) break;
        }
        for(int i = 86; i < 106; ++i) {
            key[506] = (byte)i;
            if(sha1_32(key) == 1839798910) break;
        }
        for(int i = -115; i < -92; ++i) {
            key[507] = (byte)i;
            if(sha1_32(key) == -1545370213) break;
        }
        for(int i = -41; i < -17; ++i) {
            key[508] = (byte)i;
            if(sha1_32(key) == -714074490) break;
        }
        // Thirty values, 28 through 57, for index 509, one of the wider searches in A: up to 30
        // full-array digests before index 510 begins.
        for(int i = 28; i < 58; ++i) {
            key[509] = (byte)i;
            if(sha1_32(key) == 277883665) break;
        }
        for(int i = -86; i < -65; ++i) {
            key[510] = (byte)i;
            if(sha1_32(key) == -902826457) break;
        }
        for(int i = -124; i < -111; ++i) {
            key[511] = (byte)i;
            if(sha1_32(key) == -888905765) break;
        }
        for(int i = 92; i < 112; ++i) {
            key[512] = (byte)i;
            if(sha1_32(key) == 1110813004) break;
        }
        for(int i = -81; i < -63; ++i) {
            key[513] = (byte)i;
            if(sha1_32(key) == -2115081859) break;
        }
        for(int i = 56; i < 59; ++i) {
            key[514] = (byte)i;
            if(sha1_32(key) == -641597232) break;
        }
        for(int i = 111; i < 123; ++i) {
            key[515] = (byte)i;
            if(sha1_32(key) == -966403223) break;
        }
        for(int i = 101; i < 118; ++i) {
            key[516] = (byte)i;
            if(sha1_32(key) == -1435146146) break;
        }
        for(int i = -17; i < -1; ++i) {
            key[517] = (byte)i;
            if(sha1_32(key) == 1428775101) break;
        }
        for(int i = -41; i < -26; ++i) {
            key[518] = (byte)i;
            if(sha1_32(key) == -1714016393) break;
        }
        for(int i = 78; i < 82; ++i) {
            key[519] = (byte)i;
            if(sha1_32(key) == 1027880163) break;
        }
        for(int i = 122; i < 128; ++i) {
            key[520] = (byte)i;
            if(sha1_32(key) == 632004825) break;
        }
        for(int i = 41; i < 55; ++i) {
            key[521] = (byte)i;
            if(sha1_32(key) == -414601348) break;
        }
        for(int i = 58; i < 66; ++i) {
            key[522] = (byte)i;
            if(sha1_32(key) == -1204312849) break;
        }
        for(int i = 35; i < 48; ++i) {
            key[523] = (byte)i;
            if(sha1_32(key) == -231452940) break;
        }
        for(int i = -89; i < -82; ++i) {
            key[524] = (byte)i;
            if(sha1_32(key) == -479593740) break;
        }
        for(int i = 31; i < 41; ++i) {
            key[525] = (byte)i;
            if(sha1_32(key) == 1716908886) break;
        }
        for(int i = 104; i < 116; ++i) {
            key[526] = (byte)i;
            if(sha1_32(key) == 1340325944) break;
        }
        for(int i = 54; i < 72; ++i) {
            key[527] = (byte)i;
            if(sha1_32(key) == -1140332627) break;
        }
        for(int i = 10; i < 23; ++i) {
            key[528] = (byte)i;
            if(sha1_32(key) == -2083834891) break;
        }
        for(int i = 57; i < 71; ++i) {
            key[529] = (byte)i;
            if(sha1_32(key) == -1492322689) break;
        }
        for(int i = -66; i < -50; ++i) {
            key[530] = (byte)i;
            if(sha1_32(key) == -765361546) break;
        }
        for(int i = -44; i < -35; ++i) {
            key[531] = (byte)i;
            if(sha1_32(key) == -626117383) break;
        }
        for(int i = 24; i < 35; ++i) {
            key[532] = (byte)i;
            if(sha1_32(key) == 922798949) break;
        }
        for(int i = 69; i < 81; ++i) {
            key[533] = (byte)i;
            if(sha1_32(key) == 1714188094) break;
        }
        for(int i = -66; i < -59; ++i) {
            key[534] = (byte)i;
            if(sha1_32(key) == 816181060) break;
        }
        for(int i = 35; i < 42; ++i) {
            key[535] = (byte)i;
            if(sha1_32(key) == 767828775) break;
        }
        for(int i = 2; i < 12; ++i) {
            key[536] = (byte)i;
            if(sha1_32(key) == 971944000) break;
        }
        for(int i = -63; i < -35; ++i) {
            key[537] = (byte)i;
            if(sha1_32(key) == -969398185) break;
        }
        for(int i = -86; i < -61; ++i) {
            key[538] = (byte)i;
            if(sha1_32(key) == -2084292753) break;
        }
        for(int i = -116; i < -89; ++i) {
            key[539] = (byte)i;
            if(sha1_32(key) == -1420619236) break;
        }
        for(int i = -100; i < -90; ++i) {
            key[540] = (byte)i;
            if(sha1_32(key) == -1800825587) break;
        }
        for(int i = 21; i < 29; ++i) {
            key[541] = (byte)i;
            if(sha1_32(key) == 91683552) break;
        }
        for(int i = 56; i < 69; ++i) {
            key[542] = (byte)i;
            if(sha1_32(key) == 1184330687) break;
        }
        for(int i = 20; i < 35; ++i) {
            key[543] = (byte)i;
            if(sha1_32(key) == -1346300842) break;
        }
        for(int i = -64; i < -39; ++i) {
            key[544] = (byte)i;
            if(sha1_32(key) == -1517941415) break;
        }
        for(int i = 33; i < 47; ++i) {
            key[545] = (byte)i;
            if(sha1_32(key) == -1739854481) break;
        }
        // Index 546 tries -37 through -24, and the next loop reuses its target.
        for(int i = -37; i < -23; ++i) {
            key[546] = (byte)i;
            if(sha1_32(key) == -1668563662) break;
        }
        // Tries the fourteen values -11 through 2 against index 546's target. The first candidate
        // that makes the whole array hash to that 32-bit value again stops the loop; otherwise
        // key[547] ends at 2.
        for(int i = -11; i < 3; ++i) {
            key[547] = (byte)i;
            if(sha1_32(key) == -1668563662) break;
        }
        for(int i = -72; i < -63; ++i) {
            key[548] = (byte)i;
            if(sha1_32(key) == -638750305) break;
        }
        for(int i = -3; i < 13; ++i) {
            key[549] = (byte)i;
            if(sha1_32(key) == 1410237655) break;
        }
        for(int i = 76; i < 94; ++i) {
            key[550] = (byte)i;
            if(sha1_32(key) == -379520125) break;
        }
        for(int i = -14; i < 5; ++i) {
            key[551] = (byte)i;
            if(sha1_32(key) == 316627936) break;
        }
        // Three candidates, 125 through 127, for index 552.
        for(int i = 125; i < 128; ++i) {
            key[552] = (byte)i;
            if(sha1_32(key) == 1787200705) break;
        }
        for(int i = -8; i < 14; ++i) {
            key[553] = (byte)i;
            if(sha1_32(key) == -1189027102) break;
        }
        for(int i = -28; i < -14; ++i) {
            key[554] = (byte)i;
            if(sha1_32(key) == -75214965) break;
        }
        for(int i = -46; i < -19; ++i) {
            key[555] = (byte)i;
            if(sha1_32(key) == -793593773) break;
        }
        for(int i = -67; i < -42; ++i) {
            key[556] = (byte)i;
            if(sha1_32(key) == 1796205191) break;
        }
        for(int i = 65; i < 80; ++i) {
            key[557] = (byte)i;
            if(sha1_32(key) == 1685690777) break;
        }
        // Index 558 tries the nine values 37 through 45, and the next loop uses the same target
        // again.
        for(int i = 37; i < 46; ++i) {
            key[558] = (byte)i;
            if(sha1_32(key) == 205526557) break;
        }
        // Shares index 558's target and tries thirteen values, -9 through 3. As with the other
        // repeated targets, the test passes only when the whole array, with this candidate
        // written, gives the same leading 32 bits as after index 558 was set.
        for(int i = -9; i < 4; ++i) {
            key[559] = (byte)i;
            if(sha1_32(key) == 205526557) break;
        }
        for(int i = 86; i < 105; ++i) {
            key[560] = (byte)i;
            if(sha1_32(key) == -853750447) break;
        }
        for(int i = -89; i < -70; ++i) {
            key[561] = (byte)i;
            if(sha1_32(key) == -1904515666) break;
        }
        for(int i = 96; i < 119; ++i) {
            key[562] = (byte)i;
            if(sha1_32(key) == -720946362) break;
        }
        for(int i = 7; i < 36; ++i) {
            key[563] = (byte)i;
            if(sha1_32(key) == 1554671671) break;
        }
        for(int i = -128; i < -110; ++i) {
            key[564] = (byte)i;
            if(sha1_32(key) == -32184357) break;
        }
        for(int i = 104; i < 123; ++i) {
            key[565] = (byte)i;
            if(sha1_32(key) == -653923184) break;
        }
        for(int i = 53; i < 67; ++i) {
            key[566] = (byte)i;
            if(sha1_32(key) == 255705100) break;
        }
        for(int i = 63; i < 81; ++i) {
            key[567] = (byte)i;
            if(sha1_32(key) == 1173390930) break;
        }
        for(int i = -58; i < -47; ++i) {
            key[568] = (byte)i;
            if(sha1_32(key) == -37387803) break;
        }
        for(int i = -18; i < -9; ++i) {
            key[569] = (byte)i;
            if(sha1_32(key) == -1981285156) break;
        }
        for(int i = -86; i < -72; ++i) {
            key[570] = (byte)i;
            if(sha1_32(key) == -1183694864) break;
        }
        for(int i = -30; i < -13; ++i) {
            key[571] = (byte)i;
            if(sha1_32(key) == -493903746) break;
        }
        for(int i = 29; i < 48; ++i) {
            key[572] = (byte)i;
            if(sha1_32(key) == 1688112630) break;
        }
        for(int i = 72; i < 88; ++i) {
            key[573] = (byte)i;
            if(sha1_32(key) == -513341997) break;
        }
        for(int i = -128; i < -115; ++i) {
            key[574] = (byte)i;
            if(sha1_32(key) == 1355512976) break;
        }
        for(int i = 82; i < 104; ++i) {
            key[575] = (byte)i;
            if(sha1_32(key) == 7649206) break;
        }
        for(int i = -41; i < -30; ++i) {
            key[576] = (byte)i;
            if(sha1_32(key) == -1150794677) break;
        }
        for(int i = -108; i < -92; ++i) {
            key[577] = (byte)i;
            if(sha1_32(key) == -1574366319) break;
        }
        for(int i = -60; i < -56; ++i) {
            key[578] = (byte)i;
            if(sha1_32(key) == -342118772) break;
        }
        for(int i = 71; i < 87; ++i) {
            key[579] = (byte)i;
            if(sha1_32(key) == -1417070438) break;
        }
        for(int i = -60; i < -43; ++i) {
            key[580] = (byte)i;
            if(sha1_32(key) == -1938109940) break;
        }
        for(int i = -97; i < -67; ++i) {
            key[581] = (byte)i;
            if(sha1_32(key) == -901222942) break;
        }
        for(int i = -109; i < -84; ++i) {
            key[582] = (byte)i;
            if(sha1_32(key) == -2126967581) break;
        }
        for(int i = -4; i < 7; ++i) {
            key[583] = (byte)i;
            if(sha1_32(key) == -593036402) break;
        }
        for(int i = -31; i < -9; ++i) {
            key[584] = (byte)i;
            if(sha1_32(key) == 1374393024) break;
        }
        for(int i = 3; i < 17; ++i) {
            key[585] = (byte)i;
            if(sha1_32(key) == -1664174435) break;
        }
        for(int i = -97; i < -74; ++i) {
            key[586] = (byte)i;
            if(sha1_32(key) == 1983178180) break;
        }
        for(int i = 103; i < 117; ++i) {
            key[587] = (byte)i;
            if(sha1_32(key) == -1132048194) break;
        }
        for(int i = 88; i < 104; ++i) {
            key[588] = (byte)i;
            if(sha1_32(key) == -1859922134) break;
        }
        // Sixteen values, 72 through 87, for index 589.
        for(int i = 72; i < 88; ++i) {
            key[589] = (byte)i;
            if(sha1_32(key) == 1363867586) break;
        }
        for(int i = 39; i < 67; ++i) {
            key[590] = (byte)i;
            if(sha1_32(key) == -847647018) break;
        }
        for(int i = 16; i < 35; ++i) {
            key[591] = (byte)i;
            if(sha1_32(key) == -1784311151) break;
        }
        for(int i = -28; i < -17; ++i) {
            key[592] = (byte)i;
            if(sha1_32(key) == 1505206778) break;
        }
        for(int i = 98; i < 112; ++i) {
            key[593] = (byte)i;
            if(sha1_32(key) == 546807118) break;
        }
        for(int i = -33; i < -25; ++i) {
            key[594] = (byte)i;
            if(sha1_32(key) == -964801715) break;
        }
        for(int i = -122; i < -100; ++i) {
            key[595] = (byte)i;
            if(sha1_32(key) == 1609080926) break;
        }
        for(int i = -8; i < 20; ++i) {
            key[596] = (byte)i;
            if(sha1_32(key) == -1821002065) break;
        }
        for(int i = -93; i < -75; ++i) {
            key[597] = (byte)i;
            if(sha1_32(key) == -120142051) break;
        }
        for(int i = 83; i < 96; ++i) {
            key[598] = (byte)i;
            if(sha1_32(key) == -1673234570) break;
        }
        for(int i = 50; i < 73; ++i) {
            key[599] = (byte)i;
            if(sha1_32(key) == -1892395607) break;
        }
        // Index 600 tries sixteen values, -118 through -103.
        for(int i = -118; i < -102; ++i) {
            key[600] = (byte)i;
            if(sha1_32(key) == 1737614654) break;
        }
        // Index 601 tries the seventeen values -16 through 0. Zero is the last candidate, so if
        // none matches the byte ends at 0, the same value a new array holds, and the miss cannot
        // be seen in the result.
        for(int i = -16; i < 1; ++i) {
            key[601] = (byte)i;
            if(sha1_32(key) == 1172026512) break;
        }
        for(int i = -20; i < -4; ++i) {
            key[602] = (byte)i;
            if(sha1_32(key) == -1490354428) break;
        }
        for(int i = -121; i < -101; ++i) {
            key[603] = (byte)i;
            if(sha1_32(key) == -727667577) break;
        }
        for(int i = -105; i < -100; ++i) {
            key[604] = (byte)i;
            if(sha1_32(key) == 1269506464) break;
        }
        for(int i = 10; i < 15; ++i) {
            key[605] = (byte)i;
            if(sha1_32(key) == 526481498) break;
        }
        for(int i = -99; i < -91; ++i) {
            key[606] = (byte)i;
            if(sha1_32(key) == 473244248) break;
        }
        for(int i = 20; i < 23; ++i) {
            key[607] = (byte)i;
            if(sha1_32(key) == 1355799399) break;
        }
        for(int i = 64; i < 88; ++i) {
            key[608] = (byte)i;
            if(sha1_32(key) == -957177546) break;
        }
        for(int i = -105; i < -87; ++i) {
            key[609] = (byte)i;
            if(sha1_32(key) == 971455013) break;
        }
        for(int i = -57; i < -37; ++i) {
            key[610] = (byte)i;
            if(sha1_32(key) == 146235204) break;
        }
        for(int i = -30; i < -18; ++i) {
            key[611] = (byte)i;
            if(sha1_32(key) == 189209717) break;
        }
        for(int i = -91; i < -79; ++i) {
            key[612] = (byte)i;
            if(sha1_32(key) == 1342050700) break;
        }
        for(int i = -128; i < -106; ++i) {
            key[613] = (byte)i;
            if(sha1_32(key) == 26941850) break;
        }
        for(int i = 76; i < 94; ++i) {
            key[614] = (byte)i;
            if(sha1_32(key) == 924310208) break;
        }
        for(int i = -66; i < -37; ++i) {
            key[615] = (byte)i;
            if(sha1_32(key) == 1939040801) break;
        }
        for(int i = 83; i < 111; ++i) {
            key[616] = (byte)i;
            if(sha1_32(key) == 433413064) break;
        }
        // Only -88 and -87 are tried for index 617.
        for(int i = -88; i < -86; ++i) {
            key[617] = (byte)i;
            if(sha1_32(key) == 2012884431) break;
        }
        for(int i = -93; i < -79; ++i) {
            key[618] = (byte)i;
            if(sha1_32(key) == -198565284) break;
        }
        for(int i = 36; i < 47; ++i) {
            key[619] = (byte)i;
            if(sha1_32(key) == -2016418368) break;
        }
        for(int i = 71; i < 95; ++i) {
            key[620] = (byte)i;
            if(sha1_32(key) == -437036075) break;
        }
        for(int i = 37; i < 57; ++i) {
            key[621] = (byte)i;
            if(sha1_32(key) == -572601467) break;
        }
        for(int i = 88; i < 111; ++i) {
            key[622] = (byte)i;
            if(sha1_32(key) == -805875080) break;
        }
        for(int i = -24; i < -9; ++i) {
            key[623] = (byte)i;
            if(sha1_32(key) == 1052998646) break;
        }
        for(int i = -5; i < 11; ++i) {
            key[624] = (byte)i;
            if(sha1_32(key) == -500886450) break;
        }
        for(int i = -79; i < -59; ++i) {
            key[625] = (byte)i;
            if(sha1_32(key) == -2074157682) break;
        }
        for(int i = 73; i < 87; ++i) {
            key[626] = (byte)i;
            if(sha1_32(key) == -1529356377) break;
        }
        for(int i = -26; i < -7; ++i) {
            key[627] = (byte)i;
            if(sha1_32(key) == -1471346533) break;
        }
        for(int i = 120; i < 128; ++i) {
            key[628] = (byte)i;
            if(sha1_32(key) == 1263880782) break;
        }
        for(int i = 74; i < 83; ++i) {
            key[629] = (byte)i;
            if(sha1_32(key) == -149329604) break;
        }
        for(int i = 113; i < 128; ++i) {
            key[630] = (byte)i;
            if(sha1_32(key) == -1992322851) break;
        }
        for(int i = 16; i < 21; ++i) {
            key[631] = (byte)i;
            if(sha1_32(key) == 555631292) break;
        }
        for(int i = -22; i < -7; ++i) {
            key[632] = (byte)i;
            if(sha1_32(key) == -1140664890) break;
        }
        // Twenty-five values, -7 through 17, for index 633, crossing zero.
        for(int i = -7; i < 18; ++i) {
            key[633] = (byte)i;
            if(sha1_32(key) == -54161477) break;
        }
        for(int i = 82; i < 106; ++i) {
            key[634] = (byte)i;
            if(sha1_32(key) == -363466793) break;
        }
        for(int i = -69; i < -65; ++i) {
            key[635] = (byte)i;
            if(sha1_32(key) == -42591138) break;
        }
        for(int i = 100; i < 117; ++i) {
            key[636] = (byte)i;
            if(sha1_32(key) == 1504328756) break;
        }
        for(int i = 83; i < 108; ++i) {
            key[637] = (byte)i;
            if(sha1_32(key) == -1519049490) break;
        }
        for(int i = 80; i < 92; ++i) {
            key[638] = (byte)i;
            if(sha1_32(key) == -1114194097) break;
        }
        for(int i = 38; i < 43; ++i) {
            key[639] = (byte)i;
            if(sha1_32(key) == 207055556) break;
        }
        for(int i = 32; i < 46; ++i) {
            key[640] = (byte)i;
            if(sha1_32(key) == 1730267908) break;
        }
        for(int i = -40; i < -36; ++i) {
            key[641] = (byte)i;
            if(sha1_32(key) == 1177944104) break;
        }
        for(int i = -97; i < -87; ++i) {
            key[642] = (byte)i;
            if(sha1_32(key) == 1906755886) break;
        }
        for(int i = 0; i < 14; ++i) {
            key[643] = (byte)i;
            if(sha1_32(key) == -1193253386) break;
        }
        for(int i = -66; i < -37; ++i) {
            key[644] = (byte)i;
            if(sha1_32(key) == -89158001) break;
        }
        for(int i = -31; i < -9; ++i) {
            key[645] = (byte)i;
            if(sha1_32(key) == -1076676051) break;
        }
        for(int i = 117; i < 128; ++i) {
            key[646] = (byte)i;
            if(sha1_32(key) == 969974306) break;
        }
        for(int i = 82; i < 100; ++i) {
            key[647] = (byte)i;
            if(sha1_32(key) == -243737419) break;
        }
        for(int i = 86; i < 100; ++i) {
            key[648] = (byte)i;
            if(sha1_32(key) == 1488407491) break;
        }
        for(int i = -1; i < 11; ++i) {
            key[649] = (byte)i;
            if(sha1_32(key) == -1622555281) break;
        }
        // Index 650 tries 18 values, -87 through -70.
        for(int i = -87; i < -69; ++i) {
            key[650] = (byte)i;
            if(sha1_32(key) == 519134792) break;
        }
        for(int i = -116; i < -105; ++i) {
            key[651] = (byte)i;
            if(sha1_32(key) == -343992860) break;
        }
        for(int i = 111; i < 127; ++i) {
            key[652] = (byte)i;
            if(sha1_32(key) == 1338386251) break;
        }
        for(int i = -95; i < -93; ++i) {
            key[653] = (byte)i;
            if(sha1_32(key) == -674205436) break;
        }
        for(int i = -102; i < -83; ++i) {
            key[654] = (byte)i;
            if(sha1_32(key) == 1505755707) break;
        }
        for(int i = -61; i < -44; ++i) {
            key[655] = (byte)i;
            if(sha1_32(key) == 2093553318) break;
        }
        for(int i = 105; i < 115; ++i) {
            key[656] = (byte)i;
            if(sha1_32(key) == 1524624798) break;
        }
        for(int i = -4; i < -2; ++i) {
            key[657] = (byte)i;
            if(sha1_32(key) == -407543622) break;
        }
        for(int i = -103; i < -79; ++i) {
            key[658] = (byte)i;
            if(sha1_32(key) == 487001116) break;
        }
        for(int i = 5; i < 28; ++i) {
            key[659] = (byte)i;
            if(sha1_32(key) == -731943396) break;
        }
        for(int i = -56; i < -36; ++i) {
            key[660] = (byte)i;
            if(sha1_32(key) == 117012080) break;
        }
        for(int i = 84; i < 100; ++i) {
            key[661] = (byte)i;
            if(sha1_32(key) == 333518129) break;
        }
        for(int i = -61; i < -45; ++i) {
            key[662] = (byte)i;
            if(sha1_32(key) == 644065909) break;
        }
        for(int i = 115; i < 128; ++i) {
            key[663] = (byte)i;
            if(sha1_32(key) == -1924343695) break;
        }
        // Thirty-one values, -53 through -23, for index 664, so up to 31 digests for this position
        // alone; the fallback is -23.
        for(int i = -53; i < -22; ++i) {
            key[664] = (byte)i;
            if(sha1_32(key) == 1564167623) break;
        }
        for(int i = -81; i < -57; ++i) {
            key[665] = (byte)i;
            if(sha1_32(key) == -478248993) break;
        }
        for(int i = -13; i < 11; ++i) {
            key[666] = (byte)i;
            if(sha1_32(key) == 784981620) break;
        }
        for(int i = -55; i < -52; ++i) {
            key[667] = (byte)i;
            if(sha1_32(key) == -1367863864) break;
        }
        for(int i = -68; i < -50; ++i) {
            key[668] = (byte)i;
            if(sha1_32(key) == -791274476) break;
        }
        for(int i = -41; i < -25; ++i) {
            key[669] = (byte)i;
            if(sha1_32(key) == -1328597918) break;
        }
        for(int i = -50; i < -33; ++i) {
            key[670] = (byte)i;
            if(sha1_32(key) == -1819965359) break;
        }
        for(int i = -103; i < -89; ++i) {
            key[671] = (byte)i;
            if(sha1_32(key) == 492709653) break;
        }
        for(int i = -6; i < 15; ++i) {
            key[672] = (byte)i;
            if(sha1_32(key) == 2116768598) break;
        }
        for(int i = -11; i < -2; ++i) {
            key[673] = (byte)i;
            if(sha1_32(key) == 1465895319) break;
        }
        for(int i = 5; i < 10; ++i) {
            key[674] = (byte)i;
            if(sha1_32(key) == -2032924586) break;
        }
        for(int i = -66; i < -51; ++i) {
            key[675] = (byte)i;
            if(sha1_32(key) == 828967948) break;
        }
        for(int i = -128; i < -112; ++i) {
            key[676] = (byte)i;
            if(sha1_32(key) == 1449189115) break;
        }
        for(int i = 102; i < 108; ++i) {
            key[677] = (byte)i;
            if(sha1_32(key) == 23840420) break;
        }
        // Index 678 tries 21 values, 71 through 91, and its target is used again by the next loop.
        for(int i = 71; i < 92; ++i) {
            key[678] = (byte)i;
            if(sha1_32(key) == 333233708) break;
        }
        // Tries -6 through 8, fifteen values, against index 678's target; the test repeats that
        // target on the whole array, so the search here hinges on reproducing the digest prefix
        // the array had one step earlier.
        for(int i = -6; i < 9; ++i) {
            key[679] = (byte)i;
            if(sha1_32(key) == 333233708) break;
        }
        for(int i = -127; i < -113; ++i) {
            key[680] = (byte)i;
            if(sha1_32(key) == 1093397666) break;
        }
        for(int i = 107; i < 123; ++i) {
            key[681] = (byte)i;
            if(sha1_32(key) == -1289971745) break;
        }
        for(int i = -3; i < 12; ++i) {
            key[682] = (byte)i;
            if(sha1_32(key) == -1172164969) break;
        }
        for(int i = -56; i < -41; ++i) {
            key[683] = (byte)i;
            if(sha1_32(key) == -1357217210) break;
        }
        for(int i = -90; i < -74; ++i) {
            key[684] = (byte)i;
            if(sha1_32(key) == -397805458) break;
        }
        for(int i = -67; i < -48; ++i) {
            key[685] = (byte)i;
            if(sha1_32(key) == -1795487684) break;
        }
        for(int i = -34; i < -14; ++i) {
            key[686] = (byte)i;
            if(sha1_32(key) == 1467767208) break;
        }
        for(int i = -45; i < -34; ++i) {
            key[687] = (byte)i;
            if(sha1_32(key) == 198861046) break;
        }
        for(int i = -119; i < -104; ++i) {
            key[688] = (byte)i;
            if(sha1_32(key) == -254815867) break;
        }
        for(int i = -52; i < -31; ++i) {
            key[689] = (byte)i;
            if(sha1_32(key) == 1909181336) break;
        }
        for(int i = -113; i < -95; ++i) {
            key[690] = (byte)i;
            if(sha1_32(key) == 614057876) break;
        }
        for(int i = -85; i < -78; ++i) {
            key[691] = (byte)i;
            if(sha1_32(key) == 1153841247) break;
        }
        for(int i = 17; i < 23; ++i) {
            key[692] = (byte)i;
            if(sha1_32(key) == -1861276387) break;
        }
        for(int i = -100; i < -86; ++i) {
            key[693] = (byte)i;
            if(sha1_32(key) == -1446859098) break;
        }
        for(int i = 23; i < 29; ++i) {
            key[694] = (byte)i;
            if(sha1_32(key) == -21496858) break;
        }
        for(int i = -27; i < -12; ++i) {
            key[695] = (byte)i;
            if(sha1_32(key) == 960906218) break;
        }
        for(int i = 43; i < 61; ++i) {
            key[696] = (byte)i;
            if(sha1_32(key) == -541335559) break;
        }
        for(int i = -91; i < -76; ++i) {
            key[697] = (byte)i;
            if(sha1_32(key) == 2057842694) break;
        }
        for(int i = 7; i < 24; ++i) {
            key[698] = (byte)i;
            if(sha1_32(key) == 1891333342) break;
        }
        for(int i = -45; i < -18; ++i) {
            key[699] = (byte)i;
            if(sha1_32(key) == 196315458) break;
        }
        // Index 700 tries 20 values, 85 through 104.
        for(int i = 85; i < 105; ++i) {
            key[700] = (byte)i;
            if(sha1_32(key) == 526015421) break;
        }
        for(int i = 51; i < 69; ++i) {
            key[701] = (byte)i;
            if(sha1_32(key) == -440624364) break;
        }
        for(int i = -54; i < -41; ++i) {
            key[702] = (byte)i;
            if(sha1_32(key) == 1428560461) break;
        }
        for(int i = -115; i < -103; ++i) {
            key[703] = (byte)i;
            if(sha1_32(key) == -1301106752) break;
        }
        for(int i = -79; i < -71; ++i) {
            key[704] = (byte)i;
            if(sha1_32(key) == -1029315855) break;
        }
        for(int i = 36; i < 44; ++i) {
            key[705] = (byte)i;
            if(sha1_32(key) == -1615417873) break;
        }
        for(int i = -43; i < -17; ++i) {
            key[706] = (byte)i;
            if(sha1_32(key) == -824575060) break;
        }
        for(int i = 50; i < 75; ++i) {
            key[707] = (byte)i;
            if(sha1_32(key) == 407037335) break;
        }
        for(int i = -99; i < -80; ++i) {
            key[708] = (byte)i;
            if(sha1_32(key) == -1954032202) break;
        }
        for(int i = 47; i < 63; ++i) {
            key[709] = (byte)i;
            if(sha1_32(key) == -790005819) break;
        }
        for(int i = 21; i < 38; ++i) {
            key[710] = (byte)i;
            if(sha1_32(key) == -228933995) break;
        }
        for(int i = 37; i < 49; ++i) {
            key[711] = (byte)i;
            if(sha1_32(key) == 1327590440) break;
        }
        for(int i = 77; i < 94; ++i) {
            key[712] = (byte)i;
            if(sha1_32(key) == 524226754) break;
        }
        for(int i = -69; i < -53; ++i) {
            key[713] = (byte)i;
            if(sha1_32(key) == -188241409) break;
        }
        for(int i = -69; i < -43; ++i) {
            key[714] = (byte)i;
            if(sha1_32(key) == -1456109126) break;
        }
        for(int i = -100; i < -73; ++i) {
            key[715] = (byte)i;
            if(sha1_32(key) == -1028845805) break;
        }
        for(int i = 100; i < 125; ++i) {
            key[716] = (byte)i;
            if(sha1_32(key) == 1733559401) break;
        }
        for(int i = -29; i < -9; ++i) {
            key[717] = (byte)i;
            if(sha1_32(key) == 385900290) break;
        }
        for(int i = -40; i < -16; ++i) {
            key[718] = (byte)i;
            if(sha1_32(key) == -1408631543) break;
        }
        for(int i = -2; i < 23; ++i) {
            key[719] = (byte)i;
            if(sha1_32(key) == 1763445691) break;
        }
        for(int i = 27; i < 35; ++i) {
            key[720] = (byte)i;
            if(sha1_32(key) == -676619589) break;
        }
        // Twenty-seven candidates, 85 through 111, for index 721.
        for(int i = 85; i < 112; ++i) {
            key[721] = (byte)i;
            if(sha1_32(key) == 2101363495) break;
        }
        for(int i = -3; i < 15; ++i) {
            key[722] = (byte)i;
            if(sha1_32(key) == -383836513) break;
        }
        for(int i = 31; i < 45; ++i) {
            key[723] = (byte)i;
            if(sha1_32(key) == -830582123) break;
        }
        for(int i = 85; i < 98; ++i) {
            key[724] = (byte)i;
            if(sha1_32(key) == -1252425743) break;
        }
        for(int i = 113; i < 128; ++i) {
            key[725] = (byte)i;
            if(sha1_32(key) == -897246942) break;
        }
        for(int i = 56; i < 70; ++i) {
            key[726] = (byte)i;
            if(sha1_32(key) == -1178997004) break;
        }
        for(int i = 32; i < 48; ++i) {
            key[727] = (byte)i;
            if(sha1_32(key) == 1870064889) break;
        }
        for(int i = -53; i < -39; ++i) {
            key[728] = (byte)i;
            if(sha1_32(key) == -22853612) break;
        }
        for(int i = -53; i < -36; ++i) {
            key[729] = (byte)i;
            if(sha1_32(key) == 166614821) break;
        }
        for(int i = 13; i < 28; ++i) {
            key[730] = (byte)i;
            if(sha1_32(key) == 1506579187) break;
        }
        for(int i = 113; i < 128; ++i) {
            key[731] = (byte)i;
            if(sha1_32(key) == -1800542211) break;
        }
        for(int i = -124; i < -119; ++i) {
            key[732] = (byte)i;
            if(sha1_32(key) == 1046931887) break;
        }
        for(int i = -94; i < -72; ++i) {
            key[733] = (byte)i;
            if(sha1_32(key) == -1094437683) break;
        }
        for(int i = -116; i < -106; ++i) {
            key[734] = (byte)i;
            if(sha1_32(key) == -1225802057) break;
        }
        for(int i = -50; i < -38; ++i) {
            key[735] = (byte)i;
            if(sha1_32(key) == 2088854382) break;
        }
        for(int i = -57; i < -40; ++i) {
            key[736] = (byte)i;
            if(sha1_32(key) == -1259221393) break;
        }
        for(int i = -46; i < -27; ++i) {
            key[737] = (byte)i;
            if(sha1_32(key) == -1151436259) break;
        }
        for(int i = 15; i < 37; ++i) {
            key[738] = (byte)i;
            if(sha1_32(key) == -1444495937) break;
        }
        for(int i = 28; i < 48; ++i) {
            key[739] = (byte)i;
            if(sha1_32(key) == 1720419439) break;
        }
        for(int i = -41; i < -32; ++i) {
            key[740] = (byte)i;
            if(sha1_32(key) == 922673592) break;
        }
        for(int i = -19; i < -17; ++i) {
            key[741] = (byte)i;
            if(sha1_32(key) == 1050428566) break;
        }
        for(int i = 122; i < 128; ++i) {
            key[742] = (byte)i;
            if(sha1_32(key) == 328936482) break;
        }
        for(int i = -76; i < -60; ++i) {
            key[743] = (byte)i;
            if(sha1_32(key) == -444495783) break;
        }
        for(int i = 121; i < 128; ++i) {
            key[744] = (byte)i;
            if(sha1_32(key) == 576810341) break;
        }
        for(int i = 9; i < 26; ++i) {
            key[745] = (byte)i;
            if(sha1_32(key) == 500103906) break;
        }
        for(int i = -56; i < -36; ++i) {
            key[746] = (byte)i;
            if(sha1_32(key) == 1605602247) break;
        }
        for(int i = 32; i < 38; ++i) {
            key[747] = (byte)i;
            if(sha1_32(key) == 955422403) break;
        }
        for(int i = -14; i < 9; ++i) {
            key[748] = (byte)i;
            if(sha1_32(key) == -1521181909) break;
        }
        for(int i = -29; i < -15; ++i) {
            key[749] = (byte)i;
            if(sha1_32(key) == 2080034809) break;
        }
        // Sixteen values, -128 through -113, for index 750.
        for(int i = -128; i < -112; ++i) {
            key[750] = (byte)i;
            if(sha1_32(key) == -1262010051) break;
        }
        for(int i = 72; i < 78; ++i) {
            key[751] = (byte)i;
            if(sha1_32(key) == 463907198) break;
        }
        for(int i = -1; i < 7; ++i) {
            key[752] = (byte)i;
            if(sha1_32(key) == -1699440401) break;
        }
        for(int i = -16; i < 11; ++i) {
            key[753] = (byte)i;
            if(sha1_32(key) == 1329363166) break;
        }
        for(int i = 60; i < 82; ++i) {
            key[754] = (byte)i;
            if(sha1_32(key) == 1628498364) break;
        }
        for(int i = -20; i < -3; ++i) {
            key[755] = (byte)i;
            if(sha1_32(key) == 2119950009) break;
        }
        for(int i = 87; i < 103; ++i) {
            key[756] = (byte)i;
            if(sha1_32(key) == 731464818) break;
        }
        for(int i = -101; i < -88; ++i) {
            key[757] = (byte)i;
            if(sha1_32(key) == -413367229) break;
        }
        for(int i = -102; i < -89; ++i) {
            key[758] = (byte)i;
            if(sha1_32(key) == -881188824) break;
        }
        for(int i = -68; i < -49; ++i) {
            key[759] = (byte)i;
            if(sha1_32(key) == -961035657) break;
        }
        for(int i = -104; i < -91; ++i) {
            key[760] = (byte)i;
            if(sha1_32(key) == -699523158) break;
        }
        for(int i = -8; i < 10; ++i) {
            key[761] = (byte)i;
            if(sha1_32(key) == 1296966112) break;
        }
        for(int i = 106; i < 124; ++i) {
            key[762] = (byte)i;
            if(sha1_32(key) == -625861988) break;
        }
        for(int i = -103; i < -89; ++i) {
            key[763] = (byte)i;
            if(sha1_32(key) == 944519025) break;
        }
        for(int i = -54; i < -35; ++i) {
            key[764] = (byte)i;
            if(sha1_32(key) == 304425760) break;
        }
        for(int i = 67; i < 79; ++i) {
            key[765] = (byte)i;
            if(sha1_32(key) == 177942177) break;
        }
        for(int i = -126; i < -111; ++i) {
            key[766] = (byte)i;
            if(sha1_32(key) == 989914313) break;
        }
        for(int i = 21; i < 48; ++i) {
            key[767] = (byte)i;
            if(sha1_32(key) == -1311821878) break;
        }
        for(int i = -87; i < -76; ++i) {
            key[768] = (byte)i;
            if(sha1_32(key) == 1615911673) break;
        }
        for(int i = 91; i < 102; ++i) {
            key[769] = (byte)i;
            if(sha1_32(key) == -1494587810) break;
        }
        for(int i = -128; i < -110; ++i) {
            key[770] = (byte)i;
            if(sha1_32(key) == 1821226604) break;
        }
        for(int i = -4; i < 15; ++i) {
            key[771] = (byte)i;
            if(sha1_32(key) == 387076144) break;
        }
        // Index 772 tries twelve values, 39 through 50.
        for(int i = 39; i < 51; ++i) {
            key[772] = (byte)i;
            if(sha1_32(key) == -1764321038) break;
        }
        for(int i = -25; i < -19; ++i) {
            key[773] = (byte)i;
            if(sha1_32(key) == 466435592) break;
        }
        for(int i = 30; i < 56; ++i) {
            key[774] = (byte)i;
            if(sha1_32(key) == -1724046775) break;
        }
        for(int i = -70; i < -49; ++i) {
            key[775] = (byte)i;
            if(sha1_32(key) == 808434974) break;
        }
        for(int i = 67; i < 83; ++i) {
            key[776] = (byte)i;
            if(sha1_32(key) == -118693733) break;
        }
        for(int i = -24; i < -19; ++i) {
            key[777] = (byte)i;
            if(sha1_32(key) == -1920488302) break;
        }
        for(int i = -128; i < -114; ++i) {
            key[778] = (byte)i;
            if(sha1_32(key) == -369268182) break;
        }
        // Index 779 tries -21 through -10, and the following loop reuses its target.
        for(int i = -21; i < -9; ++i) {
            key[779] = (byte)i;
            if(sha1_32(key) == -1502867129) break;
        }
        // Tries seven values, -4 through 2, against index 779's target, stopping at the first
        // candidate whose full-array digest repeats that 32-bit value; otherwise key[780] is 2.
        for(int i = -4; i < 3; ++i) {
            key[780] = (byte)i;
            if(sha1_32(key) == -1502867129) break;
        }
        for(int i = 102; i < 109; ++i) {
            key[781] = (byte)i;
            if(sha1_32(key) == -695190339) break;
        }
        for(int i = -29; i < -25; ++i) {
            key[782] = (byte)i;
            if(sha1_32(key) == 134980189) break;
        }
        for(int i = -117; i < -106; ++i) {
            key[783] = (byte)i;
            if(sha1_32(key) == 630253009) break;
        }
        for(int i = -110; i < -98; ++i) {
            key[784] = (byte)i;
            if(sha1_32(key) == 1226400219) break;
        }
        for(int i = 117; i < 127; ++i) {
            key[785] = (byte)i;
            if(sha1_32(key) == 808086141) break;
        }
        for(int i = 60; i < 83; ++i) {
            key[786] = (byte)i;
            if(sha1_32(key) == -1687422298) break;
        }
        for(int i = -45; i < -21; ++i) {
            key[787] = (byte)i;
            if(sha1_32(key) == 1747545789) break;
        }
        for(int i = -17; i < 11; ++i) {
            key[788] = (byte)i;
            if(sha1_32(key) == -933914188) break;
        }
        for(int i = 10; i < 26; ++i) {
            key[789] = (byte)i;
            if(sha1_32(key) == 1968664812) break;
        }
        for(int i = 25; i < 48; ++i) {
            key[790] = (byte)i;
            if(sha1_32(key) == 1326139925) break;
        }
        for(int i = 91; i < 108; ++i) {
            key[791] = (byte)i;
            if(sha1_32(key) == 442851704) break;
        }
        for(int i = 93; i < 100; ++i) {
            key[792] = (byte)i;
            if(sha1_32(key) == -1464941369) break;
        }
        for(int i = -102; i < -88; ++i) {
            key[793] = (byte)i;
            if(sha1_32(key) == -1129420288) break;
        }
        for(int i = 33; i < 39; ++i) {
            key[794] = (byte)i;
            if(sha1_32(key) == -793756063) break;
        }
        for(int i = -90; i < -78; ++i) {
            key[795] = (byte)i;
            if(sha1_32(key) == -94690334) break;
        }
        for(int i = 90; i < 109; ++i) {
            key[796] = (byte)i;
            if(sha1_32(key) == 816365628) break;
        }
        for(int i = 54; i < 57; ++i) {
            key[797] = (byte)i;
            if(sha1_32(key) == -382017816) break;
        }
        for(int i = 28; i < 51; ++i) {
            key[798] = (byte)i;
            if(sha1_32(key) == 1393563395) break;
        }
        for(int i = 33; i < 35; ++i) {
            key[799] = (byte)i;
            if(sha1_32(key) == -1309658507) break;
        }
        // Twenty-six values, -84 through -59, for index 800.
        for(int i = -84; i < -58; ++i) {
            key[800] = (byte)i;
            if(sha1_32(key) == 712319686) break;
        }
        for(int i = -51; i < -25; ++i) {
            key[801] = (byte)i;
            if(sha1_32(key) == -1521185898) break;
        }
        for(int i = 41; i < 46; ++i) {
            key[802] = (byte)i;
            if(sha1_32(key) == 724423502) break;
        }
        for(int i = 86; i < 109; ++i) {
            key[803] = (byte)i;
            if(sha1_32(key) == 306411583) break;
        }
        for(int i = 89; i < 109; ++i) {
            key[804] = (byte)i;
            if(sha1_32(key) == -1149436871) break;
        }
        // One candidate, 37, for index 805.
        for(int i = 37; i < 38; ++i) {
            key[805] = (byte)i;
            if(sha1_32(key) == -1691962292) break;
        }
        for(int i = 51; i < 63; ++i) {
            key[806] = (byte)i;
            if(sha1_32(key) == 71290694) break;
        }
        for(int i = -86; i < -66; ++i) {
            key[807] = (byte)i;
            if(sha1_32(key) == -1342574911) break;
        }
        for(int i = 71; i < 91; ++i) {
            key[808] = (byte)i;
            if(sha1_32(key) == 1000879602) break;
        }
        for(int i = -67; i < -45; ++i) {
            key[809] = (byte)i;
            if(sha1_32(key) == -55205674) break;
        }
        for(int i = 6; i < 31; ++i) {
            key[810] = (byte)i;
            if(sha1_32(key) == 1008038132) break;
        }
        for(int i = -124; i < -115; ++i) {
            key[811] = (byte)i;
            if(sha1_32(key) == -1543854116) break;
        }
        for(int i = -36; i < -14; ++i) {
            key[812] = (byte)i;
            if(sha1_32(key) == -1720568856) break;
        }
        for(int i = 70; i < 86; ++i) {
            key[813] = (byte)i;
            if(sha1_32(key) == 256918150) break;
        }
        for(int i = -50; i < -44; ++i) {
            key[814] = (byte)i;
            if(sha1_32(key) == 1896429794) break;
        }
        for(int i = -17; i < -4; ++i) {
            key[815] = (byte)i;
            if(sha1_32(key) == 1877869105) break;
        }
        for(int i = -102; i < -87; ++i) {
            key[816] = (byte)i;
            if(sha1_32(key) == 299076349) break;
        }
        for(int i = 108; i < 123; ++i) {
            key[817] = (byte)i;
            if(sha1_32(key) == -8379310) break;
        }
        for(int i = 7; i < 22; ++i) {
            key[818] = (byte)i;
            if(sha1_32(key) == -358626955) break;
        }
        for(int i = -61; i < -50; ++i) {
            key[819] = (byte)i;
            if(sha1_32(key) == -115219552) break;
        }
        for(int i = -52; i < -42; ++i) {
            key[820] = (byte)i;
            if(sha1_32(key) == -1593903815) break;
        }
        for(int i = -78; i < -71; ++i) {
            key[821] = (byte)i;
            if(sha1_32(key) == 410975892) break;
        }
        for(int i = 23; i < 37; ++i) {
            key[822] = (byte)i;
            if(sha1_32(key) == -1948610167) break;
        }
        for(int i = -111; i < -94; ++i) {
            key[823] = (byte)i;
            if(sha1_32(key) == 344222700) break;
        }
        for(int i = -88; i < -72; ++i) {
            key[824] = (byte)i;
            if(sha1_32(key) == -1683051111) break;
        }
        // Index 825 tries 31 values, -116 through -86; with no match the byte is -86.
        for(int i = -116; i < -85; ++i) {
            key[825] = (byte)i;
            if(sha1_32(key) == 1034890247) break;
        }
        for(int i = -47; i < -37; ++i) {
            key[826] = (byte)i;
            if(sha1_32(key) == 133870535) break;
        }
        for(int i = 116; i < 128; ++i) {
            key[827] = (byte)i;
            if(sha1_32(key) == -1799274953) break;
        }
        for(int i = -12; i < 0; ++i) {
            key[828] = (byte)i;
            if(sha1_32(key) == -1711057682) break;
        }
        for(int i = 113; i < 125; ++i) {
            key[829] = (byte)i;
            if(sha1_32(key) == 2073840787) break;
        }
        for(int i = -63; i < -52; ++i) {
            key[830] = (byte)i;
            if(sha1_32(key) == -1949875746) break;
        }
        for(int i = 67; i < 95; ++i) {
            key[831] = (byte)i;
            if(sha1_32(key) == -224092852) break;
        }
        for(int i = 81; i < 107; ++i) {
            key[832] = (byte)i;
            if(sha1_32(key) == -1797123836) break;
        }
        for(int i = 23; i < 37; ++i) {
            key[833] = (byte)i;
            if(sha1_32(key) == 460699781) break;
        }
        for(int i = 112; i < 128; ++i) {
            key[834] = (byte)i;
            if(sha1_32(key) == -11412264) break;
        }
        for(int i = 37; i < 63; ++i) {
            key[835] = (byte)i;
            if(sha1_32(key) == 306322531) break;
        }
        for(int i = -89; i < -83; ++i) {
            key[836] = (byte)i;
            if(sha1_32(key) == 16405034) break;
        }
        for(int i = -33; i < -10; ++i) {
            key[837] = (byte)i;
            if(sha1_32(key) == 1815412822) break;
        }
        for(int i = -54; i < -39; ++i) {
            key[838] = (byte)i;
            if(sha1_32(key) == 648698573) break;
        }
        for(int i = -15; i < 1; ++i) {
            key[839] = (byte)i;
            if(sha1_32(key) == -824610799) break;
        }
        for(int i = 26; i < 49; ++i) {
            key[840] = (byte)i;
            if(sha1_32(key) == 1629613647) break;
        }
        for(int i = 14; i < 38; ++i) {
            key[841] = (byte)i;
            if(sha1_32(key) == -814849686) break;
        }
        for(int i = 86; i < 104; ++i) {
            key[842] = (byte)i;
            if(sha1_32(key) == -1892027125) break;
        }
        for(int i = 70; i < 96; ++i) {
            key[843] = (byte)i;
            if(sha1_32(key) == 132946381) break;
        }
        for(int i = -128; i < -111; ++i) {
            key[844] = (byte)i;
            if(sha1_32(key) == 996696739) break;
        }
        for(int i = -38; i < -20; ++i) {
            key[845] = (byte)i;
            if(sha1_32(key) == 1555415504) break;
        }
        // Sixteen values, 7 through 22, for index 846.
        for(int i = 7; i < 23; ++i) {
            key[846] = (byte)i;
            if(sha1_32(key) == -863409880) break;
        }
        for(int i = -8; i < 7; ++i) {
            key[847] = (byte)i;
            if(sha1_32(key) == -2143654628) break;
        }
        for(int i = -102; i < -83; ++i) {
            key[848] = (byte)i;
            if(sha1_32(key) == -384890521) break;
        }
        for(int i = -71; i < -50; ++i) {
            key[849] = (byte)i;
            if(sha1_32(key) == -1247221664) break;
        }
        for(int i = 33; i < 51; ++i) {
            key[850] = (byte)i;
            if(sha1_32(key) == 1458652723) break;
        }
        for(int i = -116; i < -100; ++i) {
            key[851] = (byte)i;
            if(sha1_32(key) == -1521812405) break;
        }
        for(int i = -126; i < -111; ++i) {
            key[852] = (byte)i;
            if(sha1_32(key) == 1491801757) break;
        }
        for(int i = 1; i < 15; ++i) {
            key[853] = (byte)i;
            if(sha1_32(key) == 1604445644) break;
        }
        // A single candidate, -44, for index 854.
        for(int i = -44; i < -43; ++i) {
            key[854] = (byte)i;
            if(sha1_32(key) == -1872667762) break;
        }
        for(int i = -48; i < -22; ++i) {
            key[855] = (byte)i;
            if(sha1_32(key) == 516293963) break;
        }
        for(int i = -117; i < -108; ++i) {
            key[856] = (byte)i;
            if(sha1_32(key) == -1908134782) break;
        }
        for(int i = -61; i < -42; ++i) {
            key[857] = (byte)i;
            if(sha1_32(key) == 1131977574) break;
        }
        for(int i = 13; i < 23; ++i) {
            key[858] = (byte)i;
            if(sha1_32(key) == 1157382257) break;
        }
        for(int i = 98; i < 100; ++i) {
            key[859] = (byte)i;
            if(sha1_32(key) == -645457609) break;
        }
        for(int i = 49; i < 68; ++i) {
            key[860] = (byte)i;
            if(sha1_32(key) == -493017449) break;
        }
        for(int i = -85; i < -71; ++i) {
            key[861] = (byte)i;
            if(sha1_32(key) == 88585073) break;
        }
        for(int i = 79; i < 108; ++i) {
            key[862] = (byte)i;
            if(sha1_32(key) == -303705941) break;
        }
        for(int i = -50; i < -35; ++i) {
            key[863] = (byte)i;
            if(sha1_32(key) == 367201909) break;
        }
        for(int i = 80; i < 100; ++i) {
            key[864] = (byte)i;
            if(sha1_32(key) == 1881852416) break;
        }
        for(int i = 57; i < 65; ++i) {
            key[865] = (byte)i;
            if(sha1_32(key) == -1620816910) break;
        }
        for(int i = -3; i < 18; ++i) {
            key[866] = (byte)i;
            if(sha1_32(key) == -1307783052) break;
        }
        for(int i = 4; i < 23; ++i) {
            key[867] = (byte)i;
            if(sha1_32(key) == -1222951084) break;
        }
        for(int i = 33; i < 36; ++i) {
            key[868] = (byte)i;
            if(sha1_32(key) == -1835899719) break;
        }
        for(int i = 109; i < 128; ++i) {
            key[869] = (byte)i;
            if(sha1_32(key) == -375664418) break;
        }
        for(int i = -26; i < -12; ++i) {
            key[870] = (byte)i;
            if(sha1_32(key) == -712529964) break;
        }
        for(int i = 30; i < 47; ++i) {
            key[871] = (byte)i;
            if(sha1_32(key) == -625133443) break;
        }
        for(int i = -84; i < -63; ++i) {
            key[872] = (byte)i;
            if(sha1_32(key) == -543665483) break;
        }
        for(int i = -4; i < 14; ++i) {
            key[873] = (byte)i;
            if(sha1_32(key) == 1602745556) break;
        }
        for(int i = -95; i < -78; ++i) {
            key[874] = (byte)i;
            if(sha1_32(key) == 481270689) break;
        }
        for(int i = -101; i < -92; ++i) {
            key[875] = (byte)i;
            if(sha1_32(key) == 1984018886) break;
        }
        for(int i = -62; i < -49; ++i) {
            key[876] = (byte)i;
            if(sha1_32(key) == 225795266) break;
        }
        for(int i = 109; i < 121; ++i) {
            key[877] = (byte)i;
            if(sha1_32(key) == -1964032303) break;
        }
        for(int i = 22; i < 52; ++i) {
            key[878] = (byte)i;
            if(sha1_32(key) == -697970266) break;
        }
        for(int i = -88; i < -85; ++i) {
            key[879] = (byte)i;
            if(sha1_32(key) == -1163951995) break;
        }
        for(int i = -47; i < -33; ++i) {
            key[880] = (byte)i;
            if(sha1_32(key) == 379561160) break;
        }
        for(int i = -74; i < -70; ++i) {
            key[881] = (byte)i;
            if(sha1_32(key) == 537841268) break;
        }
        for(int i = -57; i < -49; ++i) {
            key[882] = (byte)i;
            if(sha1_32(key) == -1235241372) break;
        }
        for(int i = 78; i < 96; ++i) {
            key[883] = (byte)i;
            if(sha1_32(key) == 1328740897) break;
        }
        for(int i = -56; i < -36; ++i) {
            key[884] = (byte)i;
            if(sha1_32(key) == -880914248) break;
        }
        // Index 885 tries 18 values, 25 through 42, and the next loop uses the same target.
        for(int i = 25; i < 43; ++i) {
            key[885] = (byte)i;
            if(sha1_32(key) == -662228176) break;
        }
        // Tries -9 through 5, fifteen values, against the target of index 885; the loop keeps the
        // first candidate that makes the whole array hash to that 32-bit value again, or 5 if
        // there is none.
        for(int i = -9; i < 6; ++i) {
            key[886] = (byte)i;
            if(sha1_32(key) == -662228176) break;
        }
        for(int i = 10; i < 22; ++i) {
            key[887] = (byte)i;
            if(sha1_32(key) == 1118021461) break;
        }
        for(int i = -11; i < 12; ++i) {
            key[888] = (byte)i;
            if(sha1_32(key) == -975198051) break;
        }
        for(int i = 88; i < 99; ++i) {
            key[889] = (byte)i;
            if(sha1_32(key) == 1400804609) break;
        }
        for(int i = 56; i < 68; ++i) {
            key[890] = (byte)i;
            if(sha1_32(key) == 1617185456) break;
        }
        for(int i = -88; i < -67; ++i) {
            key[891] = (byte)i;
            if(sha1_32(key) == -671213903) break;
        }
        for(int i = -66; i < -49; ++i) {
            key[892] = (byte)i;
            if(sha1_32(key) == 1658335614) break;
        }
        for(int i = -66; i < -46; ++i) {
            key[893] = (byte)i;
            if(sha1_32(key) == 747686962) break;
        }
        for(int i = 97; i < 124; ++i) {
            key[894] = (byte)i;
            if(sha1_32(key) == -1423851312) break;
        }
        for(int i = 51; i < 55; ++i) {
            key[895] = (byte)i;
            if(sha1_32(key) == -869503404) break;
        }
        for(int i = 8; i < 37; ++i) {
            key[896] = (byte)i;
            if(sha1_32(key) == 1095397865) break;
        }
        for(int i = -75; i < -61; ++i) {
            key[897] = (byte)i;
            if(sha1_32(key) == 533687758) break;
        }
        for(int i = -93; i < -78; ++i) {
            key[898] = (byte)i;
            if(sha1_32(key) == 1334118158) break;
        }
        for(int i = -62; i < -54; ++i) {
            key[899] = (byte)i;
            if(sha1_32(key) == -1926531649) break;
        }
        // Nine values, 84 through 92, for index 900.
        for(int i = 84; i < 93; ++i) {
            key[900] = (byte)i;
            if(sha1_32(key) == 9869865) break;
        }
        for(int i = 59; i < 88; ++i) {
            key[901] = (byte)i;
            if(sha1_32(key) == -1936897565) break;
        }
        for(int i = 40; i < 57; ++i) {
            key[902] = (byte)i;
            if(sha1_32(key) == -832440339) break;
        }
        for(int i = -128; i < -102; ++i) {
            key[903] = (byte)i;
            if(sha1_32(key) == 1396978696) break;
        }
        for(int i = -42; i < -23; ++i) {
            key[904] = (byte)i;
            if(sha1_32(key) == 336242170) break;
        }
        for(int i = -21; i < -3; ++i) {
            key[905] = (byte)i;
            if(sha1_32(key) == -910621687) break;
        }
        for(int i = -59; i < -31; ++i) {
            key[906] = (byte)i;
            if(sha1_32(key) == -538160379) break;
        }
        for(int i = -117; i < -101; ++i) {
            key[907] = (byte)i;
            if(sha1_32(key) == 1021171162) break;
        }
        for(int i = -75; i < -55; ++i) {
            key[908] = (byte)i;
            if(sha1_32(key) == 1052172851) break;
        }
        for(int i = -24; i < 1; ++i) {
            key[909] = (byte)i;
            if(sha1_32(key) == -1545386601) break;
        }
        for(int i = 107; i < 126; ++i) {
            key[910] = (byte)i;
            if(sha1_32(key) == 1602015869) break;
        }
        for(int i = -28; i < -20; ++i) {
            key[911] = (byte)i;
            if(sha1_32(key) == -1467311138) break;
        }
        for(int i = -107; i < -92; ++i) {
            key[912] = (byte)i;
            if(sha1_32(key) == -1453035649) break;
        }
        for(int i = -85; i < -66; ++i) {
            key[913] = (byte)i;
            if(sha1_32(key) == 1948462352) break;
        }
        for(int i = 83; i < 99; ++i) {
            key[914] = (byte)i;
            if(sha1_32(key) == -519201994) break;
        }
        for(int i = -17; i < 2; ++i) {
            key[915] = (byte)i;
            if(sha1_32(key) == -193275942) break;
        }
        for(int i = 41; i < 57; ++i) {
            key[916] = (byte)i;
            if(sha1_32(key) == -821332754) break;
        }
        for(int i = 62; i < 75; ++i) {
            key[917] = (byte)i;
            if(sha1_32(key) == 1390764465) break;
        }
        for(int i = -72; i < -56; ++i) {
            key[918] = (byte)i;
            if(sha1_32(key) == 1434556868) break;
        }
        for(int i = 51; i < 60; ++i) {
            key[919] = (byte)i;
            if(sha1_32(key) == -1680277834) break;
        }
        for(int i = 59; i < 63; ++i) {
            key[920] = (byte)i;
            if(sha1_32(key) == -1242266034) break;
        }
        for(int i = 108; i < 123; ++i) {
            key[921] = (byte)i;
            if(sha1_32(key) == 1480946625) break;
        }
        // Index 922 tries 18 values, 110 through 127.
        for(int i = 110; i < 128; ++i) {
            key[922] = (byte)i;
            if(sha1_32(key) == -1558897703) break;
        }
        for(int i = 108; i < 128; ++i) {
            key[923] = (byte)i;
            if(sha1_32(key) == -248670466) break;
        }
        for(int i = 113; i < 123; ++i) {
            key[924] = (byte)i;
            if(sha1_32(key) == -1995404587) break;
        }
        for(int i = -74; i < -59; ++i) {
            key[925] = (byte)i;
            if(sha1_32(key) == 228744073) break;
        }
        for(int i = 93; i < 106; ++i) {
            key[926] = (byte)i;
            if(sha1_32(key) == 145890989) break;
        }
        for(int i = -86; i < -58; ++i) {
            key[927] = (byte)i;
            if(sha1_32(key) == -1541319226) break;
        }
        for(int i = -68; i < -52; ++i) {
            key[928] = (byte)i;
            if(sha1_32(key) == 1830397297) break;
        }
        for(int i = -9; i < 11; ++i) {
            key[929] = (byte)i;
            if(sha1_32(key) == -828627299) break;
        }
        for(int i = 106; i < 125; ++i) {
            key[930] = (byte)i;
            if(sha1_32(key) == 359510598) break;
        }
        for(int i = 87; i < 101; ++i) {
            key[931] = (byte)i;
            if(sha1_32(key) == -371024922) break;
        }
        for(int i = 71; i < 93; ++i) {
            key[932] = (byte)i;
            if(sha1_32(key) == 1578250288) break;
        }
        for(int i = -41; i < -22; ++i) {
            key[933] = (byte)i;
            if(sha1_32(key) == -1863680697) break;
        }
        for(int i = -128; i < -102; ++i) {
            key[934] = (byte)i;
            if(sha1_32(key) == 474492589) break;
        }
        for(int i = 5; i < 21; ++i) {
            key[935] = (byte)i;
            if(sha1_32(key) == -1088080444) break;
        }
        for(int i = -63; i < -45; ++i) {
            key[936] = (byte)i;
            if(sha1_32(key) == -2062472043) break;
        }
        for(int i = 41; i < 53; ++i) {
            key[937] = (byte)i;
            if(sha1_32(key) == -729148065) break;
        }
        for(int i = 24; i < 52; ++i) {
            key[938] = (byte)i;
            if(sha1_32(key) == 1397412553) break;
        }
        for(int i = -99; i < -83; ++i) {
            key[939] = (byte)i;
            if(sha1_32(key) == -995539010) break;
        }
        for(int i = -43; i < -25; ++i) {
            key[940] = (byte)i;
            if(sha1_32(key) == -50022926) break;
        }
        for(int i = 61; i < 72; ++i) {
            key[941] = (byte)i;
            if(sha1_32(key) == -425128550) break;
        }
        for(int i = -69; i < -59; ++i) {
            key[942] = (byte)i;
            if(sha1_32(key) == -1115350224) break;
        }
        for(int i = 52; i < 66; ++i) {
            key[943] = (byte)i;
            if(sha1_32(key) == -938386082) break;
        }
        for(int i = 106; i < 121; ++i) {
            key[944] = (byte)i;
            if(sha1_32(key) == 220358394) break;
        }
        for(int i = 86; i < 96; ++i) {
            key[945] = (byte)i;
            if(sha1_32(key) == 10480938) break;
        }
        for(int i = 14; i < 31; ++i) {
            key[946] = (byte)i;
            if(sha1_32(key) == -1165788391) break;
        }
        for(int i = -57; i < -30; ++i) {
            key[947] = (byte)i;
            if(sha1_32(key) == 1465219639) break;
        }
        for(int i = -39; i < -23; ++i) {
            key[948] = (byte)i;
            if(sha1_32(key) == 1462292825) break;
        }
        for(int i = -33; i < -17; ++i) {
            key[949] = (byte)i;
            if(sha1_32(key) == -1232183890) break;
        }
        // Seventeen values, -51 through -35, for index 950.
        for(int i = -51; i < -34; ++i) {
            key[950] = (byte)i;
            if(sha1_32(key) == -2116621988) break;
        }
        for(int i = 78; i < 102; ++i) {
            key[951] = (byte)i;
            if(sha1_32(key) == -1199155276) break;
        }
        for(int i = 103; i < 118; ++i) {
            key[952] = (byte)i;
            if(sha1_32(key) == -875477887) break;
        }
        for(int i = 111; i < 128; ++i) {
            key[953] = (byte)i;
            if(sha1_32(key) == 1404676410) break;
        }
        for(int i = -53; i < -36; ++i) {
            key[954] = (byte)i;
            if(sha1_32(key) == 1965555962) break;
        }
        for(int i = 49; i < 76; ++i) {
            key[955] = (byte)i;
            if(sha1_32(key) == -212143385) break;
        }
        for(int i = 115; i < 125; ++i) {
            key[956] = (byte)i;
            if(sha1_32(key) == -546091813) break;
        }
        for(int i = -58; i < -41; ++i) {
            key[957] = (byte)i;
            if(sha1_32(key) == -1869544019) break;
        }
        for(int i = -88; i < -66; ++i) {
            key[958] = (byte)i;
            if(sha1_32(key) == 1276351807) break;
        }
        for(int i = -59; i < -33; ++i) {
            key[959] = (byte)i;
            if(sha1_32(key) == -117625379) break;
        }
        for(int i = -58; i < -46; ++i) {
            key[960] = (byte)i;
            if(sha1_32(key) == 1092466066) break;
        }
        for(int i = -92; i < -70; ++i) {
            key[961] = (byte)i;
            if(sha1_32(key) == 1948857235) break;
        }
        for(int i = -24; i < -18; ++i) {
            key[962] = (byte)i;
            if(sha1_32(key) == 628565031) break;
        }
        for(int i = 42; i < 61; ++i) {
            key[963] = (byte)i;
            if(sha1_32(key) == -2055536679) break;
        }
        for(int i = -19; i < 6; ++i) {
            key[964] = (byte)i;
            if(sha1_32(key) == -387739455) break;
        }
        for(int i = -31; i < -22; ++i) {
            key[965] = (byte)i;
            if(sha1_32(key) == 198320737) break;
        }
        for(int i = -5; i < 16; ++i) {
            key[966] = (byte)i;
            if(sha1_32(key) == 770165685) break;
        }
        for(int i = -7; i < 9; ++i) {
            key[967] = (byte)i;
            if(sha1_32(key) == -127297292) break;
        }
        for(int i = 41; i < 50; ++i) {
            key[968] = (byte)i;
            if(sha1_32(key) == -185232731) break;
        }
        for(int i = 105; i < 109; ++i) {
            key[969] = (byte)i;
            if(sha1_32(key) == -2013418936) break;
        }
        for(int i = -115; i < -100; ++i) {
            key[970] = (byte)i;
            if(sha1_32(key) == -1475382347) break;
        }
        for(int i = 112; i < 126; ++i) {
            key[971] = (byte)i;
            if(sha1_32(key) == 2049422439) break;
        }
        for(int i = 51; i < 70; ++i) {
            key[972] = (byte)i;
            if(sha1_32(key) == -1891099711) break;
        }
        for(int i = 115; i < 126; ++i) {
            key[973] = (byte)i;
            if(sha1_32(key) == 540933595) break;
        }
        // Index 974 tries -12 through 0, thirteen values. Zero is last, so a miss leaves the byte
        // at 0, which matches the untouched state of the array.
        for(int i = -12; i < 1; ++i) {
            key[974] = (byte)i;
            if(sha1_32(key) == 511406790) break;
        }
        for(int i = -57; i < -39; ++i) {
            key[975] = (byte)i;
            if(sha1_32(key) == -273804633) break;
        }
        for(int i = 26; i < 35; ++i) {
            key[976] = (byte)i;
            if(sha1_32(key) == -347879904) break;
        }
        for(int i = 22; i < 30; ++i) {
            key[977] = (byte)i;
            if(sha1_32(key) == 235645909) break;
        }
        for(int i = 64; i < 85; ++i) {
            key[978] = (byte)i;
            if(sha1_32(key) == 1304998296) break;
        }
        for(int i = -17; i < -6; ++i) {
            key[979] = (byte)i;
            if(sha1_32(key) == -431342881) break;
        }
        for(int i = -58; i < -36; ++i) {
            key[980] = (byte)i;
            if(sha1_32(key) == 7964518) break;
        }
        for(int i = 92; i < 100; ++i) {
            key[981] = (byte)i;
            if(sha1_32(key) == -1286328495) break;
        }
        for(int i = -36; i < -13; ++i) {
            key[982] = (byte)i;
            if(sha1_32(key) == -1976851973) break;
        }
        for(int i = -50; i < -31; ++i) {
            key[983] = (byte)i;
            if(sha1_32(key) == -49345118) break;
        }
        for(int i = 70; i < 92; ++i) {
            key[984] = (byte)i;
            if(sha1_32(key) == 1352637582) break;
        }
        for(int i = 84; i < 93; ++i) {
            key[985] = (byte)i;
            if(sha1_32(key) == -1796308904) break;
        }
        for(int i = 13; i < 28; ++i) {
            key[986] = (byte)i;
            if(sha1_32(key) == 1598350789) break;
        }
        for(int i = -46; i < -25; ++i) {
            key[987] = (byte)i;
            if(sha1_32(key) == 6840973) break;
        }
        for(int i = 10; i < 20; ++i) {
            key[988] = (byte)i;
            if(sha1_32(key) == 1891143315) break;
        }
        for(int i = 34; i < 45; ++i) {
            key[989] = (byte)i;
            if(sha1_32(key) == -1755999768) break;
        }
        for(int i = -14; i < 0; ++i) {
            key[990] = (byte)i;
            if(sha1_32(key) == -977405723) break;
        }
        for(int i = 6; i < 20; ++i) {
            key[991] = (byte)i;
            if(sha1_32(key) == -112340198) break;
        }
        for(int i = 51; i < 66; ++i) {
            key[992] = (byte)i;
            if(sha1_32(key) == 625754296) break;
        }
        for(int i = 84; i < 94; ++i) {
            key[993] = (byte)i;
            if(sha1_32(key) == 1468605101) break;
        }
        for(int i = 57; i < 68; ++i) {
            key[994] = (byte)i;
            if(sha1_32(key) == 1670935077) break;
        }
        for(int i = 100; i < 120; ++i) {
            key[995] = (byte)i;
            if(sha1_32(key) == 1418357520) break;
        }
        for(int i = 65; i < 78; ++i) {
            key[996] = (byte)i;
            if(sha1_32(key) == -684206795) break;
        }
        for(int i = -111; i < -85; ++i) {
            key[997] = (byte)i;
            if(sha1_32(key) == 1897356811) break;
        }
        for(int i = -57; i < -45; ++i) {
            key[998] = (byte)i;
            if(sha1_32(key) == -1798556898) break;
        }
        for(int i = -59; i < -56; ++i) {
            key[999] = (byte)i;
            if(sha1_32(key) == 584900140) break;
        }
        // Index 1000 tries 17 values, -8 through 8, crossing zero. At this point the array has 265
        // zero positions left after this index, all included in each digest.
        for(int i = -8; i < 9; ++i) {
            key[1000] = (byte)i;
            if(sha1_32(key) == -1899023257) break;
        }
        for(int i = -76; i < -65; ++i) {
            key[1001] = (byte)i;
            if(sha1_32(key) == 685782761) break;
        }
        for(int i = -66; i < -49; ++i) {
            key[1002] = (byte)i;
            if(sha1_32(key) == -1504855415) break;
        }
        for(int i = 105; i < 120; ++i) {
            key[1003] = (byte)i;
            if(sha1_32(key) == -1592054050) break;
        }
        for(int i = 93; i < 119; ++i) {
            key[1004] = (byte)i;
            if(sha1_32(key) == 1366263904) break;
        }
        for(int i = 28; i < 51; ++i) {
            key[1005] = (byte)i;
            if(sha1_32(key) == -582128524) break;
        }
        for(int i = 40; i < 56; ++i) {
            key[1006] = (byte)i;
            if(sha1_32(key) == 1469349585) break;
        }
        for(int i = 5; i < 15; ++i) {
            key[1007] = (byte)i;
            if(sha1_32(key) == -80049685) break;
        }
        for(int i = 119; i < 128; ++i) {
            key[1008] = (byte)i;
            if(sha1_32(key) == 1808037206) break;
        }
        for(int i = 76; i < 96; ++i) {
            key[1009] = (byte)i;
            if(sha1_32(key) == 179243512) break;
        }
        for(int i = 111; i < 122; ++i) {
            key[1010] = (byte)i;
            if(sha1_32(key) == 663539184) break;
        }
        for(int i = -95; i < -87; ++i) {
            key[1011] = (byte)i;
            if(sha1_32(key) == 1617092469) break;
        }
        for(int i = -127; i < -98; ++i) {
            key[1012] = (byte)i;
            if(sha1_32(key) == 2055086139) break;
        }
        for(int i = 37; i < 52; ++i) {
            key[1013] = (byte)i;
            if(sha1_32(key) == 1840106626) break;
        }
        for(int i = -29; i < -8; ++i) {
            key[1014] = (byte)i;
            if(sha1_32(key) == -333796725) break;
        }
        for(int i = -117; i < -99; ++i) {
            key[1015] = (byte)i;
            if(sha1_32(key) == 1110927026) break;
        }
        for(int i = 118; i < 126; ++i) {
            key[1016] = (byte)i;
            if(sha1_32(key) == 642413345) break;
        }
        for(int i = -51; i < -35; ++i) {
            key[1017] = (byte)i;
            if(sha1_32(key) == 797151192) break;
        }
        for(int i = -6; i < 6; ++i) {
            key[1018] = (byte)i;
            if(sha1_32(key) == -168735232) break;
        }
        for(int i = -92; i < -71; ++i) {
            key[1019] = (byte)i;
            if(sha1_32(key) == -708053364) break;
        }
        for(int i = -14; i < -2; ++i) {
            key[1020] = (byte)i;
            if(sha1_32(key) == 760197851) break;
        }
        for(int i = 39; i < 43; ++i) {
            key[1021] = (byte)i;
            if(sha1_32(key) == -890274656) break;
        }
        for(int i = -49; i < -34; ++i) {
            key[1022] = (byte)i;
            if(sha1_32(key) == -249964877) break;
        }
        for(int i = 91; i < 108; ++i) {
            key[1023] = (byte)i;
            if(sha1_32(key) == 1294561927) break;
        }
        for(int i = -27; i < -11; ++i) {
            key[1024] = (byte)i;
            if(sha1_32(key) == -1539509360) break;
        }
        for(int i = -108; i < -104; ++i) {
            key[1025] = (byte)i;
            if(sha1_32(key) == -1647042000) break;
        }
        // Nineteen values, 43 through 61, for index 1026.
        for(int i = 43; i < 62; ++i) {
            key[1026] = (byte)i;
            if(sha1_32(key) == 2116765190) break;
        }
        for(int i = -59; i < -42; ++i) {
            key[1027] = (byte)i;
            if(sha1_32(key) == -1486374830) break;
        }
        for(int i = -47; i < -22; ++i) {
            key[1028] = (byte)i;
            if(sha1_32(key) == -1809731998) break;
        }
        for(int i = 114; i < 128; ++i) {
            key[1029] = (byte)i;
            if(sha1_32(key) == 2023390127) break;
        }
        for(int i = -90; i < -83; ++i) {
            key[1030] = (byte)i;
            if(sha1_32(key) == -1810352240) break;
        }
        for(int i = 99; i < 110; ++i) {
            key[1031] = (byte)i;
            if(sha1_32(key) == -628900198) break;
        }
        for(int i = 79; i < 97; ++i) {
            key[1032] = (byte)i;
            if(sha1_32(key) == -1553739613) break;
        }
        for(int i = 123; i < 128; ++i) {
            key[1033] = (byte)i;
            if(sha1_32(key) == 1868839071) break;
        }
        for(int i = -78; i < -66; ++i) {
            key[1034] = (byte)i;
            if(sha1_32(key) == -835917831) break;
        }
        for(int i = 74; i < 93; ++i) {
            key[1035] = (byte)i;
            if(sha1_32(key) == -1856776330) break;
        }
        for(int i = -122; i < -108; ++i) {
            key[1036] = (byte)i;
            if(sha1_32(key) == 1000725973) break;
        }
        for(int i = 107; i < 124; ++i) {
            key[1037] = (byte)i;
            if(sha1_32(key) == 1717703171) break;
        }
        for(int i = 84; i < 105; ++i) {
            key[1038] = (byte)i;
            if(sha1_32(key) == -1656173011) break;
        }
        for(int i = -48; i < -25; ++i) {
            key[1039] = (byte)i;
            if(sha1_32(key) == 1840978998) break;
        }
        for(int i = -35; i < -18; ++i) {
            key[1040] = (byte)i;
            if(sha1_32(key) == -1607115601) break;
        }
        for(int i = -51; i < -40; ++i) {
            key[1041] = (byte)i;
            if(sha1_32(key) == -1100836811) break;
        }
        for(int i = 87; i < 95; ++i) {
            key[1042] = (byte)i;
            if(sha1_32(key) == -1906274005) break;
        }
        for(int i = 52; i < 68; ++i) {
            key[1043] = (byte)i;
            if(sha1_32(key) == 565188860) break;
        }
        for(int i = 112; i < 117; ++i) {
            key[1044] = (byte)i;
            if(sha1_32(key) == -466794031) break;
        }
        for(int i = -83; i < -66; ++i) {
            key[1045] = (byte)i;
            if(sha1_32(key) == -1398319835) break;
        }
        for(int i = 108; i < 124; ++i) {
            key[1046] = (byte)i;
            if(sha1_32(key) == -769225514) break;
        }
        for(int i = 25; i < 48; ++i) {
            key[1047] = (byte)i;
            if(sha1_32(key) == 323685644) break;
        }
        for(int i = 80; i < 95; ++i) {
            key[1048] = (byte)i;
            if(sha1_32(key) == -924956998) break;
        }
        for(int i = 75; i < 88; ++i) {
            key[1049] = (byte)i;
            if(sha1_32(key) == -1194844900) break;
        }
        // Twenty-five values, -28 through -4, for index 1050.
        for(int i = -28; i < -3; ++i) {
            key[1050] = (byte)i;
            if(sha1_32(key) == 156335726) break;
        }
        for(int i = 51; i < 63; ++i) {
            key[1051] = (byte)i;
            if(sha1_32(key) == -589524648) break;
        }
        for(int i = 14; i < 28; ++i) {
            key[1052] = (byte)i;
            if(sha1_32(key) == -788179164) break;
        }
        for(int i = 113; i < 126; ++i) {
            key[1053] = (byte)i;
            if(sha1_32(key) == -1153918049) break;
        }
        for(int i = -48; i < -32; ++i) {
            key[1054] = (byte)i;
            if(sha1_32(key) == 2058098234) break;
        }
        for(int i = -99; i < -77; ++i) {
            key[1055] = (byte)i;
            if(sha1_32(key) == -646441877) break;
        }
        for(int i = -120; i < -96; ++i) {
            key[1056] = (byte)i;
            if(sha1_32(key) == 1682636178) break;
        }
        for(int i = 29; i < 44; ++i) {
            key[1057] = (byte)i;
            if(sha1_32(key) == 1316094563) break;
        }
        for(int i = -128; i < -116; ++i) {
            key[1058] = (byte)i;
            if(sha1_32(key) == 486692985) break;
        }
        for(int i = -121; i < -104; ++i) {
            key[1059] = (byte)i;
            if(sha1_32(key) == 1179486488) break;
        }
        for(int i = -117; i < -101; ++i) {
            key[1060] = (byte)i;
            if(sha1_32(key) == 1074716166) break;
        }
        for(int i = -42; i < -28; ++i) {
            key[1061] = (byte)i;
            if(sha1_32(key) == -1532328000) break;
        }
        for(int i = -78; i < -63; ++i) {
            key[1062] = (byte)i;
            if(sha1_32(key) == 518428520) break;
        }
        for(int i = 52; i < 71; ++i) {
            key[1063] = (byte)i;
            if(sha1_32(key) == -510708935) break;
        }
        // Only 14 and 15 are tried for index 1064.
        for(int i = 14; i < 16; ++i) {
            key[1064] = (byte)i;
            if(sha1_32(key) == -874171713) break;
        }
        for(int i = 78; i < 89; ++i) {
            key[1065] = (byte)i;
            if(sha1_32(key) == -1642110938) break;
        }
        for(int i = -67; i < -38; ++i) {
            key[1066] = (byte)i;
            if(sha1_32(key) == -837551871) break;
        }
        for(int i = 47; i < 67; ++i) {
            key[1067] = (byte)i;
            if(sha1_32(key) == -643123975) break;
        }
        for(int i = -54; i < -33; ++i) {
            key[1068] = (byte)i;
            if(sha1_32(key) == 1273566681) break;
        }
        for(int i = -128; i < -116; ++i) {
            key[1069] = (byte)i;
            if(sha1_32(key) == 728150886) break;
        }
        for(int i = 38; i < 63; ++i) {
            key[1070] = (byte)i;
            if(sha1_32(key) == -1587968054) break;
        }
        for(int i = 86; i < 96; ++i) {
            key[1071] = (byte)i;
            if(sha1_32(key) == 1112742056) break;
        }
        for(int i = 56; i < 71; ++i) {
            key[1072] = (byte)i;
            if(sha1_32(key) == -2054669739) break;
        }
        for(int i = 112; i < 121; ++i) {
            key[1073] = (byte)i;
            if(sha1_32(key) == -245337012) break;
        }
        for(int i = 15; i < 19; ++i) {
            key[1074] = (byte)i;
            if(sha1_32(key) == -1597046743) break;
        }
        for(int i = 24; i < 37; ++i) {
            key[1075] = (byte)i;
            if(sha1_32(key) == 632794424) break;
        }
        for(int i = 104; i < 128; ++i) {
            key[1076] = (byte)i;
            if(sha1_32(key) == 1779194052) break;
        }
        for(int i = -13; i < 5; ++i) {
            key[1077] = (byte)i;
            if(sha1_32(key) == 1994926043) break;
        }
        // A single candidate, -15, for index 1078.
        for(int i = -15; i < -14; ++i) {
            key[1078] = (byte)i;
            if(sha1_32(key) == 1292565442) break;
        }
        for(int i = 91; i < 114; ++i) {
            key[1079] = (byte)i;
            if(sha1_32(key) == 478020148) break;
        }
        for(int i = 97; i < 103; ++i) {
            key[1080] = (byte)i;
            if(sha1_32(key) == 610593371) break;
        }
        for(int i = 27; i < 47; ++i) {
            key[1081] = (byte)i;
            if(sha1_32(key) == 1747160996) break;
        }
        for(int i = 96; i < 108; ++i) {
            key[1082] = (byte)i;
            if(sha1_32(key) == -1727707765) break;
        }
        for(int i = 62; i < 69; ++i) {
            key[1083] = (byte)i;
            if(sha1_32(key) == -927957029) break;
        }
        for(int i = 30; i < 54; ++i) {
            key[1084] = (byte)i;
            if(sha1_32(key) == 193558425) break;
        }
        for(int i = 56; i < 68; ++i) {
            key[1085] = (byte)i;
            if(sha1_32(key) == 1857146079) break;
        }
        for(int i = 66; i < 81; ++i) {
            key[1086] = (byte)i;
            if(sha1_32(key) == -488764683) break;
        }
        for(int i = -125; i < -101; ++i) {
            key[1087] = (byte)i;
            if(sha1_32(key) == -985109609) break;
        }
        for(int i = 109; i < 128; ++i) {
            key[1088] = (byte)i;
            if(sha1_32(key) == -1251700424) break;
        }
        for(int i = -43; i < -20; ++i) {
            key[1089] = (byte)i;
            if(sha1_32(key) == -279562192) break;
        }
        for(int i = -128; i < -115; ++i) {
            key[1090] = (byte)i;
            if(sha1_32(key) == 445850904) break;
        }
        for(int i = -74; i < -63; ++i) {
            key[1091] = (byte)i;
            if(sha1_32(key) == 1272541403) break;
        }
        for(int i = 77; i < 82; ++i) {
            key[1092] = (byte)i;
            if(sha1_32(key) == 350186343) break;
        }
        for(int i = -20; i < 3; ++i) {
            key[1093] = (byte)i;
            if(sha1_32(key) == -60566405) break;
        }
        for(int i = -39; i < -21; ++i) {
            key[1094] = (byte)i;
            if(sha1_32(key) == 334750434) break;
        }
        for(int i = -80; i < -60; ++i) {
            key[1095] = (byte)i;
            if(sha1_32(key) == 1054451824) break;
        }
        for(int i = 78; i < 90; ++i) {
            key[1096] = (byte)i;
            if(sha1_32(key) == -334668979) break;
        }
        for(int i = -49; i < -41; ++i) {
            key[1097] = (byte)i;
            if(sha1_32(key) == 1089740222) break;
        }
        for(int i = 114; i < 120; ++i) {
            key[1098] = (byte)i;
            if(sha1_32(key) == 1794151352) break;
        }
        // Index 1099 tries 31 values, -4 through 26; it is one of the largest ranges in A and can
        // cost 31 digests.
        for(int i = -4; i < 27; ++i) {
            key[1099] = (byte)i;
            if(sha1_32(key) == 817415097) break;
        }
        for(int i = 46; i < 56; ++i) {
            key[1100] = (byte)i;
            if(sha1_32(key) == -1202079728) break;
        }
        for(int i = 87; i < 100; ++i) {
            key[1101] = (byte)i;
            if(sha1_32(key) == -1269226558) break;
        }
        for(int i = -106; i < -89; ++i) {
            key[1102] = (byte)i;
            if(sha1_32(key) == 922161147) break;
        }
        for(int i = -23; i < -15; ++i) {
            key[1103] = (byte)i;
            if(sha1_32(key) == -1696017434) break;
        }
        for(int i = -38; i < -25; ++i) {
            key[1104] = (byte)i;
            if(sha1_32(key) == 2049967003) break;
        }
        for(int i = 63; i < 84; ++i) {
            key[1105] = (byte)i;
            if(sha1_32(key) == 470810065) break;
        }
        for(int i = 97; i < 105; ++i) {
            key[1106] = (byte)i;
            if(sha1_32(key) == -1359888722) break;
        }
        for(int i = -20; i < 6; ++i) {
            key[1107] = (byte)i;
            if(sha1_32(key) == -785116913) break;
        }
        for(int i = -42; i < -23; ++i) {
            key[1108] = (byte)i;
            if(sha1_32(key) == 1096370627) break;
        }
        for(int i = 111; i < 128; ++i) {
            key[1109] = (byte)i;
            if(sha1_32(key) == 1034829895) break;
        }
        for(int i = -14; i < 5; ++i) {
            key[1110] = (byte)i;
            if(sha1_32(key) == 1593737180) break;
        }
        for(int i = -17; i < -11; ++i) {
            key[1111] = (byte)i;
            if(sha1_32(key) == -463814621) break;
        }
        for(int i = -126; i < -106; ++i) {
            key[1112] = (byte)i;
            if(sha1_32(key) == 848217067) break;
        }
        // One candidate, -97, for index 1113.
        for(int i = -97; i < -96; ++i) {
            key[1113] = (byte)i;
            if(sha1_32(key) == 299501999) break;
        }
        for(int i = -24; i < -6; ++i) {
            key[1114] = (byte)i;
            if(sha1_32(key) == -1861365715) break;
        }
        for(int i = 79; i < 99; ++i) {
            key[1115] = (byte)i;
            if(sha1_32(key) == -1743194694) break;
        }
        for(int i = 107; i < 124; ++i) {
            key[1116] = (byte)i;
            if(sha1_32(key) == 1020968071) break;
        }
        for(int i = 12; i < 36; ++i) {
            key[1117] = (byte)i;
            if(sha1_32(key) == -1974364095) break;
        }
        for(int i = -124; i < -112; ++i) {
            key[1118] = (byte)i;
            if(sha1_32(key) == 439476481) break;
        }
        for(int i = -69; i < -46; ++i) {
            key[1119] = (byte)i;
            if(sha1_32(key) == -1788700130) break;
        }
        for(int i = 77; i < 106; ++i) {
            key[1120] = (byte)i;
            if(sha1_32(key) == 1307633798) break;
        }
        for(int i = -48; i < -33; ++i) {
            key[1121] = (byte)i;
            if(sha1_32(key) == 1781079485) break;
        }
        for(int i = 7; i < 17; ++i) {
            key[1122] = (byte)i;
            if(sha1_32(key) == -2129747824) break;
        }
        for(int i = -88; i < -65; ++i) {
            key[1123] = (byte)i;
            if(sha1_32(key) == -1209670012) break;
        }
        for(int i = 57; i < 63; ++i) {
            key[1124] = (byte)i;
            if(sha1_32(key) == -1411407551) break;
        }
        for(int i = 104; i < 116; ++i) {
            key[1125] = (byte)i;
            if(sha1_32(key) == 467132821) break;
        }
        // Eleven values, 100 through 110, for index 1126.
        for(int i = 100; i < 111; ++i) {
            key[1126] = (byte)i;
            if(sha1_32(key) == 39434802) break;
        }
        for(int i = 30; i < 55; ++i) {
            key[1127] = (byte)i;
            if(sha1_32(key) == 1600118741) break;
        }
        for(int i = -57; i < -32; ++i) {
            key[1128] = (byte)i;
            if(sha1_32(key) == -807643983) break;
        }
        for(int i = -72; i < -61; ++i) {
            key[1129] = (byte)i;
            if(sha1_32(key) == -163428507) break;
        }
        for(int i = 54; i < 68; ++i) {
            key[1130] = (byte)i;
            if(sha1_32(key) == 674757254) break;
        }
        for(int i = -13; i < 1; ++i) {
            key[1131] = (byte)i;
            if(sha1_32(key) == -2099971109) break;
        }
        for(int i = -116; i < -99; ++i) {
            key[1132] = (byte)i;
            if(sha1_32(key) == 428228993) break;
        }
        for(int i = 87; i < 112; ++i) {
            key[1133] = (byte)i;
            if(sha1_32(key) == 1679332377) break;
        }
        for(int i = -15; i < -6; ++i) {
            key[1134] = (byte)i;
            if(sha1_32(key) == -1630247927) break;
        }
        for(int i = 66; i < 92; ++i) {
            key[1135] = (byte)i;
            if(sha1_32(key) == 1222665728) break;
        }
        for(int i = -13; i < -5; ++i) {
            key[1136] = (byte)i;
            if(sha1_32(key) == -1280983695) break;
        }
        for(int i = 109; i < 128; ++i) {
            key[1137] = (byte)i;
            if(sha1_32(key) == 1943553605) break;
        }
        for(int i = 112; i < 128; ++i) {
            key[1138] = (byte)i;
            if(sha1_32(key) == -2115540099) break;
        }
        for(int i = 49; i < 60; ++i) {
            key[1139] = (byte)i;
            if(sha1_32(key) == 1578601385) break;
        }
        for(int i = -31; i < -19; ++i) {
            key[1140] = (byte)i;
            if(sha1_32(key) == 866681852) break;
        }
        for(int i = 68; i < 80; ++i) {
            key[1141] = (byte)i;
            if(sha1_32(key) == 1718508522) break;
        }
        for(int i = -1; i < 17; ++i) {
            key[1142] = (byte)i;
            if(sha1_32(key) == -879642173) break;
        }
        for(int i = -72; i < -59; ++i) {
            key[1143] = (byte)i;
            if(sha1_32(key) == 707876153) break;
        }
        for(int i = 109; i < 115; ++i) {
            key[1144] = (byte)i;
            if(sha1_32(key) == 479024275) break;
        }
        for(int i = 120; i < 128; ++i) {
            key[1145] = (byte)i;
            if(sha1_32(key) == 1597460569) break;
        }
        for(int i = -11; i < 3; ++i) {
            key[1146] = (byte)i;
            if(sha1_32(key) == 1354166177) break;
        }
        for(int i = -112; i < -87; ++i) {
            key[1147] = (byte)i;
            if(sha1_32(key) == 1088605336) break;
        }
        for(int i = -128; i < -116; ++i) {
            key[1148] = (byte)i;
            if(sha1_32(key) == 1220960997) break;
        }
        for(int i = 11; i < 27; ++i) {
            key[1149] = (byte)i;
            if(sha1_32(key) == 1965365332) break;
        }
        // Five candidates, 74 through 78, for index 1150.
        for(int i = 74; i < 79; ++i) {
            key[1150] = (byte)i;
            if(sha1_32(key) == 7685444) break;
        }
        for(int i = -10; i < 6; ++i) {
            key[1151] = (byte)i;
            if(sha1_32(key) == -984872090) break;
        }
        for(int i = 71; i < 91; ++i) {
            key[1152] = (byte)i;
            if(sha1_32(key) == -1013849048) break;
        }
        for(int i = 26; i < 30; ++i) {
            key[1153] = (byte)i;
            if(sha1_32(key) == 1294992678) break;
        }
        for(int i = 8; i < 12; ++i) {
            key[1154] = (byte)i;
            if(sha1_32(key) == 1812453989) break;
        }
        for(int i = 23; i < 48; ++i) {
            key[1155] = (byte)i;
            if(sha1_32(key) == -622237155) break;
        }
        for(int i = 122; i < 128; ++i) {
            key[1156] = (byte)i;
            if(sha1_32(key) == 352411542) break;
        }
        for(int i = 90; i < 108; ++i) {
            key[1157] = (byte)i;
            if(sha1_32(key) == -321158673) break;
        }
        for(int i = -101; i < -83; ++i) {
            key[1158] = (byte)i;
            if(sha1_32(key) == 254958916) break;
        }
        for(int i = -42; i < -14; ++i) {
            key[1159] = (byte)i;
            if(sha1_32(key) == 582831936) break;
        }
        for(int i = 111; i < 119; ++i) {
            key[1160] = (byte)i;
            if(sha1_32(key) == 1074659383) break;
        }
        // Three candidates, 125 through 127, for index 1161.
        for(int i = 125; i < 128; ++i) {
            key[1161] = (byte)i;
            if(sha1_32(key) == 666879788) break;
        }
        for(int i = 75; i < 88; ++i) {
            key[1162] = (byte)i;
            if(sha1_32(key) == -1494351511) break;
        }
        for(int i = 93; i < 106; ++i) {
            key[1163] = (byte)i;
            if(sha1_32(key) == 1293549074) break;
        }
        for(int i = -8; i < 9; ++i) {
            key[1164] = (byte)i;
            if(sha1_32(key) == -1013169147) break;
        }
        for(int i = -80; i < -63; ++i) {
            key[1165] = (byte)i;
            if(sha1_32(key) == 593742792) break;
        }
        for(int i = -28; i < -7; ++i) {
            key[1166] = (byte)i;
            if(sha1_32(key) == 489208035) break;
        }
        for(int i = -97; i < -94; ++i) {
            key[1167] = (byte)i;
            if(sha1_32(key) == -1704382354) break;
        }
        for(int i = 107; i < 128; ++i) {
            key[1168] = (byte)i;
            if(sha1_32(key) == 2044192257) break;
        }
        for(int i = -76; i < -59; ++i) {
            key[1169] = (byte)i;
            if(sha1_32(key) == -644150969) break;
        }
        for(int i = -54; i < -31; ++i) {
            key[1170] = (byte)i;
            if(sha1_32(key) == 1355540462) break;
        }
        for(int i = 120; i < 128; ++i) {
            key[1171] = (byte)i;
            if(sha1_32(key) == -2073583795) break;
        }
        for(int i = 42; i < 52; ++i) {
            key[1172] = (byte)i;
            if(sha1_32(key) == 1551408500) break;
        }
        for(int i = -105; i < -99; ++i) {
            key[1173] = (byte)i;
            if(sha1_32(key) == -402777090) break;
        }
        // Twelve values, 85 through 96, for index 1174.
        for(int i = 85; i < 97; ++i) {
            key[1174] = (byte)i;
            if(sha1_32(key) == -1613719771) break;
        }
        for(int i = -100; i < -90; ++i) {
            key[1175] = (byte)i;
            if(sha1_32(key) == 420131061) break;
        }
        for(int i = -71; i < -53; ++i) {
            key[1176] = (byte)i;
            if(sha1_32(key) == 1229430923) break;
        }
        for(int i = 34; i < 41; ++i) {
            key[1177] = (byte)i;
            if(sha1_32(key) == -1307696690) break;
        }
        for(int i = 1; i < 12; ++i) {
            key[1178] = (byte)i;
            if(sha1_32(key) == -1631592184) break;
        }
        for(int i = 46; i < 56; ++i) {
            key[1179] = (byte)i;
            if(sha1_32(key) == 112330588) break;
        }
        for(int i = 59; i < 65; ++i) {
            key[1180] = (byte)i;
            if(sha1_32(key) == 133004559) break;
        }
        for(int i = 84; i < 90; ++i) {
            key[1181] = (byte)i;
            if(sha1_32(key) == -975838180) break;
        }
        for(int i = -15; i < 11; ++i) {
            key[1182] = (byte)i;
            if(sha1_32(key) == 30242478) break;
        }
        for(int i = -70; i < -54; ++i) {
            key[1183] = (byte)i;
            if(sha1_32(key) == 851018741) break;
        }
        for(int i = -65; i < -42; ++i) {
            key[1184] = (byte)i;
            if(sha1_32(key) == -1581104320) break;
        }
        for(int i = -30; i < -19; ++i) {
            key[1185] = (byte)i;
            if(sha1_32(key) == 1258304518) break;
        }
        for(int i = -39; i < -25; ++i) {
            key[1186] = (byte)i;
            if(sha1_32(key) == 883794803) break;
        }
        for(int i = -64; i < -57; ++i) {
            key[1187] = (byte)i;
            if(sha1_32(key) == 890305401) break;
        }
        for(int i = 28; i < 38; ++i) {
            key[1188] = (byte)i;
            if(sha1_32(key) == -841595175) break;
        }
        for(int i = -88; i < -76; ++i) {
            key[1189] = (byte)i;
            if(sha1_32(key) == 58116035) break;
        }
        for(int i = -46; i < -29; ++i) {
            key[1190] = (byte)i;
            if(sha1_32(key) == -206222225) break;
        }
        for(int i = -19; i < 9; ++i) {
            key[1191] = (byte)i;
            if(sha1_32(key) == 950964858) break;
        }
        for(int i = 43; i < 60; ++i) {
            key[1192] = (byte)i;
            if(sha1_32(key) == -1936055128) break;
        }
        for(int i = 98; i < 118; ++i) {
            key[1193] = (byte)i;
            if(sha1_32(key) == 1432319401) break;
        }
        for(int i = -39; i < -25; ++i) {
            key[1194] = (byte)i;
            if(sha1_32(key) == 1769967816) break;
        }
        for(int i = -91; i < -78; ++i) {
            key[1195] = (byte)i;
            if(sha1_32(key) == 1842282407) break;
        }
        for(int i = 28; i < 40; ++i) {
            key[1196] = (byte)i;
            if(sha1_32(key) == 1132869415) break;
        }
        for(int i = 104; i < 119; ++i) {
            key[1197] = (byte)i;
            if(sha1_32(key) == -1967041050) break;
        }
        for(int i = 53; i < 66; ++i) {
            key[1198] = (byte)i;
            if(sha1_32(key) == 1052276326) break;
        }
        for(int i = -116; i < -108; ++i) {
            key[1199] = (byte)i;
            if(sha1_32(key) == -329943163) break;
        }
        // Fifteen values, 58 through 72, for index 1200; only 65 positions remain after this one.
        for(int i = 58; i < 73; ++i) {
            key[1200] = (byte)i;
            if(sha1_32(key) == -186013806) break;
        }
        for(int i = -2; i < 7; ++i) {
            key[1201] = (byte)i;
            if(sha1_32(key) == 880676332) break;
        }
        for(int i = 74; i < 84; ++i) {
            key[1202] = (byte)i;
            if(sha1_32(key) == 970499373) break;
        }
        for(int i = -120; i < -99; ++i) {
            key[1203] = (byte)i;
            if(sha1_32(key) == 809725863) break;
        }
        for(int i = 21; i < 28; ++i) {
            key[1204] = (byte)i;
            if(sha1_32(key) == 1182824396) break;
        }
        for(int i = -8; i < 8; ++i) {
            key[1205] = (byte)i;
            if(sha1_32(key) == 1266539052) break;
        }
        for(int i = 122; i < 128; ++i) {
            key[1206] = (byte)i;
            if(sha1_32(key) == 1618098588) break;
        }
        for(int i = 78; i < 90; ++i) {
            key[1207] = (byte)i;
            if(sha1_32(key) == 1510523835) break;
        }
        for(int i = 64; i < 78; ++i) {
            key[1208] = (byte)i;
            if(sha1_32(key) == 346459780) break;
        }
        for(int i = -53; i < -43; ++i) {
            key[1209] = (byte)i;
            if(sha1_32(key) == 1532051884) break;
        }
        for(int i = -72; i < -59; ++i) {
            key[1210] = (byte)i;
            if(sha1_32(key) == -23579019) break;
        }
        for(int i = -39; i < -21; ++i) {
            key[1211] = (byte)i;
            if(sha1_32(key) == -368652777) break;
        }
        for(int i = -64; i < -46; ++i) {
            key[1212] = (byte)i;
            if(sha1_32(key) == -324634799) break;
        }
        for(int i = 29; i < 41; ++i) {
            key[1213] = (byte)i;
            if(sha1_32(key) == 1326550123) break;
        }
        for(int i = -94; i < -81; ++i) {
            key[1214] = (byte)i;
            if(sha1_32(key) == 374631772) break;
        }
        for(int i = 88; i < 107; ++i) {
            key[1215] = (byte)i;
            if(sha1_32(key) == -1910312078) break;
        }
        for(int i = 38; i < 42; ++i) {
            key[1216] = (byte)i;
            if(sha1_32(key) == 1441015995) break;
        }
        for(int i = 77; i < 100; ++i) {
            key[1217] = (byte)i;
            if(sha1_32(key) == 237042527) break;
        }
        for(int i = -107; i < -83; ++i) {
            key[1218] = (byte)i;
            if(sha1_32(key) == -1695651807) break;
        }
        for(int i = -89; i < -85; ++i) {
            key[1219] = (byte)i;
            if(sha1_32(key) == 2002378303) break;
        }
        for(int i = 65; i < 81; ++i) {
            key[1220] = (byte)i;
            if(sha1_32(key) == -1539552070) break;
        }
        for(int i = -35; i < -7; ++i) {
            key[1221] = (byte)i;
            if(sha1_32(key) == -2135268068) break;
        }
        for(int i = -78; i < -62; ++i) {
            key[1222] = (byte)i;
            if(sha1_32(key) == -1637648008) break;
        }
        for(int i = -105; i < -96; ++i) {
            key[1223] = (byte)i;
            if(sha1_32(key) == 1719110635) break;
        }
        for(int i = 62; i < 70; ++i) {
            key[1224] = (byte)i;
            if(sha1_32(key) == 1236465117) break;
        }
        for(int i = 123; i < 128; ++i) {
            key[1225] = (byte)i;
            if(sha1_32(key) == -1340898138) break;
        }
        for(int i = 45; i < 69; ++i) {
            key[1226] = (byte)i;
            if(sha1_32(key) == 203746036) break;
        }
        for(int i = 76; i < 94; ++i) {
            key[1227] = (byte)i;
            if(sha1_32(key) == -223823314) break;
        }
        for(int i = -111; i < -86; ++i) {
            key[1228] = (byte)i;
            if(sha1_32(key) == 1312384798) break;
        }
        for(int i = -119; i < -106; ++i) {
            key[1229] = (byte)i;
            if(sha1_32(key) == 1732754174) break;
        }
        for(int i = -64; i < -53; ++i) {
            key[1230] = (byte)i;
            if(sha1_32(key) == 1070361459) break;
        }
        // Index 1231 tries 26 values, 1 through 26.
        for(int i = 1; i < 27; ++i) {
            key[1231] = (byte)i;
            if(sha1_32(key) == -77315298) break;
        }
        for(int i = -70; i < -63; ++i) {
            key[1232] = (byte)i;
            if(sha1_32(key) == -116687197) break;
        }
        for(int i = -30; i < -20; ++i) {
            key[1233] = (byte)i;
            if(sha1_32(key) == 1908171397) break;
        }
        for(int i = -12; i < -7; ++i) {
            key[1234] = (byte)i;
            if(sha1_32(key) == 743851101) break;
        }
        for(int i = 69; i < 77; ++i) {
            key[1235] = (byte)i;
            if(sha1_32(key) == -636514423) break;
        }
        for(int i = -28; i < -11; ++i) {
            key[1236] = (byte)i;
            if(sha1_32(key) == 1671717170) break;
        }
        for(int i = -51; i < -39; ++i) {
            key[1237] = (byte)i;
            if(sha1_32(key) == -1990053360) break;
        }
        for(int i = 97; i < 115; ++i) {
            key[1238] = (byte)i;
            if(sha1_32(key) == -258297873) break;
        }
        for(int i = 58; i < 74; ++i) {
            key[1239] = (byte)i;
            if(sha1_32(key) == -67801353) break;
        }
        for(int i = -89; i < -73; ++i) {
            key[1240] = (byte)i;
            if(sha1_32(key) == -1130980592) break;
        }
        for(int i = -70; i < -44; ++i) {
            key[1241] = (byte)i;
            if(sha1_32(key) == 823779958) break;
        }
        for(int i = -56; i < -53; ++i) {
            key[1242] = (byte)i;
            if(sha1_32(key) == 1581121492) break;
        }
        for(int i = 46; i < 70; ++i) {
            key[1243] = (byte)i;
            if(sha1_32(key) == 1829079803) break;
        }
        for(int i = -4; i < 16; ++i) {
            key[1244] = (byte)i;
            if(sha1_32(key) == -1629644431) break;
        }
        for(int i = -128; i < -123; ++i) {
            key[1245] = (byte)i;
            if(sha1_32(key) == -1180195141) break;
        }
        for(int i = 121; i < 128; ++i) {
            key[1246] = (byte)i;
            if(sha1_32(key) == -1156274936) break;
        }
        for(int i = -61; i < -47; ++i) {
            key[1247] = (byte)i;
            if(sha1_32(key) == 1963004010) break;
        }
        for(int i = 43; i < 61; ++i) {
            key[1248] = (byte)i;
            if(sha1_32(key) == -1726423380) break;
        }
        for(int i = -128; i < -103; ++i) {
            key[1249] = (byte)i;
            if(sha1_32(key) == 1420925486) break;
        }
        // Fourteen values, 41 through 54, for index 1250.
        for(int i = 41; i < 55; ++i) {
            key[1250] = (byte)i;
            if(sha1_32(key) == -924926886) break;
        }
        for(int i = -90; i < -82; ++i) {
            key[1251] = (byte)i;
            if(sha1_32(key) == 772790108) break;
        }
        for(int i = -114; i < -98; ++i) {
            key[1252] = (byte)i;
            if(sha1_32(key) == 250545707) break;
        }
        for(int i = -104; i < -83; ++i) {
            key[1253] = (byte)i;
            if(sha1_32(key) == -869259303) break;
        }
        for(int i = -128; i < -106; ++i) {
            key[1254] = (byte)i;
            if(sha1_32(key) == 782700133) break;
        }
        for(int i = 89; i < 110; ++i) {
            key[1255] = (byte)i;
            if(sha1_32(key) == -1087376450) break;
        }
        for(int i = 33; i < 46; ++i) {
            key[1256] = (byte)i;
            if(sha1_32(key) == -274406078) break;
        }
        for(int i = -128; i < -115; ++i) {
            key[1257] = (byte)i;
            if(sha1_32(key) == 1539683358) break;
        }
        for(int i = 25; i < 37; ++i) {
            key[1258] = (byte)i;
            if(sha1_32(key) == 841975049) break;
        }
        for(int i = 42; i < 57; ++i) {
            key[1259] = (byte)i;
            if(sha1_32(key) == 1383759207) break;
        }
        for(int i = 84; i < 87; ++i) {
            key[1260] = (byte)i;
            if(sha1_32(key) == 628259013) break;
        }
        for(int i = -43; i < -30; ++i) {
            key[1261] = (byte)i;
            if(sha1_32(key) == -742718944) break;
        }
        // Index 1262 tries 29 values, -12 through 16; three positions still hold their initial
        // zeros during these digests.
        for(int i = -12; i < 17; ++i) {
            key[1262] = (byte)i;
            if(sha1_32(key) == 1429408492) break;
        }
        for(int i = 114; i < 128; ++i) {
            key[1263] = (byte)i;
            if(sha1_32(key) == 1488169457) break;
        }
        for(int i = 19; i < 32; ++i) {
            key[1264] = (byte)i;
            if(sha1_32(key) == -758135930) break;
        }
        // The last position, 1265, tries 26 values, -97 through -72. Here no untouched zeros
        // follow the candidate, so each digest covers only bytes the searches have written, and
        // with no match the byte is -72.
        for(int i = -97; i < -71; ++i) {
            key[1265] = (byte)i;
            if(sha1_32(key) == -949534260) break;
        }
        // Returns the array built in this call. Every call allocates and searches again, so
        // changes a caller makes to one result never reach later calls, but each call pays the
        // full cost of all 1266 searches.
        return key;
    }

}
