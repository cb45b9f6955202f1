package com.lordara.core.wrapper.cpv;

import com.lordara.cpv.exception.PathValidateException;

/**
 * Pass-through subclass of PathValidateException; all three constructors delegate directly.
 */
public class CertSigVerifyFailException extends PathValidateException {

	/**
	 * Construct of this class.
	 */
	public CertSigVerifyFailException() {
		super();
	}

	/**
	 * Construct of this class.
	 * @param e 원인 예외
	 */
	public CertSigVerifyFailException(Exception e) {
		super(e);
	}

	/**
	 * Construct of this class.
	 * @param msg 예외 메시지
	 */
	public CertSigVerifyFailException(String msg) {
		super(msg);
	}
}
