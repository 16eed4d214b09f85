/*
 * JPA entity for table TAXA_EMB_LEVANTE_CTRL that ties a Ruta and an origin and destination Parada
 * to a set of TaxaEmbLevante child rows, with active flag, modification timestamp and user id. Its
 * id comes from a database sequence, and equals and hashCode rely on that id alone. The children
 * are owned by TaxaEmbLevante's taxaEmbLevanteCtrl field and receive every cascaded operation. The
 * getter hands back only the active children, in a fresh list.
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
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "TAXA_EMB_LEVANTE_CTRL_SEQ", sequenceName = "TAXA_EMB_LEVANTE_CTRL_SEQ", allocationSize = 1)
@Table(name = "TAXA_EMB_LEVANTE_CTRL")
public class TaxaEmbLevanteCtrl implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id stays null until the provider inserts the row. allocationSize = 1 on the class-level
	 * generator means each insert draws exactly one sequence value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TAXA_EMB_LEVANTE_CTRL_SEQ")
	@Column(name = "TAXAEMBLEVANTECTRL_ID")
	private Integer taxaEmbLevanteCtrlId;
	@JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
	@ManyToOne
	private Ruta ruta;
	/**
	 * Origin and destination use separate foreign key columns into PARADA_ID, so the same Parada
	 * may sit on both sides.
	 */
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada origem;
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada destino;	
	@Column(name = "ACTIVO")
    private Boolean activo;
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
	@Column(name = "USUARIO_ID")
    private Integer usuarioId;	
	/**
	 * Cascade ALL means persisting, merging or removing this control does the same to every child
	 * in the stored list, including inactive ones that the getter hides.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "taxaEmbLevanteCtrl")
	private List<TaxaEmbLevante> taxaEmbLevanteList;

	public TaxaEmbLevanteCtrl() {
	}

	public TaxaEmbLevanteCtrl(Integer taxaEmbLevanteCtrlId) {
		this.taxaEmbLevanteCtrlId = taxaEmbLevanteCtrlId;
	}

	public Integer getTaxaEmbLevanteCtrlId() {
		return taxaEmbLevanteCtrlId;
	}

	public void setTaxaEmbLevanteCtrlId(Integer taxaEmbLevanteCtrlId) {
		this.taxaEmbLevanteCtrlId = taxaEmbLevanteCtrlId;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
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

	/**
	 * Replaces a null list with an empty one, then copies only children whose activo equals true
	 * into a new list. Example: children flagged true, false, true yield two elements. Edits to
	 * the result never reach the mapped collection, so use the setter. Each child needs a non-null
	 * activo, because the check calls equals on it.
	 */
	public List<TaxaEmbLevante> getTaxaEmbLevanteList() {
		if (taxaEmbLevanteList == null) {
			taxaEmbLevanteList = new ArrayList();
		}
		List<TaxaEmbLevante> list = new ArrayList();

		for (TaxaEmbLevante taxaEmbLevante : this.taxaEmbLevanteList) {
			if (taxaEmbLevante.getActivo().equals(true)) {
				list.add(taxaEmbLevante);
			}
		}
		return list;
	}

	public void setTaxaEmbLevanteList(List<TaxaEmbLevante> taxaEmbLevanteList) {
		this.taxaEmbLevanteList = taxaEmbLevanteList;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += (taxaEmbLevanteCtrlId != null ? taxaEmbLevanteCtrlId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof TaxaEmbLevanteCtrl)) {
			return false;
		}
		TaxaEmbLevanteCtrl other = (TaxaEmbLevanteCtrl) object;
		// Equality is by id only. Ids 7 and 7 match, while 7 and 8 do not. Two null ids count as
		// equal, but null against 7 does not.
		if ((this.taxaEmbLevanteCtrlId == null && other.taxaEmbLevanteCtrlId != null) || (this.taxaEmbLevanteCtrlId != null && !this.taxaEmbLevanteCtrlId.equals(other.taxaEmbLevanteCtrlId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl[taxaEmbLevanteCtrlId=" + taxaEmbLevanteCtrlId + "]";
	}
}
