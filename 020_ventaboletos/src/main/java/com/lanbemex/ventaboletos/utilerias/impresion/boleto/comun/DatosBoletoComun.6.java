package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;

import com.lanbemex.utileriascomunes.Constantes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatosBoletoComun {
	
	private static Logger log = LoggerFactory.getLogger(DatosBoletoComun.class);
	
	/**
	 * Decimal places used when formatting amounts in getTarifaSemPromocao.
	 */
	private static Integer SCALE = 2;

	private String precio;
	private String cveOrigenOriginal;
	private String cveDestinoOriginal;
	private String importeTaxaEmbarque;
	private String importePedagio;
	private String nombpuntoventa; 
	
	private String cidadePassageiro;
	private String ufCidadePassageiro;
	private String telefonePassageiro;
	
	private String bilheteOriginalVenda;
	private String formaPagamentoOriginalVenda;
	
	private String importepedagioAlias;
	private String importetaxaembarqueAlias;
	private String precioAlias;
	
	private String tipoCorrida;
	
	private String empresaBairro;
	private String empresaCiudad;
	
	private Integer idFormaPago1;
	private Integer idFormaPago2;
	private Integer idFormaPago3;
	
	private String motivoDesconto;
	
	/**
	 * Defaults to false until set.
	 */
	private boolean remarcacaoPTA = false;
	
	private String anttMultaDescFormaPago;
	
	private Integer numeroBilheteEmbarcada;
	private String numDIV;
	
	private String numDIVSubs;
	
	private String datahoraVendaEmbarcada;
	
	private Boolean naoPermiteImpressaoDeAcrescimo;

	private Integer empresaRodId;
	
	private Long sequenciaRod;
	
	private String descImpresionGratuidade;
	
	private String precioOriginalTarifaCompletoRodape;
	
	private String precioOriginalTarifaCompleto;
	
	private String valorDesconto;
	
	private String pdv;
	
	private String emp;
	private String fil;
	
	private String numCaixa;
	
	private String descFormaPgtoCompleto;
	
	private String descFormaPgtoSimples;
	
	private String corteGuilhotina;
	
	private String valorTotalCartao;
	
	private Boolean boletoOriginalNaoFiscal;
	
	private String numAutobus;
	
	private String descProcon;
	
	private String numFolioOriginal;
	
	private String descembarque;
	
	private String descdesembarque;
	
	private Boolean indEmiteCupomFiscalRemarcacao;

	public String getDescSeguroOpcional() {
		return getPossuiSeguroOpcional() ? "COM SEGURO FACULTATIVO" : "SEM SEGURO FACULTATIVO";
	}
	
	/**
	 * Maps the granting-body id to the header label: 3 gets the boarding-ticket text, the listed
	 * ids get the passenger-identification text, and null or any other id (11, 17, 18, 20 among
	 * them) gets an empty string.
	 */
	public String getDescOrgaoLabel() {
		final String DESC_BOLETO = "BILHETE DE EMBARQUE";
		final String DESC_PASSAGEIRO = "IDENTIFICAÇÃO DE PASSAGEIRO";
		
		if (getOrgaoConcedenteId() != null && getOrgaoConcedenteId().intValue() == 3) {
			return DESC_BOLETO;
		}
		else if (this.getOrgaoConcedenteId() != null 
				&& (this.getOrgaoConcedenteId().intValue() == 21 
					|| this.getOrgaoConcedenteId().intValue() == 1
		    		|| this.getOrgaoConcedenteId().intValue() == 2
		    		|| this.getOrgaoConcedenteId().intValue() == 4
	    			|| this.getOrgaoConcedenteId().intValue() == 5
		    		|| this.getOrgaoConcedenteId().intValue() == 6
	    			|| this.getOrgaoConcedenteId().intValue() == 7
	    			|| this.getOrgaoConcedenteId().intValue() == 8
	    			|| this.getOrgaoConcedenteId().intValue() == 9
	    			|| this.getOrgaoConcedenteId().intValue() == 10
	    			|| this.getOrgaoConcedenteId().intValue() == 12
	    			|| this.getOrgaoConcedenteId().intValue() == 13
	    			|| this.getOrgaoConcedenteId().intValue() == 14
	    			|| this.getOrgaoConcedenteId().intValue() == 15
	    			|| this.getOrgaoConcedenteId().intValue() == 16
	    			|| this.getOrgaoConcedenteId().intValue() == 19)) {
			return DESC_PASSAGEIRO;
		}
		
		return "";
	}

	public String getEmpresaBairro() {
		return empresaBairro;
	}

	public void setEmpresaBairro(String empresaBairro) {
		this.empresaBairro = empresaBairro;
	}

	public String getEmpresaCiudad() {
		return empresaCiudad;
	}

	public void setEmpresaCiudad(String empresaCiudad) {
		this.empresaCiudad = empresaCiudad;
	}

	/**
	 * Returns the alias as-is when it is non-empty; otherwise the full price is parsed and rounded
	 * to SCALE places with HALF_DOWN, e.g. "12.345" gives "12.34" and "12.346" gives "12.35". A
	 * null or non-numeric full price makes the BigDecimal constructor throw.
	 */
	public String getTarifaSemPromocao() {
		BigDecimal total = BigDecimal.ZERO;

		if (getPrecioOriginalTarifaAlias() != null && !getPrecioOriginalTarifaAlias().isEmpty()) {
			return getPrecioOriginalTarifaAlias();
		}
		
		total = total.add(new BigDecimal(getPrecioCompleto()));

		return total.setScale(SCALE, RoundingMode.HALF_DOWN).toString();
	}

	public Integer getNumeroBilheteEmbarcada() {
		return numeroBilheteEmbarcada;
	}

	public void setNumeroBilheteEmbarcada(Integer numeroBilheteEmbarcada) {
		this.numeroBilheteEmbarcada = numeroBilheteEmbarcada;
	}

	public String getDatahoraVendaEmbarcada() {
		return datahoraVendaEmbarcada;
	}

	public void setDatahoraVendaEmbarcada(String datahoraVendaEmbarcada) {
		this.datahoraVendaEmbarcada = datahoraVendaEmbarcada;
	}
	
	public Boolean getNaoPermiteImpressaoDeAcrescimo() {
		return naoPermiteImpressaoDeAcrescimo;
	}

	public void setNaoPermiteImpressaoDeAcrescimo(Boolean naoPermiteImpressaoDeAcrescimo) {
		this.naoPermiteImpressaoDeAcrescimo = naoPermiteImpressaoDeAcrescimo;
	}

	public Integer getEmpresaRodId() {
		return empresaRodId;
	}

	public void setEmpresaRodId(Integer empresaRodId) {
		this.empresaRodId = empresaRodId;
	}

	public Long getSequenciaRod() {
		return sequenciaRod;
	}

	public void setSequenciaRod(Long sequenciaRod) {
		this.sequenciaRod = sequenciaRod;
	}

	public String getDescImpresionGratuidade() {
		return descImpresionGratuidade;
	}

	public void setDescImpresionGratuidade(String descImpresionGratuidade) {
		this.descImpresionGratuidade = descImpresionGratuidade;
	}

	public String getPrecioOriginalTarifaCompletoRodape() {
		return precioOriginalTarifaCompletoRodape;
	}

	public void setPrecioOriginalTarifaCompletoRodape(String precioOriginalTarifaCompletoRodape) {
		this.precioOriginalTarifaCompletoRodape = precioOriginalTarifaCompletoRodape;
	}

	public String getPrecioOriginalTarifaCompleto() {
		return precioOriginalTarifaCompleto;
	}

	public void setPrecioOriginalTarifaCompleto(String precioOriginalTarifaCompleto) {
		this.precioOriginalTarifaCompleto = precioOriginalTarifaCompleto;
	}

	/**
	 * Returns the stored field directly, while the Outro2 variant recomputes it through
	 * obtenerPrecioOriginalTarifaCompleto with every flag false. The two can differ.
	 */
	public String getPrecioOriginalTarifaCompletoOutro() {
		return precioOriginalTarifaCompleto;
	}

	public String getPrecioOriginalTarifaCompletoOutro2() {
		return obtenerPrecioOriginalTarifaCompleto(false, false, false);
	}
	
	public String getTotalValorPagoConsiderandoAlias() {
		return getTotalValorPagoConsiderandoAlias(true);
	}  
	
	public String getPdv() {
		return pdv;
	}

	public void setPdv(String pdv) {
		this.pdv = pdv;
	}

	/**
	 * The Rodape and Cabecalho getters only delegate, so footer and header values always match the
	 * main field.
	 */
	public String getPdvRodape() {
		return getPdv();
	}

	public String getEmp() {
		return emp;
	}

	public void setEmp(String emp) {
		this.emp = emp;
	}

	public String getFil() {
		return fil;
	}

	public void setFil(String fil) {
		this.fil = fil;
	}
	
	public String getCveOrigenOriginal() {
		return cveOrigenOriginal;
	}

	public void setCveOrigenOriginal(String cveOrigenOriginal) {
		this.cveOrigenOriginal = cveOrigenOriginal;
	}

	public String getCveDestinoOriginal() {
		return cveDestinoOriginal;
	}

	public void setCveDestinoOriginal(String cveDestinoOriginal) {
		this.cveDestinoOriginal = cveDestinoOriginal;
	}
	
	public String getNumCaixa() {
		return numCaixa;
	}

	public void setNumCaixa(String numCaixa) {
		this.numCaixa = numCaixa;
	}
	
	/**
	 * The result is cached in descFormaPgtoCompleto. When there is more than one payment form, or
	 * an unlisted id, the last stored value or the value given to the setter is returned
	 * unchanged.
	 */
	public String getDescFormaPgtoCompleto() {
		// Somente permitido haver 1 forma de pagto
		if (this.idFormaPago1 != null && this.idFormaPago2 == null && this.idFormaPago3 == null) {
			
			String formaPgtoId = this.idFormaPago1.toString();
			
			if (formaPgtoId != null) {
				
				// Ids are compared as strings via toString on both sides, so this relies on the
				// constants rendering the same digits as idFormaPago1.
				if (Constantes.FORMA_PAGO_EFECTIVO.toString().equals(formaPgtoId)) {
					descFormaPgtoCompleto = "Dinheiro";
				} else if (Constantes.FORMA_PAGO_DEBITO.toString().equals(formaPgtoId)) {
					descFormaPgtoCompleto = "Cartao de Debito";
				} else if (Constantes.FORMA_PAGO_CREDITO.toString().equals(formaPgtoId)) {
					// Obter a quatidade de parcelas do cartao
					String cantParcelasTarjetaStr = this.getCantParcelasTarjeta();
					int cantParcelas = 0;
					
					// A blank or unparsable installment count is logged and treated as 0, which
					// prints as a single-payment credit sale.
					try {
						cantParcelas = StringUtils.isBlank(cantParcelasTarjetaStr) ? 0 : Integer.parseInt(cantParcelasTarjetaStr);
					} catch (Throwable e) {
						log.error("Erro ao recuperar qtd parcelas cartao", e);
					}
					
					// Only two or more installments count as "Parcelado"; 0 and 1 both print "a
					// Vista".
					if (cantParcelas > 1) {
						descFormaPgtoCompleto = "Cartao de Credito Parcelado";
					} else {
						descFormaPgtoCompleto = "Cartao de Credito a Vista";
					}
				}
				
			}
			
		}
		
		return descFormaPgtoCompleto;
	}

	/**
	 * Same single-payment rule and caching as getDescFormaPgtoCompleto, with short labels and no
	 * installment check for credit.
	 */
	public String getDescFormaPgtoSimples() {
		// Somente permitido haver 1 forma de pagto
		if (this.idFormaPago1 != null && this.idFormaPago2 == null && this.idFormaPago3 == null) {
			
			String formaPgtoId = this.idFormaPago1.toString();
			
			if (formaPgtoId != null) {
				
				if (Constantes.FORMA_PAGO_EFECTIVO.toString().equals(formaPgtoId)) {
					descFormaPgtoSimples = "Dinheiro";
				} else if (Constantes.FORMA_PAGO_DEBITO.toString().equals(formaPgtoId)) {
					descFormaPgtoSimples = "Debito";
				} else if (Constantes.FORMA_PAGO_CREDITO.toString().equals(formaPgtoId)) {
					descFormaPgtoSimples = "Credito";
				}
				
			}
			
		}
		
		return descFormaPgtoSimples;
	}	

	public String getCorteGuilhotina() {
		return corteGuilhotina;
	}

	public void setCorteGuilhotina(String corteGuilhotina) {
		this.corteGuilhotina = corteGuilhotina;
	}
	
	/**
	 * Joins up to three payment values with a backslash and skips nulls. For example "A", null,
	 * "C" gives "A\C", and all nulls give "". The sibling getTotal* methods below follow the same
	 * pattern.
	 */
	public String getTotalTPago() {
		return (gettPago() == null ? "" : gettPago()) 
				+ (getTPago2() == null ? "" : "\\" + getTPago2())
				+ (getTPago3() == null ? "" : "\\" + getTPago3());
	}
	public String getTotalTPagoRodape() {
		return getTotalTPago();
	}
	
	public String getTotalNumTarjeta() {
		return (getNumTarjeta() == null ? "" : getNumTarjeta()) 
				+ (getNumTarjeta2() == null ? "" : "\\" + getNumTarjeta2())
				+ (getNumTarjeta3() == null ? "" : "\\" + getNumTarjeta3());
	}
	public String getTotalNumTarjetaRodape() {
		return getTotalNumTarjeta();
	}
	
	public String getTotalFechaValidadTarjeta() {
		return (getFechaValidadTarjeta() == null ? "" : getFechaValidadTarjeta()) 
				+ (getFechaValidadTarjeta2() == null ? "" : "\\" + getFechaValidadTarjeta2())
				+ (getFechaValidadTarjeta3() == null ? "" : "\\" + getFechaValidadTarjeta3());
	}
	public String getTotalFechaValidadTarjetaRodape() {
		return getTotalFechaValidadTarjeta();
	}
	
	public String getTotalAutorizacaoSitef() {
		return (getAutorizacaoSitef() == null ? "" : getAutorizacaoSitef()) 
				+ (getAutorizacaoSitef2() == null ? "" : "\\" + getAutorizacaoSitef2())
				+ (getAutorizacaoSitef3() == null ? "" : "\\" + getAutorizacaoSitef3());
	}
	public String getTotalAutorizacaoSitefRodape() {
		return getTotalAutorizacaoSitef();
	}
	
	public String getTotalNsuSitef() {
		return (getNsuSitef() == null ? "" : getNsuSitef()) 
				+ (getNsuSitef2() == null ? "" : "\\" + getNsuSitef2())
				+ (getNsuSitef3() == null ? "" : "\\" + getNsuSitef3());
	}
	public String getTotalNsuSitefRodape() {
		return getTotalNsuSitef();
	}
	
	public String getTotalImporteTarjeta() {
		return (getImporteTarjeta() == null ? "" : getImporteTarjeta()) 
				+ (getImporteTarjeta2() == null ? "" : "\\" + getImporteTarjeta2())
				+ (getImporteTarjeta3() == null ? "" : "\\" + getImporteTarjeta3());
	}
	public String getTotalImporteTarjetaRodape() {
		return getTotalImporteTarjeta();
	}
	
	public String getTotalNsuHostSitef() {
		return (getNsuHostSitef() == null ? "" : getNsuHostSitef()) 
				+ (getNsuHostSitef2() == null ? "" : "\\" + getNsuHostSitef2())
				+ (getNsuHostSitef3() == null ? "" : "\\" + getNsuHostSitef3());
	}
	public String getTotalNsuHostSitefRodape() {
		return getTotalNsuHostSitef();
	}

	public String getValorTotalCartao() {
		return valorTotalCartao;
	}

	public void setValorTotalCartao(String valorTotalCartao) {
		this.valorTotalCartao = valorTotalCartao;
	}
	
	/**
	 * Shares the valorTotalCartao field with the plain getter and setter, so writing either one
	 * changes both.
	 */
	public String getValorTotalCartaoRodape() {
		return valorTotalCartao;
	}
	
	public void setValorTotalCartaoRodape(String valorTotalCartao) {
		this.valorTotalCartao = valorTotalCartao;
	}

	/**
	 * Left-pads to 11 digits, e.g. "123" becomes "00000000123". A longer value is returned
	 * unchanged, and a null stays null with commons-lang leftPad.
	 */
	public String getNumDIV() {
		return StringUtils.leftPad(numDIV, 11, "0");
	}

	public void setNumDIV(String numDIV) {
		this.numDIV = numDIV;
	}
	
	/**
	 * Same 11-digit zero padding as getNumDIV.
	 */
	public String getNumDIVSubs() {
		return StringUtils.leftPad(numDIVSubs, 11, "0");
	}

	public void setNumDIVSubs(String numDIVSubs) {
		this.numDIVSubs = numDIVSubs;
	}

	public String getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(String valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Boolean getBoletoOriginalNaoFiscal() {
		return boletoOriginalNaoFiscal;
	}

	public void setBoletoOriginalNaoFiscal(Boolean boletoOriginalNaoFiscal) {
		this.boletoOriginalNaoFiscal = boletoOriginalNaoFiscal;
	}
	
	public String getMotivoDesconto() {
		return motivoDesconto;
	}

	public void setMotivoDesconto(String motivoDesconto) {
		this.motivoDesconto = motivoDesconto;
	}

	public String getCidadePassageiro() {
		return cidadePassageiro;
	}

	public void setCidadePassageiro(String cidadePassageiro) {
		this.cidadePassageiro = cidadePassageiro;
	}

	public String getUfCidadePassageiro() {
		return ufCidadePassageiro;
	}

	public void setUfCidadePassageiro(String ufCidadePassageiro) {
		this.ufCidadePassageiro = ufCidadePassageiro;
	}

	public String getTelefonePassageiro() {
		return telefonePassageiro;
	}

	public void setTelefonePassageiro(String telefonePassageiro) {
		this.telefonePassageiro = telefonePassageiro;
	}

	public String getBilheteOriginalVenda() {
		return bilheteOriginalVenda;
	}

	public void setBilheteOriginalVenda(String bilheteOriginalVenda) {
		this.bilheteOriginalVenda = bilheteOriginalVenda;
	}

	public String getFormaPagamentoOriginalVenda() {
		return formaPagamentoOriginalVenda;
	}

	public void setFormaPagamentoOriginalVenda(String formaPagamentoOriginalVenda) {
		this.formaPagamentoOriginalVenda = formaPagamentoOriginalVenda;
	}

	public String getNumAutobus() {
		return numAutobus;
	}

	public void setNumAutobus(String numAutobus) {
		this.numAutobus = numAutobus;
	}

	public String getDescProcon() {
		return descProcon;
	}

	public void setDescProcon(String descProcon) {
		this.descProcon = descProcon;
	}

	public String getNumFolioOriginal() {
		return numFolioOriginal;
	}

	public void setNumFolioOriginal(String numFolioOriginal) {
		this.numFolioOriginal = numFolioOriginal;
	}
	
	public boolean isRemarcacaoPTA() {
		return remarcacaoPTA;
	}

	public void setRemarcacaoPTA(boolean remarcacaoPTA) {
		this.remarcacaoPTA = remarcacaoPTA;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public String getDescembarque() {
		return descembarque;
	}

	public void setDescembarque(String descembarque) {
		this.descembarque = descembarque;
	}

	public String getDescdesembarque() {
		return descdesembarque;
	}

	public void setDescdesembarque(String descdesembarque) {
		this.descdesembarque = descdesembarque;
	}
	
	public String getAnttMultaDescFormaPago() {
		return anttMultaDescFormaPago;
	}

	public void setAnttMultaDescFormaPago(String anttMultaDescFormaPago) {
		this.anttMultaDescFormaPago = anttMultaDescFormaPago;
	}
	
	/**
	 * An empty alias counts as unset and falls back to importePedagio, so it may return null when
	 * neither is set.
	 */
	public String getImportepedagioAlias() {
		
		if (this.importepedagioAlias != null && !this.importepedagioAlias.isEmpty()) {
			return this.importepedagioAlias;
		}
		
		return this.importePedagio;
	}
	
	/**
	 * Raw alias without the fallback, for callers that must tell a set alias from the base toll
	 * value.
	 */
	public String getImportepedagioAliasSomente() {
		return this.importepedagioAlias;
	}
	
	public String getImportepedagioAliasRodape() {
		return getImportepedagioAlias();
	}
	
	public String getImportepedagioAliasCabecalho() {
		return getImportepedagioAlias();
	}
	
	public void setImportepedagioAlias(String importepedagioAlias) {
		this.importepedagioAlias = importepedagioAlias;
	}

	/**
	 * Same empty-means-unset fallback, here to importeTaxaEmbarque.
	 */
	public String getImportetaxaembarqueAlias() {
		
		if (this.importetaxaembarqueAlias != null && !this.importetaxaembarqueAlias.isEmpty()) {
			return this.importetaxaembarqueAlias;
		}
		
		return this.importeTaxaEmbarque;
	}
	
	public String getImportetaxaembarqueAliasRodape() {
		return getImportetaxaembarqueAlias();
	}
	
	public String getImportetaxaembarqueAliasCabecalho() {
		return getImportetaxaembarqueAlias();
	}
	
	public void setImportetaxaembarqueAlias(String importetaxaembarqueAlias) {
		this.importetaxaembarqueAlias = importetaxaembarqueAlias;
	}
	
	public String getTipoCorrida() {
		return tipoCorrida;
	}

	public void setTipoCorrida(String tipoCorrida) {
		this.tipoCorrida = tipoCorrida;
	}
	
	/**
	 * Same fallback to precio. getTarifaPromocionalAlias therefore sees the base price whenever no
	 * alias is set.
	 */
	public String getPrecioAlias() {
		
		if (this.precioAlias != null && !this.precioAlias.isEmpty()) {
			return this.precioAlias;
		}
		
		return this.precio;
	}
		
	public String getPrecioAliasCabecalho() {
		return getPrecioAlias();
	}
	
	public String getPrecioAliasRodape() {
		return getPrecioAlias();
	}
	
	public void setPrecioAlias(String precioAlias) {
		this.precioAlias = precioAlias;
	}

	public Boolean getIndEmiteCupomFiscalRemarcacao() {
		return indEmiteCupomFiscalRemarcacao;
	}

	public void setIndEmiteCupomFiscalRemarcacao(Boolean indEmiteCupomFiscalRemarcacao) {
		this.indEmiteCupomFiscalRemarcacao = indEmiteCupomFiscalRemarcacao;
	}

	/**
	 * Empty string, not null, when the paid price is not below the original, so the printed field
	 * stays blank.
	 */
	public String getTarifaPromocional() {
		if (isPrecioPagadoIsMenorPrecioOriginal()) {
			return getPrecio();
		}
		return "";
	}

	/**
	 * The alias counts as a promotional fare only when it parses to a value above zero. A
	 * non-numeric alias throws NumberFormatException here rather than falling back.
	 */
	public String getTarifaPromocionalAlias() {
		// getPrecioAlias already falls back to precio, so with an empty alias this tests the plain
		// price, and a positive price is returned without the paid-below-original check in
		// getTarifaPromocional.
		if (StringUtils.isNotBlank(getPrecioAlias()) 
				&& Double.parseDouble(getPrecioAlias()) > 0.0) {
			return getPrecioAlias();
		}
		
		return getTarifaPromocional();
	}

	public String getRodapeTarifaPromocional() {
		return getTarifaPromocional();
	}
	
}
