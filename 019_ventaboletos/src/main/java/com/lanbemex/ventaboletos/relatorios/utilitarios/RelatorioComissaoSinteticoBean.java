/*
 * A mutable summary row for a commission report, keyed by company and sales point, with a total
 * and a commission amount for each revenue category plus gross revenue and overall commission.
 * Setters store values as given and compute nothing. equals and hashCode look only at empresaID
 * and pontoVendaID. Two beans with the same pair are therefore equal even when their dates, names
 * or amounts differ. In a HashMap key or HashSet, such a bean matches the existing entry instead
 * of adding a new one.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class RelatorioComissaoSinteticoBean {
	
	/**
	 * This ID takes no part in equals or hashCode, so beans with different comissaoID values but
	 * the same company and sales point still count as equal.
	 */
	private Integer comissaoID;
	
	/**
	 * This date is also left out of equality, so rows for different days at the same company and
	 * sales point are equal.
	 */
	private Date dataEvento;
	
	private String pontoVenda;
	
	private Integer pontoVendaID;
	
	private Integer empresaID;
	
	private BigDecimal totalTarifa;
	
	private BigDecimal comissaoTarifa;
	
	private BigDecimal totalVendaGAP;
	
	private BigDecimal comissaoGAP;
	
	private BigDecimal totalImpGAP;
	
	private BigDecimal comissaoImpGAP;
	
	private BigDecimal totalExcBagagem;
	
	private BigDecimal comissaoExcBagagem;
	
	private BigDecimal totalOutros;
	
	private BigDecimal comissaoOutros;
	
	private BigDecimal totalSegOpcional;
	
	private BigDecimal comissaoSegOpcional;
	
	private BigDecimal totalRecargaCell;
	
	private BigDecimal comissaoRecargaCell;
	
	/**
	 * Not summed from the category totals; the caller sets it, and nothing checks it against the
	 * fields above.
	 */
	private BigDecimal totalReceitaBruta;
	
	/**
	 * Likewise not derived from the per-category commission fields; it holds whatever value the
	 * caller stores.
	 */
	private BigDecimal comissaoTotal;

	public Integer getComissaoID() {
		return comissaoID;
	}

	public void setComissaoID(Integer comissaoID) {
		this.comissaoID = comissaoID;
	}

	public Date getDataEvento() {
		return dataEvento;
	}

	public void setDataEvento(Date dataEvento) {
		this.dataEvento = dataEvento;
	}

	public String getPontoVenda() {
		return pontoVenda;
	}

	public void setPontoVenda(String pontoVenda) {
		this.pontoVenda = pontoVenda;
	}

	public Integer getPontoVendaID() {
		return pontoVendaID;
	}

	public void setPontoVendaID(Integer pontoVendaID) {
		this.pontoVendaID = pontoVendaID;
	}

	public Integer getEmpresaID() {
		return empresaID;
	}

	public void setEmpresaID(Integer empresaID) {
		this.empresaID = empresaID;
	}

	public BigDecimal getTotalTarifa() {
		return totalTarifa;
	}

	public void setTotalTarifa(BigDecimal totalTarifa) {
		this.totalTarifa = totalTarifa;
	}

	public BigDecimal getComissaoTarifa() {
		return comissaoTarifa;
	}

	public void setComissaoTarifa(BigDecimal comissaoTarifa) {
		this.comissaoTarifa = comissaoTarifa;
	}

	public BigDecimal getTotalVendaGAP() {
		return totalVendaGAP;
	}

	public void setTotalVendaGAP(BigDecimal totalVendaGAP) {
		this.totalVendaGAP = totalVendaGAP;
	}

	public BigDecimal getComissaoGAP() {
		return comissaoGAP;
	}

	public void setComissaoGAP(BigDecimal comissaoGAP) {
		this.comissaoGAP = comissaoGAP;
	}

	public BigDecimal getTotalImpGAP() {
		return totalImpGAP;
	}

	public void setTotalImpGAP(BigDecimal totalImpGAP) {
		this.totalImpGAP = totalImpGAP;
	}

	public BigDecimal getComissaoImpGAP() {
		return comissaoImpGAP;
	}

	public void setComissaoImpGAP(BigDecimal comissaoImpGAP) {
		this.comissaoImpGAP = comissaoImpGAP;
	}

	public BigDecimal getTotalExcBagagem() {
		return totalExcBagagem;
	}

	public void setTotalExcBagagem(BigDecimal totalExcBagagem) {
		this.totalExcBagagem = totalExcBagagem;
	}

	public BigDecimal getComissaoExcBagagem() {
		return comissaoExcBagagem;
	}

	public void setComissaoExcBagagem(BigDecimal comissaoExcBagagem) {
		this.comissaoExcBagagem = comissaoExcBagagem;
	}

	public BigDecimal getTotalOutros() {
		return totalOutros;
	}

	public void setTotalOutros(BigDecimal totalOutros) {
		this.totalOutros = totalOutros;
	}

	public BigDecimal getComissaoOutros() {
		return comissaoOutros;
	}

	public void setComissaoOutros(BigDecimal comissaoOutros) {
		this.comissaoOutros = comissaoOutros;
	}

	public BigDecimal getTotalSegOpcional() {
		return totalSegOpcional;
	}

	public void setTotalSegOpcional(BigDecimal totalSegOpcional) {
		this.totalSegOpcional = totalSegOpcional;
	}

	public BigDecimal getComissaoSegOpcional() {
		return comissaoSegOpcional;
	}

	public void setComissaoSegOpcional(BigDecimal comissaoSegOpcional) {
		this.comissaoSegOpcional = comissaoSegOpcional;
	}

	public BigDecimal getTotalRecargaCell() {
		return totalRecargaCell;
	}

	public void setTotalRecargaCell(BigDecimal totalRecargaCell) {
		this.totalRecargaCell = totalRecargaCell;
	}

	public BigDecimal getComissaoRecargaCell() {
		return comissaoRecargaCell;
	}

	public void setComissaoRecargaCell(BigDecimal comissaoRecargaCell) {
		this.comissaoRecargaCell = comissaoRecargaCell;
	}

	public BigDecimal getTotalReceitaBruta() {
		return totalReceitaBruta;
	}

	public void setTotalReceitaBruta(BigDecimal totalReceitaBruta) {
		this.totalReceitaBruta = totalReceitaBruta;
	}

	public BigDecimal getComissaoTotal() {
		return comissaoTotal;
	}

	public void setComissaoTotal(BigDecimal comissaoTotal) {
		this.comissaoTotal = comissaoTotal;
	}

	@Override
	public int hashCode() {
		// This hashes the same two fields that equals compares, so equal beans always get equal
		// hashes; null IDs are allowed. Changing either ID while the bean sits in a hash-based
		// collection changes its hash, and lookups then miss it.
		return Objects.hash(this.empresaID, this.pontoVendaID);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is required, so an instance of a subclass is never equal to an
		// instance of this class.
		if (getClass() != obj.getClass())
			return false;
		
		RelatorioComissaoSinteticoBean other = (RelatorioComissaoSinteticoBean) obj;
		// Objects.equals treats two nulls as equal. Example: empresaID 1 and pontoVendaID 5 on
		// both sides gives true even if comissaoTotal is 10 in one and 20 in the other. Two beans
		// whose IDs are both null are also equal.
		return Objects.equals(this.empresaID, other.empresaID) 
				&& Objects.equals(this.pontoVendaID, other.pontoVendaID);
	}
	
	
	
}
