package com.obribex.commons.database;

public class SessionInfo implements java.io.Serializable {
}
