package com.obribex.commons.entity.response;

/**
 * The answer to a verified code: uuid stands for the code from then on; userDTO is the user the
 * mobile already belongs to, if any.
 */
public class CaptchaVerificationRes {

    public String uuid;
    public UserDTOBean userDTO;

    public static class UserDTOBean {
        public String id;
        public String accessToken;
        public String refreshToken;
        public String nickName;
        public String realName;
        public String sex;
        public String photoUrl;
        public String mobile;
        public int age;
        public int ageMonth;
        public float heightD;
        public float weightD;
        public long birthDateD;
        // 资料是否已完善
        public Boolean completion;
        public boolean firstLogin;
    }
}
