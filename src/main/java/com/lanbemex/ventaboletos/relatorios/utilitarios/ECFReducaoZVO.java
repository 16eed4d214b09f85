/*
 * Value object for one report row: type, movement date, serial, counter and total, plus an item
 * list that the constructor starts empty and that callers fill through getItens or replace with
 * setItens.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import com.lanbemex.ventaboletos.vo.impressaofiscal.TipoPendencia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ECFReducaoZVO {
	
	private String tipo;
	
	private String pendenciaRedZ;

	private String datamov;
	
	private String numserie20;
	
	private String coo;
	
	private BigDecimal valorTotal;
	
	private List<ItemECFVO> itens;
	
	/**
	 * Turns the pending code into a fixed label by comparing it with the toString of
	 * TipoPendencia.DIF_RED_Z and DIF_ECF. A null code, or one matching neither, leaves
	 * pendenciaRedZ null, so the raw code is never kept.
	 */
	public ECFReducaoZVO(String tipo, String pendenciaRedZ, String datamov, String numserie20, String coo, BigDecimal valorTotal) {
		this.tipo = tipo;
		this.datamov = datamov;
		this.numserie20 = numserie20;
		this.coo = coo;
		this.valorTotal = valorTotal;
		this.itens = new ArrayList<ItemECFVO>();
		if(pendenciaRedZ == null) {
			this.pendenciaRedZ = null;
		} else if(pendenciaRedZ.equals(TipoPendencia.DIF_RED_Z.toString())) {
			this.pendenciaRedZ = "Redu\ufffd\ufffdo Z maior que ECF";
		} else if(pendenciaRedZ.equals(TipoPendencia.DIF_ECF.toString())){
			this.pendenciaRedZ = "ECF maior que Redu\ufffd\ufffdo Z";
		}
	}

	public String getDatamov() {
		return datamov;
	}

	public void setDatamov(String datamov) {
		this.datamov = datamov;
	}

	public String getNumserie20() {
		return numserie20;
	}

	public void setNumserie20(String numserie20) {
		this.numserie20 = numserie20;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

	/**
	 * Returns the live list, so items added to it become part of this object.
	 */
	public List<ItemECFVO> getItens() {
		return itens;
	}

	public void setItens(List<ItemECFVO> itens) {
		this.itens = itens;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getPendenciaRedZ() {
		return pendenciaRedZ;
	}

	/**
	 * Unlike the constructor, stores the text as given, with no code translation.
	 */
	public void setPendenciaRedZ(String pendenciaRedZ) {
		this.pendenciaRedZ = pendenciaRedZ;
	}
	
}
