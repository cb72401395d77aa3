/*
 * Read-only holder for the tel/email pair and the user_id returned when a password is recovered.
 * Every field is a String with a getter only.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;

/**
 * user/find_pwd 返回的用户信息，用于找回密码。
 */
public class FindUserInfoEntity implements IBaseEntity, Serializable {

    private String user_id;
    private String user_tel;
    private String user_email;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public String getUser_email() {
        return user_email;
    }
}
