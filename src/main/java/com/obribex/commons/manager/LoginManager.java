package com.obribex.commons.manager;

import com.obribex.commons.datacache.SettingUtil;

/**
 * The signed-in user. The user and the tokens live in SettingUtil, so a login outlasts a restart
 * of the app until logout.
 */
public class LoginManager {
    private static LoginManager instance;

    /**
     * Set when a user signs in or out, until the main screen has reloaded for the change.
     */
    private boolean loginChange;
    /**
     * Set once a screen of the app has started, so a lost login may open the login screen.
     */
    private boolean start;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the user who just signed in (or registered).
     */
    public void saveUser(String userId, String accessToken, String refreshToken, String name, String sex,
                         String headUrl, int age, int ageMonth, float height, float weight, long birthDate) {
        SettingUtil.setUserId(userId);
        SettingUtil.setAccessToken(accessToken);
        SettingUtil.setRefreshToken(refreshToken);
        SettingUtil.setUserName(name);
        SettingUtil.setSex(sex);
        SettingUtil.setUserAvatar(headUrl);
        SettingUtil.setUserAge(age);
        SettingUtil.setUserAgeMonth(ageMonth);
        SettingUtil.setUserHeight(height);
        SettingUtil.setUserWidth(weight);
        SettingUtil.setUserBirthdate(birthDate);
        SettingUtil.saveAdultFlagOfUser(age >= 14);
        SettingUtil.setIsLogin(true);
        loginChange = true;
    }

    public boolean isLogin() {
        return SettingUtil.isLogin();
    }

    /**
     * Forgets the user and the tokens.
     */
    public void logout() {
        SettingUtil.clearUser();
        loginChange = true;
    }

    public String getUserId() {
        return SettingUtil.getUserId();
    }

    public String getUserName() {
        return SettingUtil.getUserName();
    }

    public String getHeadUrl() {
        return SettingUtil.getUserAvatar();
    }

    public String getCityName() {
        return SettingUtil.getCityName();
    }

    public String getCityCode() {
        return SettingUtil.getCityCode();
    }

    public void setReLogin(boolean reLogin) {
        loginChange = reLogin;
    }

    public boolean isLoginChange() {
        return loginChange;
    }

    public void setResetChange() {
        loginChange = false;
    }

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }
}
