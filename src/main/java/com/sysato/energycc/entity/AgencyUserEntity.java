/*
 * Read-only holder for one user in an agency user list; every field has a getter and no setter.
 * Its IDs and type use numeric types, unlike the String fields of UserInfoEntity.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;

/**
 * user/list 返回的用户（u_list 的一项）。user_id 为 0 表示未选代理商；user_type 0 为普通用户，1 为代理商。
 */
public class AgencyUserEntity implements IBaseEntity, Serializable {

    /**
     * A long here, while UserInfoEntity and FindUserInfoEntity keep user_id as a String.
     */
    private long user_id;
    private String user_name;
    private String login_name;
    private String user_tel;
    private String user_email;
    private String agency_id;
    /**
     * An int, so compare it with 0 and 1; UserInfoEntity holds the same key as a String.
     */
    private int user_type;

    public long getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public int getUser_type() {
        return user_type;
    }
}
