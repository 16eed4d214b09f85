/*
 * Audited JPA entity for a CORRIDA_INFO row: a free-text infoCorrida between an origin and a
 * destination Parada, optionally tied to a Corrida row through a two-column key. Its id is drawn
 * from CORRIDA_INFO_SEQ. For Auditavel, clonar stores a copy in a transient field and
 * getCloneObject hands that copy back, so clonar must run first. getTextoInclusaoExclusao builds a
 * readable line from the origin, destination and text. Identity in equals and hashCode rests on
 * corridaInfoId alone.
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
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@SequenceGenerator(name = "CORRIDA_INFO_SEQ", sequenceName = "CORRIDA_INFO_SEQ", allocationSize = 1)
@AuditarClasse(nome = "CorridaInfo", tela = "auditarClasse.CorridaInfo")
@Table(name = "CORRIDA_INFO")
public class CorridaInfo implements Serializable, Auditavel<CorridaInfo> {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from CORRIDA_INFO_SEQ when the entity is persisted, so it is null on new instances
	 * until then. allocationSize 1 makes each insert take the next single sequence value.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "CORRIDAINFO_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator="CORRIDA_INFO_SEQ")
	private Integer corridaInfoId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada origem;

	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada destino;

	@Column(name = "INFOCORRIDA")
	private String infoCorrida;

	/**
	 * The join matches on both CORRIDA_ID and FECCORRIDA. With NotFoundAction.IGNORE, a row whose
	 * pair matches no Corrida loads with corrida set to null instead of failing.
	 */
	@OneToOne
	@NotFound(action = NotFoundAction.IGNORE)
	@JoinColumns({
	@JoinColumn(name = "CORRIDA_ID", referencedColumnName = "CORRIDA_ID"),
	@JoinColumn(name = "FECCORRIDA", referencedColumnName = "FECCORRIDA")})
	private Corrida corrida;

	@Transient
	@NaoAuditar
	private CorridaInfo corridaInfoClone;

	public Integer getCorridaInfoId() {
		return corridaInfoId;
	}

	public void setCorridaInfoId(Integer corridaInfoId) {
		this.corridaInfoId = corridaInfoId;
	}

	public CorridaInfo getCorridaInfoClone() {
		return corridaInfoClone;
	}

	public void setCorridaInfoClone(CorridaInfo corridaInfoClone) {
		this.corridaInfoClone = corridaInfoClone;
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

	public String getInfoCorrida() {
		return infoCorrida;
	}

	public void setInfoCorrida(String infoCorrida) {
		this.infoCorrida = infoCorrida;
	}

	public Corrida getCorrida() {
		return corrida;
	}

	public void setCorrida(Corrida corrida) {
		this.corrida = corrida;
	}

	/**
	 * Hashes the id alone, matching equals: a null id gives 0 and id 7 gives 7.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (getCorridaInfoId() != null ? getCorridaInfoId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CorridaInfo)) {
			return false;
		}
		CorridaInfo other = (CorridaInfo) object;
		// Goes through the getters for both sides. It returns false when only this id is null or
		// when the ids differ, and true when they match or both are null.
		if ((this.getCorridaInfoId() == null && other.getCorridaInfoId() != null)
				|| (this.getCorridaInfoId() != null && !this.getCorridaInfoId().equals(other.getCorridaInfoId()))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.test.CorridaInfo[corridaInfoId=" + corridaInfoId + "]";
	}

	/**
	 * Each call replaces any earlier copy; that copy is what getCloneObject returns.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.corridaInfoClone = new CorridaInfo();
		this.corridaInfoClone = (CorridaInfo) this.clone();
		// o Hibernate só carrega os dados da corrida quando solicitado, nesse caso
		// forço o carregamento para poder clonar a corrida.
		Hibernate.initialize(this.corridaInfoClone.getCorrida());
	}

	/**
	 * Returns whatever clonar last stored, or null if clonar has not run on this instance.
	 */
	@Override
	public CorridaInfo getCloneObject() throws CloneNotSupportedException {
		return this.corridaInfoClone;
	}

	/**
	 * Nulls become empty text, so origin "A", no destination and text "x" yield "CorridaInfo -
	 * Origem [A] - Destino [] - Informaaca [x]". infoCorrida is passed as an argument, not as part
	 * of the pattern, so any % in it is printed as is.
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("CorridaInfo - " + "Origem [%s] - "
				+ "Destino [%s] - " + "Informaaca [%s]",
				(this.getOrigem() != null ? this.getOrigem().getDescparada() : ""),
				(this.getDestino() != null ? this.getDestino().getDescparada() : ""),
				(this.getInfoCorrida() != null ? this.getInfoCorrida() : ""));
	}
}
