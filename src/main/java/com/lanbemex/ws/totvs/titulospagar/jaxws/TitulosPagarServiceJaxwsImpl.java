/*
 * Buffers payable-title records built from string inputs and sends them as one batch to the
 * UTLWS106A SOAP operation. addTitulo parses one set of strings into a TINTPAGSVP and appends it
 * to the titulosAPagar list. enviar wraps that list in a TTITSP, reads the endpoint from a DAO
 * constant, calls the service through a proxy from getWSTitulosPagar, and then empties the list.
 * The expected order is one or more addTitulo calls followed by enviar; the list is instance state
 * shared by both methods with no synchronization.
 */
package com.lanbemex.ws.totvs.titulospagar.jaxws;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.titulospagar.TitulosPagarService;
import com.lanbemex.ventaboletos.ws.utileria.ClientLogicalHandlerBase;
import com.lanbemex.ws.utileria.XMLGregorianCalendarUtil;

import java.math.BigInteger;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.jboss.logging.Logger;

public class TitulosPagarServiceJaxwsImpl implements TitulosPagarService{

	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	/**
	 * Pending records; they stay here across addTitulo calls until an enviar call returns
	 * normally.
	 */
	private ARRAYOFTINTPAGSVP titulosAPagar;
	private UTLWS106SOAP ws;
	
	public TitulosPagarServiceJaxwsImpl() {
		// Created up front so both methods can call getTINTPAGSVP without a null check.
		titulosAPagar = new ARRAYOFTINTPAGSVP();
	}
	
	@Override
	public void enviar() throws Exception{
		// An empty batch does no endpoint lookup and no remote call.
		if (titulosAPagar.getTINTPAGSVP().size()>0) {
			String endpointPagar = DAO.getInstance().obterConstante("WS_TOTVS_TITULOS_PAGAR_ENDPOINT");
			TTITSP ttitsp = new TTITSP();
			// The wrapper holds the same list object as titulosAPagar, so the records sent are
			// exactly those queued so far.
			ttitsp.setTTITULOS(titulosAPagar);
			String retorno = "";
			// A new proxy is built on every send; if the call throws, the clear below is skipped
			// and the records stay queued for the next enviar.
			retorno = getWSTitulosPagar(endpointPagar).utlws106A(ttitsp);
			log.info(retorno);
			// Emptying only after a normal return means a successful batch is not sent again.
			titulosAPagar.getTINTPAGSVP().clear();
		}
	}
	
