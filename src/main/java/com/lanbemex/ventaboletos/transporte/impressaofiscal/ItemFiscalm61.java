/*
 * Holds one m61 fiscal row for XML exchange through JAXB, with a nested wrapper that carries a
 * list of such rows. The row is mapped through its public getter and setter pairs, and the wrapper
 * through its private field. Most values are kept as text and written exactly as set. The id, the
 * activo flag, the user id and the modification date use typed values that JAXB converts itself.
 */
package com.lanbemex.ventaboletos.transporte.impressaofiscal;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ItemFiscalm61 {
	
	/**
	 * A primitive long, so it is never null: an unset id is written as 0 rather than left out.
	 */
	private long fiscalm61Id;
	private String datemissao;
	private String modelo;
	private String serie;
	private String subserie;
	private String numiniordem;
	private String numfimordem;
	private String valortotal;
	private String basecalculoicms;
	private String valoricms;
	private String valornaotributado;
	private String outras;
	private String aliquota;
	/**
	 * Boxed types here, unlike the primitive id, so a null flag or user id leaves its element out
	 * of the XML.
	 */
	private Boolean activo;
	private Integer usuarioId;
	/**
	 * JAXB writes and reads this Date as an XML dateTime, while the text in datemissao gets no
	 * such conversion.
	 */
	private Date fecmodif;
	
	public long getFiscalm61Id() {
		return fiscalm61Id;
	}
	public void setFiscalm61Id(long fiscalm61Id) {
		this.fiscalm61Id = fiscalm61Id;
	}
	public String getDatemissao() {
		return datemissao;
	}
	public void setDatemissao(String datemissao) {
		this.datemissao = datemissao;
	}
	public String getModelo() {
		return modelo;
	}
	public void setModelo(String modelo) {
		this.modelo = modelo;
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
	public String getNuminiordem() {
		return numiniordem;
	}
	public void setNuminiordem(String numiniordem) {
		this.numiniordem = numiniordem;
	}
	public String getNumfimordem() {
		return numfimordem;
	}
	public void setNumfimordem(String numfimordem) {
		this.numfimordem = numfimordem;
	}
	public String getValortotal() {
		return valortotal;
	}
	public void setValortotal(String valortotal) {
		this.valortotal = valortotal;
	}
	public String getBasecalculoicms() {
		return basecalculoicms;
	}
	public void setBasecalculoicms(String basecalculoicms) {
		this.basecalculoicms = basecalculoicms;
	}
	public String getValoricms() {
		return valoricms;
	}
	public void setValoricms(String valoricms) {
		this.valoricms = valoricms;
	}
	public String getValornaotributado() {
		return valornaotributado;
	}
	public void setValornaotributado(String valornaotributado) {
		this.valornaotributado = valornaotributado;
	}
	public String getOutras() {
		return outras;
	}
	public void setOutras(String outras) {
		this.outras = outras;
	}
	public String getAliquota() {
		return aliquota;
	}
	public void setAliquota(String aliquota) {
		this.aliquota = aliquota;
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
	
	@XmlRootElement(name = "itensFiscalm61")
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class ItensFiscalm61 {
		/**
		 * Each entry is written as an itemFiscalm61 element, matching the row's own default root
		 * name. The list starts null, so a wrapper that was never given a list hands back null.
		 */
		@XmlElement(name = "itemFiscalm61")
		private List<ItemFiscalm61> itemFiscalm61 = null;

		public List<ItemFiscalm61> getItemFiscalm61() {
			return itemFiscalm61;
		}

		public void setItemFiscalm61(List<ItemFiscalm61> itemFiscalm61) {
			this.itemFiscalm61 = itemFiscalm61;
		}
	}

}
