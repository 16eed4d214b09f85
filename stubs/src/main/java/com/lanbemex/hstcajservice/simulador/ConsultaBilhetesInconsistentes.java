/*
 * Stand-in for the report screen of BGM integration errors (RelatorioErrosIntegracaoBGMController),
 * which no menu item opens: from the command line it makes the call that screen makes through the
 * generated BilheteService client and prints the XML file the screen offers for download.
 */
package com.lanbemex.hstcajservice.simulador;

import com.lanbemex.hstcajservice.ws.BilheteService;
import com.lanbemex.hstcajservice.ws.BilheteServiceService;
import com.lanbemex.hstcajservice.ws.Bilhetes;
import com.lanbemex.hstcajservice.ws.ExportaIntegracaoWS;

import java.net.URL;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

public class ConsultaBilhetesInconsistentes {

	/**
	 * The client as the screen builds it: a relative WS_BGM value resolves against the package
	 * folder of BilheteServiceService, an absolute URL (the WSDL address) replaces it.
	 */
	public static BilheteService cliente(String wsBgm) throws Exception {
		URL url = new URL(BilheteServiceService.class.getResource("."), wsBgm);
		return new BilheteServiceService(url, new QName("http://ws.hstcajservice.lanbemex.com/", "BilheteServiceService")).getBilheteServicePort();
	}

	/**
	 * Arguments: the WS_BGM value, initial and final sale date (yyyy-MM-dd), company id and
	 * optionally the initial and final agency. Prints the tickets as the report's XML, or
	 * "Nenhum registro encontrado".
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 4 && args.length != 6) {
			System.err.println("uso: ConsultaBilhetesInconsistentes <WS_BGM> <dataInicial> <dataFinal> <empresa> [<agenciaInicial> <agenciaFinal>]");
			System.exit(2);
		}
		String agenciaInicial = args.length == 6 ? args[4] : "";
		String agenciaFinal = args.length == 6 ? args[5] : "";
		List<ExportaIntegracaoWS> bilhetes = cliente(args[0]).buscarBilhetesInconsistente(args[1], args[2], agenciaInicial, agenciaFinal, 1, args[3], "");
		if (bilhetes != null && !bilhetes.isEmpty() && bilhetes.get(bilhetes.size() - 1).getRegistros().intValue() > 0) {
			Bilhetes bilhetesInconsistentes = new Bilhetes();
			bilhetesInconsistentes.setBilhetes(bilhetes);
			Marshaller marshaller = JAXBContext.newInstance(Bilhetes.class).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.marshal(bilhetesInconsistentes, System.out);
		} else {
			System.out.println("Nenhum registro encontrado");
		}
	}

}
