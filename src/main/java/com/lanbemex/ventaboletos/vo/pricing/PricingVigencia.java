/*
 * Turns a pricing validity entity into four text fields: the start and end of the sale window and
 * of the travel window. Each is passed through DateUtil.getStringDate with the pattern "dd/MM/yyyy
 * HH:mm". The no-arg constructor and setters allow filling the strings directly.
 */
package com.lanbemex.ventaboletos.vo.pricing;

import com.lanbemex.ventaboletos.utilerias.DateUtil;

public class PricingVigencia {

	/**
	 * These are held as formatted strings rather than Date, so any code reading them back must
	 * parse the same day/month/year hour:minute pattern.
	 */
	private String inicioDataViagem;
	private String fimDataViagem;
	private String inicioDataVenda;
	private String fimDataVenda;

	public PricingVigencia() {
		super();
	}

	public PricingVigencia(
			com.lanbemex.ventaboletos.entidad.PricingVigencia vigencia) {
		this();
		// Each date is null-checked on its own, so a missing date leaves only its own field null
		// while the others are still formatted.
		this.inicioDataVenda = vigencia.getFecinicioventa() != null ? DateUtil
				.getStringDate(vigencia.getFecinicioventa(), "dd/MM/yyyy HH:mm")
				: null;
		this.fimDataVenda = vigencia.getFecfinventa() != null ? DateUtil
				.getStringDate(vigencia.getFecfinventa(), "dd/MM/yyyy HH:mm")
				: null;
		this.inicioDataViagem = vigencia.getFecinicioviaje() != null ? DateUtil
				.getStringDate(vigencia.getFecinicioviaje(), "dd/MM/yyyy HH:mm")
				: null;
		this.fimDataViagem = vigencia.getFecfinviaje() != null ? DateUtil
				.getStringDate(vigencia.getFecfinviaje(), "dd/MM/yyyy HH:mm")
				: null;
	}

	public String getInicioDataViagem() {
		return inicioDataViagem;
	}

	public void setInicioDataViagem(String inicioDataViagem) {
		this.inicioDataViagem = inicioDataViagem;
	}

	public String getFimDataViagem() {
		return fimDataViagem;
	}

	public void setFimDataViagem(String fimDataViagem) {
		this.fimDataViagem = fimDataViagem;
	}

	public String getInicioDataVenda() {
		return inicioDataVenda;
	}

	public void setInicioDataVenda(String inicioDataVenda) {
		this.inicioDataVenda = inicioDataVenda;
	}

	public String getFimDataVenda() {
		return fimDataVenda;
	}

	public void setFimDataVenda(String fimDataVenda) {
		this.fimDataVenda = fimDataVenda;
	}

}