	@Override
	public void addTitulo(String acresc, String ccd, String clvldb, String cnpj, String cofins, String contad, String csll, String debito, 
			String decresc, String emissao, String empresa, String obs, String inss, String irrf, String iss, String itemd, String juros, 
			String moeda, String multa, String natureza, String parcela, String pis, String porcjur, String tipo, String txmoeda, String valjur, 
			String valor, String vencori, String vencrea, String vencto, 
			String indintegracion, String numdoc, String prefixo) throws Exception {
		
		// Every date argument must match day/month/year hours:minutes:seconds, or parse throws
		// ParseException and nothing is added.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		TINTPAGSVP tintpagsvp = new TINTPAGSVP();
		// Decimal commas become points before parsing, e.g. "12,50" becomes "12.50" and then
		// 12.5f; a null argument throws NullPointerException from replace. Because the add comes
		// last, any failure leaves the list unchanged.
		tintpagsvp.setACRESC(Float.parseFloat(acresc.replace(",",".")));
		tintpagsvp.setCCD(ccd);
		tintpagsvp.setCLVLDB(clvldb);
		tintpagsvp.setCNPJ(cnpj);
		tintpagsvp.setCOFINS(Float.parseFloat(cofins.replace(",",".")));
		tintpagsvp.setCONTAD(contad);
		tintpagsvp.setCSLL(Float.parseFloat(csll.replace(",",".")));
		tintpagsvp.setDEBITO(debito);
		tintpagsvp.setDECRESC(Float.parseFloat(decresc.replace(",",".")));
		tintpagsvp.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(emissao)));
		tintpagsvp.setEMPRESA(empresa);
		// The obs argument fills HIST; further down, indintegracion fills XIDNUM and numdoc fills
		// NUMERO.
		tintpagsvp.setHIST(obs);
		tintpagsvp.setINSS(Float.parseFloat(inss.replace(",",".")));
		tintpagsvp.setIRRF(Float.parseFloat(irrf.replace(",",".")));
		tintpagsvp.setISS(Float.parseFloat(iss.replace(",",".")));
		tintpagsvp.setITEMD(itemd);
		tintpagsvp.setJUROS(Float.parseFloat(juros.replace(",",".")));
		// MOEDA and XIDNUM get no comma replacement, so they must be plain integer text; "1,0"
		// throws NumberFormatException.
		tintpagsvp.setMOEDA(new BigInteger(moeda));
		tintpagsvp.setMULTA(Float.parseFloat(multa.replace(",",".")));
		tintpagsvp.setNATUREZ(natureza);
		tintpagsvp.setPARCELA(parcela);
		tintpagsvp.setPIS(Float.parseFloat(pis.replace(",",".")));
		tintpagsvp.setPORCJUR(Float.parseFloat(porcjur.replace(",",".")));
		tintpagsvp.setTIPO(tipo);
		tintpagsvp.setTXMOEDA(Float.parseFloat(txmoeda.replace(",",".")));
		tintpagsvp.setVALJUR(Float.parseFloat(valjur.replace(",",".")));
		tintpagsvp.setVALOR(Float.parseFloat(valor.replace(",",".")));
		tintpagsvp.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(vencori)));
		tintpagsvp.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(vencrea)));
		tintpagsvp.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse(vencto)));
		tintpagsvp.setXIDNUM(new BigInteger(indintegracion));
		tintpagsvp.setNUMERO(numdoc);
		tintpagsvp.setPREFIXO(prefixo);
		// Reached only after every field has parsed, so only complete records are queued.
		titulosAPagar.getTINTPAGSVP().add(tintpagsvp);
		
		// Logs the raw inputs, comma-joined in parameter order, and only for records that were
		// accepted.
		log.info(acresc  + "," +
		ccd  + "," +
		clvldb  + "," +
		cnpj  + "," +
		cofins  + "," +
		contad  + "," +
		csll  + "," +
		debito  + "," +
		decresc  + "," +
		emissao  + "," +
		empresa  + "," +
		obs  + "," +
		inss  + "," +
		irrf  + "," +
		iss  + "," +
		itemd  + "," +
		juros  + "," +
		moeda  + "," +
		multa  + "," +
		natureza  + "," +
		parcela  + "," +
		pis  + "," +
		porcjur  + "," +
		tipo  + "," +
		txmoeda  + "," +
		valjur  + "," +
		valor  + "," +
		vencori  + "," +
		vencrea  + "," +
		vencto  + "," +
		indintegracion  + "," +
		numdoc  + "," +
		prefixo);
	}
	
	/**
	 * Builds a proxy from the WSDL at endpoint plus "?wsdl", so the argument must be the base
	 * address with no query part. It sets two timeouts and installs a single
	 * ClientLogicalHandlerBase, then returns the proxy; it is static and touches no instance
	 * state.
	 */
	public static UTLWS106SOAP getWSTitulosPagar(String endpoint) throws Exception {
		log.info("pagar="+endpoint);
		URL urlEndpoint = new URL(endpoint+ "?wsdl");
		UTLWS106 service = new UTLWS106(urlEndpoint);
		UTLWS106SOAP ws = service.getUTLWS106SOAP();
		BindingProvider bp = (BindingProvider) ws;
		// The connection timeout value is twenty times the receive timeout value: 600000 / 30000 =
		// 20.
		bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", 600000);
		bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", 30000);

		Binding binding = bp.getBinding();
		ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
		List<Handler> handlerChain = new ArrayList<Handler>();
		handlerChain.add(client);
		// setHandlerChain installs this list as the whole chain, so the client handler is the only
		// one on the proxy.
		binding.setHandlerChain(handlerChain);

		return ws;
	}

}
