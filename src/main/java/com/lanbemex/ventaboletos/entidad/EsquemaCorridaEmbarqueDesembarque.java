/*
 * Maps one row of ESQUEMA_CORRIDA_EMBRQ_DESEMBRQ, linking an EsquemaCorrida to a required Parada
 * and an optional second Parada, along with boarding, alighting, API-visibility and default flags.
 * equals and hashCode depend only on the generated id. clonar stores a shallow copy in a transient
 * field, and getCloneObject returns that copy, so clonar has to run before getCloneObject is
 * useful. toString and getTextoInclusaoExclusao show stop descriptions and turn a null stop into
 * empty text.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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

/**
 * The persistent class for the ESQUEMA_CORRIDA_EMBRQ_DESEMBRQ database table.
 * 
 */
@Entity
@SequenceGenerator(name = "ESQUEMA_CORRIDA_EMB_DESEM_SEQ", sequenceName = "ESQUEMA_CORRIDA_EMB_DESEM_SEQ", allocationSize = 1)
@Table(name = "ESQUEMA_CORRIDA_EMBRQ_DESEMBRQ")
public class EsquemaCorridaEmbarqueDesembarque implements Serializable, Auditavel<EsquemaCorridaEmbarqueDesembarque> {

	private static final long serialVersionUID = -6308295160991190414L;

	/**
	 * The id comes from the named sequence. With allocationSize 1, each insert draws exactly one
	 * sequence value. The id stays null until the entity is persisted or set by hand.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ESQUEMA_CORRIDA_EMB_DESEM_SEQ")
	@Column(name = "ESQUEMACORRIDAEMBRQDESEMBRQ_ID", unique = true, nullable = false, precision = 7, scale = 0)
	private Integer esquemaCorridaEmbarqueDesembarqueId;

	/**
	 * This link is loaded lazily, while both Parada links are eager. getEsquemaCorrida may
	 * therefore return a Hibernate proxy, and reading that proxy needs an open session.
	 */
	@JoinColumn(name = "ESQUEMACORRIDA_ID", nullable = false)
	@ManyToOne(fetch = FetchType.LAZY)
	@NaoAuditar
	private EsquemaCorrida esquemaCorrida;

	@JoinColumn(name = "PARADA_ID", nullable = false)
	@ManyToOne(fetch = FetchType.EAGER)
	private Parada parada;

	@Column(name = "ACTIVO", precision = 1, scale = 0)
	private Boolean activo;

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set here is lost once the
	 * row is stored and reloaded.
	 */
	@Column(name = "FECMODIF", length = 7)
	@Temporal(TemporalType.DATE)
	private Date fecmodif;

	@Column(name = "USUARIO_ID", precision = 7, scale = 0)
	private Integer usuarioId;
	
	@Column(name = "EMBARQUE", precision = 1, scale = 0)
	private Boolean embarque;
	
	@Column(name = "DESEMBARQUE", precision = 1, scale = 0)
	private Boolean desembarque;
	
	/**
	 * Unlike parada, this join column may be null. getTextoInclusaoExclusao prints it under the
	 * "Desemb." label.
	 */
	@JoinColumn(name = "PARADA_EMB_DES_ID")
	@ManyToOne(fetch = FetchType.EAGER)
	private Parada localDesembarqueEmbarque;//esquema_corrida_embrq_desembrq
	
	@Column(name = "IS_VISUALIZAR_NA_API", precision = 1, scale = 0)
	private Boolean isVisualizarNaAPI;//esquema_corrida_embrq_desembrq
	
	@Column(name = "PADRAO_EMBARQUE_DESEMBARQUE", precision = 1, scale = 0)
	private Boolean defaultEmbarqueDesembarque;
	
	/**
	 * This field is transient, so it is never written to the table. It only holds the snapshot
	 * made by clonar.
	 */
	@Transient
	@NaoAuditar
	private EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarqueClone;

	public EsquemaCorridaEmbarqueDesembarque() {
	}

	/**
	 * This constructor sets only the id and the two required links. All flags and audit fields
	 * stay null.
	 */
	public EsquemaCorridaEmbarqueDesembarque(Integer esquemacorridaembrqdesembrqId, EsquemaCorrida esquemaCorrida, Parada parada) {
		this.esquemaCorridaEmbarqueDesembarqueId = esquemacorridaembrqdesembrqId;
		this.esquemaCorrida = esquemaCorrida;
		this.parada = parada;
	}

