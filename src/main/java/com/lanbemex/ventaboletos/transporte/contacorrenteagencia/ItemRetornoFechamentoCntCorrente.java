/*
 * Returns the tickets produced by an account closing together with an error text; neither field is
 * initialized, so both start as null.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.util.List;

public class ItemRetornoFechamentoCntCorrente {

	private List<ItemFechamentoBoleto> boletos;
	private String erro;
	
	public List<ItemFechamentoBoleto> getBoletos() {
		return boletos;
	}
	public void setBoletos(List<ItemFechamentoBoleto> boletos) {
		this.boletos = boletos;
	}
	public String getErro() {
		return erro;
	}
	public void setErro(String erro) {
		this.erro = erro;
	}
	
	
}
