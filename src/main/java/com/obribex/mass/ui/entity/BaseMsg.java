/*
 * Empty class with no fields or methods of its own.
 */
package com.obribex.mass.ui.entity;

public class BaseMsg {}
