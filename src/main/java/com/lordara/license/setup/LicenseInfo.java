/*
 * Holds one license's settings as public fields with accessors: its identity, issue dates, grant
 * values, and policy levels with their IP, valid-date and access lists. An object field that is
 * null, or a level that is -1, counts as unset. mergeFrom fills only unset fields, and toString
 * skips them. levelToString and parseLevel convert levels 0, 1 and 2 to and from the words none,
 * alert and block used in toString's text. copy and copyFrom clone dates and lists so the result
 * does not share them with its source, and equals compares every field through valuesEqual.
 */
package com.lordara.license.setup;

import com.lordara.license.KSDateFormat;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 파라미터 입력정보를 저장하고 ToString 기능 제공 등의 유틸리티 클래스.
 */
public final class LicenseInfo {

    // 라이센스 기본정보.
    public String licenseId;
    /**
     * mergeFrom never touches issueDate and issueDateEnd, and toString prints the end date only
     * alongside a non-null issueDate.
     */
    public Date issueDate = null,
	 issueDateEnd = null; // 만료일.
    public String domain = null;
    public String service = null;
    public String text = null;
    public String info = null;

    // 정책.
    public String checkPeriod = null;
    /**
     * Each level is -1 when unset, or 0, 1 or 2 for none, alert or block, matching levelToString
     * and parseLevel.
     */
    public int checkIpLevel = -1,
	 checkValidDateLevel = -1,
	 checkAccessLevel = -1,
	 blockAccessLevel = -1;
    /**
     * These are raw lists, but toString copies them into a String array, so any non-String element
     * makes toArray throw ArrayStoreException.
     */
    public ArrayList ipAddresses = null;
    public java.util.Date validDateBegin = null,
		   validDateEnd = null;
    public ArrayList grantAccess = null;
    public ArrayList blockAccess = null;

    /**
     * Only the id is set here, so every other field starts unset, as null or -1.
     */
    public LicenseInfo(String id) { licenseId = id; }

    /**
     * Returns true when both values are null and false when exactly one is. Dates compare by
     * compareTo, so two Dates with the same millisecond instant match. Lists must have the same
     * size and equal elements at each index, checked with equals. Anything else falls back to
     * equals. value2 is cast to value1's type, so both arguments are expected to be of the same
     * kind.
     */
    public static boolean valuesEqual(Serializable value1, Serializable value2) {
	if (value1 == null && value2 != null) return false;
	if (value1 != null && value2 == null) return false;
	if (value1 == null && value2 == null) return true;

	if (value1 instanceof java.util.Date) {
	    java.util.Date d1 = (java.util.Date) value1;
	    java.util.Date d2 = (java.util.Date) value2;
	    return (d1.compareTo(d2) == 0);
	} else if (value1 instanceof ArrayList) {
	    ArrayList l1 = (ArrayList) value1;
	    ArrayList l2 = (ArrayList) value2;
	    if (l1.size() != l2.size()) return false;
	    for (int i=0; i<l1.size(); i++) {
		Object o1 = l1.get(i);
		Object o2 = l2.get(i);
		if (!o1.equals(o2)) return false;
	    }
	    return true;
	} else {
	    return value1 != null ? value1.equals(value2) : false;
	}
    }

    /**
     * Examples: 2 gives "block" and -1 gives null. An out-of-range value such as 7 gives "none",
     * so passing that text back through parseLevel yields 0, not 7.
     */
    public static String levelToString(int level) {
	switch (level) {
	    case -1: return null;
	    case 0: return "none";
	    case 1: return "alert";
	    case 2: return "block";
	    default: return "none"; // 쓰레기값
	}
    }

    /**
     * Matching is exact and case-sensitive, so "Alert" or an unknown word returns -1, the same as
     * null, and reads as unset.
     */
    public static int parseLevel(String levelString) {
	if (levelString == null) return -1;
	if (levelString.equals("none")) return 0;
	else if (levelString.equals("alert")) return 1;
	else if (levelString.equals("block")) return 2;
	else return -1; // default.
    }

