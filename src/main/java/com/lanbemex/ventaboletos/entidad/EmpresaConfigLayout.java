/*
 * JPA entity that ties a company and a sale type to an ImpresionLayoutConfig, with an email flag,
 * an active flag and audit columns. Equality is by value: equals and hashCode use the same six
 * fields (activo, empresa, the id, the layout config, indEmail and tipoVenta) and leave out
 * fecmodif and usuarioId, so the two methods agree. Both delegate to the related entities' own
 * equals and hashCode, so their results depend on how those classes define them.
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

@Entity
@SequenceGenerator(name = "EMPRESA_CONFIG_LAYOUT_SEQ", sequenceName = "EMPRESA_CONFIG_LAYOUT_SEQ", allocationSize = 1)
@Table(name = "EMPRESA_CONFIG_LAYOUT")
public class EmpresaConfigLayout implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EMPRESA_CONFIG_LAYOUT_SEQ")
	@Column(name = "EMPRESACONFIGLAYOUT_ID")
	private Integer empresaconfiglayoutId;

	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;

	/**
	 * Holds the whole ImpresionLayoutConfig entity joined on IMPRESIONLAYOUTCONFIG_ID, not a
	 * number.
	 */
	@JoinColumn(name = "IMPRESIONLAYOUTCONFIG_ID", referencedColumnName = "IMPRESIONLAYOUTCONFIG_ID")
	@ManyToOne
	private ImpresionLayoutConfig impresionlayoutconfigId;

	@JoinColumn(name = "TIPOVENTA_ID", referencedColumnName = "TIPOVENTA_ID")
	@ManyToOne
	private TipoVenta tipoVenta;

	/**
	 * Nullable Boolean: null, true and false are three distinct states for equals and hashCode.
	 */
	@Column(name = "INDEMAIL")
	private Boolean indEmail;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getEmpresaconfiglayoutId() {
		return empresaconfiglayoutId;
	}

	public void setEmpresaconfiglayoutId(Integer empresaconfiglayoutId) {
		this.empresaconfiglayoutId = empresaconfiglayoutId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public ImpresionLayoutConfig getImpresionlayoutconfigId() {
		return impresionlayoutconfigId;
	}

	public void setImpresionlayoutconfigId(ImpresionLayoutConfig impresionlayoutconfigId) {
		this.impresionlayoutconfigId = impresionlayoutconfigId;
	}

	public TipoVenta getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(TipoVenta tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public Boolean getIndEmail() {
		return indEmail;
	}

	public void setIndEmail(Boolean indEmail) {
		this.indEmail = indEmail;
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

	@Override
	public String toString() {
		// Calls toString on the three related entities, so how they appear here depends on those
		// classes.
		return "EmpresaConfigLayout [empresaconfiglayoutId=" + empresaconfiglayoutId + ", empresa=" + empresa
				+ ", impresionlayoutconfigId=" + impresionlayoutconfigId + ", tipoVenta=" + tipoVenta + ", indEmail="
				+ indEmail + ", activo=" + activo + ", fecmodif=" + fecmodif + ", usuarioId=" + usuarioId + "]";
	}

	@Override
	public int hashCode() {
		// Folds each field with the multiplier 31, starting at 1 and using 0 for null, over the
		// same fields as equals. Because the id and mutable fields are included, changing any of
		// them, or persisting a new instance so its id is set, changes the hash; an instance
		// stored in a HashSet beforehand can then no longer be found.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime * result + ((empresa == null) ? 0 : empresa.hashCode());
		result = prime * result + ((empresaconfiglayoutId == null) ? 0 : empresaconfiglayoutId.hashCode());
		result = prime * result + ((impresionlayoutconfigId == null) ? 0 : impresionlayoutconfigId.hashCode());
		result = prime * result + ((indEmail == null) ? 0 : indEmail.hashCode());
		result = prime * result + ((tipoVenta == null) ? 0 : tipoVenta.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Uses instanceof rather than comparing classes, so a subclass instance with matching
		// fields also compares equal.
		if (this == obj)
			return true;
		if (!(obj instanceof EmpresaConfigLayout))
			return false;
		EmpresaConfigLayout other = (EmpresaConfigLayout) obj;
		if (activo == null) {
			if (other.activo != null)
				return false;
		} else if (!activo.equals(other.activo))
			return false;
		if (empresa == null) {
			if (other.empresa != null)
				return false;
		} else if (!empresa.equals(other.empresa))
			return false;
		// Two unsaved instances with null ids are equal when the other five fields match; two
		// saved ones with ids 3 and 4 never are.
		if (empresaconfiglayoutId == null) {
			if (other.empresaconfiglayoutId != null)
				return false;
		} else if (!empresaconfiglayoutId.equals(other.empresaconfiglayoutId))
			return false;
		if (impresionlayoutconfigId == null) {
			if (other.impresionlayoutconfigId != null)
				return false;
		} else if (!impresionlayoutconfigId.equals(other.impresionlayoutconfigId))
			return false;
		if (indEmail == null) {
			if (other.indEmail != null)
				return false;
		} else if (!indEmail.equals(other.indEmail))
			return false;
		if (tipoVenta == null) {
			if (other.tipoVenta != null)
				return false;
		} else if (!tipoVenta.equals(other.tipoVenta))
			return false;
		return true;
	}

}
