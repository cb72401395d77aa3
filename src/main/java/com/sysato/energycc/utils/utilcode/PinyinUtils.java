package com.sysato.energycc.utils.utilcode;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtils {

    /**
     * The capital initial of a name: the pinyin initial of a leading Chinese character, otherwise
     * the first letter itself. Anything that is not A-Z, an empty name included, gives "#".
     */
    public static String getFirstLetter(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        return "#";
    }
}
