/*
 * Maps one row of CATEGORIA_RUTA, which ties a Ruta to a CategoriaCtrl and holds an active flag, a
 * seat count, two discount values, and the user and time of the last change. JPA persists the
 * annotated fields, and a database sequence supplies the id on insert. equals and hashCode rest
 * only on the Ruta and CategoriaCtrl pair, not on the id. For auditing, clonar has to run before
 * getCloneObject, which returns null until then.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@Entity
@AuditarClasse(nome="CategoriaRuta",tela="auditarClasse.CategoriaRuta")
@SequenceGenerator(name = "CATEGORIA_RUTA_SEQ", sequenceName = "CATEGORIA_RUTA_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_RUTA")
public class CategoriaRuta implements Serializable, Auditavel<CategoriaRuta> {
    private static final long serialVersionUID = 1L;

    /**
     * Filled from CATEGORIA_RUTA_SEQ at insert. Because allocationSize is 1, each new row takes
     * the next sequence value and no block is reserved in memory. The id stays null until the
     * entity is persisted or set by hand.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "CATEGORIARUTA_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_RUTA_SEQ")
    private Integer categoriarutaId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * Stored as given. This class does not check that the count is non-negative, and the field may
     * be null.
     */
    @Column(name = "QTD_POLTRONA_AUTORIZADA")
    private Integer qtdPoltronasAutorizadas;

    /**
     * Both discount fields are plain nullable columns. This class applies no range or scale check
     * to either.
     */
    @Column(name = "VALOR_DESCONTO")
    private BigDecimal valorDesconto;

    @Column(name = "PORCENTAGEM_DESCONTO")
    private BigDecimal porcentagemDesconto;

    @JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
    private Ruta ruta;
    
    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    private CategoriaCtrl categoriaCtrl;
    
    @Transient
    @NaoAuditar
    private CategoriaRuta categoriaRutaClone;

    public CategoriaRuta() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public CategoriaRuta(Integer categoriarutaId) {
        this.categoriarutaId = categoriarutaId;
    }

    public Integer getCategoriarutaId() {
        return this.categoriarutaId;
    }

    public void setCategoriarutaId(Integer categoriarutaId) {
        this.categoriarutaId = categoriarutaId;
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

    public Integer getQtdPoltronasAutorizadas() {
        return qtdPoltronasAutorizadas;
    }

    public void setQtdPoltronasAutorizadas(Integer qtdPoltronasAutorizadas) {
        this.qtdPoltronasAutorizadas = qtdPoltronasAutorizadas;
    }

    public BigDecimal getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(BigDecimal valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public BigDecimal getPorcentagemDesconto() {
        return porcentagemDesconto;
    }

    public void setPorcentagemDesconto(BigDecimal porcentagemDesconto) {
        this.porcentagemDesconto = porcentagemDesconto;
    }

    public Ruta getRuta() {
        return ruta;
    }

    public void setRuta(Ruta ruta) {
        this.ruta = ruta;
    }

    public CategoriaCtrl getCategoriaCtrl() {
        return categoriaCtrl;
    }

    public void setCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
        this.categoriaCtrl = categoriaCtrl;
    }

    /**
     * Two rows are equal when they point at equal Ruta and CategoriaCtrl values, or both are null
     * there. Id, flag, seat count and discounts are ignored, so an unsaved instance equals a saved
     * one with the same pair.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriaRuta other = (CategoriaRuta) obj;

        // The != test first accepts two nulls or the same instance as a match, and only then is
        // equals tried. If only this side is null, the fields count as different.
        if (this.ruta != other.ruta && (this.ruta == null || !this.ruta.equals(other.ruta))) {
            return false;
        }
        if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so the two methods stay consistent. With
        // both null the result is 97 * (97 * 7) = 65863.
        int hash = 7;
        hash = 97 * hash + (this.ruta != null ? this.ruta.hashCode() : 0);
        hash = 97 * hash + (this.categoriaCtrl != null ? this.categoriaCtrl.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.CategoriaOrgao[categoriaorgaoId=" + categoriarutaId + "]";
    }

	/**
	 * Object.clone makes a shallow copy, so the snapshot shares the same Ruta and CategoriaCtrl
	 * objects as this entity. The snapshot only changes when clonar is called again.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.categoriaRutaClone = new CategoriaRuta();
		this.categoriaRutaClone = (CategoriaRuta) this.clone();
		// Hibernate.initialize loads the shared CategoriaCtrl if it is still an uninitialized
		// proxy. This lets the snapshot be read after the session closes.
		Hibernate.initialize(this.categoriaRutaClone.getCategoriaCtrl());
	}

	@Override
	public CategoriaRuta getCloneObject() throws CloneNotSupportedException {
		return this.categoriaRutaClone;
	}

	/**
	 * Requires ruta to be set, since a null ruta throws NullPointerException. For a route number
	 * of 120 the text is ID [120].
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getRuta().getNumRuta());
	}

}
