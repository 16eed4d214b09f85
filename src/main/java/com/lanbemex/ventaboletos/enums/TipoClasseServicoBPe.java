/*
 * BPe service classes with codes 1 to 11, each carrying a ZK-localized description; getList
 * returns every constant in declaration order for selection lists, and getTipo resolves a stored
 * code, defaulting to the first class when nothing matches.
 */
package com.lanbemex.ventaboletos.enums;

import java.util.Arrays;
import java.util.List;

import org.zkoss.util.resource.Labels;

public enum TipoClasseServicoBPe {

	/**
	 * Codes are explicit and equal ordinal plus one, but lookups use the code field, so reordering
	 * constants does not change what a stored code means.
	 */
	CONVENCIONAL_COM_SANITARIO(1,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.1")),

	CONVENCIONAL_SEMM_SANITARIO(2,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.2")),

	SEMILEITO(3,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.3")),

	LEITO_COM_AR_CONDICIONADO(4,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.4")),

	LEITO_SEM_AR_CONDICIONADO(5,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.5")),

	EXECUTIVO(6,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.6")),

	SEMIURBANO(7,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.7")),

	LONGITUDINAL(8,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.8")),

	TRAVESSIA(9,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.9")),

	CAMA(10,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.10")),

	MICRO_ONIBUS(11,
			Labels.getLabel("editarClaseServicioController.tipoServicoBPe.11"));

	private Integer codigo;
	private String descricao;

	private TipoClasseServicoBPe(Integer codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String toString() {
		return getDescricao();
	}

	public static List<TipoClasseServicoBPe> getList() {

		// Arrays.asList wraps the fresh array from values(), giving a fixed-size list on which add
		// or remove throws UnsupportedOperationException.
		return Arrays.asList(TipoClasseServicoBPe
				.values());
	}

	public static TipoClasseServicoBPe getTipo(Integer codigo) {

		for (TipoClasseServicoBPe tipoClasseServicoBPe : values()) {
			if (tipoClasseServicoBPe.getCodigo().equals(codigo)) {
				return tipoClasseServicoBPe;
			}
		}

		// Fallback for null or unknown codes: getTipo(12) and getTipo(null) both return
		// CONVENCIONAL_COM_SANITARIO, so callers never receive null.
		return CONVENCIONAL_COM_SANITARIO;
	}
}
