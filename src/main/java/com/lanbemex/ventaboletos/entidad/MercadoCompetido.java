/*
 * Maps one row of MERCADO_COMPETIDO: a pair of Parada stops, origin and destination, plus a
 * ClaseServicio, with an active flag, a modification timestamp and a user id. Unlike the message
 * entities, the annotations are on the fields, so the provider uses field access and the getters
 * and setters below are plain accessors that carry no mapping. Equality and hashing depend only on
 * mercadocompetidoId.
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

/**
 * The sequence MERCADO_COMPETIDO_SEQ supplies ids one per insert because allocationSize is 1.
 */
@Entity
@SequenceGenerator(name = "MERCADO_COMPETIDO_SEQ",sequenceName = "MERCADO_COMPETIDO_SEQ", allocationSize = 1)
@Table(name = "MERCADO_COMPETIDO")
public class MercadoCompetido implements Serializable {
	private static final long serialVersionUID = 1L;
   
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "MERCADO_COMPETIDO_SEQ")
    @Basic(optional = false)
    @Column(name = "MERCADOCOMPETIDO_ID")
    
    private Integer mercadocompetidoId;
	@Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Origin and destination both reference PARADA_ID of the same Parada table, through the
     * separate columns ORIGEN_ID and DESTINO_ID; the Java property for the origin is named origem,
     * and JPQL paths must use that name.
     */
    @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada origem;
    
    @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada destino;
    
    /**
     * Each row points at one ClaseServicio; many rows may share the same one.
     */
    @JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
    @ManyToOne
    private ClaseServicio claseServicio;
    
    
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}
	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}
	public Parada getDestino() {
		return destino;
	}
	public void setDestino(Parada destino) {
		this.destino = destino;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Integer getMercadocompetidoId() {
		return mercadocompetidoId;
	}
	public void setMercadocompetidoId(Integer mercadocompetidoId) {
		this.mercadocompetidoId = mercadocompetidoId;
	}
	public Parada getOrigem() {
		return origem;
	}
	public void setOrigem(Parada origem) {
		this.origem = origem;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
    
    @Override
    public int hashCode() {
        int hash = 0;
        // Zero while the id is null, otherwise the id itself, e.g. 30 for id 30.
        hash += (mercadocompetidoId != null ? mercadocompetidoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof MercadoCompetido)) {
            return false;
        }
        MercadoCompetido other = (MercadoCompetido) object;
        // Unequal when just this id is null or the ids differ, so two rows sharing origin,
        // destination and class but with different ids are distinct, while two unsaved instances
        // compare equal.
        if ((this.mercadocompetidoId == null && other.mercadocompetidoId != null) || (this.mercadocompetidoId != null && !this.mercadocompetidoId.equals(other.mercadocompetidoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Embeds the id, e.g. id 4 gives the text ending in "[mercadocompetidoId=4]".
        return "newpackage.MercadoCompetido[mercadocompetidoId=" + mercadocompetidoId + "]";
    }
    
}
