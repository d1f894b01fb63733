/*
 * An emoji-capable edit field that keeps inserted medicine names and @-mentions as whole tokens.
 * insert adds or reuses an entry in mSelectedMedicines, writes the name at the cursor and marks it
 * with a span holding a url and type. onSelectionChanged and onKey find tokens with
 * MEDICINE_PATTERN and widen a caret or range to whole tokens, so a delete removes a token at
 * once; delete keeps the list in step. format turns the tokens into a, at markup for sending.
 * Static helpers read at tags in received content and compare them with the logged-in user's id.
 */
package com.obribex.commons.widget.emoji;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.obribex.commons.R;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.MedicineObject;
import com.obribex.commons.entity.PushMsg;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MedicineEditTextV2 extends EmojiconEditText implements View.OnKeyListener {

    /**
     * Marker that setAtContentSession puts before a sender name and the two-argument getAtContent
     * strips again.
     */
    public static final String MEDICINE_AT_SEND_NAME_HEAD = "$ATNAME$";
    private static final String TAG = "MedicineEditTextV2";
    private static final int FOREGROUND_COLOR = R.color.app_main_color;// 文字颜色
    private static final Pattern MEDICINE_PATTERN = Pattern.compile("\\s#([^#]+?)#\\s|\\s@(.+?)\\s");// 匹配规则
    /**
     * Group 1 is the user id of an at tag, as format writes it.
     */
    public static final Pattern MEDICINE_AT_PATTERN = Pattern.compile("<at AtUserId=\"(.+?)\">");
    // 需要分享的药总类
    private List<MedicineObject<MedicineCategoryBean>> mSelectedMedicines = new ArrayList<>();

    public MedicineEditTextV2(Context context) {
        this(context, null);
    }

    public MedicineEditTextV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself so that DEL key presses reach onKey before the normal edit.
        setOnKeyListener(this);
    }

    /**
     * @return 为了保证修改的时候不去改变高亮的字体，对选择范围进行匹配，合适即同步，不合适就只匹配一边
     */
    private int[] matchPosition(@Nullable String content, int start, int end) {
        // Returns null, leaving the selection to normal handling, when the text or the list is
        // empty or no range comes out. Example: in "a #Asp# b" with Asp selected, the match spans
        // 1 to 8 with both spaces, and a caret at 4 gives s=1, e=8, so the caret becomes a
        // selection of the whole token.
        if (!TextUtils.isEmpty(content) && mSelectedMedicines != null && mSelectedMedicines.size() > 0) {
            int s = -1, e = -1;
            Matcher nameMatcher = MEDICINE_PATTERN.matcher(content);
            boolean containStart = false, containEnd = false;
            while (nameMatcher.find()) {
                int groupEndIndex = nameMatcher.end();
                int groupStartIndex = nameMatcher.start();
                String groupName = nameMatcher.group(1);
                if (TextUtils.isEmpty(groupName)) {
                    groupName = nameMatcher.group(2);
                }
                // Tokens whose name is not a selected medicine are ignored, so plain #text# stays
                // freely editable.
                if (!TextUtils.isEmpty(groupName) && contain(groupName)) {//判断是否合理的已选择药的名字
                    //判断start是不是在字段中
                    if (start >= groupStartIndex && start < groupEndIndex) {//在中间
                        containStart = true;
                        s = groupStartIndex;
                    } else if (start < groupStartIndex && containStart == false) {//在前面
                        s = start;
                    }
                    //判断end是不是在字段中
                    if (end > groupStartIndex && end <= groupEndIndex) {//在中间
                        e = groupEndIndex;
                        containEnd = true;
                        continue;
                    } else if (end > groupEndIndex && containEnd == false) {//在后面
                        e = end;
                    }
                }
            }
            // A caret outside every token maps onto itself; in the example above, caret 0 returns
            // {0,0}.
            if (!containStart && start == end) {
                s = start;
                e = end;
            }
            if (e != -1 && s != -1 && e >= s) {
                return new int[]{s, e};
            }
        }
        return null;
    }

    // 查看是否已经选择过该药
    private boolean contain(String medicine) {
        if (TextUtils.isEmpty(medicine) || mSelectedMedicines == null || mSelectedMedicines.size() <= 0) {
            return false;
        }
        for (MedicineObject<MedicineCategoryBean> o : mSelectedMedicines) {
            // Exact, case-sensitive match on medicineName; entries with an empty name never match.
            if (!TextUtils.isEmpty(o.medicineName) && medicine.equals(o.medicineName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        String content = getText().toString();
        // When a widened range is found, setSelection replaces the user's selection instead of
        // passing it to the parent.
        int[] select = matchPosition(content, selStart, selEnd);
        if (select != null && select.length == 2) {
            setSelection(select[0], select[1]);
        } else {
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only DEL key-down is handled, and only while at least one medicine is selected; every
        // other key returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL: {
                    if (mSelectedMedicines != null && mSelectedMedicines.size() > 0) {
                        int end = getSelectionEnd();
                        int start = getSelectionStart();
                        String content = getText().toString();
                        // With a range selected, each complete token inside it goes to delete so
                        // the list follows the text. Returning false lets the normal delete remove
                        // the characters. Only the substring is matched, so a token counts only if
                        // both its spaces lie inside the range.
                        if (start != end) {
                            content = content.substring(Math.min(start, end), Math.max(start, end));
                            Matcher nameMatcher = MEDICINE_PATTERN.matcher(content);
                            while (nameMatcher.find()) {
                                String groupName = nameMatcher.group(1);
                                if (TextUtils.isEmpty(groupName)) {
                                    groupName = nameMatcher.group(2);
                                }
                                delete(groupName);
                            }
                        } else {
                            // With a caret inside a token or right after its end, the whole token
                            // is selected and the key consumed, so the first DEL selects and the
                            // second deletes. Example: caret 8 after " #Asp# " at 1 to 8 selects 1
                            // to 8; caret 1 is not inside, because the test is strictly greater.
                            int s = -1, e = -1;
                            Matcher nameMatcher = MEDICINE_PATTERN.matcher(content);
                            while (nameMatcher.find()) {
                                int groupEndIndex = nameMatcher.end();
                                int groupStartIndex = nameMatcher.start();
                                String groupName = nameMatcher.group(1);
                                if (TextUtils.isEmpty(groupName)) {
                                    groupName = nameMatcher.group(2);
                                }
                                if (!TextUtils.isEmpty(groupName) && contain(groupName)) {//判断是否合理的已选择药的名字
                                    //判断start是不是在字段中
                                    if (start > groupStartIndex && start <= groupEndIndex) {//在中间
                                        s = groupStartIndex;
                                    }
                                    //判断end是不是在字段中
                                    if (end > groupStartIndex && end <= groupEndIndex) {//在中间
                                        e = groupEndIndex;
                                    }

                                }
                            }
                            if (e != -1 && s != -1 && e >= s) {
                                setSelection(s, e);
                                return true;
                            }
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
        return false;
    }


    /**
     * 插入一个url
     *
     * @param extra 药的内容, 一般对应后台药的总类
     */
    public void insert(final MedicineCategoryBean extra) {
        // A null bean is ignored.
        if (extra == null) {
            return;
        }
        MedicineObject<MedicineCategoryBean> currentObj = null;
        // 先确认是否重复
        for (MedicineObject<MedicineCategoryBean> o : mSelectedMedicines) {
            // Repeats are found by reference identity, so an equal but distinct bean gets an entry
            // of its own.
            if (o.mExtra != null && o.mExtra == extra) {
                currentObj = o;
                break;
            }
        }
        if (currentObj == null) {
            currentObj = new MedicineObject<>();
            currentObj.mExtra = extra;
            currentObj.medicineName = extra.medicineName;
            mSelectedMedicines.add(currentObj);
        }
        // inc runs for new and reused entries alike.
        currentObj.inc();

        MedicineCategoryBean extraData = currentObj.mExtra;
        Editable et = getText();
        int start = getSelectionStart();
        if (start >= 0) {
            ExtraForegroundColorSpan span;
            // Type 2 writes getAtName over the single character before the cursor, so it needs
            // start of at least 1; its span uses the view's default text color.
            if (extraData.useObjType == 2) {
                String text = MedicineObject.getAtName(currentObj.medicineName);
                et.replace(start - 1, start, text);//平替
                span = new ExtraForegroundColorSpan(getTextColors().getDefaultColor());
                et.setSpan(span, (start - 1), (start - 1) + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Other types are inserted at the cursor without replacing anything and get the
                // app color.
                et.insert(start, currentObj.getMedicineName());
                span = new ExtraForegroundColorSpan(getResources()
                        .getColor(FOREGROUND_COLOR));
                et.setSpan(span, start, start
                                + currentObj.getMedicineName().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The span stores the url and type; format later finds them by the token's position.
            span.mExtraObject = extraData.medicineDetailUrl;
            span.mExtraType = extraData.useObjType;
        }

        // The cursor moves to the end of the whole text, not to just after the inserted token.
        int len = et.toString().length();
        if (len > 0) {
            setSelection(len);
        }
    }

    // 清空数据
    public void clear() {
        // Only the list is emptied; spans already in the text stay in place.
        mSelectedMedicines.clear();
    }

    private void delete(String medicineName) {
        // Compares trimmed names, so stray spaces from a matched token don't matter; a blank name
        // does nothing.
        String i = medicineName.trim();
        if (TextUtils.isEmpty(i)) {
            return;
        }
        int index = -1;
        for (MedicineObject<MedicineCategoryBean> o : mSelectedMedicines) {
            // Entries without a bean or name are skipped; the first one whose trimmed name equals
            // the argument is the candidate.
            if (o.mExtra == null || TextUtils.isEmpty(o.medicineName)) {
                continue;
            }
            String name = o.medicineName;
            if (i.equals(name.trim())) {
                index = mSelectedMedicines.indexOf(o);
                break;
            }
        }
        if (index >= 0) {
            MedicineObject<MedicineCategoryBean> mo = mSelectedMedicines
                    .get(index);
            // The entry leaves the list only when des() returns true.
            if (mo.des()) {
                mSelectedMedicines.remove(mo);
            }
        }
    }

    /**
     * 格式化消息内容，将 #...# 改成 <a href="">...</a>
     *
     * @param short_link 是否使用短链接
     */
    public String format(boolean short_link) {
        String content = getText().toString();
        if (mSelectedMedicines == null || mSelectedMedicines.size() == 0) {
            return content;
        }
        // The matcher and span lookups use the unchanged editor text, while replacements go to the
        // content copy, so match positions stay valid.
        Matcher nameMatcher = MEDICINE_PATTERN.matcher(content);
        while (nameMatcher.find()) {
            String groupName = nameMatcher.group(1);
            if (TextUtils.isEmpty(groupName)) {
                groupName = nameMatcher.group(2);
            }
            if (TextUtils.isEmpty(groupName)) {
                continue;
            }
            // Only the first span in the token's range decides whether it is written as an at tag.
            ExtraForegroundColorSpan[] spans = getText().getSpans(nameMatcher.start(), nameMatcher.end(), ExtraForegroundColorSpan.class);
            if (spans != null && spans.length > 0) {
                ExtraForegroundColorSpan span = spans[0];
                if (span.mExtraType == 2) {
                    String atName = String.format(Locale.getDefault(), " <at AtUserId=\"%s\">%s</at> ", span.mExtraObject, "@" + groupName);
                    // String.replace converts every occurrence, so repeated mentions of one name
                    // are all handled at the first match.
                    content = content.replace(MedicineObject.getAtName(groupName), atName);
                    continue;
                }
            }
            for (MedicineObject<MedicineCategoryBean> o : mSelectedMedicines) {
                if (TextUtils.isEmpty(o.medicineName)) {
                    continue;
                }
                String name = o.medicineName;
                if (groupName.equals(name)) {
                    String mark = null;
                    ExtraForegroundColorSpan[] spans1 = getText().getSpans(nameMatcher.start(), nameMatcher.end(), ExtraForegroundColorSpan.class);
                    if (spans1 != null && spans1.length > 0) {
                        ExtraForegroundColorSpan span = spans1[0];
                        mark = span.mExtraObject;
                    }
                    MedicineCategoryBean m = o.mExtra;
                    // The span's url takes precedence; the bean's medicineDetailUrl is used only
                    // when the span has none.
                    if (TextUtils.isEmpty(mark)) {
                        mark = m.medicineDetailUrl;
                    }
                    String url = UrlUtil.rebuildUrl(getContext(), mark, short_link);
                    Log.i(TAG, "format: " + url);
                    String link = String.format(Locale.getDefault(), " <a href=\"%s\">%s</a> ", url, m.medicineName);
                    // Stops at the first entry with this name; as above, every occurrence of its
                    // text is replaced at once.
                    content = content.replace(o.getMedicineName(), link);
                    break;
                }
            }
        }
        return content;
    }

    /**
     * 取消息的文字内容
     */
    public static CharSequence getAtContent(PushMsg message, String defaultMsg) {
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            // For record type 13 only, a label with the sender name comes first when some at tag
            // holds the logged-in user's id. All other non-empty content is parsed as HTML
            // unchanged.
            if (message.getRecordType().intValue() == 13) {
                Matcher atNameMatcher = MEDICINE_AT_PATTERN.matcher(content);
                while (atNameMatcher.find()) {
                    String groupName = atNameMatcher.group(1);
                    if (TextUtils.isEmpty(groupName) || !LoginManager.getInstance().getUserId().equals(groupName)) {
                        continue;
                    }
                    return Html.fromHtml("<font color=\"#2ac38a\">[" + message.getSenderName() + "@了你]" + "</font>" + content);
                }
            }
            return Html.fromHtml(content);
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            return message.getContent();
        }
        // Reached only when the message content is empty.
        return defaultMsg + "给您发来一条消息";
    }

    public static Spanned getAtContent(String patientName, String atContent) {
        // Removes the marker that setAtContentSession puts before the name.
        return Html.fromHtml("<font color=\"#2ac38a\">[" + patientName.replace("$ATNAME$", "") + "@了你]" + "</font>" + atContent);
    }

    public static void setAtContentSession(String content, SessionInfo session, String name) {
        Matcher atNameMatcher = MEDICINE_AT_PATTERN.matcher(content);
        // Stops at the first at tag naming the logged-in user; without one, businessData1 keeps
        // its value.
        while (atNameMatcher.find()) {
            String groupName = atNameMatcher.group(1);
            if (TextUtils.isEmpty(groupName) || !LoginManager.getInstance().getUserId().equals(groupName)) {
                continue;
            }
            session.businessData1 = MedicineEditTextV2.MEDICINE_AT_SEND_NAME_HEAD + name;
            break;
        }
    }
}
