/*
 * Describes one rounding rule for a value range: a start and end value, the rounding amount, a
 * marcaId and an esArtesp flag. The class is Serializable for Java serialization and marks its
 * Double fields for XStream conversion. No method applies the rule; it only stores the values.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.DoubleStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;

public class ItemRedondeoArtesp implements Serializable{

	/**
	 * Java serialization checks this fixed id; changing it makes instances serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1832856939398065080L;
	/**
	 * XStream uses DoubleStringNullConverter for each of the three annotated Double fields; in the
	 * object itself each field can still be null until set.
	 */
	@XStreamConverter(value=DoubleStringNullConverter.class)
	private Double valorInicial;
	@XStreamConverter(value=DoubleStringNullConverter.class)
	private Double valorFinal;
	@XStreamConverter(value=DoubleStringNullConverter.class)
	private Double valorRedondeo;
	private Integer marcaId;
	/**
	 * The explicit false matches the primitive default, so both new and deserialized-by-setter
	 * instances start unflagged.
	 */
	private boolean esArtesp = false;
	
	public Integer getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	public boolean isEsArtesp() {
		return esArtesp;
	}
	public void setEsArtesp(boolean esArtesp) {
		this.esArtesp = esArtesp;
	}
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
	
}
