package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;
import com.lanbemex.utileriascomunes.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.fiscal.UtileriasFiscal;

import java.math.BigDecimal;
import java.util.Locale;
import org.apache.commons.lang.StringUtils;

/**
 * Data holder for one printed ticket, covering sale point header, payment, tax, ECF and ANTT
 * fields. Several getters used here, such as getIcms, getPrecio and getCorridaExtra, are defined
 * outside the lines shown, as the class is split across files.
 */
public class DatosBoletoComun {
	// Motivo descuentos
	private String motivoDescontoObservacao;

	private String dadosFiscalInscricaoMunicipalCliente;
	private String idLinha;

	/**
	 * Float values, so prices and discount rates are held in binary floating point.
	 */
	private Float precioCompleto;
	private Float porcDescuento;

	// Hoja Cabecera
	private String razonSocialPuntoVenta;
	private String numIEPuntoVenta;
	private String numCNPJPuntoVenta;
	private String ufPuntoVenta;

	private Integer categoriaGrupo;

	// Pagos
	private String descFormaPagoTarjeta;
	private String descFormaPagoTarjeta2;
	private String nsuSitef3;
	private String nsuHostSitef3;
	private String autorizacaoSitef3;
	private String numTarjeta3;
	private String tipoTarjeta3;
	private String importeTarjeta3;
	private String fechaValidadTarjeta3;
	private String numTerminalTarjeta3;
	private String vendaParceladaTarjetaPor3;
	private String cantParcelasTarjeta3;
	private String descFormaPagoTarjeta3;
	/**
	 * Primitive booleans, so these default to false rather than null. The tributa* flags below are
	 * Boolean and can be null.
	 */
	private boolean remarcacao = false;

	private Integer incProgConcessaoCredito;

	// === IMPUESTOS ===//
	private Boolean tributaTarifa;
	private Boolean tributaPedagio;
	private Boolean tributaTaxaEmbarque;

	private String icms;
	private String indiceIcms;
	private String porctributo;
	private String valorIcms;
	private String valorTributo;

	// ECF
	private String coo;
	private String ccf;

	private String descTipoDoc;

	// datos del pasajero
	private String enderecoPasajero;
	private String descTipoDoc2;
	private String documentoPassageiro2;
	private String descTelefone;

	// Tarifa Alias
	private String precioOriginalTarifa;
	private String precioOriginalTarifaAlias;
	// Si es SubBoleto (asiento vinculado)
	private String asientoVinculado;

	// ANTT
	private Long boletoId;
	private Long boletoEntregaId;
	private boolean entregaBoleto = false;
	private Double anttMulta;
	private Double anttDiferenca;
	private Integer anttMultaFormaPagoId;
	private Float km;
	private String cpf;
	private String orgaoEmissor;
	private Integer orgaoConcedenteId;
	private Integer seguroOpcionalId;

	public String getDadosFiscalInscricaoMunicipalCliente() {
		return dadosFiscalInscricaoMunicipalCliente;
	}

	public void setDadosFiscalInscricaoMunicipalCliente(String dadosFiscalInscricaoMunicipalCliente) {
		this.dadosFiscalInscricaoMunicipalCliente = dadosFiscalInscricaoMunicipalCliente;
	}

	public String getIdLinha() {
		return idLinha;
	}

	public void setIdLinha(String idLinha) {
		this.idLinha = idLinha;
	}

	public Float getPorcDescuento() {
		return porcDescuento;
	}

	public void setPorcDescuento(Float porcDescuento) {
		this.porcDescuento = porcDescuento;
	}

	public Float getPrecioCompleto() {
		return precioCompleto;
	}

	public void setPrecioCompleto(Float precioCompleto) {
		this.precioCompleto = precioCompleto;
	}

	public String getUfPuntoVenta() {
		return ufPuntoVenta;
	}

	public void setUfPuntoVenta(String ufPuntoVenta) {
		this.ufPuntoVenta = ufPuntoVenta;
	}

