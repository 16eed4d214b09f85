/*
 * Maps a REDONDEO_CTRL row to a JPA entity with field access. It holds three Boolean indicators
 * and owns three one-to-many collections: brand entries, Redondeo rows and granting-body entries.
 * The provider fills and cascades the raw fields, while the public getters return new lists
 * holding only active children. Equality and hashing use only redondeoctrlId.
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="REDONDEO_CTRL_SEQ",sequenceName="REDONDEO_CTRL_SEQ",allocationSize = 1)
@Table(name="REDONDEO_CTRL")
public class RedondeoCtrl implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Drawn from REDONDEO_CTRL_SEQ, one value per insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "REDONDEO_CTRL_SEQ")
	@Basic(optional = false)
	@Column(name = "REDONDEOCTRL_ID")
	private Integer redondeoctrlId;
	
	@Column(name = "INDAPLICADESCUENTO")
	private Boolean indaplicadescuento;
	
	@Column(name = "INDAPLICAPRICING")
	private Boolean indaplicapricing;
	
	@Column(name = "INDAPLICAARTESP")
	private Boolean indaplicaArtesp;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * In each of the three mappings, mappedBy points at the child's redondeoCtrl field, so the
	 * children hold the foreign key. CascadeType.ALL passes persist, merge and remove down to
	 * every child.
	 */
	@OneToMany(mappedBy = "redondeoCtrl", cascade = CascadeType.ALL)
	private List<RedondeoMarca> redondeoMarcaList;
	
	@OneToMany(mappedBy = "redondeoCtrl", cascade = CascadeType.ALL)
	private List<Redondeo> redondeoList;
	
	@OneToMany(mappedBy = "redondeoCtrl", cascade = CascadeType.ALL)
	private List<RedondeoOrgaoConcedente> redondeoOrgaoList;

	public RedondeoCtrl()
	{
	}

	public RedondeoCtrl(Integer redondeoctrlId)
	{
		this.redondeoctrlId = redondeoctrlId;
	}

	public Integer getRedondeoctrlId()
	{
		return redondeoctrlId;
	}

	public void setRedondeoctrlId(Integer redondeoctrlId)
	{
		this.redondeoctrlId = redondeoctrlId;
	}

	public Boolean getIndaplicadescuento()
	{
		return indaplicadescuento;
	}

	public void setIndaplicadescuento(Boolean indaplicadescuento)
	{
		this.indaplicadescuento = indaplicadescuento;
	}

	public Boolean getIndaplicapricing()
	{
		return indaplicapricing;
	}

	public void setIndaplicapricing(Boolean indaplicapricing)
	{
		this.indaplicapricing = indaplicapricing;
	}

	public Boolean getActivo()
	{
		return activo;
	}

	public void setActivo(Boolean activo)
	{
		this.activo = activo;
	}

	public Date getFecmodif()
	{
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif)
	{
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId()
	{
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId)
	{
		this.usuarioId = usuarioId;
	}

	/**
	 * Builds a new list on every call, so adding to or removing from it leaves the mapped
	 * collection unchanged. The test compares references with Boolean.TRUE: null and FALSE are
	 * left out. Example: children with TRUE, FALSE and null give a one-element list. A null
	 * collection throws NullPointerException.
	 */
	public List<RedondeoMarca> getRedondeoMarcaList() 
	{
		List<RedondeoMarca> rmList = new ArrayList<>();
		for (RedondeoMarca rm : redondeoMarcaList) {
			if (rm.getActivo() == Boolean.TRUE) {
				rmList.add(rm);
			}
		}
		return rmList;
	}

	/**
	 * Stores the given list as it is. Under field access the provider reads this field directly,
	 * so the getter's filter does not affect what is saved.
	 */
	public void setRedondeoMarcaList(List<RedondeoMarca> redondeoMarcaList)
	{
		this.redondeoMarcaList = redondeoMarcaList;
	}

	/**
	 * Same filtering as the brand list: a fresh list holding only the Redondeo rows whose flag is
	 * the Boolean.TRUE reference.
	 */
	public List<Redondeo> getRedondeoList() {
		List<Redondeo> rmList = new ArrayList<>();
		for (Redondeo rm : redondeoList) {
			if (rm.getActivo() == Boolean.TRUE) {
				rmList.add(rm);
			}
		}
		return rmList;
	}

	public void setRedondeoList(List<Redondeo> redondeoList)
	{
		this.redondeoList = redondeoList;
	}

	@Override
	public int hashCode()
	{
		int hash = 0;
		// Depends only on the id, matching equals. Two unsaved controls with null ids hash alike
		// and compare equal.
		hash += (redondeoctrlId != null ? redondeoctrlId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) 
	{
		// A null argument fails the instanceof check.
		if (!(object instanceof RedondeoCtrl))
		{
			return false;
		}
		RedondeoCtrl other = (RedondeoCtrl) object;
		if ((this.redondeoctrlId == null && other.redondeoctrlId != null) 
				|| (this.redondeoctrlId != null && !this.redondeoctrlId.equals(other.redondeoctrlId)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "com.lanbemex.ventaboletos.entidad.RedondeoCtrl[redondeoctrlId=" + redondeoctrlId + "]";
	}

	public Boolean getIndaplicaArtesp() {
		return indaplicaArtesp;
	}

	public void setIndaplicaArtesp(Boolean indaplicaArtesp) {
		this.indaplicaArtesp = indaplicaArtesp;
	}

	/**
	 * Same filtering again: a new list holding only the granting-body entries whose flag is
	 * Boolean.TRUE. Throws NullPointerException if the collection was never set.
	 */
	public List<RedondeoOrgaoConcedente> getRedondeoOrgaoList() {
		List<RedondeoOrgaoConcedente> rmList = new ArrayList<>();
		for (RedondeoOrgaoConcedente roc : redondeoOrgaoList) {
			if (roc.getActivo() == Boolean.TRUE) {
				rmList.add(roc);
			}
		}
		return rmList;
	}

	public void setRedondeoOrgaoList(List<RedondeoOrgaoConcedente> redondeoOrgaoList) {
		this.redondeoOrgaoList = redondeoOrgaoList;
	}
}
