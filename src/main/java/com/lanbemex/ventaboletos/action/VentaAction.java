/*
 * Protected helpers that turn raw parameter strings into Integer, String or boolean values,
 * treating blank text and the literal word "null" as missing.
 */
package com.lanbemex.ventaboletos.action;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.Action;

public class VentaAction extends Action {

	protected Integer validaParamInteger(String paramInteger){
		if (StringUtils.isBlank(paramInteger)){
			return null;
		}
		if (paramInteger.equals("null")){
			return null;
		}
		// Other non-numeric text, such as "12a", throws NumberFormatException to the caller.
		return Integer.parseInt(paramInteger);
	}

	protected String validaParamString(String paramString){
		if (StringUtils.isBlank(paramString)){
			return "";
		}
		if (paramString.equals("null")){
			return "";
		}
		return paramString;
	}

	protected boolean validaParamBoolean(String paramBoolean){
		if (StringUtils.isBlank(paramBoolean)){
			return false;
		}
		if (paramBoolean.equals("null")){
			return false;
		}
		if (paramBoolean.equals("0") || paramBoolean.toUpperCase().equals("FALSE")){
			return false;
		}
		// Only the words ignore case, so "True" gives true while "yes" falls through to false.
		if (paramBoolean.equals("1") || paramBoolean.toUpperCase().equals("TRUE")){
			return true;
		}
		return false;
	}

}
