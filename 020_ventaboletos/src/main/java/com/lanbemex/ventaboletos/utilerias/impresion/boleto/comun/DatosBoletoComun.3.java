package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;

import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.utileriascomunes.MoneyHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds ticket values as strings and derives printable totals from them. Money fields are parsed
 * on every call, so they must hold plain decimal text with at most two decimals.
 */
public class DatosBoletoComun {

	private static Logger log = LoggerFactory.getLogger(DatosBoletoComun.class);
	
	private String fecha;
	private String precio;
	private String fechaVenta;
	private String importeTaxaEmbarque;
	private String importeSeguro;
	private String importePedagio;
	private String importeOutros;

	private String prefixo;
	private String prefixoAuxiliar;
	private String plataforma;
	private String corridaExtra;

	private String nsuSitef;
	private String nsuHostSitef;
	private String autorizacaoSitef;
	private String numTarjeta;
	private String tipoTarjeta;
	private String importeTarjeta;
	private String fechaValidadTarjeta;
	private String numTerminalTarjeta;
	private String vendaParceladaTarjetaPor;
	private String cantParcelasTarjeta;

	private String nsuSitef2; 
	private String nsuHostSitef2;
	private String autorizacaoSitef2;
	private String numTarjeta2;
	private String tipoTarjeta2;
	private String importeTarjeta2;
	private String fechaValidadTarjeta2;
	private String numTerminalTarjeta2;
	private String vendaParceladaTarjetaPor2;
	private String cantParcelasTarjeta2;
	
	private String documentoPassageiro;
	
	private String idOrigemCorrida;
	private String idDestinoCorrida;
	private String ufOrigemCorrida;
	
	private String precioOriginalTarifa;
	private String precioOriginalTarifaAlias;
	private String importepedagioAlias;

	private String importetaxaembarqueAlias;
	
	private String dataEmissao;
	private String claseServicoRodape;
	private String claseServicoCabecalho;
	
	private String valorFormaPago1;
	private String valorFormaPago2;
	private String valorFormaPago3;
	private String precioOriginalTarifaCompleto;
	/**
	 * Two decimals is the scale used by the total methods.
	 */
	private static Integer SCALE = 2;
	private String valorPagoComAlias;
	
	private String descontoPedagio;
	
	/**
	 * Falls back to the footer total when getValorPagoComAlias() yields null or empty.
	 */
	public String getValorPagoComAliasRodape(){
		if( getValorPagoComAlias() != null && ! getValorPagoComAlias().isEmpty() ){
			return getValorPagoComAlias();
		}
		return this.getRodapeValorTotalTarifa();
	}
	
	/**
	 * Same fallback as the footer variant.
	 */
	public String getValorPagoComAliasCabecalho() {
		if( getValorPagoComAlias() != null && ! getValorPagoComAlias().isEmpty() ){
			return getValorPagoComAlias();
		}
		return this.getRodapeValorTotalTarifa();
	}
	
	/**
	 * Se for passado via parâmetro, seta, senão, usa o do uso do alias
	 */
	public String getValorPagoComAlias() {
		// An explicitly set value wins. A null or empty value falls back to getValorTotalTarifa().
		if(valorPagoComAlias != null && !valorPagoComAlias.isEmpty()){
			return valorPagoComAlias;
		}
		return getValorTotalTarifa();
	}

	public void setValorPagoComAlias(String valorPagoComAlias) {
		this.valorPagoComAlias = valorPagoComAlias;
	}
	
