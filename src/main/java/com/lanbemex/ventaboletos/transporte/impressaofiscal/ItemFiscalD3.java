/*
 * JAXB root-element bean whose eight string fields are set and read back unchanged; no value is
 * parsed, padded or recomputed here.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Register D3 of the fiscal printer export: one item of a pre-sale document (DAV), kept as
 * preformatted text.
 */
@XmlRootElement
public class ItemFiscalD3 {

	/**
	 * numDav matches the field of the same name in ItemFiscalD2, the link between an item and its
	 * document; nothing in this class checks that link.
	 */
	private String numDav;
	private String numItem;
	private String codigo;
	private String descricao;
	private String quantidade;
	private String unidade;
	private String valorUnitario;
	/**
	 * Because quantities and values are text, valorTotal is not derived from quantidade times
	 * valorUnitario; whatever the caller sets is returned as is.
	 */
	private String valorTotal;

	public String getNumDav() {
		return numDav;
	}

	public void setNumDav(String numDav) {
		this.numDav = numDav;
	}

	public String getNumItem() {
		return numItem;
	}

	public void setNumItem(String numItem) {
		this.numItem = numItem;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(String quantidade) {
		this.quantidade = quantidade;
	}

	public String getUnidade() {
		return unidade;
	}

	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}

	public String getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(String valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public String getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(String valorTotal) {
		this.valorTotal = valorTotal;
	}
}
