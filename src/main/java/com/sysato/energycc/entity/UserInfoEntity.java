/*
 * Mutable holder for the logged-in user. Every field is a String with a getter and a setter, so
 * the same object can be filled from a response, edited and saved. UserRequestVO extends it with
 * plant data for form submissions.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;

/**
 * 登录用户信息，字段名即 user/user_login 返回的 JSON 键，也是本地保存的键。
 * user_type 为 "0" 是普通用户。
 */
public class UserInfoEntity implements IBaseEntity, Serializable {

    /**
     * Text here, whereas AgencyUserEntity keeps the same key as a long.
     */
    private String user_id;
    private String login_name;
    private String user_name;
    /**
     * Only a stored field; nothing in this class hashes or hides it.
     */
    private String user_password;
    private String user_tel;
    private String user_email;
    private String agency_id;
    /**
     * Text, so compare it as the string "0" and not as a number; AgencyUserEntity stores user_type
     * as an int.
     */
    private String user_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
