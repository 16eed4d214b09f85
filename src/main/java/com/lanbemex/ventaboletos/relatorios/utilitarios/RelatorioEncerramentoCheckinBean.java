/*
 * Holds one row about closing a check-in service: a service number, date strings, a locality, a
 * device identifier and several user names for different steps. All of them are stored and
 * returned unchanged by plain getters and setters.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public class RelatorioEncerramentoCheckinBean {

	/**
	 * servico is an Integer, so it is null until set, unlike a primitive.
	 */
	private Integer servico;
	/**
	 * Both dates are strings kept exactly as set, so any sorting or formatting has to happen where
	 * the row is built or read.
	 */
	private String dataServico;
	private String localidade;
	private String dataEncerramento;
	private String usuario;
	private String imei;
	/**
	 * The underscores carry into the accessor names. Bean-property lookups, for example from
	 * report templates, must use names such as usuario_checkin exactly.
	 */
	private String usuario_vanda;
	private String usuario_encerramento;
	private String usuario_nowshow;
	private String usuario_checkin;
	public String getDataServico() {
		return dataServico;
	}
	public void setDataServico(String dataServico) {
		this.dataServico = dataServico;
	}
	public String getLocalidade() {
		return localidade;
	}
	public void setLocalidade(String localidade) {
		this.localidade = localidade;
	}
	public String getDataEncerramento() {
		return dataEncerramento;
	}
	public void setDataEncerramento(String dataEncerramento) {
		this.dataEncerramento = dataEncerramento;
	}
	public String getUsuario() {
		return usuario;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	
	public Integer getServico() {
		return servico;
	}
	public void setServico(Integer servico) {
		this.servico = servico;
	}
	public String getUsuario_encerramento() {
		return usuario_encerramento;
	}
	public void setUsuario_encerramento(String usuario_encerramento) {
		this.usuario_encerramento = usuario_encerramento;
	}
	public String getUsuario_nowshow() {
		return usuario_nowshow;
	}
	public void setUsuario_nowshow(String usuario_nowshow) {
		this.usuario_nowshow = usuario_nowshow;
	}
	public String getUsuario_checkin() {
		return usuario_checkin;
	}
	public void setUsuario_checkin(String usuario_checkin) {
		this.usuario_checkin = usuario_checkin;
	}
	public String getUsuario_vanda() {
		return usuario_vanda;
	}
	public void setUsuario_vanda(String usuario_vanda) {
		this.usuario_vanda = usuario_vanda;
	}
}
