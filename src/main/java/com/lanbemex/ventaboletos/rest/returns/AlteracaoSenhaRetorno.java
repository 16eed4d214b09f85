package com.lanbemex.ventaboletos.rest.returns;

/**
 * Answer of the password change: status SUCCESS or ERROR, with the message of the error.
 */
public class AlteracaoSenhaRetorno {

	private String status;
	/**
	 * Stays null on SUCCESS; only the error paths of AlterarSenhaService set it.
	 */
	private String mensagem;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

}
