package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Report row for a boleto. Implements raw Comparable, so callers get no compile-time type check on
 * what they compare against.
 */
public class RelatorioBoletoBean implements Comparable {
	
	private String nombempresa;
	private String nombpuntoventa;
	private String numpuntoventa;
	private String  nossonumero;
	private Date    dtfechamento;
	private Date    dtvencimento;
	private Date    dtbaixa;
	private BigDecimal    vrboleto;
	private BigDecimal    vrfechamento;
	private BigDecimal    vrjuros;
	private BigDecimal    vrpendente;
	private boolean quitado;
	/**
	 * @return the nombempresa
	 */
	public String getNombempresa() {
		return nombempresa;
	}
	/**
	 * @param nombempresa the nombempresa to set
	 */
	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}
	/**
	 * @return the nombpuntoventa
	 */
	public String getNombpuntoventa() {
		return nombpuntoventa;
	}
	/**
	 * @param nombpuntoventa the nombpuntoventa to set
	 */
	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}
	/**
	 * @return the numpuntoventa
	 */
	public String getNumpuntoventa() {
		return numpuntoventa;
	}
	/**
	 * @param numpuntoventa the numpuntoventa to set
	 */
	public void setNumpuntoventa(String numpuntoventa) {
		this.numpuntoventa = numpuntoventa;
	}
	/**
	 * @return the  nossonumero
	 */
	public String getNossonumero() {
		return  nossonumero;
	}
	/**
	 * @param  nossonumero the  nossonumero to set
	 */
	public void setNossonumero(String nossonumero) {
		this.nossonumero =  nossonumero;
	}
	/**
	 * @return the dtfechamento
	 */
	public Date getDtfechamento() {
		return dtfechamento;
	}
	/**
	 * @param dtfechamento the dtfechamento to set
	 */
	public void setDtfechamento(Date dtfechamento) {
		this.dtfechamento = dtfechamento;
	}
	/**
	 * @return the dtvencimento
	 */
	public Date getDtvencimento() {
		return dtvencimento;
	}
	/**
	 * @param dtvencimento the dtvencimento to set
	 */
	public void setDtvencimento(Date dtvencimento) {
		this.dtvencimento = dtvencimento;
	}
	/**
	 * @return the dtbaixa
	 */
	public Date getDtbaixa() {
		return dtbaixa;
	}
	/**
	 * @param dtbaixa the dtbaixa to set
	 */
	public void setDtbaixa(Date dtbaixa) {
		this.dtbaixa = dtbaixa;
	}
	/**
	 * @return the vrboleto
	 */
	public BigDecimal getVrboleto() {
		return vrboleto;
	}
	/**
	 * @param vrboleto the vrboleto to set
	 */
	public void setVrboleto(BigDecimal vrboleto) {
		this.vrboleto = vrboleto;
	}
	/**
	 * @return the vrfechamento
	 */
	public BigDecimal getVrfechamento() {
		return vrfechamento;
	}
	/**
	 * @param vrfechamento the vrfechamento to set
	 */
	public void setVrfechamento(BigDecimal vrfechamento) {
		this.vrfechamento = vrfechamento;
	}
	/**
	 * @return the vrjuros
	 */
	public BigDecimal getVrjuros() {
		return vrjuros;
	}
	/**
	 * @param vrjuros the vrjuros to set
	 */
	public void setVrjuros(BigDecimal vrjuros) {
		this.vrjuros = vrjuros;
	}
	/**
	 * @return the quitado
	 */
	public boolean isQuitado() {
		return quitado;
	}
	/**
	 * @param quitado the quitado to set
	 */
	public void setQuitado(boolean quitado) {
		this.quitado = quitado;
	}
	/**
	 * Orders by nombempresa, then nombpuntoventa, then dtfechamento; rows equal on all three
	 * compare as 0 even if nossonumero or amounts differ.
	 */
	@Override
	public int compareTo(Object o) {
		// A null argument compares as equal (0) instead of throwing, so a null mixed into a sorted
		// list stays in place relative to its neighbours.
		if ( o == null)
			return 0;
		// Any argument of another type fails here with ClassCastException.
		RelatorioBoletoBean rdb = (RelatorioBoletoBean) o;
		// Each key is read from this row without a null check, so a null nombempresa,
		// nombpuntoventa or dtfechamento in this row throws NullPointerException; a null in the
		// other row throws when passed to compareTo.
		if (this.nombempresa.compareTo(rdb.getNombempresa())!=0) 
			return this.nombempresa.compareTo(rdb.getNombempresa());
		if (this.nombpuntoventa.compareTo(rdb.getNombpuntoventa())!=0)
			return this.nombpuntoventa.compareTo(rdb.getNombpuntoventa());
		// Date comparison is to the millisecond, so two closings on the same day at different
		// times sort by time.
		if (this.dtfechamento.compareTo(rdb.getDtfechamento())!=0)
			return this.dtfechamento.compareTo(rdb.getDtfechamento());
		return 0;
	}
	/**
	 * @return the vrpendente
	 */
	public BigDecimal getVrpendente() {
		return vrpendente;
	}
	/**
	 * @param vrpendente the vrpendente to set
	 */
	public void setVrpendente(BigDecimal vrpendente) {
		this.vrpendente = vrpendente;
	}
	

}
