/*
 * Carries one record made of a count, a head, seventeen ordinal text fields and eleven tail
 * fields, and moves it between components either by Java serialization or as an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel values
 * are read back by position and not by name. The static splitters firstPart and secondPart feed
 * getFourthFirstPart and getFourthSecondPart, and toString joins head, count and the tails into
 * one text. The null-returning methods at the end are public and non-final, so subclasses can
 * override them.
 */
package com.ixdedor.bcsmartapp.common.util.pms;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

import app.ui.PmsBoxVoCreator2;

public class PlayBCData implements Serializable,Parcelable{

	/**
	 * Fixes the serialization identity; changing it makes streams written with the current value
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = -7116635822170850237L;
	
	/**
	 * Exposed as getNumber and setNumber, and written to the parcel between the ordinal fields and
	 * head.
	 */
	public int count;
	/**
	 * String fields start empty rather than null, but both constructors that take data overwrite
	 * them with whatever they receive, null included.
	 */
	public String head = "";
	public String first = "";
	public String tail1 = "";
	public String second = "";
	public String tail2 = "";
	public String third = "";
	public String tail3 = "";
	public String fourth = "";
	public String tail4 = "";
	public String fifth = "";
	public String tail5 = "";
	public String sixth = "";
	public String tail6 = "";
	public String seventh = "";
	public String tail7 = "";
	public String eighth = "";
	public String tail8 = "";
	public String ninth = "";
	public String tail9 = "";
	public String tenth = "";
	public String tail10 = "";
	public String eleventh = "";
	public String tail11 = "";
	public String twelfth = "";
	public String thirteenth = "";
	public String fourteenth = "";
	public String fifteenth = "";
	public String sixteenth = "";
	public String seventeenth = "";
	
	/**
	 * Constructors
	 */
	public PlayBCData() {
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes: the seventeen ordinals, then count, head
	 * and tail1 to tail11. Moving a line here without moving the matching line there shifts every
	 * later value into the wrong field.
	 */
	public PlayBCData (Parcel src) {
		this.first = src.readString();
		this.second = src.readString();
		this.third = src.readString();
		this.fourth = src.readString();
		this.fifth = src.readString();
		this.sixth = src.readString();
		this.seventh = src.readString();
		this.eighth = src.readString();
		this.ninth = src.readString();
		this.tenth = src.readString();
		this.eleventh = src.readString();
		this.twelfth = src.readString();
		this.thirteenth = src.readString();
		this.fourteenth = src.readString();
		this.fifteenth = src.readString();
		this.sixteenth = src.readString();
		this.seventeenth = src.readString();
		// The int sits mid-stream, so reading it as a string or at another position would corrupt
		// every field read after it.
		this.count = src.readInt();
		this.head = src.readString();
		this.tail1 = src.readString();
		this.tail2 = src.readString();
		this.tail3 = src.readString();
		this.tail4 = src.readString();
		this.tail5 = src.readString();
		this.tail6 = src.readString();
		this.tail7 = src.readString();
		this.tail8 = src.readString();
		this.tail9 = src.readString();
		this.tail10 = src.readString();
		this.tail11 = src.readString();
	}

	/**
	 * Android finds this public static field by name to rebuild instances from a Parcel, so it
	 * must keep the name CREATOR.
	 */
	public static final Parcelable.Creator<PlayBCData> CREATOR = new PmsBoxVoCreator2();
	
	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}
	
	/**
	 * Constructors
	 */
	public PlayBCData(String first, String second,  
					 String third, String fourth, 
					 String fifth, String sixth, 
					 String seventh, String eighth, 
					 String ninth, String tenth, 
					 String eleventh, String twelfth, 
					 String thirteenth, String fourteenth, 
					 String fifteenth, String sixteenth, 
					 String seventeenth) {
		
		// Only the ordinal fields are set, so count stays 0 and head and the tails stay empty.
		// Arguments are stored as given, so nulls are kept and reach writeToParcel unchanged.
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
		this.seventh = seventh;
		this.eighth = eighth;
		this.ninth = ninth;
		this.tenth = tenth;
		this.eleventh = eleventh;
		this.twelfth = twelfth;
		this.thirteenth = thirteenth;
		this.fourteenth = fourteenth;
		this.fifteenth = fifteenth;
		this.sixteenth = sixteenth;
		this.seventeenth = seventeenth;
	}
	
