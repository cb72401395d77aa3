/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.sysato.energycc.entity;

public class BaseAreaEntity {
}
