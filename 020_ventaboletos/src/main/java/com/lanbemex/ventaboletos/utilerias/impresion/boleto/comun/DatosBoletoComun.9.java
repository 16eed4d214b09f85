package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.utileriascomunes.ConstantesUtil;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.utileriascomunes.MoneyHelper;
import com.lanbemex.utileriascomunes.enums.EnumTipoVenda;
import com.lanbemex.ventaboletos.transporte.TaxaEmbarqueW2IImprimir;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatosBoletoComun {

	private static Logger log = LoggerFactory.getLogger(DatosBoletoComun.class);
	
	/**
	 * Boarding date string. atualizaDataEmbarque may overwrite it for open sales, so read it after
	 * that call when the adjusted date is needed.
	 */
	private String fecha;
	private String tPago2;
	private String tPago3;
	private String importeTaxaEmbarque;
	private String importeSeguro;
	private String importePedagio;
	private String importeOutros;
	
	/**
	 * The MultaAntt fields hold the card payment data for the fine separately from the ticket's
	 * own payment fields. All of them are stored as strings, amounts and installment counts
	 * included.
	 */
	private String nsuSitefMultaAntt;
	private String nsuHostSitefMultaAntt;
	private String autorizacaoSitefMultaAntt;
	private String numTarjetaMultaAntt;
	private String tipoTarjetaMultaAntt;
	private String importeTarjetaMultaAntt;
	private String fechaValidadTarjetaMultaAntt;
	private String numTerminalTarjetaMultaAntt;
	private String vendaParceladaTarjetaPorMultaAntt;
	private String cantParcelasTarjetaMultaAntt;
	private String descFormaPagoTarjetaMultaAntt;

	/**
	 * When set, this takes over the policy number through getNumApolice and drives
	 * getIsTaxaEmbarque.
	 */
	private TaxaEmbarqueW2IImprimir taxaEmbarque;

	private String mensagemBilheteIntransferivel;
	private String descFormaPgtoCompleto;
	private String descFormaPgtoSimples;
	private String taxaConveniencia;

	private Boolean imprimeSomenteCupomEmbarque;
	private Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	private String valorDevolver;

	private Integer empresaId;
	private Integer puntoVentaId;
	private String numOperacion;
	private String tmpNomeArquivo;
	private String descCorreo;

	private String nombClienteComprador;
	private String telefoneClienteComprador;
	private String documento1ClienteComprador;
	private String documento2ClienteComprador;
	
	private String numApolice;
	private String fecHorAct;

	private Integer imprimePrecio;
	private Boolean indCodBarCpEmbarque;
	
	private Boolean indImprimeQRCodeAdicional;

	private Boolean indAltPosicaoCamposCupom;

	private Integer qtdeViasCupomEmbarque;

	private String urlConsulta;
	
	private Integer origenId;
	private Integer destinoId;
	
	private boolean indQrcodeCatracaRodEAN13;

	private String infoCorrida;
	
	private Boolean indVendaEmAbertoMovimentaCaixa;
	private Boolean indNaoImprimeCupomEmbarque;

	/**
	 * Compared against EnumTipoVenda ids in atualizaDataEmbarque; may be null.
	 */
	private Integer tipoVenta;

	private Long numeroDaSorte;

	/**
	 * Kept as BigDecimal, while taxaConveniencia is a preformatted string. The two are set
	 * independently and are not kept in step.
	 */
	private BigDecimal taxaConvenienciaSVI;

	private Boolean indFixoTaxaEmbarqueParada;
	
	private Boolean indImprimeQRCodeTaxaEmbarqueTTL;

	/**
	 * @return true para se em qualquer um dos campos a forma de pago for debito ou credito
	 */
	public Boolean isBoletoHasFormapagoCreditoDebito(){
		if( ConstantesUtil.isDebitoCredito(this.getIdFormaPago1()) || ConstantesUtil.isDebitoCredito(this.getIdFormaPago2()) || ConstantesUtil.isDebitoCredito(this.getIdFormaPago3()) ){
			return true;
		}else{
			return false;
		}
	}

	public String getNsuSitefMultaAntt() {
		return nsuSitefMultaAntt;
	}
	public void setNsuSitefMultaAntt(String nsuSitefMultaAntt) {
		this.nsuSitefMultaAntt = nsuSitefMultaAntt;
	}

	public String getNsuHostSitefMultaAntt() {
		return nsuHostSitefMultaAntt;
	}
	public void setNsuHostSitefMultaAntt(String nsuHostSitefMultaAntt) {
		this.nsuHostSitefMultaAntt = nsuHostSitefMultaAntt;
	}

	public String getAutorizacaoSitefMultaAntt() {
		return autorizacaoSitefMultaAntt;
	}
	public void setAutorizacaoSitefMultaAntt(String autorizacaoSitefMultaAntt) {
		this.autorizacaoSitefMultaAntt = autorizacaoSitefMultaAntt;
	}

	public String getNumTarjetaMultaAntt() {
		return numTarjetaMultaAntt;
	}
	public void setNumTarjetaMultaAntt(String numTarjetaMultaAntt) {
		this.numTarjetaMultaAntt = numTarjetaMultaAntt;
	}

	public String getTipoTarjetaMultaAntt() {
		return tipoTarjetaMultaAntt;
	}
	public void setTipoTarjetaMultaAntt(String tipoTarjetaMultaAntt) {
		this.tipoTarjetaMultaAntt = tipoTarjetaMultaAntt;
	}

	public String getImporteTarjetaMultaAntt() {
		return importeTarjetaMultaAntt;
	}
	public void setImporteTarjetaMultaAntt(String importeTarjetaMultaAntt) {
		this.importeTarjetaMultaAntt = importeTarjetaMultaAntt;
	}

	public String getFechaValidadTarjetaMultaAntt() {
		return fechaValidadTarjetaMultaAntt;
	}
	public void setFechaValidadTarjetaMultaAntt(String fechaValidadTarjetaMultaAntt) {
		this.fechaValidadTarjetaMultaAntt = fechaValidadTarjetaMultaAntt;
	}

	public String getNumTerminalTarjetaMultaAntt() {
		return numTerminalTarjetaMultaAntt;
	}
	public void setNumTerminalTarjetaMultaAntt(String numTerminalTarjetaMultaAntt) {
		this.numTerminalTarjetaMultaAntt = numTerminalTarjetaMultaAntt;
	}

	public String getVendaParceladaTarjetaPorMultaAntt() {
		return vendaParceladaTarjetaPorMultaAntt;
	}
	public void setVendaParceladaTarjetaPorMultaAntt(String vendaParceladaTarjetaPorMultaAntt) {
		this.vendaParceladaTarjetaPorMultaAntt = vendaParceladaTarjetaPorMultaAntt;
	}

	public String getCantParcelasTarjetaMultaAntt() {
		return cantParcelasTarjetaMultaAntt;
	}
	public void setCantParcelasTarjetaMultaAntt(String cantParcelasTarjetaMultaAntt) {
		this.cantParcelasTarjetaMultaAntt = cantParcelasTarjetaMultaAntt;
	}

	public String getDescFormaPagoTarjetaMultaAntt() {
		return descFormaPagoTarjetaMultaAntt;
	}
	public void setDescFormaPagoTarjetaMultaAntt(String descFormaPagoTarjetaMultaAntt) {
		this.descFormaPagoTarjetaMultaAntt = descFormaPagoTarjetaMultaAntt;
	}

	public Boolean getIndExibeDiferencaMenorTrocaCupomEmbarqueEcf() {
		return indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	}

	public void setIndExibeDiferencaMenorTrocaCupomEmbarqueEcf(
			Boolean indExibeDiferencaMenorTrocaCupomEmbarqueEcf) {
		this.indExibeDiferencaMenorTrocaCupomEmbarqueEcf = indExibeDiferencaMenorTrocaCupomEmbarqueEcf;
	}

	public String getValorDevolver() {
		return valorDevolver;
	}

	public void setValorDevolver(String valorDevolver) {
		this.valorDevolver = valorDevolver;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public String getTmpNomeArquivo() {
		return tmpNomeArquivo;
	}

	public void setTmpNomeArquivo(String tmpNomeArquivo) {
		this.tmpNomeArquivo = tmpNomeArquivo;
	}

	public String getDescCorreo() {
		return descCorreo;
	}

	public void setDescCorreo(String descCorreo) {
		this.descCorreo = descCorreo;
	}

	public String gettPago2() {
		return tPago2;
	}
	public void settPago2(String tPago2) {
		this.tPago2 = tPago2;
	}

	public String gettPago3() {
		return tPago3;
	}
	public void settPago3(String tPago3) {
		this.tPago3 = tPago3;
	}

	public String getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}
	public void setImporteTaxaEmbarque(String importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public String getImporteSeguro() {
		return importeSeguro;
	}
	public void setImporteSeguro(String importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public String getImportePedagio() {
		return importePedagio;
	}
	public void setImportePedagio(String importePedagio) {
		this.importePedagio = importePedagio;
	}

	public String getImporteOutros() {
		return importeOutros;
	}
	public void setImporteOutros(String importeOutros) {
		this.importeOutros = importeOutros;
	}

	public String getNombClienteComprador() {
		return nombClienteComprador;
	}
	public void setNombClienteComprador(String nombClienteComprador) {
		this.nombClienteComprador = nombClienteComprador;
	}

	public String getTelefoneClienteComprador() {
		return telefoneClienteComprador;
	}
	public void setTelefoneClienteComprador(String telefoneClienteComprador) {
		this.telefoneClienteComprador = telefoneClienteComprador;
	}

	public String getDocumento1ClienteComprador() {
		return documento1ClienteComprador;
	}
	public void setDocumento1ClienteComprador(String documento1ClienteComprador) {
		this.documento1ClienteComprador = documento1ClienteComprador;
	}

	public String getDocumento2ClienteComprador() {
		return documento2ClienteComprador;
	}
	public void setDocumento2ClienteComprador(String documento2ClienteComprador) {
		this.documento2ClienteComprador = documento2ClienteComprador;
	}

	/**
	 * There is no setter for this flag in this file, so it stays null unless assigned elsewhere in
	 * the class.
	 */
	public Boolean getImprimeSomenteCupomEmbarque() {
		return imprimeSomenteCupomEmbarque;
	}

	/**
	 * The full and simple payment descriptions only have setters here. Their values are read
	 * elsewhere in the class.
	 */
	public void setDescFormaPgtoCompleto(String descFormaPgtoCompleto) {
		this.descFormaPgtoCompleto = descFormaPgtoCompleto;
	}

	public void setDescFormaPgtoSimples(String descFormaPgtoSimples) {
		this.descFormaPgtoSimples = descFormaPgtoSimples;
	}

	public String getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(String fecHorAct) {
		this.fecHorAct = fecHorAct;
	}

	public String getTaxaConveniencia() {
		return taxaConveniencia;
	}

	public void setTaxaConveniencia(String taxaConveniencia) {
		this.taxaConveniencia = taxaConveniencia;
	}

	public Integer getImprimePrecio() {
		return imprimePrecio;
	}

	public void setImprimePrecio(Integer imprimePrecio) {
		this.imprimePrecio = imprimePrecio;
	}

	/**
	 * When a boarding-fee object is attached, its boarding ticket number wins, even if it is null.
	 * In that case an empty string is returned rather than the stored numApolice. The stored value
	 * is used only when no boarding-fee object is set.
	 */
	public String getNumApolice() {
		return (taxaEmbarque != null ? StringUtils.defaultString(taxaEmbarque.getNumeroBilheteEmbarque()) : numApolice);
	}

	public void setNumApolice(String numApolice) {
		this.numApolice = numApolice;
	}

	/**
	 * Unlike getNumApolice, this requires a non-blank ticket number. With a boarding-fee object
	 * but a blank number, getNumApolice returns "" while this returns false.
	 */
	public Boolean getIsTaxaEmbarque() {
		if (taxaEmbarque != null && StringUtils.isNotBlank(taxaEmbarque.getNumeroBilheteEmbarque())) {
			return true;
		}
		return false;
	}

	/**
	 * An unset flag means the barcode is printed on the boarding coupon. Only an explicit false
	 * turns it off.
	 */
	public Boolean getIndCodBarCpEmbarque() {
		if (indCodBarCpEmbarque == null) {
			return true; //Default é sempre true.
		} else {
			return indCodBarCpEmbarque;
		}
	}

	public void setIndCodBarCpEmbarque(Boolean indCodBarCpEmbarque) {
		this.indCodBarCpEmbarque = indCodBarCpEmbarque;
	}
	
	/**
	 * Fare before promotions, chosen in priority order. The original alias fare comes first, then
	 * the original fare, then the full price rounded by MoneyHelper, and zero when the full price
	 * is null. Only the full-price fallback is rounded here; the two string fares are parsed as
	 * given. Blank strings count as absent, so "  " falls through to the next source.
	 */
	public BigDecimal getPrecioTarifaSemPromocao() {
		BigDecimal precioOficial = (getPrecioCompleto() == null ? BigDecimal.ZERO : MoneyHelper.arredondar(getPrecioCompleto()));
		if (StringUtils.isNotBlank(getPrecioOriginalTarifaAlias())) {
			precioOficial = MoneyHelper.instanciar(getPrecioOriginalTarifaAlias());
		} else if (StringUtils.isNotBlank(getPrecioOriginalTarifa())) {
			precioOficial = MoneyHelper.instanciar(getPrecioOriginalTarifa());
		}
		return precioOficial;
	}

	public String getMensagemBilheteIntransferivel() {
		return mensagemBilheteIntransferivel;
	}

	public void setMensagemBilheteIntransferivel(
			String mensagemBilheteIntransferivel) {
		this.mensagemBilheteIntransferivel = mensagemBilheteIntransferivel;
	}

	/**
	 * May return null when unset; callers must handle it before unboxing.
	 */
	public Boolean getIndImprimeQRCodeAdicional() {
		return indImprimeQRCodeAdicional;
	}

	public void setIndImprimeQRCodeAdicional(Boolean indImprimeQRCodeAdicional) {
		this.indImprimeQRCodeAdicional = indImprimeQRCodeAdicional;
	}

	/**
	 * May return null when unset; callers must handle it before unboxing.
	 */
	public Boolean getIndAltPosicaoCamposCupom() {
		return indAltPosicaoCamposCupom;
	}

	public void setIndAltPosicaoCamposCupom(Boolean indAltPosicaoCamposCupom) {
		this.indAltPosicaoCamposCupom = indAltPosicaoCamposCupom;
	}

	public Integer getQtdeViasCupomEmbarque() {
		return qtdeViasCupomEmbarque;
	}

	public void setQtdeViasCupomEmbarque(Integer qtdeViasCupomEmbarque) {
		this.qtdeViasCupomEmbarque = qtdeViasCupomEmbarque;
	}

	public String getUrlConsulta() {
		return urlConsulta;
	}

	public void setUrlConsulta(String urlConsulta) {
		this.urlConsulta = urlConsulta;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	/**
	 * Primitive boolean, so this defaults to false when never set, unlike the Boolean flags that
	 * can return null.
	 */
	public boolean getIndQrcodeCatracaRodEAN13() {
		return indQrcodeCatracaRodEAN13;
	}

	public void setIndQrcodeCatracaRodEAN13(boolean indQrcodeCatracaRodEAN13) {
		this.indQrcodeCatracaRodEAN13 = indQrcodeCatracaRodEAN13;
	}

	public String getInfoCorrida() {
		return infoCorrida;
	}

	public void setInfoCorrida(String infoCorrida) {
		this.infoCorrida = infoCorrida;
	}

	/**
	 * Null is read as false, so callers can unbox the result directly.
	 */
	public Boolean getIndVendaEmAbertoMovimentaCaixa() {
		return (indVendaEmAbertoMovimentaCaixa == null ? false : indVendaEmAbertoMovimentaCaixa);
	}

	public void setIndVendaEmAbertoMovimentaCaixa(Boolean indVendaEmAbertoMovimentaCaixa) {
		this.indVendaEmAbertoMovimentaCaixa = indVendaEmAbertoMovimentaCaixa;
	}
	
	/**
	 * Only for an open sale that moves the cash register and is not the open-ticket confirmation
	 * sale type. The boarding date is replaced by the sale date shifted one year forward and one
	 * day back. Example: a sale on 15/03/2024 10:30 becomes 14/03/2025 10:30. Calendar clamps the
	 * year step first, so 29/02/2024 goes to 28/02/2025 and then to 27/02/2025.
	 */
	public void atualizaDataEmbarque() {
		// Venda em aberto: a data de embarque passa a ser a data da venda mais um ano, menos um dia
		try {
			// getIndVendaEmAbertoMovimentaCaixa never returns null, so unboxing here cannot throw.
			// A null tipoVenta is not equal to the confirmation id, so it counts as a
			// non-confirmation sale.
			if (this.getIndVendaEmAbertoMovimentaCaixa() && !EnumTipoVenda.TPV_CONFIRMA_ABIERTO.getId().equals(tipoVenta)) {
				// fecha is overwritten with the sale date before any parsing. If the sale date is
				// null, fecha becomes null and stays null. If the later parse or format fails,
				// fecha keeps the raw sale date, not the original boarding date.
				this.setFecha(getFechaVenta());
				
				if (fecha != null) {
					// The sale date must be in FORMATO_DATE_TIME_NOSEC. The result is written back
					// in the same format, so seconds are never present in the shifted value.
					Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fecha);
					
					Calendar cal = Calendar.getInstance();
					cal.setTime(fechaDate);
					// The year must be added before the day is subtracted. Reversing the order
					// changes the result around month ends and leap days.
					cal.add(Calendar.YEAR, 1);
					cal.add(Calendar.DAY_OF_MONTH, -1);
					
					this.fecha = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, cal.getTime());
				}				
			}
		} catch (Throwable e) {
			log.error("Erro ao atualizar a data do embarque da venda em aberto: ", e);
		}
	}

	/**
	 * Null is read as false, so the boarding coupon is printed unless this is explicitly set.
	 */
	public Boolean getIndNaoImprimeCupomEmbarque() {
		return (indNaoImprimeCupomEmbarque == null ? false : indNaoImprimeCupomEmbarque);
	}

	public void setIndNaoImprimeCupomEmbarque(Boolean indNaoImprimeCupomEmbarque) {
		this.indNaoImprimeCupomEmbarque = indNaoImprimeCupomEmbarque;
	}

	public Integer getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(Integer tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public Long getNumeroDaSorte() {
		return numeroDaSorte;
	}

	public void setNumeroDaSorte(Long numeroDaSorte) {
		this.numeroDaSorte = numeroDaSorte;
	}

	public BigDecimal getTaxaConvenienciaSVI() {
		return taxaConvenienciaSVI;
	}

	public void setTaxaConvenienciaSVI(BigDecimal taxaConvenienciaSVI) {
		this.taxaConvenienciaSVI = taxaConvenienciaSVI;
	}

	/**
	 * May return null when unset; callers must handle it before unboxing.
	 */
	public Boolean getIndFixoTaxaEmbarqueParada() {
		return indFixoTaxaEmbarqueParada;
	}

	public void setIndFixoTaxaEmbarqueParada(Boolean indFixoTaxaEmbarqueParada) {
		this.indFixoTaxaEmbarqueParada = indFixoTaxaEmbarqueParada;
	}

	/**
	 * May return null when unset; callers must handle it before unboxing.
	 */
	public Boolean getIndImprimeQRCodeTaxaEmbarqueTTL() {
		return indImprimeQRCodeTaxaEmbarqueTTL;
	}

	public void setIndImprimeQRCodeTaxaEmbarqueTTL(Boolean indImprimeQRCodeTaxaEmbarqueTTL) {
		this.indImprimeQRCodeTaxaEmbarqueTTL = indImprimeQRCodeTaxaEmbarqueTTL;
	}
}
