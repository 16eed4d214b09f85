package com.lanbemex.ventaboletos.transporte.corrida;

import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.io.Serializable;

/**
 * One ticket-type line of a purchase, serialized with XStream. The nullable Integer and Float
 * fields carry null-aware string converters so absent values round-trip as null instead of failing
 * to parse or turning into zero.
 */
public class ItemCompra implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer cantSolicitada;
	private int tipoBoleto_id;
	private int cantDisponible;
	private float tarifa;
	private float valorIVA;
	private float cargosExtras;
	private float total;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer pricingEspecifico;
	
	private String pricingAplicado;
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precioPricing;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float impDescuento;

	@XStreamConverter(FloatStringNullConverter.class)
	private Float porcDescuento;
	
	//Atributos nuevos do simulador de vendas: 
	
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importetaxaembarque;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importepedagio;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeoutros;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float importeseguro;

	//Cuota recargo:
	private Boolean indcuota; 	   //solamente se marca si cantCuota > 1.
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer cantCuota; //0 o 1 = not use; otherwise: installments qty without counting par 1st.
	
	private Boolean indImprimeBoleto; //Utilizado para los casos que se deben mostrar o no los boletos dependiendo de la existencia de pricing:
									  //Cuando no existe pricing se debe imprimir el boleto y cuando existe no se debe imprimir. 
	

	@Deprecated
	@XStreamConverter(FloatStringNullConverter.class)
	private Float precoCheio; //Solo aplica para los casos donde no se encuentra indice o pricing para la venta del tramo. 
							  //El objetivo es registrar el precio cheio al cual se vende el boleto. 

	private Boolean indLiberacionSolamenteEnvasado;
	
	private String asientosReservados;
	
	private Boolean indemitetermorecusa;
	
	/**
	 * Utilizado para mostrar y obligar el nº de doc de los passageiros do trch 
	 * nas telas de compra e cambio.
	 */
	private Boolean indexigedocpasajero;
	
	/**
	 * Utilizado para mostrar y obligar fech nacimiento de los passageiros do trch 
	 * nas telas de compra e cambio.
	 */
	private Boolean indexigefecnacimientopasajero;
	
	/**
	 * Utilizado para mostrar y obligar des nombre pasaj passageiros do trch 
	 * nas telas de compra e cambio.
	 */
	private Boolean indexigenombpasajero;
	
	/**
	 * Utilizado para mostrar e obligar telefono dos passageiros nas telas de compra e cambio.
	 */
	private Boolean indexigetelefonopasajero;
	
	/**
	 * Utilizado para mostrar e obligar doczn 2 dos passageiros nas telas de compra e cambio.
	 */
	private Boolean indExigeDoc2Passageiro;
	
	/**
	 * Utilizado para mostrar e obligar email dos passageiros nas telas de compra e cambio.
	 */
	private Boolean indExigeEmailPassageiro;
	
	
	/**
	 * Utilizado para mostrar e obligar endereco dos passageiros nas telas de compra e cambio.
	 */
	private Boolean indExigeEnderecoPassageiro;

	/**
	 * Utilizado para indicar qual o tipo de documento usado pelo passageiro nas telas de compra e cambio.
	 * ind = 0 ; Pasporte
	 * ind = 1 ; CPF
	 */
	private Boolean indtipoocupacao;
	
	private String corpoltrona;
	
	private Boolean indnaopermitevdamesmodocviagem;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer taxPolCId;
	
	private Boolean indnaoaplicatarifaminima;
	
	public ItemCompra( ) {} 
	
	/**
	 * cantSolicitada is stored boxed, so this constructor never leaves it null; only the no-arg
	 * constructor or the setter can.
	 */
	public ItemCompra(int cantSolicitada, int tipoBoleto_id, int cantDisponible, 
			float tarifa, float valorIVA, float cargosExtras, float total,
			Integer pricingEspecifico) {
		// Fields not taken here, including every import*, indicator and precoCheio, stay null
		// until set, and getTarifaTotal relies on that null meaning zero.
		super();
		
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
	 * May return null on an instance built with the no-arg constructor or through
	 * setCantSolicitada(null); unboxing it then throws.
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
	public float getTarifa() {
		return tarifa;
	}
	public void setTarifa(float tarifa) {
		this.tarifa = tarifa;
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

	public Float getImportetaxaembarque() {
		return importetaxaembarque;
	}
	public void setImportetaxaembarque(Float importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}
	public Float getImportepedagio() {
		return importepedagio;
	}
	public void setImportepedagio(Float importepedagio) {
		this.importepedagio = importepedagio;
	}
	public Float getImporteoutros() {
		return importeoutros;
	}
	public void setImporteoutros(Float importeoutros) {
		this.importeoutros = importeoutros;
	}
	public Float getImporteseguro() {
		return importeseguro;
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

	/**
	 * This annotation sits before the Javadoc, so the Javadoc is not attached to the getter by the
	 * javadoc tool.
	 */
	@Deprecated
	/**
	 * Solo aplica para los casos donde no se encuentra indice o pricing para la venta del tramo. 
	 * El objetivo es registrar el precio cheio al cual se vende el boleto. 
	 */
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

	public void setIndLiberacionSolamenteEnvasado(
			Boolean indLiberacionSolamenteEnvasado) {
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

	public void setIndnaopermitevdamesmodocviagem(
			Boolean indnaopermitevdamesmodocviagem) {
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
	 * Fare plus insurance, other charges, toll and boarding fee, each null treated as 0. Example:
	 * tarifa 50, seguro 2.5, pedagio 3, others null gives 55.5. valorIVA, cargosExtras and total
	 * are not included, and the sum is float arithmetic, so cent values can carry rounding error.
	 */
	public Float getTarifaTotal() {
		// A new box is made from the primitive fare so the additions below always start from a
		// non-null value.
		Float tarifaTotal = new Float(this.getTarifa());
		tarifaTotal += (this.getImporteseguro() == null ? 0 : this.getImporteseguro());
		tarifaTotal += (this.getImporteoutros() == null ? 0 : this.getImporteoutros());
		tarifaTotal += (this.getImportepedagio() == null ? 0 : this.getImportepedagio());
		tarifaTotal += (this.getImportetaxaembarque() == null ? 0 : this.getImportetaxaembarque());
		return tarifaTotal;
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

}
