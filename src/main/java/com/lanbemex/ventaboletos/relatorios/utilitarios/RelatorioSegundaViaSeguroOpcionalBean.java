/*
 * Adds one String, numeroApolice, with its accessors, to every field inherited from
 * RelatorioSegundaViaBean.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public class RelatorioSegundaViaSeguroOpcionalBean extends RelatorioSegundaViaBean {

	private String numeroApolice;

	public String getNumeroApolice() {
		return numeroApolice;
	}

	public void setNumeroApolice(String numeroApolice) {
		this.numeroApolice = numeroApolice;
	}
	
}
