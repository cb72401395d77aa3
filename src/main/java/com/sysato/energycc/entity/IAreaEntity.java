/*
 * Declares read access to a code string and a name string.
 */
package com.sysato.energycc.entity;

public interface IAreaEntity {

    String getCode();
    String getName();
}
