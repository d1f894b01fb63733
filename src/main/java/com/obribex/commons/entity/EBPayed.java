package com.obribex.commons.entity;

/**
 * {"msg":null,"status":0,"statusCode":"OK","appErrorCode":null,
 * "data":{"pay":true}}
 *
 */
public class EBPayed {
	/**
	 * Boxed, so null means the value was never given, which is different from false.
	 */
	public Boolean pay; //true already payed; false not payed
}
