/*
 * Maps one row of ESQUEMA_OPERACIONAL: a validity window with start and end dates, plus the
 * EsquemaCorrida rows that point to it. Both date setters cut the time to midnight before storing,
 * so the window always holds whole days. getEsquemaCorridaList filters the mapped collection down
 * to active entries and returns them in a new list. equals and hashCode use only the id, and
 * clonar and getCloneObject keep a shallow snapshot in a transient field.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * The persistent class for the ESQUEMA_OPERACIONAL database table.
 * 
 */
@Entity
@SequenceGenerator(name="ESQUEMA_OPERACIONAL_SEQ", sequenceName="ESQUEMA_OPERACIONAL_SEQ", allocationSize = 1)
@Table(name = "ESQUEMA_OPERACIONAL")
public class EsquemaOperacional implements Serializable, Auditavel<EsquemaOperacional> {
    private static final long serialVersionUID = 1L;

    /**
     * The id comes from ESQUEMA_OPERACIONAL_SEQ, with one sequence value per insert.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "ESQUEMAOPERACIONAL_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "ESQUEMA_OPERACIONAL_SEQ")
    private Integer esquemaoperacionalId;
	
    /**
     * The column is a TIMESTAMP, but setFecniciovigencia always zeroes the time before storing, so
     * values set through the setter hold only the day.
     */
    @Column(name = "FECNICIOVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
    @AuditarAtributo(pattern = "dd/MM/yyyy", nome = "Inicio Vigencia")
	private Date fecniciovigencia;
	
    @Column(name = "FECFINVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
    @AuditarAtributo(pattern = "dd/MM/yyyy", nome = "Fim Vigencia")
	private Date fecfinvigencia;

    @Column(name = "ACTIVO")
    @NaoAuditar
    private Boolean activo;

    @Column(name = "USUARIO_ID")
    @NaoAuditar
    private Integer usuarioId;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    @NaoAuditar
    private Date fecmodif;
	
	/**
	 * The mapping is owned by EsquemaCorrida's esquemaOperacional field. Changing this list alone
	 * does not change the foreign keys in the database.
	 */
	@OneToMany(mappedBy = "esquemaOperacional")
    @NaoAuditar
    private List<EsquemaCorrida> esquemaCorridaList;

    /**
     * This field is transient and never persisted. It holds the snapshot stored by clonar.
     */
    @Transient
    @NaoAuditar
    private EsquemaOperacional esquemaOperacionalClone;
	
	public EsquemaOperacional() {
	}

	public EsquemaOperacional(Integer esquemaoperacionalId) {
		this.esquemaoperacionalId = esquemaoperacionalId;
	}

	public Integer getEsquemaoperacionalId() {
		return esquemaoperacionalId;
	}

	public void setEsquemaoperacionalId(Integer esquemaoperacionalId) {
		this.esquemaoperacionalId = esquemaoperacionalId;
	}

	public Date getFecniciovigencia() {
		return fecniciovigencia;
	}

	public void setFecniciovigencia(Date fecniciovigencia) {
	    // A null date is stored as null. Any other date is copied into a calendar in the JVM
	    // default time zone and cut to the start of that day.
	    if (fecniciovigencia != null) {
            GregorianCalendar fecInicioVigenciaEsquema = new GregorianCalendar();
            fecInicioVigenciaEsquema.setTime(fecniciovigencia);
            fecInicioVigenciaEsquema.set(GregorianCalendar.SECOND, 0);
            fecInicioVigenciaEsquema.set(GregorianCalendar.MILLISECOND, 0);
            fecInicioVigenciaEsquema.set(GregorianCalendar.MINUTE, 0);
            fecInicioVigenciaEsquema.set(GregorianCalendar.HOUR_OF_DAY, 0);
            // getTime builds a new Date, so the caller's Date object is left unchanged. For
            // example, 14:37:22.500 becomes 00:00:00.000 of the same day.
            fecniciovigencia = fecInicioVigenciaEsquema.getTime();
        }

		this.fecniciovigencia = fecniciovigencia;
	}

	public Date getFecfinvigencia() {
		return fecfinvigencia;
	}

	public void setFecfinvigencia(Date fecfinvigencia) {
        // Applies the same midnight cut as the start date. The end date therefore also marks the
        // start of its day, not the end.
        if (fecfinvigencia != null) {
            GregorianCalendar fecFinVigenciaEsquema = new GregorianCalendar();
            fecFinVigenciaEsquema.setTime(fecfinvigencia);
            fecFinVigenciaEsquema.set(GregorianCalendar.SECOND, 0);
            fecFinVigenciaEsquema.set(GregorianCalendar.MILLISECOND, 0);
            fecFinVigenciaEsquema.set(GregorianCalendar.MINUTE, 0);
            fecFinVigenciaEsquema.set(GregorianCalendar.HOUR_OF_DAY, 0);
            fecfinvigencia = fecFinVigenciaEsquema.getTime();
        }

		this.fecfinvigencia = fecfinvigencia;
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

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }
	
	public List<EsquemaCorrida> getEsquemaCorridaList() {
		// The result is a fresh list. Adding to it or removing from it does not touch the mapped
		// collection.
		List<EsquemaCorrida> esquemaList = new ArrayList<>();

		// The mapped list is iterated directly, so it must be non-null when this getter is called.
		for (EsquemaCorrida ec : esquemaCorridaList) {
			// Uses an identity comparison with Boolean.TRUE. Autoboxed and Boolean.valueOf values
			// match, while null or false activo are skipped. For example, entries whose activo
			// values are TRUE, FALSE and null return a list holding only the first.
			if (ec.getActivo() == Boolean.TRUE) {
				esquemaList.add(ec);
			}
		}

		return esquemaList;
	}

	public void setEsquemaCorridaList(List<EsquemaCorrida> esquemaCorridaList) {
		this.esquemaCorridaList = esquemaCorridaList;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is the id value itself, or 0 for a null id.
		hash += (getEsquemaoperacionalId() != null ? getEsquemaoperacionalId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof EsquemaOperacional)) {
			return false;
		}
		EsquemaOperacional other = (EsquemaOperacional) object;
		// The objects differ only when exactly one id is null or the ids differ. Two unsaved
		// instances are equal.
		if ((this.getEsquemaoperacionalId() == null && other.getEsquemaoperacionalId() != null)
				|| (this.getEsquemaoperacionalId() != null && !this.getEsquemaoperacionalId().equals(other.getEsquemaoperacionalId()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.test.EsquemaOperacional[esquemaoperacionalId=" + esquemaoperacionalId + "]";
	}

    public void clonar() throws CloneNotSupportedException {
        // The Object.clone result replaces this instance right away. That result is a shallow copy
        // sharing the same list and Date references.
        esquemaOperacionalClone = new EsquemaOperacional();
        esquemaOperacionalClone = (EsquemaOperacional) this.clone();
    }

    @Override
    public EsquemaOperacional getCloneObject() throws CloneNotSupportedException {
        return esquemaOperacionalClone;
    }

    public String getTextoInclusaoExclusao() {
        // Shows only the id, for example "ID [5]", or "ID [null]" before the entity is persisted.
        return String.format("ID [%s]", getEsquemaoperacionalId());
    }

}
