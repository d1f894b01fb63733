/*
 * Estimates a peak expiratory flow value from gender, height and age. Under 15 it uses a linear
 * formula in height for each gender, and from 15 up a polynomial in age plus a height term.
 * Results are floored and clamped to at least 0, and missing or invalid input returns null.
 */
package com.obribex.child.tools;

import android.text.TextUtils;

public class PefCalculateUtil {

    public static Integer calculatePefValue(String gender, Integer height, Integer age) {
        if (TextUtils.isEmpty(gender) || height == null || height <= 0 || age == null || age < 0) {
            return null;
        }
        int pefValue = 0;
        if (age >= 15) {
            // Gender must equal one of these two literals exactly. Any other non-empty string
            // leaves pefValue at 0.
            if ("男".equals(gender)) {
                //PEF=75.6+20.4×年龄–0.41×（年龄）的2次方+0.002×（年龄）的3次方+1.19×身高，结果小数点不进行四舍五入，直接去掉小数点位.
                long ageSquare = age * age;
                double base = 75.6 + 20.4 * age - 0.41 * ageSquare;
                pefValue = (int) Math.floor(ageSquare * 0.002 * age + base + 1.19 * height);
            } else if ("女".equals(gender)) {
                //PEF=282+1.79×年龄-0.046×（年龄）的2次方+0.68×身高
                pefValue = (int) Math.floor(282 + 1.79 * age - 0.046 * age * age + 0.68 * height);
            }

        } else {
            if ("男".equals(gender)) {
                //5.29×身高-427.1
                pefValue = (int) Math.floor(5.29 * height - 427.1);
            } else if ("女".equals(gender)) {
                //4.94×身高-399.8
                pefValue = (int) Math.floor(4.94 * height - 399.8);
            }
        }

        // The clamp keeps the result from going negative. For example, a boy of height 80 gives
        // 5.29×80−427.1 = −3.9, which floors to −4 and returns 0. A woman aged 20 of height 160
        // gives 282+35.8−18.4+108.8 = 408.2, which returns 408.
        return Math.max(0, pefValue);
    }
}
