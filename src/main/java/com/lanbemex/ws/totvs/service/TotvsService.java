/*
 * Static helpers that register suppliers and customers and place purchase orders with remote web
 * services. Each register method fills a request object, reducing document, phone and postal
 * fields to digits. It then calls the client that WSFactory returns for the given endpoint and
 * logs and returns the response string. A purchase order is built in two steps:
 * addItemComprasComissao appends items to one static list shared by every caller, and
 * cadastrarPedidoComprasComissao then sends that whole list. Nothing in this class resets the
 * list, so items stay in it after an order is sent.
 */
package com.lanbemex.ws.totvs.service;

import com.lanbemex.ws.totvs.cliente.TCADCLISVP;
import com.lanbemex.ws.totvs.comissao.ARRAYOFTITEMPCSVP;
import com.lanbemex.ws.totvs.comissao.TITEMPCSVP;
import com.lanbemex.ws.totvs.comissao.TPEDCOMSVP;
import com.lanbemex.ws.totvs.fornecedor.TSVPFORNECEDOR;
import com.lanbemex.ws.utileria.WSFactory;
import com.lanbemex.ws.utileria.XMLGregorianCalendarUtil;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Calendar;

import org.jboss.logging.Logger;

public class TotvsService {

	/**
	 * Created lazily by the first added item and shared across all callers and threads.
	 */
	private static ARRAYOFTITEMPCSVP tpedcom;
	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	private static DecimalFormat df = new DecimalFormat("#.00");

	/**
	 * Null or blank input gives "". Otherwise every non-digit is removed, e.g. "(11) 3456-7890"
	 * becomes "1134567890". The trim is used only for the blank test.
	 */
	private static String somenteNumeros(String s) {
		if(s != null && !s.trim().equals("")){
			return s.replaceAll("[^0-9]", "");
		}else
			return "";
	}

	/**
	 * Cadastro de fornecedor
	 * 
	 * @param bairro
	 * @param cep
	 * @param cgc
	 * @param cnae
	 * @param codmun
	 * @param codpais
	 * @param complemen
	 * @param conta
	 * @param ddd
	 * @param email
	 * @param endereco
	 * @param est
	 * @param inscr
	 * @param inscrm
	 * @param naturez
	 * @param nome
	 * @param nreduz
	 * @param simpnac
	 * @param tel
	 * @param tipo
	 * @param tpessoa
	 * @param empresa
	 * @param xidsvp
	 * @param agencia
	 * @param banco
	 * @param dgverag
	 * @param ctacorr
	 * @param dgverct
	 * @throws Exception 
	 */
	public static String cadastrarFornecedor(String endpoint, String bairro, String cep, String cgc, String cnae, String codmun, String codpais,
			String complemen, String conta, String ddd, String email, String endereco, String est, String inscr, String inscrm, String naturez, String nome, 
			String nreduz, String simpnac, String tel, String tipo, String tpessoa, String empresa, String xidsvp,
			String agencia, String banco, String dgverag, String ctacorr, String dgverct) throws Exception {
		// Only cgc, ddd, tel, cep, cnae and empresa are reduced to digits; every other field is
		// passed as given.
		TSVPFORNECEDOR tsvpfornecedor = new TSVPFORNECEDOR(); 
		tsvpfornecedor.setNOME(nome);
		tsvpfornecedor.setCGC(somenteNumeros(cgc));
		tsvpfornecedor.setDDD(somenteNumeros(ddd));
		tsvpfornecedor.setTEL(somenteNumeros(tel));
		tsvpfornecedor.setEMAIL(email);
		tsvpfornecedor.setENDERECO(endereco);
		tsvpfornecedor.setCOMPLEMEN(complemen);
		tsvpfornecedor.setBAIRRO(bairro);
		tsvpfornecedor.setCODMUN(codmun);
		tsvpfornecedor.setEST(est);
		tsvpfornecedor.setCODPAIS(codpais);
		tsvpfornecedor.setCEP(somenteNumeros(cep));
		tsvpfornecedor.setCNAE(somenteNumeros(cnae));
		tsvpfornecedor.setCONTA(conta);
		// "ISENTO", in any case, is kept as written; any other value keeps only its digits. inscr
		// and inscrm must be non-null, since equalsIgnoreCase is called on them.
		tsvpfornecedor.setINSCR(inscr.equalsIgnoreCase("ISENTO")?inscr:somenteNumeros(inscr));
		tsvpfornecedor.setINSCRM(inscrm.equalsIgnoreCase("ISENTO")?inscrm:somenteNumeros(inscrm));			
		tsvpfornecedor.setNATUREZ(naturez);
		tsvpfornecedor.setNREDUZ(nreduz);
		tsvpfornecedor.setSIMPNAC (simpnac);
		tsvpfornecedor.setTIPO(tipo);
		tsvpfornecedor.setTPESSOA(tpessoa);
		tsvpfornecedor.setEMPRESA(somenteNumeros(empresa));
		tsvpfornecedor.setXIDSVP(xidsvp);
		tsvpfornecedor.setAGENCIA(agencia);
		tsvpfornecedor.setBANCO(banco);
		tsvpfornecedor.setDGVERAG(dgverag);
		tsvpfornecedor.setCTACORR(ctacorr);
		tsvpfornecedor.setDGVERCT(dgverct);
		
		log.info(" ------------- INICIO INTEGRACION FORNECEDOR TOTVS ------------- ");

		// An exception from the web service client reaches the caller, and the response is then
		// not logged.
		String retorno = utlws108A(endpoint, tsvpfornecedor);
		
		log.info(" ----------------- RETORNO FORNECEDOR TOTVS ------------------ ");
		log.info(retorno);
		log.info(" ------------------------------------------------------------- ");
		
		return retorno;
	}
	
