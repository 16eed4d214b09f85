/*
 * Mutable holder for one card-paid ticket item. It carries trip data (corridaId, origin and
 * destination ids and descriptions, fecViaje, fecCorrida), the card transaction (numCartao, nsu,
 * numAutorizacao, fecTransacao), the amounts valorPago, valorEstornar and valorMulta, sale point
 * and payment form, and customer contact fields. Identity is narrower than the data: equals and
 * hashCode look only at nsu, numCartao and numfoliosistema. Two items that agree on those three
 * are interchangeable in hash-based collections even when every other field differs. All fields
 * are boxed types or references, so null means the value was never set.
 */
package com.lanbemex.ventaboletos.transporte.cancelacion;

import java.util.Date;

public class ItemEstornoCartao {
	/**
	 * Fields start null and no setter checks its argument, so any mix of set and unset values can
	 * reach equals, hashCode and toString.
	 */
	private Integer corridaId;
	private Integer origenId;
	private Integer destinoId;
	private String descOrigen;
	private String descDestino;
	private Date fecViaje;
	/**
	 * numfoliosistema, numCartao and nsu together are the identity used by equals and hashCode.
	 * Changing any of them while the item sits in a HashSet or is a HashMap key leaves it in the
	 * wrong bucket, where lookups no longer find it.
	 */
	private String numfoliosistema;
	private String numCartao;
	private Date fecTransacao;
	private String nsu;
	private String numAutorizacao;
	/**
	 * Amounts are Double, so arithmetic on them follows binary floating point, and unboxing one
	 * that was never set throws NullPointerException.
	 */
	private Double valorPago;
	private Double valorEstornar;
	private Double valorMulta;
	private String descPago; 
	private Date fecCorrida;
	private Integer marcaId;
	private Integer puntoVentaId;
	private String nome;
	private String cpf;
	private String telefone;
	private String email;
	/**
	 * Boolean flags get no default: their getters return the stored object, so an unset flag reads
	 * as null and throws NullPointerException if unboxed in a condition.
	 */
	private Boolean gerarEventoExtra;
	private Boolean bilheteJ3;
	private String descPuntoVenta;
	private String descFormaPago;
	private Integer formaPagoId;
	private String adquirente;
	private String estabelecimento;
	private Boolean isCancelamento;
	