	public EsquemaCorridaEmbarqueDesembarque(Integer esquemacorridaembrqdesembrqId, EsquemaCorrida esquemaCorrida, Parada parada, Boolean activo,
			Date fecmodif, Integer usuarioId) {
		this.esquemaCorridaEmbarqueDesembarqueId = esquemacorridaembrqdesembrqId;
		this.esquemaCorrida = esquemaCorrida;
		this.parada = parada;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getEsquemaCorridaEmbarqueDesembarqueId() {
		return this.esquemaCorridaEmbarqueDesembarqueId;
	}

	public void setEsquemaCorridaEmbarqueDesembarqueId(Integer esquemacorridaembrqdesembrqId) {
		this.esquemaCorridaEmbarqueDesembarqueId = esquemacorridaembrqdesembrqId;
	}

	public EsquemaCorrida getEsquemaCorrida() {
		return this.esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public Boolean getActivo() {
		return this.activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Date getFecmodif() {
		return this.fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getUsuarioId() {
		return this.usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Boolean getEmbarque() {
		return embarque;
	}

	public void setEmbarque(Boolean embarque) {
		this.embarque = embarque;
	}

	public Boolean getDesembarque() {
		return desembarque;
	}

	public void setDesembarque(Boolean desembarque) {
		this.desembarque = desembarque;
	}

	@Override
	public String toString() {
		// Returns the stop description, or an empty string when no Parada is set, so display code
		// never receives null from this entity.
		return parada != null ? parada.getDescparada() : "";
	}

	public Parada getLocalDesembarqueEmbarque() {
		return localDesembarqueEmbarque;
	}

	public void setLocalDesembarqueEmbarque(Parada localDesembarqueEmbarque) {
		this.localDesembarqueEmbarque = localDesembarqueEmbarque;
	}

	public Boolean getIsVisualizarNaAPI() {
		return isVisualizarNaAPI;
	}

	public void setIsVisualizarNaAPI(Boolean isVisualizarNaAPI) {
		this.isVisualizarNaAPI = isVisualizarNaAPI;
	}

	public Boolean getDefaultEmbarqueDesembarque() {
		// A stored null reads as false, but the setter still stores null as given. The column can
		// therefore stay null while callers see false.
		return defaultEmbarqueDesembarque == null ? false : defaultEmbarqueDesembarque;
	}

	public void setDefaultEmbarqueDesembarque(Boolean defaultEmbarqueDesembarque) {
		this.defaultEmbarqueDesembarque = defaultEmbarqueDesembarque;
	}

	public EsquemaCorridaEmbarqueDesembarque getEsquemaCorridaEmbarqueDesembarqueClone() {
		return esquemaCorridaEmbarqueDesembarqueClone;
	}

	public void setEsquemaCorridaEmbarqueDesembarqueClone(EsquemaCorridaEmbarqueDesembarque esquemaCorridaEmbarqueDesembarqueClone) {
		this.esquemaCorridaEmbarqueDesembarqueClone = esquemaCorridaEmbarqueDesembarqueClone;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash. A null id gives 31, and id 12 gives 31 * 1 + 12 = 43.
		// Changing the id after the object is placed in a hash set moves its bucket.
		result = prime * result + ((getEsquemaCorridaEmbarqueDesembarqueId() == null) ? 0 : getEsquemaCorridaEmbarqueDesembarqueId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// instanceof also rejects null, so the check above it is redundant but harmless. Subclass
		// instances, such as Hibernate proxies, also pass this test.
		if (!(obj instanceof EsquemaCorridaEmbarqueDesembarque)) return false;
		EsquemaCorridaEmbarqueDesembarque other = (EsquemaCorridaEmbarqueDesembarque) obj;
		// Two instances that are both unsaved, with null ids, count as equal no matter what other
		// field values they hold.
		if (getEsquemaCorridaEmbarqueDesembarqueId() == null) {
			if (other.getEsquemaCorridaEmbarqueDesembarqueId() != null) return false;
		} else if (!getEsquemaCorridaEmbarqueDesembarqueId().equals(other.getEsquemaCorridaEmbarqueDesembarqueId())) return false;
		return true;
	}

	/**
	 * Object.clone makes a shallow copy: the copy shares the same Parada, EsquemaCorrida and Date
	 * references. If cloning is refused, Object.clone throws CloneNotSupportedException, and that
	 * exception reaches the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		esquemaCorridaEmbarqueDesembarqueClone = new EsquemaCorridaEmbarqueDesembarque();
		esquemaCorridaEmbarqueDesembarqueClone = (EsquemaCorridaEmbarqueDesembarque) this.clone();
	}

	@Override
	public EsquemaCorridaEmbarqueDesembarque getCloneObject() throws CloneNotSupportedException {
		return esquemaCorridaEmbarqueDesembarqueClone;
	}

	public String getTextoInclusaoExclusao() {
		// Fills the id, the parada description and the second stop description into the template,
		// using empty text for null stops. For example, id 12 with no second stop gives "ID [12] -
		// Embarque [X] - Desemb. []", where X is the parada description. A null id prints as
		// "null".
		return String.format("ID [%s] - Embarque [%s] - Desemb. [%s]", 
				getEsquemaCorridaEmbarqueDesembarqueId(), 
				getParada() != null ? getParada().getDescparada() : "", 
				getLocalDesembarqueEmbarque() != null ? getLocalDesembarqueEmbarque().getDescparada() : "");
	}

}
