/*
 * Holds the data for one line of a purchase: requested and available quantities, the fare and its
 * component amounts, pricing and discount values, and flags about which passenger data the sale
 * requires. Most members are plain accessors that store and return fields unchanged. The
 * exceptions are a few flag getters that turn null into false, and the fare getters that read
 * indEmiteSomenteCupomEmbarque at call time. When that flag is true, getTarifa, getImportepedagio,
 * getImporteoutros and getImporteseguro report zero whatever was stored, and getTarifaTotal, which
 * sums through those getters, reduces to the boarding tax amount alone.
 */
package com.lanbemex.ventaboletos.transporte.corrida;

import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.BooleanUtils;

public class ItemCompra implements Serializable{
	
	/**
	 * A fixed serialVersionUID means Java serialization compares only this constant, so adding or
	 * removing fields still lets previously serialized instances load under the default
	 * compatibility rules.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed, unlike the other quantities, so it can be null when set through setCantSolicitada;
	 * the int constructor always boxes a real value into it.
	 */
	private Integer cantSolicitada;
	private int tipoBoleto_id;
	private int cantDisponible;
	/**
	 * Raw fare as stored; read it through getTarifa, which can mask it to zero.
	 */
	private float tarifa;
	private float tarifaSeguroAPI;
	private float tarifaTaxaAPI;
	private float tarifaPedagioAPI;
	private float tarifaOutrosAPI;
	private float tarifaTotalAPI;
	private float valorIVA;
	private float cargosExtras;
	private float total;
	/**
	 * A field-level XStreamConverter annotation makes XStream use the named converter class for
	 * this field in place of its default; every annotated field below works the same way.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer pricingEspecifico;
	private String pricingAplicado;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioPricing;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float impDescuento;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float porcDescuento;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importetaxaembarque;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importepedagio;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeoutros;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeseguro;
	/**
	 * Unless a getter states otherwise, the Boolean flags from here on are returned exactly as
	 * stored, null included, so callers must check for null before unboxing.
	 */
	private Boolean indcuota;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer cantCuota;
	private Boolean indImprimeBoleto;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precoCheio;
	private Boolean indLiberacionSolamenteEnvasado;
	private String asientosReservados;
	private Boolean indemitetermorecusa;
	private Boolean indexigedocpasajero;
	private Boolean indexigefecnacimientopasajero;
	private Boolean indexigenombpasajero;
	private Boolean indexigetelefonopasajero;
	private Boolean indExigeDoc2Passageiro;
	private Boolean indExigeEmailPassageiro;
	private Boolean indExigeEnderecoPassageiro;
	private Boolean indtipoocupacao;
	private String corpoltrona;
	private Boolean indnaopermitevdamesmodocviagem;
	private Boolean indNaoPermiteVendaDuasGrat; //Não deve ser permitido vender 2 vez um tipo gratuidade para um mesmo trecho
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer taxPolCId;
	private Boolean indnaoaplicatarifaminima;
	/**
	 * Read only through getIndEmiteSomenteCupomEmbarque, where null counts as false; when true it
	 * zeroes the fare, toll, other and insurance amounts seen through their getters.
	 */
	private Boolean indEmiteSomenteCupomEmbarque;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer qtdeViasCupomEmbarque;
	private Boolean indClientePcd;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer qtdeLimiteNaoEmbarque;
	private String pricingAplicadoDivideIdaEVolta;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer cantBoletosPricing;
	private Boolean indExigeNumFidelidade;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoOcupacionId;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer cantMaxVendaMes;
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tipoIdentificacionDoc2;
	
	
	/**
	 * Null maps to false, so this getter never returns null even when the flag was never set.
	 */
	public Boolean getIndExigeNumFidelidade() {
		return indExigeNumFidelidade == null ? false : indExigeNumFidelidade;
	}

	public void setIndExigeNumFidelidade(Boolean indExigeNumFidelidade) {
		this.indExigeNumFidelidade = indExigeNumFidelidade;
	}

	public Integer getTipoOcupacionId() {
		return tipoOcupacionId;
	}

	public void setTipoOcupacionId(Integer tipoOcupacionId) {
		this.tipoOcupacionId = tipoOcupacionId;
	}

	/**
	 * Leaves every float and int field at 0 and every boxed field, including cantSolicitada, at
	 * null.
	 */
	public ItemCompra() {
	}
	
	/**
	 * Sets only these eight fields; all component amounts and flags stay null, so getTarifaTotal
	 * returns just the fare until importe values are set through setters.
	 */
	public ItemCompra(int cantSolicitada, int tipoBoleto_id, int cantDisponible,
					  float tarifa, float valorIVA, float cargosExtras, float total, Integer pricingEspecifico) {
		this.cantSolicitada = cantSolicitada;
		this.tipoBoleto_id = tipoBoleto_id;
		this.cantDisponible = cantDisponible;
		this.tarifa = tarifa;
		this.valorIVA = valorIVA;
		this.cargosExtras = cargosExtras;
		this.total = total;
		this.pricingEspecifico = pricingEspecifico;
	}
	
