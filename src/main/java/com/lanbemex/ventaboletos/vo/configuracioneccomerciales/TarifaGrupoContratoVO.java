/*
 * Carries one fare row for a contract group between an origin and a destination in a service
 * class, held both as entity references and as flat description and code strings. Three setters
 * take text and parse it into Integer, Long and BigDecimal, so a row can be filled from raw input.
 * toCsv writes the flattened fields back out as one semicolon-separated line. The erro and msgErro
 * fields are plain holders with no logic in this class.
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

import org.apache.commons.lang.StringUtils;

public class TarifaGrupoContratoVO implements Serializable{

	/**
	 * The value is fixed so the serialized form stays readable across compiles of this class, as
	 * long as its fields stay compatible.
	 */
	private static final long serialVersionUID = -8044552223526401469L;

	private Integer tarifaGrupoContratoId;
	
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
    private boolean erro;
    private String msgErro;
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecModif;
    
    /**
     * Blank text (null, empty or whitespace only) yields null; otherwise Integer.valueOf parses
     * it, so "42" gives 42, while a non-numeric or padded value such as " 42" throws
     * NumberFormatException.
     */
    public void setTarifaGrupoContratoId(String id) {
    	this.tarifaGrupoContratoId = StringUtils.isBlank(id) ? null : Integer.valueOf(id);
    }
    
    public void setGrupoContratoId(String grupoId) {
    	// Blank input gives null; any other text must parse as a Long, for example "7" gives 7L,
    	// or a NumberFormatException reaches the caller.
    	this.grupoContratoId = grupoId == null || StringUtils.isBlank(grupoId) ? null :  Long.valueOf(grupoId);
    }
    
    public void setTarifa(String tarifa) {
    	// Each comma becomes a dot before parsing so decimal-comma input works: "12,50" becomes
    	// 12.50 with scale 2. Text holding both a thousands separator and a decimal comma, such as
    	// "1.234,56", turns into "1.234.56", and BigDecimal rejects it with NumberFormatException.
    	this.tarifa = tarifa == null  || StringUtils.isBlank(tarifa) ? null : new BigDecimal(tarifa.replace(',', '.')) ;
    }

	
	/**
	 * Columns are id, group id, origin code, origin description, destination code, destination
	 * description, indCobertura, a constant 0,0, and the fare, ended by CRLF. For id 5, group 3,
	 * codes AB and CD, descriptions Alfa and Beta, true, and fare 12.50, it yields
	 * 5;3;AB;Alfa;CD;Beta;true;0,0;12.50. Any null field prints as the word null, and the fare is
	 * written with a dot even if it was read with a comma.
	 */
	public String toCsv() {
		String base = "%s;%s;%s;%s;%s;%s;%s;0,0;%s\r\n";
		return String.format(base, this.getTarifaGrupoContratoId(), this.getGrupoContratoId(),  this.getCveOrigem(), this.getDescOrigem(), this.getCveDestino(),this.getDescDestino(), this.isIndCobertura(), this.getTarifa());
	}
	public Integer getTarifaGrupoContratoId() {
		return tarifaGrupoContratoId;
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
	public boolean isErro() {
		return erro;
	}
	public String getMsgErro() {
		return msgErro;
	}
	public Date getFecModif() {
		return fecModif;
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
	public void setErro(boolean erro) {
		this.erro = erro;
	}
	public void setMsgErro(String msgErro) {
		this.msgErro = msgErro;
	}
	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}
    
    
}
