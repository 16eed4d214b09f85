/*
 * Accumulates one month-and-group line of the line/market summary. The constructor fixes the
 * identifying text from a route row, and the caller then folds each row's amounts in through the
 * getters and setters. The class holds no logic of its own: no sums, ratios or checks. Its
 * upper-case property names are what anything binding by name has to use.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * One month and group line of the line/market summary: it takes the month, group and company of
 * the first route row of its group, and the amounts start empty so that the caller adds every row
 * of the group (including the first) into them.
 */
public class ItemRelatorioLinhaMercadoAgrupadoAGERBean {

	/**
	 * MES and DESCCATEGORIA are the two parts that ChaveMesCategoria compares, so they identify
	 * which group this line belongs to.
	 */
	private String MES;
	private String DESCCATEGORIA;
	/**
	 * Taken from the first row of the group only. Later rows with a different company or CNPJ do
	 * not change it unless a setter is called.
	 */
	private String NOMEEMPRESA;
	private String CNPJ;
	/**
	 * All sixteen amounts start as null, not zero. The first value added into a field has to be
	 * set directly or combined with BigDecimal.ZERO, since calling add on a null field fails.
	 */
	private BigDecimal VIAGENS_TOTAL;
	private BigDecimal VIAGENS_TOTAL_REALIZADAS;
	private BigDecimal RECEITA_TOTAL;
	private BigDecimal ASSENTO_AUTORIZADO;
	private BigDecimal ASSENTO_OFERTADO;
	private BigDecimal PROD_QUILOMETRICA_AUTORIZADA;
	private BigDecimal PROD_QUILOMETRICA_REALIZADA;
	private BigDecimal FATURAMENTO_POTENCIAL;
	private BigDecimal FATURAMENTO_POTENCIAL_REALIZADO;
	/**
	 * Stored as given. Nothing here recomputes IAP or the potential revenue from the seat, trip or
	 * passenger amounts, so summing them across rows is the caller's choice.
	 */
	private BigDecimal IAP_AUTORIZADO;
	private BigDecimal IAP_REALIZADO;
	private BigDecimal PASSAGEIROS_EQUIVALENTE_AUTORIZADO;
	private BigDecimal PASSAGEIROS_EQUIVALENTE_REALIZADO;
	/**
	 * The three passenger counts are kept apart. No field here holds their combined total.
	 */
	private BigDecimal PASSAGEIROS;
	private BigDecimal PASSAGEIROS_DESCONTO;
	private BigDecimal PASSAGEIROS_GRATUIDADE;

	/**
	 * Copies only the four text fields from the bean. The amounts are left for the caller to fill,
	 * so the row passed in still needs its own amounts added.
	 */
	public ItemRelatorioLinhaMercadoAgrupadoAGERBean(RelatorioLinhaMercadoAGERBean bean) {
		this.MES = bean.getMES();
		this.DESCCATEGORIA = bean.getDESCCATEGORIA();
		this.NOMEEMPRESA = bean.getNOMEEMPRESA();
		this.CNPJ = bean.getCNPJ();
	}

	/**
	 * getMES yields the JavaBeans property "MES", since a name whose first two letters are
	 * capitals is not decapitalised. Bindings must therefore use the upper-case names.
	 */
	public String getMES() {
		return MES;
	}

	public void setMES(String MES) {
		this.MES = MES;
	}

	public String getDESCCATEGORIA() {
		return DESCCATEGORIA;
	}

	public void setDESCCATEGORIA(String DESCCATEGORIA) {
		this.DESCCATEGORIA = DESCCATEGORIA;
	}

	public String getNOMEEMPRESA() {
		return NOMEEMPRESA;
	}

	public void setNOMEEMPRESA(String NOMEEMPRESA) {
		this.NOMEEMPRESA = NOMEEMPRESA;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}

	public BigDecimal getVIAGENS_TOTAL() {
		return VIAGENS_TOTAL;
	}

	/**
	 * BigDecimal is immutable, so adding into a total means storing the result of add through this
	 * setter. For example, 10 from one row and 15 from the next give setVIAGENS_TOTAL(25).
	 */
	public void setVIAGENS_TOTAL(BigDecimal VIAGENS_TOTAL) {
		this.VIAGENS_TOTAL = VIAGENS_TOTAL;
	}

	public BigDecimal getVIAGENS_TOTAL_REALIZADAS() {
		return VIAGENS_TOTAL_REALIZADAS;
	}

	public void setVIAGENS_TOTAL_REALIZADAS(BigDecimal VIAGENS_TOTAL_REALIZADAS) {
		this.VIAGENS_TOTAL_REALIZADAS = VIAGENS_TOTAL_REALIZADAS;
	}

	public BigDecimal getRECEITA_TOTAL() {
		return RECEITA_TOTAL;
	}

	public void setRECEITA_TOTAL(BigDecimal RECEITA_TOTAL) {
		this.RECEITA_TOTAL = RECEITA_TOTAL;
	}

