/*
 * Shared string constants: text file names, the shared-preferences name, the bold and normal font
 * paths passed to Utils.getTypeface by the fragments, and intent-extra keys.
 */
package com.norlanor.productinformation.common;

/**
 * This class contains generic declaration of constants
 */
public class Constants {

	public static final String FAVOURITE      =     "FAVOURITE.txt";
	public static final String PARTNER        =     "PARTNER.txt";
	public static final String PRODUCTDATA    =     "PRODUCTDATA.txt";
	public static final String PRODUCTDETAILS =     "PRODUCTDETAILS.txt";

	public static final String PREFERENCE     =     "sharedpreference";
	
	public static final String FONT_BOLD      =     "fonts/myriadpro_bold.ttf";
	public static final String FONT_NORMAL    =     "fonts/myriadpro.ttf";
	
	/* Intent Extra */

	public static final String INTENT_TITLE   =     "txtTitle";
	public static final String INTENT_MODEL   =     "model";

}
