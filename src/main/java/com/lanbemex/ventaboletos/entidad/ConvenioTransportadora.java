/*
 * Maps a CONVENIO_TRANSPORTADORA row that links one Transportadora to a named, numbered convenio
 * with a value, a type code, a validity range and its active TarifaConvenioTransport rows.
 * Lombok's @Data generates the accessors, plus equals and hashCode over every field. toString is
 * written by hand, so Lombok does not generate one.
 */
package com.lanbemex.ventaboletos.entidad;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Where;

import lombok.Data;

@Entity
@SequenceGenerator(name = "CONVENIO_TRANSPORTADORA_SEQ",
	sequenceName = "CONVENIO_TRANSPORTADORA_SEQ",
	allocationSize = 1)
@Table(name = "CONVENIO_TRANSPORTADORA")
@Data
public class ConvenioTransportadora {

	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, 
		generator="CONVENIO_TRANSPORTADORA_SEQ")	
	@Column(name = "CONVENIOTRANSPORTADORA_ID")
    private Long convenioTransportadoraId;
	
	@OneToOne
	@JoinColumn(name = "TRANSPORTADORA_ID")
	private Transportadora transportadora;
	
	@Column(name = "NOME_CONVENIO")
	private String nomeConvenio;
	
	@Column(name = "NUMCONVENIO")
	private String numConvenio;
	
	@Column(name ="VALOR")
	private BigDecimal valor;

	@Column(name ="TIPO_CONVENIO")
	private Integer tipoConvenio;
	
	@Column(name = "DATA_INICIAL")
	private Date dataInicial;
	
	@Column(name = "DATA_FINAL")
	private Date dataFinal;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * A primitive, so a new instance starts as false rather than null.
	 */
	@Column(name = "ACTIVO")
	private boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;
	
	/**
	 * Only rows with ACTIVO=1 are loaded into the list. Every operation on this entity, including
	 * persist, merge and remove, cascades to those tariffs. The list is read from the database
	 * lazily, on first access.
	 */
	@OneToMany(mappedBy="convenioTransportadora", cascade=CascadeType.ALL, fetch=FetchType.LAZY)
	@Where(clause="ACTIVO=1")
	private List<TarifaConvenioTransport> tarifasConvenio;
	
	/**
	 * Returns the convenio name alone, which is null when nomeConvenio is unset.
	 */
	@Override
	public String toString() {
		return this.getNomeConvenio();
	}

}
