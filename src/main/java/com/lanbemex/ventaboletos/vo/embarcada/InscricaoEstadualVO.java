/*
 * Holds one state registration with its address, city, state, tax number, flags and tax values.
 * Besides the empty constructor, it can be built from an InscricaoEstadual entity, copying values
 * into plain fields and into newly created CidadeVO and EstadoDispositivoEmbarcadaVO objects, so
 * the result does not share the entity's own city or state objects.
 */
package com.lanbemex.ventaboletos.vo.embarcada;

import com.lanbemex.ventaboletos.entidad.InscricaoEstadual;

import java.math.BigDecimal;
import java.util.Date;

public class InscricaoEstadualVO {

	private Long inscricaoestadualId;
	private EstadoDispositivoEmbarcadaVO estado;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private String numInscricaoEstadual;
	private String logradouro;
	private String numero;
	private String complemento;
	private String cep;
	private String bairro;
	private CidadeVO cidade;
	private String cnpj;
	private String equivalenciaAG;
	private Boolean isBPe;
	private BigDecimal porctributo;
	private BigDecimal tributacaoImportacao;
	private BigDecimal tributacaoImportacaoIM;

	public InscricaoEstadualVO() {
	}

	/**
	 * Requires a non-null entity, since the first line already calls insc.getActivo(). The nested
	 * city and state are always created, even when the entity has none, so getCidade and getEstado
	 * return an object with null fields rather than null.
	 */
	public InscricaoEstadualVO(InscricaoEstadual insc) {
		this.activo = insc.getActivo();
		this.bairro = insc.getBairro();
		this.cep = insc.getCep();
		this.cidade = new CidadeVO();

		// Copies the city only when present; otherwise the new CidadeVO keeps a null id and name.
		if (insc.getCidade() != null) {
			this.cidade.setCiudadId(insc.getCidade().getCiudadId());
			this.cidade.setNombciudad(insc.getCidade().getNombciudad());
		}

		this.cnpj = insc.getCnpj();
		this.complemento = insc.getComplemento();
		this.equivalenciaAG = insc.getEquivalenciaAG();

		this.estado = new EstadoDispositivoEmbarcadaVO();

		// When the entity has a state, its name goes to descUf and its id is widened to Long with
		// longValue(), so a state whose id is null throws NullPointerException here. serie, numBpe
		// and empresaId of the new object are never filled by this constructor.
		if (insc.getEstado() != null) {
			this.estado.setDescUf(insc.getEstado().getNombestado());
			this.estado.setIdUf(insc.getEstado().getEstadoId().longValue());
		}

		this.fecmodif = insc.getFecmodif();
		this.inscricaoestadualId = insc.getInscricaoestadualId();
		this.isBPe = insc.getIsBPe();
		this.logradouro = insc.getLogradouro();
		this.numero = insc.getNumero();
		this.numInscricaoEstadual = insc.getNumInscricaoEstadual();
		// porctributo, tributacaoImportacao and tributacaoImportacaoIM are not copied from the
		// entity and stay null until their setters are called.
		this.usuarioId = insc.getUsuarioId();
	}

	public Long getInscricaoestadualId() {
		return inscricaoestadualId;
	}

	public void setInscricaoestadualId(Long inscricaoestadualId) {
		this.inscricaoestadualId = inscricaoestadualId;
	}

	public EstadoDispositivoEmbarcadaVO getEstado() {
		return estado;
	}

	public void setEstado(EstadoDispositivoEmbarcadaVO estado) {
		this.estado = estado;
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

	public String getNumInscricaoEstadual() {
		return numInscricaoEstadual;
	}

	public void setNumInscricaoEstadual(String numInscricaoEstadual) {
		this.numInscricaoEstadual = numInscricaoEstadual;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public CidadeVO getCidade() {
		return cidade;
	}

	public void setCidade(CidadeVO cidade) {
		this.cidade = cidade;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getEquivalenciaAG() {
		return equivalenciaAG;
	}

	public void setEquivalenciaAG(String equivalenciaAG) {
		this.equivalenciaAG = equivalenciaAG;
	}

	public Boolean getIsBPe() {
		return isBPe;
	}

	public void setIsBPe(Boolean isBPe) {
		this.isBPe = isBPe;
	}

	public BigDecimal getPorctributo() {
		return porctributo;
	}

	public void setPorctributo(BigDecimal porctributo) {
		this.porctributo = porctributo;
	}

	public BigDecimal getTributacaoImportacao() {
		return tributacaoImportacao;
	}

	public void setTributacaoImportacao(BigDecimal tributacaoImportacao) {
		this.tributacaoImportacao = tributacaoImportacao;
	}

	public BigDecimal getTributacaoImportacaoIM() {
		return tributacaoImportacaoIM;
	}

	public void setTributacaoImportacaoIM(BigDecimal tributacaoImportacaoIM) {
		this.tributacaoImportacaoIM = tributacaoImportacaoIM;
	}

}
