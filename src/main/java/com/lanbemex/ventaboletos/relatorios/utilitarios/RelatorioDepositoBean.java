/*
 * Holds one report row of names, BigDecimal amounts, dates and ids behind get/set pairs. The
 * getters for vrdeposito, vrfechamento and vrpendente substitute BigDecimal.ZERO for null.
 * compareTo orders rows by nombempresa, then nombpuntoventa, then dtmotivo.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

public class RelatorioDepositoBean implements Comparable{
	private String nombpuntoventa;
	private String nombempresa;
	/**
	 * Unlike the vr amounts, saldo has no zero fallback, so getSaldo returns null when unset.
	 */
	private BigDecimal saldo;
	private BigDecimal vrdeposito;
	private BigDecimal vrfechamento;
	private BigDecimal vrpendente;
	private Date dtmotivo;
	private String numdeposito;
	private String numpuntoventa;
	private String codigoInstFinanceira;
	private String nomeInstFinanceira;
    /**
     * Ids are boxed Long and Integer and stay null until set.
     */
    private Long fechamentocntcorrenteId;
    private Integer puntoventaId;
    private Integer empresaId;
	private Date dataDepositoFechamento;
	
	public String getCodigoInstFinanceira() {
		return codigoInstFinanceira;
	}
	
	public void setCodigoInstFinanceira(String codigoInstFinanceira) {
		this.codigoInstFinanceira = codigoInstFinanceira;
	}
	
	public String getNomeInstFinanceira() {
		return nomeInstFinanceira;
	}
	
	public void setNomeInstFinanceira(String nomeInstFinanceira) {
		this.nomeInstFinanceira = nomeInstFinanceira;
	}
	
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	
	public BigDecimal getSaldo() {
		return saldo;
	}
	
	public void setSaldo(BigDecimal saldo) {
		this.saldo = saldo;
	}
	
	public Date getDtmotivo() {
		return dtmotivo;
	}
	
	public void setDtmotivo(Date dtmotivo) {
		this.dtmotivo = dtmotivo;
	}
	
	public String getNombempresa() {
		return nombempresa;
	}
	
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	
	public BigDecimal getVrdeposito() {
		// Returns zero instead of null so callers can add or subtract the value directly. The
		// field itself still holds null, and an explicit zero reads back the same way.
		return (vrdeposito != null?vrdeposito:BigDecimal.ZERO);
	}
	
	public void setVrdeposito(BigDecimal vrdeposito) {
		this.vrdeposito = vrdeposito;
	}
	
	public BigDecimal getVrfechamento() {
		return (vrfechamento != null?vrfechamento:BigDecimal.ZERO);
	}
	
	public void setVrfechamento(BigDecimal vrfechamento) {
		this.vrfechamento = vrfechamento;
	}

	public String getNumdeposito() {
		return numdeposito;
	}

	public void setNumdeposito(String numdeposito) {
		this.numdeposito = numdeposito;
	}

	public String getNumpuntoventa() {
		return numpuntoventa;
	}

	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}

	public Long getFechamentocntcorrenteId() {
		return fechamentocntcorrenteId;
	}

	public void setFechamentocntcorrenteId(Long fechamentocntcorrenteId) {
		this.fechamentocntcorrenteId = fechamentocntcorrenteId;
	}

	/**
	 * Implements the raw Comparable, so the argument is an Object and is cast below; passing any
	 * other type throws ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		// A null argument compares as equal.
		if(o == null)
			return 0;
		RelatorioDepositoBean rdb = (RelatorioDepositoBean) o;
		// Compares nombempresa first. For example, beans with the same company and points of sale
		// "Centro" and "Norte" fall through to the next check, which returns a negative value
		// because 'C' precedes 'N'. All three compared fields must be non-null on both beans.
		if(this.nombempresa.compareTo(rdb.getNombempresa()) != 0)
			return nombempresa.compareTo(rdb.getNombempresa());
		
		if(this.nombpuntoventa.compareTo(rdb.getNombpuntoventa()) != 0)
			return nombpuntoventa.compareTo(rdb.getNombpuntoventa());
		
		// Date.compareTo orders by time, earlier first.
		if(this.dtmotivo.compareTo(rdb.getDtmotivo()) != 0)
			return dtmotivo.compareTo(rdb.getDtmotivo());
		
		// Equal on all three keys gives 0; amounts, numbers and ids are ignored.
		return 0;
	}

	public BigDecimal getVrpendente() {
		return (vrpendente!=null?vrpendente:BigDecimal.ZERO);
	}

	public void setVrpendente(BigDecimal vrpendente) {
		this.vrpendente = vrpendente;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Date getDataDepositoFechamento() {
		return dataDepositoFechamento;
	}

	public void setDataDepositoFechamento(Date dataDepositoFechamento) {
		this.dataDepositoFechamento = dataDepositoFechamento;
	}
	
}
