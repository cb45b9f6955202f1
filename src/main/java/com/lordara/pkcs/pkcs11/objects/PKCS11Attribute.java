/*
 * Holds one attribute as a type and value pair, plus flags for whether the token has it and
 * whether it is sensitive. Subclasses such as DateAttribute keep their values in the shared
 * CK_ATTRIBUTE.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.data.CK_ATTRIBUTE;

public class PKCS11Attribute
{
	public boolean present;
	public boolean sensitive;

	public CK_ATTRIBUTE ckAttribute = new CK_ATTRIBUTE();

	public PKCS11Attribute(long type)
	{
		ckAttribute.type = type;
		ckAttribute.value = null;
	}

	public CK_ATTRIBUTE getCkAttribute()
	{
		return ckAttribute;
	}

	public long getType()
	{
		return ckAttribute.type;
	}

	public boolean isPresent()
	{
		return present;
	}

	public boolean isSensitive()
	{
		return sensitive;
	}

	/**
	 * Copies type and value into the existing CK_ATTRIBUTE instead of replacing it, so references
	 * returned earlier by getCkAttribute see the new value.
	 */
	public void setCkAttribute(CK_ATTRIBUTE ckAttribute)
	{
		this.ckAttribute.type = ckAttribute.type;
		this.ckAttribute.value = ckAttribute.value;
	}

	public void setPresent(boolean present)
	{
		this.present = present;
	}

	public void setSensitive(boolean sensitive)
	{
		this.sensitive = sensitive;
	}

	public void setType(long v)
	{
		ckAttribute.type = v;
	}
}
