/*
 * Groups values that callers read and write together: a campaign row id, an agreement id, two
 * ticket ids, a coupon code with its CupomDesconto, two ItemEmpresaConfigLayout references, and an
 * error text with its parameters. It has no logic of its own; every member is a plain getter or
 * setter, and each field stays null until set, so callers must check before use.
 */
package com.lanbemex.ventaboletos.transporte.convenio;

import com.lanbemex.ventaboletos.transporte.ItemEmpresaConfigLayout;
import com.lanbemex.ventaboletos.transporte.cupomdesconto.CupomDesconto;

public class ItemCampanhaCupomSorteado {
	
	private Integer campanhaCupomSorteadoId;
	private Integer convenio_id;
	/**
	 * error and parametrosError are stored separately; nothing here ties the parameter array to
	 * the error text or checks its length.
	 */
	private String error;
	/**
	 * boletoId and boletoIdSorteado are distinct fields of the same type; setting one never
	 * changes the other.
	 */
	private Long boletoId;
	private Long boletoIdSorteado;
	private String codigoCupom;
	/**
	 * Both layout fields have the same type and are set independently; the email one is not
	 * derived from the other.
	 */
	private ItemEmpresaConfigLayout itemEmpresaConfigLayout;
	private ItemEmpresaConfigLayout itemEmpresaConfigEmailLayout;
	private String[] parametrosError;
	private CupomDesconto cupomDesconto;
	
	
	public Integer getCampanhaCupomSorteadoId() {
		return campanhaCupomSorteadoId;
	}
	public void setCampanhaCupomSorteadoId(Integer campanhaCupomSorteadoId) {
		this.campanhaCupomSorteadoId = campanhaCupomSorteadoId;
	}
	public Integer getConvenio_id() {
		return convenio_id;
	}
	public void setConvenio_id(Integer convenio_id) {
		this.convenio_id = convenio_id;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public Long getBoletoId() {
		return boletoId;
	}
	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}	
	public String getCodigoCupom() {
		return codigoCupom;
	}
	public void setCodigoCupom(String codigoCupom) {
		this.codigoCupom = codigoCupom;
	}
	public ItemEmpresaConfigLayout getItemEmpresaConfigLayout() {
		return itemEmpresaConfigLayout;
	}
	public void setItemEmpresaConfigLayout(ItemEmpresaConfigLayout itemEmpresaConfigLayout) {
		this.itemEmpresaConfigLayout = itemEmpresaConfigLayout;
	}
	public ItemEmpresaConfigLayout getItemEmpresaConfigEmailLayout() {
		return itemEmpresaConfigEmailLayout;
	}
	public void setItemEmpresaConfigEmailLayout(ItemEmpresaConfigLayout itemEmpresaConfigEmailLayout) {
		this.itemEmpresaConfigEmailLayout = itemEmpresaConfigEmailLayout;
	}
	/**
	 * Returns the stored array itself, so changes made through the returned reference are seen by
	 * every later reader of this object.
	 */
	public String[] getParametrosError() {
		return parametrosError;
	}
	public void setParametrosError(String[] parametrosError) {
		this.parametrosError = parametrosError;
	}
	public CupomDesconto getCupomDesconto() {
		return cupomDesconto;
	}
	public void setCupomDesconto(CupomDesconto cupomDesconto) {
		this.cupomDesconto = cupomDesconto;
	}
	public Long getBoletoIdSorteado() {
		return boletoIdSorteado;
	}
	public void setBoletoIdSorteado(Long boletoIdSorteado) {
		this.boletoIdSorteado = boletoIdSorteado;
	}
	
}
