/*
 * Describes a category for combo-box display and Java serialization, with identity resting on
 * categoriaId alone. Several flags are boxed; some getters turn null into false and others pass
 * null through, so callers must know which.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.gui.combobox.DisplayItemComboboxCategoria;

import java.io.Serializable;

public class Categoria implements Serializable, DisplayItemComboboxCategoria, DisplayItemCombobox {

	/**
	 * Kept fixed so the serialized form stays readable after recompiling; without it Java would
	 * compute a value from the class structure.
	 */
	private static final long serialVersionUID = 1L;
	
	private Integer categoriaId;
	private String desccategoria;
	private String equivalenciaId;
	/**
	 * Stored as text even though the full constructor takes an Integer; the other constructors
	 * leave it null, while the full one never does.
	 */
	private String grupoCategoriaId;
	private String cvesistema;
	private Boolean indnaopermitevdamesmodocviagem;
	
	private String descImpresionGratuidade;
	
	/**
	 * Primitive, so it defaults to false, unlike the boxed flags around it.
	 */
	private boolean indemitetermorecusa;
	private Boolean indNaoPermiteVendaDuasGrat;
    private String corpoltrona;
	private Boolean indVentaAbierto;	
	private Boolean indExigeNumFidelidade;
	private Boolean indExigeIdentidade;


	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}

	public Categoria(){
		
	}
	
	public Categoria(Integer categoriaId, String desccategoria){
		this.categoriaId = categoriaId;
		this.desccategoria = desccategoria;
	}
	
    public Categoria(Integer categoriaId, String desccategoria, String equivalenciaId, Integer grupoCategoriaId, String descImpresionGratuidade, String cvesistema, Boolean indemitetermorecusa){
        this.categoriaId = categoriaId;
        this.desccategoria = desccategoria;
        this.equivalenciaId = equivalenciaId;
        // A null group becomes the empty string and a number becomes its decimal text, e.g. 12
        // becomes "12".
        this.grupoCategoriaId = grupoCategoriaId != null ? grupoCategoriaId.toString() : "";
        this.descImpresionGratuidade = descImpresionGratuidade;
        this.cvesistema = cvesistema;
        // Maps null to false, because assigning a null Boolean to this primitive field would throw
        // NullPointerException.
        this.indemitetermorecusa = indemitetermorecusa != null ? indemitetermorecusa : false;
    }

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getDesccategoria() {
		return desccategoria;
	}

	public void setDesccategoria(String desccategoria) {
		this.desccategoria = desccategoria;
	}

	public String getGrupoCategoriaId() {
		return grupoCategoriaId;
	}

	public void setGrupoCategoriaId(String grupoCategoriaId) {
		this.grupoCategoriaId = grupoCategoriaId;
	}

	public String getDescImpresionGratuidade() {
		return descImpresionGratuidade;
	}

	public void setDescImpresionGratuidade(String descImpresionGratuidade) {
		this.descImpresionGratuidade = descImpresionGratuidade;
	}
	
	public Boolean getIndnaopermitevdamesmodocviagem() {
		return indnaopermitevdamesmodocviagem;
	}

	public void setIndnaopermitevdamesmodocviagem(
			Boolean indnaopermitevdamesmodocviagem) {
		this.indnaopermitevdamesmodocviagem = indnaopermitevdamesmodocviagem;
	}

	public String getCvesistema() {
		return cvesistema;
	}

	public void setCvesistema(String cvesistema) {
		this.cvesistema = cvesistema;
	}

	/**
	 * Hashes only categoriaId, matching equals: id 7 gives 31 * 1 + 7 = 38, and a null id gives
	 * 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((categoriaId == null) ? 0 : categoriaId.hashCode());
		return result;
	}

	/**
	 * Categories are equal when their ids are equal or both null, whatever their descriptions; the
	 * getClass check keeps a subclass instance unequal to a plain Categoria.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Categoria other = (Categoria) obj;
		if (categoriaId == null) {
			if (other.categoriaId != null)
				return false;
		} else if (!categoriaId.equals(other.categoriaId))
			return false;
		return true;
	}

	/**
	 * Both the combo text and toString return desccategoria, which may be null.
	 */
	@Override
	public String getDisplay() {
		return desccategoria;
	}

	public boolean getIndemitetermorecusa() {
		return indemitetermorecusa;
	}

	public void setIndemitetermorecusa(boolean indemitetermorecusa) {
		this.indemitetermorecusa = indemitetermorecusa;
	}
	
	@Override
	public String toString(){
		return desccategoria;
	}

	public Boolean getIndNaoPermiteVendaDuasGrat() {
		return indNaoPermiteVendaDuasGrat;
	}

	public void setIndNaoPermiteVendaDuasGrat(Boolean indNaoPermiteVendaDuasGrat) {
		this.indNaoPermiteVendaDuasGrat = indNaoPermiteVendaDuasGrat;		
	}

	public String getCorpoltrona() {
		return corpoltrona;
	}

	public void setCorpoltrona(String corpoltrona) {
		this.corpoltrona = corpoltrona;
	}

	/**
	 * Implements the interface accessor with the same field as getCorpoltrona, so both spellings
	 * read one value.
	 */
	@Override
	public String getCorPoltrona() {
		return this.corpoltrona;
	}

	/**
	 * Returns false instead of null when unset, as getIndExigeNumFidelidade does.
	 * getIndExigeIdentidade, getIndNaoPermiteVendaDuasGrat and getIndnaopermitevdamesmodocviagem
	 * return null as stored.
	 */
	public Boolean getIndVentaAbierto() {
		return indVentaAbierto == null ? false : indVentaAbierto;
	}

	public void setIndVentaAbierto(Boolean indVentaAbierto) {
		this.indVentaAbierto = indVentaAbierto;
	}

	public Boolean getIndExigeNumFidelidade() {
		return indExigeNumFidelidade == null ? false : indExigeNumFidelidade;
	}

	public void setIndExigeNumFidelidade(Boolean indExigeNumFidelidade) {
		this.indExigeNumFidelidade = indExigeNumFidelidade;
	}

	public Boolean getIndExigeIdentidade() {
		return indExigeIdentidade;
	}

	public void setIndExigeIdentidade(Boolean indExigeIdentidade) {
		this.indExigeIdentidade = indExigeIdentidade;
	}

	
}
