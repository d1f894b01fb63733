/*
 * Shared constants for the commons module: string keys, date patterns, share image and page
 * addresses, fee and free plan codes, platform codes, a separator, a URI scheme prefix and adult
 * or child type codes.
 */
package com.obribex.commons.common;

public class Constants {
	/**
	 * 0x100 is 256.
	 */
	public static final int DEFAULT_REQUEST_CODE = 0x100;
	public static final int CUSTOM_ANIMATION_TYPE = -4728;

	/**
	 * Fixed key names. Code that stores a value and code that reads it must use the same key.
	 */
	public static final String INTEGER_KEY = "INTEGER";
	public static final String UPDATE_KEY = "UPDATE";
	public static final String BOOLEAN_KEY = "BOOLEAN";
	public static final String BOOLEAN_KEY0 = "BOOLEAN0";
	public static final String SERIALIZABLE_KEY = "SERIALIZABLE";
	public static final String STRING_KEY = "STRING";
	public static final String STRING_KEY_EXT0 = "STRING0";
	public static final String STRING_KEY_EXT1 = "STRING1";
	public static final String STRING_KEY_EXT2 = "STRING2";
	public static final String STRING_KEY_EXT3 = "STRING3";
	public static final boolean SINA_STATISTICS_OPEN_FLAG = true;

	/**
	 * Patterns in SimpleDateFormat syntax, for a date and for a 24-hour time.
	 */
	public static final String YYYY_MM_DD_FORMAT = "yyyy-MM-dd";
	public static final String HH_MM_FORMAT = "HH:mm";

	public static final String PLANIMAG_FREE = "http://pic.healthapp.example/promotiondata/images/share_icon.png";
	public static final String PLANIMAG_FEE = "http://pic.healthapp.example/promotiondata/images/share_icon.png";
	public static final String PLANURL_FREE = "http://data.healthapp.example/page/share/healthplan/asthma/freeplan.html";
	public static final String PLANURL_FEE = "http://data.healthapp.example/page/share/healthplan/asthma/vipplan.html";


	/**
	 * Doctor plans use codes 3 and 4, and system plans use 1 and 2, so all four codes are
	 * distinct.
	 */
	public static final int DOCTOR_FREE = 3;
	public static final int DOCTOR_FEE = 4;

	public static final int SYSTEM_FEE = 2;
	public static final int SYSTEM_FREE = 1;

	/**
	 * The list adapters' setPlatform compares by value and accepts only 0 and 1.
	 */
	public static final int DOCTOR_PLATFORM = 0;//医生
	public static final int DOCTOR_PLATFORM_PATCH = 1;//封装医生
	public static final int MASS_PLATFORM = 1;//用户
	public static final int MASS_PLATFORM_PATCH = 3;//封装用户


	public static final String DIVIDER = "_0x11_";

	public static final String MASS_SCHEME = "ybhxmass://";

	public static final int ADULT_TYPE = 0;//成年型
	public static final int CHILD_TYPE = 1;//儿童型


}
