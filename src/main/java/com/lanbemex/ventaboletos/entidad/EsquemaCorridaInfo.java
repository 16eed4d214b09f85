/*
 * Maps one row of ESQUEMA_CORRIDA_INFO: a text note (infoCorrida) tied to an EsquemaCorrida and to
 * an origin and destination Parada. equals and hashCode use only the id. clonar stores a shallow
 * copy and forces the copy's EsquemaCorrida to load; getCloneObject then returns that copy.
 * getTextoInclusaoExclusao builds a summary line from the origin, destination and note.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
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

/**
 * The persistent class for the ESQUEMA_CORRIDA_INFO database table.
 * 
 */
@Entity
@SequenceGenerator(name="ESQUEMA_CORRIDA_INFO_SEQ", sequenceName="ESQUEMA_CORRIDA_INFO_SEQ", allocationSize = 1)
@AuditarClasse(nome = "EsquemaCorridaInfo", tela = "auditarClasse.EsquemaCorridaInfo")
@Table(name = "ESQUEMA_CORRIDA_INFO")
public class EsquemaCorridaInfo implements Serializable, Auditavel<EsquemaCorridaInfo> {
	
	private static final long serialVersionUID = 1L;

    /**
     * The id is drawn from ESQUEMA_CORRIDA_INFO_SEQ, one value per insert because allocationSize
     * is 1.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "ESQUEMACORRIDAINFO_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "ESQUEMA_CORRIDA_INFO_SEQ")
	private Integer esquemaCorridaInfoId;

    @Column(name = "ACTIVO")
	private Boolean activo;

    /**
     * Unlike the boarding entity, this column uses TIMESTAMP, so the time of day is kept.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

    @Column(name = "USUARIO_ID")
	private Integer usuarioId;
    
    /**
     * A ManyToOne without a fetch setting is eager by JPA default. The origin stop therefore loads
     * together with this row, and so do the destination and EsquemaCorrida.
     */
    @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada origem;
    
    @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada destino;
    
    @Column(name = "INFOCORRIDA")
    private String infoCorrida;

    @JoinColumn(name = "ESQUEMACORRIDA_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
    @ManyToOne
	private EsquemaCorrida esquemaCorrida;

    /**
     * This field is transient and never persisted. It holds the snapshot stored by clonar.
     */
    @Transient
    @NaoAuditar
    private EsquemaCorridaInfo esquemaCorridaInfoClone;

    public EsquemaCorridaInfo() {
    }

    public EsquemaCorridaInfo(Integer esquemaCorridaInfoId) {
        this.esquemaCorridaInfoId = esquemaCorridaInfoId;
    }

    public Integer getEsquemaCorridaInfoId() {
        return esquemaCorridaInfoId;
    }

    public void setEsquemaCorridaInfoId(Integer esquemaCorridaInfoId) {
        this.esquemaCorridaInfoId = esquemaCorridaInfoId;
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

	public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}

    public Parada getOrigem() {
        return origem;
    }

    public void setOrigem(Parada origem) {
        this.origem = origem;
    }

    public Parada getDestino() {
        return destino;
    }

    public void setDestino(Parada destino) {
        this.destino = destino;
    }

    public String getInfoCorrida() {
        return infoCorrida;
    }

    public void setInfoCorrida(String infoCorrida) {
        this.infoCorrida = infoCorrida;
    }

	@Override
	public int hashCode() {
		int hash = 0;
		// The hash equals the id's own value, since Integer.hashCode returns the int itself, or 0
		// when the id is null. For example, id 7 gives 7.
		hash += (getEsquemaCorridaInfoId() != null ? getEsquemaCorridaInfoId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// instanceof is false for null, so equals(null) returns false without a separate check.
		if (!(object instanceof EsquemaCorridaInfo)) {
			return false;
		}
		EsquemaCorridaInfo other = (EsquemaCorridaInfo) object;
		// The objects differ only when exactly one id is null or the two ids differ. Two unsaved
		// instances with null ids are equal.
		if ((this.getEsquemaCorridaInfoId() == null && other.getEsquemaCorridaInfoId() != null)
				|| (this.getEsquemaCorridaInfoId() != null && !this.getEsquemaCorridaInfoId().equals(other.getEsquemaCorridaInfoId()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The text holds only the class label and the id. A new instance prints
		// "esquemaCorridaInfoId=null".
		return "com.lanbemex.ventaboletos.entidad.test.EsquemaCorridaInfo[esquemaCorridaInfoId=" + esquemaCorridaInfoId + "]";
	}

	public void clonar() throws CloneNotSupportedException {
		esquemaCorridaInfoClone = new EsquemaCorridaInfo();
		// Object.clone makes a shallow copy, so the copy shares the original's EsquemaCorrida,
		// Parada and Date references.
		esquemaCorridaInfoClone = (EsquemaCorridaInfo) this.clone();
		// Initializing the shared EsquemaCorrida reference loads it now, while a session is
		// presumably open. This keeps it readable later from the snapshot.
		Hibernate.initialize(esquemaCorridaInfoClone.getEsquemaCorrida());
	}

	@Override
	public EsquemaCorridaInfo getCloneObject() throws CloneNotSupportedException {
		return esquemaCorridaInfoClone;
	}

	public String getTextoInclusaoExclusao() {
		// Missing origin, destination or note become empty text inside the brackets. The id is not
		// included.
		return String.format("EsquemaCorridaInfo - Origem [%s] - Destino [%s] - Informaaca [%s]",
				getOrigem() != null ? getOrigem().getDescparada() : "",
				getDestino() != null ? getDestino().getDescparada() : "",
				getInfoCorrida() != null ? getInfoCorrida() : "");
	}

}
