/*
 * Maps one row of TIPO_EVENTO_EXTRA_PTOVTA, which links a TipoEventoExtra to a PuntoVenta and
 * holds the last modifying user and time plus an active flag. Equality and hashing rest only on
 * the generated id, and toString shows the name of the linked point of sale.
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
@Table(name = "TIPO_EVENTO_EXTRA_PTOVTA")
@SequenceGenerator(name="TIPOEVENTOEXTRAPTOVTA_SEQ", sequenceName="TIPOEVENTOEXTRAPTOVTA_SEQ", allocationSize=1)
public class TipoEventoExtraPtoVta {

	/**
	 * Stays null until the row is persisted, then takes the next value of the sequence named on
	 * the class. With allocationSize 1, each insert asks the sequence for a fresh value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy=GenerationType.AUTO, generator="TIPOEVENTOEXTRAPTOVTA_SEQ")
	@Column(name = "TIPOEVENTOEXTRAPTOVTA_ID")
    private Integer tipoeventoextraptovtaId;

    /**
     * Both links are many-to-one, so many rows may point at the same TipoEventoExtra or
     * PuntoVenta. The join columns hold the foreign key ids.
     */
    @ManyToOne
    @JoinColumn(name = "TIPOEVENTOEXTRA_ID")
    private TipoEventoExtra tipoeventoextra;

    @ManyToOne
    @JoinColumn(name = "PUNTOVENTA_ID")
    private PuntoVenta puntoventa;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * TIMESTAMP keeps both the date and the time of day of the last change.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "ACTIVO")
    private Boolean activo;

	public Integer getTipoeventoextraptovtaId() {
		return tipoeventoextraptovtaId;
	}

	public void setTipoeventoextraptovtaId(Integer tipoeventoextraptovtaId) {
		this.tipoeventoextraptovtaId = tipoeventoextraptovtaId;
	}

	public TipoEventoExtra getTipoeventoextra() {
		return tipoeventoextra;
	}

	public void setTipoeventoextra(TipoEventoExtra tipoeventoextra) {
		this.tipoeventoextra = tipoeventoextra;
	}

	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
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
	
	/**
	 * Requires puntoventa to be set, since it calls getNombpuntoventa on it. With a null link this
	 * throws NullPointerException instead of returning text.
	 */
	@Override
	public String toString() {
		return puntoventa.getNombpuntoventa();
	}

	/**
	 * Returns the id's own value, so id 42 hashes to 42. Without an id every instance hashes to 0,
	 * which agrees with equals, because an instance without an id is equal only to itself.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (tipoeventoextraptovtaId != null ? tipoeventoextraptovtaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoEventoExtraPtoVta)) {
            return false;
        }
        TipoEventoExtraPtoVta other = (TipoEventoExtraPtoVta) object;
        // A row without an id is equal only to itself. This test is instanceof, not exact
        // class, so a subclass can also match.
        if ((this.tipoeventoextraptovtaId == null && this != other) || (this.tipoeventoextraptovtaId != null && !this.tipoeventoextraptovtaId.equals(other.tipoeventoextraptovtaId))) {
            return false;
        }
        return true;
    }	
}
