/*
 * Adds the plant payload to the inherited user fields, so one object carries everything a user
 * form submits.
 */
package com.sysato.energycc.entity;

/**
 * 注册、添加、修改用户时提交的表单数据。user_password 为明文，提交时再加密；plant_info 为 PlantRequestVO 的 JSON。
 */
public class UserRequestVO extends UserInfoEntity {

    /**
     * A JSON string, not an object; it is set and read as plain text.
     */
    private String plant_info;

    public String getPlant_info() {
        return plant_info;
    }

    public void setPlant_info(String plant_info) {
        this.plant_info = plant_info;
    }
}
