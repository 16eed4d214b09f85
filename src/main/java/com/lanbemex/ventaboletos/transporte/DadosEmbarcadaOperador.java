package com.lanbemex.ventaboletos.transporte;

/**
 * Operator sent to the on-board sale device: id, login name, password, kind and whether it is
 * active (1) or not (0).
 */
public class DadosEmbarcadaOperador {

	private Integer operadorId;
	private String nome;
	private String senha;
	/**
	 * Kind of operator as a number; nothing here checks its range.
	 */
	private Integer tipo;
	/**
	 * Integer rather than boolean: the 1/0 meaning is not enforced here, and null is possible.
	 */
	private Integer ativo;

	public Integer getOperadorId() {
		return operadorId;
	}

	public void setOperadorId(Integer operadorId) {
		this.operadorId = operadorId;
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

	public Integer getTipo() {
		return tipo;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}

	public Integer getAtivo() {
		return ativo;
	}

	public void setAtivo(Integer ativo) {
		this.ativo = ativo;
	}
}
