/*
 * Holds the fields of one printable insurance record tied to a ticket: passenger, trip, validity
 * period, estipulante, insurer and company data, each stored and returned as set through plain
 * getters and setters. Most values are Strings kept in the form the caller supplies, so no
 * parsing, formatting or checking happens in this class. Only the numeric ids use wrapper types
 * and can stay null. Only eventoextraId has special handling: its XStream conversion goes through
 * LongStringNullConverter.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class SeguroOpcionalImprimir {
	
	/**
	 * Passenger data is kept as text exactly as supplied; none of these fields is validated or
	 * normalized here.
	 */
	private	String 	cpfPassageiro;
	private	String 	dataNascimento;
	private	String 	rgPassageiro;
	private	String 	sexoPassageiro;
	private	String 	telefonePassageiro;
	/**
	 * Trip moment, ticket number and insurance value are all Strings, so any date or money format
	 * must be applied before the setters are called.
	 */
	private	String 	dataHoraViagem;
	private String  numeroBilhete;
	private String  valorDoSeguro;	
	/**
	 * Validity start and end are independent strings; nothing here checks that the start comes
	 * before the end.
	 */
	private	String 	dataInicioVigencia;
	private	String 	dataFimVigencia;
	private	String 	nomeEstipulante;
	private	String 	cnpjEstipulante;
	private	String 	enderecoCompletoEstipulante;
	private	String 	numeroCertificado;
	private	String 	serie;
	private	String 	percurso;
	private	String 	codigoSeguradora;
	/**
	 * indicativoReimpressao is a free string rather than a boolean, so its allowed values are
	 * whatever the caller sets.
	 */
	private	String 	indicativoReimpressao;
	private String  numeroDaSorte;
	private String  orgaoRegulador;	
	/**
	 * Integer and Long wrappers stay null until set, so code reading them must handle null before
	 * unboxing to int or long.
	 */
	private Integer	empresaId;
	private String  nomeEmpresa;
	private String  nomePassageiro;
	private Integer  segpolId;
	private Integer segpolvId;
	private Integer	codigoEmpresaGrupo;
	private	String 	descOrigem;
	private	String 	descDestino;
	/**
	 * urlBaseEmpresaSeguro and chaveCriptoSeguro are only stored and returned unchanged; this
	 * class never combines or uses them.
	 */
	private String	urlBaseEmpresaSeguro;
	private String	chaveCriptoSeguro;
	private String dataCompra;
	/**
	 * XStream applies this annotation only when annotations are processed for this class; it then
	 * uses LongStringNullConverter instead of its default Long conversion for this field, so the
	 * text form of eventoextraId depends on that converter.
	 */
	@XStreamConverter(LongStringNullConverter.class)
	private Long eventoextraId;
	
	
	/**
	 * Getters return the stored values directly, including null for any field never set.
	 */
	public String getCpfPassageiro() {
		return cpfPassageiro;
	}
	public String getDataNascimento() {
		return dataNascimento;
	}
	public String getRgPassageiro() {
		return rgPassageiro;
	}
	public String getSexoPassageiro() {
		return sexoPassageiro;
	}
	public String getTelefonePassageiro() {
		return telefonePassageiro;
	}
	public String getDataHoraViagem() {
		return dataHoraViagem;
	}
	public String getNumeroBilhete() {
		return numeroBilhete;
	}
	
	public String getValorDoSeguro() {
		return valorDoSeguro;
	}
	
	public Integer getCodigoEmpresaGrupo() {
		return codigoEmpresaGrupo;
	}
	/**
	 * codigoEmpresaGrupo and the origin and destination descriptions are set independently of
	 * empresaId and percurso; no consistency between them is enforced.
	 */
	public void setCodigoEmpresaGrupo(Integer codigoEmpresaGrupo) {
		this.codigoEmpresaGrupo = codigoEmpresaGrupo;
	}
	public String getDescOrigem() {
		return descOrigem;
	}
	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}
	public String getDescDestino() {
		return descDestino;
	}
	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
	
	public String getDataInicioVigencia() {
		return dataInicioVigencia;
	}
	public String getDataFimVigencia() {
		return dataFimVigencia;
	}
	public String getNomeEstipulante() {
		return nomeEstipulante;
	}
	public String getCnpjEstipulante() {
		return cnpjEstipulante;
	}
	public String getEnderecoCompletoEstipulante() {
		return enderecoCompletoEstipulante;
	}
	public String getNumeroCertificado() {
		return numeroCertificado;
	}
	public String getSerie() {
		return serie;
	}
	public String getPercurso() {
		return percurso;
	}
	public String getCodigoSeguradora() {
		return codigoSeguradora;
	}
	public String getIndicativoReimpressao() {
		return indicativoReimpressao;
	}
	public String getNumeroDaSorte() {
		return numeroDaSorte;
	}
	
	
	
	
	/**
	 * Setters accept null and overwrite without checks, so a getter returns whatever value was set
	 * last.
	 */
	public void setCpfPassageiro(String cpfPassageiro) {
		this.cpfPassageiro = cpfPassageiro;
	}
	public void setDataNascimento(String dataNascimento) {
		this.dataNascimento = dataNascimento;
	}
	public void setRgPassageiro(String rgPassageiro) {
		this.rgPassageiro = rgPassageiro;
	}
	public void setSexoPassageiro(String sexoPassageiro) {
		this.sexoPassageiro = sexoPassageiro;
	}
	public void setTelefonePassageiro(String telefonePassageiro) {
		this.telefonePassageiro = telefonePassageiro;
	}
	public void setDataHoraViagem(String dataHoraViagem) {
		this.dataHoraViagem = dataHoraViagem;
	}
	public void setNumeroBilhete(String numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}
	
	public void setValorDoSeguro(String valorDoSeguro) {
		this.valorDoSeguro = valorDoSeguro;
	}
	
	public void setDataInicioVigencia(String dataInicioVigencia) {
		this.dataInicioVigencia = dataInicioVigencia;
	}
	public void setDataFimVigencia(String dataFimVigencia) {
		this.dataFimVigencia = dataFimVigencia;
	}
	public void setNomeEstipulante(String nomeEstipulante) {
		this.nomeEstipulante = nomeEstipulante;
	}
	public void setCnpjEstipulante(String cnpjEstipulante) {
		this.cnpjEstipulante = cnpjEstipulante;
	}
	public void setEnderecoCompletoEstipulante(String enderecoCompletoEstipulante) {
		this.enderecoCompletoEstipulante = enderecoCompletoEstipulante;
	}
	public void setNumeroCertificado(String numeroCertificado) {
		this.numeroCertificado = numeroCertificado;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public void setPercurso(String percurso) {
		this.percurso = percurso;
	}
	public void setCodigoSeguradora(String codigoSeguradora) {
		this.codigoSeguradora = codigoSeguradora;
	}
	public void setIndicativoReimpressao(String indicativoReimpressao) {
		this.indicativoReimpressao = indicativoReimpressao;
	}
	public void setNumeroDaSorte(String numeroDaSorte) {
		this.numeroDaSorte = numeroDaSorte;
	}
	
	public String getOrgaoRegulador() {
		return orgaoRegulador;
	}
	public void setOrgaoRegulador(String orgaoRegulador) {
		this.orgaoRegulador = orgaoRegulador;
	}
	public Integer getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	
	public String getNomeEmpresa() {
		return nomeEmpresa;
	}
	public void setNomeEmpresa(String nomeEmpresa) {
		this.nomeEmpresa = nomeEmpresa;
	}
	public String getNomePassageiro() {
		return nomePassageiro;
	}
	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}
	public Integer getSegpolId() {
		return segpolId;
	}
	public void setSegpolId(Integer segpolId) {
		this.segpolId = segpolId;
	}
	
	public Integer getSegpolvId() {
		return segpolvId;
	}
	public void setSegpolvId(Integer segpolvId) {
		this.segpolvId = segpolvId;
	}
	public String getUrlBaseEmpresaSeguro() {
		return urlBaseEmpresaSeguro;
	}
	public void setUrlBaseEmpresaSeguro(String urlBaseEmpresaSeguro) {
		this.urlBaseEmpresaSeguro = urlBaseEmpresaSeguro;
	}
	public String getChaveCriptoSeguro() {
		return chaveCriptoSeguro;
	}
	public void setChaveCriptoSeguro(String chaveCriptoSeguro) {
		this.chaveCriptoSeguro = chaveCriptoSeguro;
	}
	/**
	 * dataCompra is a String like the other dates, so its format is whatever the caller supplies.
	 */
	public String getDataCompra() {
		return dataCompra;
	}
	public void setDataCompra(String dataCompra) {
		this.dataCompra = dataCompra;
	}
	public Long getEventoextraId() {
		return eventoextraId;
	}
	/**
	 * Accepts null, like the other wrapper setters.
	 */
	public void setEventoextraId(Long eventoextraId) {
		this.eventoextraId = eventoextraId;
	}
	
	
}
