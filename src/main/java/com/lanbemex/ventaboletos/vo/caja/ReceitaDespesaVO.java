package com.lanbemex.ventaboletos.vo.caja;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Revenue or expense (event) of a closed cash: amount and event type.
 */
@XmlRootElement
public class ReceitaDespesaVO {

	/**
	 * The BigDecimal amount has no sign rule here. Revenue and expense are told apart only by
	 * tipoEvento.
	 */
	private BigDecimal precio;
	private String tipoEvento;

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public String getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}
}
