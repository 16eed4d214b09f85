/*
 * Mutable holder for one entry made of an Integer id, a key string, a name, a message and three
 * promotional message strings. The six-argument constructor leaves cveEstado null, the
 * seven-argument one also sets it, and the no-argument one leaves everything null for filling
 * through setters.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

/**
 * Has no equals or hashCode override, so two entries with the same id are different objects in
 * collections.
 */
public class ItemEstado {
	private Integer id;	
	private String cveEstado;
	private String nome;
	private String msg;
	private String mensagemPromocional1;
	private String mensagemPromocional2;
	private String mensagemPromocional3;

	public ItemEstado() { }
	
	public ItemEstado(Integer id, String nome, String msg, String mensagemPromocional1, String mensagemPromocional2, String mensagemPromocional3) {
		this.id = id;
		this.nome = nome;
		this.msg = msg;
		this.mensagemPromocional1 = mensagemPromocional1;
		this.mensagemPromocional2 = mensagemPromocional2;
		this.mensagemPromocional3 = mensagemPromocional3;
	}
	
	/**
	 * cveEstado comes last here although it is declared second among the fields. nome, msg and the
	 * promotional messages are all Strings, so passing them in the wrong order still compiles.
	 */
	public ItemEstado(Integer id, String nome, String msg, String mensagemPromocional1, String mensagemPromocional2, String mensagemPromocional3, String cveEstado) {
		this.id = id;
		this.nome = nome;
		this.msg = msg;
		this.mensagemPromocional1 = mensagemPromocional1;
		this.mensagemPromocional2 = mensagemPromocional2;
		this.mensagemPromocional3 = mensagemPromocional3;
		this.cveEstado = cveEstado;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getMsg() {
		return msg;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public String getMensagemPromocional1() {
		return mensagemPromocional1;
	}
	
	public void setMensagemPromocional1(String mensagemPromocional1) {
		this.mensagemPromocional1 = mensagemPromocional1;
	}
	
	public String getMensagemPromocional2() {
		return mensagemPromocional2;
	}
	
	public void setMensagemPromocional2(String mensagemPromocional2) {
		this.mensagemPromocional2 = mensagemPromocional2;
	}
	
	public String getMensagemPromocional3() {
		return mensagemPromocional3;
	}
	
	public void setMensagemPromocional3(String mensagemPromocional3) {
		this.mensagemPromocional3 = mensagemPromocional3;
	}

	public String getCveEstado() {
		return cveEstado;
	}

	public void setCveEstado(String cveEstado) {
		this.cveEstado = cveEstado;
	}

	@Override
	public String toString() {
		// Prints only id and nome, so entries that differ in messages or cveEstado look alike,
		// e.g. "ItemEstado [id=3, nome=X]"; null values print as "null".
		return "ItemEstado [id=" + id + ", nome=" + nome + "]";
	}
	
}
