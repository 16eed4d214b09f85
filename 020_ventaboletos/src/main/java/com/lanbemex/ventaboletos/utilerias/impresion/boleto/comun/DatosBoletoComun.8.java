package com.lanbemex.ventaboletos.utilerias.impresion.boleto.comun;
import com.lanbemex.ventaboletos.transporte.boleto.DatosBoletoServicioAdic;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the values for one printed ticket. Almost every field is a String, so amounts, dates and
 * codes are kept already formatted and this class does no parsing, rounding or validation of them.
 * The Short, Integer and Boolean fields are boxed, so any of them may also be null.
 */
public class DatosBoletoComun {
	private String folio;
	private String origen;
	private String destino;
	private String fecha;
	private String asiento;
	private String precio;
	private String precioBase;
	private String servicio;
	private String adicional;
	private String pasajero;
	private String enderecoPasajero;
	private String descTipoDoc;
	private String descTipoDoc2;
	private String tPasaje;
	private String empresa;
	private String rfc;
	private String tPago;
	private String tPago2;
	private String tPago3;
	private String nombre;
	private String cveOrigenViajen;
	private String cveDestinoViajen;
	private String cveOrigenOriginal;
	private String cveDestinoOriginal;
	private String unidad;
	private String leyendaBoleto;
	private String fecVigencia;
	private String fecHorChegada;
	private String leyendaAsientos;
	private String descFormasPago;
	private String formaPagoOriginal1;
	private String formaPagoOriginal2;
	private String formaPagoOriginal3;
	private String corrida;
	private String seriePreimpresa;
	private String folioPreimpreso;
	private String anden;
	private String marca;
	private String saldoTarjetaSA;
	private String numTarjetaSA;
	private String puntosAcumulados;
	private String cvePuntoVenta;
	private String codigoPuntoVenta;
	private String cveUsuario;
	private String leyendaPagoDiferencia;
	/**
	 * The four time-range fields start as an empty string rather than null. Read before being set,
	 * they yield "" and toString prints nothing after "rangoMadrugada=". Every other String field
	 * that is never set prints as the word "null".
	 */
	private String rangoMadrugada = "";
	private String rangoDia = "";
	private String rangoTarde = "";
	private String rangoNoche = "";
	private String fechaVenta;
	private String leyendaExtraviado;
	private String nomWifi;
	private String passWifi;
	private String dscConvenio;
	/**
	 * A Short rather than a short, so "no floor given" stays null instead of reading as floor 0.
	 */
	private Short numPiso;
	private String importeTaxaEmbarque;
	private String importeSeguro;
	private String importePedagio;
	private String importeOutros;
	private String prefixo;
	private String prefixoAuxiliar;
	private String plataforma;
	private String corridaExtra;

	/**
	 * Starts as an empty list, so callers can add to it or loop over it without a null check. When
	 * nothing has been added, toString prints "[]". Each element is printed with its own toString.
	 */
	private List<DatosBoletoServicioAdic> listProdServ = new ArrayList<>();

	// Sitef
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
	private String descFormaPagoTarjeta;

	// Sitef 2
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
	private String descFormaPagoTarjeta2;

	// Sitef 3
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
	
	private String nombpuntoventa;
	private String numpuntoventa;
	private String numruta;
	
	private String documentoPassageiro;
	private String documentoPassageiro2;
	
	private String idOrigemCorrida;
	private String idDestinoCorrida;
	private String ufOrigemCorrida;
	private String linha;
	private String idLinha;
	private String precioOriginalTarifa;
	private String cidadePassageiro;
	private String ufCidadePassageiro;
	private String telefonePassageiro;

	private String bilheteOriginalVenda;
	private String formaPagamentoOriginalVenda;
	/**
	 * Four fields are declared on one line. Each still needs its own entry in toString, which
	 * lists them in this order.
	 */
	private String precioOriginalTarifaAlias, importepedagioAlias, importetaxaembarqueAlias, precioAlias;
	private String tipoCorrida;
	private String dataEmissao;
	private String claseServicoRodape;
	private String claseServicoCabecalho;
	
