/*
 * Gives static typed access to one private SharedPreferences file: each public getter and setter
 * maps to a single key constant and goes through a small helper that fetches the preferences and
 * reads with a fixed default, or writes with apply. init must run before any other call; until
 * then appContext is null and every access throws NullPointerException. A missing key reads as "",
 * 0, 0L or 0f, while booleans use a default chosen for each key. clearUser removes the user's keys
 * in one edit, and the background flag is held only in a static field, never on disk.
 */
package com.obribex.commons.datacache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's settings and the signed-in user's profile, kept in SharedPreferences so they outlast
 * a restart. The Application hands in its Context (init) before anything reads a value.
 */
public class SettingUtil {
    /**
     * Name of the preferences file on the device; renaming it makes every value saved earlier
     * appear missing.
     */
    private static final String PREFERENCES_NAME = "eb_setting";

    /**
     * These strings are the keys actually stored, so changing one orphans its old value, and two
     * constants with the same string would share one slot. Each key must keep a single value type,
     * because SharedPreferences throws ClassCastException when, for example, getInt reads a key
     * that was saved as a String.
     */
    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_TEL = "userTel";
    private static final String KEY_USER_AVATAR = "userAvatar";
    private static final String KEY_USER_AGE = "userAge";
    private static final String KEY_USER_AGE_MONTH = "userAgeMonth";
    private static final String KEY_USER_SEX = "userSex";
    private static final String KEY_USER_HEIGHT = "userHeight";
    private static final String KEY_USER_WEIGHT = "userWeight";
    private static final String KEY_USER_BIRTHDATE = "userBirthdate";
    private static final String KEY_USER_BIRTHDATE_STR = "userBirthdateStr";
    private static final String KEY_ADULT_FLAG = "adultFlag";
    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_ACCESS_TOKEN_UPDATED = "accessTokenUpdated";
    private static final String KEY_REFRESH_TOKEN = "refreshToken";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String KEY_CITY_NAME = "cityName";
    private static final String KEY_CITY_CODE = "cityCode";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_CANCEL_LOCATION = "cancelLocation";
    private static final String KEY_TEST_URL = "testUrl";
    private static final String KEY_TEST_LOCATION = "testLocation";
    private static final String KEY_HAS_NAVIGATED = "hasNavigated";
    private static final String KEY_BACKGROUND = "background";
    private static final String KEY_BACKGROUND_PATH = "backgroundPath";
    private static final String KEY_ATTENTIONS = "attentions";
    private static final String KEY_RECORDS = "records";
    private static final String KEY_DEPARTMENTS_VERSION = "departmentsVersion";
    private static final String KEY_PATCH_VERSION = "patchVersion";
    private static final String KEY_VERSION_NEED_UPDATE = "versionNeedUpdate";
    private static final String KEY_HEALTH_PLAN_STATUS = "healthPlanStatus";
    private static final String KEY_HAS_HEALTH_POLICY = "hasHealthPolicy";
    private static final String KEY_SHOW_TASK_ROUND = "showTaskRound";
    private static final String KEY_SHOW_TEAM_POINT = "showTeamPoint";
    private static final String KEY_YINDAO = "yindao";
    private static final String KEY_FIRST_INTRODUCE = "firstIntroduce";
    private static final String KEY_FIRST_INQUIRY = "firstInquiry";
    private static final String KEY_ADD_DOCTOR = "addDoctor";
    private static final String KEY_EXP = "exp";
    private static final String KEY_CURRENT_TIME_STAMP = "currentTimeStamp";
    private static final String KEY_BIRTHDAY_DIALOG_SHOW_TIME = "birthdayDialogShowTime";
    private static final String KEY_SHOWED_USER_GUIDE = "showedUserGuide";
    /**
     * A prefix, not a whole key: getMedicineInfoV27 appends the boolean, giving the keys
     * "medicineInfoV27_true" and "medicineInfoV27_false".
     */
    private static final String KEY_MEDICINE_INFO_V27 = "medicineInfoV27_";
    private static final String KEY_MEDICINE_BASE_INFO_VERSION_V27 = "medicineBaseInfoVersionV27";
    private static final String KEY_AD_IS_DOWNLOADED = "adIsDownloaded";
    private static final String KEY_ACTIVITY_OPERATION = "activityOperation";

    /**
     * Null until init runs; preferences() dereferences it on every call.
     */
    private static Context appContext;
    /**
     * Whether the app is in the background; only the running process needs it, so it is not kept.
     */
    private static boolean background;

