/*
 * Serializable data holder of scalar sale fields, optional insurance values, and lists of seat,
 * purchase, service, rounding and pricing items. Most methods are plain accessors. The rest derive
 * filtered views from itensAsientos by rescanning it on each call, selecting by isParado(),
 * isAsiento(), the seat-number prefix "P" and status codes such as "DP", "VD", "NV" and "CD". Each
 * derived list is a new ArrayList, so callers may change it without touching the stored list. The
 * getters for stored lists return the live lists themselves.
 */
package com.lanbemex.ventaboletos.transporte.autobus;

import com.lanbemex.ventaboletos.transporte.ItemRedondeoArtesp;
import com.lanbemex.ventaboletos.transporte.corrida.ItemCompra;
import com.lanbemex.ventaboletos.transporte.corrida.ItemCorrida;
import com.lanbemex.ventaboletos.transporte.corrida.ItemPricingFamilia;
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
	 * Fixed so Java serialization keeps accepting streams written with this class layout; changing
	 * it makes those streams fail to deserialize with InvalidClassException.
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
	 * XStream reads and writes this field through IntegerStringNullConverter instead of its
	 * default Integer handling.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer seguroOpcionalId;
	private BigDecimal seguroOpcionalValor;
	private Long seguroOpcionalKm;
	private Integer indtipo;
	private Boolean indUsaVagaoFim;
	
	/**
	 * Each list starts empty so a default-built instance can be scanned without null checks; the
	 * eleven-argument constructor and the setters replace these with whatever list is passed,
	 * including null.
	 */
	private List<ItemAsiento> itensAsientos = new ArrayList<ItemAsiento>();
	private List<ItemCompra> itensCompras = new ArrayList<ItemCompra>();
	private List<ItemServicioCorrida> itensServicioCorrida = new ArrayList<ItemServicioCorrida>();
	private List<ItemRedondeoArtesp> itensRedondeo = new ArrayList<ItemRedondeoArtesp>();
	
	private List<ItemPricingFamilia> itensPricingFamilia = new ArrayList<ItemPricingFamilia>();
	
	
	/**
	 * Leaves every list at its empty default and every other field null or false.
	 */
	public DatosAutoBus() {
	}
	
	/**
	 * Stores the three given lists by reference, so later changes by the caller show here;
	 * itensRedondeo and itensPricingFamilia keep their empty defaults.
	 */
	public DatosAutoBus(String tipoVenta, String msgNFO,
			String cantaParados, String cantAsientos, String direccionRed,
			boolean tarjetaEmitida, boolean corridaEnTiempo,
			ItemCorrida itemCorrida, List<ItemAsiento> itensAsientos, List<ItemCompra> itensCompras, List<ItemServicioCorrida> itensServicioCorrida) {
		super();
		this.tipoVenta = tipoVenta;
		this.msgNFO = msgNFO;
		this.cantaParados = cantaParados;
		this.cantAsientos = cantAsientos;
		this.direccionRed = direccionRed;
		this.tarjetaEmitida = tarjetaEmitida;
		this.corridaEnTiempo = corridaEnTiempo;
		this.itemCorrida = itemCorrida;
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

	/**
	 * Returns the stored list itself, not a copy; every derived seat view below scans it, so it
	 * must be non-null when they run, except getTotalAsientosNoParado, which checks.
	 */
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
	 * Keeps seats whose isParado() is true, in itensAsientos order; an empty stored list gives an
	 * empty result.
	 */
	public List<ItemAsiento> getListItemAsientoParados(){
		List<ItemAsiento> parados = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : getItensAsientos()) {
			if(ia.isParado()){
				parados.add(ia);
			}
		}
		return parados;
	}
	
	/**
	 * Retorna somente os assentos com numeração numérica,
	 * ordenados pelo número do assento.
	 */
	public List<ItemAsiento> getSoloAsientosOrdenados() {
		List<ItemAsiento> soloAsientos = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : getItensAsientos()) {
			// esNumero filters before sorting, so only seats whose number parses as an int reach
			// the comparator, which orders by getIntNumAsiento(); for example "P1" or "12A" is
			// dropped.
			if(ia.isAsiento() && esNumero(ia.getNumAsiento())) {
				soloAsientos.add(ia);
			}
		}
		Collections.sort(soloAsientos, new Comparator<ItemAsiento>() {
	        @Override
	        public int compare(ItemAsiento o1, ItemAsiento o2) {
	            return o1.getIntNumAsiento().compareTo(o2.getIntNumAsiento());
	        }
	    });
		return soloAsientos;
	}
	
	/**
	 * Accepts any text Integer.parseInt takes, including a sign as in "-3"; null, empty text,
	 * non-digits and values beyond int range throw NumberFormatException and give false.
	 */
	private boolean esNumero(String asiento) {
		try {
			Integer.parseInt(asiento);
			return true;
		}catch (NumberFormatException ex) {
			return false;
		}		
	}
	
	/**
	 * Narrows the parado seats to status "DP", keeping list order; getStatus() must be non-null
	 * here because equals is called on it.
	 */
	public List<ItemAsiento> getListItemAsientoParadosDisponible(){
		List<ItemAsiento> parados = getListItemAsientoParados();
		List<ItemAsiento> paradosDisponbiles = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : parados) {
			if(ia.getStatus().equals("DP")){
				paradosDisponbiles.add(ia);
			}
		}
		return paradosDisponbiles;
	}
	
	/**
	 * Same filter as getListItemAsientoParadosDisponible, then Collections.sort by ItemAsiento's
	 * natural ordering; the sort is stable, so seats that compare equal keep their list order.
	 */
	public List<ItemAsiento> getListItemAsientoParadosDisponibleOrdered(){
		List<ItemAsiento> parados = getListItemAsientoParados();
		List<ItemAsiento> paradosDisponbiles = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : parados) {
			if(ia.getStatus().equals("DP")){
				paradosDisponbiles.add(ia);
			}
		}
		Collections.sort(paradosDisponbiles);
		return paradosDisponbiles;
	}
	
	/**
	 * Tests the seat-number prefix rather than isParado(): "14" with status "DP" is kept, "P3" is
	 * skipped whatever its status. Both getNumAsiento() and getStatus() must be non-null.
	 */
	public List<ItemAsiento> getItensAsientoDisponible(){
		List<ItemAsiento> itensAsientos = getItensAsientos();
		List<ItemAsiento> itensAsientosDisponbiles = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : itensAsientos) {
			if(!ia.getNumAsiento().startsWith("P")  && ia.getStatus().equals("DP")){
				itensAsientosDisponbiles.add(ia);
			}
		}
		return itensAsientosDisponbiles;
	}
	
	/**
	 * Returns the first "DP" parado seat in itensAsientos order, or null when there is none, so
	 * callers must check the result.
	 */
	public ItemAsiento getUnoItemAsientoParadoDisponible(){
		List<ItemAsiento> parados = this.getListItemAsientoParadosDisponible();
		if(parados.isEmpty()){
			return null;
		}
		return parados.get(0);
	}

	public List<ItemServicioCorrida> getItensServicioCorrida() {
		return itensServicioCorrida;
	}
	public void setItensServicioCorrida(
			List<ItemServicioCorrida> itensServicioCorrida) {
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
	
	/**
	 * Tolerates a null list and returns 0, and counts every non-parado seat regardless of status;
	 * for example 40 seats with 4 parados gives 36.
	 */
	public int getTotalAsientosNoParado() {
		int totalAsientos = 0;
		if (this.getItensAsientos() != null) {
			for (ItemAsiento itemAsiento : this.getItensAsientos()) {
				if (!itemAsiento.isParado()) {
					totalAsientos++;
				}
			}
		}

		return totalAsientos;
	}
	
	/**
	 * Same prefix test as getItensAsientoDisponible, but keeps status "VD".
	 */
	public List<ItemAsiento> getItensAsientoNoParadoVendido(){
		List<ItemAsiento> itensAsientos = getItensAsientos();
		List<ItemAsiento> itensAsientosDisponbiles = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : itensAsientos) {
			if(!ia.getNumAsiento().startsWith("P")  && ia.getStatus().equals("VD")){
				itensAsientosDisponbiles.add(ia);
			}
		}
		return itensAsientosDisponbiles;
	}
	public List<ItemAsiento> getListNoVendible() {
		List<ItemAsiento> itensAsientos = getItensAsientos();
		List<ItemAsiento> itensAsientosNoVendible = new ArrayList<ItemAsiento>();
		for (ItemAsiento ia : itensAsientos) {
			// The literal is compared first, so a seat with null status is skipped instead of
			// throwing; getListCedidos does the same for "CD".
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
	/**
	 * The seat must pass every getItensAsientoDisponible() test, also disponibleVenta(), and match
	 * the given number exactly by String.equals; a null argument matches nothing and returns
	 * false.
	 */
	public boolean isAsientoDisponible(String asiento){
		for (ItemAsiento itemAsiento : this.getItensAsientoDisponible()) {
			if(itemAsiento.disponibleVenta() && itemAsiento.getNumAsiento().equals(asiento)){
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

	public List<ItemPricingFamilia> getItensPricingFamilia() {
		return itensPricingFamilia;
	}

	public void setItensPricingFamilia(List<ItemPricingFamilia> itensPricingFamilia) {
		this.itensPricingFamilia = itensPricingFamilia;
	}

	
	
}
