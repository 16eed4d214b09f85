/*
 * Carries one record of trip, card-transaction, amount, customer and sales-point fields between
 * callers. Its only logic is identity and printing. The class declares no constructor, so every
 * field starts null and is filled only through its setter. Identity is narrower than the data:
 * equals and hashCode look only at nsu, numCartao and numfoliosistema, so two items that differ in
 * any other field count as the same item in sets and as map keys. toString lists the fields from
 * corridaId through email but leaves out the seven declared after email.
 */
package com.lanbemex.ventaboletos.transporte.cancelacion;

import java.util.Date;

public class ItemEstornoCartao {
	private Integer corridaId;
	private Integer origenId;
	private Integer destinoId;
	private String descOrigen;
	private String descDestino;
	private Date fecViaje;
	private String numfoliosistema;
	private String numCartao;
	private Date fecTransacao;
	private String nsu;
	private String numAutorizacao;
	/**
	 * The three amounts are Double wrappers, so any of them may be null and must be checked before
	 * unboxing in arithmetic. No relation between the paid, refund and penalty amounts is enforced
	 * here.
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
	 * Boolean wrappers: null is a third state besides true and false, and unboxing a null in a
	 * condition throws NullPointerException.
	 */
	private Boolean gerarEventoExtra;
	private Boolean bilheteJ3;
	private String descPuntoVenta;
	private String descFormaPago;
	private Integer formaPagoId;
	private String adquirente;
	private String estabelecimento;
	
	
	
	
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
	/**
	 * numfoliosistema, numCartao and nsu feed equals and hashCode. Setting any of them while the
	 * item sits in a HashSet or is a HashMap key leaves it filed under its old hash, and lookups
	 * no longer find it.
	 */
	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}
	public Date getFecViaje() {
		return fecViaje;
	}
	/**
	 * Combines only nsu, numCartao and numfoliosistema with the multiply-by-31 scheme, each null
	 * field adding 0. With all three null the result is ((1*31+0)*31+0)*31+0 = 29791. It must stay
	 * in step with equals, so a field added to one must be added to the other.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((nsu == null) ? 0 : nsu.hashCode());
		result = prime * result + ((numCartao == null) ? 0 : numCartao.hashCode());
		result = prime * result + ((numfoliosistema == null) ? 0 : numfoliosistema.hashCode());
		return result;
	}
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
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ItemEstornoCartao [corridaId=").append(corridaId).append(", origenId=").append(origenId)
				.append(", destinoId=").append(destinoId).append(", descOrigen=").append(descOrigen)
				.append(", descDestino=").append(descDestino).append(", fecViaje=").append(fecViaje)
				.append(", numfoliosistema=").append(numfoliosistema).append(", numCartao=").append(numCartao)
				.append(", fecTransacao=").append(fecTransacao).append(", nsu=").append(nsu)
				.append(", numAutorizacao=").append(numAutorizacao).append(", valorPago=").append(valorPago)
				.append(", valorEstornar=").append(valorEstornar).append(", valorMulta=").append(valorMulta)
				.append(", descPago=").append(descPago).append(", fecCorrida=").append(fecCorrida).append(", marcaId=")
				.append(marcaId).append(", puntoVentaId=").append(puntoVentaId).append(", nome=").append(nome)
				.append(", cpf=").append(cpf).append(", telefone=").append(telefone).append(", email=").append(email)
				.append("]");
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
	
	
	
	
	
	
}
