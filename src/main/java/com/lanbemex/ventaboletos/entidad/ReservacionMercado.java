/*
 * JPA entity for table RESERVACION_MERCADO, where each row ties a ReservacionCtrl to an ordered
 * pair of Parada rows, origin and destination, with an active flag, a timestamp and a user id. Ids
 * come from RESERVACION_MERCADO_SEQ, one value per insert. equals and hashCode are built from
 * activo, the control and both stops, never from the id, so the two methods must change together.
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
@SequenceGenerator(
		name = "RESERVACION_MERCADO_SEQ", 
		sequenceName = "RESERVACION_MERCADO_SEQ",
		allocationSize = 1
)
@Table(name = "RESERVACION_MERCADO")
public class ReservacionMercado implements Serializable {
	private static final long serialVersionUID = 1L;
    
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RESERVACION_MERCADO_SEQ")
    @Column(name = "RESERVACIONMERCADO_ID")
    private Integer reservacionmercadoId;
	
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @JoinColumn(name = "RESERVACIONCTRL_ID", referencedColumnName = "RESERVACIONCTRL_ID")
    @ManyToOne
    private ReservacionCtrl reservacionCtrl;
    
    /**
     * Both ends join to Parada's PARADA_ID through separate columns, ORIGEN_ID and DESTINO_ID. The
     * two fields are independent and may reference the same Parada.
     */
    @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada paradaOrigem;
    
    @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada paradaDestino;
    
    /**
     * JPA uses this no-argument constructor to create instances when it loads rows.
     */
    public ReservacionMercado() {
    }

    public ReservacionMercado(Integer reservacionmercadoId) {
        this.reservacionmercadoId = reservacionmercadoId;
    }

	public Integer getReservacionmercadoId() {
		return reservacionmercadoId;
	}

	public void setReservacionmercadoId(Integer reservacionmercadoId) {
		this.reservacionmercadoId = reservacionmercadoId;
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

	public ReservacionCtrl getReservacionCtrl() {
		return reservacionCtrl;
	}

	public void setReservacionCtrl(ReservacionCtrl reservacionCtrl) {
		this.reservacionCtrl = reservacionCtrl;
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

	/**
	 * Origin is compared with origin and destination with destination, so a row with its ends
	 * swapped is not equal. Null handling and the exact class check follow the usual pattern:
	 * identical references or a successful equals from this side.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ReservacionMercado other = (ReservacionMercado) obj;
		if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
			return false;
		}
		if (this.reservacionCtrl != other.reservacionCtrl && (this.reservacionCtrl == null || !this.reservacionCtrl.equals(other.reservacionCtrl))) {
			return false;
		}
		if (this.paradaOrigem != other.paradaOrigem && (this.paradaOrigem == null || !this.paradaOrigem.equals(other.paradaOrigem))) {
			return false;
		}
		if (this.paradaDestino != other.paradaDestino && (this.paradaDestino == null || !this.paradaDestino.equals(other.paradaDestino))) {
			return false;
		}
		return true;
	}
	
	/**
	 * With every field null the hash goes 5, 365, 26645, 1945085, 141991205. With real field
	 * hashes the products can exceed int range, and they then wrap silently under Java int
	 * arithmetic, which still gives a usable hash.
	 */
	@Override
	public int hashCode() {
		int hash = 5;
		hash = 73 * hash + (this.activo != null ? this.activo.hashCode() : 0);
		hash = 73 * hash + (this.reservacionCtrl != null ? this.reservacionCtrl.hashCode() : 0);
		hash = 73 * hash + (this.paradaOrigem != null ? this.paradaOrigem.hashCode() : 0);
		hash = 73 * hash + (this.paradaDestino != null ? this.paradaDestino.hashCode() : 0);
		return hash;
	}

	/**
	 * Shows only the id, so it prints null before the row is persisted and never touches the
	 * related objects.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ReservacionMercado[reservacionmercadoId=" + reservacionmercadoId + "]";
	}
    
}
