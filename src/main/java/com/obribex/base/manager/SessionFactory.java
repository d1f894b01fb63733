package com.obribex.base.manager;

public class SessionFactory {
}
