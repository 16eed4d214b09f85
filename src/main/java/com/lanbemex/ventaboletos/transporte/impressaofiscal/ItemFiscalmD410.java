/*
 * Holds one D410 fiscal row for JAXB XML mapping, with a nested wrapper that lists such rows under
 * itensFiscalmD410. The row is read and filled through its public getter and setter pairs, and the
 * wrapper through its field. Every value other than the id, activo flag, user id and modification
 * date is kept as text. Any numeric meaning, format or range check is therefore left to the code
 * that fills the row, and JAXB writes the text exactly as set.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItemFiscalmD410 {
	
	/**
	 * Primitive long: never null, and written as 0 when not set.
	 */
	private long fiscalmd410Id;
	private String codmod;
	private String serie;
	private String subserie;
	/**
	 * numdocini and numdocfim are independent strings, and nothing here checks that one comes
	 * before the other.
	 */
	private String numdocini;
	private String numdocfim;
	private String dtdoc;
	private String csticms;
	private String cfop;
	private String aliqicms;
	private String vlopr;
	private String vldesc;
	private String vlserv;
	private String vlbcicms;
	private String vlicms;
	/**
	 * Boxed types, so null is allowed, and a null value leaves the element out on output.
	 */
	private Boolean activo;
	private Integer usuarioId;
	/**
	 * Marshalled by JAXB as an XML dateTime rather than as free text.
	 */
	private Date fecmodif;
	
	public long getFiscalmd410Id() {
		return fiscalmd410Id;
	}
	public void setFiscalmd410Id(long fiscalmd410Id) {
		this.fiscalmd410Id = fiscalmd410Id;
	}
	public String getCodmod() {
		return codmod;
	}
	public void setCodmod(String codmod) {
		this.codmod = codmod;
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
	public String getNumdocini() {
		return numdocini;
	}
	public void setNumdocini(String numdocini) {
		this.numdocini = numdocini;
	}
	public String getNumdocfim() {
		return numdocfim;
	}
	public void setNumdocfim(String numdocfim) {
		this.numdocfim = numdocfim;
	}
	public String getDtdoc() {
		return dtdoc;
	}
	public void setDtdoc(String dtdoc) {
		this.dtdoc = dtdoc;
	}
	public String getCsticms() {
		return csticms;
	}
	public void setCsticms(String csticms) {
		this.csticms = csticms;
	}
	public String getCfop() {
		return cfop;
	}
	public void setCfop(String cfop) {
		this.cfop = cfop;
	}
	public String getAliqicms() {
		return aliqicms;
	}
	public void setAliqicms(String aliqicms) {
		this.aliqicms = aliqicms;
	}
	public String getVlopr() {
		return vlopr;
	}
	public void setVlopr(String vlopr) {
		this.vlopr = vlopr;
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
	
	@XmlRootElement(name = "itensFiscalmD410")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ItensFiscalmD410 {
		/**
		 * Every entry is an itemFiscalmD410 element under the root. Since the field starts null, a
		 * wrapper with no list set returns null, not an empty list.
		 */
		@XmlElement(name = "itemFiscalmD410")
		private List<ItemFiscalmD410> itemFiscalmD410 = null;

		public List<ItemFiscalmD410> getItemFiscalmD410() {
			return itemFiscalmD410;
		}

		public void setItemFiscalmD410(List<ItemFiscalmD410> itemFiscalmD410) {
			this.itemFiscalmD410 = itemFiscalmD410;
		}
	}

}
