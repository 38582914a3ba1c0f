/*
 * Holds the login reply: a result code, a message with no getter, and a nested user Data object.
 * Setters exist only for the fields a user can change later, so the stored copy can be edited and
 * saved again without a new login.
 */
package com.ralreza.femaledoctor.models.bean;

/**
 * 登录返回的用户信息，整个保存在本地配置"userBean"中
 */
public class UserBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * userId has no setter, so it stays as parsed for the life of this object.
     */
    public static class Data {
        private int userId;
        private String tel;
        private String nickname;
        private String headPortrait;
        /**
         * service_tel and vip_price keep snake_case, because reflection-based parsing matches JSON
         * keys by exact field name.
         */
        private String service_tel;
        private int vipFlag;
        private String vip_price;

        public int getUserId() {
            return userId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getService_tel() {
            return service_tel;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public void setVipFlag(int vipFlag) {
            this.vipFlag = vipFlag;
        }

        public String getVip_price() {
            return vip_price;
        }
    }
}
