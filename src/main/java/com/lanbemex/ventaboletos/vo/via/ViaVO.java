package com.lanbemex.ventaboletos.vo.via;

/**
 * Lightweight id/name pair for a way (via) between two stops.
 */
public class ViaVO {

	private Integer viaId;
	private String nombvia;

	/**
	 * There are no setters, so the id and name are fixed once built.
	 */
	public ViaVO(Integer viaId, String nombvia) {
		this.viaId = viaId;
		this.nombvia = nombvia;
	}

	public Integer getViaId() {
		return viaId;
	}

	public String getNombvia() {
		return nombvia;
	}

}