	// Returns the first segment of the split value, or the value itself when that segment is empty.
	public static String firstPart(String datetime) {
		
		// A null argument throws NullPointerException here, because split is called on it
		// directly.
		String[] split = datetime.split("");
		// When the first segment is empty, the input is returned unchanged rather than replaced.
		if( split != null && split.length > 0 && !StringUtils.isEmpty(split[0])) {
			datetime = split[0];
		}
		return datetime;
	}
	
	// Returns the second segment of the split value, or an empty string when there is none.
	public static String secondPart(String datetime) {
		
		String[] split = datetime.split("");
		// Any case without a non-empty second segment yields the empty string and never null,
		// unlike firstPart, which can hand back its input.
		if( split == null || split.length <= 1 || StringUtils.isEmpty(split[1])) {
			datetime = "";
		}else {
			datetime = split[1];
		}
		return datetime;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the read contract for the Parcel constructor; a new field has to be
		// added at the same position on both sides.
		dest.writeString(first);
		dest.writeString(second);
		dest.writeString(third);
		dest.writeString(fourth);
		dest.writeString(fifth);
		dest.writeString(sixth);
		dest.writeString(seventh);
		dest.writeString(eighth);
		dest.writeString(ninth);
		dest.writeString(tenth);
		dest.writeString(eleventh);
		dest.writeString(twelfth);
		dest.writeString(thirteenth);
		dest.writeString(fourteenth);
		dest.writeString(fifteenth);
		dest.writeString(sixteenth);
		dest.writeString(seventeenth);
		dest.writeInt(count);
		dest.writeString(head);
		dest.writeString(tail1);
		dest.writeString(tail2);
		dest.writeString(tail3);
		dest.writeString(tail4);
		dest.writeString(tail5);
		dest.writeString(tail6);
		dest.writeString(tail7);
		dest.writeString(tail8);
		dest.writeString(tail9);
		dest.writeString(tail10);
		dest.writeString(tail11);
	}
		
	@Override
	public String toString() {

		// Only head, count and tail1 through tail10 are joined; the ordinal fields and tail11 do
		// not appear in the text.
		StringBuilder buff = new StringBuilder("");
		
		buff.append(head);
		buff.append("");
		// Count is appended as its decimal digits, so a count of 7 adds "7".
		buff.append(count);
		buff.append("");
		buff.append(tail1);
		
		buff.append("");
		buff.append(tail2);

		buff.append("");
		buff.append(tail3);		

		buff.append("");
		buff.append(tail4);		

		buff.append("");
		buff.append(tail5);
		
		buff.append("");
		buff.append(tail6);		
		buff.append("");
		buff.append(tail7);

		buff.append("");
		buff.append(tail8);

		buff.append("");
		buff.append(tail9);

		buff.append("");
		buff.append(tail10);

		buff.append("");
		
		return buff.toString();
	}
	
	public String getTail5(){
		return tail5;
	}
	
	public String getEighth(){
		return eighth;
	}
	
	/**
	 * Backed by count, as is setNumber, so both names refer to the same value.
	 */
	public int getNumber(){
		return count;
	}
	
	public void setSixth(String sixth) {
		this.sixth = sixth;
	}
	
	public void setFourth(String fourth) {
		this.fourth = fourth;
	}
	
	public String getTail1(){
		return tail1;
	}
	
	public void setTwelfth(String twelfth) {
		this.twelfth = twelfth;
	}
	
	public void setTail3(String tail3) {
		this.tail3 = tail3;
	}
	
	public void setFifth(String fifth) {
		this.fifth = fifth;
	}
	
	public void setNumber(int number){
		this.count = number;
	}
	
	public void setTail2(String tail2) {
		this.tail2 = tail2;
	}
	
	public void setFifteenth(String fifteenth) {
		this.fifteenth = fifteenth;
	}
	
	public String getTail10(){
		return tail10;
	}
	
	public void setSecond(String second){
		this.second = second;
	}
	
