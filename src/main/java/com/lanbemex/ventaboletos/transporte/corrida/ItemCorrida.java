/*
 * Carries the data of one trip record as a flat, mutable bean. XStream reads and writes its fields
 * by reflection, and converter annotations on many numeric fields control how their text form maps
 * to the Java value. Callers either use the no-argument constructor and then setters, or use the
 * three-argument constructor for the id, date and origin, and read values back through getters.
 * Three Boolean getters turn a null field into false, and every other getter returns its field as
 * stored. toString flattens a fixed subset of the fields into one ampersand-joined key=value
 * string. No method checks or links one field to another, so keeping ids, descriptions and prices
 * consistent is up to whoever fills the object.
 */
package com.lanbemex.ventaboletos.transporte.corrida;

import com.lanbemex.ventaboletos.utilerias.xml.converter.BigDecimalStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.DoubleStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.LongStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each field has its own getter and setter except indRevenueAplicado, which is also public. The
 * setters only assign: they never check a value, and they accept null for every field of object
 * type.
 */
public class ItemCorrida {
	/**
	 * The annotation swaps XStream's default handling for the named converter on this field alone.
	 * Changing a field's Java type therefore also means changing its converter, which is why the
	 * Float, Double, Long and BigDecimal fields below each name a converter of their own type.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer corrida_id;
	/**
	 * Kept as text. Nothing in this class parses or checks the format, so whatever string was set
	 * or unmarshalled comes back unchanged from getFecCorrida.
	 */
	private String fecCorrida;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer origen_id;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer origenCorrida_id;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer destino_id;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer destinoCorrida_id;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer marca_id;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer empresa_id;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer claseServicio_id;
	
	/**
	 * A Float with its own Float converter. It stays null until set, unlike the primitive price
	 * fields further down.
	 */
	@XStreamConverter(FloatStringNullConverter.class)
	private Float kmViaje;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer orgaoConcedenteId;
	
	/**
	 * The String fields with no annotation, from here on, use XStream's default String handling.
	 */
	private String descParadaOrigen;
	private String descParadaDestino;
	private String descAliasParadaOrigen;
	private String descAliasParadaDestino;
	private String nombMarca;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer asientos;
	private String descTipoServicio;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer tipoServicio_id;
	private String descClaseServ;
	/**
	 * The departure and arrival times here and on the next lines are plain strings.
	 * fecHorSalOriginal, fecHorSalFuso and fecHorLleFuso sit beside fecHorSal and fecHorLle, and
	 * no method here derives one from another.
	 */
	private String fecHorSal;
	private String fecHorSalOriginal;
	private String fecHorLle;
	private String tiempoRecorrido;
	private String cantParadas;
	private String fecHorSalFuso;
	private String fecHorLleFuso;
	/**
	 * A primitive double, so an instance whose price was never set reports 0.0 rather than null,
	 * and a caller cannot tell an unset price from a zero one. The same holds for precioOriginal,
	 * icms and precioTaxaEmbarque.
	 */
	@XStreamConverter(value = DoubleStringNullConverter.class)
	private double precio;
	@XStreamConverter(value = DoubleStringNullConverter.class)
	private double precioOriginal;
	@XStreamConverter(value = DoubleStringNullConverter.class)
	private double icms;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer indiceIcms;
	/**
	 * Availability counts are kept as strings, so a caller must parse them before doing
	 * arithmetic. A non-numeric value passes through this class untouched.
	 */
	private String cantDisponible;
	private String cantDisponivelEmPe;
	private String descConvenio;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer convenio_id;
	/**
	 * A primitive boolean, so it starts false and cannot be null. Its getter uses the is prefix,
	 * unlike most other flags here.
	 */
	private boolean tarjetaEmitida;
	private String cveOrigen;
	private String cveDestino;
	private String empleado;
	/**
	 * The Boolean flags declared from here on can be null. Apart from the three getters that map
	 * null to false, a getter returns null when its flag was never set, and the caller must handle
	 * that before unboxing.
	 */
	private Boolean nombreObligatorio;
	private Boolean indNumFidelidadObligatorio;
	private String salidaLocal;
	private String indTipoVenta;
	/**
	 * Starts as an empty ArrayList, so on an instance built with a constructor the getter returns
	 * an empty list rather than null. setItensCategorias can still replace it with null or with
	 * any list the caller owns.
	 */
	private List<ItemCompra> itensCategorias = new ArrayList<ItemCompra>();
	private String pricingAplicado;
	private String pricingAplicadoDivideIdaEVolta;
	private String indstatuscorrida;
	@XStreamConverter(value = DoubleStringNullConverter.class)
	private Double tarifaCiberViaje;
	private String equivalenciaId;
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer servicioCiberViajeId;
	private String numAutobus;
	private String tipoServicio;
	private String descEmpresa;
	
	private String claseServcioEq;
	/**
	 * An Integer without a converter annotation, so XStream handles it with its default Integer
	 * conversion. The same is true of conexionGrupoCont, tarifaId, statusFlexBus and
	 * cantBoletosPricing.
	 */
	private Integer autobus_id;
	private String diagramaAutobusId;
	private String equivalenciaEmpresa;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer rutaId;
	
	private String descPuntoInicialCorrida;
	private String descPuntoFinalCorrida;
	
	private String esquemaCorridaEqv;
	private String rutaEqv;
	private String descMarca;
	
	private Boolean mostrarNumAutobus;

	private String numruta;
	
	/**
	 * A second list of the same element type as itensCategorias. The two lists are kept and
	 * returned separately, and nothing here merges them or copies one into the other.
	 */
	private List<ItemCompra> itensCompras = new ArrayList<ItemCompra>();
	
