/*
 * Maps one row of GRUPO_CONTRATO: a named, dated group that owns three child collections (tariffs,
 * exceptions and legalizers), each loaded lazily and filtered to active rows. The children hold
 * the foreign key through their own grupoContrato field, and save, merge and delete operations on
 * the group cascade to them. Equality and hashing use only the sequence-generated id, so both
 * change meaning once the row is first saved.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.anotacao.Renderizado;

import java.io.Serializable;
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

import org.hibernate.annotations.Where;

@Entity
@Table(name="GRUPO_CONTRATO")
@SequenceGenerator(name = "GRUPO_CONTRATO_SEQ", sequenceName = "GRUPO_CONTRATO_SEQ", allocationSize = 1)
public class GrupoContrato implements Serializable {

	/**
	 * Fixed value, so serialized instances stay compatible while the class shape stays compatible.
	 */
	private static final long serialVersionUID = -3684489881654368314L;

	/**
	 * The id is drawn one at a time from GRUPO_CONTRATO_SEQ (allocationSize 1), so it stays null
	 * until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO, generator="GRUPO_CONTRATO_SEQ")
	@Basic(optional = false)
	@Renderizado
	@Column(name="GRUPOCONTRATO_ID")
	private Long grupoContratoId;
	
	@Renderizado
	@Column(name="NOMEGRUPOCONTRATO")
	private String nomeGrupoContrato;
	
	
	/**
	 * The Where clause makes Hibernate load only children with ACTIVO=1, so a child set inactive
	 * drops out of this list on the next load while its row remains. CascadeType.ALL sends
	 * persist, merge and remove from the group on to every child still in the list.
	 */
	@OneToMany(fetch=FetchType.LAZY, cascade=CascadeType.ALL, mappedBy="grupoContrato")
	@Where(clause = "ACTIVO=1")
	private List<TarifaGrupoContrato> tarifasGrupoContrato;
	
	@OneToMany(fetch=FetchType.LAZY, cascade=CascadeType.ALL, mappedBy="grupoContrato")
	@Where(clause = "ACTIVO=1")
	private List<ExcecaoGrupoContrato> excecoesGrupoContrato;
	
	@OneToMany(fetch=FetchType.LAZY, cascade=CascadeType.ALL, mappedBy="grupoContrato")
	@Where(clause = "ACTIVO=1")
	private List<LegalizadorGrupoContrato> legalizadoresGrupoContrato;
	
	
	@Column(name="ACTIVO")
	private Boolean activo;
	
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name="USUARIO_ID")
	private Integer usuarioId;



	public GrupoContrato() {
	}

	

	/**
	 * Equality rests on the id alone; an unsaved group with a null id equals only itself.
	 */
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final GrupoContrato other = (GrupoContrato) obj;
		if (this.getGrupoContratoId() == null ? this != other : !this.getGrupoContratoId().equals(other.getGrupoContratoId())) {
			return false;
		}
		return true;
	}

	/**
	 * Starts from 7 and mixes in the id: a null id gives 59*7 = 413, and id 5 gives 413 + 5 = 418.
	 * The value changes when the id is assigned on save, so an unsaved group put in a HashSet may
	 * not be found there after persisting.
	 */
	public int hashCode() {
		int hash = 7;
		hash = 59 * hash + (this.getGrupoContratoId() != null ? this.getGrupoContratoId().hashCode() : 0);
		return hash;
	}

	/**
	 * Shows the group by name alone; returns null when no name is set.
	 */
	public String toString() {
		return this.getNomeGrupoContrato();
	}


	public Long getGrupoContratoId() {
		return grupoContratoId;
	}


	public String getNomeGrupoContrato() {
		return nomeGrupoContrato;
	}


	public List<TarifaGrupoContrato> getTarifasGrupoContrato() {
		return tarifasGrupoContrato;
	}


	public List<ExcecaoGrupoContrato> getExcecoesGrupoContrato() {
		return excecoesGrupoContrato;
	}
	
	public List<LegalizadorGrupoContrato> getLegalizadoresGrupoContrato() {
		return legalizadoresGrupoContrato;
	}



	public Boolean getActivo() {
		return activo;
	}



	public Date getFecmodif() {
		return fecmodif;
	}



	public Integer getUsuarioId() {
		return usuarioId;
	}



	public void setGrupoContratoId(Long grupoContratoId) {
		this.grupoContratoId = grupoContratoId;
	}



	public void setNomeGrupoContrato(String nomeGrupoContrato) {
		this.nomeGrupoContrato = nomeGrupoContrato;
	}



	public void setTarifasGrupoContrato(List<TarifaGrupoContrato> tarifasGrupoContrato) {
		this.tarifasGrupoContrato = tarifasGrupoContrato;
	}



	public void setExcecoesGrupoContrato(List<ExcecaoGrupoContrato> excecoesGrupoContrato) {
		this.excecoesGrupoContrato = excecoesGrupoContrato;
	}
	
	public void setLegalizadoresGrupoContrato(List<LegalizadorGrupoContrato> legalizadoresGrupoContrato) {
		this.legalizadoresGrupoContrato = legalizadoresGrupoContrato;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}



	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}



	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	
}