	public String getFifth(){
		return fifth;
	}
	
	public void setTail1(String tail1) {
		this.tail1 = tail1;
	}
	
	public void setThird(String third) {
		this.third = third;
	}
	
	public String getTail3(){
		return tail3;
	}
	
	public void setTail11(String tail11) {
		this.tail11 = tail11;
	}
	
	public String getTail6(){
		return tail6;
	}
	
	public void setThirteenth(String thirteenth) {
		this.thirteenth = thirteenth;
	}
	
	public void setTail7(String tail7) {
		this.tail7 = tail7;
	}
	
	public void setTenth(String tenth){
		this.tenth = tenth;
	}
	
	public String getFourteenth(){
		return fourteenth;
	}
	
	public String getFourthSecondPart(){
		// Throws NullPointerException if fourth is null, for example after the seventeen-argument
		// constructor received null for it.
		return secondPart(this.fourth);
	}
	
	public void setTail9(String tail9) {
		this.tail9 = tail9;
	}
	
	public String getTail4(){
		return tail4;
	}
	
	public void setTail8(String tail8) {
		this.tail8 = tail8;
	}
	
	public void setTail10(String tail10) {
		this.tail10 = tail10;
	}
	
	public String getTail2(){
		return tail2;
	}
	
	public void setSeventh(String seventh) {
		this.seventh = seventh;
	}
	
	public void setTail4(String tail4) {
		this.tail4 = tail4;
	}
	
	public String getSeventh(){
		return seventh;
	}
	
	public String getTwelfth(){
		return twelfth;
	}
	
	public void setEleventh(String eleventh) {
		this.eleventh = eleventh;
	}
	
	public String getTail8(){
		return tail8;
	}
	
	public String getFourth(){
		return fourth;
	}
	
	public String getHead(){
		return head;
	}
	
	public String getFifteenth(){
		return fifteenth;
	}
	
	public void setSixteenth(String sixteenth) {
		this.sixteenth = sixteenth;
	}
	
	public String getFourthFirstPart(){
		return firstPart(this.fourth);
	}
	
	public void setNinth(String ninth) {
		this.ninth = ninth;
	}
	
	public String getEleventh(){
		return eleventh;
	}
	
	public String getSeventeenth(){
		return seventeenth;
	}
	
	public String getTail9(){
		return tail9;
	}
	
	public void setFourteenth(String fourteenth) {
		this.fourteenth = fourteenth;
	}
	
	public String getThird(){
		return third;
	}
	
	public String getNinth(){
		return ninth;
	}
	
	public String getThirteenth(){
		return thirteenth;
	}
	
	public void setTail6(String tail6) {
		this.tail6 = tail6;
	}
	
	public String getFirst(){
		return first;
	}
	
	public void setTail5(String tail5) {
		this.tail5 = tail5;
	}
	
	public void setHead(String head) {
		this.head = head;
	}
	
	public String getTail11(){
		return tail11;
	}
	
	public String getSixth(){
		return sixth;
	}
	
	public String getTenth(){
		return tenth;
	}
	
	public String getSecond(){
		return second;
	}
	
	public String getSixteenth(){
		return sixteenth;
	}
	
	public void setFirst(String first){
		this.first = first;
	}
	
	public String getTail7(){
		return tail7;
	}
	
	public void setEighth(String eighth) {
		this.eighth = eighth;
	}
	
	public void setSeventeenth(String seventeenth) {
		this.seventeenth = seventeenth;
	}
	
	/** Root of the call-id chain: subclasses hand the ids they don't handle up to here. */
	public Object dispatch(int callId, Object... args) {
		// Returns null for every id and argument list, so a call that reaches this level gets no
		// result.
		return null;
	}

	// Display values of a receipt (PlayBCReceiptData); a plain message has none.
	public String getDisplayText() {
		// Callers must be ready for null from this and the date methods below when the instance
		// does not override them.
		return null;
	}

	public String getDateValue() {
		return null;
	}

	public String getDateTime() {
		return null;
	}

	public String getTimestamp() {
		return null;
	}

	public String getReceiptDate() {
		return null;
	}

	public String getSortDate() {
		return null;
	}
}
