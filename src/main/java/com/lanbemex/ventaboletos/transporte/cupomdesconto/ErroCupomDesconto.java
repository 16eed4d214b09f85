package com.lanbemex.ventaboletos.transporte.cupomdesconto;

import java.io.Serializable;

/**
 * Why a coupon was refused: the message key and its parameters.
 */
public class ErroCupomDesconto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields start null, and nothing here requires either one to be set before the error is
	 * passed on.
	 */
	private String codigo;
	private String mensagem;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
