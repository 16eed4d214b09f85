package com.lanbemex.ws.utileria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ws.simulador.ServidorErpSimulado;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TINTEGSVP;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class TesteWSTest {

	@Test
	public void mainEnviaOsTitulosDoArquivoEImprimeARespostaDoErp() throws Exception {
		String arquivo = new File(getClass().getResource("teste.xml").toURI()).getPath();
		ServidorErpSimulado erp = ServidorErpSimulado.publicar(0);
		PrintStream out = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(saida, true));
		try {
			TesteWS.main(new String[] { erp.endereco("UTLWS104"), arquivo });
		} finally {
			System.setOut(out);
			erp.parar();
		}
		assertTrue(saida.toString(), saida.toString().contains("OK: 2 titulo(s) a receber incluido(s), total 506.94"));
		assertEquals(2, erp.getTitulosReceber().size());
		TINTEGSVP cartao = erp.getTitulosReceber().get(1);
		assertEquals("77888999000155", cartao.getCNPJ());
		assertEquals("VISA CREDITO", cartao.getBANDEIRA());
		assertEquals(7, cartao.getVENCTO().getMonth());
	}

}
