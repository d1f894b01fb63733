/*
 * Type with no fields or methods, so its instances carry no data of their own.
 */
package com.obribex.child.ui.entity;

public class BaseMsg {
}
