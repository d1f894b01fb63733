package com.obribex.child.ui.entity;

public class ArrangeJobPlusUserModle {
}
