package com.obribex.commons.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in chat text. An emoji travels as the token "[name]" of its drawable (ee_1, ee_3, ...);
 * getSmiledText shows each known token as its picture.
 */
public class SmileUtils {
    private static final Pattern TOKEN = Pattern.compile("\\[ee_\\d+\\]");
    private static final int MAX_EMOJI = 117;

    /**
     * The token for an emoji drawable's name.
     */
    public static String getStrPattern(String filename) {
        return "[" + filename + "]";
    }

    /**
     * True when the text is exactly the token of one of the app's emoji.
     */
    public static boolean containsKey(String text) {
        if (text == null || !TOKEN.matcher(text).matches()) {
            return false;
        }
        int number = Integer.parseInt(text.substring(4, text.length() - 1));
        return number >= 1 && number <= MAX_EMOJI && number % 2 == 1;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            String token = matcher.group();
            if (!containsKey(token)) {
                continue;
            }
            String name = token.substring(1, token.length() - 1);
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(id);
            int size = DisplayUtil.dip2px(20);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