	public BigDecimal getASSENTO_AUTORIZADO() {
		return ASSENTO_AUTORIZADO;
	}

	public void setASSENTO_AUTORIZADO(BigDecimal ASSENTO_AUTORIZADO) {
		this.ASSENTO_AUTORIZADO = ASSENTO_AUTORIZADO;
	}

	public BigDecimal getASSENTO_OFERTADO() {
		return ASSENTO_OFERTADO;
	}

	public void setASSENTO_OFERTADO(BigDecimal ASSENTO_OFERTADO) {
		this.ASSENTO_OFERTADO = ASSENTO_OFERTADO;
	}

	public BigDecimal getPROD_QUILOMETRICA_AUTORIZADA() {
		return PROD_QUILOMETRICA_AUTORIZADA;
	}

	public void setPROD_QUILOMETRICA_AUTORIZADA(BigDecimal PROD_QUILOMETRICA_AUTORIZADA) {
		this.PROD_QUILOMETRICA_AUTORIZADA = PROD_QUILOMETRICA_AUTORIZADA;
	}

	public BigDecimal getPROD_QUILOMETRICA_REALIZADA() {
		return PROD_QUILOMETRICA_REALIZADA;
	}

	public void setPROD_QUILOMETRICA_REALIZADA(BigDecimal PROD_QUILOMETRICA_REALIZADA) {
		this.PROD_QUILOMETRICA_REALIZADA = PROD_QUILOMETRICA_REALIZADA;
	}

	public BigDecimal getFATURAMENTO_POTENCIAL() {
		return FATURAMENTO_POTENCIAL;
	}

	public void setFATURAMENTO_POTENCIAL(BigDecimal FATURAMENTO_POTENCIAL) {
		this.FATURAMENTO_POTENCIAL = FATURAMENTO_POTENCIAL;
	}

	public BigDecimal getFATURAMENTO_POTENCIAL_REALIZADO() {
		return FATURAMENTO_POTENCIAL_REALIZADO;
	}

	public void setFATURAMENTO_POTENCIAL_REALIZADO(BigDecimal FATURAMENTO_POTENCIAL_REALIZADO) {
		this.FATURAMENTO_POTENCIAL_REALIZADO = FATURAMENTO_POTENCIAL_REALIZADO;
	}

	public BigDecimal getIAP_AUTORIZADO() {
		return IAP_AUTORIZADO;
	}

	public void setIAP_AUTORIZADO(BigDecimal IAP_AUTORIZADO) {
		this.IAP_AUTORIZADO = IAP_AUTORIZADO;
	}

	public BigDecimal getIAP_REALIZADO() {
		return IAP_REALIZADO;
	}

	public void setIAP_REALIZADO(BigDecimal IAP_REALIZADO) {
		this.IAP_REALIZADO = IAP_REALIZADO;
	}

	public BigDecimal getPASSAGEIROS_EQUIVALENTE_AUTORIZADO() {
		return PASSAGEIROS_EQUIVALENTE_AUTORIZADO;
	}

	public void setPASSAGEIROS_EQUIVALENTE_AUTORIZADO(BigDecimal PASSAGEIROS_EQUIVALENTE_AUTORIZADO) {
		this.PASSAGEIROS_EQUIVALENTE_AUTORIZADO = PASSAGEIROS_EQUIVALENTE_AUTORIZADO;
	}

	public BigDecimal getPASSAGEIROS_EQUIVALENTE_REALIZADO() {
		return PASSAGEIROS_EQUIVALENTE_REALIZADO;
	}

	public void setPASSAGEIROS_EQUIVALENTE_REALIZADO(BigDecimal PASSAGEIROS_EQUIVALENTE_REALIZADO) {
		this.PASSAGEIROS_EQUIVALENTE_REALIZADO = PASSAGEIROS_EQUIVALENTE_REALIZADO;
	}

	public BigDecimal getPASSAGEIROS() {
		return PASSAGEIROS;
	}

	/**
	 * Each setter replaces the stored value rather than adding to it. Calling it twice with a
	 * row's count keeps only the last call.
	 */
	public void setPASSAGEIROS(BigDecimal PASSAGEIROS) {
		this.PASSAGEIROS = PASSAGEIROS;
	}

	public BigDecimal getPASSAGEIROS_DESCONTO() {
		return PASSAGEIROS_DESCONTO;
	}

	public void setPASSAGEIROS_DESCONTO(BigDecimal PASSAGEIROS_DESCONTO) {
		this.PASSAGEIROS_DESCONTO = PASSAGEIROS_DESCONTO;
	}

	public BigDecimal getPASSAGEIROS_GRATUIDADE() {
		return PASSAGEIROS_GRATUIDADE;
	}

	public void setPASSAGEIROS_GRATUIDADE(BigDecimal PASSAGEIROS_GRATUIDADE) {
		this.PASSAGEIROS_GRATUIDADE = PASSAGEIROS_GRATUIDADE;
	}
}
