package com.lanbemex.ventaboletos.transporte.autobus;

import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe de asiento
 */
public class ItemAsiento implements Comparable<ItemAsiento>, Serializable {

	private static final long serialVersionUID = 1594538880727415713L;

	/** Disponible **/
	public static final String DISPONIBLE = "DP";

	/** Vendido **/
	public static final String VENDIDO = "VD";

	/** Processo de venta **/
	public static final String PROCESSO_VENTA = "PV";

	/** Reservado **/
	public static final String RESERVADO = "RD";

	/** Cedido **/
	public static final String CEDIDO = "CD";

	/**
	 * Marcado como sugerido
	 */
	public static final String SUGERIDO = "SG";

	/**
	 * Nao pode ser comprado pelo usuario
	 */
	public static final String NO_VENDIBLE = "NV";

	/**
	 * Numero do asiento
	 */
	private String numAsiento;

	/**
	 * Original
	 */
	private String numAsientoOriginal;

	/**
	 * Coluna
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer numColumna;

	/**
	 * Fila
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer numFila;
	
	/**
	 * Tipo de venta
	 */
	private String tipoVenta;

	/**
	 * Status
	 */
	private String status;

	/**
	 * Poltrona cedida tambem
	 */
	private String numAsientoCedido;

	/**
	 * Percentual pricing
	 */
	@XStreamConverter(value = FloatStringNullConverter.class)
	private Float porcPricing;

	/**
	 * Valor adicional do pricing
	 */
	@XStreamConverter(value = BigDecimalStringNullConverter.class)
	private BigDecimal valorAdicionalPricing;

	/**
	 * Primitive boolean, so it defaults to false unless it is set.
	 */
	private boolean redondeo;

	/**
	 * Horario em que deve ter sido comprado para ter aplicado o pricing (HH:mm)
	 */
	private String horaAntecipa;

	/**
	 * Pricing aplicado para o cliente
	 */
	private String pricingAplicado;

	/**
	 * Cor do asiento
	 */
	private String colorAsiento;

	/**
	 * Tipo de assento (poltrona, leito, cama...)
	 */
	private String tipoAsiento;

	private String statusInicialVentaRapida;

	/**
	 * Filled once in the static block below and shared by every instance. It is package-visible
	 * and mutable, so any change to it affects all seats.
	 */
	static List<String> statusValidos = null;

	/**
	 * Direção
	 * 
	 * 0 = frente
	 * 1 = frente em cima
	 * 2 = atras
	 * 3 = atras em cima
	 */
	private String direccion;

	/**
	 * True se for pricing por valor
	 */
	private Boolean pricingValor;

	private String categoriasPricingAssentoSugerido;

	/**
	 * Atenção: no caso de pricing de poltrona ele será o mesmo de
	 * porcPricingReal e valPricingReal. Utilize este campo no caso de pricing
	 * somente do assento sugerido. Ele deve ser utilizado somente para exibição
	 */
	@XStreamConverter(value = BigDecimalStringNullConverter.class)
	private BigDecimal valorPricingAsientoAplicado;
	
	/**
	 * Ids de categorias do pricing da poltrona
	 */
	private String categoriaIdsPricingPoltrona;

	static {
		// Only DISPONIBLE, CEDIDO and SUGERIDO count as sellable in disponibleVenta(); VENDIDO,
		// PROCESSO_VENTA, RESERVADO and NO_VENDIBLE are left out on purpose. Adding a status here
		// makes seats in that status offered for sale.
		statusValidos = new ArrayList<String>();
		statusValidos.add(DISPONIBLE);
		statusValidos.add(CEDIDO);
		statusValidos.add(SUGERIDO);
	}

	/** Constructor **/
	public ItemAsiento() {

	}

	/**
	 * Construtor
	 * 
	 * @param numAsiento
	 * @param numColumna
	 * @param numFila
	 * @param tipoVenta
	 * @param status
	 * @param numAsientoCedido
	 */
	public ItemAsiento(String numAsiento, int numColumna, int numFila, String tipoVenta, String status,
			String numAsientoCedido) {
		// Column and row arrive as primitive ints and are autoboxed, so they are never null when
		// built through this constructor.
		this.numAsiento = numAsiento;
		this.numColumna = numColumna;
		this.numFila = numFila;
		this.tipoVenta = tipoVenta;
		this.status = status;
		this.numAsientoCedido = numAsientoCedido;
	}

