/*
 * Describes a passenger category for ticket sale screens: its id and description, grouping and
 * equivalence codes, gratuity print text, and a set of sale rules held as flags plus a monthly
 * limit. Identity rests only on categoriaId through equals and hashCode, and getDisplay and
 * toString both show desccategoria. Several Boolean getters turn a null field into a default,
 * while others return the raw field, so the getter a caller uses decides whether null can reach
 * it.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.gui.combobox.DisplayItemComboboxCategoria;

import java.io.Serializable;

public class Categoria implements Serializable, DisplayItemComboboxCategoria, DisplayItemCombobox {

	private static final long serialVersionUID = 1L;
	private Integer categoriaId;  
	private String desccategoria;
	private String equivalenciaId;
	/**
	 * Kept as text although the full constructor takes an Integer. That constructor stores an
	 * empty string for a null group and otherwise the number's decimal form, e.g. 3 becomes "3".
	 */
	private String grupoCategoriaId;
	private String cvesistema;
	private Boolean indnaopermitevdamesmodocviagem;
	private String descImpresionGratuidade;
	private boolean indemitetermorecusa;  // Control para imprimir Termo Recusa per categoria.
	//Controle de gratuidades
	private Boolean indNaoPermiteVendaDuasGrat;
	private String corpoltrona;

	private Boolean indVentaAbierto;
	private Boolean indExigeNumFidelidade;
	private Boolean indExigeIdentidade;
	/**
	 * Boxed limit with no default; null when never set.
	 */
	private Integer cantMaxVendaMes;
	private Boolean indImporteSeguroOpcional;
	//NOVA INTEGRACO AGR
	private Boolean indIntegracaoAGR;
	
	
	
	public String getEquivalenciaId() {
		return equivalenciaId;
	}


	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}


	public Categoria () {
	}


	public Categoria(Integer categoriaId, String desccategoria) {
		this.categoriaId = categoriaId;
		this.desccategoria = desccategoria;
	}


	/**
	 * Leaves corpoltrona and the later sale-rule fields null, so the defaulting getters return
	 * their fallbacks and the others return null.
	 */
	public Categoria(Integer categoriaId, String desccategoria, String equivalenciaId,
			Integer grupoCategoriaId, String descImpresionGratuidade, String cvesistema, Boolean indEmiteTermoRecusa) {
		this.categoriaId = categoriaId;
		this.desccategoria = desccategoria;
		this.equivalenciaId = equivalenciaId;
		this.grupoCategoriaId = (grupoCategoriaId == null) ? "" : grupoCategoriaId.toString();
		this.descImpresionGratuidade = descImpresionGratuidade;
		this.cvesistema = cvesistema;
		// A null flag becomes false, because the field is a primitive boolean and unboxing null
		// would throw NullPointerException.
		this.indemitetermorecusa = indEmiteTermoRecusa == null ? false : indEmiteTermoRecusa;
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


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash comes only from categoriaId, matching equals. A null id gives 31, and id 5
		// gives 31 + 5 = 36.
		result = prime * result + ((categoriaId == null) ? 0 : categoriaId.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Categoria other = (Categoria) obj;
		// Two categories with the same id, such as 5, are equal even if their descriptions differ;
		// two with null ids are also equal.
		if (categoriaId == null) {
			if (other.categoriaId != null)
				return false;
		} else if (!categoriaId.equals(other.categoriaId))
			return false;
		return true;
	}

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
	public String toString() {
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
	 * Second name for the same field as getCorpoltrona, so both return the same value.
	 */
	public String getCorPoltrona() {
		return corpoltrona;
	}

	public Boolean getIndVentaAbierto() {
		// Null reads as false here, as it does for the fidelity-number and integration flags.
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


	/**
	 * Unlike its neighbours, this getter has no default and can return null.
	 */
	public Boolean getIndExigeIdentidade() {
		return indExigeIdentidade;
	}


	public void setIndExigeIdentidade(Boolean indExigeIdentidade) {
		this.indExigeIdentidade = indExigeIdentidade;
	}


	public Integer getCantMaxVendaMes() {
		return cantMaxVendaMes;
	}


	public void setCantMaxVendaMes(Integer cantMaxVendaMes) {
		this.cantMaxVendaMes = cantMaxVendaMes;
	}


	public Boolean getIndImporteSeguroOpcional() {
		// Null reads as true; this is the only getter in this class that defaults to true.
		return indImporteSeguroOpcional == null ? true : indImporteSeguroOpcional;
	}


	public void setIndImporteSeguroOpcional(Boolean indImporteSeguroOpcional) {
		this.indImporteSeguroOpcional = indImporteSeguroOpcional;
	}

	public Boolean getIndIntegracaoAGR() {
		return indIntegracaoAGR == null ? false : indIntegracaoAGR;
	}


	public void setIndIntegracaoAGR(Boolean indIntegracaoAGR) {
		this.indIntegracaoAGR = indIntegracaoAGR;
	}
	 
}