	private String empresaCnpj;
	private String empresaComplemento;
	private String empresaLogradouro;
	private String empresaNumero;
	private String empresaTelefone;
	private String empresaTelefoneSac;
	private String empresaBairro;
	private String empresaCiudad;
	
	private String descLevante;
	private String descViajeRedondo;
	private String numFidelidad;
	private String tipoCanalVenta;
	
	private String valorPenalizacion;
	private String valorFormaPago1;
	private String valorFormaPago2;
	private String valorFormaPago3;
	/**
	 * The three payment ids line up by suffix with valorFormaPago1..3 and tPago..tPago3. They are
	 * boxed, so an unused slot stays null rather than 0.
	 */
	private Integer idFormaPago1;
	private Integer idFormaPago2;
	private Integer idFormaPago3;
	private Integer idFormaPagoPtaAtendido;
	private String descFormaPagoPtaAtendido;
	private String valorFormaPagoPtaAtendido;

	private String icms;
	private String indiceIcms;
	private String porctributo;
	private String valorIcms;
	private String valorTributo;

	/**
	 * These are Boolean objects, not boolean, so each has three states: true, false, or null when
	 * never set. Code that unboxes them (if (tributaTarifa) ...) throws NullPointerException on
	 * null. Compare with Boolean.TRUE.equals(...) if null should count as false.
	 */
	private Boolean tributaTarifa;
	private Boolean tributaPedagio;
	private Boolean tributaTaxaEmbarque;
	
	private String razonSocialPuntoVenta;
	private String numIEPuntoVenta;

	private String tipoServico;

