/*
 * Holds one row describing a device for a report: identifying strings, a point of sale, three
 * status flags, user fields and a second point-of-sale and user pair. Each field has a plain
 * getter and setter with no validation, so the row is filled and read field by field.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public class RelatorioDispositivoEmbarcadaBean {
	
	private Long id;
	private String descricao;	
	private String registro;
	private String mac;
	private String mei;
	private String puntoVenta;
	/**
	 * The three flags are primitive booleans, so they default to false and can never be null,
	 * unlike every other field here. Their is-prefixed getters expose them as boolean bean
	 * properties.
	 */
	private boolean bloqueado;
	private boolean manutencao;
	private boolean baixado;
	private String usuario;
	/**
	 * This pair is independent of puntoVenta and usuario; setting one does not fill or clear the
	 * other.
	 */
	private String puntoVentaBpe;
	private String usuarioBpe;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public String getRegistro() {
		return registro;
	}
	public void setRegistro(String registro) {
		this.registro = registro;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getMei() {
		return mei;
	}
	public void setMei(String mei) {
		this.mei = mei;
	}
	public String getPuntoVenta() {
		return puntoVenta;
	}
	public void setPuntoVenta(String puntoVenta) {
		this.puntoVenta = puntoVenta;
	}
	public boolean isBloqueado() {
		return bloqueado;
	}
	public void setBloqueado(boolean bloqueado) {
		this.bloqueado = bloqueado;
	}
	public boolean isManutencao() {
		return manutencao;
	}
	public void setManutencao(boolean manutencao) {
		this.manutencao = manutencao;
	}
	public boolean isBaixado() {
		return baixado;
	}
	public void setBaixado(boolean baixado) {
		this.baixado = baixado;
	}
	/**
	 * @return the usuario
	 */
	public String getUsuario() {
		return usuario;
	}
	/**
	 * @param usuario the usuario to set
	 */
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	/**
	 * @return the puntoVentaBpe
	 */
	public String getPuntoVentaBpe() {
		return puntoVentaBpe;
	}
	/**
	 * @param puntoVentaBpe the puntoVentaBpe to set
	 */
	public void setPuntoVentaBpe(String puntoVentaBpe) {
		this.puntoVentaBpe = puntoVentaBpe;
	}
	/**
	 * @return the usuarioBpe
	 */
	public String getUsuarioBpe() {
		return usuarioBpe;
	}
	/**
	 * @param usuarioBpe the usuarioBpe to set
	 */
	public void setUsuarioBpe(String usuarioBpe) {
		this.usuarioBpe = usuarioBpe;
	}
	
}
