package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an audited class. nome is the name recorded as the changed or main class, and tela is the
 * screen recorded with every entry (usually a label key such as "auditarClasse.Usuario").
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AuditarClasse {

	/**
	 * Also recorded as the changed class for fields read from this class.
	 */
	String nome();

	/**
	 * Replaced when the object implements AuditavelTelaAlternativa and returns non-empty text.
	 */
	String tela();

}
