/*
 * Maps one row of CONVENIOCAMPANHA_EMPRESA, which links a Convenio to an Empresa through the
 * CONVENIO_ID and EMPRESA_ID foreign keys and carries an activo flag plus the modifying user and
 * timestamp. It is the owning side of the convenioCampanhaEmpresaList relation in the campaign
 * settings, so setConvenio is what writes CONVENIO_ID.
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

@Entity
@SequenceGenerator(name = "CONVENIOCAMPANHA_EMPRESA_SEQ", sequenceName = "CONVENIOCAMPANHA_EMPRESA_SEQ", allocationSize = 1)
@Table(name = "CONVENIOCAMPANHA_EMPRESA")
public class ConvenioCampanhaEmpresa implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The id is drawn from the CONVENIOCAMPANHA_EMPRESA_SEQ database sequence. With allocationSize
	 * 1, each insert takes exactly the next sequence value, and the id stays null until the entity
	 * is persisted.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONVENIOCAMPANHA_EMPRESA_SEQ")
	@Column(name = "CONVENIOCAMPANHAEMPRESA_ID")
	private Integer convenioCampanhaEmpresaId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(javax.persistence.TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;	
	@JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
	@ManyToOne
	private Convenio convenio;
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;
	
	public ConvenioCampanhaEmpresa() {
	}

	public Integer getConvenioCampanhaEmpresaId() {
		return convenioCampanhaEmpresaId;
	}

	public void setConvenioCampanhaEmpresaId(Integer convenioCampanhaEmpresaId) {
		this.convenioCampanhaEmpresaId = convenioCampanhaEmpresaId;
	}

	/**
	 * Returns the stored Boolean, which may be null. The active-list filter in the campaign
	 * settings unboxes it, so links reached by that filter need true or false here.
	 */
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
	
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}	
}
