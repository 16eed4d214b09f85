/*
 * MIME content type for outgoing email bodies, exposed through the public valor field.
 */
package com.lanbemex.ventaboletos.enums;

public enum TypeContentEmail {
	
	TEXT_HTML("text/html");
	
	public String valor;
	
	private TypeContentEmail(String valorConst){
		this.valor = valorConst;
	}

}
