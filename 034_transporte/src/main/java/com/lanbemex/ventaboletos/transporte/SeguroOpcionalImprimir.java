/*
 * Holds the data of one optional insurance record as a mutable bean: passenger, trip, ticket,
 * policy period, stipulating party, certificate and company details. Each value sits in its own
 * private field behind a getter and setter pair. No method does more than read or write one field,
 * so there is no validation, defaulting or derived value, and setters may be called in any order.
 * Fields start null until set. Neither equals, hashCode nor toString is overridden, so two
 * instances holding the same values still compare as distinct.
 */
package com.lanbemex.ventaboletos.transporte;

public class SeguroOpcionalImprimir {

	/**
	 * Passenger and trip values, including the travel date and time and the insurance value, are
	 * plain strings, so no date parsing or number formatting happens here; a getter returns
	 * exactly the text that was set, or null.
	 */
	private String cpfPassageiro;
	private String dataNascimento;
	private String rgPassageiro;
	private String sexoPassageiro;
	private String telefonePassageiro;
	private String dataHoraViagem;
	private String numeroBilhete;
	private String valorDoSeguro;
	
	/**
	 * The validity dates, certificate number, series, route and reprint indicator are also text;
	 * nothing checks that the start date precedes the end date or that any value is non-empty.
	 */
	private String dataInicioVigencia;
	private String dataFimVigencia;
	private String nomeEstipulante;
	private String cnpjEstipulante;
	private String enderecoCompletoEstipulante;
	private String numeroCertificado;
	private String serie;
	private String percurso;
	private String codigoSeguradora;
	private String indicativoReimpressao;
	private String numeroDaSorte;
	private String orgaoRegulador;
    /**
     * Boxed Integer rather than int, so an unset id reads as null, and a caller that unboxes it
     * into an int gets a NullPointerException.
     */
    private Integer empresaId;
    private String nomeEmpresa;
	private String nomePassageiro;
    /**
     * These two ids are set independently, and nothing here enforces any link between them.
     */
    private Integer segpolId;
    private Integer segpolvId;
    
    /**
     * Stored and returned exactly as given, with no trimming or URL validation; chaveCriptoSeguro
     * below is likewise only held, never used inside this class.
     */
    private String urlBaseEmpresaSeguro;
    private String chaveCriptoSeguro;
    private String dataCompra;
    
    /**
     * Also boxed and nullable; descOrigem and descDestino are set independently of percurso, so
     * nothing keeps the three consistent.
     */
    private Integer codigoEmpresaGrupo;
    private String descOrigem;
    private String descDestino;
	
    /**
     * Getters and setters are interleaved rather than grouped, but each pair touches only its own
     * field, so call order only decides which value was set last.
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
	 * Setters keep the reference they receive, and String is immutable, so the caller cannot
	 * change the stored text afterwards.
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
	public String getDataCompra() {
		return dataCompra;
	}
	public void setDataCompra(String dataCompra) {
		this.dataCompra = dataCompra;
	}
	

}
