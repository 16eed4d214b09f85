/*
 * Five comfort classes, each with an integer code from 1 to 5 and a description read from ZK
 * labels. toString shows that description, getList exposes all constants in declaration order, and
 * getTipo maps a code back to its constant or returns null.
 */
package com.lanbemex.ventaboletos.enums;

import java.util.Arrays;
import java.util.List;

import org.zkoss.util.resource.Labels;

public enum EnumClasseServicoConfortoMonitrip {

	/**
	 * Labels.getLabel runs once, while the enum class is initialized, so each description stays
	 * fixed at whatever that lookup returned then.
	 */
	CAMA(1, Labels.getLabel("editarAliasServicoController.tipoClasseConfortoMonitrip.cama"))
	, LEITO(2, Labels.getLabel("editarAliasServicoController.tipoClasseConfortoMonitrip.leito"))
	, SEMILEITO(3, Labels.getLabel("editarAliasServicoController.tipoClasseConfortoMonitrip.semileito"))
	, EXECUTIVA(4, Labels.getLabel("editarAliasServicoController.tipoClasseConfortoMonitrip.executiva"))
	, BASICA(5, Labels.getLabel("editarAliasServicoController.tipoClasseConfortoMonitrip.basica"));

	private Integer codigo;
	private String descricao;

	private EnumClasseServicoConfortoMonitrip(Integer codigo, String descricao) {
		this.codigo = codigo;
		this.descricao = descricao;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public String toString() {
		return getDescricao();
	}
	
	public static List<EnumClasseServicoConfortoMonitrip> getList(){
		return Arrays.asList(EnumClasseServicoConfortoMonitrip.values());
	}
	
	public static EnumClasseServicoConfortoMonitrip getTipo(Integer codigo) {
		for (EnumClasseServicoConfortoMonitrip tipoClasseServicoBPe : EnumClasseServicoConfortoMonitrip.values()) {
			if(tipoClasseServicoBPe.getCodigo().equals(codigo)){
				return tipoClasseServicoBPe;
			}
		}
		return null;
	}
}
