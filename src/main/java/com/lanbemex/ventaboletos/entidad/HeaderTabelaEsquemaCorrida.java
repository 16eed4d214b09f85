/*
 * Maps one row of HEADER_ESQUEMA_CORRIDA: a generated integer id paired with a free-text header
 * sequence. The two-argument constructor sets both fields directly and bypasses the sequence.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name="HEADER_ESQUEMA_CORRIDA")
@SequenceGenerator(name="HEADER_ESQUEMA_CORRIDA_SEQ", sequenceName="HEADER_ESQUEMA_CORRIDA_SEQ", allocationSize=1)
public class HeaderTabelaEsquemaCorrida implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Drawn from HEADER_ESQUEMA_CORRIDA_SEQ on insert when left null.
	 */
	@Id
	@Column(name="HEADERESQUEMACORRIDA_ID")
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="HEADER_ESQUEMA_CORRIDA_SEQ")
	private Integer headerEsquemaCorridaId;
	
	@Column(name="SEQUENCIA_HEADER")
	private String sequenciaHeader;

	public HeaderTabelaEsquemaCorrida(){
		
	}
	
	/**
	 * The int id is autoboxed into the Integer field, so it can never be null here; a given id
	 * marks the instance as an existing row rather than a new one.
	 */
	public HeaderTabelaEsquemaCorrida(int id, String sequencia){
		this.headerEsquemaCorridaId = id;
		this.sequenciaHeader = sequencia;
	}
	
	public Integer getHeaderEsquemaCorridaId() {
		return headerEsquemaCorridaId;
	}

	public void setHeaderEsquemaCorridaId(Integer headerEsquemaCorridaId) {
		this.headerEsquemaCorridaId = headerEsquemaCorridaId;
	}

	public String getSequenciaHeader() {
		return sequenciaHeader;
	}

	public void setSequenciaHeader(String sequenciaHeader) {
		this.sequenciaHeader = sequenciaHeader;
	}
	
	
}