	private String numpiso;
	
	/**
	 * Second trip id and date, held next to corrida_id and fecCorrida without any link between the
	 * two pairs.
	 */
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer corrida2Id;
	private String feccorrida2;
	private String nombVia;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer grupoCorridas;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer secuencia;
	
	private String prefixo;
	
	private String linha;
	
	private String plataforma;
	
	/**
	 * The boarding fee exists twice: here as text and in precioTaxaEmbarque as a double. No method
	 * keeps the two in step, so an update to one leaves the other as it was.
	 */
	private String taxaEmbarque;
	
	private String pedagio;
	
	private String outros;
	
	private String seguro;
	
	private String infoCorrida;
		
	private Boolean indsentidoida;
	
	@XStreamConverter(value = LongStringNullConverter.class)
	private Long conexionCtrlId;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer conexionGrupo;
	
	private String esquemaAgrupacionId;
	
	private Integer conexionGrupoCont;
	
	@XStreamConverter(value = DoubleStringNullConverter.class)
	private double precioTaxaEmbarque;
	
	private String ufPuntoVenta;
	
	private Boolean tributaTarifa;
	
	private Boolean tributaPedagio;
	
	private Boolean tributaTaxaEmbarque;
	
	private Boolean nombreRGObligatorio;
	
	private Integer tarifaId;
	
	private Boolean indApenasconsultavendaweb;
	
	private Boolean indValidaEcf;
	
	/**
	 * A BigDecimal with no converter annotation, unlike valorAdicionalPricing and
	 * taxaConvenienciaSVIValor, which name a BigDecimal converter.
	 */
	private BigDecimal seguroOpcionalValor;
	
	private Boolean indRutaInternacional;
	
	private String ufOrigemCorrida;
	
	private String nomePricing;
	private String nomePricingEspecifico;
	private String corPricing;
	/**
	 * These four string fields are stored as given and are exposed only through their getters.
	 * toString leaves them out.
	 */
	private String saferPartnerId;
	private String saferContractId;
	private String saferSenha;
	private String saferCertificado;
	@XStreamConverter(FloatStringNullConverter.class)
	private Float porcPricing;
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal valorAdicionalPricing;
	private String horaAntecipa;
	private Boolean mostraValorAddPricing;
	private Boolean indBPe;
	private String linhaPrefixo;
	private String linhaDescricao;
	private String tipoPassagem;
	private Boolean indEmiteDABPeInternet;
	private Boolean indEmiteDABPeInternetJ3 ;
	private Boolean indEmiteBpeVdaImpPosterior ;
	
	/**
	 * An empty list at construction, like the other two lists. The getter returns this same list
	 * object, so adding to the returned list changes this instance.
	 */
	private List<ItemGrupoBeneficio> grupoBeneficios = new ArrayList<ItemGrupoBeneficio>();
	
	/**
	 * Read through getIsFlexBus, which reports false when this field is null.
	 */
	private Boolean isFlexBus;
	private Integer statusFlexBus;
	private Boolean indNaoVendeSeguroOpcional;
	
	private Boolean isCorridaRestricaoDinamicaBloqueioTrecho;
	
	@XStreamConverter(BigDecimalStringNullConverter.class)
	private BigDecimal taxaConvenienciaSVIValor;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer eventoExtraTaxaSVI;
	
	private String tipoClaseBpe;
	
	private Integer cantBoletosPricing;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer tempoEspera;

	private Boolean indExibePopupPricingPol;
	/**
	 * Public, so code that reads the field directly sees null where getIndRevenueAplicado would
	 * return false.
	 */
	public Boolean indRevenueAplicado;
	
	@XStreamConverter(IntegerStringNullConverter.class)
	private Integer aliasRutaId;
	private String numRutaAlias;
	private String prefixoAlias;
	private String prefixoAuxiliarAlias;
	private String linhaAlias;
	
