/*
 * Before each test, ServidorBgmSimulado is published on a free local port with five ticket lines,
 * and it is stopped after each test. The tests call it through the generated BilheteService client
 * and through the ConsultaBilhetesInconsistentes command. The lines differ in company, agency and
 * sale date, so each query's expected count follows from which lines fall inside its filters.
 */
package com.lanbemex.hstcajservice.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.hstcajservice.simulador.ConsultaBilhetesInconsistentes;
import com.lanbemex.hstcajservice.simulador.ServidorBgmSimulado;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BilheteServiceStandInTest {

	private HttpServer server;
	private String wsBgm;

	@Before
	public void publicar() throws Exception {
		server = ServidorBgmSimulado.publicar(0, new ServidorBgmSimulado(Arrays.asList(
				"# grupo;empresa;agencia;dataVenda;horaVenda;boletoId;origem;destino;linha;servico;tarifa;bilheteiro",
				"1;1;10;2024-03-05;08:15;5001;MEX;GDL;100;2001;350.00;ADMIN",
				"1;1;12;2024-03-06;10:40;5002;GDL;MEX;100;2002;350.00;ADMIN",
				"1;1;30;2024-03-07;17:05;5003;MEX;MTY;200;3001;420.50;ADMIN",
				"1;2;10;2024-03-05;09:00;6001;MEX;GDL;100;2001;350.00;ADMIN",
				"1;1;10;2024-04-02;11:30;5004;MEX;GDL;100;2001;350.00;ADMIN")));
		// The port is read back from the bound server because 0 asked for any free one, and the
		// WSDL address is built from it.
		wsBgm = "http://localhost:" + server.getAddress().getPort() + ServidorBgmSimulado.RUTA + "?wsdl";
	}

	@After
	public void parar() {
		server.stop(0);
	}

	@Test
	public void relatorioRecebeOsBilhetesDaEmpresaNoPeriodoENasAgencias() throws Exception {
		// As RelatorioErrosIntegracaoBGMController builds the port from the WS_BGM constant.
		URL url = new URL(BilheteServiceService.class.getResource("."), wsBgm);
		// The URL constructor with an absolute spec ignores the class's location, so wsBgm reaches
		// the service unchanged.
		BilheteService bilheteService = new BilheteServiceService(url, new QName("http://ws.hstcajservice.lanbemex.com/", "BilheteServiceService")).getBilheteServicePort();

		List<ExportaIntegracaoWS> bilhetes = bilheteService.buscarBilhetesInconsistente("2024-03-01", "2024-03-31", "10", "20", 1, "1", "");
		assertEquals(2, bilhetes.size());
		assertEquals(Long.valueOf(5001), bilhetes.get(0).getBoletoId());
		assertEquals(Long.valueOf(5002), bilhetes.get(1).getBoletoId());
		// The count of matched lines is read from the last element's registros.
		assertEquals(2, bilhetes.get(bilhetes.size() - 1).getRegistros().intValue());

		// Empty agency bounds take every agency of the company in the period.
		assertEquals(3, bilheteService.buscarBilhetesInconsistente("2024-03-01", "2024-03-31", "", "", 1, "1", "").size());
	}

	@Test
	public void semBilhetesOComandoInformaNenhumRegistro() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(saida, true));
		try {
			// The first run covers a month with no lines and prints the empty message. The second
			// finds only 5004, which is printed as XML with a count of 1.
			ConsultaBilhetesInconsistentes.main(new String[] { wsBgm, "2024-05-01", "2024-05-31", "1" });
			ConsultaBilhetesInconsistentes.main(new String[] { wsBgm, "2024-04-01", "2024-04-30", "1" });
		} finally {
			System.setOut(out);
		}
		String texto = saida.toString();
		// startsWith also checks the order of the two runs' output, since both write to the same
		// captured stream.
		assertTrue(texto, texto.startsWith("Nenhum registro encontrado"));
		assertTrue(texto, texto.contains("<boletoId>5004</boletoId>") && texto.contains("<registros>1</registros>"));
	}

}
