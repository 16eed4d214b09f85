/*
 * Maps a row of table REVENUE_CONFIG to a JPA entity: a flag named for sales-channel use, an
 * active flag, audit fields, a token, a connector id and several URL strings, all read and written
 * through plain getters and setters. Ids come from REVENUE_CONFIG_SEQ. No equals or hashCode is
 * declared, so two instances are equal only when they are the same object.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "REVENUE_CONFIG_SEQ", sequenceName = "REVENUE_CONFIG_SEQ", allocationSize = 1)
@Table(name = "REVENUE_CONFIG")
public class RevenueConfig implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * GenerationType.AUTO combined with the named generator makes the provider use
	 * REVENUE_CONFIG_SEQ, taking one value per insert because allocationSize is 1.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "REVENUE_CONFIG_SEQ")
	@Column(name = "REVENUECONFIG_ID")
	private Integer revenueconfigId;
	/**
	 * Nullable Boolean mapped from INDUSACANALVENTA; unboxing it without a null check throws
	 * NullPointerException.
	 */
	@Column(name = "INDUSACANALVENTA")
	private Boolean indusacanalventa;
	@Column(name = "ACTIVO")
	private Boolean activo;
	/**
	 * Unlike fecmodif in some sibling entities, this column is not declared non-optional, so a row
	 * may carry no modification time.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	/**
	 * Token and connector id are plain text columns; no conversion or check is applied in this
	 * class.
	 */
	@Column(name = "TOKEN")
	private String token;
	@Column(name = "CONNECTOR_ID")
	private String connectorId;
	/**
	 * Each URL is held as a raw string and no format check happens here, so whatever is set is
	 * what gets persisted.
	 */
	@Column(name = "URL_PRICE")
	private String urlPrice;
	@Column(name = "URL_PRICE_CANALVENDA")
	private String urlPriceCanalVenda;
	@Column(name = "URL_MARKET")
	private String urlMarket;
	@Column(name = "URL_SITE")
	private String urlSite;
	@Column(name = "URL_ALERTA")
	private String urlAlerta;
	@Column(name = "URL_GEOLOC")
	private String urlGeoLoc;

	public Integer getRevenueconfigId() {
		return revenueconfigId;
	}

	public void setRevenueconfigId(Integer revenueconfigId) {
		this.revenueconfigId = revenueconfigId;
	}

	public Boolean getIndusacanalventa() {
		return indusacanalventa;
	}

	public void setIndusacanalventa(Boolean indusacanalventa) {
		this.indusacanalventa = indusacanalventa;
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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getConnectorId() {
		return connectorId;
	}

	public void setConnectorId(String connectorId) {
		this.connectorId = connectorId;
	}

	public String getUrlPrice() {
		return urlPrice;
	}

	public void setUrlPrice(String urlPrice) {
		this.urlPrice = urlPrice;
	}

	public String getUrlPriceCanalVenda() {
		return urlPriceCanalVenda;
	}

	public void setUrlPriceCanalVenda(String urlPriceCanalVenda) {
		this.urlPriceCanalVenda = urlPriceCanalVenda;
	}

	public String getUrlMarket() {
		return urlMarket;
	}

	public void setUrlMarket(String urlMarket) {
		this.urlMarket = urlMarket;
	}

	public String getUrlSite() {
		return urlSite;
	}

	public void setUrlSite(String urlSite) {
		this.urlSite = urlSite;
	}

	public String getUrlAlerta() {
		return urlAlerta;
	}

	public void setUrlAlerta(String urlAlerta) {
		this.urlAlerta = urlAlerta;
	}

	public String getUrlGeoLoc() {
		return urlGeoLoc;
	}

	public void setUrlGeoLoc(String urlGeoLoc) {
		this.urlGeoLoc = urlGeoLoc;
	}

	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
