/*
 * Monitrip discount types with numeric codes and descriptions, marked deprecated;
 * geTipoDescontoMonitrip maps a code to a constant and always answers with one, falling back to
 * NORMAL.
 */
package com.lanbemex.ventaboletos.enums;

@Deprecated
public enum TipoDescontoMonitrip {

	/**
	 * Codes are not contiguous: 3 and 4 are absent, so from IDOSO_100 onward code and ordinal
	 * differ (IDOSO_100 has ordinal 2 but code 5).
	 */
	NORMAL(1, "Tarifa Normal - sem desconto"),
	TARIFA_PROMOCIONAL(2, "Tarifa Promocional"),
	IDOSO_100(5, "Bilhete de Viagem do Idoso 100%"),
	IDOSO_50(6,"Bilhete de Viagem do Idoso 50%"),
	AUT_VIAGEM_LIVRE(7, "Autorização de Viagem - Passe Livre"),
	AUDITORES_AGENTES(8, "Passe Livre Auditores e Agentes do Trabalho"),
	GRATUIDADE_CRIANCA(9, "Gratuidade de Criança"),
	JOVEM_BAIXA_RENDA_100(10, "Gratuidade Jovem de Baixa Renda 100%"),
	JOVEM_BAIXA_RENDA_50(11, "Gratuidade Jovem de Baixa Renda 50%"),
	AUT_VIAGEM_ACOMP(12, "Autorização de Viagem - Passe Livre Acompanhante");

	private Integer valor;
	private String descricao;

	private TipoDescontoMonitrip(Integer valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	public Integer getValor() {
		return valor;
	}

	public String getDescricao() {
		return descricao;
	}

	public static TipoDescontoMonitrip geTipoDescontoMonitrip(Integer valor) {

		// Each check calls equals on the constant's own code, so a null argument matches nothing
		// and reaches the final return; for example 6 stops at the IDOSO_50 check, while 3, 4 or
		// 13 pass every check.
		if(NORMAL.getValor().equals(valor)) {
			return NORMAL;
		}
		if(TARIFA_PROMOCIONAL.getValor().equals(valor)) {
			return TARIFA_PROMOCIONAL;
		}
		if(IDOSO_100.getValor().equals(valor)) {
			return IDOSO_100;
		}
		if(IDOSO_50.getValor().equals(valor)) {
			return IDOSO_50;
		}
		if(AUT_VIAGEM_LIVRE.getValor().equals(valor)) {
			return AUT_VIAGEM_LIVRE;
		}
		if(AUDITORES_AGENTES.getValor().equals(valor)) {
			return AUDITORES_AGENTES;
		}
		if(GRATUIDADE_CRIANCA.getValor().equals(valor)) {
			return GRATUIDADE_CRIANCA;
		}
		if(JOVEM_BAIXA_RENDA_100.getValor().equals(valor)) {
			return JOVEM_BAIXA_RENDA_100;
		}
		if(JOVEM_BAIXA_RENDA_50.getValor().equals(valor)) {
			return JOVEM_BAIXA_RENDA_50;
		}
		if(AUT_VIAGEM_ACOMP.getValor().equals(valor)) {
			return AUT_VIAGEM_ACOMP;
		}

		// Unknown codes such as 3, and null, both yield NORMAL, which callers cannot tell apart
		// from a genuine code 1.
		return NORMAL;
	}

	/**
	 * Returning the description makes UI lists show the readable text instead of the constant
	 * name.
	 */
	public String toString() {
		return descricao;
	}
}
