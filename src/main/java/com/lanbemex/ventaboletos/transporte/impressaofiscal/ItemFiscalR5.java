/*
 * Holds one R5 fiscal row as plain text values and lets JAXB turn it to and from XML, with a
 * nested wrapper that carries a list of such rows under one root element. The row sets no access
 * type, so JAXB maps it through its public getter and setter pairs. The wrapper sets FIELD access,
 * so its private list is mapped directly. Every value is a String, so JAXB writes each one exactly
 * as set, with no number or date formatting, and a null value leaves its element out.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With no name given, the root element takes the class name with a lowercase first letter,
 * itemFiscalR5. The wrapper uses the same name for each entry, so one row reads the same alone or
 * inside a list.
 */
@XmlRootElement
public class ItemFiscalR5 {
	
	private String dataMov;
	private String numSerie20;
	private String numUsuario;
	private String cooInicial;
	private String cooFinal;
	private String crz;
	private String cro;
	private String coo;
	private String vendaBrutaDiaria;
	private String numCaixa;
	private String totGeral;
	private String codProduto;
	private String quantidade;
	private String impTotalLiquido;
	private String totParcial;
	private String base;
	private String descricaoProduto;
	private String tipoPassagem;
	
	
	public String getDataMov() {
		return dataMov;
	}
	public void setDataMov(String dataMov) {
		this.dataMov = dataMov;
	}
	public String getNumSerie20() {
		return numSerie20;
	}
	public void setNumSerie20(String numSerie20) {
		this.numSerie20 = numSerie20;
	}
	public String getNumUsuario() {
		return numUsuario;
	}
	public void setNumUsuario(String numUsuario) {
		this.numUsuario = numUsuario;
	}
	public String getCooInicial() {
		return cooInicial;
	}
	public void setCooInicial(String cooInicial) {
		this.cooInicial = cooInicial;
	}
	public String getCooFinal() {
		return cooFinal;
	}
	public void setCooFinal(String cooFinal) {
		this.cooFinal = cooFinal;
	}
	public String getCrz() {
		return crz;
	}
	public void setCrz(String crz) {
		this.crz = crz;
	}
	public String getCro() {
		return cro;
	}
	public void setCro(String cro) {
		this.cro = cro;
	}
	public String getVendaBrutaDiaria() {
		return vendaBrutaDiaria;
	}
	public void setVendaBrutaDiaria(String vendaBrutaDiaria) {
		this.vendaBrutaDiaria = vendaBrutaDiaria;
	}
	public String getNumCaixa() {
		return numCaixa;
	}
	public void setNumCaixa(String numCaixa) {
		this.numCaixa = numCaixa;
	}
	public String getTotGeral() {
		return totGeral;
	}
	public void setTotGeral(String totGeral) {
		this.totGeral = totGeral;
	}
	public String getCodProduto() {
		return codProduto;
	}
	public void setCodProduto(String codProduto) {
		this.codProduto = codProduto;
	}
	public String getQuantidade() {
		return quantidade;
	}
	public void setQuantidade(String quantidade) {
		this.quantidade = quantidade;
	}
	public String getImpTotalLiquido() {
		return impTotalLiquido;
	}
	public void setImpTotalLiquido(String impTotalLiquido) {
		this.impTotalLiquido = impTotalLiquido;
	}
	public String getTotParcial() {
		return totParcial;
	}
	public void setTotParcial(String totParcial) {
		this.totParcial = totParcial;
	}
	public String getBase() {
		return base;
	}
	public void setBase(String base) {
		this.base = base;
	}
	public String getDescricaoProduto() {
		return descricaoProduto;
	}
	public void setDescricaoProduto(String descricaoProduto) {
		this.descricaoProduto = descricaoProduto;
	}
	public String getCoo() {
		return coo;
	}
	public void setCoo(String coo) {
		this.coo = coo;
	}
	public String getTipoPassagem() {
		return tipoPassagem;
	}
	public void setTipoPassagem(String tipoPassagem) {
		this.tipoPassagem = tipoPassagem;
	}
	
	/**
	 * Groups many rows into one XML document. Because of the FIELD access type, its field is
	 * mapped and its getter and setter are not.
	 */
	@XmlRootElement(name = "itensFiscalR5")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ItensFiscaisR5 {
		/**
		 * Each list entry becomes its own itemFiscalR5 element directly under itensFiscalR5, with
		 * no extra element around the list. The field starts null, so code reading a fresh wrapper
		 * must handle a null list.
		 */
		@XmlElement(name = "itemFiscalR5")
		private List<ItemFiscalR5> itemFiscalR5 = null;

		/**
		 * Returns the stored list itself, not a copy, so changes made through it change this
		 * wrapper.
		 */
		public List<ItemFiscalR5> getItemFiscalR5() {
			return itemFiscalR5;
		}

		public void setItemFiscalR5(List<ItemFiscalR5> itemFiscalR5) {
			this.itemFiscalR5 = itemFiscalR5;
		}
	}

}
