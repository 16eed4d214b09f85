package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

/**
 * Payment form section of the agency current-account report; values come formatted as text.
 */
public class ItemRelatorioFormaPago {

	private String formaPago;
	/**
	 * Count and value are already formatted text, so they cannot be summed without parsing first.
	 */
	private String qtde;
	private String valor;

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}

	public String getQtde() {
		return qtde;
	}

	public void setQtde(String qtde) {
		this.qtde = qtde;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
