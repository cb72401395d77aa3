package com.sysato.energycc.entity;

/**
 * 数据实体的标记接口
 */

public interface IBaseEntity {
}
