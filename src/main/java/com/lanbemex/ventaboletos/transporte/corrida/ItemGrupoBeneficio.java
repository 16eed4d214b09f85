/*
 * Carries one group of benefits, with its id, description, amount, order, default marker, list of
 * ItemBeneficio entries and a selection flag, all through plain accessors. The class is
 * Serializable, and XStream converter annotations control how the amount and sequence fields are
 * mapped.
 */
package com.lanbemex.ventaboletos.transporte.corrida;

import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ItemGrupoBeneficio implements Serializable {

	private static final long serialVersionUID = 5125277034101068656L;
	
	private Integer beneficioGrupoId;
	private String descricao;
	/**
	 * XStream uses the named converter class for this field instead of its default.
	 */
	@XStreamConverter(value=BigDecimalStringNullConverter.class)
	private BigDecimal valorBeneficio;
	@XStreamConverter(value=IntegerStringNullConverter.class)
	private Integer sequencia;
	/**
	 * Boxed, so it can be null, unlike selected.
	 */
	private Boolean indDefault;
	private List<ItemBeneficio> beneficios;
	/**
	 * Primitive, so it starts false and can never be null.
	 */
	private boolean selected;
	
	
	public Integer getBeneficioGrupoId() {
		return beneficioGrupoId;
	}
	public void setBeneficioGrupoId(Integer beneficioGrupoId) {
		this.beneficioGrupoId = beneficioGrupoId;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public BigDecimal getValorBeneficio() {
		return valorBeneficio;
	}
	public void setValorBeneficio(BigDecimal valorBeneficio) {
		this.valorBeneficio = valorBeneficio;
	}
	public Integer getSequencia() {
		return sequencia;
	}
	public void setSequencia(Integer sequencia) {
		this.sequencia = sequencia;
	}
	public Boolean getIndDefault() {
		return indDefault;
	}
	public void setIndDefault(Boolean indDefault) {
		this.indDefault = indDefault;
	}
	public List<ItemBeneficio> getBeneficios() {
		return beneficios;
	}
	/**
	 * Stores the caller's list reference, so later changes to that list show through
	 * getBeneficios.
	 */
	public void setBeneficios(List<ItemBeneficio> beneficios) {
		this.beneficios = beneficios;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}	
	
	
}
