/*
 * Carries the details of one log event as a serializable bean: business kind and section, ip, id,
 * three free remainder fields, an error code and message, and an optional throwable. Each field
 * has a plain getter and setter with no checks, and any of them may stay null.
 */
package com.lordara.inibase.logger;

import java.io.Serializable;

public class LogParameter implements Serializable{
  /**
   * The fields are public, so callers can assign them directly and bypass the setters; nothing
   * here can validate or guard a value.
   */
  public String businessKind;
  public String businessSection;
  public String ip;
  public String id;
  public String remainder1;
  public String remainder2;
  public String remainder3;
  public String errorCode;
  public String errorMsg;
  /**
   * Throwable is Serializable, so the exception and its stack trace travel with the object when it
   * is serialized.
   */
  public Throwable baseException;
  
 
  
public Throwable getBaseException() {
	return baseException;
}

public String getBusinessKind() {
	return businessKind;
}

public String getBusinessSection() {
	return businessSection;
}

public String getErrorCode() {
	return errorCode;
}

public String getErrorMsg() {
	return errorMsg;
}

public String getID() {
	return id;
}

public String getIP() {
	return ip;
}

public String getRemainder1() {
	return remainder1;
}

public String getRemainder2() {
	return remainder2;
}

public String getRemainder3() {
	return remainder3;
}

public void setBaseException(Throwable baseException) {
	this.baseException = baseException;
}

public void setBusinessKind(String businessKind) {
	this.businessKind = businessKind;
}

public void setBusinessSection(String businessSection) {
	this.businessSection = businessSection;
}

public void setErrorCode(String errorCode) {
	this.errorCode = errorCode;
}

public void setErrorMsg(String errorMsg) {
	this.errorMsg = errorMsg;
}

public void setID(String id) {
	this.id = id;
}

public void setIP(String ip) {
	this.ip = ip;
}

public void setRemainder1(String remainder1) {
	this.remainder1 = remainder1;
}

public void setRemainder2(String remainder2) {
	this.remainder2 = remainder2;
}

public void setRemainder3(String remainder3) {
	this.remainder3 = remainder3;
}

  

  
}
