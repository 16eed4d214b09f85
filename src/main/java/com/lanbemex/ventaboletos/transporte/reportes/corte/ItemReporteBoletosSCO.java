/*
 * Holds the values of one ticket line for a report. Callers fill it through setters and read it
 * through getters, with no checks between fields. Three text setters turn a null, or the text
 * "null" in any letter case, into an empty string so those fields print blank. getPrecioTotal is
 * the only derived value: it adds the separate charges to the ticket amount and signs the total by
 * whether a cancellation reason is present.
 */
package com.lanbemex.ventaboletos.transporte.reportes.corte;

import java.math.BigDecimal;

public class ItemReporteBoletosSCO {

	private String cveOrigen;
	private String cveDestino;
	/**
	 * Base ticket amount. It may be stored with either sign, because getPrecioTotal uses only its
	 * absolute value.
	 */
	private BigDecimal importe;

	private String serieB;
	private String preImpreso;

	private String horaVenta;
	private String empresa;

	private String fecVenta;
	private Integer corridaId;

	private Integer tipoCategoria;

	private Integer empresaId;

	/**
	 * Each ticket has up to three payment slots. Each formaPagoN pairs with valorFormaPagoN for
	 * its amount and cvePagoN for its key. Nothing here checks that the slots are filled in order
	 * or that their values match the ticket price.
	 */
	private Integer formaPago1;
	private Integer formaPago2;
	private Integer formaPago3;
	private BigDecimal valorFormaPago1;
	private BigDecimal valorFormaPago2;
	private BigDecimal valorFormaPago3;

	private String cvePago1;
	private String cvePago2;
	private String cvePago3;

	private String descOperacion;

	private Long cajaId;
	private String cvecategoria;

	/**
	 * A non-null value marks the ticket as cancelled for getPrecioTotal, which then returns a
	 * negative total. Its numeric value is never read in this class.
	 */
	private Byte motivoCancelId;
	private String feccorrida;
	/**
	 * Starts as an empty string, unlike serieB and preImpreso, so getNumFolioSistema returns ""
	 * rather than null even if the setter is never called.
	 */
	private String numFolioSistema = "";
	private String numSeriePreImpressa;
	private String descOrigen;
	private String descDestino;

	/**
	 * These four charges are kept apart from importe, and getPrecioTotal treats a null one as
	 * zero.
	 */
	private BigDecimal importetaxaembarque;
	private BigDecimal importepedagio;
	private BigDecimal importeoutros;
	private BigDecimal importeseguro;
	private String numAsiento;

	private String descCategoria;

	private String numeroOrdenServicio;
	private String secretariaId;
	private String nsuHost;

	private String nsu;
	private String numAutorizacion;
	private String tipoTarjeta;

	private String descRuta;
	private String indStatusCorrida;

	private String ccf;

	private String serieImpFiscal;

	private String numBpe;

	/**
	 * Only stored and returned; getPrecioTotal does not include it.
	 */
	private BigDecimal multa;


	public String getCveOrigen() {
		return cveOrigen;
	}

	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public String getSerieB() {
		return serieB;
	}

	/**
	 * A null, or "null" in any letter case such as "NULL", is stored as "", so the report shows a
	 * blank instead of the word. The field stays null only until this setter is first called.
	 */
	public void setSerieB(String serieB) {
		if (serieB == null	|| serieB.toLowerCase().equals("null"))
			this.serieB = "";
		else
			this.serieB = serieB;
	}

	public String getPreImpreso() {
		return preImpreso;
	}

	/**
	 * Same normalization as setSerieB: a null or "null" in any case becomes "".
	 */
	public void setPreImpreso(String preImpreso) {
		if (preImpreso == null	|| preImpreso.toLowerCase().equals("null"))
			this.preImpreso = "";
		else
			this.preImpreso = preImpreso;
	}

	public String getHoraVenta() {
		return horaVenta;
	}

	public void setHoraVenta(String horaVenta) {
		this.horaVenta = horaVenta;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getFecVenta() {
		return fecVenta;
	}

	public void setFecVenta(String fecVenta) {
		this.fecVenta = fecVenta;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Long getCajaId() {
		return this.cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public Integer getFormaPago1() {
		return formaPago1;
	}

	public void setFormaPago1(Integer formaPago1) {
		this.formaPago1 = formaPago1;
	}

	public Integer getFormaPago2() {
		return formaPago2;
	}

	public void setFormaPago2(Integer formaPago2) {
		this.formaPago2 = formaPago2;
	}

	public Integer getFormaPago3() {
		return formaPago3;
	}

	public void setFormaPago3(Integer formaPago3) {
		this.formaPago3 = formaPago3;
	}

	public BigDecimal getValorFormaPago1() {
		return valorFormaPago1;
	}

	public void setValorFormaPago1(BigDecimal valorFormaPago1) {
		this.valorFormaPago1 = valorFormaPago1;
	}

	public BigDecimal getValorFormaPago2() {
		return valorFormaPago2;
	}

	public void setValorFormaPago2(BigDecimal valorFormaPago2) {
		this.valorFormaPago2 = valorFormaPago2;
	}

	public BigDecimal getValorFormaPago3() {
		return valorFormaPago3;
	}

	public void setValorFormaPago3(BigDecimal valorFormaPago3) {
		this.valorFormaPago3 = valorFormaPago3;
	}

	public String getDescOperacion() {
		return descOperacion;
	}

	public void setDescOperacion(String descOperacion) {
		this.descOperacion = descOperacion;
	}


	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public BigDecimal getImportepedagio() {
		return importepedagio;
	}

	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}

	public BigDecimal getImporteoutros() {
		return importeoutros;
	}

	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}

	public BigDecimal getImporteseguro() {
		return importeseguro;
	}

	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}

