package com.obribex.commons.database;

public class EBDBManager {
}
