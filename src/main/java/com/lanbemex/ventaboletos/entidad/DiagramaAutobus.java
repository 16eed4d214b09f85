/*
 * Maps a row of DIAGRAMA_AUTOBUS, together with its detail rows and the buses that point to it,
 * for persistence through JPA with Hibernate fetch settings. This entity owns the detail list
 * through cascading. The bus list is only the inverse view of Autobus.diagramaAutobus. Reading
 * details through the getter drops inactive ones and overwrites the held list, so every later read
 * sees only the filtered list. Identity for equals and hashCode rests on the generated id alone.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * allocationSize 1 makes each insert take exactly one value from DIAGRAMA_AUTOBUS_SEQ, so no block
 * of ids is preallocated in memory.
 */
@Entity
@SequenceGenerator(name = "DIAGRAMA_AUTOBUS_SEQ", sequenceName = "DIAGRAMA_AUTOBUS_SEQ", allocationSize = 1)
@Table(name="DIAGRAMA_AUTOBUS")
public class DiagramaAutobus implements Serializable {
	private static final long serialVersionUID = 1L;

	

	/**
	 * Inverse side: Autobus.diagramaAutobus holds the foreign key, so adding to this list alone
	 * writes nothing. No cascade is set, so buses are saved and removed on their own.
	 */
	@OneToMany(mappedBy="diagramaAutobus")
	private List<Autobus> autobusList;
	
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "DIAGRAMA_AUTOBUS_SEQ")
    @Column(name = "DIAGRAMAAUTOBUS_ID")
    private Short diagramaautobusId;
    
    @Column(name = "CANTASIENTOS")
    private Short cantasientos;
    
    @Column(name = "MARCAAUTOBUS")
    private String marcaautobus;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Cascade ALL carries persist, merge and remove to the detail rows. EAGER with
     * FetchMode.SELECT loads them with a separate select as soon as the diagram loads, not through
     * a join. Each detail's diagramaAutobus field must point back here, because that side writes
     * the foreign key.
     */
    @OneToMany(mappedBy = "diagramaAutobus", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    @Fetch(FetchMode.SELECT)
    private List<DetDiagramaAutobus> detDiagramaAutobusList;
    
    @Column(name = "DESCDIAGRAMA")
    private String descDiagrama;
    
    @Column(name = "INDTIPO")
    private Integer indtipo;
    
    @Column(name = "INDUSAVAGAOFIM")
    private Boolean indUsaVagaoFim;
    
    // Written only by the DAO's count of vendible seats after each save; read by the reports' SQL.
    @Column(name = "CANTASIENTOSVENDIBLES", insertable = false, updatable = false)
    private Short cantasientosvendibles;
	
    
      
    public DiagramaAutobus() {
		super();
	}

	/**
	 * Sets only the type indicator; every other field, the id included, stays null until set.
	 */
	public DiagramaAutobus(Integer indtipo) {
		this();
		setIndtipo(indtipo);
	}

	public Short getDiagramaautobusId() {
        return diagramaautobusId;
    }

    public void setDiagramaautobusId(Short diagramaautobusId) {
        this.diagramaautobusId = diagramaautobusId;
    }

    public Short getCantasientos() {
        return cantasientos;
    }

    public void setCantasientos(Short cantasientos) {
        this.cantasientos = cantasientos;
    }

    public String getMarcaautobus() {
        return marcaautobus;
    }

    public void setMarcaautobus(String marcaautobus) {
        this.marcaautobus = marcaautobus;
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

	

	
	// Keeps only the active details and replaces the stored list with them
	public List<DetDiagramaAutobus> getDetDiagramaAutobusList() {
		// A fresh list is built on each call, so the caller never receives the collection that was
		// held before.
		List<DetDiagramaAutobus> tmp = new ArrayList<>();
		// With a null list, the field becomes an empty list instead of staying null.
		if (detDiagramaAutobusList != null) {
			for (DetDiagramaAutobus ddab : detDiagramaAutobusList) {
				// getActivo returns a Boolean that is unboxed here, so every detail needs activo
				// set; a null value throws NullPointerException.
				if (ddab.getActivo())
					tmp.add(ddab);
			}
		}
		// Example: three stored details with activo true, false, true leave two in both the field
		// and the result. Calling again returns those same two, and the inactive one can no longer
		// be reached through this entity.
		detDiagramaAutobusList = tmp;
		return tmp;
	}

	public void setDetDiagramaAutobusList(List<DetDiagramaAutobus> detDiagramaAutobusList) {
		this.detDiagramaAutobusList = detDiagramaAutobusList;
	}

	public String getDescDiagrama() {
		return descDiagrama;
	}

	public void setDescDiagrama(String descDiagrama) {
		this.descDiagrama = descDiagrama;
	}

	@Override
    public int hashCode() {
        // Uses the id only, so a diagram hashes to 0 before its id is generated and changes hash
        // once saved; keep it out of hash-based sets across that save.
        int hash = 0;
        hash += (diagramaautobusId != null ? diagramaautobusId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DiagramaAutobus)) {
            return false;
        }
        DiagramaAutobus other = (DiagramaAutobus) object;
        // Two diagrams are equal when their ids match; when both ids are null this also returns
        // true, whatever the other fields hold.
        if ((this.diagramaautobusId == null && other.diagramaautobusId != null) || (this.diagramaautobusId != null && !this.diagramaautobusId.equals(other.diagramaautobusId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
		// Returns the description, which is null for a diagram that has none.
		return getDescDiagrama();
    }

	public List<Autobus> getAutobusList() {
		return autobusList;
	}

	public void setAutobusList(List<Autobus> autobusList) {
		this.autobusList = autobusList;
	}

	public Integer getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(Integer indtipo) {
		this.indtipo = indtipo;
	}

	public Boolean getIndUsaVagaoFim() {
		return indUsaVagaoFim;
	}

	public void setIndUsaVagaoFim(Boolean indUsaVagaoFim) {
		this.indUsaVagaoFim = indUsaVagaoFim;
	}
    
    

}
