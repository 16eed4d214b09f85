/*
 * Collects payable-title records and sends them as one batch to a SOAP endpoint. The caller calls
 * addTitulo once per title, which turns string inputs into a TINTPAGSVP and queues it in an
 * instance list. The caller then calls enviar, which reads the endpoint address from a DAO
 * constant and passes every queued record in one TTITSP to the UTLWS106 proxy. The list is the
 * only state the two methods share, and enviar empties it only after the remote call returns.
 */
package com.lanbemex.ws.totvs.titulospagar.axis;

import com.lanbemex.ws.totvs.dao.DAO;
import com.lanbemex.ws.totvs.titulospagar.TitulosPagarService;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jboss.logging.Logger;

public class TitulosPagarServiceAxisImpl implements TitulosPagarService {

	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	/**
	 * Pending batch for this instance: it grows with each addTitulo and is emptied at the end of a
	 * successful enviar.
	 */
	private List<TINTPAGSVP> titulosAPagar = new ArrayList<TINTPAGSVP>();
	
	@Override
	public void enviar() throws Exception {
		// An empty batch skips both the DAO lookup and the remote call.
		if(titulosAPagar.size() > 0){
			// The endpoint is read on every send, so a changed constant takes effect on the next
			// batch without rebuilding the service.
			String endpointPagar = DAO.getInstance().obterConstante("WS_TOTVS_TITULOS_PAGAR_ENDPOINT");			
			TINTPAGSVP[] tits = titulosAPagar.toArray(new TINTPAGSVP[titulosAPagar.size()]);
			TTITSP ttitsp = new TTITSP();
			ttitsp.setTTITULOS(tits);
			String retorno = "";
			UTLWS106SOAPProxy proxy = new UTLWS106SOAPProxy(endpointPagar);
			// One SOAP call carries the whole batch; a remote exception propagates before the
			// clear below, so the queued titles stay for another attempt.
			retorno = proxy.UTLWS106A(ttitsp);
			log.info(retorno);
			// Clearing here means the next enviar sends only titles added after this one
			// succeeded.
			titulosAPagar.clear();
		}
	}

	@Override
	public void addTitulo(
			String acresc,
			String ccd,
			String clvldb,
			String cnpj,
			String cofins,
			String contad,
			String csll,
			String debito,
			String decresc,
			String emissao,
			String empresa,
			String obs,
			String inss,
			String irrf,
			String iss,
			String itemd,
			String juros,
			String moeda,
			String multa,
			String natureza,
			String parcela,
			String pis,
			String porcjur,
			String tipo,
			String txmoeda,
			String valjur,
			String valor,
			String vencori,
			String vencrea,
			String vencto,
			String indintegracion,
			String numdoc,
			String prefixo
            ) throws Exception {
		
		// A new formatter is built on each call, so no instance is shared between calls. Every
		// date input must include the time part; a value missing it throws ParseException.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		
		TINTPAGSVP tintpagsvp = new TINTPAGSVP();		
		// Amounts may use a comma as the decimal mark: "1234,56" becomes "1234.56" and parses to
		// 1234.56f. A value with a thousands separator such as "1.234,56" becomes "1.234.56" and
		// throws NumberFormatException, and a null input throws NullPointerException.
		tintpagsvp.setACRESC(Float.parseFloat(acresc.replace(",", ".")));
		tintpagsvp.setCCD(ccd);
		tintpagsvp.setCLVLDB(clvldb);
		tintpagsvp.setCNPJ(cnpj);
		tintpagsvp.setCOFINS(Float.parseFloat(cofins.replace(",", ".")));
		tintpagsvp.setCONTAD(contad);
		tintpagsvp.setCSLL(Float.parseFloat(csll.replace(",", ".")));
		tintpagsvp.setDEBITO(debito);
		tintpagsvp.setDECRESC(Float.parseFloat(decresc.replace(",", ".")));
		tintpagsvp.setEMISSAO(sdf.parse(emissao));
		tintpagsvp.setEMPRESA(empresa);
		// The obs argument is stored in the HIST field.
		tintpagsvp.setHIST(obs);
		tintpagsvp.setINSS(Float.parseFloat(inss.replace(",", ".")));
		tintpagsvp.setIRRF(Float.parseFloat(irrf.replace(",", ".")));
		tintpagsvp.setISS(Float.parseFloat(iss.replace(",", ".")));
		tintpagsvp.setITEMD(itemd);
		tintpagsvp.setJUROS(Float.parseFloat(juros.replace(",", ".")));
		// The currency code must be a plain integer string; a decimal value like "1,5" throws
		// NumberFormatException.
		tintpagsvp.setMOEDA(new BigInteger(moeda));
		tintpagsvp.setMULTA(Float.parseFloat(multa.replace(",", ".")));
		tintpagsvp.setNATUREZ(natureza);
		tintpagsvp.setPARCELA(parcela);
		tintpagsvp.setPIS(Float.parseFloat(pis.replace(",", ".")));
		tintpagsvp.setPORCJUR(Float.parseFloat(porcjur.replace(",", ".")));
		tintpagsvp.setTIPO(tipo);
		tintpagsvp.setTXMOEDA(Float.parseFloat(txmoeda.replace(",", ".")));
		tintpagsvp.setVALJUR(Float.parseFloat(valjur.replace(",", ".")));
		tintpagsvp.setVALOR(Float.parseFloat(valor.replace(",", ".")));
		tintpagsvp.setVENCORI(sdf.parse(vencori));
		tintpagsvp.setVENCREA(sdf.parse(vencrea));
		tintpagsvp.setVENCTO(sdf.parse(vencto));
		// The integration identifier must be an integer string and is stored as XIDNUM.
		tintpagsvp.setXIDNUM(new BigInteger(indintegracion));
		tintpagsvp.setNUMERO(numdoc);
		tintpagsvp.setPREFIXO(prefixo);
		
		// The record is queued only after every conversion above has succeeded, so an input that
		// fails to parse leaves the batch unchanged.
		this.titulosAPagar.add(tintpagsvp);
		
		// Logs the raw inputs joined by commas, before conversion, in argument order.
		log.info(
				acresc+","+
				ccd+","+
				clvldb+","+
				cnpj+","+
				cofins+","+
				contad+","+
				csll+","+
				debito+","+
				decresc+","+
				emissao+","+
				empresa+","+
				obs+","+
				inss+","+
				irrf+","+
				iss+","+
				itemd+","+
				juros+","+
				moeda+","+
				multa+","+
				natureza+","+
				parcela+","+
				pis+","+
				porcjur+","+
				tipo+","+
				txmoeda+","+
				valjur+","+
				valor+","+
				vencori+","+
				vencrea+","+
				vencto+","+
				indintegracion+","+
				numdoc+","+
				prefixo
	            );
		
	}

}
