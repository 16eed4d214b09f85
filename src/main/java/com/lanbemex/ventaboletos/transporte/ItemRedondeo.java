/*
 * Describes one rounding band by start, end and rounded value, plus a marcaId. XStream converts
 * the three Double fields. It has no logic, and nothing checks that valorInicial is below
 * valorFinal.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.DoubleStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;

/**
 * Rounding band: amounts from valorInicial to valorFinal are rounded to valorRedondeo.
 */
public class ItemRedondeo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * XStream maps these Double fields through DoubleStringNullConverter instead of its default
	 * Double handling.
	 */
	@XStreamConverter(value=DoubleStringNullConverter.class)
	private Double valorInicial;
	@XStreamConverter(value=DoubleStringNullConverter.class)
	private Double valorFinal;
	/**
	 * As a Double, the rounded value is binary floating point, so exact decimal amounts may not be
	 * represented exactly.
	 */
	@XStreamConverter(value=DoubleStringNullConverter.class)
	private Double valorRedondeo;
	/**
	 * marcaId ties the band to one marca id, so different marcas can have different bands.
	 */
	private Integer marcaId;

	public Double getValorInicial() {
		return valorInicial;
	}

	public void setValorInicial(Double valorInicial) {
		this.valorInicial = valorInicial;
	}

	public Double getValorFinal() {
		return valorFinal;
	}

	public void setValorFinal(Double valorFinal) {
		this.valorFinal = valorFinal;
	}

	public Double getValorRedondeo() {
		return valorRedondeo;
	}

	public void setValorRedondeo(Double valorRedondeo) {
		this.valorRedondeo = valorRedondeo;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
}
