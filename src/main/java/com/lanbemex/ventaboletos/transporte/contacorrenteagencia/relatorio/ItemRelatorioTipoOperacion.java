/*
 * Holds one operation line for a current-account report broken down by operation type. It carries
 * company and point-of-sale names, type description and code, operation date, credit flag, amount,
 * pending description, and three totals. Every member is a plain getter or setter except
 * getDesccredito, which turns the credit flag into a one-letter label.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;
import java.util.Date;

public class ItemRelatorioTipoOperacion {

	private String nombempresa;
	private String nombpuntoventa;
	private String desctipo;
	private String cvetipo;
	private Date fechoroperacion;
	/**
	 * A boxed Boolean, so it may be null; getDesccredito treats null the same as false.
	 */
	private Boolean indcredito;
	private BigDecimal importe; 
	private String descpendencia;
	private String numpuntoventa;
	
	/**
	 * The three total fields are set only by their setters. Nothing here sums importe into them.
	 */
	private BigDecimal importetotalefectivo;
	private BigDecimal importetotaldebito;
	private BigDecimal importetotalcredito;

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
	}

	public String getCvetipo() {
		return cvetipo;
	}

	public void setCvetipo(String cvetipo) {
		this.cvetipo = cvetipo;
	}

	public Boolean getIndcredito() {
		return indcredito;
	}

	public void setIndcredito(Boolean indcredito) {
		this.indcredito = indcredito;
	}
	
	/**
	 * Returns "C" only when indcredito is true; false and null both give "D". The null check comes
	 * first because unboxing a null Boolean in the condition would throw NullPointerException. For
	 * example, a null flag yields "D" and a true flag yields "C".
	 */
	public String getDesccredito(){
		return (indcredito != null && indcredito) ? "C" : "D";
	}

	public String getDescpendencia() {
		return descpendencia;
	}

	public void setDescpendencia(String descpendencia) {
		this.descpendencia = descpendencia;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	public BigDecimal getImportetotalefectivo() {
		return importetotalefectivo;
	}

	public void setImportetotalefectivo(BigDecimal importetotalefectivo) {
		this.importetotalefectivo = importetotalefectivo;
	}

	public BigDecimal getImportetotaldebito() {
		return importetotaldebito;
	}

	public void setImportetotaldebito(BigDecimal importetotaldebito) {
		this.importetotaldebito = importetotaldebito;
	}

	public BigDecimal getImportetotalcredito() {
		return importetotalcredito;
	}

	public void setImportetotalcredito(BigDecimal importetotalcredito) {
		this.importetotalcredito = importetotalcredito;
	}

	public Date getFechoroperacion() {
		return fechoroperacion;
	}

	public void setFechoroperacion(Date fechoroperacion) {
		this.fechoroperacion = fechoroperacion;
	}
	
}
