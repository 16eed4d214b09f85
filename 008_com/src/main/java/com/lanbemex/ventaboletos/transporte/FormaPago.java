/*
 * Carries the data of one payment option: an id, a description, several codes and flags, a company
 * id and a type number, all set through constructors or setters. Identity rests on formapagoId
 * alone, so two instances with the same id are equal and hash alike whatever their other fields
 * hold. The description serves as both the display text and the string form. Two of the Boolean
 * flags read as false when unset.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class FormaPago implements DisplayItemCombobox{
	
	private Integer formapagoId;
	private String descpago;
	private Boolean impFiscal;
	private String cvepago;
	private String cvesistema;
	private String indRestricaoFormaPago;
	private Integer empresaId;
	/**
	 * These primitive flags start as false and can never be null, unlike the Boolean flags beside
	 * them.
	 */
	private boolean indTotalBus;
	private boolean indEmbarcada;
	private Boolean indEstorno;
	private Boolean indVoucherRodoviaria;
	/**
	 * XStream reads and writes this field through IntegerStringNullConverter instead of its
	 * default integer conversion.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer tipoFormapago;
	private String tipoCarteiraDigital;
	
	public FormaPago() {
		
	}
	
	/**
	 * An id alone is enough to build an instance that equals any fully loaded one with the same
	 * id.
	 */
	public FormaPago(Integer formaPagoId) {
		super();
		this.formapagoId = formaPagoId;
	}

	public FormaPago(Integer formapagoId, String descpago) {
		super();
		this.formapagoId = formapagoId;
		this.descpago = descpago;
	}
		
	public FormaPago(Integer formapagoId, String descpago, String cvesistema) {
		super();
		this.formapagoId = formapagoId;
		this.descpago = descpago;
		this.cvesistema = cvesistema;
	}
	
	public Integer getFormapagoId() {
		return formapagoId;
	}
	public void setFormapagoId(Integer formaPagoId) {
		this.formapagoId = formaPagoId;
	}
	public String getDescpago() {
		return descpago;
	}
	public void setDescpago(String descpago) {
		this.descpago = descpago;
	}
	@Deprecated
	public Boolean getImpFiscal() {
		return impFiscal;
	}
	@Deprecated
	public void setImpFiscal(Boolean impFiscal) {
		this.impFiscal = impFiscal;
	}

	/**
	 * Returns descpago directly, so the result is null when no description was set.
	 */
	@Override
	public String getDisplay() {
		return descpago;
	}

	/**
	 * Hashes only formapagoId, so a null id gives 31, matching equals so that instances work as
	 * keys in hash collections.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((formapagoId == null) ? 0 : formapagoId.hashCode());
		return result;
	}

	/**
	 * Compares only formapagoId; because getClass is used, a subclass instance never equals a
	 * FormaPago even with the same id. Two null ids count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FormaPago other = (FormaPago) obj;
		if (formapagoId == null) {
			if (other.formapagoId != null)
				return false;
		} else if (!formapagoId.equals(other.formapagoId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return descpago;
	}

	public String getCvePago() {
		return cvepago;
	}

	public void setCvePago(String cvepago) {
		this.cvepago = cvepago;
	}
	
	public Integer getTipoFormapago() {
		return tipoFormapago;
	}

	public void setTipoFormapago(Integer tipoFormapago) {
		this.tipoFormapago = tipoFormapago;
	}

	public String getCvesistema() {
		return cvesistema;
	}

	public void setCvesistema(String cvesistema) {
		this.cvesistema = cvesistema;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public boolean isIndTotalBus() {
		return indTotalBus;
	}

	public void setIndTotalBus(boolean indTotalBus) {
		this.indTotalBus = indTotalBus;
	}

	public boolean isIndEmbarcada() {
		return indEmbarcada;
	}

	public void setIndEmbarcada(boolean indEmbarcada) {
		this.indEmbarcada = indEmbarcada;
	}


	public String getIndRestricaoFormaPago() {
		return indRestricaoFormaPago;
	}

	public void setIndRestricaoFormaPago(String indRestricaoFormaPago) {
		this.indRestricaoFormaPago = indRestricaoFormaPago;
	}
	
	/**
	 * A null indEstorno reads as false, so callers never get null from this getter, although the
	 * setter still stores null.
	 */
	public Boolean getIndEstorno() {
		return indEstorno == null ? false : indEstorno;
	}
	
	public void setIndEstorno(Boolean indEstorno) {
		this.indEstorno = indEstorno;
	}
	
	public Boolean getIndVoucherRodoviaria() {
		return indVoucherRodoviaria == null ? false : indVoucherRodoviaria;
	}
	
	public void setIndVoucherRodoviaria(Boolean indVoucherRodoviaria) {
		this.indVoucherRodoviaria = indVoucherRodoviaria;
	}

	public String getTipoCarteiraDigital() {
		return tipoCarteiraDigital;
	}

	public void setTipoCarteiraDigital(String tipoCarteiraDigital) {
		this.tipoCarteiraDigital = tipoCarteiraDigital;
	}
}
