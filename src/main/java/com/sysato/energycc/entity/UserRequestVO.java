package com.sysato.energycc.entity;

/**
 * 注册、添加、修改用户时提交的表单数据。user_password 为明文，提交时再加密；plant_info 为 PlantRequestVO 的 JSON。
 */
public class UserRequestVO extends BaseVO {

    private String user_id;
    private String login_name;
    private String user_name;
    private String user_tel;
    private String user_password;
    private String user_email;
    private String agency_id;
    private String user_type;
    private String plant_info;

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

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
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

    public String getPlant_info() {
        return plant_info;
    }

    public void setPlant_info(String plant_info) {
        this.plant_info = plant_info;
    }
}
