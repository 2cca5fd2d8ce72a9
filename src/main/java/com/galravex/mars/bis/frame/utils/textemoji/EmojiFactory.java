/*
 * Builds a fixed table of emojis when the class loads. It makes 93 addEmoji calls, each pairing a
 * code point with a bundled drawable. Each Emoji is stored twice, keyed by code point and by its
 * string form, so the text scanner can match characters directly. The static block must create
 * both maps before the first addEmoji call. After that the table is only read.
 */
package com.galravex.mars.bis.frame.utils.textemoji;

import com.galravex.mars.bis.frame.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 表情工厂,提供表情查找依据
 */
public class EmojiFactory {

    private static final String TAG = "EmojiFactory";
    //最大表情长度(作为代理对的2个char表示)
    public static final int MAX_EMOJI_STRING_LENGTH = 2;


    /**
     * LinkedHashMap keeps insertion order, so getEmojis lists emojis in registration order.
     */
    private static LinkedHashMap<Integer, Emoji> mEmojisUnicodes;//存放所有表情unicode
    /**
     * Keyed by the exact one- or two-char string. Lookups succeed only when the whole key matches
     * one registered emoji.
     */
    private static LinkedHashMap<String, Emoji> mEmojiUnicodeStrings;//存放所有情表的unicode码点转换成表情符

    static {
        // Both maps are created here, inside the same block that fills them, because the fields
        // have no initializers. If these lines moved below the addEmoji calls, class loading would
        // fail with a NullPointerException.
        mEmojisUnicodes = new LinkedHashMap<Integer, Emoji>();
        mEmojiUnicodeStrings = new LinkedHashMap<String, Emoji>();

        // The rows follow the drawable numbering e01 to e93. That order is the order EmojiUtils
        // scans the emojis, and the order getEmojis hands them to callers.
        addEmoji(0x1F600, R.drawable.e01_large_1f600);
        addEmoji(0x1F604, R.drawable.e02_large_1f604);
        addEmoji(0x1F60A, R.drawable.e03_large_1f60a);
        addEmoji(0x1F60C, R.drawable.e04_large_1f60c);
        addEmoji(0x1F61A, R.drawable.e05_large_1f61a);
        addEmoji(0x1F610, R.drawable.e06_large_1f610);

        addEmoji(0x1F633, R.drawable.e07_large_1f633);
        addEmoji(0x1F607, R.drawable.e08_large_1f607);
        addEmoji(0x1F62C, R.drawable.e09_large_1f62c);
        addEmoji(0x1F605, R.drawable.e10_large_1f605);
        addEmoji(0x1F60F, R.drawable.e11_large_1f60f);
        addEmoji(0x1F60D, R.drawable.e12_large_1f60d);

        addEmoji(0x1F61C, R.drawable.e13_large_1f61c);
        addEmoji(0x1F60E, R.drawable.e14_large_1f60e);
        addEmoji(0x1F611, R.drawable.e15_large_1f611);
        addEmoji(0x1F61E, R.drawable.e16_large_1f61e);
        addEmoji(0x1F601, R.drawable.e17_large_1f601);
        addEmoji(0x1F606, R.drawable.e18_large_1f606);

        addEmoji(0x1F602, R.drawable.e19_large_1f602);
        addEmoji(0x1F618, R.drawable.e20_large_1f618);
        addEmoji(0x1F61D, R.drawable.e21_large_1f61d);
        addEmoji(0x1F62F, R.drawable.e22_large_1f62f);
        addEmoji(0x1F612, R.drawable.e23_large_1f612);
        addEmoji(0x1F61F, R.drawable.e24_large_1f61f);

        addEmoji(0x1F603, R.drawable.e25_large_1f603);
        // 0x263A lies in the Basic Multilingual Plane, so its string key is a single char rather
        // than a surrogate pair.
        addEmoji(0x263A, R.drawable.e26_large_263a);
        addEmoji(0x1F609, R.drawable.e27_large_1f609);
        addEmoji(0x1F619, R.drawable.e28_large_1f619);
        addEmoji(0x1F61B, R.drawable.e29_large_1f61b);
        addEmoji(0x1F60B, R.drawable.e30_large_1f60b);

        addEmoji(0x1F636, R.drawable.e31_large_1f636);
        addEmoji(0x1F627, R.drawable.e32_large_1f627);
        addEmoji(0x1F615, R.drawable.e33_large_1f615);
        addEmoji(0x1F614, R.drawable.e34_large_1f614);
        addEmoji(0x1F62D, R.drawable.e35_large_1f62d);
        addEmoji(0x1F622, R.drawable.e36_large_1f622);

        addEmoji(0x1F629, R.drawable.e37_large_1f629);
        addEmoji(0x1F616, R.drawable.e38_large_1f616);
        addEmoji(0x1F637, R.drawable.e39_large_1f637);
        addEmoji(0x1F624, R.drawable.e40_large_1f624);
        addEmoji(0x1F620, R.drawable.e41_large_1f620);
        addEmoji(0x1F621, R.drawable.e42_large_1f621);

        addEmoji(0x1F613, R.drawable.e43_large_1f613);
        addEmoji(0x1F62A, R.drawable.e44_large_1f62a);
        addEmoji(0x1F631, R.drawable.e45_large_1f631);
        addEmoji(0x1F632, R.drawable.e46_large_1f632);
        addEmoji(0x1F634, R.drawable.e47_large_1f634);
        addEmoji(0x1F628, R.drawable.e48_large_1f628);

        addEmoji(0x1F625, R.drawable.e49_large_1f625);
        addEmoji(0x1F608, R.drawable.e50_large_1f608);
        addEmoji(0x1F47B, R.drawable.e51_large_1f47b);
        addEmoji(0x1F48B, R.drawable.e52_large_1f48b);
        // 0x2764 is also a single-char key. The other single-char keys are 0x2600, 0x26A1, 0x2615,
        // 0x270A, 0x270C, 0x270B and 0x261D.
        addEmoji(0x2764, R.drawable.e53_large_2764);
        addEmoji(0x1F49E, R.drawable.e54_large_1f49e);

        addEmoji(0x1F494, R.drawable.e55_large_1f494);
        addEmoji(0x1F48C, R.drawable.e56_large_1f48c);
        addEmoji(0x1F648, R.drawable.e57_large_1f648);
        addEmoji(0x1F649, R.drawable.e58_large_1f649);
        addEmoji(0x2600, R.drawable.e59_large_2600);
        addEmoji(0x1F31F, R.drawable.e60_large_1f31f);

        addEmoji(0x1F4AD, R.drawable.e61_large_1f4ad);
        addEmoji(0x26A1, R.drawable.e62_large_26a1);
        addEmoji(0x1F37A, R.drawable.e63_large_1f37a);
        addEmoji(0x1F379, R.drawable.e64_large_1f379);
        addEmoji(0x1F378, R.drawable.e65_large_1f378);
        addEmoji(0x2615, R.drawable.e66_large_2615);

        addEmoji(0x1F366, R.drawable.e67_large_1f366);
        addEmoji(0x1F370, R.drawable.e68_large_1f370);
        addEmoji(0x1F369, R.drawable.e69_large_1f369);
        addEmoji(0x1F382, R.drawable.e70_large_1f382);
        addEmoji(0x1F381, R.drawable.e71_large_1f381);
        addEmoji(0x1F389, R.drawable.e72_large_1f389);

        addEmoji(0x1F36B, R.drawable.e73_large_1f36b);
        addEmoji(0x1F36C, R.drawable.e74_large_1f36c);
        addEmoji(0x1F384, R.drawable.e75_large_1f384);
        addEmoji(0x1F339, R.drawable.e76_large_1f339);
        addEmoji(0x1F444, R.drawable.e77_large_1f444);
        addEmoji(0x1F445, R.drawable.e78_large_1f445);

        addEmoji(0x1F64F, R.drawable.e79_large_1f64f);
        addEmoji(0x1F44F, R.drawable.e80_large_1f44f);
        addEmoji(0x1F44B, R.drawable.e81_large_1f44b);
        addEmoji(0x270A, R.drawable.e82_large_270a);
        addEmoji(0x1F44D, R.drawable.e83_large_1f44d);
        addEmoji(0x1F44E, R.drawable.e84_large_1f44e);

        addEmoji(0x270C, R.drawable.e85_large_270c);
        addEmoji(0x1F44C, R.drawable.e86_large_1f44c);
        addEmoji(0x270B, R.drawable.e87_large_270b);
        addEmoji(0x1F450, R.drawable.e88_large_1f450);
        addEmoji(0x261D, R.drawable.e89_large_261d);
        addEmoji(0x1F446, R.drawable.e90_large_1f446);

        // These three calls complete the table: fifteen rows of six plus these three make 93
        // calls.
        addEmoji(0x1F447, R.drawable.e91_large_1f447);
        addEmoji(0x1F448, R.drawable.e92_large_1f448);
        addEmoji(0x1F449, R.drawable.e93_large_1f449);


    }



