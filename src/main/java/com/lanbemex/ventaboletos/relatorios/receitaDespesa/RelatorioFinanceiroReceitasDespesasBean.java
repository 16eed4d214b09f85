package com.lanbemex.ventaboletos.relatorios.receitaDespesa;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the receipts/expenses report; the money getters never return null, so report sums can
 * add them directly.
 */
public class RelatorioFinanceiroReceitasDespesasBean {
	
	/**
	 * Values compared against indtipo by getDescTipo; these are mutable public statics, so
	 * reassigning one changes how every row is labelled.
	 */
	public static Integer TIPO_CREDITO = 1;
	public static Integer TIPO_DEBITO = 0;
	
	private Date fecHorVta;
	private Integer puntoVentaId;
	private Integer indtipo;
	private String nombPuntoVenta;
	private String tipoEventoExtraId;
	private String numPuntoVenta;
	private String formaPagamento;
	private String numSeriePreImpresa;
	private String numFolioPreImpreso;
	private String numDocumento;
	private String descTipoEvento;
	private BigDecimal precio;
	private BigDecimal receita;
	private BigDecimal despesa;
	private String formaPagamento1;
	private String formaPagamento2;
	private String formaPagamento3;
	private BigDecimal ValorFormaPagamento1;
	private BigDecimal ValorFormaPagamento2;
	private BigDecimal ValorFormaPagamento3;
	private String cveTipoEvento;
	private String boletoId;
	private String descricao;
	private String bilheteiro;

	/** 
	 * @return the fecHorVta
	 */
	public Date getFecHorVta() {
		return fecHorVta;
	}

	/** 
	 * @param fecHorVta the fecHorVta to set
	 */
	public void setFecHorVta(Date fecHorVta) {
		this.fecHorVta = fecHorVta;
	}

	/** 
	 * @return the puntoVentaId
	 */
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	/** 
	 * @param puntoVentaId the puntoVentaId to set
	 */
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	/** 
	 * @return the nombPuntoVenta
	 */
	public String getNombPuntoVenta() {
		return nombPuntoVenta;
	}

	/** 
	 * @param nombPuntoVenta the nombPuntoVenta to set
	 */
	public void setNombPuntoVenta(String nombPuntoVenta) {
		this.nombPuntoVenta = nombPuntoVenta;
	}

	/** 
	 * @return the tipoEventoExtraId
	 */
	public String getTipoEventoExtraId() {
		return tipoEventoExtraId;
	}

	/** 
	 * @param tipoEventoExtraId the tipoEventoExtraId to set
	 */
	public void setTipoEventoExtraId(String tipoEventoExtraId) {
		this.tipoEventoExtraId = tipoEventoExtraId;
	}

	/** 
	 * @return the descTipoEvento
	 */
	public String getDescTipoEvento() {
		return descTipoEvento;
	}

	/** 
	 * @param descTipoEvento the descTipoEvento to set
	 */
	public void setDescTipoEvento(String descTipoEvento) {
		this.descTipoEvento = descTipoEvento;
	}

	/** 
	 * @return the precio
	 */
	public BigDecimal getPrecio() {
		return precio;
	}

	/** 
	 * @param precio the precio to set
	 */
	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	/** 
	 * @return the receita
	 */
	public BigDecimal getReceita() {
		// A null receita reads as zero so getSaldo and report totals never throw on rows that
		// carry only an expense.
		return receita != null ? receita : BigDecimal.ZERO;
	}

	/** 
	 * @param receita the receita to set
	 */
	public void setReceita(BigDecimal receita) {
		this.receita = receita;
	}

	/** 
	 * @return the despesa
	 */
	public BigDecimal getDespesa() {
		// A null despesa reads as zero, for the same reason as getReceita.
		return despesa != null ? despesa : BigDecimal.ZERO;
	}

	/** 
	 * @param despesa the despesa to set
	 */
	public void setDespesa(BigDecimal despesa) {
		this.despesa = despesa;
	}

	/** 
	 * @return the numPuntoVenta
	 */
	public String getNumPuntoVenta() {
		return numPuntoVenta;
	}

	/** 
	 * @param numPuntoVenta the numPuntoVenta to set
	 */
	public void setNumPuntoVenta(String numPuntoVenta) {
		this.numPuntoVenta = numPuntoVenta;
	}
	
	/**
	 * Saldo is receita plus despesa, not minus, so it nets correctly only when despesa already
	 * carries a negative sign; e.g. receita 100 and despesa -30 give 70.
	 */
	public BigDecimal getSaldo() {
		return this.getReceita().add(this.getDespesa());
	}

	/** 
	 * @return the indtipo
	 */
	public Integer getIndtipo() {
		return indtipo;
	}

	/** 
	 * @param indtipo the indtipo to set
	 */
	public void setIndtipo(Integer indtipo) {
		this.indtipo = indtipo;
	}