	public Integer getOrigenId() {
		return origenId;
	}
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}
	public Integer getDestinoId() {
		return destinoId;
	}
	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}
	public String getNumfoliosistema() {
		return numfoliosistema;
	}
	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}
	public Date getFecViaje() {
		return fecViaje;
	}
	
	/**
	 * Mixes the same three fields as equals with the usual 31-multiplier scheme, counting null as
	 * 0, so equal items always hash alike. With all three null the result is 31*(31*(31*1+0)+0)+0
	 * = 29791.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((nsu == null) ? 0 : nsu.hashCode());
		result = prime * result + ((numCartao == null) ? 0 : numCartao.hashCode());
		result = prime * result
				+ ((numfoliosistema == null) ? 0 : numfoliosistema.hashCode());
		return result;
	}

	/**
	 * Compares nsu, numCartao and numfoliosistema null-safely: two nulls match, and a null against
	 * a value does not. It returns false at the first mismatch. The instanceof test also admits
	 * subclass instances, which compare equal when the three values match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ItemEstornoCartao))
			return false;
		ItemEstornoCartao other = (ItemEstornoCartao) obj;
		if (nsu == null) {
			if (other.nsu != null)
				return false;
		} else if (!nsu.equals(other.nsu))
			return false;
		if (numCartao == null) {
			if (other.numCartao != null)
				return false;
		} else if (!numCartao.equals(other.numCartao))
			return false;
		if (numfoliosistema == null) {
			if (other.numfoliosistema != null)
				return false;
		} else if (!numfoliosistema.equals(other.numfoliosistema))
			return false;
		return true;
	}

	public void setFecViaje(Date fecViaje) {
		this.fecViaje = fecViaje;
	}
	public String getDescOrigen() {
		return descOrigen;
	}
	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}
	public String getDescDestino() {
		return descDestino;
	}
	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}
	public String getNumCartao() {
		return numCartao;
	}
	public void setNumCartao(String numCartao) {
		this.numCartao = numCartao;
	}
	public Date getFecTransacao() {
		return fecTransacao;
	}
	public void setFecTransacao(Date fecTransacao) {
		this.fecTransacao = fecTransacao;
	}
	public String getNsu() {
		return nsu;
	}
	public void setNsu(String nsu) {
		this.nsu = nsu;
	}
	public String getNumAutorizacao() {
		return numAutorizacao;
	}
	public void setNumAutorizacao(String numAutorizacao) {
		this.numAutorizacao = numAutorizacao;
	}
	public Double getValorPago() {
		return valorPago;
	}
	public void setValorPago(Double valorPago) {
		this.valorPago = valorPago;
	}
	public Double getValorEstornar() {
		return valorEstornar;
	}
	public void setValorEstornar(Double valorEstornar) {
		this.valorEstornar = valorEstornar;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getCpf() {
		return cpf;
	}
	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
	public String getTelefone() {
		return telefone;
	}
	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Double getValorMulta() {
		return valorMulta;
	}
	public void setValorMulta(Double valorMulta) {
		this.valorMulta = valorMulta;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public String getDescPago() {
		return descPago;
	}
	public void setDescPago(String descPago) {
		this.descPago = descPago;
	}
	public Date getFecCorrida() {
		return fecCorrida;
	}
	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}
	public Integer getMarcaId() {
		return marcaId;
	}
	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	/**
	 * Prints the fields from corridaId through email in declaration order, showing null for unset
	 * ones and dates in Date.toString form. gerarEventoExtra, bilheteJ3, descPuntoVenta,
	 * descFormaPago, formaPagoId, adquirente, estabelecimento and isCancelamento are not included.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ItemEstornoCartao [corridaId=");
		builder.append(corridaId);
		builder.append(", origenId=");
		builder.append(origenId);
		builder.append(", destinoId=");
		builder.append(destinoId);
		builder.append(", descOrigen=");
		builder.append(descOrigen);
		builder.append(", descDestino=");
		builder.append(descDestino);
		builder.append(", fecViaje=");
		builder.append(fecViaje);
		builder.append(", numfoliosistema=");
		builder.append(numfoliosistema);
		builder.append(", numCartao=");
		builder.append(numCartao);
		builder.append(", fecTransacao=");
		builder.append(fecTransacao);
		builder.append(", nsu=");
		builder.append(nsu);
		builder.append(", numAutorizacao=");
		builder.append(numAutorizacao);
		builder.append(", valorPago=");
		builder.append(valorPago);
		builder.append(", valorEstornar=");
		builder.append(valorEstornar);
		builder.append(", valorMulta=");
		builder.append(valorMulta);
		builder.append(", descPago=");
		builder.append(descPago);
		builder.append(", fecCorrida=");
		builder.append(fecCorrida);
		builder.append(", marcaId=");
		builder.append(marcaId);
		builder.append(", puntoVentaId=");
		builder.append(puntoVentaId);
		builder.append(", nome=");
		builder.append(nome);
		builder.append(", cpf=");
		builder.append(cpf);
		builder.append(", telefone=");
		builder.append(telefone);
		builder.append(", email=");
		builder.append(email);
		builder.append("]");
		return builder.toString();
	}
	public Boolean getGerarEventoExtra() {
		return gerarEventoExtra;
	}
	public void setGerarEventoExtra(Boolean gerarEventoExtra) {
		this.gerarEventoExtra = gerarEventoExtra;
	}
	
	public Boolean getBilheteJ3() {
		return bilheteJ3;
	}
	public void setBilheteJ3(Boolean bilheteJ3) {
		this.bilheteJ3 = bilheteJ3;
	}
	public String getDescPuntoVenta() {
		return descPuntoVenta;
	}
	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}
	public String getDescFormaPago() {
		return descFormaPago;
	}
	public void setDescFormaPago(String descFormaPago) {
		this.descFormaPago = descFormaPago;
	}
	public Integer getFormaPagoId() {
		return formaPagoId;
	}
	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}
	public String getAdquirente() {
		return adquirente;
	}
	public void setAdquirente(String adquirente) {
		this.adquirente = adquirente;
	}
	public String getEstabelecimento() {
		return estabelecimento;
	}
	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}
	/**
	 * Bean introspection derives the property name isCancelamento from this getter name, matching
	 * the setter below.
	 */
	public Boolean getIsCancelamento() {
		return isCancelamento;
	}
	public void setIsCancelamento(Boolean isCancelamento) {
		this.isCancelamento = isCancelamento;
	}
	
}
