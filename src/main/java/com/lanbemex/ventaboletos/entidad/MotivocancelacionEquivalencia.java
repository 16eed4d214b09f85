/*
 * Maps MOTIVOCANCELACION_EQUIVALENCIA rows, each linking one MotivoCancelacion and one
 * ComisionistaExterno to a text value held in equivalenciaId, alongside an active flag, an audit
 * timestamp and a user id. The entity owns both one-to-one links through its MOTIVOCANCELACION_ID
 * and COMISIONISTAEXTERNO_ID foreign key columns. Its own key is drawn from
 * MOTIVOCANC_EQUIVALENCIA_SEQ one value per insert, and equals, hashCode and toString depend on
 * that key only.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity 
@Table(name="MOTIVOCANCELACION_EQUIVALENCIA")
@SequenceGenerator(name="MOTIVOCANC_EQUIVALENCIA_SEQ", sequenceName="MOTIVOCANC_EQUIVALENCIA_SEQ", allocationSize = 1)
public class MotivocancelacionEquivalencia  implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="MOTIVOCANC_EQUIVALENCIA_SEQ")
	@Basic(optional = false)
	@Column(name="MOTIVOEQUIVALENCIA_ID")
	private Integer motivoequivalenciaId;
	/**
	 * This value is held as a String, so comparisons against it are text comparisons: "07" and "7"
	 * are different values.
	 */
	@Column(name="EQUIVALENCIA_ID")
	private String equivalenciaId;
	@Column(name="ACTIVO")
	private Boolean activo;
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	/**
	 * With JoinColumn on this side, the foreign key lives in this table, so setting
	 * motivoCancelacion and merging is what updates MOTIVOCANCELACION_ID. No cascade is declared,
	 * so the referenced MotivoCancelacion has to be persisted already when this row is flushed.
	 */
	@OneToOne
	@JoinColumn (name="MOTIVOCANCELACION_ID")
	private MotivoCancelacion motivoCancelacion;
	/**
	 * Ownership works the same way for COMISIONISTAEXTERNO_ID, and a null reference writes a null
	 * foreign key.
	 */
	@OneToOne
	@JoinColumn (name="COMISIONISTAEXTERNO_ID")
	private ComisionistaExterno comisionistaExterno;

	public MotivocancelacionEquivalencia() {
	}

	/**
	 * Sets only the key, which is enough for equals to match a loaded instance with the same id.
	 */
	public MotivocancelacionEquivalencia(Integer motivoequivalenciaId) {
		this.motivoequivalenciaId = motivoequivalenciaId;
	}

	public Integer getMotivoequivalenciaId() {
		return motivoequivalenciaId;
	}

	public void setMotivoequivalenciaId(Integer motivoequivalenciaId) {
		this.motivoequivalenciaId = motivoequivalenciaId;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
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

	public ComisionistaExterno getComisionistaExterno() {
		return comisionistaExterno;
	}

	public void setComisionistaExterno(ComisionistaExterno comisionistaExterno) {
		this.comisionistaExterno = comisionistaExterno;
	}

	public MotivoCancelacion getMotivoCancelacion() {
		return motivoCancelacion;
	}

	public void setMotivoCancelacion(MotivoCancelacion motivoCancelacion) {
		this.motivoCancelacion = motivoCancelacion;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Id 12 hashes to 12 and a null id hashes to 0, consistent with the id-only equals below.
		hash += (motivoequivalenciaId != null ? motivoequivalenciaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof MotivocancelacionEquivalencia)) {
			return false;
		}
		MotivocancelacionEquivalencia other = (MotivocancelacionEquivalencia) object;
		if ((this.motivoequivalenciaId == null && other.motivoequivalenciaId != null) || (this.motivoequivalenciaId != null && !this.motivoequivalenciaId.equals(other.motivoequivalenciaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The brackets contain spaces, for example "[ motivoequivalenciaId=4 ]", a different
		// layout from the MotivoReimpresion string.
		return "com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia[ motivoequivalenciaId=" + motivoequivalenciaId + " ]";
	}

}