    /**
     * Copies a value from the argument only where this field is unset and the argument's is set.
     * Set values here always win, and licenseId and the issue dates are never merged. Example: if
     * this.checkIpLevel is -1 and from.checkIpLevel is 2, it becomes 2; if this held 0 it stays 0,
     * since none counts as set. Lists and Dates are cloned, so a later add on one object does not
     * reach the other. ArrayList.clone copies the list but not its elements.
     */
    public final void mergeFrom(LicenseInfo from) {
	if (domain == null)			if (from.domain != null)		    { domain			= from.domain; }
	if (service == null)			if (from.service != null)		    { service			= from.service; }
	if (text == null)			if (from.text != null)			    { text			= from.text; }
	if (info == null)			if (from.info != null)			    { info			= from.info; }
	if (checkPeriod == null)		if (from.checkPeriod != null)		    { checkPeriod		= from.checkPeriod; }
	if (checkIpLevel == -1)			if (from.checkIpLevel != -1)		    { checkIpLevel		= from.checkIpLevel; }
	if (checkValidDateLevel == -1)		if (from.checkValidDateLevel != -1)	    { checkValidDateLevel	= from.checkValidDateLevel; }
	if (checkAccessLevel == -1)		if (from.checkAccessLevel != -1)	    { checkAccessLevel		= from.checkAccessLevel; }
	if (blockAccessLevel == -1)		if (from.blockAccessLevel != -1)	    { blockAccessLevel		= from.blockAccessLevel; }
	if (ipAddresses == null)		if (from.ipAddresses != null)		    { ipAddresses		= (ArrayList) from.ipAddresses.clone(); }
	if (grantAccess == null)		if (from.grantAccess != null)		    { grantAccess		= (ArrayList) from.grantAccess.clone(); }
	if (blockAccess == null)		if (from.blockAccess != null)		    { blockAccess		= (ArrayList) from.blockAccess.clone(); }
	if (validDateBegin == null)		if (from.validDateBegin != null)	    { validDateBegin		= (java.util.Date) from.validDateBegin.clone(); }
	if (validDateEnd == null)		if (from.validDateEnd != null)		    { validDateEnd		= (java.util.Date) from.validDateEnd.clone(); }
    }
    /**
     * Overwrites every field, including the id and issue dates, so a null or -1 in the argument
     * clears that field here, unlike mergeFrom. Dates and lists are cloned, while Strings are
     * shared.
     */
    public final void copyFrom(LicenseInfo from) {
	licenseId		= from.licenseId;
	issueDate		= (from.issueDate != null ? (java.util.Date) from.issueDate.clone() : null);
	issueDateEnd		= (from.issueDateEnd != null ? (java.util.Date) from.issueDateEnd.clone() : null);
	domain			= from.domain;
	service			= from.service;
	text			= from.text;
	info			= from.info;
	checkPeriod		= from.checkPeriod;
	checkIpLevel		= from.checkIpLevel;
	checkValidDateLevel	= from.checkValidDateLevel;
	checkAccessLevel	= from.checkAccessLevel;
	blockAccessLevel	= from.blockAccessLevel;
	ipAddresses		= (from.ipAddresses != null ? (ArrayList) from.ipAddresses.clone() : null);
	validDateBegin		= (from.validDateBegin != null ? (java.util.Date) from.validDateBegin.clone() : null);
	validDateEnd		= (from.validDateEnd != null ? (java.util.Date) from.validDateEnd.clone() : null);
	grantAccess		= (from.grantAccess != null ? (ArrayList) from.grantAccess.clone() : null);
	blockAccess		= (from.blockAccess != null ? (ArrayList) from.blockAccess.clone() : null);
    }

    /**
     * Checks all seventeen fields. Object fields go through valuesEqual and the four levels are
     * compared with !=. The first difference returns false.
     */
    @Override
    public final boolean equals(Object obj) {
	if (!(obj instanceof LicenseInfo)) return false;
	LicenseInfo o = (LicenseInfo) obj;
	if (!valuesEqual(o.licenseId,licenseId)) {			return false; }
	if (!valuesEqual(o.issueDate,issueDate)) {			return false; }
	if (!valuesEqual(o.issueDateEnd,issueDateEnd)) {		return false; }
	if (!valuesEqual(o.domain,domain)) {				return false; }
	if (!valuesEqual(o.service,service)) {				return false; }
	if (!valuesEqual(o.text,text)) {				return false; }
	if (!valuesEqual(o.info,info)) {				return false; }
	if (!valuesEqual(o.checkPeriod,checkPeriod)) {			return false; }
	if (!valuesEqual(o.ipAddresses,ipAddresses)) {			return false; }
	if (!valuesEqual(o.validDateBegin,validDateBegin)) {		return false; }
	if (!valuesEqual(o.validDateEnd,validDateEnd)) {		return false; }
	if (!valuesEqual(o.grantAccess,grantAccess)) {			return false; }
	if (!valuesEqual(o.blockAccess,blockAccess)) {			return false; }
	if (o.checkIpLevel != checkIpLevel) {				return false; }
	if (o.checkValidDateLevel != checkValidDateLevel) {		return false; }
	if (o.checkAccessLevel != checkAccessLevel) {			return false; }
	if (o.blockAccessLevel != blockAccessLevel) {			return false; }
	return true;
    }