	/**
	 * Inicia a lista ARRAYOFTITEMPCSVP se for null
	 * e adiciona o item a ela
	 * 
	 * @param cond
	 * @param emissao
	 * @param empresa
	 * @param ipi
	 * @param item
	 * @param obs
	 * @param preco
	 * @param produto
	 * @param quant
	 * @param total
	 * @param valicm
	 * @param vldesc
	 * @param ccusto 
	 */
	public static void addItemComprasComissao(String cond, Calendar emissao, String empresa, Float ipi, String item, String obs, Float preco, String produto,
			Float quant, Float total, Float valicm, Float vldesc, String cnpjFornecedor, BigInteger xidsvp, String ccusto) {
		// The first call creates the list; later calls append to it.
		if (tpedcom == null) {
			tpedcom =  new ARRAYOFTITEMPCSVP();
		}
		
		TITEMPCSVP titempcsvp = new TITEMPCSVP();

		titempcsvp.setCOND(cond);
		// Converts the Calendar into the XML date type that the service item expects.
		titempcsvp.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(emissao));
		titempcsvp.setEMPRESA(empresa);
		titempcsvp.setIPI(ipi);
		titempcsvp.setITEM(item);
		titempcsvp.setOBS(obs);
		titempcsvp.setPRECO(preco);
		titempcsvp.setPRODUTO(produto);
		titempcsvp.setQUANT(quant);
		titempcsvp.setTOTAL(total);
		titempcsvp.setVALICM(valicm);
		titempcsvp.setVLDESC(vldesc);
		titempcsvp.setFORNECE(cnpjFornecedor);
		titempcsvp.setXIDSVP(xidsvp);
		titempcsvp.setCCUSTO(ccusto);
		
