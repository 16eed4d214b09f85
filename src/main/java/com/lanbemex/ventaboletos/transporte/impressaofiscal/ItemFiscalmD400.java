/*
 * Holds one D400 fiscal row for JAXB XML mapping, together with a nested wrapper that carries a
 * list of those rows under itensFiscalmD400. The row sets no access type, so JAXB reads and fills
 * it through its public getter and setter pairs, while the wrapper is mapped through its field.
 * All values but four are plain text, written exactly as set. The id, the activo flag, the user id
 * and the modification date are typed.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItemFiscalmD400 {
	
	/**
	 * Primitive, so it defaults to 0 and always appears in the XML, even for a row that was never
	 * given an id.
	 */
	private long fiscalmd400Id;
	private String codpart;
	private String codmod;
	private String codsit;
	private String serie;
	private String subserie;
	private String numdoc;
	private String dtdoc;
	private String vldoc;
	private String vldesc;
	private String vlserv;
	private String vlbcicms;
	private String vlicms;
	private Boolean activo;
	private Integer usuarioId;
	/**
	 * JAXB converts this Date to and from an XML dateTime, unlike dtdoc, which stays whatever text
	 * was set.
	 */
	private Date fecmodif;
	/**
	 * Two separate text fields with no check between them: both may be set, or neither, and a null
	 * one is simply left out of the XML.
	 */
	private String numCPF;
	private String numCNPJ;
	
	public long getFiscalmd400Id() {
		return fiscalmd400Id;
	}
	public void setFiscalmd400Id(long fiscalmd400Id) {
		this.fiscalmd400Id = fiscalmd400Id;
	}
	public String getCodpart() {
		return codpart;
	}
	public void setCodpart(String codpart) {
		this.codpart = codpart;
	}
	public String getCodmod() {
		return codmod;
	}
	public void setCodmod(String codmod) {
		this.codmod = codmod;
	}
	public String getCodsit() {
		return codsit;
	}
	public void setCodsit(String codsit) {
		this.codsit = codsit;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getSubserie() {
		return subserie;
	}
	public void setSubserie(String subserie) {
		this.subserie = subserie;
	}
	public String getNumdoc() {
		return numdoc;
	}
	public void setNumdoc(String numdoc) {
		this.numdoc = numdoc;
	}
	public String getDtdoc() {
		return dtdoc;
	}
	public void setDtdoc(String dtdoc) {
		this.dtdoc = dtdoc;
	}
	public String getVldoc() {
		return vldoc;
	}
	public void setVldoc(String vldoc) {
		this.vldoc = vldoc;
	}
	public String getVldesc() {
		return vldesc;
	}
	public void setVldesc(String vldesc) {
		this.vldesc = vldesc;
	}
	public String getVlserv() {
		return vlserv;
	}
	public void setVlserv(String vlserv) {
		this.vlserv = vlserv;
	}
	public String getVlbcicms() {
		return vlbcicms;
	}
	public void setVlbcicms(String vlbcicms) {
		this.vlbcicms = vlbcicms;
	}
	public String getVlicms() {
		return vlicms;
	}
	public void setVlicms(String vlicms) {
		this.vlicms = vlicms;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public String getNumCPF() {
		return numCPF;
	}
	public void setNumCPF(String numCPF) {
		this.numCPF = numCPF;
	}
	public String getNumCNPJ() {
		return numCNPJ;
	}
	public void setNumCNPJ(String numCNPJ) {
		this.numCNPJ = numCNPJ;
	}
	
	@XmlRootElement(name = "itensFiscalmD400")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ItensFiscalmD400 {
		/**
		 * Entries appear as itemFiscalmD400 elements straight under the root. The list starts
		 * null, so code reading it must expect null when no list was set.
		 */
		@XmlElement(name = "itemFiscalmD400")
		private List<ItemFiscalmD400> itemFiscalmD400 = null;

		public List<ItemFiscalmD400> getItemFiscalmD400() {
			return itemFiscalmD400;
		}

		public void setItemFiscalmD400(List<ItemFiscalmD400> itemFiscalmD400) {
			this.itemFiscalmD400 = itemFiscalmD400;
		}
	}

}
