/*
 * Three field-less constants; valueOf needs the exact mixed-case spelling WhatsApp.
 */
package com.lanbemex.ventaboletos.enums;

public enum EnumViaComprovantePassagem {

	EMAIL
	,SMS
	,WhatsApp
	;
	
}
