/*
 * Holds a sales point id and name, a user id and name, and an imei string. It can be built empty
 * and filled by setters, or filled in one step by the five-argument constructor.
 */
package com.lanbemex.ventaboletos.vo.embarcada;

public class PtoVtaUsuarioUltimaVendaDispositivoVO {

	private Long puntoventaId;
	private Long usuarioId;
	private String nombusuario;
	private String nombpuntoventa;
	private String imei;

	public PtoVtaUsuarioUltimaVendaDispositivoVO() {
	}

	/**
	 * Arguments follow field order; the two Long ids, and likewise the three Strings, can be
	 * swapped without a compile error, so call sites must keep this order.
	 */
	public PtoVtaUsuarioUltimaVendaDispositivoVO(Long puntoventaId, Long usuarioId, String nombusuario,
			String nombpuntoventa, String imei) {
		super();
		this.puntoventaId = puntoventaId;
		this.usuarioId = usuarioId;
		this.nombusuario = nombusuario;
		this.nombpuntoventa = nombpuntoventa;
		this.imei = imei;
	}

	public Long getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Long puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Long getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Long usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombusuario() {
		return nombusuario;
	}

	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

}
