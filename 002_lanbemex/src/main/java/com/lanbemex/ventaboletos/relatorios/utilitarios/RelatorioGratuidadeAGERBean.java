package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * Row of the AGER free-pass report: the elderly passenger's ticket, documents and contacts, and the free value.
 */
public class RelatorioGratuidadeAGERBean {

	private String empresa;
	private String orgao;
	private String dataViagem;
	private String horaViagem;
	private String codOrigem;
	private String descOrigem;
	private String codDestino;
	private String descDestino;
	private String poltrona;
	private String linha;
	private String numBilhete;
	private String nomeIdoso;
	private String rg;
	private String ufOrgaoDoc;
	private String cpf;
	private String tel;
	private String email;
	private String endereco;
	private Boolean desistencia;
	private String ocupacao;
	private BigDecimal vlrGratuidade;

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getOrgao() {
		return orgao;
	}

	public void setOrgao(String orgao) {
		this.orgao = orgao;
	}

	public String getDataViagem() {
		return dataViagem;
	}

	public void setDataViagem(String dataViagem) {
		this.dataViagem = dataViagem;
	}

	public String getHoraViagem() {
		return horaViagem;
	}

	public void setHoraViagem(String horaViagem) {
		this.horaViagem = horaViagem;
	}

	public String getCodOrigem() {
		return codOrigem;
	}

	public void setCodOrigem(String codOrigem) {
		this.codOrigem = codOrigem;
	}

	public String getDescOrigem() {
		return descOrigem;
	}

	public void setDescOrigem(String descOrigem) {
		this.descOrigem = descOrigem;
	}

	public String getCodDestino() {
		return codDestino;
	}

	public void setCodDestino(String codDestino) {
		this.codDestino = codDestino;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public String getPoltrona() {
		return poltrona;
	}

	public void setPoltrona(String poltrona) {
		this.poltrona = poltrona;
	}

	public String getLinha() {
		return linha;
	}

	public void setLinha(String linha) {
		this.linha = linha;
	}

	public String getNumBilhete() {
		return numBilhete;
	}

	public void setNumBilhete(String numBilhete) {
		this.numBilhete = numBilhete;
	}

	public String getNomeIdoso() {
		return nomeIdoso;
	}

	public void setNomeIdoso(String nomeIdoso) {
		this.nomeIdoso = nomeIdoso;
	}

	public String getRG() {
		return rg;
	}

	public void setRG(String rg) {
		this.rg = rg;
	}

	public String getUfOrgaoDoc() {
		return ufOrgaoDoc;
	}

	public void setUfOrgaoDoc(String ufOrgaoDoc) {
		this.ufOrgaoDoc = ufOrgaoDoc;
	}

	public String getCPF() {
		return cpf;
	}

	public void setCPF(String cpf) {
		this.cpf = cpf;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEndereco() {
		return endereco;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public Boolean getDesistencia() {
		return desistencia;
	}

	public void setDesistencia(Boolean desistencia) {
		this.desistencia = desistencia;
	}

	public String getOcupacao() {
		return ocupacao;
	}

	public void setOcupacao(String ocupacao) {
		this.ocupacao = ocupacao;
	}

	public BigDecimal getVlrGratuidade() {
		return vlrGratuidade;
	}

	public void setVlrGratuidade(BigDecimal vlrGratuidade) {
		this.vlrGratuidade = vlrGratuidade;
	}
}
