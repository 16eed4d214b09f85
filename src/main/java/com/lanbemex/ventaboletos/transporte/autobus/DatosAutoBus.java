/*
 * Serializable holder for a bus trip's seat map and sale state: the trip, purchases, services,
 * rounding entries and seats in itensAsientos. Most of its logic consists of filters over
 * itensAsientos. Each filter builds a new list and picks seats by the parado flag, a leading "P"
 * in the seat number, or the status codes "DP", "VD", "NV" and "CD", keeping the source order
 * unless it sorts. The list fields start as empty ArrayLists, but the constructor and setters
 * store the caller's list by reference. Every filter except getTotalAsientosNoParado iterates
 * itensAsientos without a null check, so setting it to null makes them throw NullPointerException.
 */
package com.lanbemex.ventaboletos.transporte.autobus;

import com.lanbemex.ventaboletos.transporte.ItemRedondeoArtesp;
import com.lanbemex.ventaboletos.transporte.corrida.ItemCompra;
import com.lanbemex.ventaboletos.transporte.corrida.ItemCorrida;
import com.lanbemex.ventaboletos.transporte.corrida.ItemServicioCorrida;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DatosAutoBus implements Serializable{

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -9117499462323956395L;

	private String tipoVenta;

	private String msgNFO;

	private String cantaParados;
	private String cantAsientos;
	private String direccionRed;
	private boolean tarjetaEmitida;
	private boolean corridaEnTiempo;

	private ItemCorrida itemCorrida;

	/**
	 * When XStream maps this object to or from XML, this field goes through the named converter
	 * instead of the default Integer handling.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer seguroOpcionalId;

	private BigDecimal seguroOpcionalValor;
	
	private Long seguroOpcionalKm;

	private Integer indtipo;
	
	private Boolean indUsaVagaoFim;

	private List<ItemAsiento> itensAsientos = new ArrayList<ItemAsiento>();

	private List<ItemCompra> itensCompras = new ArrayList<ItemCompra>();

	private List<ItemServicioCorrida> itensServicioCorrida = new ArrayList<ItemServicioCorrida>();
	
	private List<ItemRedondeoArtesp> itensRedondeo = new ArrayList<ItemRedondeoArtesp>();


	public DatosAutoBus() {
		super();
	}

	/**
	 * Leaves the optional-insurance fields, indtipo, indUsaVagaoFim and itensRedondeo unset.
	 * itensRedondeo keeps its empty list, and the other fields stay null.
	 */
	public DatosAutoBus(String tipoVenta, String msgNFO,

			String cantaParados, String cantAsientos,

			String direccionRed, boolean tarjetaEmitida, boolean corridaEnTiempo,

			ItemCorrida itemCorrida,

			List<ItemAsiento> itensAsientos, List<ItemCompra> itensCompras, List<ItemServicioCorrida> itensServicioCorrida) {
		super();

		this.tipoVenta = tipoVenta;
		this.msgNFO = msgNFO;

		this.cantaParados = cantaParados;
		this.cantAsientos = cantAsientos;

		this.direccionRed = direccionRed;
		this.tarjetaEmitida = tarjetaEmitida;
		this.corridaEnTiempo = corridaEnTiempo;
		this.itemCorrida = itemCorrida;

		// The lists are stored as given, not copied, so later changes the caller makes to them
		// show through this object's getters and filters.
		this.itensAsientos = itensAsientos;
		this.itensCompras = itensCompras;
		
		this.itensServicioCorrida = itensServicioCorrida;
	}

	public boolean isTarjetaEmitida() {
		return tarjetaEmitida;
	}

	public void setTarjetaEmitida(boolean tarjetaEmitida) {
		this.tarjetaEmitida = tarjetaEmitida;
	}

	public List<ItemCompra> getItensCompras() {
		return itensCompras;
	}

	public void setItensCompras(List<ItemCompra> itensCompras) {
		this.itensCompras = itensCompras;
	}

	public List<ItemAsiento> getItensAsientos() {
		return itensAsientos;
	}

	public void setItensAsientos(List<ItemAsiento> itensAsientos) {
		this.itensAsientos = itensAsientos;
	}

	public ItemCorrida getItemCorrida() {
		return itemCorrida;
	}

	public void setItemCorrida(ItemCorrida itemCorrida) {
		this.itemCorrida = itemCorrida;
	}

	public String getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(String tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public String getMsgNFO() {
		return msgNFO;
	}

	public void setMsgNFO(String msgNFO) {
		this.msgNFO = msgNFO;
	}

	public String getCantaParados() {
		return cantaParados;
	}

	public void setCantaParados(String cantaParados) {
		this.cantaParados = cantaParados;
	}

	public String getCantAsientos() {
		return cantAsientos;
	}

	public void setCantAsientos(String cantAsientos) {
		this.cantAsientos = cantAsientos;
	}

	public String getDireccionRed() {
		return direccionRed;
	}

	public void setDireccionRed(String direccionRed) {
		this.direccionRed = direccionRed;
	}

	public boolean getCorridaEnTiempo() {
		return corridaEnTiempo;
	}

	public void setCorridaEnTiempo(boolean corridaEnTiempo) {
		this.corridaEnTiempo = corridaEnTiempo;
	}

	/**
	 * Keeps seats whose isParado is true, in their original order; the result is a fresh list, so
	 * adding to it does not touch itensAsientos.
	 */
	public List<ItemAsiento> getListItemAsientoParados() {
		List<ItemAsiento> parados = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : getItensAsientos()) {
			if (ia.isParado()) {
				parados.add(ia);
			}
		}
		return parados;
	}

	/**
	 * Keeps only seats whose isAsiento is true and whose number parses as an int. For example,
	 * numbers "10", "2" and "A1" leave "10" and "2", and the sort then orders them by
	 * getIntNumAsiento.
	 */
	public List<ItemAsiento> getSoloAsientosOrdenados() {
		List<ItemAsiento> soloAsientos = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : getItensAsientos()) {
			if (ia.isAsiento() && this.esNumero(ia.getNumAsiento())) {
				soloAsientos.add(ia);
			}
		}

		// Collections.sort is stable, so seats whose getIntNumAsiento values are equal keep their
		// list order.
		Collections.sort(soloAsientos, new Comparator<ItemAsiento>() {
			@Override
			public int compare(ItemAsiento o1, ItemAsiento o2) {
				return o1.getIntNumAsiento().compareTo(o2.getIntNumAsiento());
			}
		});

		return soloAsientos;
	}

	/**
	 * Integer.parseInt also throws NumberFormatException for null and for values outside the int
	 * range, so those return false. A leading sign is accepted, so "+5" and "-3" count as numbers.
	 */
	private boolean esNumero(String asiento) {
		try {
			Integer.parseInt(asiento);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	public List<ItemAsiento> getListItemAsientoParadosDisponible() {
		List<ItemAsiento> parados = getListItemAsientoParados();
		List<ItemAsiento> paradosDisponbiles = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : parados) {
			// Status is dereferenced directly, so a standing seat with a null status throws
			// NullPointerException here.
			if (ia.getStatus().equals("DP")) {
				paradosDisponbiles.add(ia);
			}
		}
		return paradosDisponbiles;
	}

	public List<ItemAsiento> getListItemAsientoParadosDisponibleOrdered() {
		List<ItemAsiento> parados = getListItemAsientoParados();
		List<ItemAsiento> paradosDisponbiles = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : parados) {
			if (ia.getStatus().equals("DP")) {
				paradosDisponbiles.add(ia);
			}
		}
		// Uses ItemAsiento's own compareTo rather than the numeric comparator used by
		// getSoloAsientosOrdenados.
		Collections.sort(paradosDisponbiles);
		return paradosDisponbiles;
	}

	public List<ItemAsiento> getItensAsientoDisponible() {
		List<ItemAsiento> itensAsientos = getItensAsientos();
		List<ItemAsiento> itensAsientosDisponbiles = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : itensAsientos) {
			// Standing seats are excluded here by the "P" prefix, not by isParado, so a seat whose
			// flag and number disagree is classified differently than in the parado filters.
			if (!ia.getNumAsiento().startsWith("P") && ia.getStatus().equals("DP")) {
				itensAsientosDisponbiles.add(ia);
			}
		}
		return itensAsientosDisponbiles;
	}

	/**
	 * Returns the first available standing seat in source order, or null when there is none, so
	 * callers must check for null.
	 */
	public ItemAsiento getUnoItemAsientoParadoDisponible() {
		List<ItemAsiento> parados = getListItemAsientoParadosDisponible();
		if (parados.isEmpty()) {
			return null;
		} else {
			return parados.get(0);
		}
	}

	public List<ItemServicioCorrida> getItensServicioCorrida() {
		return itensServicioCorrida;
	}

	public void setItensServicioCorrida(List<ItemServicioCorrida> itensServicioCorrida) {
		this.itensServicioCorrida = itensServicioCorrida;
	}

	public Integer getSeguroOpcionalId() {
		return seguroOpcionalId;
	}

	public void setSeguroOpcionalId(Integer seguroOpcionalId) {
		this.seguroOpcionalId = seguroOpcionalId;
	}

	public BigDecimal getSeguroOpcionalValor() {
		return seguroOpcionalValor;
	}

	public void setSeguroOpcionalValor(BigDecimal valorSeguroOpcional) {
		this.seguroOpcionalValor = valorSeguroOpcional;
	}
	
	public Long getSeguroOpcionalKm() {
		return seguroOpcionalKm;
	}

	public void setSeguroOpcionalKm(Long seguroOpcionalKm) {
		this.seguroOpcionalKm = seguroOpcionalKm;
	}
	
	public int getTotalAsientosNoParado() {
		int totalAsientos = 0;
		// This is the only filter that tolerates a null itensAsientos, returning 0. It counts
		// every seat not flagged parado, whatever its status or number.
		if (this.getItensAsientos() != null) {
			for (ItemAsiento itemAsiento : this.getItensAsientos()) {
				if (!itemAsiento.isParado())
				{
					totalAsientos++;
				}
			}
		}
		return totalAsientos;
	}

	/**
	 * Collects sold ("VD") seats, excluding numbers starting with "P".
	 */
	public List<ItemAsiento> getItensAsientoNoParadoVendido() {	
		List<ItemAsiento> itensAsientos = getItensAsientos();
		List<ItemAsiento> itensAsientosVendidos = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : itensAsientos) {
			// Unlike getListNoVendible and getListCedidos, a null status or seat number throws
			// NullPointerException here.
			if (!ia.getNumAsiento().startsWith("P") && ia.getStatus().equals("VD")) {
				itensAsientosVendidos.add(ia);
			}
		}
		return itensAsientosVendidos;
	}

	public List<ItemAsiento> getListNoVendible() {
		List<ItemAsiento> itensAsientos = getItensAsientos();
		List<ItemAsiento> itensAsientosNoVendible = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : itensAsientos) {
			// Calling equals on the constant lets a seat with a null status be skipped instead of
			// throwing.
			if ("NV".equals(ia.getStatus())) {
				itensAsientosNoVendible.add(ia);
			}
		}
		return itensAsientosNoVendible;
	}

	public List<ItemAsiento> getListCedidos() {
		List<ItemAsiento> itensAsientos = getItensAsientos();
		List<ItemAsiento> itensAsientosCedidos = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : itensAsientos) {
			if ("CD".equals(ia.getStatus())) {
				itensAsientosCedidos.add(ia);
			}
		}
		return itensAsientosCedidos;
	}

	public Integer getIndtipo() {
		return indtipo;
	}

	public void setIndtipo(Integer indtipo) {
		this.indtipo = indtipo;
	}

	public boolean isAsientoDisponible(String asiento) {
		for (ItemAsiento itemAsiento : getItensAsientoDisponible())
		{
			// The seat must pass both the "DP" / non-"P" filter and disponibleVenta, and the
			// number must match exactly as a string, so "05" does not match seat "5". The scan
			// stops at the first match.
			if (itemAsiento.disponibleVenta() && itemAsiento.getNumAsiento().equals(asiento))
			{
				return true;
			}
		}
		return false;
	}

	public Boolean getIndUsaVagaoFim() {
		return indUsaVagaoFim;
	}

	public void setIndUsaVagaoFim(Boolean indUsaVagaoFim) {
		this.indUsaVagaoFim = indUsaVagaoFim;
	}

	public List<ItemRedondeoArtesp> getItensRedondeo() {
		return itensRedondeo;
	}

	public void setItensRedondeo(List<ItemRedondeoArtesp> itensRedondeo) {
		this.itensRedondeo = itensRedondeo;
	}
	
	
}