	public String getNumCNPJPuntoVenta() {
		return numCNPJPuntoVenta;
	}

	public void setNumCNPJPuntoVenta(String numCNPJPuntoVenta) {
		this.numCNPJPuntoVenta = numCNPJPuntoVenta;
	}

	public String getNumIEPuntoVenta() {
		return numIEPuntoVenta;
	}

	public void setNumIEPuntoVenta(String numIEPuntoVenta) {
		this.numIEPuntoVenta = numIEPuntoVenta;
	}

	public Integer getIncProgConcessaoCredito() {
		return incProgConcessaoCredito;
	}

	public void setIncProgConcessaoCredito(Integer incProgConcessaoCredito) {
		this.incProgConcessaoCredito = incProgConcessaoCredito;
	}

	public Integer getCategoriaGrupo() {
		return categoriaGrupo;
	}

	public void setCategoriaGrupo(Integer categoriaGrupo) {
		this.categoriaGrupo = categoriaGrupo;
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	public String getEnderecoPasajero() {
		return enderecoPasajero;
	}

	public void setEnderecoPasajero(String enderecoPasajero) {
		this.enderecoPasajero = enderecoPasajero;
	}

	public String getDescTipoDoc() {
		return descTipoDoc;
	}

	public void setDescTipoDoc(String descTipoDoc) {
		this.descTipoDoc = descTipoDoc;
	}

	public void setDescFormaPagoTarjeta(String descFormaPago) {
		this.descFormaPagoTarjeta = descFormaPago;
	}

	public String getDescFormaPagoTarjeta2() {
		return descFormaPagoTarjeta2;
	}

	public void setDescFormaPagoTarjeta2(String descFormaPagoTarjeta2) {
		this.descFormaPagoTarjeta2 = descFormaPagoTarjeta2;
	}

	public String getDescFormaPagoTarjeta() {
		return descFormaPagoTarjeta;
	}

	public String getNsuSitef3() {
		return nsuSitef3;
	}

	public void setNsuSitef3(String nsuSitef3) {
		this.nsuSitef3 = nsuSitef3;
	}

	public String getNsuHostSitef3() {
		return nsuHostSitef3;
	}

	public void setNsuHostSitef3(String nsuHostSitef3) {
		this.nsuHostSitef3 = nsuHostSitef3;
	}

	public String getAutorizacaoSitef3() {
		return autorizacaoSitef3;
	}

	public void setAutorizacaoSitef3(String autorizacaoSitef3) {
		this.autorizacaoSitef3 = autorizacaoSitef3;
	}

	public String getNumTarjeta3() {
		return numTarjeta3;
	}

	public void setNumTarjeta3(String numTarjeta3) {
		this.numTarjeta3 = numTarjeta3;
	}

	public String getTipoTarjeta3() {
		return tipoTarjeta3;
	}

	public void setTipoTarjeta3(String tipoTarjeta3) {
		this.tipoTarjeta3 = tipoTarjeta3;
	}

	public String getImporteTarjeta3() {
		return importeTarjeta3;
	}

	public void setImporteTarjeta3(String importeTarjeta3) {
		this.importeTarjeta3 = importeTarjeta3;
	}

	public String getFechaValidadTarjeta3() {
		return fechaValidadTarjeta3;
	}

	public void setFechaValidadTarjeta3(String fechaValidadTarjeta3) {
		this.fechaValidadTarjeta3 = fechaValidadTarjeta3;
	}

	public String getNumTerminalTarjeta3() {
		return numTerminalTarjeta3;
	}

	public void setNumTerminalTarjeta3(String numTerminalTarjeta3) {
		this.numTerminalTarjeta3 = numTerminalTarjeta3;
	}

	public String getVendaParceladaTarjetaPor3() {
		return vendaParceladaTarjetaPor3;
	}

	public void setVendaParceladaTarjetaPor3(String vendaParceladaTarjetaPor3) {
		this.vendaParceladaTarjetaPor3 = vendaParceladaTarjetaPor3;
	}

	public String getCantParcelasTarjeta3() {
		return cantParcelasTarjeta3;
	}

	public void setCantParcelasTarjeta3(String cantParcelasTarjeta3) {
		this.cantParcelasTarjeta3 = cantParcelasTarjeta3;
	}

	public String getDescFormaPagoTarjeta3() {
		return descFormaPagoTarjeta3;
	}

	public void setDescFormaPagoTarjeta3(String descFormaPagoTarjeta3) {
		this.descFormaPagoTarjeta3 = descFormaPagoTarjeta3;
	}

	private String descViagem;
	private String tipoServico;
	private Integer claseServicioId;
	/**
	 * Declared in the middle of the class; tipoServico is used by accessors defined above it.
	 */
	private boolean ehVendaManualECF;
	private Long cajaId;

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public String getRazonSocialPuntoVenta() {
		return razonSocialPuntoVenta;
	}

	public void setRazonSocialPuntoVenta(String razonSocialPuntoVenta) {
		this.razonSocialPuntoVenta = razonSocialPuntoVenta;
	}

	public boolean isEhVendaManualECF() {
		return ehVendaManualECF;
	}

	public void setEhVendaManualECF(boolean ehVendaManualECF) {
		this.ehVendaManualECF = ehVendaManualECF;
	}

	public String getIndiceIcms() {
		return indiceIcms;
	}

	public void setIndiceIcms(String indiceIcms) {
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

	public boolean isEntregaBoleto() {
		return entregaBoleto;
	}

	public void setEntregaBoleto(boolean entregaBoleto) {
		this.entregaBoleto = entregaBoleto;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	/**
	 * Builds the tax footer line, e.g. "ICMS:1,23 (12,00%)  OUTROS TRIB:0,45 (4,50%)", upper-cased
	 * at the end. A blank rate prints 0,00 for both its amount and its percent, so that half of
	 * the line never fails.
	 */
	public String getMensagemTributo() {
		StringBuilder msg = new StringBuilder("");
		if (StringUtils.isNotBlank(getIcms())) {
			// Throws NumberFormatException if icms is non-blank but not a plain decimal. Nothing
			// in this method catches it.
			BigDecimal vlrIcms = new BigDecimal(getIcms());

			// getValorIcms returns the computed amount, or the stored valorIcms if computing it
			// throws. If that stored value is null or not numeric, this constructor throws too.
			BigDecimal tributo = new BigDecimal(getValorIcms());

			// The amount uses Locale.getDefault() explicitly. The percent uses String.format
			// without a locale, which also means the default locale, so both share one separator
			// style.
			msg.append("ICMS:")
					.append(String.format(Locale.getDefault(), "%,.2f", tributo))
					.append(" (").append(String.format("%,.2f", vlrIcms))
					.append("%) ");
		} else {
			msg.append("ICMS:").append(String.format(Locale.getDefault(), "%,.2f", 0D))
					.append(" (").append(String.format("%,.2f", 0D)).append("%) ");
		}
		if (StringUtils.isNotBlank(getPorctributo())) {
			BigDecimal percentualTributo = MoneyHelper.instanciar(getPorctributo());
			// Same rule as the ICMS half: if getValorTributo falls back to a null or non-numeric
			// stored value, this throws.
			BigDecimal valorTribulo = new BigDecimal(getValorTributo());

			msg.append(" OUTROS TRIB:")
					.append(String.format(Locale.getDefault(), "%,.2f", valorTribulo))
					.append(" (")
					.append(String.format(Locale.getDefault(), "%,.2f", percentualTributo))
					.append("%)");
		} else {
			msg.append(" OUTROS TRIB:")
					.append(String.format(Locale.getDefault(), "%,.2f", 0D))
					.append(" (")
					.append(String.format(Locale.getDefault(), "%,.2f", 0D))
					.append("%)");
		}

		return msg.toString().toUpperCase();
	}

	public String getPorctributo() {
		return porctributo;
	}

	public void setPorctributo(String porctributo) {
		this.porctributo = porctributo;
	}

	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public boolean isRemarcacao() {
		return remarcacao;
	}

	public void setRemarcacao(boolean remarcacao) {
		this.remarcacao = remarcacao;
	}

	public String getCoo() {
		return coo;
	}

	public void setCoo(String coo) {
		this.coo = coo;
	}

	public String getCcf() {
		return ccf;
	}

	public void setCcf(String ccf) {
		this.ccf = ccf;
	}

	public Double getAnttMulta() {
		return anttMulta;
	}

	public void setAnttMulta(Double anttMulta) {
		this.anttMulta = anttMulta;
	}

	public Double getAnttDiferenca() {
		return anttDiferenca;
	}

	public void setAnttDiferenca(Double anttDiferenca) {
		this.anttDiferenca = anttDiferenca;
	}

	public Integer getAnttMultaFormaPagoId() {
		return anttMultaFormaPagoId;
	}

	public void setAnttMultaFormaPagoId(Integer anttMultaFormaPagoId) {
		this.anttMultaFormaPagoId = anttMultaFormaPagoId;
	}

	/**
	 * Computes ICMS from the icms rate over whichever of fare, toll and boarding fee are flagged
	 * as taxed. Any exception, such as a null flag, a null or bad rate, or an unparseable value,
	 * falls back to the value given to setValorIcms.
	 */
	public String getValorIcms() {
		try {
			BigDecimal valorIcms = calcularTributoPorItem(icms);

			return UtileriasFiscal.formataValor(valorIcms.toString());
		} catch (Exception e) {
			return this.valorIcms;
		}
	}

	public String getValorIcmsAliasTarifaRodape() {
		return getValorIcmsAliasTarifa();
	}

	/**
	 * ICMS over only the original fare from obtenerPrecioOriginalTarifaCompleto, so toll and
	 * boarding fee are not included. A null fare counts as 0.00. On any failure it returns the
	 * stored valorIcms.
	 */
	public String getValorIcmsAliasTarifa() {
		try {
			String tarifaAlias = obtenerPrecioOriginalTarifaCompleto(false,
					false, false);
			BigDecimal vlrTarifa = new BigDecimal(tarifaAlias == null ? "0.00"
					: tarifaAlias);

			BigDecimal valorImposto = calcValorTributo(icms, vlrTarifa);

			return UtileriasFiscal.formataValor(valorImposto.toString());
		} catch (Exception e) {
			return valorIcms;
		}
	}

	/**
	 * Sums rate/100 times each flagged component. Example: a rate of "12" on a fare of 50.00 gives
	 * 6.00. The Boolean flags are unboxed here, so a null flag throws NullPointerException.
	 * Callers rely on that exception to fall back to their stored value. Only the fare has a null
	 * guard; a null toll or boarding-fee string throws.
	 */
	private BigDecimal calcularTributoPorItem(String porcentagemTributo) {
		BigDecimal valorImposto = BigDecimal.ZERO;

		// Boarding fee is added first, then toll, then fare. Addition does not depend on this
		// order, but the first component that fails decides the exception that is thrown.
		if (getTributaTaxaEmbarque()) {
			BigDecimal vlrTaxaEmbarque = new BigDecimal(
					getValorTaxaEmbarque());

			valorImposto = valorImposto.add(calcValorTributo(
					porcentagemTributo, vlrTaxaEmbarque));
		}

		if (getTributaPedagio()) {
			BigDecimal vlrPedagio = new BigDecimal(getValorPedagio());

			valorImposto = valorImposto.add(calcValorTributo(
					porcentagemTributo, vlrPedagio));
		}

		if (getTributaTarifa()) {
			BigDecimal vlrTarifa = new BigDecimal(getPrecio() == null ? "0.00"
					: getPrecio());

			valorImposto = valorImposto.add(calcValorTributo(
					porcentagemTributo, vlrTarifa));
		}
		return valorImposto;
	}

	public void setValorIcms(String valorIcms) {
		this.valorIcms = valorIcms;
	}

	/**
	 * Same computation as getValorIcms but with the porctributo rate. On failure it returns the
	 * value given to setValorTributo.
	 */
	public String getValorTributo() {
		try {
			BigDecimal valorTributo = calcularTributoPorItem(porctributo);
			return UtileriasFiscal.formataValor(valorTributo.toString());
		} catch (Exception e) {
			return this.valorTributo;
		}
	}

	/**
	 * The inner catch handles every failure, so it returns porctributo, the rate and not an
	 * amount. Because of that, the outer fallback to valorTributo is never reached.
	 */
	public String getValorTributoAliasTarifa() {
		try {
			try {
				String tarifaAlias = obtenerPrecioOriginalTarifaCompleto(false,
						false, false);
				BigDecimal vlrTarifa = new BigDecimal(
						tarifaAlias == null ? "0.00" : tarifaAlias);

				BigDecimal valorImposto = calcValorTributo(porctributo, vlrTarifa);

				return UtileriasFiscal.formataValor(valorImposto.toString());
			} catch (Exception e) {
				return porctributo;
			}
		} catch (Exception e) {
			return valorTributo;
		}
	}

	public void setValorTributo(String valorTributo) {
		this.valorTributo = valorTributo;
	}

	/**
	 * Computes valor * rate / 100 using MoneyHelper. The rate must be a plain decimal string: null
	 * throws NullPointerException and other text throws NumberFormatException.
	 */
	private BigDecimal calcValorTributo(String strTributo, BigDecimal valor) {
		BigDecimal vlrTributo = new BigDecimal(strTributo);
		BigDecimal tributo = MoneyHelper.multiplicar(valor, vlrTributo);
		return MoneyHelper.dividir(tributo, BigDecimal.valueOf(100));
	}

	/**
	 * Overwrites descViagem on every call, so anything set through setDescViagem is never
	 * returned. "HE" is returned only when getCorridaExtra() is exactly "true"; any other value
	 * gives "HO", and null throws NullPointerException.
	 */
	public String getDescViagem() {

		if (this.getCorridaExtra().equals("true"))
			descViagem = "HE";
		else
			descViagem = "HO";

		return descViagem;
	}

	/**
	 * The Rodape* getters only delegate to the plain getters, giving the footer template its own
	 * property names.
	 */
	public String getRodapeDescViagem() {
		return getDescViagem();
	}

	public void setDescViagem(String descViagem) {
		this.descViagem = descViagem;
	}

	public Long getBoletoEntregaId() {
		return boletoEntregaId;
	}

	public void setBoletoEntregaId(Long boletoEntregaId) {
		this.boletoEntregaId = boletoEntregaId;
	}

	public String getRodapePrecio() {
		return getPrecio();
	}

	public String getRodapePrefixo() {
		return getPrefixo();
	}

	public String getRodapePrefixoAuxiliar() {
		return getPrefixoAuxiliar();
	}

	public String getRodapeLinha() {
		return getLinha();
	}

	public String getRodapeTaxaEmbarque() {
		return getValorTaxaEmbarque();
	}

	public String getRodapeIcms() {
		return getIcms();
	}

	public String getRodapeValorIcms() {
		return getValorIcms();
	}

	public String getRodapePorctributo() {
		return getPorctributo();
	}

	public String getRodapeValorTributo() {
		return getValorTributo();
	}

	public String getRodapeSeTarifaPromocional() {
		return getSeTarifaPromocional();
	}

	public String getRodapeNumTarjeta() {
		return getNumTarjeta();
	}

	public String getRodapeImporteTarjeta() {
		return getImporteTarjeta();
	}

	public String getRodapeCantParcelasTarjeta() {
		return getCantParcelasTarjeta();
	}

	public String getRodapeAutorizacaoSitef() {
		return getAutorizacaoSitef();
	}

	public String getRodapeNsuHostSitef() {
		return getNsuHostSitef();
	}

	public String getDescTipoDoc2() {
		return descTipoDoc2;
	}

	public void setDescTipoDoc2(String descTipoDoc2) {
		this.descTipoDoc2 = descTipoDoc2;
	}

	public String getDocumentoPassageiro2() {
		return documentoPassageiro2;
	}

	public void setDocumentoPassageiro2(String documentoPassageiro2) {
		this.documentoPassageiro2 = documentoPassageiro2;
	}

	/**
	 * Uses the alias price when it is non-null and non-empty, otherwise precioOriginalTarifa. A
	 * whitespace-only alias still counts as present.
	 */
	public String getPrecioOriginalTarifaAlias() {
		if (precioOriginalTarifaAlias != null
				&& !precioOriginalTarifaAlias.isEmpty()) {
			return precioOriginalTarifaAlias;
		}

		return precioOriginalTarifa;
	}

	public void setPrecioOriginalTarifaAlias(String precioOriginalTarifaAlias) {
		this.precioOriginalTarifaAlias = precioOriginalTarifaAlias;
	}

	public String getAsientoVinculado() {
		return asientoVinculado;
	}

	public void setAsientoVinculado(String asientoVinculado) {
		this.asientoVinculado = asientoVinculado;
	}

	// Pagos
	private Integer idFormaPagoPtaAtendido;
	private String descFormaPagoPtaAtendido;
	private String valorFormaPagoPtaAtendido;

	public Integer getIdFormaPagoPtaAtendido() {
		return idFormaPagoPtaAtendido;
	}

	public void setIdFormaPagoPtaAtendido(Integer idFormaPagoPtaAtendido) {
		this.idFormaPagoPtaAtendido = idFormaPagoPtaAtendido;
	}

	public String getDescFormaPagoPtaAtendido() {
		return descFormaPagoPtaAtendido;
	}

	public void setDescFormaPagoPtaAtendido(String descFormaPagoPtaAtendido) {
		this.descFormaPagoPtaAtendido = descFormaPagoPtaAtendido;
	}

	public String getValorFormaPagoPtaAtendido() {
		return valorFormaPagoPtaAtendido;
	}

	public void setValorFormaPagoPtaAtendido(String valorFormaPagoPtaAtendido) {
		this.valorFormaPagoPtaAtendido = valorFormaPagoPtaAtendido;
	}

	public String getDescTelefone() {
		return descTelefone;
	}

	public String getMotivoDescontoObservacao() {
		return motivoDescontoObservacao;
	}

	public void setMotivoDescontoObservacao(String motivoDescontoObservacao) {
		this.motivoDescontoObservacao = motivoDescontoObservacao;
	}

	public void setDescTelefone(String descTelefone) {
		this.descTelefone = descTelefone;
	}

	public Float getKm() {
		return km;
	}

	public Float getRodapeKm() {
		return getKm();
	}

	public void setKm(Float km) {
		this.km = km;
	}

	public String getCpf() {
		return cpf;
	}

	public String getRodapeCpf() {
		return getCpf();
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public String getOrgaoEmissor() {
		return orgaoEmissor;
	}

	public String getRodapeOrgaoEmissor() {
		return getOrgaoEmissor();
	}

	public void setOrgaoEmissor(String orgaoEmissor) {
		this.orgaoEmissor = orgaoEmissor;
	}

	public Integer getSeguroOpcionalId() {
		return seguroOpcionalId;
	}

	public void setSeguroOpcionalId(Integer seguroOpcionalId) {
		this.seguroOpcionalId = seguroOpcionalId;
	}
}
