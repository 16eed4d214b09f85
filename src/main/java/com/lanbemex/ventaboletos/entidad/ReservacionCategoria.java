package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

import org.hibernate.Hibernate;

/**
 * Entidad ReservacionCategoria.
 */
@Entity
@AuditarClasse(nome = "ReservacionPuntoVenta",tela = "auditarClasse.ReservacionCategoria")
@SequenceGenerator(name = "RESERVACION_CATEGORIA_SEQ", sequenceName = "RESERVACION_CATEGORIA_SEQ", allocationSize = 1)
@Table(name = "RESERVACION_CATEGORIA")
public class ReservacionCategoria implements Serializable, Auditavel<ReservacionCategoria>{
	private static final long serialVersionUID = 1L;

	/** The reservacioncategoria id. */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "RESERVACION_CATEGORIA_SEQ")
	@Column(name = "RESERVACIONCATEGORIA_ID")
	private Integer reservacioncategoriaId;

	/** Activo. */
	@Column(name = "ACTIVO")
	private Boolean activo;

	/** The fecmodif. */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/** The usuario id. */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/** The reservacion ctrl. */
	@JoinColumn(name = "RESERVACIONCTRL_ID", referencedColumnName = "RESERVACIONCTRL_ID")
	@ManyToOne
	private ReservacionCtrl reservacionCtrl;

	/** The categoria. */
	@JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
	@ManyToOne
	private Categoria categoria;

	/** Copy of this entity kept for auditing; not persisted. */
	@Transient
	@NaoAuditar
	private ReservacionCategoria reservacionCategoriaClone;
	
	/**
	 * Instantiates a new reservacion categoria.
	 */
	public ReservacionCategoria() {
	}

	/**
	 * Instantiates a new reservacion categoria.
	 *
	 * @param reservacioncategoriaId
	 *            the reservacioncategoria id
	 */
	public ReservacionCategoria(Integer reservacioncategoriaId) {
		// Sets only the id; the other fields stay null.
		this.reservacioncategoriaId = reservacioncategoriaId;
	}

	/**
	 * Gets the reservacioncategoria id.
	 *
	 * @return the reservacioncategoria id
	 */
	public Integer getReservacioncategoriaId() {
		return reservacioncategoriaId;
	}

	/**
	 * Sets the reservacioncategoria id.
	 *
	 * @param reservacioncategoriaId
	 *            the new reservacioncategoria id
	 */
	public void setReservacioncategoriaId(Integer reservacioncategoriaId) {
		this.reservacioncategoriaId = reservacioncategoriaId;
	}

	/**
	 * Gets the activo.
	 *
	 * @return the activo
	 */
	public Boolean getActivo() {
		return activo;
	}

	/**
	 * Sets the activo.
	 *
	 * @param activo
	 *            the new activo
	 */
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	/**
	 * Gets the fecmodif.
	 *
	 * @return the fecmodif
	 */
	public Date getFecmodif() {
		return fecmodif;
	}

	/**
	 * Sets the fecmodif.
	 *
	 * @param fecmodif
	 *            the new fecmodif
	 */
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	/**
	 * Gets the usuario id.
	 *
	 * @return the usuario id
	 */
	public Integer getUsuarioId() {
		return usuarioId;
	}

	/**
	 * Sets the usuario id.
	 *
	 * @param usuarioId
	 *            the new usuario id
	 */
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * Gets the reservacion ctrl.
	 *
	 * @return the reservacion ctrl
	 */
	public ReservacionCtrl getReservacionCtrl() {
		return reservacionCtrl;
	}

	/**
	 * Sets the reservacion ctrl.
	 *
	 * @param reservacionCtrl
	 *            the new reservacion ctrl
	 */
	public void setReservacionCtrl(ReservacionCtrl reservacionCtrl) {
		this.reservacionCtrl = reservacionCtrl;
	}

	/**
	 * Gets the categoria.
	 *
	 * @return the categoria
	 */
	public Categoria getCategoria() {
		return categoria;
	}

	/**
	 * Sets the categoria.
	 *
	 * @param categoria
	 *            the new categoria
	 */
	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	/**
	 * Equals.
	 *
	 * @param obj
	 *            the obj
	 * @return true, if successful
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Exact class comparison rather than instanceof, so a subclass instance (such as a proxy
		// subclass) never equals a plain instance.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ReservacionCategoria other = (ReservacionCategoria) obj;
		// Two entities are equal when activo, reservacionCtrl and categoria match; the id and
		// audit fields (fecmodif, usuarioId) are ignored, so two rows with different ids but the
		// same values compare equal.
		if (this.activo != other.activo
				&& (this.activo == null || !this.activo.equals(other.activo))) {
			return false;
		}
		if (this.reservacionCtrl != other.reservacionCtrl
				&& (this.reservacionCtrl == null || !this.reservacionCtrl
						.equals(other.reservacionCtrl))) {
			return false;
		}
		if (this.categoria != other.categoria
				&& (this.categoria == null || !this.categoria
						.equals(other.categoria))) {
			return false;
		}
		return true;
	}

	/**
	 * Hash code.
	 *
	 * @return the int
	 */
	@Override
	public int hashCode() {
		int hash = 7;
		// The hash uses the same three fields as equals, so equal objects hash alike. Changing any
		// of them after the object is in a HashSet or HashMap key strands it under its old hash.
		hash = 73 * hash + (this.activo != null ? this.activo.hashCode() : 0);
		hash = 73
				* hash
				+ (this.reservacionCtrl != null ? this.reservacionCtrl
						.hashCode() : 0);
		hash = 73 * hash
				+ (this.categoria != null ? this.categoria.hashCode() : 0);
		return hash;
	}

	/**
	 * To string.
	 *
	 * @return the string
	 */
	@Override
	public String toString() {
		// Shows only the id, so lazy associations are never touched when logging.
		return "com.lanbemex.ventaboletos.entidad.ReservacionCategoria[reservacioncategoriaId="
				+ reservacioncategoriaId + "]";
	}

	/**
	 * Takes the audit snapshot. Call it before changing fields, so getCloneObject returns the
	 * state before the edit.
	 */
	public void clonar() throws CloneNotSupportedException {
			this.reservacionCategoriaClone = new ReservacionCategoria();
			// The clone from Object.clone is shallow, so it shares reservacionCtrl and categoria
			// with this entity. The object built on the line above is discarded at once.
			this.reservacionCategoriaClone = (ReservacionCategoria) this.clone();
			// Loads categoria while the session is open so the audit copy can still be read after
			// the session closes.
			Hibernate.initialize(this.reservacionCategoriaClone.getCategoria());
	}
		
	@Override
	public ReservacionCategoria getCloneObject() throws CloneNotSupportedException {
		// Returns null until clonar has run.
		return this.reservacionCategoriaClone;
	}

	public String getTextoInclusaoExclusao() {
		// Text used in audit entries for inclusion or deletion, e.g. "ID [12]" for id 12, or "ID
		// [null]" before the entity is saved.
		return String.format("ID [%s]", getReservacioncategoriaId());
	}
}
