package com.lanbemex.ventaboletos.entidad;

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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Brand (MARCA) under which a company sells its services; the id is a Short taken from MARCA_SEQ
 * and the logo is kept as raw image bytes.
 */
@Entity
@SequenceGenerator(name = "MARCA_SEQ", sequenceName = "MARCA_SEQ", allocationSize = 1)
@Table(name = "MARCA")
public class Marca implements Serializable, Cloneable, Auditavel<Marca> {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a Short, so MARCA_SEQ can supply at most 32767 positive ids before the value no
	 * longer fits.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "MARCA_SEQ")
	@Column(name = "MARCA_ID")
	private Short marcaId;

	@Column(name = "DESCMARCA")
	private String descmarca;

	@Lob
	@Column(name = "LOGOTIPOMARCA", columnDefinition = "BLOB")
	private byte[] logotipomarca;

	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Snapshot taken by clonar() for the auditor; neither persisted nor audited.
	 */
	@Transient
	@NaoAuditar
	private Marca marcaClone;

	public Marca() {
	}

	public Marca(Short marcaId) {
		this.marcaId = marcaId;
	}

	public Short getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Short marcaId) {
		this.marcaId = marcaId;
	}

	public String getDescmarca() {
		return descmarca;
	}

	public void setDescmarca(String descmarca) {
		this.descmarca = descmarca;
	}

	public byte[] getLogotipomarca() {
		return logotipomarca;
	}

	public void setLogotipomarca(byte[] logotipomarca) {
		this.logotipomarca = logotipomarca;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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

	/**
	 * Equality and hash use only marcaId. Unsaved brands all compare equal and hash to 0, and the
	 * hash changes once the id is assigned, so a hash set filled before saving no longer finds
	 * them.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (getMarcaId() != null ? getMarcaId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Marca)) {
			return false;
		}
		Marca other = (Marca) object;
		if ((this.getMarcaId() == null && other.getMarcaId() != null) || (this.getMarcaId() != null && !this.getMarcaId().equals(other.getMarcaId()))) {
			return false;
		}
		return true;
	}

	/**
	 * Returns the description, so the result is null when descmarca is unset.
	 */
	@Override
	public String toString() {
		return getDescmarca();
	}

	/**
	 * Call before editing so getCloneObject returns the prior state. Until the first call it
	 * returns null, and each call replaces the earlier snapshot.
	 */
	public void clonar() throws CloneNotSupportedException {
		marcaClone = (Marca) this.clone();
	}

	/**
	 * Object.clone makes a shallow copy. The snapshot shares the logo array and the Empresa with
	 * this object, so changes made inside them show in both.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public Marca getCloneObject() throws CloneNotSupportedException {
		return marcaClone;
	}

	/**
	 * For example, id 7 gives "ID [7]" and an unsaved brand gives "ID [null]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", getMarcaId());
	}
}
