/*
 * Carries one ticket's data as a flat set of fields, filled either through the long positional
 * constructor or field by field through setters. Dates, times, seat and ticket numbers are kept as
 * plain strings, and nothing here parses or checks them. Several fields name an XStream converter,
 * so when XStream reads or writes this object those fields go through the named converter instead
 * of the default one. Identity rests on boleto_id alone: equals and hashCode ignore every other
 * field, so two rows with the same ticket id collapse into one entry in a set or map.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.utilerias.xml.converter.DoubleStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.FloatStringNullConverter;
import com.lanbemex.ventaboletos.utilerias.xml.converter.IntegerStringNullConverter;
import com.thoughtworks.xstream.annotations.XStreamConverter;

public class ItemEntregaBoleto {

	/**
	 * Boxed and not touched by the full constructor, so it is null until setSel is called;
	 * unboxing it while null throws NullPointerException.
	 */
	private Boolean sel;
	/**
	 * The only field that equals and hashCode look at.
	 */
	private String boleto_id;	
	/**
	 * XStream applies IntegerStringNullConverter to this field when marshalling and unmarshalling;
	 * the field stays boxed so it can hold null.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)	
	private Integer corrida_id;
	private String descMarca;
	private String nombPasajero;
	private String numAsiento;
	/**
	 * Unlike its boxed neighbours, precio is a primitive double, so it can never be null and reads
	 * 0.0 until the constructor or setPrecio assigns it; the annotation routes it through
	 * DoubleStringNullConverter.
	 */
	@XStreamConverter(value = DoubleStringNullConverter.class)
	private double precio;
	private String descTipoVenta;
	private String descOrigen;
	private String cveOrigen;
	private String descDestino;
	private String cveDestino;
	private String descTipoBoleto;
	private String numeOperacion;
	private String nombreRecibidor;
	private String statusBoleto;
	/**
	 * fecHorViaje, fecHorLle and fecCorrida are plain strings whose format is whatever the
	 * producer wrote; comparing or sorting them here compares text, not instants.
	 */
	private String fecHorViaje;
	private String fecHorLle;
	private String fecCorrida;
	private String mensaje;
	private Byte tipoVentaId;
	private String plataforma;
	
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer empresaId;
	
	private String docCliente;
	private String nombAgencia;
	
	private String seriePreimpresa;
	private String numeroPreimpreso;
	private String prefixo;	
	private String numFormularioPreimpresso;
	private String numSeriePreimpresso;
	
	/**
	 * Float rather than float, so a missing category percentage stays null and callers must check
	 * before unboxing.
	 */
	@XStreamConverter(value = FloatStringNullConverter.class)
	private Float porcCategoria;
	private String numAsientoVinculado;
	
	private Boolean validaTempoParaImpressao;
	/**
	 * Boxed like validaTempoParaImpressao, so either flag may be null when the source omitted it.
	 */
	private Boolean indBloqueioPTA;
	private String tempoMinimoImpressao;
	private String fecHorVenta;
	/**
	 * Only fecHorVenta is set by the full constructor; fecHorVentaH is filled separately through
	 * setFecHorVentaH.
	 */
	private String fecHorVentaH;
	
	/**
	 * Boxed Integer read through the same converter as corrida_id and empresaId.
	 */
	@XStreamConverter(value = IntegerStringNullConverter.class)
	private Integer pontuacaoFraude;
	
	private String ufOrigemCorrida;
	
	private TaxaEmbarqueW2IImprimir taxaEmbarque;
	
	private String chBPe;
	private Boolean bilheteBpe;
	private String infoPasajero;
	
	private String numFolioPreImpresso;
	/**
	 * Primitive, so it defaults to false; XStream names its element after the field, isSegundaVia,
	 * while the accessors below expose the bean property segundaVia.
	 */
	private boolean isSegundaVia;
	
	/**
	 * Boxed and absent from the full constructor, so it stays null unless setIndConexion is
	 * called.
	 */
	private Boolean indConexion;
	
	public String getDocCliente() {
		return docCliente;
	}

	public void setDocCliente(String docCliente) {
		this.docCliente = docCliente;
	}

	public String getNombAgencia() {
		return nombAgencia;
	}

	public void setNombAgencia(String nombAgencia) {
		this.nombAgencia = nombAgencia;
	}

	public Byte getTipoVentaId() {
		return tipoVentaId;
	}

	public void setTipoVentaId(Byte tipoVentaId) {
		this.tipoVentaId = tipoVentaId;
	}

	/**
	 * Leaves every field at its Java default: references null, precio 0.0 and isSegundaVia false.
	 */
	public ItemEntregaBoleto(){ 
	
		
	}

	/**
	 * Assigns arguments positionally in declared order; many adjacent parameters are Strings, so
	 * swapping two of them still compiles and silently stores values in the wrong fields. It
	 * leaves sel, fecHorVentaH, chBPe, bilheteBpe, infoPasajero, numFolioPreImpresso, isSegundaVia
	 * and indConexion at their defaults, so callers set these afterwards through setters. No
	 * argument is checked or copied; nulls are stored as given.
	 */
	public ItemEntregaBoleto(String boleto_id, Integer corrida_id,
			String descMarca, String nombPasajero, String numAsiento,
			double precio, String descTipoVenta, String descOrigen, String cveOrigen, String descDestino,
			String cveDestino, String descTipoBoleto, String numeOperacion,
			String nombreRecibidor, String statusBoleto, String fecHorViaje,
			String fecHorLle, String fecCorrida, String mensaje, Byte tipoVentaId, String plataforma, Integer empresaId
			, String docCliente, String nombAgencia
			, String seriePreimpresa, String numeroPreimpreso
			, String prefixo, String numFormularioPreimpresso
			, String numSeriePreimpresso
			, Float porcCategoria
			, String numAsientoVinculado
			, Boolean validaTempoParaImpressao
			, Boolean indBloqueioPTA
			, String tempoMinimoImpressao
			, String fecHorVenta
			, Integer pontuacaoFraude
			, String ufOrigemCorrida) {
		super();
		this.boleto_id = boleto_id;
		this.corrida_id = corrida_id;
		this.descMarca = descMarca;
		this.nombPasajero = nombPasajero;
		this.numAsiento = numAsiento;
		this.precio = precio;
		this.descTipoVenta = descTipoVenta;
		this.descOrigen = descOrigen;
		this.cveOrigen = cveOrigen;
		this.descDestino = descDestino;
		this.cveDestino = cveDestino;
		this.descTipoBoleto = descTipoBoleto;
		this.numeOperacion = numeOperacion;
		this.nombreRecibidor = nombreRecibidor;
		this.statusBoleto = statusBoleto;
		this.fecHorViaje = fecHorViaje;
		this.fecHorLle = fecHorLle;
		this.fecCorrida = fecCorrida;
		this.mensaje = mensaje;
		this.tipoVentaId = tipoVentaId;
		this.plataforma = plataforma;
		this.empresaId = empresaId;
		this.docCliente = docCliente;
		this.nombAgencia = nombAgencia;
		this.seriePreimpresa = seriePreimpresa;
		this.numeroPreimpreso = numeroPreimpreso;
		this.prefixo = prefixo;
		this.numFormularioPreimpresso = numFormularioPreimpresso;
		this.numSeriePreimpresso = numSeriePreimpresso;
		this.porcCategoria = porcCategoria;
		this.numAsientoVinculado = numAsientoVinculado;
		this.validaTempoParaImpressao = validaTempoParaImpressao;
		this.indBloqueioPTA = indBloqueioPTA;
		this.tempoMinimoImpressao = tempoMinimoImpressao;
		this.fecHorVenta = fecHorVenta;
		this.pontuacaoFraude = pontuacaoFraude;
		this.ufOrigemCorrida = ufOrigemCorrida;
		
	}

	public Boolean getSel() {
		return sel;
	}

	public void setSel(Boolean sel) {
		this.sel = sel;
	}

	public String getBoleto_id() {
		return boleto_id;
	}

	public void setBoleto_id(String boleto_id) {
		this.boleto_id = boleto_id;
	}

	public Integer getCorrida_id() {
		return corrida_id;
	}

	public void setCorrida_id(Integer corrida_id) {
		this.corrida_id = corrida_id;
	}

	public String getDescMarca() {
		return descMarca;
	}

	public void setDescMarca(String descMarca) {
		this.descMarca = descMarca;
	}

	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public String getNumAsiento() {
		return numAsiento;
	}

	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}

	public double getPrecio() {
		return precio;
	}

	public void setPrecio(double precio) {
		this.precio = precio;
	}

	public String getDescTipoVenta() {
		return descTipoVenta;
	}

	public void setDescTipoVenta(String descTipoVenta) {
		this.descTipoVenta = descTipoVenta;
	}

	public String getDescOrigen() {
		return descOrigen;
	}

	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}

	public String getCveOrigen() {
		return cveOrigen;
	}

	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public String getDescTipoBoleto() {
		return descTipoBoleto;
	}

	public void setDescTipoBoleto(String descTipoBoleto) {
		this.descTipoBoleto = descTipoBoleto;
	}

	public String getNumeOperacion() {
		return numeOperacion;
	}

	public void setNumeOperacion(String numeOperacion) {
		this.numeOperacion = numeOperacion;
	}

	public String getNombreRecibidor() {
		return nombreRecibidor;
	}

	public void setNombreRecibidor(String nombreRecibidor) {
		this.nombreRecibidor = nombreRecibidor;
	}

	public String getStatusBoleto() {
		return statusBoleto;
	}

	public void setStatusBoleto(String statusBoleto) {
		this.statusBoleto = statusBoleto;
	}

	public String getFecHorViaje() {
		return fecHorViaje;
	}

	public void setFecHorViaje(String fecHorViaje) {
		this.fecHorViaje = fecHorViaje;
	}

	public String getFecHorLle() {
		return fecHorLle;
	}

	public void setFecHorLle(String fecHorLle) {
		this.fecHorLle = fecHorLle;
	}

	public String getFecCorrida() {
		return fecCorrida;
	}

	public void setFecCorrida(String fecCorrida) {
		this.fecCorrida = fecCorrida;
	}
	
	

	public String getMensaje() {
		return mensaje;
	}
	
	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	
	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	
	

	public String getSeriePreimpresa() {
		return seriePreimpresa;
	}

	public void setSeriePreimpresa(String seriePreimpresa) {
		this.seriePreimpresa = seriePreimpresa;
	}

	public String getNumeroPreimpreso() {
		return numeroPreimpreso;
	}

	public void setNumeroPreimpreso(String numeroPreimpreso) {
		this.numeroPreimpreso = numeroPreimpreso;
	}

	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}
	
	

	public String getNumSeriePreimpresso() {
		return numSeriePreimpresso;
	}

	public void setNumSeriePreimpresso(String numSeriePreimpresso) {
		this.numSeriePreimpresso = numSeriePreimpresso;
	}

	public String getNumFormularioPreimpresso() {
		return numFormularioPreimpresso;
	}

	public void setNumFormularioPreimpresso(String numFormularioPreimpresso) {
		this.numFormularioPreimpresso = numFormularioPreimpresso;
	}

	public Float getPorcCategoria() {
		return porcCategoria;
	}

	public void setPorcCategoria(Float porcCategoria) {
		this.porcCategoria = porcCategoria;
	}

	public String getNumAsientoVinculado() {
		return numAsientoVinculado;
	}

	public void setNumAsientoVinculado(String numAsientoVinculado) {
		this.numAsientoVinculado = numAsientoVinculado;
	}

	
	public Boolean getValidaTempoParaImpressao() {
		return validaTempoParaImpressao;
	}

	public void setValidaTempoParaImpressao(Boolean validaTempoParaImpressao) {
		this.validaTempoParaImpressao = validaTempoParaImpressao;
	}

	public String getTempoMinimoImpressao() {
		return tempoMinimoImpressao;
	}

	public void setTempoMinimoImpressao(String tempoMinimoImpressao) {
		this.tempoMinimoImpressao = tempoMinimoImpressao;
	}

	
	public String getFecHorVenta() {
		return fecHorVenta;
	}

	public void setFecHorVenta(String fecHorVenta) {
		this.fecHorVenta = fecHorVenta;
	}	

	public Integer getPontuacaoFraude() {
		return pontuacaoFraude;
	}

	public void setPontuacaoFraude(Integer pontuacaoFraude) {
		this.pontuacaoFraude = pontuacaoFraude;
	}

	public String getUfOrigemCorrida() {
		return ufOrigemCorrida;
	}

	public void setUfOrigemCorrida(String ufOrigemCorrida) {
		this.ufOrigemCorrida = ufOrigemCorrida;
	}

	public Boolean getIndBloqueioPTA() {
		return indBloqueioPTA;
	}

	public void setIndBloqueioPTA(Boolean indBloqueioPTA) {
		this.indBloqueioPTA = indBloqueioPTA;
	}
	
	

	public String getFecHorVentaH() {
		return fecHorVentaH;
	}

	public void setFecHorVentaH(String fecHorVentaH) {
		this.fecHorVentaH = fecHorVentaH;
	}

	
	public String getChBPe() {
		return chBPe;
	}

	public void setChBPe(String chBPe) {
		this.chBPe = chBPe;
	}

	public Boolean getBilheteBpe() {
		return bilheteBpe;
	}

	public void setBilheteBpe(Boolean bilheteBpe) {
		this.bilheteBpe = bilheteBpe;
	}

	public String getInfoPasajero() {
		return infoPasajero;
	}

	public void setInfoPasajero(String infoPasajero) {
		this.infoPasajero = infoPasajero;
	}

	public String getNumFolioPreImpresso() {
		return numFolioPreImpresso;
	}

	public void setNumFolioPreImpresso(String numFolioPreImpresso) {
		this.numFolioPreImpresso = numFolioPreImpresso;
	}

	
	/**
	 * The is prefix on a primitive boolean getter pairs with setSegundaVia, so bean tools see a
	 * read-write property named segundaVia.
	 */
	public boolean isSegundaVia() {
		return isSegundaVia;
	}

	public void setSegundaVia(boolean isSegundaVia) {
		this.isSegundaVia = isSegundaVia;
	}
	
	
	public Boolean getIndConexion() {
		return indConexion;
	}

	public void setIndConexion(Boolean indConexion) {
		this.indConexion = indConexion;
	}

	/**
	 * Uses only boleto_id, matching equals; a null id hashes to 31, and for boleto_id "A" the
	 * result is 31 * 1 + 65 = 96. Changing boleto_id after the object is placed in a HashSet or
	 * HashMap leaves it filed under its old hash, so lookups stop finding it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((boleto_id == null) ? 0 : boleto_id.hashCode());
		return result;
	}

	/**
	 * Compares by exact runtime class, so an instance of a subclass never equals a plain
	 * ItemEntregaBoleto, and then by boleto_id alone.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ItemEntregaBoleto other = (ItemEntregaBoleto) obj;
		// A null id matches only another null id, so two rows both lacking boleto_id count as
		// equal; otherwise String.equals decides.
		if (boleto_id == null) {
			if (other.boleto_id != null)
				return false;
		} else if (!boleto_id.equals(other.boleto_id))
			return false;
		return true;
	}

	
}
