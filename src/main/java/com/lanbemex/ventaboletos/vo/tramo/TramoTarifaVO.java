package com.lanbemex.ventaboletos.vo.tramo;

import java.util.List;

/**
 * The priced legs of one run, as the leg synchronisation answers them: the run key
 * ("id;ddMMyyyy"), its route and its legs.
 */
public class TramoTarifaVO {

	private String chaveCorrida;
	private Integer rutaId;
	private List<TramoVO> tramos;

	/**
	 * The list is stored as given, not copied, so later changes to it by the caller show through
	 * getTramos.
	 */
	public TramoTarifaVO(String chaveCorrida, Integer rutaId, List<TramoVO> tramos) {
		this.chaveCorrida = chaveCorrida;
		this.rutaId = rutaId;
		this.tramos = tramos;
	}

	public String getChaveCorrida() {
		return chaveCorrida;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public List<TramoVO> getTramos() {
		return tramos;
	}
}
