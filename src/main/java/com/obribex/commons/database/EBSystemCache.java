package com.obribex.commons.database;

public class EBSystemCache implements java.io.Serializable {
}
