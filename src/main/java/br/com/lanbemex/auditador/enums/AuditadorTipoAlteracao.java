package br.com.lanbemex.auditador.enums;

import java.util.Arrays;
import java.util.List;

/**
 * Kind of change recorded by the auditor. The name is what is stored with each entry.
 */
public enum AuditadorTipoAlteracao {

	INCLUSAO,
	ALTERACAO,
	EXCLUSAO;

	/**
	 * A fixed-size list in declaration order; add or remove throws UnsupportedOperationException.
	 */
	public static List<AuditadorTipoAlteracao> getList() {
		return Arrays.asList(values());
	}

}
