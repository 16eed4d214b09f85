/*
 * Maps rows of table PTOVTA_TIPO_ESTOQUE to a JPA entity with property access: because @Id sits on
 * a getter, the provider reads and writes every column through the getter/setter pairs, not the
 * fields. Identity rests only on ptovtatipoestId, which equals and hashCode share. toString
 * returns the description alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name="PTOVTA_TIPO_ESTOQUE")
public class PtovtaTipoEstoque implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public static final int TIPO_CONTABILIDAD = 1;
	public static final int TIPO_SUMINISTRO = 2;
	public static final int TIPO_NORMAL = 3;

	private Integer ptovtatipoestId;
	private String desctipoest;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	
	
	public PtovtaTipoEstoque ()
	{
		
	}	 
	
	/**
	 * Builds an instance that carries only the key, enough for equals and hashCode, which look at
	 * nothing else.
	 */
	public PtovtaTipoEstoque(final Integer ptovtatipoestId)
	{
		this.ptovtatipoestId = ptovtatipoestId;
	}
	
	public PtovtaTipoEstoque(final Integer ptovtatipoestId, final String desctipoest,
	                         final Boolean activo, final Date fecmodif, final Integer usuarioId)
	{
		this.ptovtatipoestId = ptovtatipoestId;
		this.desctipoest = desctipoest;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}
	
	@Override
	public String toString()
	{
		// Returns null when no description has been set.
		return desctipoest;
	}
	
	@Override
	public int hashCode() 
	{
		// A null id hashes to 0, in line with equals treating two null ids as equal.
		int hash = 0;
		hash += (ptovtatipoestId != null ? ptovtatipoestId.hashCode() : 0);
		return hash;
	}
	
	@Override
	public boolean equals(final Object object) 
	{		
		// The instanceof test also returns false for a null argument. Two instances whose ids are
		// both null pass both checks below and compare equal, whatever their other fields hold.
		if (!(object instanceof PtovtaTipoEstoque)) 
		{
			return false;
		}
		final PtovtaTipoEstoque other = (PtovtaTipoEstoque) object;
		if ((this.ptovtatipoestId == null && other.ptovtatipoestId != null) 
				|| (this.ptovtatipoestId != null && !this.ptovtatipoestId.equals(other.ptovtatipoestId))) 
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Annotating getters rather than fields is what selects property access; moving any one
	 * mapping onto a field would change how the provider reaches the whole entity.
	 */
	@Id
	@Column(name="PTOVTATIPOEST_ID" , unique=true, nullable=false, precision=4, scale=0)
	public Integer getPtovtatipoestId()
	{
		return ptovtatipoestId;
	}
	
	public void setPtovtatipoestId(final Integer ptovtatipoestId)
	{
		this.ptovtatipoestId = ptovtatipoestId;
	}
	
	@Column(name="DESCTIPOEST", length=20)
	public String getDesctipoest()
	{
		return desctipoest;
	}
	
	public void setDesctipoest(final String desctipoest)
	{
		this.desctipoest = desctipoest;
	}
	
	@Column(name="ACTIVO", precision=1, scale=0)
	public Boolean getActivo()
	{
		return activo;
	}
	
	public void setActivo(final Boolean activo)
	{
		this.activo = activo;
	}
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="FECMODIF", length=7)
	public Date getFecmodif()
	{
		return fecmodif;
	}
	
	public void setFecmodif(final Date fecmodif)
	{
		this.fecmodif = fecmodif;
	}
	
	@Column(name="USUARIO_ID", precision=7, scale=0)
	public Integer getUsuarioId()
	{
		return usuarioId;
	}
	
	public void setUsuarioId(final Integer usuarioId)
	{
		this.usuarioId = usuarioId;
	}
}
