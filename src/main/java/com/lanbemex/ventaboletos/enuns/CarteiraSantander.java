/*
 * Maps Santander portfolio numbers to labels. The numbers are not contiguous, so an id cannot be
 * used as an index into values().
 */
package com.lanbemex.ventaboletos.enuns;

public enum CarteiraSantander {
	ELETRONICA_REGISTRO(1, "ELETRONICA COM REGISTRO"),
	
	CAUCIONADA_ELETRONICA(3, "CAUCIONADA ELETRONICA"),
	
	COBRANCA_SEM_REGISTRO(4, "COBRANCA SEM REGISTRO"),
	
	RAPIDA_COM_REGISTRO(5, "RAPIDA COM REGISTRO"),
	
	CAUCIONADA_RAPIDA(6, "CAUCIONADA RAPIDA"),
	
	DESCONTADA_ELETRONICA(7, "DESCONTADA ELETRONICA");

	private Integer id;
	private String label;

	CarteiraSantander(Integer id, String label) {
	    this.id = id;
	    this.label = label;
	}
	
	public Integer getId(){
		return id;
	}
	
	public String getLabel(){
		return label;
	}
	
	/**
	 * Compares the decimal text of each id, so "1" finds ELETRONICA_REGISTRO. Inputs such as "01",
	 * "2" or null find nothing and return null.
	 */
	public static CarteiraSantander getInstance(String id) {
		for (CarteiraSantander o : values()) {
			if (o.getId().toString().equals(id)) {
				return o;
			}
		}
		return null;
	}
}