	public String getNumAsiento() {
		return numAsiento;
	}

	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}

	public String getDescCategoria() {
		return descCategoria;
	}

	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}

	public String getCvePago1() {
		return cvePago1;
	}

	public void setCvePago1(String cvePago1) {
		this.cvePago1 = cvePago1;
	}

	public String getCvePago2() {
		return cvePago2;
	}

	public void setCvePago2(String cvePago2) {
		this.cvePago2 = cvePago2;
	}

	public String getCvePago3() {
		return cvePago3;
	}

	public void setCvePago3(String cvePago3) {
		this.cvePago3 = cvePago3;
	}

	/**
	 * Adds the four separate charges to the absolute ticket amount, then negates the sum when a
	 * cancellation reason is set. importe must be non-null, or the call throws
	 * NullPointerException, while null charges count as zero. Example: importe -100 with outros 5,
	 * pedagio 3, seguro 2 and taxa 10 gives 100 + 20 = 120, or -120 if motivoCancelId is set.
	 */
	public BigDecimal getPrecioTotal() {
		// abs makes the base positive whatever sign importe was stored with, so the final sign
		// comes only from motivoCancelId. The charges are added with their own signs.
		BigDecimal precioTotal = this.importe.abs();

		precioTotal = precioTotal.add(this.importeoutros == null ? BigDecimal.ZERO : this.importeoutros);
		precioTotal = precioTotal.add(this.importepedagio == null ? BigDecimal.ZERO : this.importepedagio);
		precioTotal = precioTotal.add(this.importeseguro == null ? BigDecimal.ZERO : this.importeseguro);
		precioTotal = precioTotal.add(this.importetaxaembarque == null ? BigDecimal.ZERO : this.importetaxaembarque);

		return this.getMotivoCancelId() != null ? precioTotal.negate() : precioTotal;
	}

	public String getNsuHost() {
		return this.nsuHost;
	}

	public void setNsuHost(String nsuHost) {
		this.nsuHost = nsuHost;
	}

	public String getNumeroOrdenServicio() {
		return numeroOrdenServicio;
	}

	public void setNumeroOrdenServicio(String numeroOrdenServicio) {
		this.numeroOrdenServicio = numeroOrdenServicio;
	}

	public String getSecretariaId() {
		return secretariaId;
	}

	public void setSecretariaId(String secretariaId) {
		this.secretariaId = secretariaId;
	}

	public String getTipoTarjeta() {
		return tipoTarjeta;
	}

	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}

	public String getDescRuta() {
		return descRuta;
	}

	public void setDescRuta(String descRuta) {
		this.descRuta = descRuta;
	}

	public String getIndStatusCorrida() {
		return indStatusCorrida;
	}

	public void setIndStatusCorrida(String indStatusCorrida) {
		this.indStatusCorrida = indStatusCorrida;
	}

	public String getCcf() {
		return ccf;
	}

	public void setCcf(String ccf) {
		this.ccf = ccf;
	}

	public String getSerieImpFiscal() {
		return serieImpFiscal;
	}

	public void setSerieImpFiscal(String serieImpFiscal) {
		this.serieImpFiscal = serieImpFiscal;
	}

	public Integer getTipoCategoria() {
		return tipoCategoria;
	}

	public void setTipoCategoria(Integer tipoCategoria) {
		this.tipoCategoria = tipoCategoria;
	}

	public String getCvecategoria() {
		return cvecategoria;
	}
	public void setCvecategoria(String cvecategoria) {
		this.cvecategoria = cvecategoria;
	}


	public Byte getMotivoCancelId() {
		return motivoCancelId;
	}

	public void setMotivoCancelId(Byte motivoCancelId) {
		this.motivoCancelId = motivoCancelId;
	}

	public String getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(String feccorrida) {
		this.feccorrida = feccorrida;
	}

	public String getNumFolioSistema() {
		return numFolioSistema;
	}

	/**
	 * Like setSerieB, this turns a null or "null" in any case into "", which keeps the field's
	 * empty default.
	 */
	public void setNumFolioSistema(String numFolioSistema) {
		if (numFolioSistema == null || numFolioSistema.toLowerCase().equals("null"))
			this.numFolioSistema = "";
		else
			this.numFolioSistema = numFolioSistema;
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

	public String getNumAutorizacion() {
		return numAutorizacion;
	}

	public void setNumAutorizacion(String numAutorizacion) {
		this.numAutorizacion = numAutorizacion;
	}

	public String getNsu() {
		return nsu;
	}

	public void setNsu(String nsu) {
		this.nsu = nsu;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public String getNumSeriePreImpressa() {
		return numSeriePreImpressa;
	}

	public void setNumSeriePreImpressa(String numSeriePreImpressa) {
		this.numSeriePreImpressa = numSeriePreImpressa;
	}

	public BigDecimal getMulta() {
		return multa;
	}

	public void setMulta(BigDecimal multa) {
		this.multa = multa;
	}


}
