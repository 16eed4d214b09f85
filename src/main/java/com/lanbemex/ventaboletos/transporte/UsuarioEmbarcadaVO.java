package com.lanbemex.ventaboletos.transporte;

/**
 * Operator of the on-board device, as read back from the device database.
 */
public class UsuarioEmbarcadaVO {

	private Integer usuarioId;
	private String nome;
	/**
	 * Kept as a String, and getSenha returns it exactly as set. No equals, so instances compare by
	 * identity.
	 */
	private String senha;

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}