	/**
	 * May return null after setCantSolicitada(null) or the no-argument constructor.
	 */
	public Integer getCantSolicitada() {
		return cantSolicitada;
	}

	public void setCantSolicitada(Integer cantSolicitada) {
		this.cantSolicitada = cantSolicitada;
	}

	public int getTipoBoleto_id() {
		return tipoBoleto_id;
	}
	public void setTipoBoleto_id(int tipoBoleto_id) {
		this.tipoBoleto_id = tipoBoleto_id;
	}
	public int getCantDisponible() {
		return cantDisponible;
	}
	public void setCantDisponible(int cantDisponible) {
		this.cantDisponible = cantDisponible;
	}

	/**
	 * Returns 0 whenever indEmiteSomenteCupomEmbarque is true, checked at call time, so setting
	 * the flag after setTarifa still hides the stored fare while leaving it intact. Example:
	 * setTarifa(80f) gives 80.0 with the flag null or false, and 0.0 with it true.
	 */
	public float getTarifa() {
		return getIndEmiteSomenteCupomEmbarque() ? 0.00F : tarifa;
	}
	public void setTarifa(float tarifa) {
		this.tarifa = tarifa;
	}

	public float getTarifaSeguroAPI() {
		return tarifaSeguroAPI;
	}
	public void setTarifaSeguroAPI(float tarifaSeguroAPI) {
		this.tarifaSeguroAPI = tarifaSeguroAPI;
	}
	public float getTarifaTaxaAPI() {
		return tarifaTaxaAPI;
	}
	public void setTarifaTaxaAPI(float tarifaTaxaAPI) {
		this.tarifaTaxaAPI = tarifaTaxaAPI;
	}
	public float getTarifaPedagioAPI() {
		return tarifaPedagioAPI;
	}
	public void setTarifaPedagioAPI(float tarifaPedagioAPI) {
		this.tarifaPedagioAPI = tarifaPedagioAPI;
	}
	public float getTarifaOutrosAPI() {
		return tarifaOutrosAPI;
	}
	public void setTarifaOutrosAPI(float tarifaOutrosAPI) {
		this.tarifaOutrosAPI = tarifaOutrosAPI;
	}
	public float getTarifaTotalAPI() {
		return tarifaTotalAPI;
	}
	public void setTarifaTotalAPI(float tarifaTotalAPI) {
		this.tarifaTotalAPI = tarifaTotalAPI;
	}
	
