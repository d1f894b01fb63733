/*
 * Adds no members to CaptchaVerificationRes.UserDTOBean; it reuses that type under this package's
 * name.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.response.CaptchaVerificationRes;

public class EBUserOther extends CaptchaVerificationRes.UserDTOBean {

}
