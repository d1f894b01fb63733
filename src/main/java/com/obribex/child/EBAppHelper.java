package com.obribex.child;

public class EBAppHelper {
}
