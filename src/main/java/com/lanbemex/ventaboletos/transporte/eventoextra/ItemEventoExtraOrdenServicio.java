/*
 * Holds a tipo de evento description and its value, both as plain Strings with accessors.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

public class ItemEventoExtraOrdenServicio {

	private String desctipoevento;
	private String valor;
	
	public String getDesctipoevento() {
		return desctipoevento;
	}
	public void setDesctipoevento(String desctipoevento) {
		this.desctipoevento = desctipoevento;
	}
	public String getValor() {
		return valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}
}
