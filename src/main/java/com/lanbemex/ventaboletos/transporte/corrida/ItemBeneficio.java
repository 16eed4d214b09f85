/*
 * Carries one benefit's id, name, description, a BigDecimal porcentagem and four Boolean flags,
 * with plain accessors and no logic. It is Serializable, and XStream handles porcentagem through a
 * dedicated converter.
 */
package com.lanbemex.ventaboletos.transporte.corrida;

import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemBeneficio implements Serializable{
	
	/**
	 * A fixed serialVersionUID lets Java serialization read older streams after compatible edits;
	 * changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2043408854293298349L;

	private Integer beneficioId;
	private String nomeBeneficio;
	private String descBeneficio;
	/**
	 * XStream uses BigDecimalStringNullConverter for this field instead of its default BigDecimal
	 * handling, so any change to the field's type must stay compatible with that converter.
	 */
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal porcentagem;
	/**
	 * The four flags are boxed Booleans with no default, so each can be null as well as true or
	 * false, and callers must handle null.
	 */
	private Boolean indReembolso;
	private Boolean indRemarca;
	private Boolean indSelAsiento;
	private Boolean indRegra;
	
	public Integer getBeneficioId() {
		return beneficioId;
	}
	public void setBeneficioId(Integer beneficioId) {
		this.beneficioId = beneficioId;
	}
	public String getNomeBeneficio() {
		return nomeBeneficio;
	}
	public void setNomeBeneficio(String nomeBeneficio) {
		this.nomeBeneficio = nomeBeneficio;
	}
	public String getDescBeneficio() {
		return descBeneficio;
	}
	public void setDescBeneficio(String descBeneficio) {
		this.descBeneficio = descBeneficio;
	}
	public BigDecimal getPorcentagem() {
		return porcentagem;
	}
	public void setPorcentagem(BigDecimal porcentagem) {
		this.porcentagem = porcentagem;
	}
	public Boolean getIndReembolso() {
		return indReembolso;
	}
	public void setIndReembolso(Boolean indReembolso) {
		this.indReembolso = indReembolso;
	}
	public Boolean getIndRemarca() {
		return indRemarca;
	}
	public void setIndRemarca(Boolean indRemarca) {
		this.indRemarca = indRemarca;
	}
	public Boolean getIndSelAsiento() {
		return indSelAsiento;
	}
	public void setIndSelAsiento(Boolean indSelAsiento) {
		this.indSelAsiento = indSelAsiento;
	}
	public Boolean getIndRegra() {
		return indRegra;
	}
	public void setIndRegra(Boolean indRegra) {
		this.indRegra = indRegra;
	}

	
	
}
