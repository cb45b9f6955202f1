package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

/**
 * Storage-level attributes common to PKCS#11 objects: token, private, label and modifiable.
 */
public class Storage extends PKCS11Object
{
	public BooleanAttribute	tokenObj;
	public BooleanAttribute	privateObj;
	public StringAttribute	label;
	public BooleanAttribute	modifiable;

	public Storage()
	{
		super();
		
		tokenObj = new BooleanAttribute(CKA_TOKEN);
		privateObj = new BooleanAttribute(CKA_PRIVATE);
		label = new StringAttribute(CKA_LABEL);
		modifiable = new BooleanAttribute(CKA_MODIFIABLE);
	}
	
	/**
	 * The four attributes are read after the superclass constructor; any failed read propagates as
	 * PKCS11Exception.
	 */
	public Storage(PKCS11 pkcs11, long session, long objHandle)
		throws PKCS11Exception
	{
		super(pkcs11, session, objHandle);
		
		tokenObj = new BooleanAttribute(CKA_TOKEN);
		privateObj = new BooleanAttribute(CKA_PRIVATE);
		label = new StringAttribute(CKA_LABEL);
		modifiable = new BooleanAttribute(CKA_MODIFIABLE);
		
		getAttributeValue(pkcs11, session, objHandle, tokenObj);
		getAttributeValue(pkcs11, session, objHandle, privateObj);
		getAttributeValue(pkcs11, session, objHandle, label);
		getAttributeValue(pkcs11, session, objHandle, modifiable);
	}
	
	/**
	 * Only present attributes go into the template, after those from the superclass.
	 */
	public java.util.Vector getCkAttributes()
	{
		java.util.Vector ctrl = super.getCkAttributes();

		if(tokenObj.isPresent()) ctrl.addElement(tokenObj.getCkAttribute());
		if(privateObj.isPresent()) ctrl.addElement(privateObj.getCkAttribute());
		if(label.isPresent()) ctrl.addElement(label.getCkAttribute());
		if(modifiable.isPresent()) ctrl.addElement(modifiable.getCkAttribute());

		return ctrl;
	}
	
	/**
	 * Gets reference to Label attribute.
	 */
	public StringAttribute getLabel() { return label; }
	
	/**
	 * Gets reference to Modifiable attribute.
	 */
	public BooleanAttribute isModifiable() { return modifiable; }
	
	/**
	 * Gets reference to Private object attribute.
	 */
	public BooleanAttribute isPrivateObject() { return privateObj; }
	
	/**
	 * Gets value of Token Object attribute, false if it is not present.
	 */
	public boolean isTokenObject()
	{
		if(!tokenObj.isPresent()) return false;
		return tokenObj.getBooleanValue();
	}
	
	/**
	 * Sets value of Label attribute.
	 */
	public void setLabel(String value)
	{
		label.setStringValue(value);
	}
	
	/**
	 * Sets value of Modifiable attribute.
	 */
	public void setModifiable(boolean value)
	{
		modifiable.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Private Object attribute.
	 */
	public void setPrivateObject(boolean value)
	{
		privateObj.setBooleanValue(value);
	}
	
	/**
	 * Sets value of Token Object attribute.
	 */
	public void setTokenObject(boolean value)
	{
		tokenObj.setBooleanValue(value);
	}
}
