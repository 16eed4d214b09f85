/*
 * Maps one row of CONVENIO_EXCESSAORUTA as a JPA entity that pairs one Convenio with one Ruta,
 * along with an active flag, a modification timestamp and a user id. The persistence provider or
 * the setters fill the fields, and the getters return them unchanged. Identity in equals and
 * hashCode rests on the generated id and the Ruta alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Each insert draws exactly one value from CONVENIO_EXCESSAORUTA_SEQ because allocationSize is 1.
 */
@Entity
@SequenceGenerator(name="CONVENIO_EXCESSAORUTA_SEQ",sequenceName="CONVENIO_EXCESSAORUTA_SEQ", allocationSize=1)
@Table(name = "CONVENIO_EXCESSAORUTA")
public class ConvenioExcessaoRuta{
	
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIO_EXCESSAORUTA_SEQ")
    @Column(name = "CONVENIOEXCESSAORUTA_ID")
	private Integer convenioExcessaoRutaId;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	/**
	 * Stored as a full timestamp, date plus time of day.
	 */
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Many rows may point through CONVENIO_ID to the same Convenio; this link is left out of
	 * equals and hashCode.
	 */
	@JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
    @ManyToOne
	private Convenio convenio;
	
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
	private Ruta ruta;

	public Integer getConvenioExcessaoRutaId() {
		return convenioExcessaoRutaId;
	}

	public void setConvenioExcessaoRutaId(Integer convenioExcessaoRutaId) {
		this.convenioExcessaoRutaId = convenioExcessaoRutaId;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public int hashCode() {
		// Combines the id and the Ruta. Before the sequence supplies an id the hash rests on a
		// null id, so it changes once the row is persisted.
		return Objects.hash(convenioExcessaoRutaId, ruta);
	}

	/**
	 * Objects are equal only when both are exactly this class, then the id and the Ruta are
	 * compared null-safely with Objects.equals. For example, two unsaved rows for the same Ruta
	 * under different Convenio objects are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioExcessaoRuta other = (ConvenioExcessaoRuta) obj;
		return Objects.equals(convenioExcessaoRutaId, other.convenioExcessaoRutaId)
				&& Objects.equals(ruta, other.ruta);
	}
	
	

}
