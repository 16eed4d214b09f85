/*
 * Gathers receivable titles as TINTEGSVP records and sends them together in one SOAP call.
 * addTitulo turns each set of text fields into a record and appends it to the instance's list.
 * enviar reads the endpoint from a DAO constant, wraps the list in a TTITS, calls UTLWS104A
 * through UTLWS104SOAPProxy, logs the reply and then empties the list. Records build up across
 * addTitulo calls until enviar runs.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.titulosreceber.TitulosReceberService;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jboss.logging.Logger;

public class TitulosReceberServiceAxisImpl implements TitulosReceberService {
	
	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	
	private List<TINTEGSVP> titulosAReceber = new ArrayList<>();

	@Override
	public void enviar() throws Exception {
		
		// An empty batch makes no constant lookup and no remote call.
		if (titulosAReceber.size() > 0) {
			
			String endpointReceber =
					DAO.getInstance().
						obterConstante("WS_TOTVS_TITULOS_RECEBER_ENDPOINT");
			
			TINTEGSVP[] tits = 
					titulosAReceber.toArray(new TINTEGSVP[titulosAReceber.size()]);
			
			TTITS ttits = new TTITS();
			ttits.setTTITULOS(tits);
			
			String retorno = "";
			// A new proxy is built for each send, using the endpoint that was looked up instead of
			// the locator's default address.
			UTLWS104SOAPProxy proxy = new UTLWS104SOAPProxy(endpointReceber);
			retorno = proxy.UTLWS104A(ttits);
			log.info(retorno);
			// The list is cleared only after the call returns; if UTLWS104A throws, the records
			// stay queued and go out again with the next batch.
			titulosAReceber.clear();
			
		}
		
	}

	@Override
	public void addTitulo(String cnpj, String doctef, String emissao, String empresa, String juros, 
			String multa, String nsutef, String parcela, String tipo, String valor, 
			String vencori, String vencrea, String vencto, String xagencia, String xcarro, 
			String xdtabrt, String xidfolio, String xidnum, String xlinest, String xqtdrel, 
			String xturno, String nossonum, String naturez, String bandeira) 
					throws Exception {
		
		// Every date argument must follow day/month/year plus hours:minutes:seconds; a date-only
		// string makes parse throw ParseException, and nothing is added.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		TINTEGSVP tintegsvp = new TINTEGSVP();
		
		tintegsvp.setCNPJ(cnpj);
		tintegsvp.setDOCTEF(doctef);
		tintegsvp.setEMISSAO(sdf.parse(emissao));
		tintegsvp.setEMPRESA(empresa);
		// A decimal comma becomes a dot, so "1,50" parses to 1.5f; "1.234,50" becomes "1.234.50"
		// and throws NumberFormatException.
		tintegsvp.setJUROS(Float.parseFloat(juros.replace(",", ".")));
		tintegsvp.setMULTA(Float.parseFloat(multa.replace(",", ".")));
		tintegsvp.setNSUTEF(nsutef);
		tintegsvp.setPARCELA(parcela);
		tintegsvp.setTIPO(tipo);
		tintegsvp.setVALOR(Float.parseFloat(valor.replace(",", ".")));
		tintegsvp.setVENCORI(sdf.parse(vencori));
		tintegsvp.setVENCREA(sdf.parse(vencrea));
		tintegsvp.setVENCTO(sdf.parse(vencto));
		tintegsvp.setXAGENCIA(xagencia);
		// BigInteger needs a plain integer string; null or empty text throws before the record is
		// queued.
		tintegsvp.setXCARRO(new BigInteger(xcarro));
		tintegsvp.setXDTABRT(sdf.parse(xdtabrt));
		tintegsvp.setXIDFOLIO(xidfolio);
		tintegsvp.setXIDNUM(new BigInteger(xidnum));
		tintegsvp.setXLINEST(xlinest);
		tintegsvp.setXQTDREL(new BigInteger(xqtdrel));
		tintegsvp.setXTURNO(new BigInteger(xturno));
		tintegsvp.setNOSSONUM(nossonum);
		// The naturez argument is not used; NATUREZ is always sent as an empty string.
		tintegsvp.setNATUREZ("");
		tintegsvp.setBANDEIRA(bandeira != null ? bandeira : "");		
		
		titulosAReceber.add(tintegsvp);
		
		// Logs the raw inputs joined by semicolons; the doubled separator holds the place of the
		// empty NATUREZ.
		log.info(cnpj + ";" + doctef + ";" + emissao + ";" +
				empresa + ";" + juros + ";" + multa + ";" +
				nsutef + ";" + parcela + ";" + tipo + ";" +
				valor + ";" + vencori + ";" + vencrea + ";" +
				vencto + ";" + xagencia + ";" + xcarro + ";" +
				xdtabrt + ";" + xidfolio + ";" + xidnum + ";" +
				xlinest + ";" + xqtdrel + ";" + xturno + ";" +
				nossonum + ";" + ";" + bandeira);
		
	}

}
