/*
 * JPA entity for table PARADA_EQUIVALENCIA that links one Parada and one ComisionistaExterno to
 * the text code held in equivalenciaId. It also holds an active flag and the user and timestamp of
 * the last change. The key is filled from a database sequence when the row is inserted. equals and
 * hashCode read only that key, so the two related objects and the other columns play no part in
 * comparisons or in hash-based collections.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PARADA_EQUIVALENCIA")
@SequenceGenerator(name="PARADA_EQUIVALENCIA_SEQ", sequenceName="PARADA_EQUIVALENCIA_SEQ", allocationSize=1)
public class ParadaEquivalencia implements Serializable {
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key, null on a new instance until the provider assigns the next
	 * PARADA_EQUIVALENCIA_SEQ value at persist time.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="PARADA_EQUIVALENCIA_SEQ")
    @Basic(optional = false)
    @Column(name = "PARADAEQUIVALENCIA_ID")
    private Integer paradaequivalenciaId;
    @Column(name = "EQUIVALENCIA_ID")
    private String equivalenciaId;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Both relations are mapped one-to-one, each through its own foreign-key column in this table,
     * PARADA_ID and COMISIONISTAEXTERNO_ID.
     */
    @OneToOne
    @JoinColumn(name = "PARADA_ID")
    private Parada parada;
    @OneToOne
    @JoinColumn(name = "COMISIONISTAEXTERNO_ID")
    private ComisionistaExterno comisionistaExterno;

    public ParadaEquivalencia() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public ParadaEquivalencia(Integer paradaequivalenciaId) {
        this.paradaequivalenciaId = paradaequivalenciaId;
    }

    public Integer getParadaequivalenciaId() {
        return paradaequivalenciaId;
    }

    public void setParadaequivalenciaId(Integer paradaequivalenciaId) {
        this.paradaequivalenciaId = paradaequivalenciaId;
    }

    public String getEquivalenciaId() {
        return equivalenciaId;
    }

    public void setEquivalenciaId(String equivalenciaId) {
        this.equivalenciaId = equivalenciaId;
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

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public ComisionistaExterno getComisionistaExterno() {
		return comisionistaExterno;
	}

	public void setComisionistaExterno(ComisionistaExterno comisionistaExterno) {
		this.comisionistaExterno = comisionistaExterno;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Integer.hashCode is the int value itself, so key 42 gives hash 42 and a null key gives
		// 0, which keeps hashCode consistent with equals, since both look only at the key.
		hash += (paradaequivalenciaId != null ? paradaequivalenciaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ParadaEquivalencia)) {
			return false;
		}
		ParadaEquivalencia other = (ParadaEquivalencia) object;
		// Returns false when this key is null but the other's is not, or when this key is set and
		// differs from the other's. For example, 7 against 8 gives false and 7 against 7 gives
		// true, whatever the other fields hold.
		if ((this.paradaequivalenciaId == null && other.paradaequivalenciaId != null)
				|| (this.paradaequivalenciaId != null && !this.paradaequivalenciaId.equals(other.paradaequivalenciaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Output carries the fully qualified class name and the key, e.g.
		// com.lanbemex.ventaboletos.entidad.ParadaEquivalencia[ paradaequivalenciaId=5 ].
		return "com.lanbemex.ventaboletos.entidad.ParadaEquivalencia[ paradaequivalenciaId=" + paradaequivalenciaId + " ]";
	}
    
}