	/**
	 * Int numAsiento
	 */
	public Integer getIntNumAsiento() {
		// Throws NumberFormatException for non-numeric markers such as "TV", "WC" or "PT", and for
		// null. Check isAsiento() or the isXX() methods before calling.
		return Integer.parseInt(this.getNumAsiento());
	}

	/**
	 * Obtem numAsiento
	 */
	public String getNumAsiento() {
		return this.numAsiento;
	}

	/**
	 * Atribui numAsiento
	 */
	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}

	/**
	 * Obtem numColumna
	 */
	public Integer getNumColumna() {
		return this.numColumna;
	}

	/**
	 * Atribui numColumna
	 */
	public void setNumColumna(Integer numColumna) {
		this.numColumna = numColumna;
	}

	/**
	 * Obtem numFila
	 */
	public Integer getNumFila() {
		return this.numFila;
	}

	/**
	 * Atribui numFila
	 */
	public void setNumFila(Integer numFila) {
		this.numFila = numFila;
	}

	/**
	 * Obtem tipoVenta
	 */
	public String getTipoVenta() {
		return this.tipoVenta;
	}

	/**
	 * Atribui tipoVenta
	 */
	public void setTipoVenta(String tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	/**
	 * Obtem status
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * Atribui status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Obtem numAsientoCedido como inteiro
	 */
	public Integer getIntNumAsientoCedido() {
		// Throws NumberFormatException when numAsientoCedido is "PARADO", null or any other
		// non-numeric text. Guard with isParado() first.
		return Integer.parseInt(this.getNumAsientoCedido());
	}

	/**
	 * Obtem numAsientoCedido
	 */
	public String getNumAsientoCedido() {
		return this.numAsientoCedido;
	}

	/**
	 * Atribui numAsientoCedido
	 */
	public void setNumAsientoCedido(String numAsientoCedido) {
		this.numAsientoCedido = numAsientoCedido;
	}

	/**
	 * False se o campo numAsientoCedido é PARADO, o que significa que é um espaço
	 * vazio no mapa de assentos.
	 */
	public boolean isAsiento() {
		return !this.isParado();
	}

	public boolean isParado() {
		// The equalsIgnoreCase call runs on the literal, so a null numAsientoCedido gives false
		// here. A null value therefore counts as a real seat in isAsiento().
		return "PARADO".equalsIgnoreCase(this.getNumAsientoCedido());
	}

	private String getStrAsiento() {
		// String.valueOf turns a null numAsiento into the text "null". Because of that, the isXX()
		// checks below return false for null instead of throwing.
		return String.valueOf(this.getNumAsiento());
	}

	/**
	 * Identifica se o campo é referente a TV
	 * @return
	 */
	public boolean isTV() {
		if (this.getStrAsiento().equals("TV"))
			return true;
		else
			return false;
	}

	/**
	 * Identifica se o campo é referente a WC
	 * @return
	 */
	public boolean isWC() {
		if (this.getStrAsiento().equals("WC"))
			return true;
		else
			return false;
	}

	/**
	 * Identifica se o campo é referente a PT
	 * @return
	 */
	public boolean isPT() {
		if (this.getStrAsiento().equals("PT"))
			return true;
		else
			return false;
	}

	/**
	 * Identifica se o campo é referente a CF
	 * @return
	 */
	public boolean isCF() {
		if (this.getStrAsiento().equals("CF"))
			return true;
		else
			return false;
	}

	/**
	 * Identifica se o campo é referente a ME
	 * @return
	 */
	public boolean isME() {
		if (this.getStrAsiento().equals("ME"))
			return true;
		else
			return false;
	}

	/**
	 * Identifica se o campo é referente a GE
	 * @return
	 */
	public boolean isGE() {
		if (this.getStrAsiento().equals("GE"))
			return true;
		else
			return false;
	}

	/**
	 * Identifica se o campo é referente a BR (bar)
	 * @return
	 */
	public boolean isBar() {
		if (this.getStrAsiento().equals("BR"))
			return true;
		else
			return false;
	}
	
	/**
	 * Identifica se o assento é escadas
	 * @return
	 */
	public boolean isES() {
		if (this.getStrAsiento().equals("ES"))
			return true;
		else
			return false;
	}

	/**
	 * Obtem pricing em percentual
	 */
	public Float getPorcPricing() {
		return this.porcPricing;
	}

	/**
	 * Atribui pricing em percentual
	 */
	public void setPorcPricing(Float porcPricing) {
		this.porcPricing = porcPricing;
	}

	/**
	 * Obtem Texto com o pricing aplicado para o cliente (Ex.Pricing + R$ 3,06)
	 */
	public String getPricingAplicado() {
		return pricingAplicado;
	}

	/**
	 * Atribui Texto com o pricing aplicado para o cliente (Ex.Pricing + R$ 3,06)
	 */
	public void setPricingAplicado(String pricingAplicado) {
		this.pricingAplicado = pricingAplicado;
	}

	/**
	 * Obtem Cor do asiento
	 */
	public String getColorAsiento() {
		return colorAsiento;
	}

	/**
	 * Atribui Cor do asiento
	 */
	public void setColorAsiento(String colorAsiento) {
		this.colorAsiento = colorAsiento;
	}

	/**
	 * True only when the status is one of statusValidos. A null or unknown status gives false, so
	 * the seat is not sold.
	 */
	public boolean disponibleVenta() {
		return statusValidos.contains(this.getStatus());
	}

	public String getTipoAsiento() {
		return tipoAsiento;
	}

	public void setTipoAsiento(String tipoAsiento) {
		this.tipoAsiento = tipoAsiento;
	}

	public String getStatusInicialVentaRapida() {
		return this.statusInicialVentaRapida;
	}

	public void setStatusInicialVentaRapida(String statusInicialVentaRapida) {
		this.statusInicialVentaRapida = statusInicialVentaRapida;
	}

	/**
	 * @return the direccion
	 */
	public String getDireccion() {
		return this.direccion;
	}

	/**
	 * @param direccion the direccion to set
	 */
	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	/**
	 * 
	 * @return the numAsientoOriginal (caso seja modificado na agência)
	 * 
	 * 
	 *         Ex: Assento 20 trocado pelo 21
	 * 
	 *         na constraNovoAsiento vem como 20
	 * 
	 *         na constraNumOriginalAsiento vem como 21
	 * 
	 */
	public String getNumAsientoOriginal() {
		return this.numAsientoOriginal;
	}

	/**
	 * @param numAsientoOriginal the numAsientoOriginal to set
	 */
	public void setNumAsientoOriginal(String numAsientoOriginal) {
		this.numAsientoOriginal = numAsientoOriginal;
	}

	public BigDecimal getValorAdicionalPricing() {
		return valorAdicionalPricing;
	}

	public void setValorAdicionalPricing(BigDecimal valorAdicionalPricing) {
		this.valorAdicionalPricing = valorAdicionalPricing;
	}

	/**
	 * Se aplicou o redondeo no valor (pode ter ocorrido se tiver dados do assento);
	 */
	public boolean isRedondeo() {
		return redondeo;
	}

	public void setRedondeo(boolean redondeo) {
		this.redondeo = redondeo;
	}

	public String getHoraAntecipa() {
		return horaAntecipa;
	}

	public void setHoraAntecipa(String horaAntecipa) {
		this.horaAntecipa = horaAntecipa;
	}

	/**
	 * Compares seat numbers as text, so "10" sorts before "9". A null numAsiento on either side
	 * throws NullPointerException.
	 */
	public int compareTo(ItemAsiento a) {
		return this.getNumAsiento().compareTo(a.getNumAsiento());
	}

	public Boolean getPricingValor() {
		// A null value is reported as false, so callers never get null from this getter even
		// though the field is a Boolean.
		return pricingValor == null ? false : pricingValor.booleanValue();
	}

	public void setPricingValor(Boolean pricingValor) {
		this.pricingValor = pricingValor;
	}

	/**
	 * @return the categoriasPricingAssentoSugerido
	 */
	public String getCategoriasPricingAssentoSugerido() {
		return categoriasPricingAssentoSugerido;
	}

	/**
	 * @param categoriasPricingAssentoSugerido the categoriasPricingAssentoSugerido
	 *                                         to set
	 */
	public void setCategoriasPricingAssentoSugerido(String categoriasPricingAssentoSugerido) {
		this.categoriasPricingAssentoSugerido = categoriasPricingAssentoSugerido;
	}

	public BigDecimal getValorPricingAsientoAplicado() {
		return valorPricingAsientoAplicado;
	}

	public void setValorPricingAsientoAplicado(BigDecimal valorPricingAsientoAplicado) {
		this.valorPricingAsientoAplicado = valorPricingAsientoAplicado;
	}

	public String getCategoriaIdsPricingPoltrona() {
		return categoriaIdsPricingPoltrona;
	}

	public void setCategoriaIdsPricingPoltrona(String categoriaIdsPricingPoltrona) {
		this.categoriaIdsPricingPoltrona = categoriaIdsPricingPoltrona;
	}

}