	public Integer getAliasRutaId() {
		return aliasRutaId;
	}
	public void setAliasRutaId(Integer aliasRutaId) {
		this.aliasRutaId = aliasRutaId;
	}
	public String getNumRutaAlias() {
		return numRutaAlias;
	}
	public void setNumRutaAlias(String numRutaAlias) {
		this.numRutaAlias = numRutaAlias;
	}
	public String getPrefixoAlias() {
		return prefixoAlias;
	}
	public void setPrefixoAlias(String prefixoAlias) {
		this.prefixoAlias = prefixoAlias;
	}
	public String getPrefixoAuxiliarAlias() {
		return prefixoAuxiliarAlias;
	}
	public void setPrefixoAuxiliarAlias(String prefixoAuxiliarAlias) {
		this.prefixoAuxiliarAlias = prefixoAuxiliarAlias;
	}
	public String getLinhaAlias() {
		return linhaAlias;
	}
	public void setLinhaAlias(String linhaAlias) {
		this.linhaAlias = linhaAlias;
	}
	public Integer getEventoExtraTaxaSVI() {
		return eventoExtraTaxaSVI;
	}
	public void setEventoExtraTaxaSVI(Integer eventoExtraTaxaSVI) {
		this.eventoExtraTaxaSVI = eventoExtraTaxaSVI;
	}
	public BigDecimal getTaxaConvenienciaSVIValor() {
		return taxaConvenienciaSVIValor;
	}
	public void setTaxaConvenienciaSVIValor(BigDecimal taxaConvenienciaSVIValor) {
		this.taxaConvenienciaSVIValor = taxaConvenienciaSVIValor;
	}
	public Boolean getIsCorridaRestricaoDinamicaBloqueioTrecho() {
		return isCorridaRestricaoDinamicaBloqueioTrecho;
	}
	public void setIsCorridaRestricaoDinamicaBloqueioTrecho(Boolean isCorridaRestricaoDinamicaBloqueioTrecho) {
		this.isCorridaRestricaoDinamicaBloqueioTrecho = isCorridaRestricaoDinamicaBloqueioTrecho;
	}
	public Boolean getMostrarNumAutobus() {
		return mostrarNumAutobus;
	}
	public void setMostrarNumAutobus(Boolean mostrarNumAutobus) {
		this.mostrarNumAutobus = mostrarNumAutobus;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through the result show up in
	 * this instance and in what XStream later serializes.
	 */
	public List<ItemCompra> getItensCompras() {
		return itensCompras;
	}
	/**
	 * Stores the given reference directly, so the caller and this object share one list
	 * afterwards. Passing null makes getItensCompras return null.
	 */
	public void setItensCompras(List<ItemCompra> itensCompras) {
		this.itensCompras = itensCompras;
	}
	public String getDescMarca() {
		return descMarca;
	}
	public void setDescMarca(String descMarca) {
		this.descMarca = descMarca;
	}
	public String getDescPuntoInicialCorrida() {
		return descPuntoInicialCorrida;
	}
	public String getEsquemaCorridaEqv() {
		return esquemaCorridaEqv;
	}
	public void setEsquemaCorridaEqv(String esquemaCorridaEqv) {
		this.esquemaCorridaEqv = esquemaCorridaEqv;
	}
	public String getRutaEqv() {
		return rutaEqv;
	}
	public void setRutaEqv(String rutaEqv) {
		this.rutaEqv = rutaEqv;
	}
	public void setDescPuntoInicialCorrida(String descPuntoInicialCorrida) {
		this.descPuntoInicialCorrida = descPuntoInicialCorrida;
	}
	public String getDescPuntoFinalCorrida() {
		return descPuntoFinalCorrida;
	}
	public void setDescPuntoFinalCorrida(String descPuntoFinalCorrida) {
		this.descPuntoFinalCorrida = descPuntoFinalCorrida;
	}
	public Integer getRutaId() {
		return rutaId;
	}
	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}
	public String getEquivalenciaEmpresa() {
		return equivalenciaEmpresa;
	}
	public void setEquivalenciaEmpresa(String equivalenciaEmpresa) {
		this.equivalenciaEmpresa = equivalenciaEmpresa;
	}
	public String getDiagramaAutobusId() {
		return diagramaAutobusId;
	}
	public void setDiagramaAutobusId(String diagramaAutobusId) {
		this.diagramaAutobusId = diagramaAutobusId;
	}
	public Integer getAutobus_id() {
		return autobus_id;
	}
	public void setAutobus_id(Integer autobus_id) {
		this.autobus_id = autobus_id;
	}
	public String getClaseServcioEq() {
		return claseServcioEq;
	}
	
	public Float getKmViaje() {
		return kmViaje;
	}
	public void setKmViaje(Float kmViaje) {
		this.kmViaje = kmViaje;
	}
	public void setClaseServcioEq(String claseServcioEq) {
		this.claseServcioEq = claseServcioEq;
	}
	public String getDescEmpresa() {
		return descEmpresa;
	}
	public void setDescEmpresa(String descEmpresa) {
		this.descEmpresa = descEmpresa;
	}
	/**
	 * The no-argument constructor leaves every object field null except the three lists, which
	 * start empty. The primitives start at 0.0 or false.
	 */
	public ItemCorrida(){}
	/**
	 * Sets only the trip id, date and origin. Every other field keeps its default, as in the
	 * no-argument constructor, so a toString right after construction shows null for most keys.
	 */
	public ItemCorrida(Integer corrida_id,String fecCorrida, Integer origen_id){
		this.corrida_id=corrida_id;
		this.fecCorrida=fecCorrida;
		this.origen_id=origen_id;
	}
	public String getNumruta() {
		return numruta;
	}
	public void setNumruta(String numruta) {
		this.numruta = numruta;
	}
	public Integer getCorrida_id() {
		return corrida_id;
	}
	public void setCorrida_id(Integer corrida_id) {
		this.corrida_id = corrida_id;
	}
	public String getFecCorrida() {
		return fecCorrida;
	}
	public void setFecCorrida(String fecCorrida) {
		this.fecCorrida = fecCorrida;
	}
	public Integer getOrigen_id() {
		return origen_id;
	}
	public void setOrigen_id(Integer origen_id) {
		this.origen_id = origen_id;
	}
	public Integer getDestino_id() {
		return destino_id;
	}
	public void setDestino_id(Integer destino_id) {
		this.destino_id = destino_id;
	}
	public Integer getMarca_id() {
		return marca_id;
	}
	public void setMarca_id(Integer marca_id) {
		this.marca_id = marca_id;
	}
	public Integer getClaseServicio_id() {
		return claseServicio_id;
	}
	public void setClaseServicio_id(Integer claseServicio_id) {
		this.claseServicio_id = claseServicio_id;
	}

