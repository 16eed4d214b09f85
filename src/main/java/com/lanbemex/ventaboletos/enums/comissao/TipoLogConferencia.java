package com.lanbemex.ventaboletos.enums.comissao;

import org.zkoss.util.resource.Labels;

/**
 * Kind of item a conference log entry refers to. The value is stored in LOG_CONFERENCIA.TIPO and
 * equals the ordinal.
 */
public enum TipoLogConferencia {

	/**
	 * Labels are resolved once, when the enum is first loaded. Each value must stay equal to the
	 * ordinal.
	 */
	BOLETO(0, Labels.getLabel("label.tipoLogConferencia.boleto")),
	EVENTO_FINANCEIRO(1, Labels.getLabel("label.tipoLogConferencia.eventoFinanceiro")),
	OCD(2, Labels.getLabel("label.tipoLogConferencia.ocd")),
	AVULSO(3, Labels.getLabel("label.tipoLogConferencia.avulso"));

	private Integer value;
	private String descricao;

	private TipoLogConferencia(Integer value, String descricao) {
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
	public static TipoLogConferencia getTipoLogConferencia(Integer value) {
		// getValue is never null, so a null or unknown value returns null.
		for (TipoLogConferencia tipo : TipoLogConferencia.values()) {
			if (tipo.getValue().equals(value)) {
				return tipo;
			}
		}
		return null;
	}
}
