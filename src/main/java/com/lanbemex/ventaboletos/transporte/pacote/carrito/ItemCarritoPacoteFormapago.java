/*
 * Serializable holder for one payment entry of a package sale, of which ItemCarritoPacote keeps up
 * to three in fixed slots; fields are stored and returned as given, with no validation or
 * defaults.
 */
package com.lanbemex.ventaboletos.transporte.pacote.carrito;

import com.lanbemex.ventaboletos.transporte.CajaDetDepositoPago;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ItemCarritoPacoteFormapago implements Serializable {
	
	/**
	 * Fixed at 1L; changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long vendapacoteId;
	private Integer formapagoId;
	private String nomeformapago;
	private Long numNotaCredito;
	private Integer tipoformapago;
	private Long ocdId;
	
	/**
	 * Stored and returned by reference, so changes made to the list through the getter affect this
	 * entry; it may be null until set.
	 */
	private List<CajaDetDepositoPago> cajaDetDepositoPagos; 
	/**
	 * Amount for this entry; ItemCarritoPacote also holds separate valorFinalFp amounts that
	 * nothing here keeps in step with it.
	 */
	private BigDecimal valor;
	
	public Long getVendapacoteId() {
		return vendapacoteId;
	}
	public void setVendapacoteId(Long vendapacoteId) {
		this.vendapacoteId = vendapacoteId;
	}
	public Integer getFormapagoId() {
		return formapagoId;
	}
	public void setFormapagoId(Integer formapagoId) {
		this.formapagoId = formapagoId;
	}
	public BigDecimal getValor() {
		return valor;
	}
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	public String getNomeformapago() {
		return nomeformapago;
	}
	public void setNomeformapago(String nomeformapago) {
		this.nomeformapago = nomeformapago;
	}	
	public Long getNumNotaCredito() {
		return numNotaCredito;
	}
	public void setNumNotaCredito(Long numNotaCredito) {
		this.numNotaCredito = numNotaCredito;
	}
	public List<CajaDetDepositoPago> getCajaDetDepositoPagos() {
		return cajaDetDepositoPagos;
	}
	public void setCajaDetDepositoPagos(
			List<CajaDetDepositoPago> cajaDetDepositoPagos) {
		this.cajaDetDepositoPagos = cajaDetDepositoPagos;
	}
	public Integer getTipoformapago() {
		return tipoformapago;
	}
	public void setTipoformapago(Integer tipoformapago) {
		this.tipoformapago = tipoformapago;
	}
	public Long getOcdId() {
		return ocdId;
	}
	public void setOcdId(Long ocdId) {
		this.ocdId = ocdId;
	}		
}