    /**
     * 将表情加入表情工厂
     */
    private static void addEmoji(int emojiUnicode, int emojiDrawableId) {
        //构建表情Model
        Emoji emoji = new Emoji(emojiUnicode, emojiDrawableId);
        //存放到Map
        mEmojisUnicodes.put(emojiUnicode, emoji);
        // Registering the same code point again replaces the earlier entry in both maps. The key
        // stays in its first insertion position.
        mEmojiUnicodeStrings.put(emoji.getUnicodeString(), emoji);
    }

    /**
     * 返回对应于unicode码点的表情model
     */
    private static Emoji getEmojiByUnicode(int unicode) {
        // Returns null for a code point that was never registered.
        return mEmojisUnicodes.get(unicode);
    }


    /**
     * 返回对应于表情符的表情model
     */
    public static Emoji getEmojiByUnicodeString(String unicodeString) {
        // Returns null for anything but one whole emoji string. For example, "😀" matches, while "😀
        // " or a lone surrogate char does not.
        return mEmojiUnicodeStrings.get(unicodeString);
    }

    /**
     * 返回所有的表情Model
     */
    public static ArrayList<Emoji> getEmojis() {
        // The values are copied into a new list on each call, so callers may reorder or trim it
        // without touching the maps. The Emoji objects themselves are shared.
        ArrayList<Emoji> emojis = new ArrayList<Emoji>(mEmojisUnicodes.values());
        // Holds all 93 entries in registration order.
        return emojis;
    }
}