    /**
     * Prefers the application context so that an Activity passed in is not held for the life of
     * the process, and falls back to the given context if getApplicationContext returns null.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Looked up on every call rather than cached; Android returns the same SharedPreferences
     * instance for the same name within a process, so repeated lookups see each other's writes.
     */
    private static SharedPreferences preferences() {
        return appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * An absent key yields "" rather than null. Because putString with null removes the key,
     * setUserId(null) followed by getUserId() also returns "".
     */
    private static String getString(String key) {
        return preferences().getString(key, "");
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * straight afterwards sees the new value, but no success result is reported.
     */
    private static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * The caller supplies the default, so the value for an unset key differs from key to key; see
     * isLogin (false) versus isShowTaskRound (true).
     */
    private static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    private static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Unset int keys read as 0, which callers cannot tell apart from a stored 0.
     */
    private static int getInt(String key) {
        return preferences().getInt(key, 0);
    }

    private static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    private static long getLong(String key) {
        return preferences().getLong(key, 0L);
    }

    private static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    private static float getFloat(String key) {
        return preferences().getFloat(key, 0f);
    }

    private static void putFloat(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    /**
     * Forgets the signed-in user: the login flag, tokens and profile. Settings of the device
     * (city, server, guides seen) stay.
     */
    public static void clearUser() {
        // Uses one editor so all removals are applied together; KEY_USER_TEL, KEY_PUSH_TOKEN and
        // KEY_BACKGROUND_PATH are not in the list and survive a call.
        preferences().edit()
                .remove(KEY_IS_LOGIN).remove(KEY_USER_ID).remove(KEY_USER_NAME).remove(KEY_USER_AVATAR)
                .remove(KEY_USER_AGE).remove(KEY_USER_AGE_MONTH).remove(KEY_USER_SEX).remove(KEY_USER_HEIGHT)
                .remove(KEY_USER_WEIGHT).remove(KEY_USER_BIRTHDATE).remove(KEY_USER_BIRTHDATE_STR)
                .remove(KEY_ADULT_FLAG).remove(KEY_ACCESS_TOKEN).remove(KEY_ACCESS_TOKEN_UPDATED)
                .remove(KEY_REFRESH_TOKEN).remove(KEY_ATTENTIONS).remove(KEY_RECORDS).remove(KEY_EXP)
                .apply();
    }

    // ---- login and user ----

    public static boolean isLogin() {
        // false on a fresh install and again after clearUser.
        return getBoolean(KEY_IS_LOGIN, false);
    }

    public static void setIsLogin(boolean isLogin) {
        putBoolean(KEY_IS_LOGIN, isLogin);
    }

    public static String getUserId() {
        return getString(KEY_USER_ID);
    }

    public static void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public static String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public static void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public static String getUserTel() {
        return getString(KEY_USER_TEL);
    }

    public static void setUserTel(String userTel) {
        putString(KEY_USER_TEL, userTel);
    }

    public static String getUserAvatar() {
        return getString(KEY_USER_AVATAR);
    }

    public static void setUserAvatar(String userAvatar) {
        putString(KEY_USER_AVATAR, userAvatar);
    }

    public static int getUserAge() {
        return getInt(KEY_USER_AGE);
    }

    public static void setUserAge(int age) {
        putInt(KEY_USER_AGE, age);
    }

    public static int getUserAgeMonth() {
        return getInt(KEY_USER_AGE_MONTH);
    }

    public static void setUserAgeMonth(int ageMonth) {
        putInt(KEY_USER_AGE_MONTH, ageMonth);
    }

    public static String getUserSex() {
        return getString(KEY_USER_SEX);
    }

    /**
     * Writes the same key that getUserSex reads.
     */
    public static void setSex(String sex) {
        putString(KEY_USER_SEX, sex);
    }

    public static float getUserHeight() {
        return getFloat(KEY_USER_HEIGHT);
    }

    public static void setUserHeight(float height) {
        putFloat(KEY_USER_HEIGHT, height);
    }

    /**
     * The user's weight (kg).
     */
    public static float getUserWidth() {
        return getFloat(KEY_USER_WEIGHT);
    }

    /**
     * Writes KEY_USER_WEIGHT, the key getUserWidth reads.
     */
    public static void setUserWidth(float weight) {
        putFloat(KEY_USER_WEIGHT, weight);
    }

    public static long getUserBirthdate() {
        return getLong(KEY_USER_BIRTHDATE);
    }

    public static void setUserBirthdate(long birthdate) {
        putLong(KEY_USER_BIRTHDATE, birthdate);
    }

    public static String getUserBirthdatestr() {
        return getString(KEY_USER_BIRTHDATE_STR);
    }

    public static void setUserBirthdatestr(String birthdate) {
        putString(KEY_USER_BIRTHDATE_STR, birthdate);
    }

    /**
     * Whether the user counts as an adult (14 years or older) for medicine choices.
     */
    public static boolean getAdultFlagOfUser() {
        // Defaults to true, so a user whose flag was never saved, or was removed by clearUser,
        // counts as an adult.
        return getBoolean(KEY_ADULT_FLAG, true);
    }

    public static void saveAdultFlagOfUser(boolean adult) {
        putBoolean(KEY_ADULT_FLAG, adult);
    }

    public static String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    public static void setAccessToken(String accessToken) {
        putString(KEY_ACCESS_TOKEN, accessToken);
    }

    /**
     * false until a setter stores true; clearUser removes it, so it reads false after sign-out.
     */
    public static boolean getAccessTokenUpdated() {
        return getBoolean(KEY_ACCESS_TOKEN_UPDATED, false);
    }

    public static void setAccessTokenUpdated(boolean updated) {
        putBoolean(KEY_ACCESS_TOKEN_UPDATED, updated);
    }

    public static String getRefreshToken() {
        return getString(KEY_REFRESH_TOKEN);
    }

    public static void setRefreshToken(String refreshToken) {
        putString(KEY_REFRESH_TOKEN, refreshToken);
    }

    public static String getPushToken() {
        return getString(KEY_PUSH_TOKEN);
    }

    public static void setPushToken(String pushToken) {
        putString(KEY_PUSH_TOKEN, pushToken);
    }

    public static int getAttentions() {
        return getInt(KEY_ATTENTIONS);
    }

    public static void setAttentions(int attentions) {
        putInt(KEY_ATTENTIONS, attentions);
    }

    public static int getRecords() {
        return getInt(KEY_RECORDS);
    }

    public static void setRecords(int records) {
        putInt(KEY_RECORDS, records);
    }

    public static int getExp() {
        return getInt(KEY_EXP);
    }

    public static void setExp(int exp) {
        putInt(KEY_EXP, exp);
    }

    public static String getBackgroundPath() {
        return getString(KEY_BACKGROUND_PATH);
    }

    public static void saveBackgroundPath(String path) {
        putString(KEY_BACKGROUND_PATH, path);
    }

    // ---- place ----

    public static String getCityName() {
        return getString(KEY_CITY_NAME);
    }

    public static void setCityName(String cityName) {
        putString(KEY_CITY_NAME, cityName);
    }

    public static String getCityCode() {
        return getString(KEY_CITY_CODE);
    }

    public static void setCityCode(String cityCode) {
        putString(KEY_CITY_CODE, cityCode);
    }

    /**
     * The city the device was last located in.
     */
    public static String getLocation() {
        return getString(KEY_LOCATION);
    }

    public static void setLocation(String location) {
        putString(KEY_LOCATION, location);
    }

    /**
     * The located city the user declined to switch to.
     */
    public static String getCancelLocation() {
        return getString(KEY_CANCEL_LOCATION);
    }

    public static void setCancelLocation(String cityName) {
        putString(KEY_CANCEL_LOCATION, cityName);
    }

    // ---- server (the server-switch screen) ----

    public static String getTestUrl() {
        return getString(KEY_TEST_URL);
    }

    public static void setTestUrl(String url) {
        putString(KEY_TEST_URL, url);
    }

    public static String getTestLocation() {
        return getString(KEY_TEST_LOCATION);
    }

    public static void setTestLocation(String mockIp) {
        putString(KEY_TEST_LOCATION, mockIp);
    }

    // ---- app state ----

    public static boolean getHasNavigated(Context context) {
        return getBoolean(KEY_HAS_NAVIGATED, false);
    }

    public static void setHasNavigated(Context context, boolean hasNavigated) {
        putBoolean(KEY_HAS_NAVIGATED, hasNavigated);
    }

    /**
     * isBackgroud and isBackground return the same static field; it starts false in each new
     * process because it is never saved.
     */
    public static boolean isBackgroud() {
        return background;
    }

    public static boolean isBackground() {
        return background;
    }

    /**
     * Changes only memory, so the flag is lost when the process ends.
     */
    public static void setBackgroud(boolean isBackground) {
        background = isBackground;
    }

    public static String getDepartmentsVersion() {
        return getString(KEY_DEPARTMENTS_VERSION);
    }

    public static void setDepartmentsVersion(String version) {
        putString(KEY_DEPARTMENTS_VERSION, version);
    }

    public static String getPatchVersion() {
        return getString(KEY_PATCH_VERSION);
    }

    /**
     * 1 when the server asks for an update that must be taken, else 0.
     */
    public static int getVersionNeedUpdate() {
        // Reads 0 when the server has never set a value.
        return getInt(KEY_VERSION_NEED_UPDATE);
    }

    public static void setVersionNeedUpdate(int needUpdate) {
        putInt(KEY_VERSION_NEED_UPDATE, needUpdate);
    }

    public static boolean getHealthPlanStatus() {
        return getBoolean(KEY_HEALTH_PLAN_STATUS, false);
    }

    public static void saveHealthPlanStatus(boolean status) {
        putBoolean(KEY_HEALTH_PLAN_STATUS, status);
    }

    public static boolean getHasHealthPolicy() {
        return getBoolean(KEY_HAS_HEALTH_POLICY, false);
    }

    public static boolean isShowTaskRound() {
        // Defaults to true, so the task badge shows until setShowTaskRound(false) is stored.
        return getBoolean(KEY_SHOW_TASK_ROUND, true);
    }

    public static void setShowTaskRound(boolean show) {
        putBoolean(KEY_SHOW_TASK_ROUND, show);
    }

    public static void saveShowteampoint(boolean show) {
        putBoolean(KEY_SHOW_TEAM_POINT, show);
    }

    public static boolean getYindao() {
        return getBoolean(KEY_YINDAO, false);
    }

    public static void setYindao(boolean shown) {
        putBoolean(KEY_YINDAO, shown);
    }

    public static boolean isFirstIntroduce() {
        // Defaults to true until setFirstIntroduce(false) is saved.
        return getBoolean(KEY_FIRST_INTRODUCE, true);
    }

    public static void setFirstIntroduce(boolean first) {
        putBoolean(KEY_FIRST_INTRODUCE, first);
    }

    /**
     * True only the first time it is asked.
     */
    public static boolean checkFirstInquiry() {
        // Reads with a default of true and stores false only when it saw true: on a fresh install
        // the first call returns true and later calls return false.
        boolean first = getBoolean(KEY_FIRST_INQUIRY, true);
        if (first) {
            putBoolean(KEY_FIRST_INQUIRY, false);
        }
        return first;
    }

    public static void setAddDoctor(boolean added) {
        putBoolean(KEY_ADD_DOCTOR, added);
    }

    public static long getCurrentTimeStamp() {
        return getLong(KEY_CURRENT_TIME_STAMP);
    }

    public static void setCurrentTimeStamp(long time) {
        putLong(KEY_CURRENT_TIME_STAMP, time);
    }

    public static long getBirthdayDialogShowTime() {
        return getLong(KEY_BIRTHDAY_DIALOG_SHOW_TIME);
    }

    public static void setBirthdayDialogShowTime(long time) {
        putLong(KEY_BIRTHDAY_DIALOG_SHOW_TIME, time);
    }

    public static void setShowedUserGuide(int versionCode) {
        putInt(KEY_SHOWED_USER_GUIDE, versionCode);
    }

    /**
     * The medicine list of the last download, as JSON; emergency and everyday medicines are kept
     * apart.
     */
    public static String getMedicineInfoV27(boolean isEmergencyDrug) {
        // The flag decides the key, for example true reads "medicineInfoV27_true"; a list never
        // saved reads "".
        return getString(KEY_MEDICINE_INFO_V27 + isEmergencyDrug);
    }

    public static void saveMedicineInfoV27(String medicines, boolean isEmergencyDrug) {
        // A null list is stored as "", so reading it gives the same result as a list that was
        // never saved.
        putString(KEY_MEDICINE_INFO_V27 + isEmergencyDrug, medicines == null ? "" : medicines);
    }

    public static String getMedicineBaseInfoVersionv27() {
        return getString(KEY_MEDICINE_BASE_INFO_VERSION_V27);
    }

    public static void saveMedicineBaseInfoVersionV27(String version) {
        putString(KEY_MEDICINE_BASE_INFO_VERSION_V27, version);
    }

    /**
     * Whether the splash screen's ad image has been fetched (FetchImageService).
     */
    public static boolean getAdIsDownloaded() {
        return getBoolean(KEY_AD_IS_DOWNLOADED, false);
    }

    public static void setAdIsDownloaded(boolean downloaded) {
        putBoolean(KEY_AD_IS_DOWNLOADED, downloaded);
    }

    /**
     * The splash operation (ad) the server last gave, as JSON.
     */
    public static String getActivityOperation() {
        return getString(KEY_ACTIVITY_OPERATION);
    }

    public static void setActivityOperation(String operationJson) {
        // Null or empty input is stored as "", so getActivityOperation never returns null for a
        // value that was set.
        putString(KEY_ACTIVITY_OPERATION, TextUtils.isEmpty(operationJson) ? "" : operationJson);
    }
}