	/**
	 * Maps indtipo to a label: 1 gives "Receita", 0 gives "Despesa", anything else or null gives
	 * null.
	 */
	public String getDescTipo() {
		if(this.getIndtipo() != null) {
			// equals is used rather than == because both sides are Integer objects.
			if(this.getIndtipo().equals(TIPO_CREDITO)) {
				return "Receita";
			} else if(this.getIndtipo().equals(TIPO_DEBITO)) {
				return "Despesa";
			}
		}
		return null;
	}

	/** 
	 * @return the numSeriePreImpresa
	 */
	public String getNumSeriePreImpresa() {
		return numSeriePreImpresa;
	}

	/** 
	 * @param numSeriePreImpresa the numSeriePreImpresa to set
	 */
	public void setNumSeriePreImpresa(String numSeriePreImpresa) {
		this.numSeriePreImpresa = numSeriePreImpresa;
	}

	/** 
	 * @return the numFolioPreImpreso
	 */
	public String getNumFolioPreImpreso() {
		return numFolioPreImpreso;
	}

	/** 
	 * @param numFolioPreImpreso the numFolioPreImpreso to set
	 */
	public void setNumFolioPreImpreso(String numFolioPreImpreso) {
		this.numFolioPreImpreso = numFolioPreImpreso;
	}

	/** 
	 * @return the numDocumento
	 */
	public String getNumDocumento() {
		return numDocumento;
	}

	/** 
	 * @param numDocumento the numDocumento to set
	 */
	public void setNumDocumento(String numDocumento) {
		this.numDocumento = numDocumento;
	}

	/** 
	 * @return the formaPagamento
	 */
	public String getFormaPagamento() {
		return formaPagamento;
	}

	/** 
	 * @param formaPagamento the formaPagamento to set
	 */
	public void setFormaPagamento(String formaPagamento) {
		this.formaPagamento = formaPagamento;
	}

	/**
	 * @return the formaPagamento1
	 */
	public String getFormaPagamento1() {
		return formaPagamento1;
	}

	/**
	 * @param formaPagamento1 the formaPagamento1 to set
	 */
	public void setFormaPagamento1(String formaPagamento1) {
		this.formaPagamento1 = formaPagamento1;
	}

	/**
	 * @return the formaPagamento2
	 */
	public String getFormaPagamento2() {
		return formaPagamento2;
	}

	/**
	 * @param formaPagamento2 the formaPagamento2 to set
	 */
	public void setFormaPagamento2(String formaPagamento2) {
		this.formaPagamento2 = formaPagamento2;
	}

	/**
	 * @return the formaPagamento3
	 */
	public String getFormaPagamento3() {
		return formaPagamento3;
	}

	/**
	 * @param formaPagamento3 the formaPagamento3 to set
	 */
	public void setFormaPagamento3(String formaPagamento3) {
		this.formaPagamento3 = formaPagamento3;
	}

	/** 
	 * @return the valorFormaPagamento1
	 */
	public BigDecimal getValorFormaPagamento1() {
		// The three payment-form values default to zero when unset, like receita and despesa.
		return ValorFormaPagamento1 != null ? ValorFormaPagamento1 : BigDecimal.ZERO;
	}

	/**
	 * @param valorFormaPagamento1 the valorFormaPagamento1 to set
	 */
	public void setValorFormaPagamento1(BigDecimal valorFormaPagamento1) {
		ValorFormaPagamento1 = valorFormaPagamento1;
	}

	/**
	 * @return the valorFormaPagamento2
	 */
	public BigDecimal getValorFormaPagamento2() {
		return ValorFormaPagamento2 != null ? ValorFormaPagamento2 : BigDecimal.ZERO;
	}

	/**
	 * @param valorFormaPagamento2 the valorFormaPagamento2 to set
	 */
	public void setValorFormaPagamento2(BigDecimal valorFormaPagamento2) {
		ValorFormaPagamento2 = valorFormaPagamento2;
	}

	/** 
	 * @return the valorFormaPagamento3
	 */
	public BigDecimal getValorFormaPagamento3() {
		return ValorFormaPagamento3 != null ? ValorFormaPagamento3 : BigDecimal.ZERO;
	}

	/** 
	 * @param valorFormaPagamento3 the valorFormaPagamento3 to set
	 */
	public void setValorFormaPagamento3(BigDecimal valorFormaPagamento3) {
		ValorFormaPagamento3 = valorFormaPagamento3;
	}

	/** 
	 * @return the cveTipoEvento
	 */
	public String getCveTipoEvento() {
		return cveTipoEvento;
	}

	/** 
	 * @param cveTipoEvento the cveTipoEvento to set
	 */
	public void setCveTipoEvento(String cveTipoEvento) {
		this.cveTipoEvento = cveTipoEvento;
	}

	/**
	 * @return the boletoId
	 */
	public String getBoletoId() {
		return boletoId;
	}

	/**
	 * @param boletoId the boletoId to set
	 */
	public void setBoletoId(String boletoId) {
		this.boletoId = boletoId;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the bilheteiro
	 */
	public String getBilheteiro() {
		return bilheteiro;
	}

	/**
	 * @param bilheteiro the bilheteiro to set
	 */
	public void setBilheteiro(String bilheteiro) {
		this.bilheteiro = bilheteiro;
	}	
	
}
