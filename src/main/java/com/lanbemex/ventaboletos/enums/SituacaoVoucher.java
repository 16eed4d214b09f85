/*
 * Voucher states, each pairing a stored integer with a ZK-localized label; buscarPeloValor turns a
 * stored number or numeric string back into its constant.
 */
package com.lanbemex.ventaboletos.enums;

import org.zkoss.util.resource.Labels;

public enum SituacaoVoucher {

	/**
	 * Labels are looked up once, when the enum class is initialized, so each description is fixed
	 * at that point and not re-resolved per call.
	 */
	EMITIDO(0, Labels.getLabel("label.situacaoVoucher.emitido")),
	LEGALIZADO(1, Labels.getLabel("label.situacaoVoucher.legalizado")),
	FATURADO(2, Labels.getLabel("label.situacaoVoucher.faturado")),
	CANCELADO(3, Labels.getLabel("label.situacaoVoucher.cancelado")),
	NOAPLICA(-1, Labels.getLabel("label.situacaoVoucher.noaplica"));

	private Integer valor;
	private String descricao;

	private SituacaoVoucher(Integer valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public String toString() {
		return getDescricao();
	}

	public Integer getValor() {
		return valor;
	}

	public static SituacaoVoucher buscarPeloValor(Integer valor) {

		// Linear scan using equals, so a null or unmatched value returns null.
		for (SituacaoVoucher tipo : SituacaoVoucher.values()) {
			if (tipo.getValor().equals(valor)) {
				return tipo;
			}
		}

		return null;
	}

	public static SituacaoVoucher buscarPeloValor(String valor) {
		
		// Integer.valueOf throws NumberFormatException for non-numeric text such as "abc", rather
		// than returning null.
		return buscarPeloValor(Integer.valueOf(valor));
	}
}
