/*
 * Maps rows of PTOVTA_TITULAR to a JPA entity with field access and takes part in auditing through
 * Auditavel. clonar must run before getCloneObject: it takes a shallow copy of this object, swaps
 * the copy's point-of-sale list for a list of snapshots of the active points only, and keeps the
 * copy in a transient field that getCloneObject then returns. Equality and hashing use only
 * ptovtaTitularId.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang.BooleanUtils;

@AuditarClasse(nome = "PtovtaTitular", tela = "auditarClasse.PtovtaTitular")
@Entity
@Table(name="PTOVTA_TITULAR")
@SequenceGenerator(name="PTOVTA_TITULAR_SEQ ",sequenceName="PTOVTA_TITULAR_SEQ ",allocationSize = 1)
public class PtovtaTitular implements Serializable, Auditavel<PtovtaTitular>
{
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="PTOVTA_TITULAR_SEQ ")
	@Column(name="PTOVTATITULAR_ID")
	private Integer ptovtaTitularId;
	
	@AuditarAtributo(nome = "NOME TITULAR/FOTO")
	@Column(name = "NOME")
	private String nome;
	
	@Column(name = "CPF")
	private String cpf;
	
	@Column(name = "RG")
	private String rg;
	
	@Column(name = "ORGAOEMISSOR")
	private String orgaoemissor;
	
	/**
	 * The getter and setter hand over the same array reference, so a caller that changes the bytes
	 * changes the entity's state.
	 */
	@Lob
	@Column(name = "IMAGEM")
	private byte[] imagem;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	/**
	 * Because this is a primitive int, an unset value reads as 0, never as null.
	 */
	@Column(name = "USUARIO_ID")
	private int usuarioId;

	/**
	 * mappedBy names PuntoVenta's titularId field, so that side holds the foreign key.
	 * CascadeType.ALL carries persist, merge, remove and refresh from the holder to its points of
	 * sale.
	 */
	@OneToMany(cascade = CascadeType.ALL, mappedBy = "titularId")
	private List<PuntoVenta> puntoVentaList;

	/**
	 * Neither persisted nor audited; it stays null until clonar fills it.
	 */
	@Transient
	@NaoAuditar
	private PtovtaTitular ptovtaTitularClone;

	public PtovtaTitular()
	{
	}

	public PtovtaTitular(Integer ptovtaTitularId)
	{
		this.ptovtaTitularId = ptovtaTitularId;
	}

	public PtovtaTitular(Integer ptovtaTitularId, String nome, String cpf, String rg, String orgaoemissor, Boolean activo,
			Date fecmodif, int usuarioId)
	{
		this.ptovtaTitularId = ptovtaTitularId;
		this.nome = nome;
		this.cpf = cpf;
		this.rg = rg;
		this.orgaoemissor = orgaoemissor;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getPtovtaTitularId()
	{
		return ptovtaTitularId;
	}

	public void setPtovtaTitularId(Integer ptovtaTitularId)
	{
		this.ptovtaTitularId = ptovtaTitularId;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getCpf()
	{
		return cpf;
	}

	public void setCpf(String cpf)
	{
		this.cpf = cpf;
	}

	public String getRg()
	{
		return rg;
	}

	public void setRg(String rg)
	{
		this.rg = rg;
	}

	public String getOrgaoemissor()
	{
		return orgaoemissor;
	}

	public void setOrgaoemissor(String orgaoemissor)
	{
		this.orgaoemissor = orgaoemissor;
	}

	public byte[] getImagem()
	{
		return imagem;
	}

	public void setImagem(byte[] imagem)
	{
		this.imagem = imagem;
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

	public int getUsuarioId()
	{
		return usuarioId;
	}

	public void setUsuarioId(int usuarioId)
	{
		this.usuarioId = usuarioId;
	}

	public List<PuntoVenta> getPuntoVentaList()
	{
		return puntoVentaList;
	}

	public void setPuntoVentaList(List<PuntoVenta> puntoVentaList)
	{
		this.puntoVentaList = puntoVentaList;
	}

	@Override
	public int hashCode()
	{
		// Depends only on the id, which keeps it consistent with equals; an entity whose id is
		// assigned after it goes into a hash set will not be found there again.
		int hash = 0;
		hash += (ptovtaTitularId != null ? ptovtaTitularId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object)
	{
		// A null argument fails the instanceof check. Two holders whose ids are both null compare
		// equal.
		if (!(object instanceof PtovtaTitular))
		{
			return false;
		}
		PtovtaTitular other = (PtovtaTitular) object;
		if ((this.ptovtaTitularId == null && other.ptovtaTitularId != null)
				|| (this.ptovtaTitularId != null && !this.ptovtaTitularId.equals(other.ptovtaTitularId)))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		return "com.lanbemex.ventaboletos.entidad.PtovtaTitular[ ptovtaTitularId=" + ptovtaTitularId + " ]";
	}

	/**
	 * Each call replaces the earlier snapshot, and it also calls clonar on every active point of
	 * sale.
	 */
	public void clonar() throws CloneNotSupportedException
	{
		ptovtaTitularClone = new PtovtaTitular();
		// this.clone() is a shallow field-by-field copy, so until the next step the copy shares
		// the image array and the list with this object. CloneNotSupportedException passes
		// straight out to the caller.
		ptovtaTitularClone = (PtovtaTitular) this.clone();
		
		// When the list is null, the copy keeps the null reference taken by the shallow copy.
		if(this.getPuntoVentaList() != null)
		{
			List<PuntoVenta> lsClones = new ArrayList<>();
			for(PuntoVenta puntoVenta : this.getPuntoVentaList())
			{
				// BooleanUtils.isTrue treats null as false. Example: three points with activo
				// TRUE, null and FALSE give a list of one snapshot.
				if(BooleanUtils.isTrue(puntoVenta.getActivo()))
				{
					puntoVenta.clonar();
					// Each point's snapshot is read only after its own clonar has run.
					lsClones.add(puntoVenta.getCloneObject());
				}
			}
			ptovtaTitularClone.setPuntoVentaList(lsClones);
		}
	}

	@Override
	public PtovtaTitular getCloneObject() throws CloneNotSupportedException
	{
		// Returns null if clonar has never been called on this instance.
		return ptovtaTitularClone;
	}

	public String getTextoInclusaoExclusao()
	{
		// Example: id 42 gives "ID [42]"; a null id gives "ID [null]".
		return String.format("ID [%s]", this.getPtovtaTitularId());
	}
}
