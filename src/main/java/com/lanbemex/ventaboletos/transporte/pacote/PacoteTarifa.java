/*
 * PacoteTarifa is a serializable bean for one tarifa entry tied to a pacoteId. It also implements
 * DisplayItemCombobox, and through that interface it is shown by its desctipotarifa. Equality and
 * hashing use pacotetarifaId only, and categoriaId carries an XStream field converter for XML
 * mapping.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PacoteTarifa implements Serializable, DisplayItemCombobox {
	
	private static final long serialVersionUID = 1L;

	private Long pacotetarifaId;
	private BigDecimal tarifa;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	/**
	 * This is held as an Integer, while Pacote keeps its own pacoteId as a Long, so matching a
	 * tarifa to a Pacote by id needs a conversion between the two types.
	 */
	private Integer pacoteId;
	private String desctipotarifa;
	private Boolean indnaousaassento;
	
	/**
	 * XStream reads and writes this field through IntegerStringNullConverter instead of its
	 * default Integer handling. The annotation takes effect only when XStream processes this
	 * class's annotations.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer categoriaId;

	public PacoteTarifa() {
		
	}

	public PacoteTarifa(Long pacotetarifaId, String desctipotarifa) {
		this();
		this.pacotetarifaId = pacotetarifaId;
		this.desctipotarifa = desctipotarifa;
	}

	public Long getPacotetarifaId() {
		return pacotetarifaId;
	}

	public void setPacotetarifaId(Long pacotetarifaId) {
		this.pacotetarifaId = pacotetarifaId;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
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

	public Integer getPacoteId() {
		return pacoteId;
	}

	public void setPacoteId(Integer pacoteId) {
		this.pacoteId = pacoteId;
	}

	public String getDesctipotarifa() {
		return desctipotarifa;
	}

	public void setDesctipotarifa(String desctipotarifa) {
		this.desctipotarifa = desctipotarifa;
	}

	public Boolean getIndnaousaassento() {
		return indnaousaassento;
	}

	public void setIndnaousaassento(Boolean indnaousaassento) {
		this.indnaousaassento = indnaousaassento;
	}

	/**
	 * Returns whatever desctipotarifa holds, so a null description yields a null display value.
	 */
	@Override
	public String getDisplay() {
		return getDesctipotarifa();
	}

	/**
	 * Yields 31 plus the hash of pacotetarifaId, or 31 when it is null, so id 10L gives 41.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((pacotetarifaId == null) ? 0 : pacotetarifaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PacoteTarifa other = (PacoteTarifa) obj;
		if (pacotetarifaId == null) {
			if (other.pacotetarifaId != null)
				return false;
		} else if (!pacotetarifaId.equals(other.pacotetarifaId))
			return false;
		return true;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}	
}
