package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes how an audited field is shown. nome replaces the field name as the changed field, and
 * pattern is the SimpleDateFormat pattern used for date values. Empty values keep the defaults.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AuditarAtributo {

	/**
	 * Empty keeps the Java field name in the recorded entry.
	 */
	String nome() default "";

	/**
	 * Also decides when two dates count as equal, since the auditor compares the formatted texts.
	 */
	String pattern() default "";

}
