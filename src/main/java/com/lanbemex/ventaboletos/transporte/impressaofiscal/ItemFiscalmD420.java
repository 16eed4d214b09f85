/*
 * Holds one D420 fiscal row of text values, plus a typed id, flag, user id and modification date,
 * for JAXB XML mapping. A nested wrapper lists such rows under itensFiscalmD420. The row maps
 * through its getter and setter pairs, and the wrapper through its field.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItemFiscalmD420 {
	
	/**
	 * Primitive, so an unset id is written as 0 and never left out.
	 */
	private long fiscalmd420Id;
	private String codmunorig;
	private String vlserv;
	private String vlbcicms;
	private String vlicms;
	private Boolean activo;
	private Integer usuarioId;
	/**
	 * JAXB writes this Date as an XML dateTime.
	 */
	private Date fecmodif;
	
	public long getFiscalmd420Id() {
		return fiscalmd420Id;
	}
	public void setFiscalmd420Id(long fiscalmd420Id) {
		this.fiscalmd420Id = fiscalmd420Id;
	}
	public String getCodmunorig() {
		return codmunorig;
	}
	public void setCodmunorig(String codmunorig) {
		this.codmunorig = codmunorig;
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
	
	@XmlRootElement(name = "itensFiscalmD420")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ItensFiscalmD420 {
		/**
		 * Entries appear as itemFiscalmD420 elements. The list is null until set, so readers must
		 * allow for null.
		 */
		@XmlElement(name = "itemFiscalmD420")
		private List<ItemFiscalmD420> itemFiscalmD420 = null;

		public List<ItemFiscalmD420> getItemFiscalmD420() {
			return itemFiscalmD420;
		}

		public void setItemFiscalmD420(List<ItemFiscalmD420> itemFiscalmD420) {
			this.itemFiscalmD420 = itemFiscalmD420;
		}
	}

}
