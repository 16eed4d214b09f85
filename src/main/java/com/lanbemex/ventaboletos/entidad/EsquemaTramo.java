/*
 * Maps one row of ESQUEMA_TRAMO, which links a Tramo to an EsquemaCorrida under a sequence number.
 * It also adds ordering, id-based identity and a stored snapshot copy. Rows sort by numsecuencia
 * through compareTo. clonar stores a shallow copy in esquemaTramoClone, and getCloneObject hands
 * that copy back, so getCloneObject returns null until clonar has run. getTextoInclusaoExclusao
 * builds one line of text from the sequence and the getDescparada values of the Tramo's origin and
 * destination.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@Entity
@SequenceGenerator( name="ESQUEMA_TRAMO_SEQ", sequenceName="ESQUEMA_TRAMO_SEQ", allocationSize=1 ) 
@Table(name = "ESQUEMA_TRAMO")
public class EsquemaTramo implements Serializable, Comparable<EsquemaTramo>, Auditavel<EsquemaTramo>, Cloneable {
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * The key comes from the ESQUEMA_TRAMO_SEQ database sequence, and allocationSize 1 makes each
	 * insert fetch exactly one value from it.
	 */
	@Id
    @Basic(optional = false)
    @Column(name = "ESQUEMATRAMO_ID")
    @GeneratedValue(strategy=GenerationType.AUTO,generator="ESQUEMA_TRAMO_SEQ")
    private Integer esquematramoId;
    @Column(name = "NUMSECUENCIA")
    private Short numsecuencia;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @Column(name = "TIEMPOESTANCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date tiempoEstancia;
    @JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
    @ManyToOne
    private Tramo tramo;
    @JoinColumn(name = "ESQUEMACORRIDA_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
    @ManyToOne
    @NaoAuditar
    private EsquemaCorrida esquemaCorrida;
    @Column(name = "PLATAFORMA")
    private String plataforma;
    @Column(name = "EXCEPCIONRECORRIDO")
    private Date excepcionRecorrido;
    @Column(name = "TIPO_PASSAGEM")
    private String tipoPassagem;
    
    /**
     * This field is transient, so it is never written to the table; it holds the copy made by
     * clonar and stays null until clonar runs.
     */
    @Transient
    @NaoAuditar
    private EsquemaTramo esquemaTramoClone;
    
    
    public Date getTiempoEstancia() {
		return tiempoEstancia;
	}

	public void setTiempoEstancia(Date tiempoEstancia) {
		this.tiempoEstancia = tiempoEstancia;
	}

    public EsquemaTramo() {
    }

    public EsquemaTramo(Integer esquematramoId) {
        this.esquematramoId = esquematramoId;
    }

    public Integer getEsquematramoId() {
        return esquematramoId;
    }

    public void setEsquematramoId(Integer esquematramoId) {
        this.esquematramoId = esquematramoId;
    }

    public Short getNumsecuencia() {
        return numsecuencia;
    }

    public void setNumsecuencia(Short numsecuencia) {
        this.numsecuencia = numsecuencia;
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

    public Tramo getTramo() {
        return tramo;
    }

    public void setTramo(Tramo tramo) {
        this.tramo = tramo;
    }
    
    public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}
	
	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public Date getExcepcionRecorrido() {
		return excepcionRecorrido;
	}

	public void setExcepcionRecorrido(Date excepcionRecorrido) {
		this.excepcionRecorrido = excepcionRecorrido;
	}

	public String getTipoPassagem() {
		return tipoPassagem;
	}

	public void setTipoPassagem(String tipoPassagem) {
		this.tipoPassagem = tipoPassagem;
	}

	/**
	 * The hash depends only on the id, so an instance hashes to 0 until an id is assigned and to
	 * another value afterwards; an instance placed in a HashSet before its id is set stays in its
	 * old bucket.
	 */
	@Override
    public int hashCode() {
        int hash = 0;
        hash += (getEsquematramoId() != null ? getEsquematramoId().hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EsquemaTramo)) {
            return false;
        }
        EsquemaTramo other = (EsquemaTramo) object;
        // Equality follows the id alone: two instances with id 7 are equal whatever their other
        // fields hold, and a null id on this side matches only another null id.
        if ((this.getEsquematramoId() == null && other.getEsquematramoId() != null) || (this.getEsquematramoId() != null && !this.getEsquematramoId().equals(other.getEsquematramoId()))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.test.EsquemaTramo[esquematramoId=" + esquematramoId + "]";
    }

	/**
	 * Orders ascending by numsecuencia by unboxing both Short values. For example, 2 against 5
	 * gives -1 and 5 against 5 gives 0, so two rows with the same sequence tie even when their ids
	 * differ.
	 */
	@Override
	public int compareTo(EsquemaTramo o) {
		if(this.numsecuencia > o.getNumsecuencia()){
			return 1;
		}else if(this.numsecuencia < o.getNumsecuencia()){
			return -1;
		}else{
			return 0;
		}
	}

	/**
	 * The copy from clone is shallow, so its tramo is the very same object as this one's.
	 * Hibernate.initialize then loads that Tramo if it is still an uninitialized proxy, which lets
	 * the snapshot's Tramo be read without a later database load.
	 */
	public void clonar() throws CloneNotSupportedException {
		esquemaTramoClone = new EsquemaTramo();
		esquemaTramoClone = this.clone();
		Hibernate.initialize(esquemaTramoClone.getTramo());
	}

	@Override
	public EsquemaTramo getCloneObject() throws CloneNotSupportedException {
		return esquemaTramoClone;
	}
	
	/**
	 * A missing Tramo, origin or destination becomes an empty string, while a null numsecuencia
	 * prints as null. For example, sequence 3 with origin description A and no destination gives
	 * EsquemaTramo - Sequencia [3] - Origem [A] - Destino [].
	 */
	public String getTextoInclusaoExclusao() {
		
		return String.format("EsquemaTramo - Sequencia [%s] - Origem [%s] - Destino [%s]",
				getNumsecuencia(),
				getTramo() != null && getTramo().getOrigem() != null ? getTramo().getOrigem().getDescparada() : "",
				getTramo() != null && getTramo().getDestino() != null ? getTramo().getDestino().getDescparada() : "");
	}
	
	/**
	 * Object.clone makes a field-by-field copy; because the class implements Cloneable, the
	 * checked exception is only rewrapped as a RuntimeException if it ever occurs.
	 */
	@Override
	//sobreescrito
	public EsquemaTramo clone() throws CloneNotSupportedException {
		// invoca metodo clone da classe object
		EsquemaTramo clone = null;
		
		try{
			clone = (EsquemaTramo) super.clone();
			
		}catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
		return clone;
	}
	
	
}
