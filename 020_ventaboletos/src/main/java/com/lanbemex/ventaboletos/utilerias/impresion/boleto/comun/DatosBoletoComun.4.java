package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;
import com.lanbemex.utileriascomunes.ManejaFecha;
import com.lanbemex.ventaboletos.transporte.SeguroOpcionalImprimir;
import com.lanbemex.ventaboletos.utilerias.idioma.IdiomaUtilerias;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatosBoletoComun {
	
	private static Logger log = LoggerFactory.getLogger(DatosBoletoComun.class);
		
	private String fecha;
	private String precio;
	
	/**
	 * Number of decimals used when a derived amount is formatted for printing.
	 */
	private static Integer SCALE = 2;
	
	/**
	 * Weekday name of the trip date, for the header. It returns an empty string when no date is
	 * set. When the date cannot be parsed, it logs the error and also returns an empty string, so
	 * printing goes on.
	 */
	public String getDiaSemanaCabecalho() {
		try {
			if(!StringUtils.isNotEmpty(fecha)){
				return "";
			}
			
			return ManejaFecha.getNombreDiaSemana(fecha);
			
		} catch (ParseException e) {
			log.error("", e);
			return "";
		}
	}
	
	/**
	 * Same result as the header weekday, exposed under its own name for the footer. Keep the three
	 * weekday getters in step if the date handling changes.
	 */
	public String getDiaSemanaRodaPe() {
		try {
			if(!StringUtils.isNotEmpty(fecha)){
				return "";
			}
			
			return ManejaFecha.getNombreDiaSemana(fecha);
			
		} catch (ParseException e) {
			log.error("", e);
			return "";
		}
	}
	
	/**
	 * Same weekday lookup as the header and footer variants, with the same empty-string behaviour
	 * on a missing or unparseable date.
	 */
	public String getDiaSemana() {
		try {
			if(!StringUtils.isNotEmpty(fecha)){
				return "";
			}
			
			return ManejaFecha.getNombreDiaSemana(fecha);
			
		} catch (ParseException e) {
			log.error("", e);
			return "";
		}
	}
	
	/**
	 * Footer alias. It returns the same value as the plain getter.
	 */
	public String getCvePuntoVentaRodaPe() {
		return this.getCvePuntoVenta();
	}

	/**
	 * Footer alias. It returns the same value as the plain getter.
	 */
	public String gettPasajeRodaPe() {
		return this.gettPasaje();
	}
	
	/**
	 * Base fare without tax, formatted for the header. Unlike the weekday getters, a price that
	 * cannot be parsed throws here rather than printing blank.
	 */
	public String getTarifaSemIVACabecalho() {
		BigDecimal tarifaSemIVA = this.getTarifaSemIVA();
		// The base fare already has the price's scale, so this only pads or rounds it to two
		// decimals, half-even, for printing. A price of 10 with no decimals gives 10 / 1.1 rounded
		// up to 10, printed as 10.00.
		return tarifaSemIVA.setScale(SCALE.intValue(), RoundingMode.HALF_EVEN).toString();
	}
	
	/**
	 * The footer shows the same base fare as the header.
	 */
	public String getTarifaSemIVARodaPe(){
		return this.getTarifaSemIVACabecalho();
	}
	
	/**
	 * Tax portion of the price, formatted with two decimals, for the header. Like the base fare,
	 * it throws if the price cannot be parsed.
	 */
	public String getIVACabecalho() {
		BigDecimal precioBigDecimal = this.getPrecioBigDecimal();
		BigDecimal tarifaSemIVA = this.getTarifaSemIVA();
		// The tax is the remainder after the rounded-up base is taken from the price. The two
		// printed figures therefore always add back to the price. For example, 10.00 - 9.10 =
		// 0.90.
		BigDecimal ivaCalculado = precioBigDecimal.subtract(tarifaSemIVA);		
		return ivaCalculado.setScale(SCALE.intValue(), RoundingMode.HALF_EVEN).toString();
	}

	/**
	 * Obtiene tarifa sin el IVA incluido
	 * Precio / 1.1
	 * @return BigDecimal tarifaSemIVA
	 */
	private BigDecimal getTarifaSemIVA() {
		BigDecimal precioBigDecimal = this.getPrecioBigDecimal();		
		// The int argument 0 is the legacy rounding-mode constant ROUND_UP, not a scale. The
		// quotient keeps the scale of the price and is rounded away from zero. For example, 10.00
		// / 1.1 = 9.0909… becomes 9.10. Replacing 0 with a RoundingMode or a scale changes the
		// printed amounts.
		BigDecimal tarifaSemIVA = precioBigDecimal.divide(new BigDecimal("1.1"), 0);
		return tarifaSemIVA;
	}
	
	/**
	 * Parses the price text through the language utilities. A ParseException is rethrown
	 * unchecked, so the failure reaches whoever asked for a fare or tax value instead of printing
	 * an empty field.
	 */
	private BigDecimal getPrecioBigDecimal() {
		try {
			BigDecimal precioBigDecimal = IdiomaUtilerias.converteStringBigDecimal(precio);
			return precioBigDecimal;
		} catch (ParseException e) {
			throw new RuntimeException("Erro al formater precio para impresion", e);
		}
	}
	
	/**
	 * The footer shows the same tax amount as the header.
	 */
	public String getIVARodaPe(){
		return this.getIVACabecalho();
	}

	private String numFidelidad;

	public String getNumFidelidad() {
		return numFidelidad;
	}

	public void setNumFidelidad(String numFidelidad) {
		this.numFidelidad = numFidelidad;
	}
	
	private SeguroOpcionalImprimir seguroOpcional;
	
	public SeguroOpcionalImprimir getSeguroOpcional() {
		return seguroOpcional;
	}

	public void setSeguroOpcional(SeguroOpcionalImprimir seguroOpcional) {
		this.seguroOpcional = seguroOpcional;
	}
	
	/**
	 * May stay null. The getter turns null into false.
	 */
	private Boolean possuiSeguroOpcional;

	/**
	 * Never returns null. An unset flag reads as false, so templates can test it directly.
	 */
	public Boolean getPossuiSeguroOpcional() {
		return BooleanUtils.toBoolean(this.possuiSeguroOpcional);
	}

	public void setPossuiSeguroOpcional(Boolean possuiSeguroOpcional) {
		this.possuiSeguroOpcional = possuiSeguroOpcional;
	}
	
	private String valorFormaPago1;
	private String valorFormaPago2;
	private String valorFormaPago3;
	
	private String tPago;
	private String tPago2;

	private String tPago3;	
	
	private String icms;
	private String codigoPuntoVenta;
	
	private Integer idFormaPago1;
	private Integer idFormaPago2;
	private Integer idFormaPago3;

	/**
	 * Valor de Penalização
	 */
	private String valorPenalizacion;

	public String getValorPenalizacion() {
		return valorPenalizacion;
	}

	public void setValorPenalizacion(String valorPenalizacion) {
		this.valorPenalizacion = valorPenalizacion;
	}

	public String getValorFormaPago1() {
		return valorFormaPago1;
	}

	public void setValorFormaPago1(String valorFormaPago1) {
		this.valorFormaPago1 = valorFormaPago1;
	}

	public String getValorFormaPago2() {
		return valorFormaPago2;
	}

	public void setValorFormaPago2(String valorFormaPago2) {
		this.valorFormaPago2 = valorFormaPago2;
	}

	public String getValorFormaPago3() {
		return valorFormaPago3;
	}

	public void setValorFormaPago3(String valorFormaPago3) {
		this.valorFormaPago3 = valorFormaPago3;
	}
	
	/**
	 * Description of the first payment method, read from tPago. These descriptions have no setters
	 * in this class.
	 */
	public String getFormaPago1Desc(){
		return tPago;
	}
	
	public String getFormaPago2Desc(){
		return tPago2;
	}
	
	public String getFormaPago3Desc(){
		return tPago3;
	}
	
	public String getIcms() {
		return icms;
	}

	public void setIcms(String icms) {
		this.icms = icms;
	}

	public String getCodigoPuntoVenta() {
		return codigoPuntoVenta;
	}

	public void setCodigoPuntoVenta(String codigoPuntoVenta) {
		this.codigoPuntoVenta = codigoPuntoVenta;
	}
	
	public Integer getIdFormaPago1() {
		return idFormaPago1;
	}

	public void setIdFormaPago1(Integer idFormaPago1) {
		this.idFormaPago1 = idFormaPago1;
	}

	public Integer getIdFormaPago2() {
		return idFormaPago2;
	}

	public void setIdFormaPago2(Integer idFormaPago2) {
		this.idFormaPago2 = idFormaPago2;
	}

	public Integer getIdFormaPago3() {
		return idFormaPago3;
	}

	public void setIdFormaPago3(Integer idFormaPago3) {
		this.idFormaPago3 = idFormaPago3;
	}

	private String dadosFiscalNumeroLaudo;	
	private String dadosFiscalRazaoSocial;
	private String dadosFiscalCNPJ;
	private String dadosFiscalInscricaoEstadual;
	private String dadosFiscalInscricaoMunicipal;
	private String dadosFiscalRazaoSocial1;
	private String dadosFiscalEndereco;
	private String dadosFiscalBairro;
	private String dadosFiscalCEP;	
	private String dadosFiscalTelefone;
	private String dadosFiscalContato;
	private String dadosFiscalNomeSistema;
	private String dadosFiscalVersao;
	private String dadosFiscalNomeExecutavel;
	private String dadosFiscalMD5;
	private String dadosFiscalNumeroPafEcf;
		
	private String dadosFiscalCGCMFCliente;
	private String dadosFiscalInscricaoEstadualCliente;
	private String dadosFiscalNomeCliente;

	private String dadosFiscalMunicipioCliente;
	private String dadosFiscalUfCliente;
	private String dadosFiscalFaxCliente;

	private String dadosFiscalEnderecoCliente;

	private String dadosFiscalEnderecoClienteNumero;
	private String dadosFiscalEnderecoClienteComplemento;
	private String dadosFiscalEnderecoClienteBairro;
	private String dadosFiscalEnderecoClienteCep;
	private String dadosFiscalContatoCliente;
	private String dadosFiscalTelefoneCliente;
	private String dadosFiscalCNPJCliente;
	private String dadosFiscalIBGECliente;
	private String dadosFiscalEmailCliente;

	private String dadosFiscalNomeContador;
	private String dadosFiscalCPFContador;
	private String dadosFiscalCRCContador;
	private String dadosFiscalCNPJContador;
	private String dadosFiscalEnderecoContador;
	private String dadosFiscalEnderecoContadorNumero;
	private String dadosFiscalEnderecoContadorComplemento;
	private String dadosFiscalEnderecoContadorBairro;
	private String dadosFiscalEnderecoContadorCep;
	private String dadosFiscalTelefoneContador;
	private String dadosFiscalFaxContador;
	private String dadosFiscalEmailContador;
	private String dadosFiscalIBGEContador;

	public String getDadosFiscalRazaoSocial() {
		return dadosFiscalRazaoSocial;
	}

	public void setDadosFiscalRazaoSocial(String razaoSocial) {
		this.dadosFiscalRazaoSocial = razaoSocial;
	}

	public String getDadosFiscalCNPJ() {
		return dadosFiscalCNPJ;
	}

	public void setDadosFiscalCNPJ(String dadosFiscalCNPJ) {
		this.dadosFiscalCNPJ = dadosFiscalCNPJ;
	}

	public String getDadosFiscalInscricaoEstadual() {
		return dadosFiscalInscricaoEstadual;
	}

	public void setDadosFiscalInscricaoEstadual(String dadosFiscalInscricaoEstadual) {
		this.dadosFiscalInscricaoEstadual = dadosFiscalInscricaoEstadual;
	}

	public String getDadosFiscalInscricaoMunicipal() {
		return dadosFiscalInscricaoMunicipal;
	}

	public void setDadosFiscalInscricaoMunicipal(String dadosFiscalInscricaoMunicipal) {
		this.dadosFiscalInscricaoMunicipal = dadosFiscalInscricaoMunicipal;
	}

	public String getDadosFiscalRazaoSocial1() {
		return dadosFiscalRazaoSocial1;
	}

	public void setDadosFiscalRazaoSocial1(String dadosFiscalRazaoSocial1) {
		this.dadosFiscalRazaoSocial1 = dadosFiscalRazaoSocial1;
	}

	public String getDadosFiscalNumeroLaudo() {
		return dadosFiscalNumeroLaudo;
	}

	public void setDadosFiscalNumeroLaudo(String dadosFiscalNumeroLaudo) {
		this.dadosFiscalNumeroLaudo = dadosFiscalNumeroLaudo;
	}

	public String getDadosFiscalEndereco() {
		return dadosFiscalEndereco;
	}

	public void setDadosFiscalEndereco(String dadosFiscalEndereco) {
		this.dadosFiscalEndereco = dadosFiscalEndereco;
	}

	public String getDadosFiscalBairro() {
		return dadosFiscalBairro;
	}

	public void setDadosFiscalBairro(String dadosFiscalBairro) {
		this.dadosFiscalBairro = dadosFiscalBairro;
	}

	public String getDadosFiscalCEP() {
		return dadosFiscalCEP;
	}

	public void setDadosFiscalCEP(String dadosFiscalCEP) {
		this.dadosFiscalCEP = dadosFiscalCEP;
	}

	public String getDadosFiscalTelefone() {
		return dadosFiscalTelefone;
	}

	public void setDadosFiscalTelefone(String dadosFiscalTelefone) {
		this.dadosFiscalTelefone = dadosFiscalTelefone;
	}

	public String getDadosFiscalContato() {
		return dadosFiscalContato;
	}

	public void setDadosFiscalContato(String dadosFiscalContato) {
		this.dadosFiscalContato = dadosFiscalContato;
	}

	public String getDadosFiscalNomeSistema() {
		return dadosFiscalNomeSistema;
	}

	public void setDadosFiscalNomeSistema(String sistema) {
		this.dadosFiscalNomeSistema = sistema;
	}

	public String getDadosFiscalVersao() {
		return dadosFiscalVersao;
	}

	public void setDadosFiscalVersao(String dadosFiscalVersao) {
		this.dadosFiscalVersao = dadosFiscalVersao;
	}

	public String getDadosFiscalNomeExecutavel() {
		return dadosFiscalNomeExecutavel;
	}

	public void setDadosFiscalNomeExecutavel(String nomeExecutavel) {
		this.dadosFiscalNomeExecutavel = nomeExecutavel;
	}

	public String getDadosFiscalMD5() {
		return dadosFiscalMD5;
	}

	public void setDadosFiscalMD5(String dadosFiscalMD5) {
		this.dadosFiscalMD5 = dadosFiscalMD5;
	}

	public String getDadosFiscalNumeroPafEcf() {
		return dadosFiscalNumeroPafEcf;
	}

	public void setDadosFiscalNumeroPafEcf(String dadosFiscalNumeroPafEcf) {
		this.dadosFiscalNumeroPafEcf = dadosFiscalNumeroPafEcf;
	}

	public String getDadosFiscalCGCMFCliente() {
		return dadosFiscalCGCMFCliente;
	}

	public void setDadosFiscalCGCMFCliente(String dadosFiscalCGCMFCliente) {
		this.dadosFiscalCGCMFCliente = dadosFiscalCGCMFCliente;
	}

	public String getDadosFiscalNomeCliente() {
		return dadosFiscalNomeCliente;
	}

	public void setDadosFiscalNomeCliente(String dadosFiscalNomeCliente) {
		this.dadosFiscalNomeCliente = dadosFiscalNomeCliente;
	}

	public String getDadosFiscalMunicipioCliente() {
		return dadosFiscalMunicipioCliente;
	}

	public void setDadosFiscalMunicipioCliente(String dadosFiscalMunicipioCliente) {
		this.dadosFiscalMunicipioCliente = dadosFiscalMunicipioCliente;
	}

	public String getDadosFiscalUfCliente() {
		return dadosFiscalUfCliente;
	}

	public void setDadosFiscalUfCliente(String dadosFiscalUfCliente) {
		this.dadosFiscalUfCliente = dadosFiscalUfCliente;
	}

	public String getDadosFiscalFaxCliente() {
		return dadosFiscalFaxCliente;
	}

	public void setDadosFiscalFaxCliente(String dadosFiscalFaxCliente) {
		this.dadosFiscalFaxCliente = dadosFiscalFaxCliente;
	}

	public String getDadosFiscalEnderecoCliente() {
		return dadosFiscalEnderecoCliente;
	}

	public void setDadosFiscalEnderecoCliente(String enderecoCliente) {
		this.dadosFiscalEnderecoCliente = enderecoCliente;
	}

	public String getDadosFiscalEnderecoClienteNumero() {
		return dadosFiscalEnderecoClienteNumero;
	}

	public void setDadosFiscalEnderecoClienteNumero(String dadosFiscalEnderecoClienteNumero) {
		this.dadosFiscalEnderecoClienteNumero = dadosFiscalEnderecoClienteNumero;
	}

	public String getDadosFiscalEnderecoClienteComplemento() {
		return dadosFiscalEnderecoClienteComplemento;
	}

	public void setDadosFiscalEnderecoClienteComplemento(String dadosFiscalEnderecoClienteComplemento) {
		this.dadosFiscalEnderecoClienteComplemento = dadosFiscalEnderecoClienteComplemento;
	}

	public String getDadosFiscalEnderecoClienteBairro() {
		return dadosFiscalEnderecoClienteBairro;
	}

	public void setDadosFiscalEnderecoClienteBairro(String dadosFiscalEnderecoClienteBairro) {
		this.dadosFiscalEnderecoClienteBairro = dadosFiscalEnderecoClienteBairro;
	}

	public String getDadosFiscalEnderecoClienteCep() {
		return dadosFiscalEnderecoClienteCep;
	}

	public void setDadosFiscalEnderecoClienteCep(String dadosFiscalEnderecoClienteCep) {
		this.dadosFiscalEnderecoClienteCep = dadosFiscalEnderecoClienteCep;
	}

	public String getDadosFiscalContatoCliente() {
		return dadosFiscalContatoCliente;
	}

	public void setDadosFiscalContatoCliente(String dadosFiscalContatoCliente) {
		this.dadosFiscalContatoCliente = dadosFiscalContatoCliente;
	}

	public String getDadosFiscalTelefoneCliente() {
		return dadosFiscalTelefoneCliente;
	}

	public void setDadosFiscalTelefoneCliente(String dadosFiscalTelefoneCliente) {
		this.dadosFiscalTelefoneCliente = dadosFiscalTelefoneCliente;
	}

	public String getDadosFiscalCNPJCliente() {
		return dadosFiscalCNPJCliente;
	}

	public void setDadosFiscalCNPJCliente(String dadosFiscalCNPJCliente) {
		this.dadosFiscalCNPJCliente = dadosFiscalCNPJCliente;
	}

	public String getDadosFiscalIBGECliente() {
		return dadosFiscalIBGECliente;
	}

	public void setDadosFiscalIBGECliente(String dadosFiscalIBGECliente) {
		this.dadosFiscalIBGECliente = dadosFiscalIBGECliente;
	}

	public String getDadosFiscalEmailCliente() {
		return dadosFiscalEmailCliente;
	}

	public void setDadosFiscalEmailCliente(String dadosFiscalEmailCliente) {
		this.dadosFiscalEmailCliente = dadosFiscalEmailCliente;
	}

	public String getDadosFiscalNomeContador() {
		return dadosFiscalNomeContador;
	}

	public void setDadosFiscalNomeContador(String dadosFiscalNomeContador) {
		this.dadosFiscalNomeContador = dadosFiscalNomeContador;
	}

	public String getDadosFiscalCPFContador() {
		return dadosFiscalCPFContador;
	}

	public void setDadosFiscalCPFContador(String dadosFiscalCPFContador) {
		this.dadosFiscalCPFContador = dadosFiscalCPFContador;
	}

	public String getDadosFiscalCRCContador() {
		return dadosFiscalCRCContador;
	}

	public void setDadosFiscalCRCContador(String dadosFiscalCRCContador) {
		this.dadosFiscalCRCContador = dadosFiscalCRCContador;
	}

	public String getDadosFiscalCNPJContador() {
		return dadosFiscalCNPJContador;
	}

	public void setDadosFiscalCNPJContador(String dadosFiscalCNPJContador) {
		this.dadosFiscalCNPJContador = dadosFiscalCNPJContador;
	}

	public String getDadosFiscalEnderecoContador() {
		return dadosFiscalEnderecoContador;
	}

	public void setDadosFiscalEnderecoContador(String dadosFiscalEnderecoContador) {
		this.dadosFiscalEnderecoContador = dadosFiscalEnderecoContador;
	}

	public String getDadosFiscalEnderecoContadorNumero() {
		return dadosFiscalEnderecoContadorNumero;
	}

	public void setDadosFiscalEnderecoContadorNumero(String dadosFiscalEnderecoContadorNumero) {
		this.dadosFiscalEnderecoContadorNumero = dadosFiscalEnderecoContadorNumero;
	}

	public String getDadosFiscalEnderecoContadorComplemento() {
		return dadosFiscalEnderecoContadorComplemento;
	}

	public void setDadosFiscalEnderecoContadorComplemento(String dadosFiscalEnderecoContadorComplemento) {
		this.dadosFiscalEnderecoContadorComplemento = dadosFiscalEnderecoContadorComplemento;
	}

	public String getDadosFiscalEnderecoContadorBairro() {
		return dadosFiscalEnderecoContadorBairro;
	}

	public void setDadosFiscalEnderecoContadorBairro(String dadosFiscalEnderecoContadorBairro) {
		this.dadosFiscalEnderecoContadorBairro = dadosFiscalEnderecoContadorBairro;
	}

	public String getDadosFiscalEnderecoContadorCep() {
		return dadosFiscalEnderecoContadorCep;
	}

	public void setDadosFiscalEnderecoContadorCep(String dadosFiscalEnderecoContadorCep) {
		this.dadosFiscalEnderecoContadorCep = dadosFiscalEnderecoContadorCep;
	}

	public String getDadosFiscalTelefoneContador() {
		return dadosFiscalTelefoneContador;
	}

	public void setDadosFiscalTelefoneContador(String dadosFiscalTelefoneContador) {
		this.dadosFiscalTelefoneContador = dadosFiscalTelefoneContador;
	}

	public String getDadosFiscalFaxContador() {
		return dadosFiscalFaxContador;
	}

	public void setDadosFiscalFaxContador(String fax) {
		this.dadosFiscalFaxContador = fax;
	}

	public String getDadosFiscalEmailContador() {
		return dadosFiscalEmailContador;
	}

	public void setDadosFiscalEmailContador(String dadosFiscalEmailContador) {
		this.dadosFiscalEmailContador = dadosFiscalEmailContador;
	}

	public String getDadosFiscalIBGEContador() {
		return dadosFiscalIBGEContador;
	}

	public void setDadosFiscalIBGEContador(String dadosFiscalIBGEContador) {
		this.dadosFiscalIBGEContador = dadosFiscalIBGEContador;
	}

	public String getDadosFiscalInscricaoEstadualCliente() {
		return dadosFiscalInscricaoEstadualCliente;
	}

	public void setDadosFiscalInscricaoEstadualCliente(String inscricaoEstadualCliente) {
		this.dadosFiscalInscricaoEstadualCliente = inscricaoEstadualCliente;
	}
	
}
