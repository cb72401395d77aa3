/*
 * Empty Serializable base class whose only member is a public no-argument constructor.
 */
package com.sysato.energycc.entity;

import java.io.Serializable;

/**
 * vo基类，vo都可以对象之间传递。都需要实现序列化
 */

public class BaseVO implements Serializable {

  public BaseVO() {
  }
}
