/*
 * Holds one certificate's name, expiry text, remaining days and an error message, plus a subject
 * set separately; isException reports whether an error message is present.
 */
package br.com.lanbemex.classes;

public class CertificadoBean {
	
	private String nome;
	private String vencimento;
	/**
	 * Boxed, so it can be null, as after the no-argument constructor; no range is enforced.
	 */
	private Integer diasRestantes;
	private String exception;
	private String subject;
	
	
	
	public CertificadoBean(){}
	
	
	/**
	 * Fills four fields; subject stays null until setSubject is called.
	 */
	public CertificadoBean(String nome, String vencimento, Integer diasRestantes, String exception) {
		super();
		this.nome = nome;
		this.vencimento = vencimento;
		this.diasRestantes = diasRestantes;
		this.exception = exception;
	}


	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getVencimento() {
		return vencimento;
	}
	public void setVencimento(String vencimento) {
		this.vencimento = vencimento;
	}
	public Integer getDiasRestantes() {
		return diasRestantes;
	}
	public void setDiasRestantes(Integer diasRestantes) {
		this.diasRestantes = diasRestantes;
	}
	public String getException() {
		return exception;
	}
	public void setException(String exception) {
		this.exception = exception;
	}
	/**
	 * True only when exception has non-blank text: null, empty and whitespace-only values all give
	 * false.
	 */
	public boolean isException() {
		return this.exception != null && !this.exception.trim().isEmpty();
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}


	@Override
	public String toString() {
		return "CertificadoBean [nome=" + nome + ", vencimento=" + vencimento + ", diasRestantes=" + diasRestantes
				+ ", exception=" + exception + ", subject=" + subject + "]";
	}
	
	
	
	
}
