/*
 * JPA entity for PTOVTA_CAT_IND, tying a category to a sales point and a company, with a second
 * user reference, two indicator flags and the usual active, modification and user columns. Unlike
 * the entities above, equality and hashing combine several mapped fields rather than the id alone,
 * so both results change when those fields change. clonar stores a shallow snapshot that
 * getCloneObject returns for auditing. getTextoInclusaoExclusao builds the audit label from the
 * category description and both indicators.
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

@AuditarClasse(nome = "PtovtaCatInd", tela = "auditarClasse.PtovtaCatInd")
@Entity
@SequenceGenerator(name = "PTOVTA_CAT_IND_SEQ", sequenceName = "PTOVTA_CAT_IND_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_CAT_IND")
public class PtovtaCatInd implements Serializable, Auditavel<PtovtaCatInd> {
    private static final long serialVersionUID = 1L;
    /**
     * Key from PTOVTA_CAT_IND_SEQ, with one sequence value per insert because allocationSize is 1.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_CAT_IND_SEQ")
    @Column(name = "PTOVTACATEGORIA_ID")
    private Integer ptovtaCategoriaId;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    /**
     * This is a boxed Integer, so it stays null until set.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
    @ManyToOne
    private Categoria categoria;
    @JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
    @ManyToOne
    private PuntoVenta puntoVenta;
    /**
     * Joins USUARIOBLOQUEADO_ID to the USUARIO_ID key of the user table. It is separate from the
     * plain usuarioId column above.
     */
    @JoinColumn(name = "USUARIOBLOQUEADO_ID", referencedColumnName = "USUARIO_ID")
    @ManyToOne
    private Usuario usuarioBloqueado;
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;
    /**
     * Boxed flag; a null value shows as "Não" in the audit label.
     */
    @Column(name = "INDTOTALBUS")
    private Boolean indTotalBus;
    @Column(name = "INDEMBARCADA")
    private Boolean indEmbarcada;
    
    /**
     * Holds the audit snapshot made by clonar. It is transient and excluded from auditing.
     */
    @Transient
    @NaoAuditar
    private PtovtaCatInd ptovtaCatIndConcedente;

    public Integer getPtovtaCategoriaId() {
        return ptovtaCategoriaId;
    }

    public void setPtovtaCategoriaId(Integer ptovtaCategoriaId) {
        this.ptovtaCategoriaId = ptovtaCategoriaId;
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

    public Categoria getCategoria() {
        return categoria;
    }

    public void setCategoria(Categoria categoria) {
        this.categoria = categoria;
    }

    public PuntoVenta getPuntoVenta() {
        return puntoVenta;
    }

    public void setPuntoVenta(PuntoVenta puntoVenta) {
        this.puntoVenta = puntoVenta;
    }

    public Usuario getUsuarioBloqueado() {
        return usuarioBloqueado;
    }

    public void setUsuarioBloqueado(Usuario usuarioBloqueado) {
        this.usuarioBloqueado = usuarioBloqueado;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Boolean getIndTotalBus() {
        return indTotalBus;
    }

    public void setIndTotalBus(Boolean indTotalBus) {
        this.indTotalBus = indTotalBus;
    }

    public Boolean getIndEmbarcada() {
        return indEmbarcada;
    }

    public void setIndEmbarcada(Boolean indEmbarcada) {
        this.indEmbarcada = indEmbarcada;
    }
    
	/**
	 * Shallow copy, so categoria, empresa and usuarioBloqueado are shared with this object. Only
	 * puntoVenta is forced to load if it is a lazy proxy.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.ptovtaCatIndConcedente = new PtovtaCatInd();
		this.ptovtaCatIndConcedente = (PtovtaCatInd) super.clone();
		
		Hibernate.initialize(this.ptovtaCatIndConcedente.getPuntoVenta());
	}

	@Override
	public PtovtaCatInd getCloneObject() throws CloneNotSupportedException {
		return this.ptovtaCatIndConcedente;
	}

	/**
	 * categoria must be non-null, because its description is read directly below.
	 */
	public String getTextoInclusaoExclusao() {
		// Boolean.TRUE.equals treats null as false, so a missing flag reads "Não" without a
		// separate null check.
		String totalbus = Boolean.TRUE.equals(this.getIndTotalBus()) ? "Totalbus : Sim" : "Totalbus : Não";
		String embarcada = Boolean.TRUE.equals(this.getIndEmbarcada()) ? "Embarcada : Sim" : "Embarcada : Não";
		// With description X, indTotalBus true and indEmbarcada null, this gives "ID [X-Totalbus :
		// Sim-Embarcada : Não]".
		return String.format("ID [%s]", this.getCategoria().getDesccategoria() + "-" + totalbus + "-" + embarcada);
	}
	
    /**
     * Combines activo, categoria, fecmodif, the id, puntoVenta, usuarioId and empresa with
     * multiplier 31, counting null as 0. usuarioBloqueado and both indicators are left out. A
     * hash-based collection finds the entity only while these seven values stay as they were when
     * it was inserted.
     */
    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime * result + ((categoria == null) ? 0 : categoria.hashCode());
		result = prime * result + ((fecmodif == null) ? 0 : fecmodif.hashCode());
		result = prime * result + ((ptovtaCategoriaId == null) ? 0 : ptovtaCategoriaId.hashCode());
		result = prime * result + ((puntoVenta == null) ? 0 : puntoVenta.hashCode());
		result = prime * result + ((usuarioId == null) ? 0 : usuarioId.hashCode());
		result = prime * result + ((empresa == null) ? 0 : empresa.hashCode());
		return result;
	}

	/**
	 * Compares the same seven fields as hashCode, delegating to the equals methods of Categoria,
	 * PuntoVenta and Empresa. The getClass() check makes any subclass instance unequal to an
	 * instance of this class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PtovtaCatInd other = (PtovtaCatInd) obj;
		if (activo == null) {
			if (other.activo != null)
				return false;
		} else if (!activo.equals(other.activo))
			return false;
		if (categoria == null) {
			if (other.categoria != null)
				return false;
		} else if (!categoria.equals(other.categoria))
			return false;
		if (fecmodif == null) {
			if (other.fecmodif != null)
				return false;
		} else if (!fecmodif.equals(other.fecmodif))
			return false;
		if (ptovtaCategoriaId == null) {
			if (other.ptovtaCategoriaId != null)
				return false;
		} else if (!ptovtaCategoriaId.equals(other.ptovtaCategoriaId))
			return false;
		if (puntoVenta == null) {
			if (other.puntoVenta != null)
				return false;
		} else if (!puntoVenta.equals(other.puntoVenta))
			return false;
		if (usuarioId == null) {
			if (other.usuarioId != null)
				return false;
		} else if (!usuarioId.equals(other.usuarioId))
			return false;
		if (empresa == null) {
			if (other.empresa != null)
				return false;
		} else if (!empresa.equals(other.empresa))
			return false;
		return true;
	}

}
