/*
 * Mutable holder of three Strings, cambio, cambioTexto and cdId, each null until its setter runs,
 * with no logic or validation.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.boleto.feria;

public class DatosValeFeria {
	
	private String cambio;
	private String cambioTexto;
	
	private String cdId;

	public void setCambio(String cambio) {
		this.cambio = cambio;
	}

	public String getCambio() {
		return cambio;
	}

	public void setCambioTexto(String cambioTexto) {
		this.cambioTexto = cambioTexto;
	}

	public String getCambioTexto() {
		return cambioTexto;
	}

	public String getCdId() {
		return cdId;
	}

	public void setCdId(String cdId) {
		this.cdId = cdId;
	}
}
