/*
 * Maps a package sale's stored integer state to one of three constants and back; toString gives
 * the display text "Pago", "Reserva" or "Cancelado".
 */
package com.lanbemex.ventaboletos.enums;

public enum SituacaoVendaPacote {
	
	PAGO(0, "Pago"), RESERVA(1, "Reserva"), CANCELADO(2, "Cancelado");

	private Integer value;
	private String descricao;

	private SituacaoVendaPacote(Integer value, String descricao) {
		this.value = value;
		this.descricao = descricao;
	}

	public String toString() {
		return descricao;
	}	
	
	public static SituacaoVendaPacote getSituacaoVendaPacote(Integer value) {

		SituacaoVendaPacote status;
		
		// Unboxing a null value in the switch throws NullPointerException, and any integer outside
		// 0 to 2 falls to default and yields null.
		switch(value) {
		case 0:
			status = SituacaoVendaPacote.PAGO;
			break;
		case 1:
			status = SituacaoVendaPacote.RESERVA;
			break;
		case 2:
			status = SituacaoVendaPacote.CANCELADO;
			break;
		default:
			status = null;
	}
		
		return status;

	}
	
	public Integer getShortValue() {
		return this.value;
	}
	  
}
