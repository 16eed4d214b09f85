/*
 * JPA entity for FOLIO_PREIMPRESO rows, each holding a numeserie and a foliopreimpreso string tied
 * to a PuntoVenta, an Estacion and an Empresa. Rows also carry indreplica, nodoId, activo and
 * change audit fields. The id is produced through a Hibernate generic generator backed by a custom
 * generator class. equals and hashCode depend only on that id, and toString prints the class name
 * with the id.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity
@SequenceGenerator(name = "FOLIO_PREIMPRESO_SEQ", sequenceName = "FOLIO_PREIMPRESO_SEQ", allocationSize = 1)
@Table(name = "FOLIO_PREIMPRESO")
public class FolioPreimpreso implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The generator strategy is the class CustomIdGenerator, given the parameters tamanho = 8 and
	 * seqName = FOLIO_PREIMPRESO_SEQ. The id stays null until Hibernate assigns it on persist.
	 */
	@Id
	@Basic(optional = false)
	@GenericGenerator(
	        name="FOLIO_PREIMPRESO_SEQ", 
	        strategy="com.lanbemex.ventaboletos.entidad.CustomIdGenerator", 
	        parameters = {				
	            @Parameter(name="tamanho", value="8"),
	            @Parameter(name="seqName", value="FOLIO_PREIMPRESO_SEQ") 
	        }
	)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FOLIO_PREIMPRESO_SEQ")
	@Column(name = "FOLIOPREIMPRESO_ID")
	private Integer foliopreimpresoId;
	@Column(name = "NUMESERIE")
	private String numeserie;
	@Column(name = "FOLIOPREIMPRESO")
	private String foliopreimpreso;
	/**
	 * indreplica is a Long column, not a Boolean like activo, so callers set a number rather than
	 * true or false.
	 */
	@Column(name = "INDREPLICA")
	private Long indreplica;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@Column(name = "NODO_ID")
	private Integer nodoId;
	/**
	 * The three many-to-one links join on same-named columns in both tables: PUNTOVENTA_ID,
	 * ESTACION_ID and EMPRESA_ID.
	 */
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoVenta;
	@JoinColumn(name = "ESTACION_ID", referencedColumnName = "ESTACION_ID")
	@ManyToOne
	private Estacion estacion;
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;

	public FolioPreimpreso() {
	}

	public Integer getFoliopreimpresoId() {
		return foliopreimpresoId;
	}

	public void setFoliopreimpresoId(Integer foliopreimpresoId) {
		this.foliopreimpresoId = foliopreimpresoId;
	}

	public String getNumeserie() {
		return numeserie;
	}

	public void setNumeserie(String numeserie) {
		this.numeserie = numeserie;
	}

	public String getFoliopreimpreso() {
		return foliopreimpreso;
	}

	public void setFoliopreimpreso(String foliopreimpreso) {
		this.foliopreimpreso = foliopreimpreso;
	}

	public Long getIndreplica() {
		return indreplica;
	}

	public void setIndreplica(Long indreplica) {
		this.indreplica = indreplica;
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

	public Integer getNodoId() {
		return nodoId;
	}

	public void setNodoId(Integer nodoId) {
		this.nodoId = nodoId;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Estacion getEstacion() {
		return estacion;
	}

	public void setEstacion(Estacion estacion) {
		this.estacion = estacion;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * 31 plus the id's hash, or 31 while unsaved; id 100 gives 131.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((foliopreimpresoId == null) ? 0 : foliopreimpresoId
						.hashCode());
		return result;
	}

	/**
	 * Requires an exact class match through getClass, so a subclass instance never equals a plain
	 * one. Null ids on both sides count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        FolioPreimpreso other = (FolioPreimpreso) obj;
        if (foliopreimpresoId == null) {
            if (other.foliopreimpresoId != null) {
                return false;
            }
        }
        else if (!foliopreimpresoId.equals(other.foliopreimpresoId)) {
            return false;
        }
        return true;
	}

	/**
	 * The output looks like com.lanbemex.ventaboletos.entidad.FolioPreimpreso
	 * [foliopreimpresoId=100], with null shown when the id is unset.
	 */
	@Override
	public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("com.lanbemex.ventaboletos.entidad.FolioPreimpreso [foliopreimpresoId=");
        builder.append(foliopreimpresoId);
        builder.append("]");
        return builder.toString();
	}
}
