/*
 * Holds a named template: temp_name plus a list of SetObjListBean entries, each pairing an
 * obj_name with func_type, obj_ddr, obj_len and a string value. Every member is a plain field with
 * a getter and setter, with no checks.
 */
package com.sysato.energycc.entity;

import java.util.List;

public class ConfigTempEntity {

  private String temp_name;

  /**
   * Null until setSet_obj_list is called; the setter stores the given list itself.
   */
  private List<SetObjListBean> set_obj_list;

  public String getTemp_name() {
    return temp_name;
  }

  public void setTemp_name(String temp_name) {
    this.temp_name = temp_name;
  }

  public List<SetObjListBean> getSet_obj_list() {
    return set_obj_list;
  }

  public void setSet_obj_list(List<SetObjListBean> set_obj_list) {
    this.set_obj_list = set_obj_list;
  }

  public static class SetObjListBean {

    private  String obj_name;
    private int func_type;
    private long obj_ddr;
    private int obj_len;
    /**
     * The value is kept as text whatever func_type or obj_len say.
     */
    private String value;

    public String getObj_name() {
      return obj_name;
    }

    public void setObj_name(String obj_name) {
      this.obj_name = obj_name;
    }

    public int getFunc_type() {
      return func_type;
    }

    public void setFunc_type(int func_type) {
      this.func_type = func_type;
    }

    public long getObj_ddr() {
      return obj_ddr;
    }

    public void setObj_ddr(long obj_ddr) {
      this.obj_ddr = obj_ddr;
    }

    public int getObj_len() {
      return obj_len;
    }

    public void setObj_len(int obj_len) {
      this.obj_len = obj_len;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }
}
