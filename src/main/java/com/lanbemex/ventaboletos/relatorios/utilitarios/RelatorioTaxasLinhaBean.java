/*
 * Holds one row of report data as mutable properties: BigDecimal amounts and totals, String
 * labels, Integer identifiers and Timestamp values, each with a plain getter and setter and
 * nothing computed or checked between them. Every property starts as null, because the class has
 * only the implicit no-argument constructor and no field has an initializer. Each value read back
 * is whatever the caller last set. The fields are protected, so subclasses and classes in this
 * package can read and write them directly and bypass the accessors. Names written in capitals,
 * such as TOTAL_EMBARQUE, stay in capitals as JavaBeans property names, because their first two
 * letters are upper case.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class RelatorioTaxasLinhaBean {

	/**
	 * The amount and total fields are BigDecimal, so any sum built from them needs add rather than
	 * +, and a field left unset stays null and throws NullPointerException at the first add.
	 */
	protected BigDecimal IMPORTETAXAEMBARQUE;
	protected BigDecimal IMPORTEPEDAGIO;
	protected BigDecimal IMPORTESEGURO;
	protected BigDecimal TOTAL_EMBARQUE;
	protected BigDecimal TOTAL_PEDAGIO;
	protected BigDecimal TOTAL_SEGURO;
	protected String PREFIXO;

	protected String CIDADE_ORIGEM;
	protected String CIDADE_DESTINO;

	protected String NOMBEMPRESA;
	protected Integer empresaId;
	protected Integer origenCorridaId;
	protected Integer destinoCorridaId;
	/**
	 * These three hold java.sql.Timestamp, which is mutable; the getters hand out the stored
	 * instance itself, so a caller that calls setTime or setNanos on the result changes this
	 * bean's value as well.
	 */
	protected Timestamp fecHorSalidaCorrida;
	protected Timestamp fecHorventa;
	protected Timestamp fechaEmbarque;
	/**
	 * The numbering fields mix types: numfoliosistema and numfoliopreimpreso are Integer while
	 * numseriepreimpresa is String, so a leading zero such as in 007 survives only in the String
	 * one and is lost as the Integer 7.
	 */
	protected Integer numfoliosistema;
	protected Integer numfoliopreimpreso;

	protected String numseriepreimpresa;

	protected Integer numasiento;
	protected BigDecimal precioPagado;
	protected String categoria;
	protected Integer desembarqueId;

	protected Integer tipoServicioId;


	protected String NOMBPUNTOVENTA;

	protected BigDecimal EMBARQUE_VENDIDOS;

	protected BigDecimal PEDAGIO_VENDIDOS;

	protected BigDecimal SEGURO_VENDIDOS;
	
	/**
	 * These four are BigDecimal like the money fields, including the two whose names start with
	 * qtd, so they carry a scale: 2 and 2.0 print differently even though compareTo treats them as
	 * equal.
	 */
	protected BigDecimal qtdSeguroOpcionalCancelado;
	
	protected BigDecimal totalValorSeguroOpcionalCancelado;
	
	protected BigDecimal qtdSeguroOpcionalVendidos;
	
	protected BigDecimal totalValorseguroOpcionalVendido;

	/**
	 * Under JavaBeans introspection, getIMPORTETAXAEMBARQUE maps to the property
	 * IMPORTETAXAEMBARQUE unchanged, since decapitalizing is skipped when the first two characters
	 * are upper case; a lookup by name must use that exact spelling, not importetaxaembarque.
	 */
	public BigDecimal getIMPORTETAXAEMBARQUE() {
		return IMPORTETAXAEMBARQUE;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which is why the
	 * assignment works without this; renaming the parameter to IMPORTETAXAEMBARQUE would make the
	 * line assign the parameter to itself and leave the field null, and the same holds for every
	 * upper-case setter below.
	 */
	public void setIMPORTETAXAEMBARQUE(BigDecimal iMPORTETAXAEMBARQUE) {
		IMPORTETAXAEMBARQUE = iMPORTETAXAEMBARQUE;
	}

	public BigDecimal getIMPORTEPEDAGIO() {
		return IMPORTEPEDAGIO;
	}

	public void setIMPORTEPEDAGIO(BigDecimal iMPORTEPEDAGIO) {
		IMPORTEPEDAGIO = iMPORTEPEDAGIO;
	}

	public BigDecimal getIMPORTESEGURO() {
		return IMPORTESEGURO;
	}

	public void setIMPORTESEGURO(BigDecimal iMPORTESEGURO) {
		IMPORTESEGURO = iMPORTESEGURO;
	}

	public BigDecimal getTOTAL_EMBARQUE() {
		return TOTAL_EMBARQUE;
	}

	public void setTOTAL_EMBARQUE(BigDecimal tOTAL_EMBARQUE) {
		TOTAL_EMBARQUE = tOTAL_EMBARQUE;
	}

	public BigDecimal getTOTAL_PEDAGIO() {
		return TOTAL_PEDAGIO;
	}

	public void setTOTAL_PEDAGIO(BigDecimal tOTAL_PEDAGIO) {
		TOTAL_PEDAGIO = tOTAL_PEDAGIO;
	}

	public BigDecimal getTOTAL_SEGURO() {
		return TOTAL_SEGURO;
	}

	public void setTOTAL_SEGURO(BigDecimal tOTAL_SEGURO) {
		TOTAL_SEGURO = tOTAL_SEGURO;
	}

	public String getPREFIXO() {
		return PREFIXO;
	}

	public void setPREFIXO(String pREFIXO) {
		PREFIXO = pREFIXO;
	}

	public String getCIDADE_ORIGEM() {
		return CIDADE_ORIGEM;
	}

	public void setCIDADE_ORIGEM(String cIDADE_ORIGEM) {
		CIDADE_ORIGEM = cIDADE_ORIGEM;
	}

	public String getCIDADE_DESTINO() {
		return CIDADE_DESTINO;
	}

	public void setCIDADE_DESTINO(String cIDADE_DESTINO) {
		CIDADE_DESTINO = cIDADE_DESTINO;
	}

	public String getNOMBEMPRESA() {
		return NOMBEMPRESA;
	}

	public void setNOMBEMPRESA(String nOMBEMPRESA) {
		NOMBEMPRESA = nOMBEMPRESA;
	}

	public String getNOMBPUNTOVENTA() {
		return NOMBPUNTOVENTA;
	}

	public void setNOMBPUNTOVENTA(String nOMBPUNTOVENTA) {
		NOMBPUNTOVENTA = nOMBPUNTOVENTA;
	}

	public BigDecimal getEMBARQUE_VENDIDOS() {
		return EMBARQUE_VENDIDOS;
	}

	public void setEMBARQUE_VENDIDOS(BigDecimal eMBARQUE_VENDIDOS) {
		EMBARQUE_VENDIDOS = eMBARQUE_VENDIDOS;
	}

	public BigDecimal getPEDAGIO_VENDIDOS() {
		return PEDAGIO_VENDIDOS;
	}

	public void setPEDAGIO_VENDIDOS(BigDecimal pEDAGIO_VENDIDOS) {
		PEDAGIO_VENDIDOS = pEDAGIO_VENDIDOS;
	}

	public BigDecimal getSEGURO_VENDIDOS() {
		return SEGURO_VENDIDOS;
	}

	public void setSEGURO_VENDIDOS(BigDecimal sEGURO_VENDIDOS) {
		SEGURO_VENDIDOS = sEGURO_VENDIDOS;
	}

	/**
	 * From here the names are camel case, so getEmpresaId maps to the property empresaId with a
	 * lower-case first letter, unlike the upper-case properties above; these setters need this
	 * because parameter and field share the exact name.
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getOrigenCorridaId() {
		return origenCorridaId;
	}

	public void setOrigenCorridaId(Integer origenCorridaId) {
		this.origenCorridaId = origenCorridaId;
	}

	public Timestamp getFechaEmbarque() {
		return fechaEmbarque;
	}

	public void setFechaEmbarque(Timestamp fechaEmbarque) {
		this.fechaEmbarque = fechaEmbarque;
	}

	/**
	 * The getter name yields the property fecHorventa with a lower-case v, matching the field, so
	 * a lookup by fecHorVenta would not find it.
	 */
	public Timestamp getFecHorventa() {
		return fecHorventa;
	}

	public void setFecHorventa(Timestamp fecHorventa) {
		this.fecHorventa = fecHorventa;
	}

	public Timestamp getFecHorSalidaCorrida() {
		return fecHorSalidaCorrida;
	}

	public void setFecHorSalidaCorrida(Timestamp fecHorSalidaCorrida) {
		this.fecHorSalidaCorrida = fecHorSalidaCorrida;
	}

	public Integer getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(Integer numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public String getNumseriepreimpresa() {
		return numseriepreimpresa;
	}

	public void setNumseriepreimpresa(String numseriepreimpresa) {
		this.numseriepreimpresa = numseriepreimpresa;
	}

	public Integer getNumasiento() {
		return numasiento;
	}

	public void setNumasiento(Integer numasiento) {
		this.numasiento = numasiento;
	}

	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}

	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}

	public String getCategoria() {
		return categoria;
	}

	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}

	public Integer getTipoServicioId() {
		return tipoServicioId;
	}

	public void setTipoServicioId(Integer tipoServicioId) {
		this.tipoServicioId = tipoServicioId;
	}

	public Integer getDesembarqueId() {
		return desembarqueId;
	}

	public void setDesembarqueId(Integer desembarqueId) {
		this.desembarqueId = desembarqueId;
	}

	public Integer getDestinoCorridaId() {
		return destinoCorridaId;
	}

	public void setDestinoCorridaId(Integer destinoCorridaId) {
		this.destinoCorridaId = destinoCorridaId;
	}

	public Integer getNumfoliopreimpreso() {
		return numfoliopreimpreso;
	}

	public void setNumfoliopreimpreso(Integer numfoliopreimpreso) {
		this.numfoliopreimpreso = numfoliopreimpreso;
	}

	public BigDecimal getQtdSeguroOpcionalCancelado() {
		return qtdSeguroOpcionalCancelado;
	}

	public void setQtdSeguroOpcionalCancelado(BigDecimal qtdSeguroOpcionalCancelado) {
		this.qtdSeguroOpcionalCancelado = qtdSeguroOpcionalCancelado;
	}

	public BigDecimal getTotalValorSeguroOpcionalCancelado() {
		return totalValorSeguroOpcionalCancelado;
	}

	public void setTotalValorSeguroOpcionalCancelado(BigDecimal totalValorSeguroOpcionalCancelado) {
		this.totalValorSeguroOpcionalCancelado = totalValorSeguroOpcionalCancelado;
	}

	public BigDecimal getQtdSeguroOpcionalVendidos() {
		return qtdSeguroOpcionalVendidos;
	}

	public void setQtdSeguroOpcionalVendidos(BigDecimal qtdSeguroOpcionalVendidos) {
		this.qtdSeguroOpcionalVendidos = qtdSeguroOpcionalVendidos;
	}

	/**
	 * The lower-case s makes the property totalValorseguroOpcionalVendido, spelled differently
	 * from totalValorSeguroOpcionalCancelado, so code that builds one property name from the other
	 * by swapping the suffix will miss.
	 */
	public BigDecimal getTotalValorseguroOpcionalVendido() {
		return totalValorseguroOpcionalVendido;
	}

	public void setTotalValorseguroOpcionalVendido(BigDecimal totalValorseguroOpcionalVendido) {
		this.totalValorseguroOpcionalVendido = totalValorseguroOpcionalVendido;
	}
}