    /**
     * Getters return the held Date or list itself, so changing what they return changes this
     * object. The Date setters store the given reference without copying it.
     */
    public final String getLicenseId()			   { return licenseId; }
    public final Date getIssueDate()			   { return issueDate; }
    public final void setIssueDate(Date issueDate)	   { this.issueDate = issueDate; }
    public final void setIssueDateEnd(Date issueDateEnd)   { this.issueDateEnd = issueDateEnd; }
    public final String getDomain()			   { return domain; }
    public final void setDomain(String domain)		   { this.domain = domain; }
    public final String getService() 			   { return service; }
    public final void setService(String service)	   { this.service = service; }
    public final String getText()			   { return text; }
    public final void setText(String text)		   { this.text = text; }
    public final String getInfo()			   { return info; }
    public final void setInfo(String info)		   { this.info = info; }
    public final String getCheckPeriod()		   { return checkPeriod; }
    public final void setCheckPeriod(String checkPeriod)   { this.checkPeriod = checkPeriod; }
    public final int getCheckIpLevel()			   { return checkIpLevel; }
    public final void setCheckIpLevel(int level)	   { this.checkIpLevel = level; }
    public final int getCheckValidDateLevel()			   { return checkValidDateLevel; }
    public final void setCheckValidDateLevel(int level)	   { this.checkValidDateLevel = level; }
    public final int getCheckAccessLevel()		   { return checkAccessLevel; }
    public final void setCheckAccessLevel(int level)	   { this.checkAccessLevel = level; }
    public final int getBlockAccessLevel()		   { return blockAccessLevel; }
    public final void setBlockAccessLevel(int level)	   { this.blockAccessLevel = level; }
    public final ArrayList getIpAddresses()		   { return ipAddresses; }
    public final void clearIpAddresses()		   { this.ipAddresses = null; }
    /**
     * The list is created on the first add, so after clearIpAddresses the next add starts a fresh
     * list. The grant and block access adders work the same way.
     */
    public final void addIpAddress(String address)	   {
	if (ipAddresses == null) ipAddresses = new ArrayList();
	ipAddresses.add(address);
    }
    /**
     * Unlike the Date setters, this stores a clone, so the caller's list stays independent. The
     * argument must be non-null, because clone is called on it.
     */
    public final void setIpAddresses(ArrayList addresses)  { this.ipAddresses = (ArrayList) addresses.clone(); }
    public final Date getValidDateBegin()		   { return validDateBegin; }
    public final void setValidDateBegin(Date validDateBegin) { this.validDateBegin = validDateBegin; }
    public final Date getValidDateEnd()			   { return validDateEnd; }
    public final void setValidDateEnd(Date validDateEnd)   { this.validDateEnd = validDateEnd; }
    public final ArrayList getGrantAccess()		   { return grantAccess; }
    public final void clearGrantAccess()		   { this.grantAccess = null; }
    public final void addGrantAccess(String access)	   {
	if (grantAccess == null) grantAccess = new ArrayList();
	grantAccess.add(access);
    }
    public final void setGrantAccess(ArrayList access)	   { this.grantAccess = (ArrayList) access.clone(); }
    public final ArrayList getBlockAccess()		   { return blockAccess; }
    public final void clearBlockAccess()		   { this.blockAccess = null; }
    public final void addBlockAccess(String access)	   {
	if (blockAccess == null) blockAccess = new ArrayList();
	blockAccess.add(access);
    }
    public final void setBlockAccess(ArrayList access)	   { this.blockAccess = (ArrayList) access.clone(); }

    /**
     * Builds a new object with the same cloning as copyFrom: Dates and lists are duplicated, while
     * Strings and levels are copied as values.
     */
    public final LicenseInfo copy() {
	LicenseInfo col = new LicenseInfo(licenseId);
	col.licenseId		= licenseId;
	col.issueDate		= (issueDate != null ? (java.util.Date) issueDate.clone() : null);
	col.issueDateEnd	= (issueDateEnd != null ? (java.util.Date) issueDateEnd.clone() : null);
	col.domain		= domain;
	col.service		= service;
	col.text		= text;
	col.info		= info;
	col.checkPeriod		= checkPeriod;
	col.checkIpLevel	= checkIpLevel;
	col.checkValidDateLevel = checkValidDateLevel;
	col.checkAccessLevel	= checkAccessLevel;
	col.blockAccessLevel	= blockAccessLevel;
	col.ipAddresses		= (ipAddresses != null ? (ArrayList) ipAddresses.clone() : null);
	col.validDateBegin	= (validDateBegin != null ? (java.util.Date) validDateBegin.clone() : null);
	col.validDateEnd	= (validDateEnd != null ? (java.util.Date) validDateEnd.clone() : null);
	col.grantAccess		= (grantAccess != null ? (ArrayList) grantAccess.clone() : null);
	col.blockAccess		= (blockAccess != null ? (ArrayList) blockAccess.clone() : null);
	return col;
    }

