package br.com.lanbemex.auditador.interfaces;

/**
 * An audited object that may be recorded under another screen than the tela of its AuditarClasse.
 * A null or empty value keeps the class screen.
 */
public interface AuditavelTelaAlternativa {

	/**
	 * Read once, when the audit context is built from the main object.
	 */
	String getTelaAlternativa();

}
