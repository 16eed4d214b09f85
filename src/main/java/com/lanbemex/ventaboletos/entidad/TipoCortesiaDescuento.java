/*
 * Maps a row of TIPOCORTESIA_DESCUENTO as a JPA entity: a percentage discount with an active flag,
 * a timestamp and a user id, linked to one TipoCortesia. This side owns the TIPOCORTESIA_ID
 * foreign key that TipoCortesia's descuento list reads through mappedBy. Equality and hashing use
 * only the Integer key, and toString prints the percentage.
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

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@SequenceGenerator(name="TIPOCORTESIA_DESCUENTO_SEQ", sequenceName="TIPOCORTESIA_DESCUENTO_SEQ", allocationSize=1)
@Table(name = "TIPOCORTESIA_DESCUENTO")

public class TipoCortesiaDescuento implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPOCORTESIA_DESCUENTO_SEQ")
    @Column(name = "TIPOCORTESIADESCUENTO_ID")
    private Integer tipocortesiadescuentoId;
    
    /**
     * The value is held as a BigDecimal, so the stored decimal comes back exactly, with its scale
     * and without binary floating-point rounding.
     */
    @Column(name = "PORCDESCUENTO")
    private BigDecimal porcdescuento;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
 	@Column(name = "FECMODIF")
 	@Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
 	
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * Setting this field is what links the row to a courtesy type. The key of the given
     * TipoCortesia is written to TIPOCORTESIA_ID.
     */
    @JoinColumn(name = "TIPOCORTESIA_ID", referencedColumnName = "TIPOCORTESIA_ID")
    @ManyToOne
    @NotFound(action=NotFoundAction.IGNORE)
    private TipoCortesia tipoCortesia;
    
    public TipoCortesiaDescuento() {
    }

    public TipoCortesiaDescuento(Integer tipocortesiadescuentoId) {
        this.tipocortesiadescuentoId = tipocortesiadescuentoId;
    }

	public Integer getTipocortesiadescuentoId() {
		return tipocortesiadescuentoId;
	}

	public void setTipocortesiadescuentoId(Integer tipocortesiadescuentoId) {
		this.tipocortesiadescuentoId = tipocortesiadescuentoId;
	}

	public BigDecimal getPorcdescuento() {
		return porcdescuento;
	}

	public void setPorcdescuento(BigDecimal porcdescuento) {
		this.porcdescuento = porcdescuento;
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

	public TipoCortesia getTipoCortesia() {
		return tipoCortesia;
	}

	public void setTipoCortesia(TipoCortesia tipoCortesia) {
		this.tipoCortesia = tipoCortesia;
	}
	
	@Override
    public int hashCode() {
        int hash = 0;
        // The hash equals the key's Integer hash, its own value, so key 40 gives 40. A null key
        // gives 0.
        hash += (tipocortesiadescuentoId != null ? tipocortesiadescuentoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoCortesiaDescuento)) {
            return false;
        }
        TipoCortesiaDescuento other = (TipoCortesiaDescuento) object;
        // Null keys on both sides are equal, and a null against a non-null key is not.
        if ((this.tipocortesiadescuentoId == null && other.tipocortesiadescuentoId != null) || (this.tipocortesiadescuentoId != null && !this.tipocortesiadescuentoId.equals(other.tipocortesiadescuentoId))) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
    	// Uses BigDecimal.toString, so a value with scale 2 such as 15.50 prints "15.50". It calls
    	// straight through to porcdescuento, so the percentage must be set before calling.
    	return this.getPorcdescuento().toString();
    }

}
