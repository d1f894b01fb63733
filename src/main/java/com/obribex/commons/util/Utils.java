package com.obribex.commons.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.Toast;

import com.obribex.child.ui.entity.EBUserWallet;
import com.obribex.commons.R;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small helpers shared by the screens.
 */
public class Utils {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when this touch comes within half a second of the last one that was let through.
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int dpToPx(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context.getResources(), dp);
    }

    public static int checkListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Seconds since the epoch, as the voice cache stores its times.
     */
    public static int getCurrentIntTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static boolean isTopURL(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * The address without its query, so a file keeps one cache key whatever is signed onto it.
     */
    public static String replaceUrl(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    public static String getURLdecodeStr(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    public static String getFromAssets(Context context, String fileName) {
        return DisplayUtil.getFromAssets(context, fileName);
    }

    /**
     * The file path behind a picked image's Uri: a file Uri's own path, else the media store's
     * data column, or null when it has none.
     */
    public static String getRealImagePath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
        } finally {
            cursor.close();
        }
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }

    /**
     * Puts the app into the phone's contacts once, under its own name, when the app may write
     * contacts.
     */
    public static void testAddContact(Context context) throws Exception {
        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String name = context.getString(R.string.app_name);
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.Data._ID},
                ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME + "=?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name}, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    return;
                }
            } finally {
                cursor.close();
            }
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
    }

    /**
     * Asks the server for the signed-in user's wallet.
     */
    public static void getBalance(Context context, ReqCallBack<EBUserWallet> callBack) {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERAVAILABLEBALANCE, callBack);
    }

    /**
     * A dose as the amount wheel lists it: 1.0 gives "1", 0.25 gives "0.25".
     */
    public static String getMedicineNum(float num) {
        return new BigDecimal(String.valueOf(num)).stripTrailingZeros().toPlainString();
    }

    /**
     * A service period with its unit, as the price line shows it: unit "M" counts months (1, 3
     * and 12 read 月, 季, 年), "F" counts days (whole weeks read 周).
     */
    public static String getString(int period, String unit) {
        String text = "";
        if ("M".equals(unit)) {
            text = period == 1 ? "月" : period == 3 ? "季" : period == 12 ? "年" : period + "个月";
        } else if ("F".equals(unit)) {
            text = period % 7 == 0 ? (period == 7 ? "周" : period / 7 + "周") : period + "天";
        }
        return "/" + text;
    }

    /**
     * The control level text for an assessment code: "0" full, "1" partial, "2" none.
     */
    public static String getControlStr(String code) {
        if ("0".equals(code)) {
            return "完全控制";
        } else if ("1".equals(code)) {
            return "部分控制";
        } else if ("2".equals(code)) {
            return "未控制";
        }
        return "";
    }

    public static String getControlTips(String code) {
        if ("0".equals(code)) {
            return "在之前康复管理后您的病情保持了稳定";
        } else if ("1".equals(code)) {
            return "在之前康复管理后您的病情得到了好转";
        } else if ("2".equals(code)) {
            return "您在之前的康复管理中并没有很好的控制病情，需要注意";
        }
        return "";
    }

    /**
     * The checklist of allergy history (type 5) or family history (any other type), with the
     * rows at the given positions checked.
     */
    public static List<OptionBean> transformOptionBean(Context context, List<Integer> selected, int type) {
        String[] names = context.getResources().getStringArray(type == 5 ? R.array.allergy_history_options : R.array.family_history_options);
        List<OptionBean> options = new ArrayList<>(names.length);
        for (int i = 0; i < names.length; i++) {
            OptionBean option = new OptionBean();
            option.code = String.valueOf(i);
            option.name = names[i];
            option.select = selected != null && selected.contains(i);
            options.add(option);
        }
        return options;
    }

    public interface GroupBy<K> {
        K groupby(Object obj);
    }

    /**
     * Buckets the items by the key groupBy gives each, keeping their order within a bucket.
     */
    public static <T, K> Map<K, List<T>> group(Collection<T> items, GroupBy<K> groupBy) {
        Map<K, List<T>> groups = new HashMap<>();
        if (items == null) {
            return groups;
        }
        for (T item : items) {
            K key = groupBy.groupby(item);
            List<T> bucket = groups.get(key);
            if (bucket == null) {
                bucket = new ArrayList<>();
                groups.put(key, bucket);
            }
            bucket.add(item);
        }
        return groups;
    }

    /**
     * The week of year (weeks start on Monday and need all 7 days, as the week tabs count them)
     * of a "yyyy-MM-dd" date, or -1 for a date before the day of now or one that does not parse.
     */
    public static int getWeekOfYear(String date, long now) {
        Date day = DateUtil.stringToDate(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (day == null || day.before(calendar.getTime())) {
            return -1;
        }
        calendar.setTime(day);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
