package com.lanbemex.ventaboletos.enums.comissao;

import org.zkoss.util.resource.Labels;

/**
 * Status of a conference log entry. The value is stored in LOG_CONFERENCIA.STATUS and equals the
 * ordinal; queries use -1 for an item without a log.
 */
public enum StatusLogConferencia {

	/**
	 * Labels are resolved once, when the enum is first loaded. Each value must stay equal to the
	 * ordinal.
	 */
	CONFERIDO(0, Labels.getLabel("label.statusLogConferencia.conferido")),
	PENDENCIA(1, Labels.getLabel("label.statusLogConferencia.pendencia"));

	private Integer value;
	private String descricao;

	private StatusLogConferencia(Integer value, String descricao) {
		this.value = value;
		this.descricao = descricao;
	}

	public Integer getValue() {
		return value;
	}

	@Override
	public String toString() {
		return descricao;
	}

	/**
	 * Returns null when no constant has this value, including for a null argument.
	 */
	public static StatusLogConferencia getStatusLogConferencia(Integer value) {
		// The -1 that queries use for an item without a log matches no constant and returns null.
		for (StatusLogConferencia status : StatusLogConferencia.values()) {
			if (status.getValue().equals(value)) {
				return status;
			}
		}
		return null;
	}
}