	public String getDescParadaOrigen() {
		return descParadaOrigen;
	}
	public void setDescParadaOrigen(String descParadaOrigen) {
		this.descParadaOrigen = descParadaOrigen;
	}
	public String getDescParadaDestino() {
		return descParadaDestino;
	}
	public void setDescParadaDestino(String descParadaDestino) {
		this.descParadaDestino = descParadaDestino;
	}
	public String getNombMarca() {
		return nombMarca;
	}
	public void setNombMarca(String nombMarca) {
		this.nombMarca = nombMarca;
	}
	public String getDescTipoServicio() {
		return descTipoServicio;
	}
	public void setDescTipoServicio(String descTipoServicio) {
		this.descTipoServicio = descTipoServicio;
	}
	public Integer getTipoServicio_id() {
		return tipoServicio_id;
	}
	public void setTipoServicio_id(Integer tipoServicio_id) {
		this.tipoServicio_id = tipoServicio_id;
	}
	public String getDescClaseServ() {
		return descClaseServ;
	}
	public void setDescClaseServ(String descClaseServ) {
		this.descClaseServ = descClaseServ;
	}
	public String getFecHorSal() {
		return fecHorSal;
	}
	public void setFecHorSal(String fecHorSal) {
		this.fecHorSal = fecHorSal;
	}
	public String getFecHorLle() {
		return fecHorLle;
	}
	public void setFecHorLle(String fecHorLle) {
		this.fecHorLle = fecHorLle;
	}
	public String getTiempoRecorrido() {
		return tiempoRecorrido;
	}
	public void setTiempoRecorrido(String tiempoRecorrido) {
		this.tiempoRecorrido = tiempoRecorrido;
	}
	public String getCantParadas() {
		return cantParadas;
	}
	public void setCantParadas(String cantParadas) {
		this.cantParadas = cantParadas;
	}
	/**
	 * Returns the primitive value, so an unset price reads as 0.0.
	 */
	public double getPrecio() {
		return precio;
	}
	public void setPrecio(double precio) {
		this.precio = precio;
	}
	public String getCantDisponible() {
		return cantDisponible;
	}
	public void setCantDisponible(String cantDisponible) {
		this.cantDisponible = cantDisponible;
	}
	public String getDescConvenio() {
		return descConvenio;
	}
	public void setDescConvenio(String descConvenio) {
		this.descConvenio = descConvenio;
	}
	public Integer getConvenio_id() {
		return convenio_id;
	}
	public void setConvenio_id(Integer convenio_id) {
		this.convenio_id = convenio_id;
	}
	/**
	 * Reflects the primitive field, so this returns false when the flag was never set.
	 */
	public boolean isTarjetaEmitida() {
		return tarjetaEmitida;
	}
	public void setTarjetaEmitida(boolean tarjetaEmitida) {
		this.tarjetaEmitida = tarjetaEmitida;
	}
	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}
	public String getCveOrigen() {
		return cveOrigen;
	}
	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}
	public String getCveDestino() {
		return cveDestino;
	}
	public void setSalidaLocal(String salidaLocal) {
		this.salidaLocal = salidaLocal;
	}
	public String getSalidaLocal() {
		return salidaLocal;
	}
	public void setEmpleado(String empleado) {
		this.empleado = empleado;
	}
	public String getEmpleado() {
		return empleado;
	}
	public String getIndTipoVenta() {
		return indTipoVenta;
	}
	public void setIndTipoVenta(String indTipoVenta) {
		this.indTipoVenta = indTipoVenta;
	}
	public Integer getOrigenCorrida_id() {
		return origenCorrida_id;
	}
	public void setOrigenCorrida_id(Integer origenCorrida_id) {
		this.origenCorrida_id = origenCorrida_id;
	}
	public List<ItemCompra> getItensCategorias() {
		return itensCategorias;
	}
	/**
	 * Replaces the whole list reference, shared with the caller, as setItensCompras does.
	 */
	public void setItensCategorias(List<ItemCompra> itensCategorias) {
		this.itensCategorias = itensCategorias;
	}
	public Integer getEmpresa_id() {
		return empresa_id;
	}
	public void setEmpresa_id(Integer empresa_id) {
		this.empresa_id = empresa_id;
	}
	public String getPricingAplicado() {
		return pricingAplicado;
	}
	public void setPricingAplicado(String pricingAplicado) {
		this.pricingAplicado = pricingAplicado;
	}
	public String getIndstatuscorrida() {
		return indstatuscorrida;
	}
	public void setIndstatuscorrida(String indstatuscorrida) {
		this.indstatuscorrida = indstatuscorrida;
	}
	public Double getTarifaCiberViaje() {
		return tarifaCiberViaje;
	}
	public void setTarifaCiberViaje(Double tarifaCiberViaje) {
		this.tarifaCiberViaje = tarifaCiberViaje;
	}
	public String getEquivalenciaId() {
		return equivalenciaId;
	}
	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}
	public Integer getDestinoCorrida_id() {
		return destinoCorrida_id;
	}
	public void setDestinoCorrida_id(Integer destinoCorridaId) {
		// Assigns without this because the parameter name differs from the field name. The effect
		// is the same as in the other setters.
		destinoCorrida_id = destinoCorridaId;
	}
	public Integer getServicioCiberViajeId() {
		return servicioCiberViajeId;
	}
	public void setServicioCiberViajeId(Integer servicioCiberViajeId) {
		this.servicioCiberViajeId = servicioCiberViajeId;
	}
	public String getNumAutobus() {
		return numAutobus;
	}
	public void setNumAutobus(String numAutobus) {
		this.numAutobus = numAutobus;
	}
	public String getTipoServicio() {
		return tipoServicio;
	}
	public void setTipoServicio(String tipoServicio) {
		this.tipoServicio = tipoServicio;
	}
	public Boolean getNombreObligatorio() {
		return nombreObligatorio;
	}
	public void setNombreObligatorio(Boolean nombreObligatorio) {
		this.nombreObligatorio = nombreObligatorio;
	}
	public String getFecHorSalOriginal() {
		return fecHorSalOriginal;
	}
	public void setFecHorSalOriginal(String fecHorSalOriginal) {
		this.fecHorSalOriginal = fecHorSalOriginal;
	}
	public String getNumpiso() {
		return numpiso;
	}
	public void setNumpiso(String numpiso) {
		this.numpiso = numpiso;
	}
	public Integer getCorrida2Id() {
		return corrida2Id;
	}
	public void setCorrida2Id(Integer corrida2Id) {
		this.corrida2Id = corrida2Id;
	}
	public String getFeccorrida2() {
		return feccorrida2;
	}
	public void setFeccorrida2(String feccorrida2) {
		this.feccorrida2 = feccorrida2;
	}
	public String getNombVia() {
		return nombVia;
	}
	public void setNombVia(String nombVia) {
		this.nombVia = nombVia;
	}
	public Integer getGrupoCorridas() {
		return grupoCorridas;
	}
	public void setGrupoCorridas(Integer grupoCorridas) {
		this.grupoCorridas = grupoCorridas;
	}
	public Integer getSecuencia() {
		return secuencia;
	}
	public void setSecuencia(Integer secuencia) {
		this.secuencia = secuencia;
	}
	public String getPrefixo() {
		return prefixo;
	}
	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}
	public String getLinha() {
		return linha;
	}
	public void setLinha(String linha) {
		this.linha = linha;
	}
	public String getPlataforma() {
		return plataforma;
	}
	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
	public String getTaxaEmbarque() {
		return taxaEmbarque;
	}
	public void setTaxaEmbarque(String taxaEmbarque) {
		this.taxaEmbarque = taxaEmbarque;
	}
	public String getPedagio() {
		return pedagio;
	}
	public void setPedagio(String pedagio) {
		this.pedagio = pedagio;
	}
	public Long getConexionCtrlId() {
		return conexionCtrlId;
	}
	public void setConexionCtrlId(Long conexionCtrlId) {
		this.conexionCtrlId = conexionCtrlId;
	}
	public Integer getConexionGrupo() {
		return conexionGrupo;
	}
	public void setConexionGrupo(Integer conexionGrupo) {
		this.conexionGrupo = conexionGrupo;
	}
	public String getInfoCorrida() {
		return infoCorrida;
	}
	public void setInfoCorrida(String infoCorrida) {
		this.infoCorrida = infoCorrida;
	}
	public Integer getConexionGrupoCont() {
		return conexionGrupoCont;
	}
	public void setConexionGrupoCont(Integer conexionGrupoCont) {
		this.conexionGrupoCont = conexionGrupoCont;
	}
	public String getEsquemaAgrupacionId() {
		return esquemaAgrupacionId;
	}
	public void setEsquemaAgrupacionId(String esquemaAgrupacionId) {
		this.esquemaAgrupacionId = esquemaAgrupacionId;
	}
	public Boolean getIndsentidoida() {
		return indsentidoida;
	}
	public void setIndsentidoida(Boolean indsentidoida) {
		this.indsentidoida = indsentidoida;
	}
	/**
	 * Returns the double fee, which is independent of the textual getTaxaEmbarque.
	 */
	public double getPrecioTaxaEmbarque() {
		return precioTaxaEmbarque;
	}
	public void setPrecioTaxaEmbarque(double precioTaxaEmbarque) {
		this.precioTaxaEmbarque = precioTaxaEmbarque;
	}
	public String getDescAliasParadaOrigen() {
		return descAliasParadaOrigen;
	}
	public void setDescAliasParadaOrigen(String descAliasParadaOrigen) {
		this.descAliasParadaOrigen = descAliasParadaOrigen;
	}
	public String getDescAliasParadaDestino() {
		return descAliasParadaDestino;
	}
	public void setDescAliasParadaDestino(String descAliasParadaDestino) {
		this.descAliasParadaDestino = descAliasParadaDestino;
	}
	public double getIcms() {
		return icms;
	}
	public void setIcms(double icms) {
		this.icms = icms;
	}
	public String getUfPuntoVenta() {
		return ufPuntoVenta;
	}
	public void setUfPuntoVenta(String ufPuntoVenta) {
		this.ufPuntoVenta = ufPuntoVenta;
	}
	public Integer getIndiceIcms() {
		return indiceIcms;
	}
	public void setIndiceIcms(Integer indiceIcms) {
		this.indiceIcms = indiceIcms;
	}
	public Boolean getTributaTarifa() {
		return tributaTarifa;
	}
	public void setTributaTarifa(Boolean tributaTarifa) {
		this.tributaTarifa = tributaTarifa;
	}
	public Boolean getTributaPedagio() {
		return tributaPedagio;
	}
	public void setTributaPedagio(Boolean tributaPedagio) {
		this.tributaPedagio = tributaPedagio;
	}
	public Boolean getTributaTaxaEmbarque() {
		return tributaTaxaEmbarque;
	}
	public void setTributaTaxaEmbarque(Boolean tributaTaxaEmbarque) {
		this.tributaTaxaEmbarque = tributaTaxaEmbarque;
	}
	public Boolean getNombreRGObligatorio() {
		return nombreRGObligatorio;
	}
	public void setNombreRGObligatorio(Boolean nombreRGObligatorio) {
		this.nombreRGObligatorio = nombreRGObligatorio;
		}
	/**
	 * Joins the listed fields as name=value pairs separated by &, in declaration order of the
	 * expression. String concatenation renders a null object as null, primitives as their literal,
	 * and lists through their own toString. For example, a new instance given only
	 * setCorrida_id(10) starts corrida_id=10&fecCorrida=null&origen_id=null. Later it shows
	 * precio=0.0, tarjetaEmitida=false and itensCategorias=[]. Values are not escaped, so a value
	 * containing & or = makes the pairs ambiguous to split.
	 */
	public String toString(){
		
		// The key names are written out by hand, so renaming a getter does not rename its key.
		// Fields such as the pricing names, the safer strings, the alias fields, the flex bus
		// flags and grupoBeneficios never appear in the output, and adding a field to the class
		// leaves this string unchanged unless a pair is added here.
		return "corrida_id=" + getCorrida_id() + "&fecCorrida=" + getFecCorrida()+ "&origen_id=" + getOrigen_id()+
			"&origenCorrida_id=" + getOrigenCorrida_id()+ "&destino_id=" + getDestino_id()+ "&destinoCorrida_id=" + getDestinoCorrida_id()+
			"&marca_id=" + getMarca_id()+ "&empresa_id=" + getEmpresa_id()+
			"&claseServicio_id=" + getClaseServicio_id()+ "&kmViaje=" + getKmViaje()+
			"&descParadaOrigen=" + getDescParadaOrigen()+ "&descParadaDestino=" + getDescParadaDestino()+
			"&descAliasParadaOrigen=" + getDescAliasParadaOrigen()+ "&descAliasParadaDestino=" + getDescAliasParadaDestino()+
			"&nombMarca=" + getNombMarca()+ "&descTipoServicio=" + getDescTipoServicio()+
			"&tipoServicio_id=" + getTipoServicio_id() + "&descClaseServ=" + getDescClaseServ()+
			"&fecHorSal=" + getFecHorSal()+ "&fecHorSalOriginal=" + getFecHorSalOriginal()+ "&fecHorLle=" + getFecHorLle()+
			"&tiempoRecorrido=" + getTiempoRecorrido()+ "&cantParadas=" + getCantParadas()+ "&precio=" + getPrecio()+
			"&icms=" + getIcms()+ "&indiceIcms=" + getIndiceIcms()+ "&cantDisponible=" + getCantDisponible()+
			"&cantDisponivelEmPe=" + getCantDisponivelEmPe()+ "&descConvenio=" + getDescConvenio()+ "&convenio_id=" + getConvenio_id()+
			"&tarjetaEmitida=" + isTarjetaEmitida()+ "&cveOrigen=" + getCveOrigen()+ "&cveDestino=" + getCveDestino()+
			"&empleado=" + getEmpleado()+ "&nombreObligatorio=" + getNombreObligatorio()+
			"&salidaLocal=" + getSalidaLocal()+ "&indTipoVenta=" + getIndTipoVenta()+
			"&itensCategorias=" + getItensCategorias()+ "&pricingAplicado=" + getPricingAplicado()+ "&indstatuscorrida="+getIndstatuscorrida()+
			"&tarifaCiberViaje=" + getTarifaCiberViaje()+ "&equivalenciaId=" + getEquivalenciaId()+
			"&servicioCiberViajeId=" + getServicioCiberViajeId()+ "&numAutobus=" + getNumAutobus()+ "&tipoServicio=" + getTipoServicio()+ 
			"&descEmpresa=" + getDescEmpresa()+ "&claseServcioEq=" + getClaseServcioEq()+ "&autobus_id=" + getAutobus_id()+ 
			"&diagramaAutobusId=" + getDiagramaAutobusId()+ "&equivalenciaEmpresa=" + getEquivalenciaEmpresa()+
			"&rutaId=" + getRutaId()+ "&descPuntoInicialCorrida=" + getDescPuntoInicialCorrida()+
			"&descPuntoFinalCorrida=" + getDescPuntoFinalCorrida()+ "&esquemaCorridaEqv=" + getEsquemaCorridaEqv()+
			"&rutaEqv=" + getRutaEqv()+ "&descMarca=" + getDescMarca()+ "&mostrarNumAutobus=" + getMostrarNumAutobus()+"&numruta="+getNumruta()+
			"&itensCompras=" + getItensCompras()+"&numpiso="+getNumpiso()+
			"&corrida2Id=" + getCorrida2Id()+"&feccorrida2="+getFeccorrida2()+"&nombVia="+getNombVia()+
			"&grupoCorridas=" + getGrupoCorridas()+"&secuencia="+getSecuencia()+
			"&prefixo="+getPrefixo()+"&linha="+getLinha()+"&plataforma="+getPlataforma()+
			"&taxaEmbarque="+getTaxaEmbarque()+"&pedagio="+getPedagio()+
			"&outros="+getOutros()+"&seguro="+getSeguro()+ "&infoCorrida="+getInfoCorrida()+
			"&indsentidoida=" + getIndsentidoida()+"&conexionCtrlId="+getConexionCtrlId()+"&conexionGrupo="+getConexionGrupo()+
			"&esquemaAgrupacionId="+getEsquemaAgrupacionId()+"&conexionGrupoCont="+getConexionGrupoCont()+
			"&precioTaxaEmbarque=" + getPrecioTaxaEmbarque()+"&ufPuntoVenta=" + getUfPuntoVenta()+
			"&tarifaId="+getTarifaId();
	}
	public Integer getTarifaId() {
		return tarifaId;
	}
	public void setTarifaId(Integer tarifaId) {
		this.tarifaId = tarifaId;
	}
	public String getOutros() {
		return outros;
	}
	public void setOutros(String outros) {
		this.outros = outros;
	}
	public String getSeguro() {
		return seguro;
	}
	public void setSeguro(String seguro) {
		this.seguro = seguro;
	}
	/**
	 * Returns the stored Boolean, null when unset, without the null-to-false mapping used by a few
	 * other getters.
	 */
	public Boolean getIndApenasconsultavendaweb() {
		return indApenasconsultavendaweb;
	}
	public void setIndApenasconsultavendaweb(Boolean indApenasconsultavendaweb) {
		this.indApenasconsultavendaweb = indApenasconsultavendaweb;
	}
	public Boolean getIndValidaEcf() {
		return indValidaEcf;
	}
	public void setIndValidaEcf(Boolean indValidaEcf) {
		this.indValidaEcf = indValidaEcf;
	}
	public BigDecimal getSeguroOpcionalValor() {
		return seguroOpcionalValor;
	}
	public void setSeguroOpcionalValor(BigDecimal seguroOpcionalValor) {
		this.seguroOpcionalValor = seguroOpcionalValor;
	}
	/**
	 * Primitive like precio, so it reads 0.0 when unset. Nothing here derives precio from this
	 * value or the reverse.
	 */
	public double getPrecioOriginal() {
		return precioOriginal;
	}
	public void setPrecioOriginal(double precioOriginal) {
		this.precioOriginal = precioOriginal;
	}
	public Boolean getIndRutaInternacional() {
		return indRutaInternacional;
	}
	public void setIndRutaInternacional(Boolean indRutaInternacional) {
		this.indRutaInternacional = indRutaInternacional;
	}
	public String getUfOrigemCorrida() {
		return ufOrigemCorrida;
	}
	public void setUfOrigemCorrida(String ufOrigemCorrida) {
		this.ufOrigemCorrida = ufOrigemCorrida;
	}
	public String getNomePricing() {
		return nomePricing;
	}
	public void setNomePricing(String nomePricing) {
		this.nomePricing = nomePricing;
	}
	public String getNomePricingEspecifico() {
		return nomePricingEspecifico;
	}
	public void setNomePricingEspecifico(String nomePricingEspecifico) {
		this.nomePricingEspecifico = nomePricingEspecifico;
	}
	public Boolean getIndBPe() {
		return indBPe;
	}
	public void setIndBPe(Boolean indBPe) {
		this.indBPe = indBPe;
	}
	public String getLinhaPrefixo() {
		return linhaPrefixo;
	}
	public void setLinhaPrefixo(String linhaPrefixo) {
		this.linhaPrefixo = linhaPrefixo;
	}
	public String getLinhaDescricao() {
		return linhaDescricao;
	}
	public void setLinhaDescricao(String linhaDescricao) {
		this.linhaDescricao = linhaDescricao;
	}
	public Boolean getIndNumFidelidadObligatorio() {
		return indNumFidelidadObligatorio;
	}
	public void setIndNumFidelidadObligatorio(Boolean indNumFidelidadObligatorio) {
		this.indNumFidelidadObligatorio = indNumFidelidadObligatorio;
	}
	public String getTipoPassagem() {
		return tipoPassagem;
	}
	public void setTipoPassagem(String tipoPassagem) {
		this.tipoPassagem = tipoPassagem;
	}
	public Integer getAsientos() {
		return asientos;
	}
	public void setAsientos(Integer asientos) {
		this.asientos = asientos;
	}
	public Boolean getIndEmiteDABPeInternet() {
		return indEmiteDABPeInternet;
	}
	public void setIndEmiteDABPeInternet(Boolean indEmiteDABPeInternet) {
		this.indEmiteDABPeInternet = indEmiteDABPeInternet;
	}
	public Boolean getIndEmiteDABPeInternetJ3() {
		return indEmiteDABPeInternetJ3;
	}
	public void setIndEmiteDABPeInternetJ3(Boolean indEmiteDABPeInternetJ3) {
		this.indEmiteDABPeInternetJ3 = indEmiteDABPeInternetJ3;
	}
	public Boolean getIndEmiteBpeVdaImpPosterior() {
		return indEmiteBpeVdaImpPosterior;
	}
	public void setIndEmiteBpeVdaImpPosterior(Boolean indEmiteBpeVdaImpPosterior) {
		this.indEmiteBpeVdaImpPosterior = indEmiteBpeVdaImpPosterior;
	}
	public String getFecHorSalFuso() {
		return fecHorSalFuso;
	}
	public void setFecHorSalFuso(String fecHorSalFuso) {
		this.fecHorSalFuso = fecHorSalFuso;
	}
	public String getFecHorLleFuso() {
		return fecHorLleFuso;
	}
	public void setFecHorLleFuso(String fecHorLleFuso) {
		this.fecHorLleFuso = fecHorLleFuso;
	}
	
	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}
	
	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}
	public Float getPorcPricing() {
		return porcPricing;
	}
	public void setPorcPricing(Float porcPricing) {
		this.porcPricing = porcPricing;
	}
	public BigDecimal getValorAdicionalPricing() {
		return valorAdicionalPricing;
	}
	public void setValorAdicionalPricing(BigDecimal valorAdicionalPricing) {
		this.valorAdicionalPricing = valorAdicionalPricing;
	}
	public String getHoraAntecipa() {
		return horaAntecipa;
	}
	public void setHoraAntecipa(String horaAntecipa) {
		this.horaAntecipa = horaAntecipa;
	}
	/**
	 * Returns the Boolean wrapper itself under an is prefix, so the result is null when the flag
	 * was never set, and unboxing it in a condition would throw a NullPointerException.
	 */
	public Boolean isMostraValorAddPricing() {
		return mostraValorAddPricing;
	}
	public void setMostraValorAddPricing(Boolean mostraValorAddPricing) {
		this.mostraValorAddPricing = mostraValorAddPricing;
	}

	public List<ItemGrupoBeneficio> getGrupoBeneficios() {
		return grupoBeneficios;
	}
	public void setGrupoBeneficios(List<ItemGrupoBeneficio> grupoBeneficios) {
		this.grupoBeneficios = grupoBeneficios;
	}
	/**
	 * Maps a null field to false, so callers can use the result in a condition without a null
	 * check. The field itself keeps null, and XStream, which writes fields rather than getters,
	 * serializes the stored value.
	 */
	public Boolean getIsFlexBus() {
		return isFlexBus == null ? false : isFlexBus;
	}
	/**
	 * The parameter has a different name from the field but is stored as given, null included.
	 */
	public void setIsFlexBus(Boolean indReservaFlexBus) {
		this.isFlexBus = indReservaFlexBus;
	}
	public Integer getStatusFlexBus() {
		return statusFlexBus;
	}
	public void setStatusFlexBus(Integer statusFlexBus) {
		this.statusFlexBus = statusFlexBus;
	}
	public String getPricingAplicadoDivideIdaEVolta() {
		return pricingAplicadoDivideIdaEVolta;
	}
	public void setPricingAplicadoDivideIdaEVolta(String pricingAplicadoDivideIdaEVolta) {
		this.pricingAplicadoDivideIdaEVolta = pricingAplicadoDivideIdaEVolta;
	}
	public String getCorPricing() {
		return corPricing;
	}
	public void setCorPricing(String corPricing) {
		this.corPricing = corPricing;
	}
	/**
	 * Like getIsFlexBus, an unset flag reads as false here, while the field keeps its null.
	 */
	public Boolean getIndNaoVendeSeguroOpcional() {
		return indNaoVendeSeguroOpcional != null ? indNaoVendeSeguroOpcional : false;
	}
	public void setIndNaoVendeSeguroOpcional(Boolean indNaoVendeSeguroOpcional) {
		this.indNaoVendeSeguroOpcional = indNaoVendeSeguroOpcional;
	}
	public String getSaferPartnerId() {
		return saferPartnerId;
	}
	public void setSaferPartnerId(String saferPartnerId) {
		this.saferPartnerId = saferPartnerId;
	}
	public String getSaferContractId() {
		return saferContractId;
	}
	public void setSaferContractId(String saferContractId) {
		this.saferContractId = saferContractId;
	}
	public String getSaferSenha() {
		return saferSenha;
	}
	public void setSaferSenha(String saferSenha) {
		this.saferSenha = saferSenha;
	}
	public String getSaferCertificado() {
		return saferCertificado;
	}
	public void setSaferCertificado(String saferCertificado) {
		this.saferCertificado = saferCertificado;
	}
	public String getTipoClaseBpe() {
		return tipoClaseBpe;
	}
	public void setTipoClaseBpe(String tipoClaseBpe) {
		this.tipoClaseBpe = tipoClaseBpe;
	}
	/**
	 * An Integer without a converter, returned as stored, null included.
	 */
	public Integer getCantBoletosPricing() {
		return cantBoletosPricing;
	}
	public void setCantBoletosPricing(Integer cantBoletosPricing) {
		this.cantBoletosPricing = cantBoletosPricing;
	}
	/**
	 * Carries the Integer converter annotation, unlike cantBoletosPricing just above.
	 */
	public Integer getTempoEspera() {
		return tempoEspera;
	}
	public void setTempoEspera(Integer tempoEspera) {
		this.tempoEspera = tempoEspera;
	}
	public Boolean getIndExibePopupPricingPol() {
		return indExibePopupPricingPol;
	}
	public void setIndExibePopupPricingPol(Boolean indExibePopupPricingPol) {
		this.indExibePopupPricingPol = indExibePopupPricingPol;
	}	
	/**
	 * Maps null to false, but only for callers that go through the getter, because the field is
	 * also public.
	 */
	public Boolean getIndRevenueAplicado() {
		return indRevenueAplicado == null ? false : indRevenueAplicado;
	}
	public void setIndRevenueAplicado(Boolean indRevenueAplicado) {
		this.indRevenueAplicado = indRevenueAplicado;
	}
	/**
	 * Text like cantDisponible, and included in toString under the key cantDisponivelEmPe.
	 */
	public String getCantDisponivelEmPe() {
		return cantDisponivelEmPe;
	}
	public void setCantDisponivelEmPe(String cantDisponivelEmPe) {
		this.cantDisponivelEmPe = cantDisponivelEmPe;
	}
	
	/**
	 * These fields are declared after the methods but behave like the others. XStream picks them
	 * up by reflection no matter where they appear in the class, and toString does not include
	 * them.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer aliasClasseId;
	private String descAliasClasse;
	private String msgAlias;
	
	/**
	 * Returns the stored Integer, null until set or unmarshalled.
	 */
	public Integer getAliasClasseId() {
		return aliasClasseId;
	}
	public void setAliasClasseId(Integer aliasClasseId) {
		this.aliasClasseId = aliasClasseId;
	}
	public String getDescAliasClasse() {
		return descAliasClasse;
	}
	public void setDescAliasClasse(String descAliasClasse) {
		this.descAliasClasse = descAliasClasse;
	}
	/**
	 * Returns the stored text as given. No formatting is applied.
	 */
	public String getMsgAlias() {
		return msgAlias;
	}
	public void setMsgAlias(String msgAlias) {
		this.msgAlias = msgAlias;
	}
	
}
