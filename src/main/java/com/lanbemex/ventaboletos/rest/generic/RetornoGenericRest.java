package com.lanbemex.ventaboletos.rest.generic;

/**
 * The answer of a call made by GenericRest: the HTTP status and reason phrase, and the body read
 * as the success type or as the error type.
 */
public class RetornoGenericRest<T> {

	/**
	 * GenericRest sets this status and the reason phrase on every instance it returns.
	 */
	private Integer statusResposta;
	private String mensagemResposta;
	private T conteudo;
	/**
	 * This is Object rather than T because it holds the errorClass parse, which need not match the
	 * success type.
	 */
	private Object conteudoErro;

	public Integer getStatusResposta() {
		return statusResposta;
	}

	public void setStatusResposta(Integer statusResposta) {
		this.statusResposta = statusResposta;
	}

	public String getMensagemResposta() {
		return mensagemResposta;
	}

	public void setMensagemResposta(String mensagemResposta) {
		this.mensagemResposta = mensagemResposta;
	}

	public T getConteudo() {
		return conteudo;
	}

	public void setConteudo(T conteudo) {
		this.conteudo = conteudo;
	}

	public Object getConteudoErro() {
		return conteudoErro;
	}

	public void setConteudoErro(Object conteudoErro) {
		this.conteudoErro = conteudoErro;
	}
}
