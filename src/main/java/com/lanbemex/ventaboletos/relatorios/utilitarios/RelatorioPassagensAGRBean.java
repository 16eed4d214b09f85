/*
 * Carries one ticket record as a mutable JavaBean in which all twenty-one fields are Strings, each
 * with a plain getter and setter and no checks. Nothing is derived or validated inside the class.
 * Values must reach it already in the form they should appear, and each field stays null until its
 * setter is called.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

/**
 * The class declares no constructor, so Java supplies a public no-argument one.
 */
public class RelatorioPassagensAGRBean {
	
	private String numeroBilhete;
	private String razaoSocial;
	private String cnpj;
	private String numeroPassaporte;
	private String tipoDescontoBeneficio;
	private String nomePassageiro;
	private String numeroIdentidade;
	private String orgaoExpedidor;
	private String cpfPassageiro;
	private String numeroPoltrona;
	private String dataViagem;
	/**
	 * mesViagem is stored apart from dataViagem. Setting one leaves the other unchanged, so a
	 * caller that needs them to agree must set both.
	 */
	private String mesViagem;
	private String horaViagem;
	private String numeroLinha;
	private String denominacaoLinha;
	private String localOrigem;
	private String localDestino;
	/**
	 * The fare is text, not a number. It carries whatever formatting the caller gives it and
	 * cannot be summed or compared numerically without parsing first.
	 */
	private String valorPassagem;
	private String chaveAcessoBPE;
	/**
	 * imagemBPE is a String like every other field. This class neither encodes nor checks its
	 * content.
	 */
	private String imagemBPE;
	private String naturezaServico;
	
	/**
	 * Each accessor pair below only reads or replaces its field. Setters store null and empty
	 * strings unchanged.
	 */
	public String getNumeroBilhete() {
		return numeroBilhete;
	}
	public void setNumeroBilhete(String numeroBilhete) {
		this.numeroBilhete = numeroBilhete;
	}
	public String getRazaoSocial() {
		return razaoSocial;
	}
	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}
	public String getCnpj() {
		return cnpj;
	}
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	public String getNumeroPassaporte() {
		return numeroPassaporte;
	}
	public void setNumeroPassaporte(String numeroPassaporte) {
		this.numeroPassaporte = numeroPassaporte;
	}
	public String getTipoDescontoBeneficio() {
		return tipoDescontoBeneficio;
	}
	public void setTipoDescontoBeneficio(String tipoDescontoBeneficio) {
		this.tipoDescontoBeneficio = tipoDescontoBeneficio;
	}
	public String getNomePassageiro() {
		return nomePassageiro;
	}
	public void setNomePassageiro(String nomePassageiro) {
		this.nomePassageiro = nomePassageiro;
	}
	public String getNumeroIdentidade() {
		return numeroIdentidade;
	}
	public void setNumeroIdentidade(String numeroIdentidade) {
		this.numeroIdentidade = numeroIdentidade;
	}
	public String getOrgaoExpedidor() {
		return orgaoExpedidor;
	}
	public void setOrgaoExpedidor(String orgaoExpedidor) {
		this.orgaoExpedidor = orgaoExpedidor;
	}
	public String getCpfPassageiro() {
		return cpfPassageiro;
	}
	public void setCpfPassageiro(String cpfPassageiro) {
		this.cpfPassageiro = cpfPassageiro;
	}
	public String getNumeroPoltrona() {
		return numeroPoltrona;
	}
	public void setNumeroPoltrona(String numeroPoltrona) {
		this.numeroPoltrona = numeroPoltrona;
	}
	public String getDataViagem() {
		return dataViagem;
	}
	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}
	public String getMesViagem() {
		return mesViagem;
	}
	public void setMesViagem(String mesViagem) {
		this.mesViagem = mesViagem;
	}
	public String getHoraViagem() {
		return horaViagem;
	}
	public void setHoraViagem(String horaViagem) {
		this.horaViagem = horaViagem;
	}
	public String getNumeroLinha() {
		return numeroLinha;
	}
	public void setNumeroLinha(String numeroLinha) {
		this.numeroLinha = numeroLinha;
	}
	public String getDenominacaoLinha() {
		return denominacaoLinha;
	}
	public void setDenominacaoLinha(String denominacaoLinha) {
		this.denominacaoLinha = denominacaoLinha;
	}
	public String getLocalOrigem() {
		return localOrigem;
	}
	public void setLocalOrigem(String localOrigem) {
		this.localOrigem = localOrigem;
	}
	public String getLocalDestino() {
		return localDestino;
	}
	public void setLocalDestino(String localDestino) {
		this.localDestino = localDestino;
	}
	public String getValorPassagem() {
		return valorPassagem;
	}
	public void setValorPassagem(String valorPassagem) {
		this.valorPassagem = valorPassagem;
	}
	public String getChaveAcessoBPE() {
		return chaveAcessoBPE;
	}
	public void setChaveAcessoBPE(String chaveAcessoBPE) {
		this.chaveAcessoBPE = chaveAcessoBPE;
	}
	public String getImagemBPE() {
		return imagemBPE;
	}
	public void setImagemBPE(String imagemBPE) {
		this.imagemBPE = imagemBPE;
	}
	public String getNaturezaServico() {
		return naturezaServico;
	}
	public void setNaturezaServico(String naturezaServico) {
		this.naturezaServico = naturezaServico;
	}

	
}
