/*
 * Holds shared constants: a version number, a debug flag and four labels, each label computed once
 * at class initialization by passing a literal to one of two decode helpers.
 */
package net.melvivio.d3o.scan;

import net.melvivio.droidx3.common.Util;

/**
 * 
 * Shared constants.
 *
 */
public final class EngineConstants
{
	public static final int VERSION = 1;
	public static final boolean DEBUG = false;
		
	public static final String PRIMARY_LABEL   = StringDecoder.decode("");

	public static final String SECONDARY_LABEL = Util.decode("");

	public static final String TERTIARY_LABEL  = StringDecoder.decode("");
	
	public static final String QUATERNARY_LABEL = Util.decode("");
}
