/*
 * Holds one card payment's details as a JAXB bean under the root element "cartao". With no access
 * annotations, each getter/setter pair becomes a child element named after its property, and a
 * null property is left out of the XML.
 */
package com.lanbemex.ventaboletos.vo.caja;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="cartao")
public class PagamentoCartaoVO {

	private String bandeira;

	private String numautorizacao;

	/**
	 * Integer rather than int, so it can stay null, and then no element is written for it.
	 */
	private Integer parcelas;

	private String titular;

	private String numcartao;

	/**
	 * java.util.Date, so JAXB writes it as an xs:dateTime that carries the time of day.
	 */
	private Date datapagamento;
	
	private String operadoracartao;

	public String getBandeira() {
		return bandeira;
	}

	public void setBandeira(String bandeira) {
		this.bandeira = bandeira;
	}

	public String getNumautorizacao() {
		return numautorizacao;
	}

	public void setNumautorizacao(String numautorizacao) {
		this.numautorizacao = numautorizacao;
	}

	public Integer getParcelas() {
		return parcelas;
	}

	public void setParcelas(Integer parcelas) {
		this.parcelas = parcelas;
	}

	public String getTitular() {
		return titular;
	}

	public void setTitular(String titular) {
		this.titular = titular;
	}

	public String getNumcartao() {
		return numcartao;
	}

	public void setNumcartao(String numcartao) {
		this.numcartao = numcartao;
	}

	public Date getDatapagamento() {
		return datapagamento;
	}

	public void setDatapagamento(Date datapagamento) {
		this.datapagamento = datapagamento;
	}

	public String getOperadoracartao() {
		return operadoracartao;
	}

	public void setOperadoracartao(String operadoracartao) {
		this.operadoracartao = operadoracartao;
	}
	
	
}
