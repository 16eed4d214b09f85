package com.lanbemex.ventaboletos.rest.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Request body of the password change: the user, the current password and the new one.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ParamsAlterarSenha {

	/**
	 * The fields have package access, so code in this package can read or set them without the
	 * accessors. Absent JSON properties stay null.
	 */
	Integer usuarioId;
	String senhaAtual;
	String novaSenha;

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getSenhaAtual() {
		return senhaAtual;
	}

	public void setSenhaAtual(String senhaAtual) {
		this.senhaAtual = senhaAtual;
	}

	public String getNovaSenha() {
		return novaSenha;
	}

	public void setNovaSenha(String novaSenha) {
		this.novaSenha = novaSenha;
	}

}
