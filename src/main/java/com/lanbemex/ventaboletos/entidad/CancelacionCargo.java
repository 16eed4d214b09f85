/*
 * Maps CANCELACION_CARGO as a JPA entity. Each row belongs to one CancelacionCtrl and holds a
 * percentage, a fixed amount, a minimum and maximum time, and an active flag. Its id comes from
 * the CANCELACION_CARGO_SEQ sequence. equals and hashCode use only that id.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
@SequenceGenerator(name = "CANCELACION_CARGO_SEQ", sequenceName = "CANCELACION_CARGO_SEQ", allocationSize = 1)
@Table(name = "CANCELACION_CARGO")
public class CancelacionCargo implements Serializable {
	 
	private static final long serialVersionUID = 1L;
	
	/**
	 * With allocationSize 1, each new row costs one sequence call, and every id equals the
	 * sequence value fetched for it.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CANCELACION_CARGO_SEQ")
	@Column(name = "CANCELACIONCARGO_ID")
	private Integer cancelacioncargoId;

    @Column(name = "ACTIVO")
    private Boolean activo;
	
	/**
	 * Both a percentage and a fixed amount are stored. Nothing in this class chooses between them.
	 */
	@Column(name = "PORCCARGO")    
	private BigDecimal porccargo;
	
	@Column(name = "IMPORTECARGO")    
	private BigDecimal importecargo;
	
	@Column(name = "TIEMPOMINIMO")    
	private BigDecimal tiempominimo;

	@Column(name = "TIEMPOMAXIMO")    
	private BigDecimal tiempomaximo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)        
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * This field is the owning side of the link that CancelacionCtrl.cancelacionCargoList maps by
	 * "cancelacionCtrl". The foreign key is written only from this field, so adding a charge to
	 * the parent's list without setting this leaves CANCELACIONCTRL_ID empty.
	 */
	@JoinColumn(name = "CANCELACIONCTRL_ID", referencedColumnName = "CANCELACIONCTRL_ID")
    @ManyToOne    
    private CancelacionCtrl cancelacionCtrl;

	
	/**
	 * JPA needs the no-argument constructor to build instances when loading rows.
	 */
	public CancelacionCargo() {
	}

	public CancelacionCargo(Integer cancelacioncargoId) {
		this.cancelacioncargoId = cancelacioncargoId;
	}

	public Integer getCancelacioncargoId() {
		return cancelacioncargoId;
	}

	public void setCancelacioncargoId(Integer cancelacioncargoId) {
		this.cancelacioncargoId = cancelacioncargoId;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public BigDecimal getPorccargo() {
		return porccargo;
	}

	public void setPorccargo(BigDecimal porccargo) {
		this.porccargo = porccargo;
	}

	public BigDecimal getImportecargo() {
		return importecargo;
	}

	public void setImportecargo(BigDecimal importecargo) {
		this.importecargo = importecargo;
	}

	public BigDecimal getTiempomaximo() {
		return tiempomaximo;
	}

	public void setTiempomaximo(BigDecimal tiempomaximo) {
		this.tiempomaximo = tiempomaximo;
	}

	public BigDecimal getTiempominimo() {
		return tiempominimo;
	}

	public void setTiempominimo(BigDecimal tiempominimo) {
		this.tiempominimo = tiempominimo;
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

	public CancelacionCtrl getCancelacionCtrl() {
		return cancelacionCtrl;
	}

	public void setCancelacionCtrl(CancelacionCtrl cancelacionCtrl) {
		this.cancelacionCtrl = cancelacionCtrl;
	}

	@Override
    public int hashCode() {
        // The hash depends only on the id: id 7 gives 7, and a null id gives 0. An instance put
        // into a HashSet before the sequence assigns its id will not be found there afterwards.
        int hash = 0;
        hash += (cancelacioncargoId != null ? cancelacioncargoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CancelacionCargo)) {
            return false;
        }
        CancelacionCargo other = (CancelacionCargo) object;
        // Worked cases: ids 5 and 5 are equal; 5 and null give 5.equals(null), which is false;
        // null and 5 are not equal; null and null are equal. So any two unsaved instances count as
        // the same object.
        if ((this.cancelacioncargoId == null && other.cancelacioncargoId != null) || (this.cancelacioncargoId != null && !this.cancelacioncargoId.equals(other.cancelacioncargoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so calling toString never touches the cancelacionCtrl
        // association.
        return "com.lanbemex.ventaboletos.dao.CancelacionCargo[cancelacioncargoId=" + cancelacioncargoId + "]";
    }

}
