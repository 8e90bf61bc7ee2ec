/*
 * Carries the expire value for a verification code request; it is 0 until set.
 */
package com.syroto.hobbysocial.model.v4;

import java.io.Serializable;

/**
 * @Description:请求验证码
 * 
 */
public class GetVerifyCode implements Serializable {
	private static final long serialVersionUID = -8971838623809869135L;
	public int expire = 0;
}
