/*
 * Maps a link row between one TipoEventoExtra and one FormaPago in TIPO_EVENTO_EXTRA_FORMAPAGO,
 * with the audit user, modification time and active flag. This entity holds the foreign keys to
 * both sides, and equals and hashCode rely on the sequence-generated id alone.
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
@Table(name = "TIPO_EVENTO_EXTRA_FORMAPAGO")
@SequenceGenerator(name = "TIPOEVENTOEXTRAFORMAPAGO_SEQ" , sequenceName = "TIPOEVENTOEXTRAFORMAPAGO_SEQ", allocationSize = 1)
public class TipoEventoExtraFormaPago {
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy=GenerationType.AUTO, generator="TIPOEVENTOEXTRAFORMAPAGO_SEQ")
	@Column(name = "TIPOEVENTOEXTRAFORMAPAGO_ID")
    private Integer tipoeventoextraformapagoId;
	
	/**
	 * TipoEventoExtra keeps no list of these links, unlike its companies and points of sale, so
	 * this field is the only path from a link to its event type.
	 */
	@ManyToOne
	@JoinColumn( name = "TIPOEVENTOEXTRA_ID" )
	private TipoEventoExtra tipoeventoextra;
	
	@ManyToOne
	@JoinColumn( name = "FORMAPAGO_ID" )
	private FormaPago formaPago;
	
	@Column( name = "USUARIO_ID" )
    private Integer usuarioId;
	
	@Column( name = "FECMODIF" )
	@Temporal( TemporalType.TIMESTAMP )
    private Date fecmodif;
    
	@Column( name = "ACTIVO" )
    private Boolean activo;

	public Integer getTipoEventoExtraFormaPagoId() {
		return tipoeventoextraformapagoId;
	}

	/**
	 * Despite its name, this sets the id. With field access, Hibernate fills the field itself on
	 * insert, so callers need this only to build a reference to an existing row.
	 */
	public void setTipoEventoExtraFormaPago(Integer tipoeventoextraformapagoId) {
		this.tipoeventoextraformapagoId = tipoeventoextraformapagoId;
	}

	public TipoEventoExtra getTipoEventoExtra() {
		return tipoeventoextra;
	}

	public void setTipoEventoExtra(TipoEventoExtra tipoeventoextra) {
		this.tipoeventoextra = tipoeventoextra;
	}

	public FormaPago getFormapago() {
		return formaPago;
	}
	
	public void setFormaPago(FormaPago formaPago){
		this.formaPago = formaPago;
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

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	
    @Override
    public String toString(){
    	
    	// Shows the payment form's description, so formaPago must be set before the link is
    	// printed or logged.
    	return formaPago.getDescpago();
    }
    
    @Override
    public int hashCode() {
        int hash = 0;
        // Unsaved links all hash to 0, and the value changes once the id is assigned on insert.
        hash += (tipoeventoextraformapagoId != null ? tipoeventoextraformapagoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoEventoExtraFormaPago)) {
            return false;
        }
        TipoEventoExtraFormaPago other = (TipoEventoExtraFormaPago) object;
        // Example: ids 4 and 4 are equal, 4 and 9 are not, null against 4 is not, and two links
        // that both lack an id count as equal.
        if ((this.tipoeventoextraformapagoId == null && other.tipoeventoextraformapagoId != null) || (this.tipoeventoextraformapagoId != null && !this.tipoeventoextraformapagoId.equals(other.tipoeventoextraformapagoId))) {
            return false;
        }
        return true;
    }
}
