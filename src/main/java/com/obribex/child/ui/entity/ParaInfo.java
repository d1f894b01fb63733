/*
 * Account and profile parameters held in package-private fields with no accessors, so only code in
 * the same package can reach them.
 */
package com.obribex.child.ui.entity;

public class ParaInfo {
  String  mobile;
  String  password;
  String   newMobile;
  String   inviteCode;
  String  practiceUrl;
  String   practiceId;
  int   age;
  String   headUrl;
  String   height;
  String   newPassword;
  String   oldPassword;
  String   realName;
  int   scence;
  String   sex;
  String   weight;

}
