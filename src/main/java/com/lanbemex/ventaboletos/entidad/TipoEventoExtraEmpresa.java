/*
 * Links one TipoEventoExtra to one Empresa in TIPO_EVENTO_EXTRA_EMPRESA, with the user id,
 * modification time and active flag of the link. TipoEventoExtra.addEmpresa creates these
 * instances and its cascade persists them, while getEmpresas there lists only links with activo
 * true. hashCode and equals both follow the generated id.
 */
package com.lanbemex.ventaboletos.entidad;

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
@Table(name = "TIPO_EVENTO_EXTRA_EMPRESA")
@SequenceGenerator(name = "TIPO_EVENTO_EXTRA_EMPRESA_SEQ", sequenceName = "TIPO_EVENTO_EXTRA_EMPRESA_SEQ", allocationSize = 1)

public class TipoEventoExtraEmpresa {

    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="TIPO_EVENTO_EXTRA_EMPRESA_SEQ")
	@Column(name = "TIPOEVENTOEXTRAEMPRESA_ID")
    private Integer tipoeventoextraempresaId;
	
	/**
	 * This is the owning side of the parent's empresas list. The join column is written from this
	 * field, so it must point at the parent for the row to be linked.
	 */
	@ManyToOne
	@JoinColumn( name = "TIPOEVENTOEXTRA_ID" )
	private TipoEventoExtra tipoeventoextra;
	
	@ManyToOne
	@JoinColumn( name = "EMPRESA_ID" )
	private Empresa empresa;
	
	@Column( name = "FECMODIF" )
	@Temporal( TemporalType.TIMESTAMP )
	private Date fecmodif;
	
	@Column( name = "USUARIO_ID" )
	private Integer usuarioId;
	
	/**
	 * A soft-delete flag: the parent's getEmpresas keeps only links where it is true.
	 */
	@Column( name = "ACTIVO" )
	private Boolean activo;

	public Integer getTipoeventoextraempresaId() {
		return tipoeventoextraempresaId;
	}

	public void setTipoeventoextraempresaId(Integer tipoeventoextraempresaId) {
		this.tipoeventoextraempresaId = tipoeventoextraempresaId;
	}

	public TipoEventoExtra getTipoeventoextra() {
		return tipoeventoextra;
	}

	public void setTipoeventoextra(TipoEventoExtra tipoeventoextra) {
		this.tipoeventoextra = tipoeventoextra;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	@Override
	public String toString() {
		// Shows the company's name, so empresa must be set before the link is printed or logged.
		return this.empresa.getNombempresa();
	}
	
    @Override
    public int hashCode() {
        int hash = 0;
        // Unsaved links hash to 0, which stays consistent with equals, because an unsaved link
        // equals only itself.
        hash += (tipoeventoextraempresaId != null ? tipoeventoextraempresaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - instances without an id are compared by identity
        if (!(object instanceof TipoEventoExtraEmpresa)) {
            return false;
        }
        TipoEventoExtraEmpresa other = (TipoEventoExtraEmpresa) object;
        // Instances without an id are equal only to themselves, so list removal by object before
        // saving takes the chosen instance.
        if ((this.tipoeventoextraempresaId == null && this != other) || (this.tipoeventoextraempresaId != null && !this.tipoeventoextraempresaId.equals(other.tipoeventoextraempresaId))) {
            return false;
        }
        // Example: saved links with ids 3 and 3 are equal, and an unsaved link is equal to itself
        // and to no other unsaved link.
        return true;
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

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
}