    /**
     * Writes a bracketed header with the id, then one "key = value" line per set field, in a fixed
     * order. Unset fields and empty lists produce no line. Example: id A with only checkIpLevel 1
     * set gives "[A]\ncheck.ip.level = alert\n".
     */
    @Override
    public final String toString() {
	StringBuffer buf = new StringBuffer();
	buf.append("[").append(licenseId).append("]\n");

	if (issueDate != null) {
	    SimpleDateFormat df = new KSDateFormat("yyyy.MM.dd_HH:mm:ss");
	    String item = df.format(issueDate);
	    // With both dates set, the line reads issue.date = start|end, each in yyyy.MM.dd_HH:mm:ss.
	    if (issueDateEnd != null) item += ("|" + df.format(issueDateEnd));
	    buf.append("issue.date").append(" = ").append(item);
	    buf.append("\n");
	}
	if (domain != null) {
	    buf.append("grant.domain").append(" = ").append(domain);
	    buf.append("\n");
	}
	if (service != null) {
	    buf.append("grant.service").append(" = ").append(service);
	    buf.append("\n");
	}
	if (text != null) {
	    buf.append("grant.text").append(" = ").append(text);
	    buf.append("\n");
	}
	if (info != null) {
	    buf.append("grant.info").append(" = ").append(info);
	    buf.append("\n");
	}
	if (checkPeriod != null) {
	    buf.append("check.period").append(" = ").append(checkPeriod);
	    buf.append("\n");
	}
	if (checkIpLevel != -1) {
	    buf.append("check.ip.level").append(" = ").append(levelToString(checkIpLevel));
	    buf.append("\n");
	}
	// Each element becomes its own line under the same repeated key, so two addresses give two
	// grant.ipaddress lines. The access lists below follow the same pattern.
	if (ipAddresses != null && ipAddresses.size() > 0) {
	    String[] arr = new String[ipAddresses.size()];
	    ipAddresses.toArray(arr);
	    for (int i=0; i<arr.length; i++) {
		buf.append("grant.ipaddress").append(" = ").append(arr[i]);
		buf.append("\n");
	    }
	}
	if (checkValidDateLevel != -1) {
	    buf.append("check.validdate.level").append(" = ").append(levelToString(checkValidDateLevel));
	    buf.append("\n");
	}
	// Valid dates use the day-only pattern yyyy-MM-dd, so their time of day is not printed, unlike
	// issue.date.
	if (validDateBegin != null) {
	    KSDateFormat df = new KSDateFormat("yyyy-MM-dd");
	    String item = df.format(validDateBegin);
	    buf.append("validdate.begin").append(" = ").append(item);
	    buf.append("\n");
	}
	if (validDateEnd != null) {
	    KSDateFormat df = new KSDateFormat("yyyy-MM-dd");
	    String item = df.format(validDateEnd);
	    buf.append("validdate.end").append(" = ").append(item);
	    buf.append("\n");
	}
	if (checkAccessLevel != -1) {
	    buf.append("check.access.level").append(" = ").append(levelToString(checkAccessLevel));
	    buf.append("\n");
	}
	if (grantAccess != null && grantAccess.size() > 0) {
	    String[] arr = new String[grantAccess.size()];
	    grantAccess.toArray(arr);
	    for (int i=0; i<arr.length; i++) {
		buf.append("grant.access").append(" = ").append(arr[i]);
		buf.append("\n");
	    }
	}
	// block.access.level and its list come last, after the grant access lines.
	if (blockAccessLevel != -1) {
	    buf.append("block.access.level").append(" = ").append(levelToString(blockAccessLevel));
	    buf.append("\n");
	}
	if (blockAccess != null && blockAccess.size() > 0) {
	    String[] arr = new String[blockAccess.size()];
	    blockAccess.toArray(arr);
	    for (int i=0; i<arr.length; i++) {
		buf.append("block.access").append(" = ").append(arr[i]);
		buf.append("\n");
	    }
	}

	return buf.toString();
    }

}
