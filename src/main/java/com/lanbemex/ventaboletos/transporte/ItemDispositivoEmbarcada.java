/*
 * Describes one device as a JAXB-bindable bean that can also serve as a combobox entry. Both
 * getDisplay and toString return the imei. The device is identified by id, empresa, punto de
 * venta, MAC and IMEI, with block, maintenance and baixado flags that each carry their own reason
 * text. Series entries build up through addSerie, which appends to a list that starts empty.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With XmlAccessType.FIELD, JAXB reads and writes the private fields directly rather than going
 * through the getter and setter pairs. Renaming a field therefore changes its XML element name.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ItemDispositivoEmbarcada implements DisplayItemCombobox {

	private Long dispositivoEmbarcadaId;
	private Long empresaId;
	private Long puntoVentaId;
	private String descricao;
	private String registro;
	private String mac;
	private String imei;
	/**
	 * The three status flags are boxed Booleans that stay null until set. Unboxing an unset flag
	 * in a condition throws NullPointerException.
	 */
	private Boolean indDispBloqueado;
	private String motivoDispBloqueado;
	private Boolean indDispManutencao;
	private String motivoDispManutencao;
	private Boolean indDispBaixado;
	private String motivoDispBaixado;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	/**
	 * Starting as an empty list lets addSerie work on a new instance without setSeries being
	 * called first.
	 */
	private List<ItemCtrlSerieEmbarcada> series = new ArrayList<>();
	
	/**
	 * Appends with no duplicate or null check. If setSeries(null) was called earlier, this throws
	 * NullPointerException.
	 */
	public void addSerie(ItemCtrlSerieEmbarcada serie) {
		this.series.add(serie);
	}

	public Long getDispositivoEmbarcadaId() {
		return dispositivoEmbarcadaId;
	}
	public void setDispositivoEmbarcadaId(Long dispositivoEmbarcadaId) {
		this.dispositivoEmbarcadaId = dispositivoEmbarcadaId;
	}
	public Long getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Long empresaId) {
		this.empresaId = empresaId;
	}
	public Long getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Long puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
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
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public Boolean getIndDispBloqueado() {
		return indDispBloqueado;
	}
	public void setIndDispBloqueado(Boolean indDispBloqueado) {
		this.indDispBloqueado = indDispBloqueado;
	}
	public String getMotivoDispBloqueado() {
		return motivoDispBloqueado;
	}
	public void setMotivoDispBloqueado(String motivoDispBloqueado) {
		this.motivoDispBloqueado = motivoDispBloqueado;
	}
	public Boolean getIndDispManutencao() {
		return indDispManutencao;
	}
	public void setIndDispManutencao(Boolean indDispManutencao) {
		this.indDispManutencao = indDispManutencao;
	}
	public String getMotivoDispManutencao() {
		return motivoDispManutencao;
	}
	public void setMotivoDispManutencao(String motivoDispManutencao) {
		this.motivoDispManutencao = motivoDispManutencao;
	}
	public Boolean getIndDispBaixado() {
		return indDispBaixado;
	}
	public void setIndDispBaixado(Boolean indDispBaixado) {
		this.indDispBaixado = indDispBaixado;
	}
	public String getMotivoDispBaixado() {
		return motivoDispBaixado;
	}
	public void setMotivoDispBaixado(String motivoDispBaixado) {
		this.motivoDispBaixado = motivoDispBaixado;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	/**
	 * Returns the live list, so callers that change it change this device's series.
	 */
	public List<ItemCtrlSerieEmbarcada> getSeries() {
		return series;
	}
	public void setSeries(List<ItemCtrlSerieEmbarcada> series) {
		this.series = series;
	}
	
	/**
	 * The combobox shows the imei. A device with no imei set gives null here.
	 */
	@Override
	public String getDisplay() {
		return this.imei;
	}
	
	/**
	 * Matches getDisplay, so any code that prints or string-compares these items sees the imei, or
	 * null when it is unset.
	 */
	@Override
	public String toString() {
		return this.imei;
	}
}
