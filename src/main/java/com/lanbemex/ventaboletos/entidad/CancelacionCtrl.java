/*
 * Maps CANCELACION_CTRL as a JPA entity. Each row is a cancellation rule scoped by point of sale,
 * origin and destination stop, marca, cancellation reason, orgao concedente and service class,
 * with a time before departure. It owns a list of CancelacionCargo rows, and cascade ALL carries
 * persist, merge and remove from the rule to its charges. The list getter returns only active
 * charges, while the persistence provider sees the full list. Equality uses the id only, as in
 * CancelacionCargo.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CANCELACION_CTRL_SEQ", sequenceName = "CANCELACION_CTRL_SEQ", allocationSize = 1)
@Table(name = "CANCELACION_CTRL")
public class CancelacionCtrl implements Serializable {
	 
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CANCELACION_CTRL_SEQ")
	@Column(name = "CANCELACIONCTRL_ID")
	private Integer cancelacionctrlId;

	/**
	 * TemporalType.TIME stores only the time of day. The date part of tiempoprevsalida is dropped.
	 */
	@Column(name = "TIEMPOPREVSALIDA")
	@Temporal(TemporalType.TIME)        
	private Date tiempoprevsalida;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)        
	private Date fecmodif;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @ManyToOne
    private PuntoVenta puntoVenta;

    /**
     * Origin and destination both reference PARADA_ID and are told apart only by their join
     * columns, ORIGEN_ID and DESTINO_ID.
     */
    @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada paradaOrigem;

    @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada paradaDestino;

    @JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
    @ManyToOne
    private Marca marca;
	
    @ManyToOne    
	@JoinColumn(name = "MOTIVOCANCELACION_ID", referencedColumnName = "MOTIVOCANCELACION_ID")
    private MotivoCancelacion motivoCancelacion;

	/**
	 * This is the inverse side, mapped by CancelacionCargo.cancelacionCtrl. Each charge must have
	 * that field set for the link to be stored. Because cascade ALL includes REMOVE, deleting this
	 * rule also deletes its charges.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "cancelacionCtrl")
	private List<CancelacionCargo> cancelacionCargoList;

	/**
	 * These one-to-ones carry no cascade, so saving or deleting this rule leaves the linked
	 * OrgaoConcedente and ClaseServicio untouched.
	 */
	@OneToOne
    @JoinColumn(name = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;
	
	@OneToOne
    @JoinColumn(name = "CLASESERVICIO_ID")    
	private ClaseServicio claseServicio;
	
	/**
	 * JPA needs the no-argument constructor to build instances when loading rows.
	 */
	public CancelacionCtrl() {
	}

	public CancelacionCtrl(Integer cancelacionctrlId) {
		this.cancelacionctrlId = cancelacionctrlId;
	}

	public Integer getCancelacionctrlId() {
		return cancelacionctrlId;
	}

	public void setCancelacionctrlId(Integer cancelacionctrlId) {
		this.cancelacionctrlId = cancelacionctrlId;
	}

	public Date getTiempoprevsalida() {
		return tiempoprevsalida;
	}

	public void setTiempoprevsalida(Date tiempoprevsalida) {
		this.tiempoprevsalida = tiempoprevsalida;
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

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Parada getParadaDestino() {
		return paradaDestino;
	}

	public void setParadaDestino(Parada paradaDestino) {
		this.paradaDestino = paradaDestino;
	}

	public Parada getParadaOrigem() {
		return paradaOrigem;
	}

	public void setParadaOrigem(Parada paradaOrigem) {
		this.paradaOrigem = paradaOrigem;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public MotivoCancelacion getMotivoCancelacion() {
		return motivoCancelacion;
	}

	public void setMotivoCancelacion(MotivoCancelacion motivoCancelacion) {
		this.motivoCancelacion = motivoCancelacion;
	}

	/**
	 * Each call builds a new list, so adding to or removing from the result never changes the
	 * mapped collection. Changes must go through setCancelacionCargoList.
	 */
	public List<CancelacionCargo> getCancelacionCargoList() {
		List<CancelacionCargo>tmp = new ArrayList<CancelacionCargo>();
		// A null field gives an empty list, never null. Boolean.TRUE.equals rejects both false and
		// null. For example, charges with activo true, false and null give a one-element list.
		if(cancelacionCargoList!=null)
			for(CancelacionCargo cc : cancelacionCargoList)
				if(Boolean.TRUE.equals(cc.getActivo()))
					tmp.add(cc);
		
		return tmp;
	}

	/**
	 * The list is stored unfiltered. The JPA annotations sit on fields, so the provider uses field
	 * access and bypasses the filtering getter, and inactive charges stay cascaded.
	 */
	public void setCancelacionCargoList(List<CancelacionCargo> cancelacionCargoList) {
		this.cancelacionCargoList = cancelacionCargoList;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // The hash follows the id alone: a null id gives 0. The hash changes once the sequence
        // assigns an id.
        hash += (cancelacionctrlId != null ? cancelacionctrlId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CancelacionCtrl)) {
            return false;
        }
        CancelacionCtrl other = (CancelacionCtrl) object;
        // Same rule as CancelacionCargo: ids 3 and 3 are equal, 3 and null are not, and two null
        // ids are equal.
        if ((this.cancelacionctrlId == null && other.cancelacionctrlId != null) || (this.cancelacionctrlId != null && !this.cancelacionctrlId.equals(other.cancelacionctrlId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id is printed, so no association is loaded.
        return "com.lanbemex.ventaboletos.entidad.CancelacionCtrl[cancelacionctrlId=" + cancelacionctrlId + "]";
    }

}