	/**
	 * Builds one line holding every field as "name=value", separated by ", " and wrapped in
	 * "DatosBoletoComun[...]". Values are appended exactly as stored, with nothing masked or
	 * shortened, so card, document and Wi-Fi fields appear exactly as set. Null references print
	 * as "null". A field added to the class only shows up here if its append is added by hand. The
	 * label text is written separately from the field, so a renamed field keeps its old label
	 * until the string is changed too.
	 */
	@Override
	public String toString() {
		// The leading SEM_DESCONTO entry is a fixed literal, not a field: append(0.00) takes a
		// double, so it always prints "0.0" whatever the ticket holds. Any change to the order or
		// labels here changes the text of every log line built from this object.
		return new StringBuilder("DatosBoletoComun [").append("SEM_DESCONTO=").append(0.00)
				.append(", folio=").append(folio).append(", origen=").append(origen)
				.append(", destino=").append(destino).append(", fecha=").append(fecha)
				.append(", asiento=").append(asiento).append(", precio=").append(precio)
				.append(", precioBase=").append(precioBase).append(", servicio=")
				.append(servicio).append(", adicional=").append(adicional)
				.append(", pasajero=").append(pasajero).append(", enderecoPasajero=")
				.append(enderecoPasajero).append(", descTipoDoc=").append(descTipoDoc)
				.append(", descTipoDoc2=").append(descTipoDoc2).append(", tPasaje=")
				.append(tPasaje).append(", empresa=").append(empresa).append(", rfc=")
				.append(rfc).append(", tPago=").append(tPago).append(", tPago2=")
				.append(tPago2).append(", tPago3=").append(tPago3).append(", nombre=")
				.append(nombre).append(", cveOrigenViajen=").append(cveOrigenViajen)
				.append(", cveDestinoViajen=").append(cveDestinoViajen)
				.append(", cveOrigenOriginal=").append(cveOrigenOriginal)
				.append(", cveDestinoOriginal=").append(cveDestinoOriginal)
				.append(", unidad=").append(unidad).append(", leyendaBoleto=")
				.append(leyendaBoleto).append(", fecVigencia=").append(fecVigencia)
				.append(", fecHorChegada=").append(fecHorChegada)
				.append(", leyendaAsientos=").append(leyendaAsientos)
				.append(", descFormasPago=").append(descFormasPago)
				.append(", formaPagoOriginal1=").append(formaPagoOriginal1)
				.append(", formaPagoOriginal2=").append(formaPagoOriginal2)
				.append(", formaPagoOriginal3=").append(formaPagoOriginal3)
				.append(", corrida=").append(corrida).append(", seriePreimpresa=")
				.append(seriePreimpresa).append(", folioPreimpreso=")
				.append(folioPreimpreso).append(", anden=").append(anden)
				.append(", marca=").append(marca).append(", saldoTarjetaSA=")
				.append(saldoTarjetaSA).append(", numTarjetaSA=").append(numTarjetaSA)
				.append(", puntosAcumulados=").append(puntosAcumulados)
				.append(", cvePuntoVenta=").append(cvePuntoVenta)
				.append(", codigoPuntoVenta=").append(codigoPuntoVenta)
				.append(", cveUsuario=").append(cveUsuario)
				.append(", leyendaPagoDiferencia=").append(leyendaPagoDiferencia)
				.append(", rangoMadrugada=").append(rangoMadrugada)
				.append(", rangoDia=").append(rangoDia).append(", rangoTarde=")
				.append(rangoTarde).append(", rangoNoche=").append(rangoNoche)
				.append(", fechaVenta=").append(fechaVenta)
				.append(", leyendaExtraviado=").append(leyendaExtraviado)
				.append(", nomWifi=").append(nomWifi).append(", passWifi=")
				.append(passWifi).append(", dscConvenio=").append(dscConvenio)
				.append(", numPiso=").append(numPiso).append(", importeTaxaEmbarque=")
				.append(importeTaxaEmbarque).append(", importeSeguro=")
				.append(importeSeguro).append(", importePedagio=")
				.append(importePedagio).append(", importeOutros=")
				.append(importeOutros).append(", prefixo=").append(prefixo)
				.append(", prefixoAuxiliar=").append(prefixoAuxiliar)
				.append(", plataforma=").append(plataforma).append(", corridaExtra=")
				.append(corridaExtra).append(", listProdServ=").append(listProdServ)
				.append(", nsuSitef=").append(nsuSitef).append(", nsuHostSitef=")
				.append(nsuHostSitef).append(", autorizacaoSitef=")
				.append(autorizacaoSitef).append(", numTarjeta=").append(numTarjeta)
				.append(", tipoTarjeta=").append(tipoTarjeta)
				.append(", importeTarjeta=").append(importeTarjeta)
				.append(", fechaValidadTarjeta=").append(fechaValidadTarjeta)
				.append(", numTerminalTarjeta=").append(numTerminalTarjeta)
				.append(", vendaParceladaTarjetaPor=").append(vendaParceladaTarjetaPor)
				.append(", cantParcelasTarjeta=").append(cantParcelasTarjeta)
				.append(", descFormaPagoTarjeta=").append(descFormaPagoTarjeta)
				.append(", nsuSitef2=").append(nsuSitef2).append(", nsuHostSitef2=")
				.append(nsuHostSitef2).append(", autorizacaoSitef2=")
				.append(autorizacaoSitef2).append(", numTarjeta2=").append(numTarjeta2)
				.append(", tipoTarjeta2=").append(tipoTarjeta2)
				.append(", importeTarjeta2=").append(importeTarjeta2)
				.append(", fechaValidadTarjeta2=").append(fechaValidadTarjeta2)
				.append(", numTerminalTarjeta2=").append(numTerminalTarjeta2)
				.append(", vendaParceladaTarjetaPor2=")
				.append(vendaParceladaTarjetaPor2).append(", cantParcelasTarjeta2=")
				.append(cantParcelasTarjeta2).append(", descFormaPagoTarjeta2=")
				.append(descFormaPagoTarjeta2).append(", nsuSitef3=")
				.append(nsuSitef3).append(", nsuHostSitef3=").append(nsuHostSitef3)
				.append(", autorizacaoSitef3=").append(autorizacaoSitef3)
				.append(", numTarjeta3=").append(numTarjeta3).append(", tipoTarjeta3=")
				.append(tipoTarjeta3).append(", importeTarjeta3=")
				.append(importeTarjeta3).append(", fechaValidadTarjeta3=")
				.append(fechaValidadTarjeta3).append(", numTerminalTarjeta3=")
				.append(numTerminalTarjeta3).append(", vendaParceladaTarjetaPor3=")
				.append(vendaParceladaTarjetaPor3).append(", cantParcelasTarjeta3=")
				.append(cantParcelasTarjeta3).append(", descFormaPagoTarjeta3=")
				.append(descFormaPagoTarjeta3).append(", nombpuntoventa=")
				.append(nombpuntoventa).append(", numpuntoventa=").append(numpuntoventa)
				.append(", numruta=").append(numruta)
				.append(", documentoPassageiro=").append(documentoPassageiro)
				.append(", documentoPassageiro2=").append(documentoPassageiro2)
				.append(", idOrigemCorrida=").append(idOrigemCorrida)
				.append(", idDestinoCorrida=").append(idDestinoCorrida)
				.append(", ufOrigemCorrida=").append(ufOrigemCorrida)
				.append(", linha=").append(linha).append(", idLinha=").append(idLinha)
				.append(", precioOriginalTarifa=").append(precioOriginalTarifa)
				.append(", cidadePassageiro=").append(cidadePassageiro)
				.append(", ufCidadePassageiro=").append(ufCidadePassageiro)
				.append(", telefonePassageiro=").append(telefonePassageiro)
				.append(", bilheteOriginalVenda=").append(bilheteOriginalVenda)
				.append(", formaPagamentoOriginalVenda=")
				.append(formaPagamentoOriginalVenda)
				.append(", precioOriginalTarifaAlias=")
				.append(precioOriginalTarifaAlias).append(", importepedagioAlias=")
				.append(importepedagioAlias).append(", importetaxaembarqueAlias=")
				.append(importetaxaembarqueAlias).append(", precioAlias=")
				.append(precioAlias).append(", tipoCorrida=").append(tipoCorrida)
				.append(", dataEmissao=").append(dataEmissao)
				.append(", claseServicoRodape=").append(claseServicoRodape)
				.append(", claseServicoCabecalho=").append(claseServicoCabecalho)
				.append(", empresaCnpj=").append(empresaCnpj)
				.append(", empresaComplemento=").append(empresaComplemento)
				.append(", empresaLogradouro=").append(empresaLogradouro)
				.append(", empresaNumero=").append(empresaNumero)
				.append(", empresaTelefone=").append(empresaTelefone)
				.append(", empresaTelefoneSac=").append(empresaTelefoneSac)
				.append(", empresaBairro=").append(empresaBairro)
				.append(", empresaCiudad=").append(empresaCiudad)
				.append(", descLevante=").append(descLevante)
				.append(", descViajeRedondo=").append(descViajeRedondo)
				.append(", numFidelidad=").append(numFidelidad)
				.append(", tipoCanalVenta=").append(tipoCanalVenta)
				.append(", valorPenalizacion=").append(valorPenalizacion)
				.append(", valorFormaPago1=").append(valorFormaPago1)
				.append(", valorFormaPago2=").append(valorFormaPago2)
				.append(", valorFormaPago3=").append(valorFormaPago3)
				.append(", idFormaPago1=").append(idFormaPago1)
				.append(", idFormaPago2=").append(idFormaPago2)
				.append(", idFormaPago3=").append(idFormaPago3)
				.append(", idFormaPagoPtaAtendido=").append(idFormaPagoPtaAtendido)
				.append(", descFormaPagoPtaAtendido=").append(descFormaPagoPtaAtendido)
				.append(", valorFormaPagoPtaAtendido=")
				.append(valorFormaPagoPtaAtendido).append(", icms=").append(icms)
				.append(", indiceIcms=").append(indiceIcms).append(", porctributo=")
				.append(porctributo).append(", valorIcms=").append(valorIcms)
				.append(", valorTributo=").append(valorTributo)
				.append(", tributaTarifa=").append(tributaTarifa)
				.append(", tributaPedagio=").append(tributaPedagio)
				.append(", tributaTaxaEmbarque=").append(tributaTaxaEmbarque)
				.append(", razonSocialPuntoVenta=").append(razonSocialPuntoVenta)
				.append(", numIEPuntoVenta=").append(numIEPuntoVenta)
				.append(", numCNPJPuntoVenta=").append(numCNPJPuntoVenta)
				.append(", logradouroPuntoVenta=").append(logradouroPuntoVenta)
				.append(", numeroPuntoVenta=").append(numeroPuntoVenta)
				.append(", bairroPuntoVenta=").append(bairroPuntoVenta)
				.append(", cidadePuntoVenta=").append(cidadePuntoVenta)
				.append(", ufPuntoVenta=").append(ufPuntoVenta)
				.append(", numIEInscricaoEstadual=").append(numIEInscricaoEstadual)
				.append(", numCNPJInscricaoEstadual=").append(numCNPJInscricaoEstadual)
				.append(", logradouroInscricaoEstadual=")
				.append(logradouroInscricaoEstadual)
				.append(", numeroInscricaoEstadual=").append(numeroInscricaoEstadual)
				.append(", bairroInscricaoEstadual=").append(bairroInscricaoEstadual)
				.append(", cidadeInscricaoEstadual=").append(cidadeInscricaoEstadual)
				.append(", ufInscricaoEstadual=").append(ufInscricaoEstadual)
				.append(", cepInscricaoEstadual=").append(cepInscricaoEstadual)
				.append(", complementoInscricaoEstadual=")
				.append(complementoInscricaoEstadual).append(", claseServicioId=")
				.append(claseServicioId).append(", tipoServico=").append(tipoServico)
				.append(", incProgConcessaoCredito=").append(incProgConcessaoCredito)
				.append(", dadosFiscalRazaoSocial=").append(dadosFiscalRazaoSocial)
				.append(", dadosFiscalCNPJ=").append(dadosFiscalCNPJ)
				.append(", dadosFiscalInscricaoEstadual=")
				.append(dadosFiscalInscricaoEstadual)
				.append(", dadosFiscalInscricaoMunicipal=")
				.append(dadosFiscalInscricaoMunicipal)
				.append(", dadosFiscalRazaoSocial1=").append(dadosFiscalRazaoSocial1)
				.append(", dadosFiscalNumeroLaudo=").append(dadosFiscalNumeroLaudo)
				.append(", dadosFiscalEndereco=").append(dadosFiscalEndereco)
				.append(", dadosFiscalBairro=").append(dadosFiscalBairro)
				.append(", dadosFiscalCEP=").append(dadosFiscalCEP)
				.append(", dadosFiscalTelefone=").append(dadosFiscalTelefone)
				.append(", dadosFiscalContato=").append(dadosFiscalContato)
				.append(", dadosFiscalNomeSistema=").append(dadosFiscalNomeSistema)
				.append(", dadosFiscalVersao=").append(dadosFiscalVersao)
				.append(", dadosFiscalNomeExecutavel=").append(dadosFiscalNomeExecutavel)
				.append(", dadosFiscalMD5=").append(dadosFiscalMD5)
				.append(", dadosFiscalNumeroPafEcf=").append(dadosFiscalNumeroPafEcf)
				.append(", dadosFiscalCGCMFCliente=").append(dadosFiscalCGCMFCliente)
				.append(", dadosFiscalInscricaoEstadualCliente=")
				.append(dadosFiscalInscricaoEstadualCliente)
				.append(", dadosFiscalNomeCliente=").append(dadosFiscalNomeCliente)
				.append(", dadosFiscalMunicipioCliente=")
				.append(dadosFiscalMunicipioCliente)
				.append(", dadosFiscalUfCliente=").append(dadosFiscalUfCliente)
				.append(", dadosFiscalFaxCliente=").append(dadosFiscalFaxCliente)
				.append(", dadosFiscalEnderecoCliente=")
				.append(dadosFiscalEnderecoCliente)
				.append(", dadosFiscalEnderecoClienteNumero=")
				.append(dadosFiscalEnderecoClienteNumero)
				.append(", dadosFiscalEnderecoClienteComplemento=")
				.append(dadosFiscalEnderecoClienteComplemento)
				.append(", dadosFiscalEnderecoClienteBairro=")
				.append(dadosFiscalEnderecoClienteBairro)
				.append(", dadosFiscalEnderecoClienteCep=")
				.append(dadosFiscalEnderecoClienteCep)
				.append(", dadosFiscalContatoCliente=")
				.append(dadosFiscalContatoCliente)
				.append(", dadosFiscalTelefoneCliente=")
				.append(dadosFiscalTelefoneCliente)
				.append(", dadosFiscalCNPJCliente=").append(dadosFiscalCNPJCliente)
				.append(", dadosFiscalIBGECliente=").append(dadosFiscalIBGECliente)
				.append(", dadosFiscalInscricaoMunicipalCliente=")
				.append(dadosFiscalInscricaoMunicipalCliente)
				.append(", dadosFiscalEmailCliente=").append(dadosFiscalEmailCliente)
				.append(", dadosFiscalNomeContador=").append(dadosFiscalNomeContador)
				.append(", dadosFiscalCPFContador=").append(dadosFiscalCPFContador)
				.append(", dadosFiscalCRCContador=").append(dadosFiscalCRCContador)
				.append(", dadosFiscalCNPJContador=").append(dadosFiscalCNPJContador)
				.append(", dadosFiscalEnderecoContador=")
				.append(dadosFiscalEnderecoContador)
				.append(", dadosFiscalEnderecoContadorNumero=")
				.append(dadosFiscalEnderecoContadorNumero)
				.append(", dadosFiscalEnderecoContadorComplemento=")
				.append(dadosFiscalEnderecoContadorComplemento)
				.append(", dadosFiscalEnderecoContadorBairro=")
				.append(dadosFiscalEnderecoContadorBairro)
				.append(", dadosFiscalEnderecoContadorCep=")
				.append(dadosFiscalEnderecoContadorCep)
				.append(", dadosFiscalTelefoneContador=")
				.append(dadosFiscalTelefoneContador)
				.append(", dadosFiscalFaxContador=").append(dadosFiscalFaxContador)
				.append(", dadosFiscalEmailContador=").append(dadosFiscalEmailContador)
				.append(", dadosFiscalIBGEContador=").append(dadosFiscalIBGEContador)
				.append(", seguroOpcional=").append(seguroOpcional)
				.append(", taxaEmbarque=").append(taxaEmbarque)
				.append(", precioCompleto=").append(precioCompleto)
				.append(", porcDescuento=").append(porcDescuento)
				.append(", categoriaGrupo=").append(categoriaGrupo)
				.append(", motivoDesconto=").append(motivoDesconto)
				.append(", motivoDescontoObservacao=").append(motivoDescontoObservacao)
				.append(", ehVendaManualECF=").append(ehVendaManualECF)
				.append(", entregaBoleto=").append(entregaBoleto)
				.append(", remarcacao=").append(remarcacao)
				.append(", remarcacaoPTA=").append(remarcacaoPTA).append(", coo=")
				.append(coo).append(", ccf=").append(ccf)
				.append(", anttMulta=").append(anttMulta)
				.append(", anttDiferenca=").append(anttDiferenca)
				.append(", anttMultaFormaPagoId=").append(anttMultaFormaPagoId)
				.append(", anttMultaDescFormaPago=").append(anttMultaDescFormaPago)
				.append(", boletoId=").append(boletoId).append(", cajaId=").append(cajaId)
				.append(", boletoEntregaId=").append(boletoEntregaId)
				.append(", descViagem=").append(descViagem)
				.append(", asientoVinculado=").append(asientoVinculado)
				.append(", descTelefone=").append(descTelefone).append(", km=")
				.append(km).append(", cpf=").append(cpf).append(", orgaoEmissor=")
				.append(orgaoEmissor).append(", orgaoConcedenteId=")
				.append(orgaoConcedenteId).append(", seguroOpcionalId=")
				.append(seguroOpcionalId).append(", numeroBilheteEmbarcada=")
				.append(numeroBilheteEmbarcada).append(", numDIV=").append(numDIV)
				.append(", numDIVSubs=").append(numDIVSubs)
				.append(", datahoraVendaEmbarcada=").append(datahoraVendaEmbarcada)
				.append(", naoPermiteImpressaoDeAcrescimo=")
				.append(naoPermiteImpressaoDeAcrescimo).append(", empresaRodId=")
				.append(empresaRodId).append(", sequenciaRod=").append(sequenciaRod)
				.append(", descImpresionGratuidade=").append(descImpresionGratuidade)
				.append(", precioOriginalTarifaCompletoRodape=")
				.append(precioOriginalTarifaCompletoRodape)
				.append(", precioOriginalTarifaCompleto=")
				.append(precioOriginalTarifaCompleto)
				.append(", valorPagoComAlias=").append(valorPagoComAlias)
				.append(", valorDesconto=").append(valorDesconto).append(", pdv=")
				.append(pdv).append(", emp=").append(emp).append(", fil=").append(fil)
				.append(", numCaixa=").append(numCaixa)
				.append(", descFormaPgtoCompleto=").append(descFormaPgtoCompleto)
				.append(", descFormaPgtoSimples=").append(descFormaPgtoSimples)
				.append(", corteGuilhotina=").append(corteGuilhotina)
				.append(", valorTotalCartao=").append(valorTotalCartao)
				.append(", boletoOriginalNaoFiscal=").append(boletoOriginalNaoFiscal)
				.append(", numAutobus=").append(numAutobus).append(", descProcon=")
				.append(descProcon).append(", numFolioOriginal=")
				.append(numFolioOriginal).append(", valorTotalBilheteOriginal=")
				.append(valorTotalBilheteOriginal).append(", descembarque=")
				.append(descembarque).append(", descdesembarque=").append(descdesembarque)
				.append(", indEmiteCupomFiscalRemarcacao=")
				.append(indEmiteCupomFiscalRemarcacao)
				.append(", cambiarTitularidad=").append(cambiarTitularidad)
				.append(", imprimeSegundaViaTransferencia=")
				.append(imprimeSegundaViaTransferencia)
				.append(", descontoTaxaEmbarque=").append(descontoTaxaEmbarque)
				.append(", descontoSeguro=").append(descontoSeguro)
				.append(", descontoPedagio=").append(descontoPedagio)
				.append(", descontoOutros=").append(descontoOutros)
				.append(", serieImpFiscalOriginal=").append(serieImpFiscalOriginal)
				.append(", siteAcesso=").append(siteAcesso).append(", chBPe=")
				.append(chBPe).append(", nProt=").append(nProt).append(", dhRecbto=")
				.append(dhRecbto).append(", tpAmb=").append(tpAmb).append(", serie=")
				.append(serie).append(", numBpe=").append(numBpe).append(", troco=")
				.append(troco).append(", valorPago=").append(valorPago)
				.append(", outrosTributos=").append(outrosTributos)
				.append(", desconto=").append(desconto).append(", indBPeEmpresa=")
				.append(indBPeEmpresa).append(", indBPeEstacao=").append(indBPeEstacao)
				.append(", indBPeUF=").append(indBPeUF).append(", indContingencia=")
				.append(indContingencia).append(", tipoSubstituicao=")
				.append(tipoSubstituicao).append(", cStat=").append(cStat)
				.append(", enderecoAgencia=").append(enderecoAgencia)
				.append(", marca_id=").append(marca_id).append(", categoriaId=")
				.append(categoriaId).append(", fecHorSal=").append(fecHorSal)
				.append(", dataOriginalVenda=").append(dataOriginalVenda)
				.append(", numFolioSistemaOriginalVenda=")
				.append(numFolioSistemaOriginalVenda).append(", indImprime2Vias=")
				.append(indImprime2Vias).append(", imprimeSomenteCupomEmbarque=")
				.append(imprimeSomenteCupomEmbarque)
				.append(", codigoDescontoMonotrip=").append(codigoDescontoMonotrip)
				.append(", codigoDescontoBPe=").append(codigoDescontoBPe)
				.append(", codanttOrigen=").append(codanttOrigen)
				.append(", codanttDestino=").append(codanttDestino)
				.append(", precioPricing=").append(precioPricing)
				.append(", infoPasajero=").append(infoPasajero)
				.append(", codigoDeBarras=").append(codigoDeBarras)
				.append(", isSegundaVia=").append(isSegundaVia).append("]").toString();
	}
}
