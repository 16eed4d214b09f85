/*
 * Carries one ticket's printable values as a plain mutable JavaBean: every field is null until its
 * setter runs, and each getter returns exactly what was set, with no checks or conversions. With
 * no declared constructor the class has Java's implicit public no-argument one, so a row is
 * created empty and then filled field by field in any order.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.util.Date;

/**
 * One ticket of the later-printing report: company, document, locator, passenger, reservation, stops, phone, sale and boarding dates.
 */
public class RelatorioImpressaoPosteriorBean {

	private String empresa;
	private String documento;
	private String localizador;
	private String nome;
	private String reserva;
	private String origem;
	private String destino;
	private String telefone;
	/**
	 * Both dates are stored by reference, not copied, so a caller that later mutates the Date it
	 * passed also changes this row's sale or boarding date.
	 */
	private Date dataVenda;
	private Date dataEmbarque;

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public String getLocalizador() {
		return localizador;
	}

	public void setLocalizador(String localizador) {
		this.localizador = localizador;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getReserva() {
		return reserva;
	}

	public void setReserva(String reserva) {
		this.reserva = reserva;
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public Date getDataVenda() {
		return dataVenda;
	}

	public void setDataVenda(Date dataVenda) {
		this.dataVenda = dataVenda;
	}

	public Date getDataEmbarque() {
		return dataEmbarque;
	}

	public void setDataEmbarque(Date dataEmbarque) {
		this.dataEmbarque = dataEmbarque;
	}
}
