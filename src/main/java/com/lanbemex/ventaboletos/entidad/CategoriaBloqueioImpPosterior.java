/*
 * Maps CATEGORIA_BLOQ_IMPPOSTERIOR rows as an auditable entity, each row pairing a PuntoVenta with
 * a Categoria through two foreign keys. Equality and hashing rest on the generated id alone.
 * clonar keeps a copy in a transient field for getCloneObject and forces the copy's point of sale
 * to load, so it must run before getCloneObject is read.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

import org.hibernate.Hibernate;

/**
 * Entidade CATEGORIA_BLOQ_IMPPOSTERIOR
 */
@AuditarClasse(nome = "CategoriaBloqueioImpPosterior", tela = "auditarClasse.CategoriaBloqueioImpPosterior")
@Entity
@SequenceGenerator(name = "CAT_BLOQ_IMPPOSTERIOR_SEQ", sequenceName = "CAT_BLOQ_IMPPOSTERIOR_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_BLOQ_IMPPOSTERIOR")
public class CategoriaBloqueioImpPosterior implements Auditavel<CategoriaBloqueioImpPosterior> {
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CAT_BLOQ_IMPPOSTERIOR_SEQ")
	@Column(name = "CATBLOQUEIOIMPPOSTERIOR_ID")
	private Integer categoriaBloqueioImpPosteriorId;
	/**
	 * Both links are plain many-to-one with no cascade, so saving this row does not save the point
	 * of sale or the category.
	 */
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID")
	private PuntoVenta puntoventa;
	@ManyToOne
	@JoinColumn(name = "CATEGORIA_ID")
	private Categoria categoria;
	
	@Transient
	@NaoAuditar
	private CategoriaBloqueioImpPosterior categoriaBloqueioImpPosteriorClone;

	public Integer getCategoriaBloqueioImpPosteriorId() {
		return categoriaBloqueioImpPosteriorId;
	}

	public void setCategoriaBloqueioImpPosteriorId(Integer categoriaBloqueioImpPosteriorId) {
		this.categoriaBloqueioImpPosteriorId = categoriaBloqueioImpPosteriorId;
	}

	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// For id 4 the hash is 4; an unsaved row hashes to 0.
		hash += (categoriaBloqueioImpPosteriorId != null ? categoriaBloqueioImpPosteriorId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CategoriaBloqueioImpPosterior)) {
			return false;
		}
		CategoriaBloqueioImpPosterior other = (CategoriaBloqueioImpPosterior) object;
		// Two rows with null ids pass both tests and compare equal; an object of another type, or
		// null, gives false.
		if ((this.categoriaBloqueioImpPosteriorId == null && other.categoriaBloqueioImpPosteriorId != null)
				|| (this.categoriaBloqueioImpPosteriorId != null
						&& !this.categoriaBloqueioImpPosteriorId.equals(other.categoriaBloqueioImpPosteriorId))) {
			return false;
		}
		return true;
	}

	public void clonar() throws CloneNotSupportedException {
		this.categoriaBloqueioImpPosteriorClone = new CategoriaBloqueioImpPosterior();
		this.categoriaBloqueioImpPosteriorClone = (CategoriaBloqueioImpPosterior) this.clone();
		// Hibernate.initialize loads the point of sale if it is still a lazy proxy, so the
		// snapshot can be read after the session that loaded it is closed.
		Hibernate.initialize(this.categoriaBloqueioImpPosteriorClone.getPuntoventa());
	}

	@Override
	public CategoriaBloqueioImpPosterior getCloneObject() throws CloneNotSupportedException {
		// Null until clonar has run on this instance.
		return categoriaBloqueioImpPosteriorClone;
	}

	public String getTextoInclusaoExclusao() {
		// Identifies the row in audit text, e.g. id 9 gives "ID [9]".
		return String.format("ID [%s]", getCategoriaBloqueioImpPosteriorId());
	}
}