	private String obtenerPrecioOriginalTarifaCompleto(boolean somaPedagio, boolean somaTxEmbarque, boolean somaSeguro){
		
		BigDecimal total = BigDecimal.ZERO;
		
		try{
		
			// Discount branch: taken when a discount is set and is either non-zero or there is no
			// original tariff. It uses the alias price with the discount applied, and falls back
			// to getPrecio() when no positive alias exists.
			if( getPorcDescuento() != null && (!getPorcDescuento().equals(0F)  || !StringUtils.isNotBlank(getPrecioOriginalTarifa()))){
				if(StringUtils.isNotBlank(getPrecioOriginalTarifaAlias()) && Double.parseDouble(getPrecioOriginalTarifaAlias()) > 0){
					BigDecimal valorAlias = BigDecimal.valueOf(Double.parseDouble(getPrecioOriginalTarifaAlias()));
					BigDecimal percdesconto = BigDecimal.valueOf(getPorcDescuento());
					total = MoneyHelper.getValorDescontadoPercentual(MoneyHelper.arredondar(valorAlias), percdesconto);
				}else{
					total = total.add(BigDecimal.valueOf(Double.parseDouble(getPrecio())));
				}
				
			}else if(StringUtils.isNotBlank(getPrecioOriginalTarifaAlias()) && Double.parseDouble(getPrecioOriginalTarifaAlias()) > 0){
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getPrecioOriginalTarifaAlias())));
				
			}else{
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getPrecioOriginalTarifa())));
				
			}
			
			// Each surcharge is added only when its flag is set and its value is not blank. With
			// pedagio 2.50 and taxa 3.00, a base of 40 gives 45.50 when both flags are set.
			if(somaPedagio && StringUtils.isNotBlank(getValorPedagio())){
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getValorPedagio())));
				
			}
			
			if(somaTxEmbarque && StringUtils.isNotBlank(getValorTaxaEmbarque())){
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getValorTaxaEmbarque())));
				
			}
			
			if(somaSeguro && StringUtils.isNotBlank(getValorSeguro())){
				
				total = total.add(BigDecimal.valueOf(Double.parseDouble(getValorSeguro())));
				
			}
		}catch( Throwable e ){
			log.error("", e);
		}
		
		// The result keeps whatever scale the BigDecimal sum has. It is not forced to two
		// decimals.
		return total+"";
		
	}
	
	/**
	 * With an alias, the total is the alias price plus the alias-aware pedagio and taxa. Otherwise
	 * it is the sum of the three payment values, where blank or unparseable values count as zero.
	 */
	private String getTotalValorPagoConsiderandoAlias(boolean consideraAlias){
		
		BigDecimal total = BigDecimal.ZERO;
		BigDecimal totalFormaPago = BigDecimal.ZERO;
		
		try {
			if(consideraAlias && temAlias()){
				
				BigDecimal valorAlias = BigDecimal.valueOf(Double.parseDouble(getPrecioAliasSomente()));
				
				total = total.add(valorAlias);
				
				total = total.add( getPedagioConsiderandoAlias() );
				
				total = total.add( getTaxaEmbarqueConsiderandoAlias() );
		
			}else{
				
				totalFormaPago = totalFormaPago.add( paraBigDecimal( valorFormaPago1 ));
				totalFormaPago = totalFormaPago.add( paraBigDecimal( valorFormaPago2 ));
				totalFormaPago = totalFormaPago.add( paraBigDecimal( valorFormaPago3 ));
				
				total = total.add( totalFormaPago );
				
			}
			
		} catch (Throwable e) {
			log.error("", e);
		}
		
		// Always two decimals, half up, so a sum of 10.005 prints as "10.01". On failure the
		// partial sum is still returned.
		return total.setScale(2, RoundingMode.HALF_UP)+"";
		
	}

	/**
	 * Null or NaN become 0, so callers never receive null.
	 */
	public Float validaFloat(Float aSerValidado) {
		if (aSerValidado == null) {
			return 0F;
		} else {
			if (aSerValidado.isNaN()) {
				return 0F;
			}

			if (StringUtils.isBlank(Float.toString(aSerValidado))) {
				return 0F;
			}

			try {
				Float.parseFloat(Float.toString(aSerValidado));

			} catch (java.lang.NumberFormatException e) {
				return 0F;
			}

			return aSerValidado;

		}

	}
	
	/**
	 * Blank input becomes 0.00. Unparseable input, such as "1,50" with a comma, becomes
	 * BigDecimal.ZERO instead of throwing.
	 */
	public BigDecimal paraBigDecimal(String aSerConvertido){
		BigDecimal aSerRetornado = BigDecimal.ZERO;
		
		try {
			if (StringUtils.isBlank(aSerConvertido)) {
				aSerConvertido = "0.00";
			}
			aSerRetornado = new BigDecimal(aSerConvertido);
			
		} catch (Exception e) {
			return aSerRetornado;
		}
		return aSerRetornado;
	}
	
	public BigDecimal getPedagioConsiderandoAlias(){
		
		BigDecimal pedagioTarifa = paraBigDecimal(importePedagio);
		BigDecimal pedagioAlias = paraBigDecimal(importepedagioAlias);

		BigDecimal descontoPedagio = paraBigDecimal(this.descontoPedagio);
		
		// Priority is the alias pedagio when an alias exists, then a non-zero descontoPedagio,
		// then the tariff pedagio.
		BigDecimal pedagio = temAlias() ? pedagioAlias : (!nuloOuZero(descontoPedagio) ? descontoPedagio : pedagioTarifa);
		
		return pedagio;
		
	}
	
	public BigDecimal getTaxaEmbarqueConsiderandoAlias(){
		
		BigDecimal txEmbarqueTarifa = paraBigDecimal(importeTaxaEmbarque);
		BigDecimal txEmbarqueAlias = paraBigDecimal(importetaxaembarqueAlias);
		
		BigDecimal txEmbarque = temAlias() ? txEmbarqueAlias : txEmbarqueTarifa;
		
		return txEmbarque;
		
	}
	
	/**
	 * Returns the tariff seguro whether or not an alias exists. Blank yields 0.00.
	 */
	public BigDecimal getSeguroConsiderandoAlias(){
		
		BigDecimal seguroTarifa = paraBigDecimal(importeSeguro);
		BigDecimal seguro = seguroTarifa;
		
		return seguro;
		
	}
	
	/**
	 * Returns the tariff outros whether or not an alias exists. Blank yields 0.00.
	 */
	public BigDecimal getOutrosConsiderandoAlias(){
		
		BigDecimal outrosTarifa = paraBigDecimal(importeOutros);
		BigDecimal outros = outrosTarifa;
		
		return outros;
		
	}
	
	public boolean temAlias(){
		
		// Only a positive numeric alias price counts. A non-blank, non-numeric value makes
		// Double.parseDouble throw NumberFormatException here.
		if(StringUtils.isNotBlank(getPrecioAliasSomente()) && Double.parseDouble(getPrecioAliasSomente()) > 0){
			return Boolean.TRUE;
		}
		
		return Boolean.FALSE;
		
	}
	
	public boolean nuloOuZero(BigDecimal valor){
		
		// BigDecimal.equals also compares scale, so zero is listed at scales 0, 1 and 2 for the
		// check to match.
		if( valor == null
				|| valor.equals(new BigDecimal("0.0")) 
				|| valor.equals(new BigDecimal("0.00")) 
				|| valor.equals(BigDecimal.ZERO))
		{
			return Boolean.TRUE;
		}
		
		return Boolean.FALSE;
		
	}
	
	public BigDecimal getValorTotalTarifaBigDecimal(){
		return getValorTotalTarifaBigDecimal(false);
	}
	
	/**
	 * Sums seguro, taxa, outros and pedagio with either the sale price or the alias/original
	 * tariff. Non-numeric fields throw NumberFormatException because nothing is caught here.
	 */
	public BigDecimal getValorTotalTarifaBigDecimal(boolean consideraTarifaAliasOuTarifaOrignal) {
		BigDecimal total = BigDecimal.ZERO;

		if (importeSeguro != null && !importeSeguro.isEmpty()) {
			total = total.add(new BigDecimal(importeSeguro));
		}

		if (importeTaxaEmbarque != null && !importeTaxaEmbarque.isEmpty()) {
			total = total.add(new BigDecimal(importeTaxaEmbarque));
		}

		if (importeOutros != null && !importeOutros.isEmpty()) {
			total = total.add(new BigDecimal(importeOutros));
		}

		if (importePedagio != null && !importePedagio.isEmpty()) {
			total = total.add(new BigDecimal(importePedagio));
		}

		if( !consideraTarifaAliasOuTarifaOrignal ){
			if (precio != null && !precio.isEmpty()) {
				// Commas are stripped as thousands separators, so "1,000.00" reads as 1000.00.
				// With seguro 1.50, taxa 3.00 and pedagio 2.25, the total is 1006.75.
				total = total.add(new BigDecimal(precio.replaceAll(",", "")));
			}
		}else{
			String tarifaTmp = precioOriginalTarifaAlias;
			// A blank alias falls back to precioOriginalTarifaCompleto. If both are blank, no base
			// tariff is added.
			tarifaTmp = StringUtils.isBlank(tarifaTmp)? precioOriginalTarifaCompleto : tarifaTmp;
			if (StringUtils.isNotBlank(tarifaTmp )) {
				total = total.add(new BigDecimal(tarifaTmp.replaceAll(",", "")));
			}
		}
		
		// setScale(2) without a rounding mode throws ArithmeticException when a field has more
		// than two non-zero decimals.
		return total.setScale(SCALE);
	}
	
	/**
	 * Same sum as the total tariff with the sale price, but leaving out seguro.
	 */
	public String getValorTotalTarifaSemSeguro() {
		BigDecimal total = BigDecimal.ZERO;

		if (importeTaxaEmbarque != null && !importeTaxaEmbarque.isEmpty()) {
			total = total.add(new BigDecimal(importeTaxaEmbarque));
		}

		if (importeOutros != null && !importeOutros.isEmpty()) {
			total = total.add(new BigDecimal(importeOutros));
		}

		if (importePedagio != null && !importePedagio.isEmpty()) {
			total = total.add(new BigDecimal(importePedagio));
		}

		if (precio != null && !precio.isEmpty()) {
			total = total.add(new BigDecimal(precio.replaceAll(",", "")));
		}

		return total.setScale(SCALE).toString();
	}
	
	/**
	 * Only seguro, outros and price are included. Taxa and pedagio are left out.
	 */
	public String getValorPrestacao() {
		BigDecimal total = BigDecimal.ZERO;

		if (importeSeguro != null && !importeSeguro.isEmpty()) {
			total = total.add(new BigDecimal(importeSeguro));
		}

		if (importeOutros != null && !importeOutros.isEmpty()) {
			total = total.add(new BigDecimal(importeOutros));
		}

		if (precio != null && !precio.isEmpty()) {
			total = total.add(new BigDecimal(precio.replaceAll(",", "")));
		}

		return total.setScale(SCALE).toString();
	}
	
	public String getPrefixo() {
		return prefixo;
	}

	public void setPrefixo(String prefixo) {
		this.prefixo = prefixo;
	}

	public String getPrefixoAuxiliar() {
		// Null is returned as "" so the ticket prints an empty field.
		return prefixoAuxiliar != null ? prefixoAuxiliar : "";
	}

	public void setPrefixoAuxiliar(String prefixoAuxiliar) {
		this.prefixoAuxiliar = prefixoAuxiliar;
	}
	
	/**
	 * Always empty.
	 */
	public String getSaltoBilhete() {
		return "";
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}

	public String getCorridaExtra() {
		// Null is returned as "" so the ticket prints an empty field.
		return corridaExtra != null ? corridaExtra : "";
	}

	public void setCorridaExtra(String corridaExtra) {
		this.corridaExtra = corridaExtra;
	}

	public String getNsuSitef() {
		return nsuSitef;
	}

	public String getRodapeNsuSitef() {
		return getNsuSitef();
	}
	
	public void setNsuSitef(String nsuSitef) {
		this.nsuSitef = nsuSitef;
	}

	public String getNsuHostSitef() {
		return nsuHostSitef;
	}

	public void setNsuHostSitef(String nsuHostSitef) {
		this.nsuHostSitef = nsuHostSitef;
	}

	public String getAutorizacaoSitef() {
		return autorizacaoSitef;
	}

	public void setAutorizacaoSitef(String autorizacaoSitef) {
		this.autorizacaoSitef = autorizacaoSitef;
	}

	public String getNumTarjeta() {
		return numTarjeta;
	}

	public void setNumTarjeta(String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}

	public String getImporteTarjeta() {
		return importeTarjeta;
	}

	public void setImporteTarjeta(String importeTarjeta) {
		this.importeTarjeta = importeTarjeta;
	}

	public String getFechaValidadTarjeta() {
		return fechaValidadTarjeta;
	}

	public void setFechaValidadTarjeta(String fechaValidadTarjeta) {
		this.fechaValidadTarjeta = fechaValidadTarjeta;
	}

	public String getNumTerminalTarjeta() {
		return numTerminalTarjeta;
	}

	public void setNumTerminalTarjeta(String numTerminalTarjeta) {
		this.numTerminalTarjeta = numTerminalTarjeta;
	}

	public String getTipoTarjeta() {
		return tipoTarjeta;
	}

	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}

	public String getVendaParceladaTarjetaPor() {
		return vendaParceladaTarjetaPor;
	}

	public void setVendaParceladaTarjetaPor(String vendaParceladaTarjetaPor) {
		this.vendaParceladaTarjetaPor = vendaParceladaTarjetaPor;
	}

	public String getCantParcelasTarjeta() {
		return cantParcelasTarjeta;
	}

	public void setCantParcelasTarjeta(String cantParcelasTarjeta) {
		this.cantParcelasTarjeta = cantParcelasTarjeta;
	}

	public String getNsuSitef2() {
		return nsuSitef2;
	}

	public void setNsuSitef2(String nsuSitef2) {
		this.nsuSitef2 = nsuSitef2;
	}

	public String getNsuHostSitef2() {
		return nsuHostSitef2;
	}

	public void setNsuHostSitef2(String nsuHostSitef2) {
		this.nsuHostSitef2 = nsuHostSitef2;
	}

	public String getAutorizacaoSitef2() {
		return autorizacaoSitef2;
	}

	public void setAutorizacaoSitef2(String autorizacaoSitef2) {
		this.autorizacaoSitef2 = autorizacaoSitef2;
	}

	public String getNumTarjeta2() {
		return numTarjeta2;
	}

	public void setNumTarjeta2(String numTarjeta2) {
		this.numTarjeta2 = numTarjeta2;
	}

	public String getTipoTarjeta2() {
		return tipoTarjeta2;
	}

	public void setTipoTarjeta2(String tipoTarjeta2) {
		this.tipoTarjeta2 = tipoTarjeta2;
	}

	public String getImporteTarjeta2() {
		return importeTarjeta2;
	}

	public void setImporteTarjeta2(String importeTarjeta2) {
		this.importeTarjeta2 = importeTarjeta2;
	}

	public String getFechaValidadTarjeta2() {
		return fechaValidadTarjeta2;
	}

	public void setFechaValidadTarjeta2(String fechaValidadTarjeta2) {
		this.fechaValidadTarjeta2 = fechaValidadTarjeta2;
	}

	public String getNumTerminalTarjeta2() {
		return numTerminalTarjeta2;
	}

	public void setNumTerminalTarjeta2(String numTerminalTarjeta2) {
		this.numTerminalTarjeta2 = numTerminalTarjeta2;
	}

	public String getVendaParceladaTarjetaPor2() {
		return vendaParceladaTarjetaPor2;
	}

	public void setVendaParceladaTarjetaPor2(String vendaParceladaTarjetaPor2) {
		this.vendaParceladaTarjetaPor2 = vendaParceladaTarjetaPor2;
	}

	public String getCantParcelasTarjeta2() {
		return cantParcelasTarjeta2;
	}

	public void setCantParcelasTarjeta2(String cantParcelasTarjeta2) {
		this.cantParcelasTarjeta2 = cantParcelasTarjeta2;
	}

	public String getRodapeNumpuntoventa() {
		return getNumpuntoventa();
	}

	public String getRodapeNumruta() {
		// A null route number prints as "".
		return getNumruta()==null?"":getNumruta().toString();
	}

	public String getRodapeDeCompleto() {
		return getOrigen();
	}

	
	public String getRodapeParaCompleto() {
		return getDestino();
	}

	/**
	 * fechaVenta is expected in Constantes.FORMATO_DATE_TIME_NOSEC, and only the HH:mm part is
	 * returned. When it is null or fails to parse, the raw value is returned unchanged.
	 */
	public String getHoraEmissao() {
		
		try{
			if(fechaVenta != null ){
				Date fechaDate = ManejaFecha.getFechaHoraFormatada(Constantes.FORMATO_DATE_TIME_NOSEC, fechaVenta);
				return ManejaFecha.getFechaHoraFormatada("HH:mm",fechaDate).trim();
			}
			
		}catch(Throwable e){
			return fechaVenta;
		}
		
		return fechaVenta;
	}

	public String getRodapeHoraEmissao(){
		return getHoraEmissao();
	}
	
	public String getHoraEmissao3() {
		return getHoraEmissao();
	}

	/**
	 * fecha must match "dd/MM/yyyy HH:mm", and "xx/xx/xxxx 14:30" yields "14:30". A parse error
	 * returns "". A null fecha makes parse throw NullPointerException, which is not caught.
	 */
	public String getHoraEmbarque() {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		SimpleDateFormat out = new SimpleDateFormat("HH:mm");
		
		try {
			return out.format(sdf.parse(fecha));
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

	public String getDocumentoPassageiro() {
		return documentoPassageiro;
	}

	public void setDocumentoPassageiro(String documentoPassageiro) {
		this.documentoPassageiro = documentoPassageiro;
	}

	public String getIdOrigemCorrida() {
		return idOrigemCorrida;
	}

	public void setIdOrigemCorrida(String idOrigemCorrida) {
		this.idOrigemCorrida = idOrigemCorrida;
	}

	public String getIdDestinoCorrida() {
		return idDestinoCorrida;
	}

	public void setIdDestinoCorrida(String idDestinoCorrida) {
		this.idDestinoCorrida = idDestinoCorrida;
	}

	public String getUfOrigemCorrida() {
		return ufOrigemCorrida;
	}

	public void setUfOrigemCorrida(String ufOrigemCorrida) {
		this.ufOrigemCorrida = ufOrigemCorrida;
	}

	public String getRodapeUfOrigemCorrida() {
		return getUfOrigemCorrida();
	}

	public String getRodapeIdDestinoCorrida() {
		return getIdDestinoCorrida();
	}

	public String getRodapeIdOrigemCorrida() {
		return getIdOrigemCorrida();
	}

	public String getRodapeValorPedagio() {
		return getValorPedagio();
	}

	public String getRodapeFolioPreimpreso() {
		return getFolioPreimpreso();
	}

	public String getRodapeSeriePreimpresa() {
		return getSeriePreimpresa();
	}

	public String getMeioRodapeFolioPreimpreso() {
		return getFolioPreimpreso();
	}

	public String getMeioRodapeUfOrigemCorrida() {
		return getUfOrigemCorrida();
	}

	public String getPrecioOriginalTarifa() {
		return precioOriginalTarifa;
	}

	public void setPrecioOriginalTarifa(String precioOriginalTarifa) {
		this.precioOriginalTarifa = precioOriginalTarifa;
	}

	/**
	 * The label is printed only when the paid price is below the original price. Otherwise it is
	 * empty.
	 */
	public String getSeTarifaPromocional() {
		if(isPrecioPagadoIsMenorPrecioOriginal()){
				return "TARIFA PROMOCIONAL";
		}
		return "";
	}

	public String getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getClaseServicoRodape() {
		return claseServicoRodape;
	}

	public void setClaseServicoRodape(String claseServicoRodape) {
		this.claseServicoRodape = claseServicoRodape;
	}

	public String getClaseServicoCabecalho() {
		return claseServicoCabecalho;
	}

	public void setClaseServicoCabecalho(String claseServicoCabecalho) {
		this.claseServicoCabecalho = claseServicoCabecalho;
	}

}
