/*
 * Carries one fare row of a contract group between the bulk-change service, the DAO and CSV
 * export. It holds both ids and display texts for origin, destination, group and service class.
 * Three setters take text and parse it, so a line read from a file becomes typed values. toCsv
 * writes a row back as one ';'-separated line.
 */
package com.lanbemex.ventaboletos.vo.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Temporal;
import javax.persistence.TemporalType;

public class TarifaGrupoContratoVO implements Serializable {

	private static final long serialVersionUID = -8044552223526401469L;
	private Integer tarifaGrupoContratoId;
	private String numContrato;
	private GrupoContrato grupoContrato;
	private String descGrupoContrato;
	private Long grupoContratoId;
	private Parada origem;
	private String descOrigem;
	private String cveOrigem;
	private Parada destino;
	private String descDestino;
	private String cveDestino;
	private ClaseServicio claseServicio;
	private String descClaseServicio;
	private BigDecimal tarifa;
	private Integer usuarioId;
	private boolean indCobertura;
	private boolean activo;
	/**
	 * The JPA temporal annotation marks the date as a full timestamp.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;
	
	

	/**
	 * Parses the text as a decimal integer; null or non-numeric text throws NumberFormatException,
	 * and no setter takes an Integer.
	 */
	public void setTarifaGrupoContratoId(String tarifaGrupoContratoId) {
		this.tarifaGrupoContratoId = Integer.valueOf(tarifaGrupoContratoId) ;
	}

	/**
	 * Parsed with Long.valueOf; a non-numeric value throws NumberFormatException.
	 */
	public void setGrupoContratoId(String grupoContratoId) {
		this.grupoContratoId = Long.valueOf(grupoContratoId);
	}

	/**
	 * A comma decimal separator becomes a point before parsing, so "12,50" and "12.50" both give
	 * 12.50; a value such as "1.234,50" becomes "1.234.50" and throws.
	 */
	public void setTarifa(String tarifa) {
		this.tarifa = new BigDecimal( tarifa.replace(',', '.'));
	}

	public Integer getTarifaGrupoContratoId() {
		return tarifaGrupoContratoId;
	}

	public String getNumContrato() {
		return numContrato;
	}

	public GrupoContrato getGrupoContrato() {
		return grupoContrato;
	}

	public String getDescGrupoContrato() {
		return descGrupoContrato;
	}

	public Long getGrupoContratoId() {
		return grupoContratoId;
	}

	public Parada getOrigem() {
		return origem;
	}

	public String getDescOrigem() {
		return descOrigem;
	}

	public String getCveOrigem() {
		return cveOrigem;
	}

	public Parada getDestino() {
		return destino;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public String getDescClaseServicio() {
		return descClaseServicio;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public boolean isIndCobertura() {
		return indCobertura;
	}

	public boolean isActivo() {
		return activo;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setNumContrato(String numContrato) {
		this.numContrato = numContrato;
	}

	public void setGrupoContrato(GrupoContrato grupoContrato) {
		this.grupoContrato = grupoContrato;
	}

	public void setDescGrupoContrato(String descGrupoContrato) {
		this.descGrupoContrato = descGrupoContrato;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}

	public void setCveOrigem(String cveOrigem) {
		this.cveOrigem = cveOrigem;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public void setDescClaseServicio(String descClaseServicio) {
		this.descClaseServicio = descClaseServicio;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public void setIndCobertura(boolean indCobertura) {
		this.indCobertura = indCobertura;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}
	
	/**
	 * Writes the row as ';'-separated text ending in CRLF: id, contract number, group id, origin
	 * code and description, destination code and description, a fixed "0,0" field, then the fare.
	 * Null fields appear as the text "null", and the fare uses BigDecimal.toString, for example
	 * 12.50.
	 */
	public String toCsv() {
		String base = "%s;%s;%s;%s;%s;%s;%s;0,0;%s\r\n";
		return String.format(base,
				getTarifaGrupoContratoId(), 	// ID
				getNumContrato(), 				// NUM_CONTRATO
				getGrupoContratoId(),			// ID_GRUPO_CONTRATO
				getCveOrigem(),					// CVE_ORIGEM
				getDescOrigem(),				// DESC_ORIGEM
				getCveDestino(),				// CVE_DESTINO
				getDescDestino(), 				// DESC_DESTINO
				getTarifa()						// TARIFA
				);
		
	}


}
