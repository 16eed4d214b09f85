package br.com.lanbemex.auditador.model;

import br.com.lanbemex.auditador.enums.AuditadorTipoAlteracao;

/**
 * One change found by the auditor: the field, its old and new values, the class that holds the
 * field and the main audited class, the screen, the kind of change and the id of the audited
 * record.
 */
public class AuditadorObjects {

	/**
	 * Null on entries for a whole included or excluded object.
	 */
	private String campoAlterado;
	/**
	 * Null on an INCLUSAO; holds the object's text on an EXCLUSAO of the whole object.
	 */
	private String valorAnterior;
	/**
	 * Null on an EXCLUSAO.
	 */
	private String valorNovo;
	/**
	 * Differs from classePrincipal on entries for nested entities and list elements.
	 */
	private String classeAlterada;
	private String classePrincipal;
	/**
	 * Null when the main class has no AuditarClasse and no alternative screen.
	 */
	private String tela;
	private AuditadorTipoAlteracao tipoAlteracao;
	/**
	 * The toString of the AuditarID value, or null when there is none.
	 */
	private String idAuditado;

	public String getCampoAlterado() {
		return campoAlterado;
	}

	public void setCampoAlterado(String campoAlterado) {
		this.campoAlterado = campoAlterado;
	}

	public String getValorAnterior() {
		return valorAnterior;
	}

	public void setValorAnterior(String valorAnterior) {
		this.valorAnterior = valorAnterior;
	}

	public String getValorNovo() {
		return valorNovo;
	}

	public void setValorNovo(String valorNovo) {
		this.valorNovo = valorNovo;
	}

	public String getClasseAlterada() {
		return classeAlterada;
	}

	public void setClasseAlterada(String classeAlterada) {
		this.classeAlterada = classeAlterada;
	}

	public String getClassePrincipal() {
		return classePrincipal;
	}

	public void setClassePrincipal(String classePrincipal) {
		this.classePrincipal = classePrincipal;
	}

	public String getTela() {
		return tela;
	}

	public void setTela(String tela) {
		this.tela = tela;
	}

	public AuditadorTipoAlteracao getTipoAlteracao() {
		return tipoAlteracao;
	}

	public void setTipoAlteracao(AuditadorTipoAlteracao tipoAlteracao) {
		this.tipoAlteracao = tipoAlteracao;
	}

	public String getIdAuditado() {
		return idAuditado;
	}

	public void setIdAuditado(String idAuditado) {
		this.idAuditado = idAuditado;
	}

}
