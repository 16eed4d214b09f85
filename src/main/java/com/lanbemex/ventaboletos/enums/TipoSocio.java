package com.lanbemex.ventaboletos.enums;

import org.zkoss.util.resource.Labels;

/**
 * Whether the holder of a sales point is a partner of the company. Stored by name in
 * PUNTO_VENTA.TIPO_SOCIO, so renaming a constant breaks rows already saved.
 */
public enum TipoSocio {

	/**
	 * Labels are resolved once, when the enum is first loaded, not on each toString.
	 */
	SOCIO(Labels.getLabel("label.tipoSocio.socio")),
	NAO_SOCIO(Labels.getLabel("label.tipoSocio.naoSocio"));

	private String descricao;

	private TipoSocio(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		return descricao;
	}
}
