package com.lanbemex.ws.totvs.service;

import static org.junit.Assert.assertEquals;

import com.lanbemex.ws.simulador.ServidorErpSimulado;
import com.lanbemex.ws.totvs.fornecedor.TSVPFORNECEDOR;
import com.lanbemex.ws.utileria.RetornoTotvs;
import com.lanbemex.ws.utileria.RetornoTotvs.TipoRetorno;

import org.junit.Test;

/**
 * The registration of a sales point in the ERP, as PuntoVentaServiceImpl does it: the agency is
 * sent as supplier and as customer, and the customer's answer gives the integration status.
 */
public class TotvsServiceTest {

	@Test
	public void cadastraFornecedorEClienteELeARespostaDoErp() throws Exception {
		ServidorErpSimulado erp = ServidorErpSimulado.publicar(0);
		try {
			String fornecedor = TotvsService.cadastrarFornecedor(erp.endereco("UTLWS108"), "Centro", "01310-100",
					"12.345.678/0001-95", "", "50308", "01058", "", "2150301001001", "11", "agencia@exemplo.com",
					"Rua A,10", "SP", "ISENTO", "ISENTO", "", "Agencia Centro", "Agencia Centro", "2", "3333-4444",
					"J", "OS", "25.634.551/0001-38", "0007", "1234", "341", "5", "12345", "6");
			assertEquals(TipoRetorno.CONCLUIDA, RetornoTotvs.validaRetornoTotvs(fornecedor));
			TSVPFORNECEDOR recebido = erp.getFornecedores().get("12345678000195");
			assertEquals("ISENTO", recebido.getINSCR());
			assertEquals("25634551000138", recebido.getEMPRESA());
			assertEquals("33334444", recebido.getTEL());

			String[] cliente = { "Centro", "01310-100", "12.345.678/0001-95", "50308", "01058", "", "1120101005001", "2",
					"11", "agencia@exemplo.com", "25634551000138", "Rua A,10", "1", "", "", "123.456.789.110", "ISENTO",
					"", "Agencia Centro", "Agencia Centro", "sem obs.", "", "F", "3333-4444", "J", "SP", "0007" };
			assertEquals(TipoRetorno.CONCLUIDA, RetornoTotvs.validaRetornoTotvs(cadastrarCliente(erp, cliente)));
			assertEquals("123456789110", erp.getClientes().get("12345678000195").getINSCR());
			assertEquals(TipoRetorno.JA_CADASTRADA, RetornoTotvs.validaRetornoTotvs(cadastrarCliente(erp, cliente)));
		} finally {
			erp.parar();
		}
	}

	private static String cadastrarCliente(ServidorErpSimulado erp, String[] c) throws Exception {
		return TotvsService.cadastrarCliente(erp.endereco("UTLWS107"), c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7],
				c[8], c[9], c[10], c[11], c[12], c[13], c[14], c[15], c[16], c[17], c[18], c[19], c[20], c[21], c[22],
				c[23], c[24], c[25], c[26]);
	}

	@Test
	public void respostaDeValorInexistenteEErro() {
		assertEquals(TipoRetorno.ERRO, RetornoTotvs.validaRetornoTotvs("Codigo de municipio inexistente"));
	}

}