	public float getValorIVA() {
		return valorIVA;
	}
	public void setValorIVA(float valorIVA) {
		this.valorIVA = valorIVA;
	}
	public float getCargosExtras() {
		return cargosExtras;
	}
	public void setCargosExtras(float cargosExtras) {
		this.cargosExtras = cargosExtras;
	}
	public float getTotal() {
		return total;
	}
	public void setTotal(float total) {
		this.total = total;
	}
	public Integer getPricingEspecifico() {
		return pricingEspecifico;
	}
	public void setPricingEspecifico(Integer pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	public String getPricingAplicado() {
		return pricingAplicado;
	}

	public void setPricingAplicado(String pricingAplicado) {
		this.pricingAplicado = pricingAplicado;
	}

	public Float getPrecioPricing() {
		return precioPricing;
	}

	public void setPrecioPricing(Float precioPricing) {
		this.precioPricing = precioPricing;
	}

	public Float getImpDescuento() {
		return impDescuento;
	}

	public void setImpDescuento(Float impDescuento) {
		this.impDescuento = impDescuento;
	}

	public Float getPorcDescuento() {
		return porcDescuento;
	}

	public void setPorcDescuento(Float porcDescuento) {
		this.porcDescuento = porcDescuento;
	}

	/**
	 * Unlike the toll, other and insurance getters, this one is not masked by the boarding-coupon
	 * flag, so getTarifaTotal keeps counting it in that mode.
	 */
	public Float getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(Float importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public Float getImportepedagio() {
		// With the flag true this returns a non-null zero even if the stored value is null;
		// otherwise it returns the stored value, which may be null.
		return getIndEmiteSomenteCupomEmbarque() ? Float.valueOf(0.00F) : importepedagio;
	}

	public void setImportepedagio(Float importepedagio) {
		this.importepedagio = importepedagio;
	}

	public Float getImporteoutros() {
		// Same masking rule as getImportepedagio.
		return getIndEmiteSomenteCupomEmbarque() ? Float.valueOf(0.00F) : importeoutros;
	}

	public void setImporteoutros(Float importeoutros) {
		this.importeoutros = importeoutros;
	}

	public Float getImporteseguro() {
		// Same masking rule as getImportepedagio.
		return getIndEmiteSomenteCupomEmbarque() ? Float.valueOf(0.00F) : importeseguro;
	}

	public void setImporteseguro(Float importeseguro) {
		this.importeseguro = importeseguro;
	}

	public Boolean getIndcuota() {
		return indcuota;
	}

	public void setIndcuota(Boolean indcuota) {
		this.indcuota = indcuota;
	}

	public Integer getCantCuota() {
		return cantCuota;
	}

	public void setCantCuota(Integer cantCuota) {
		this.cantCuota = cantCuota;
	}

	public Boolean getIndImprimeBoleto() {
		return indImprimeBoleto;
	}

	public void setIndImprimeBoleto(Boolean indImprimeBoleto) {
		this.indImprimeBoleto = indImprimeBoleto;
	}

	@Deprecated
	public Float getPrecoCheio() {
		return precoCheio;
	}

	@Deprecated
	public void setPrecoCheio(Float precoCheio) {
		this.precoCheio = precoCheio;
	}

	public Boolean getIndLiberacionSolamenteEnvasado() {
		return indLiberacionSolamenteEnvasado;
	}

	public void setIndLiberacionSolamenteEnvasado(Boolean indLiberacionSolamenteEnvasado) {
		this.indLiberacionSolamenteEnvasado = indLiberacionSolamenteEnvasado;
	}

	public String getAsientosReservados() {
		return asientosReservados;
	}

	public void setAsientosReservados(String asientosReservados) {
		this.asientosReservados = asientosReservados;
	}

	public Boolean getIndemitetermorecusa() {
		return indemitetermorecusa;
	}

	public void setIndemitetermorecusa(Boolean indemitetermorecusa) {
		this.indemitetermorecusa = indemitetermorecusa;
	}

	public Boolean getIndexigedocpasajero() {
		return indexigedocpasajero;
	}

	public void setIndexigedocpasajero(Boolean indexigedocpasajero) {
		this.indexigedocpasajero = indexigedocpasajero;
	}

	public Boolean getIndexigefecnacimientopasajero() {
		return indexigefecnacimientopasajero;
	}

	public void setIndexigefecnacimientopasajero(
			Boolean indexigefecnacimientopasajero) {
		this.indexigefecnacimientopasajero = indexigefecnacimientopasajero;
	}

	public Boolean getIndexigenombpasajero() {
		return indexigenombpasajero;
	}

	public void setIndexigenombpasajero(Boolean indexigenombpasajero) {
		this.indexigenombpasajero = indexigenombpasajero;
	}

	public Boolean getIndexigetelefonopasajero() {
		return indexigetelefonopasajero;
	}

	public void setIndexigetelefonopasajero(Boolean indexigetelefonopasajero) {
		this.indexigetelefonopasajero = indexigetelefonopasajero;
	}

	public Boolean getIndExigeDoc2Passageiro() {
		return indExigeDoc2Passageiro;
	}

	public void setIndExigeDoc2Passageiro(Boolean indExigeDoc2Passageiro) {
		this.indExigeDoc2Passageiro = indExigeDoc2Passageiro;
	}

	public String getCorpoltrona() {
		return corpoltrona;
	}

	public void setCorpoltrona(String corpoltrona) {
		this.corpoltrona = corpoltrona;
	}

	public Boolean getIndnaopermitevdamesmodocviagem() {
		return indnaopermitevdamesmodocviagem;
	}

	public void setIndnaopermitevdamesmodocviagem(Boolean indnaopermitevdamesmodocviagem) {
		this.indnaopermitevdamesmodocviagem = indnaopermitevdamesmodocviagem;
	}
	
	public Integer getTaxPolCId() {
		return taxPolCId;
	}

	public void setTaxPolCId(Integer taxPolCId) {
		this.taxPolCId = taxPolCId;
	}

	public Boolean getIndnaoaplicatarifaminima() {
		return indnaoaplicatarifaminima;
	}

	public void setIndnaoaplicatarifaminima(Boolean indnaoaplicatarifaminima) {
		this.indnaoaplicatarifaminima = indnaoaplicatarifaminima;
	}

	/**
	 * Sums the fare and the four importe amounts through their getters, so masked components add 0
	 * and null components add BigDecimal.ZERO. new BigDecimal(float) widens to double and keeps
	 * the exact binary value, and the sum is rounded back to float. Example: fare 100, outros 5,
	 * pedagio 10, seguro 2, taxa 3 gives 120.0. With the coupon flag true it gives 0+0+0+0+3 =
	 * 3.0.
	 */
	public Float getTarifaTotal() {
		BigDecimal precioTotal = new BigDecimal(this.getTarifa());  // tarifa
		
		// Each getter is called twice, once for the null check and once to convert. In coupon-only
		// mode it returns zero rather than null, so the check passes.
		precioTotal = precioTotal.add(this.getImporteoutros() != null ? new BigDecimal(this.getImporteoutros()) : BigDecimal.ZERO); // otros
		precioTotal = precioTotal.add(this.getImportepedagio() != null ? new BigDecimal(this.getImportepedagio()) : BigDecimal.ZERO); // peageValue
		precioTotal = precioTotal.add(this.getImporteseguro() != null ? new BigDecimal(this.getImporteseguro()) : BigDecimal.ZERO); // segure
		precioTotal = precioTotal.add(this.getImportetaxaembarque() != null ? new BigDecimal(this.getImportetaxaembarque()) : BigDecimal.ZERO); // taxa
		
		return precioTotal.floatValue();
	}

	public Boolean getIndExigeEmailPassageiro() {
		return indExigeEmailPassageiro;
	}

	public void setIndExigeEmailPassageiro(Boolean indExigeEmailPassageiro) {
		this.indExigeEmailPassageiro = indExigeEmailPassageiro;
	}

	public Boolean getIndExigeEnderecoPassageiro() {
		return indExigeEnderecoPassageiro;
	}

	public void setIndExigeEnderecoPassageiro(Boolean indExigeEnderecoPassageiro) {
		this.indExigeEnderecoPassageiro = indExigeEnderecoPassageiro;
	}

	public Boolean getIndtipoocupacao() {
		return indtipoocupacao;
	}

	public void setIndtipoocupacao(Boolean indtipoocupacao) {
		this.indtipoocupacao = indtipoocupacao;
	}

	/**
	 * Null maps to false, so this getter never returns null.
	 */
	public Boolean getIndNaoPermiteVendaDuasGrat() {
		return indNaoPermiteVendaDuasGrat == null ? false : indNaoPermiteVendaDuasGrat;
	}

	public void setIndNaoPermiteVendaDuasGrat(Boolean indNaoPermiteVendaDuasGrat) {
		this.indNaoPermiteVendaDuasGrat = indNaoPermiteVendaDuasGrat;
	}

	/**
	 * BooleanUtils.toBoolean maps both null and false to false; the result is autoboxed, so this
	 * never returns null and safely drives the masking in the fare getters.
	 */
	public Boolean getIndEmiteSomenteCupomEmbarque() {
		return BooleanUtils.toBoolean(indEmiteSomenteCupomEmbarque);
	}

	public void setIndEmiteSomenteCupomEmbarque(Boolean indEmiteSomenteCupomEmbarque) {
		this.indEmiteSomenteCupomEmbarque = indEmiteSomenteCupomEmbarque;
	}

	public Integer getQtdeViasCupomEmbarque() {
		return qtdeViasCupomEmbarque;
	}

	public void setQtdeViasCupomEmbarque(Integer qtdeViasCupomEmbarque) {
		this.qtdeViasCupomEmbarque = qtdeViasCupomEmbarque;
	}

	public Boolean getIndClientePcd() {
		// Null maps to false through BooleanUtils.toBoolean, so this never returns null.
		return BooleanUtils.toBoolean(indClientePcd);
	}

	public void setIndClientePcd(Boolean indClientePcd) {
		this.indClientePcd = indClientePcd;
	}

	public Integer getQtdeLimiteNaoEmbarque() {
		return qtdeLimiteNaoEmbarque;
	}

	public void setQtdeLimiteNaoEmbarque(Integer qtdeLimiteNaoEmbarque) {
		this.qtdeLimiteNaoEmbarque = qtdeLimiteNaoEmbarque;
	}

	/**
	 * Returned exactly as stored; no splitting or parsing happens here.
	 */
	public String getPricingAplicadoDivideIdaEVolta() {
		return pricingAplicadoDivideIdaEVolta;
	}

	public void setPricingAplicadoDivideIdaEVolta(String pricingAplicadoDivideIdaEVolta) {
		this.pricingAplicadoDivideIdaEVolta = pricingAplicadoDivideIdaEVolta;
	}

	public Integer getCantBoletosPricing() {
		return cantBoletosPricing;
	}

	public void setCantBoletosPricing(Integer cantBoletosPricing) {
		this.cantBoletosPricing = cantBoletosPricing;
	}

	public Integer getCantMaxVendaMes() {
		return cantMaxVendaMes;
	}

	public void setCantMaxVendaMes(Integer cantMaxVendaMes) {
		this.cantMaxVendaMes = cantMaxVendaMes;
	}

	public Integer getTipoIdentificacionDoc2() {
		return tipoIdentificacionDoc2;
	}

	public void setTipoIdentificacionDoc2(Integer tipoIdentificacionDoc2) {
		this.tipoIdentificacionDoc2 = tipoIdentificacionDoc2;
	}

	
}