		// No check is made for repeats, so adding the same item twice sends it twice.
		tpedcom.getTITEMPCSVP().add(titempcsvp);
	}
	
	/**
	 * Cadastro de pedido de compra do protheus totvs
	 */
	public static String cadastrarPedidoComprasComissao(String endpoint) {
		
		// If no item has been added yet, tpedcom is still null and the order carries no item list.
		TPEDCOMSVP pedcom = new TPEDCOMSVP();
		pedcom.setTPEDCOM(tpedcom);
		
		log.info(" ------------- INICIO INTEGRACION PEDIDO DE COMPRA TOTVS ------------- ");
		
		String retorno = utlws109A(endpoint, pedcom);
		
		log.info(" ----------------- RETORNO PEDIDO DE COMPRA TOTVS ------------------ ");
		log.info(retorno);
		log.info(" ------------------------------------------------------------------- ");
		
		return retorno;
	}
	
	/**
	 * Cadastrar cliente na rede para integrar protheus
	 */
	public static String cadastrarCliente(String endpoint, String bairro, String cep, String cgc, String codmun, String codpais, String complem, String conta,
			String contrib, String ddd, String email, String empresa, String endere, String entid, String fator, String fax, String inscr, String inscrm,
			String natur, String nome, String nreduz, String obs, String pais, String tipoCliente, String tel, String tipoPessoa, String uf, String xidsvp) throws Exception {
		
		// cep, cgc, empresa, fax and tel are reduced to digits. Unlike the supplier call, ddd is
		// passed unchanged.
		TCADCLISVP clientews = new TCADCLISVP();
		clientews.setBAIRRO(bairro);
		clientews.setCEP(somenteNumeros(cep));
		clientews.setCGC(somenteNumeros(cgc));
		clientews.setCODMUN(codmun);
		clientews.setCODPAIS(codpais);
		clientews.setCOMPLEM(complem);
		clientews.setCONTA(conta);
		clientews.setCONTRIB(contrib);
		clientews.setDDD(ddd);
		clientews.setEMAIL(email);
		clientews.setEMPRESA(somenteNumeros(empresa));
		clientews.setENDERE(endere);
		clientews.setENTID(entid);
		clientews.setFATOR(fator);
		clientews.setFAX(somenteNumeros(fax));
		// Uses the same "ISENTO" rule as the supplier call, so inscr and inscrm must be non-null
		// here too.
		clientews.setINSCR(inscr.equalsIgnoreCase("ISENTO")?inscr:somenteNumeros(inscr));
		clientews.setINSCRM(inscrm.equalsIgnoreCase("ISENTO")?inscrm:somenteNumeros(inscrm));
		clientews.setNATUR(natur);
		clientews.setNOME(nome);
		clientews.setNREDUZ(nreduz);
		clientews.setOBS(obs);
		clientews.setPAIS(pais);
		clientews.setPESSOA(tipoPessoa);
		clientews.setTEL(somenteNumeros(tel));
		clientews.setTIPO(tipoCliente);
		clientews.setUF(uf);
		clientews.setXIDSVP(xidsvp);
		
		log.info(" ------------- INICIO INTEGRACION CLIENTE TOTVS ------------- ");

		String retorno = utlws107A(endpoint, clientews);
		
		log.info(" ----------------- RETORNO CLIENTE TOTVS ------------------ ");
		log.info(retorno);
		log.info(" ---------------------------------------------------------- ");
		
		return retorno;
	}
	
	/**
	 * Each wrapper asks WSFactory for a client bound to the endpoint on every call and returns the
	 * service's reply string unchanged.
	 */
	private static String utlws108A(String endpoint, TSVPFORNECEDOR incfornec) {
		return WSFactory.getWSFornecedor(endpoint).utlws108A(incfornec);
	}

	private static String utlws109A(String endpoint, TPEDCOMSVP pedcom) {
		return WSFactory.getWSComissao(endpoint).utlws109A(pedcom);
	}
	
	private static String utlws107A(String endpoint, TCADCLISVP clientews) {
		return WSFactory.getWSCliente(endpoint).utlws107A(clientews);
	}
	
}
