/*
 * Serializable header of a sale that groups a list of DigitaItem with its user, station id and
 * total. Each DigitaItem points back here through its digitaVenta field.
 */
package com.lanbemex.ventaboletos.transporte.digitacao;

import com.lanbemex.ventaboletos.transporte.Usuario;

import java.io.Serializable;
import java.util.List;

public class DigitaVenta implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer digitacaoventaid;
	
	private String fechorventa;

	private Usuario usuario;
	
	private Integer estacaoId;
	
	/**
	 * Stored as given and not recomputed from itensVenda, so keeping it consistent with the items
	 * is up to the caller.
	 */
	private Double imptotal;
	
	/**
	 * The setter keeps the caller's list reference, so later changes to that list show up here.
	 * The list is null until set.
	 */
	private List<DigitaItem> itensVenda;
	
	public Integer getDigitacaoventaid() {
		return digitacaoventaid;
	}
	
	public void setDigitacaoventaid(Integer digitacaoventaid) {
		this.digitacaoventaid = digitacaoventaid;
	}
	
	public String getFechorventa() {
		return fechorventa;
	}
	
	public void setFechorventa(String fechorventa) {
		this.fechorventa = fechorventa;
	}
	
	public Usuario getUsuario() {
		return usuario;
	}
	
	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Double getImptotal() {
		return imptotal;
	}

	public void setImptotal(Double imptotal) {
		this.imptotal = imptotal;
	}

	public List<DigitaItem> getItensVenda() {
		return itensVenda;
	}

	public void setItensVenda(List<DigitaItem> itensVenda) {
		this.itensVenda = itensVenda;
	}

	public Integer getEstacaoId() {
		return estacaoId;
	}

	public void setEstacaoId(Integer estacaoId) {
		this.estacaoId = estacaoId;
	}

}
