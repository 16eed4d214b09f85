package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes an audited collection. nome is recorded as the changed field for elements added or
 * removed; with auditarEntidades the elements present before and after are also compared field by
 * field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AuditarLista {

	/**
	 * Empty uses the Java field name.
	 */
	String nome() default "";

	/**
	 * Elements are matched with equals, so only matched pairs are compared field by field.
	 */
	boolean auditarEntidades() default false;

}
