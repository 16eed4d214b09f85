/*
 * Holds one summary row of commission figures for a point of sale. For each sales category it
 * keeps a total and its commission in paired BigDecimal fields, alongside the event date and
 * identifying IDs. Identity is defined only by the company and point-of-sale IDs through equals
 * and hashCode. Hash-based collections therefore treat two rows as the same entry whenever those
 * two IDs match, whatever their amounts, date or comissaoID.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

public class RelatorioComissaoSinteticoBean {

	/**
	 * comissaoID, dataEvento and pontoVenda take no part in equality, so two rows that differ only
	 * in these fields are equal.
	 */
	private Integer 		comissaoID;
	private Date 			dataEvento;
	private String 			pontoVenda;
	private Integer 		pontoVendaID;
	private Integer 		empresaID;
	/**
	 * Each category below comes as a total field followed by its commission field. Nothing here
	 * sums them into totalReceitaBruta or comissaoTotal; those two fields hold only what is set.
	 */
	private BigDecimal 		totalTarifa;	
	private BigDecimal 		comissaoTarifa;
	private BigDecimal 		totalVendaGAP;
	private BigDecimal 		comissaoGAP;
	private BigDecimal 		totalImpGAP;
	private BigDecimal 		comissaoImpGAP;
	private BigDecimal 		totalExcBagagem;
	private BigDecimal 		comissaoExcBagagem;
	private BigDecimal 		totalOutros;
	private BigDecimal 		comissaoOutros;	
	private BigDecimal 		totalSegOpcional;
	private BigDecimal 		comissaoSegOpcional;
	private BigDecimal 		totalRecargaCell;
	private BigDecimal 		comissaoRecargaCell;
	private BigDecimal 		totalReceitaBruta;
	private BigDecimal 		comissaoTotal;
		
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
		// Hashes exactly the two fields that equals compares, so equal beans land in the same
		// bucket. If either method gains or loses a field, the other must change with it.
		return Objects.hash(empresaID, pontoVendaID);
	}
	@Override
	public boolean equals(Object obj) {
		// A reference to itself returns true before any field is read.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing runtime classes rather than using instanceof means a subclass instance is
		// never equal to a plain instance of this class, even when the IDs match.
		if (getClass() != obj.getClass())
			return false;
		RelatorioComissaoSinteticoBean other = (RelatorioComissaoSinteticoBean) obj;
		// Objects.equals treats two nulls as equal. Beans that both have empresaID 1 and
		// pontoVendaID 5 match each other regardless of their totals, and two beans with both IDs
		// null also match.
		return Objects.equals(empresaID, other.empresaID)
				&& Objects.equals(pontoVendaID, other.pontoVendaID);
	}	
	
}
