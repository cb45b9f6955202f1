package com.lordara.cpv.exception;

/** 수행 결과 확인을 할수 없는 경우 발생한 예외.
 */

public class UndeterminedCertStatusException extends PathValidateException{

	public UndeterminedCertStatusException(){
		super();
	}
	public UndeterminedCertStatusException(String message){
		super(message);
	}
	/**
	 * Delegates to the parent, so ce's message is copied and ce is kept in causeException.
	 */
	public UndeterminedCertStatusException(Exception ce){
		super(ce);
	}
}
