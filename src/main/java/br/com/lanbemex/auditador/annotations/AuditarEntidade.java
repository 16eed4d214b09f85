package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Makes the auditor compare the fields of the referenced object one by one, instead of comparing
 * the reference as a plain value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AuditarEntidade {

}
