/*
 * Writes a fixed-width return file with hand-placed fields and checks what the return processor
 * for the BRADESCO_400_Retorno layout reads back. linha lays out each record as 400 columns. The
 * test writes a header, two detail records and a trailer in ISO-8859-1, then CNABFactory supplies
 * the processor that parses the file into items, each with a header and titles. The assertions pin
 * the parsed header fields and, for each title, the raw occurrence code, its enum, the reason list
 * and the values derived from raw digits.
 */
package com.lanbemex.ventaboletos.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanbemex.ventaboletos.ArquivoRetorno;
import com.lanbemex.ventaboletos.ArquivoRetornoItemInteface;
import com.lanbemex.ventaboletos.blocos.bradesco.DetalheRetornoBradesco;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.enuns.MotivoOcorrenciaBradesco;
import com.lanbemex.ventaboletos.enuns.OcorrenciaBradesco;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BradescoProcessaRetornoTest {

	/**
	 * JUnit makes a new folder before each test and deletes it afterwards, so the written return
	 * file does not outlive the test.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * Linha de 400 posições com cada texto na sua posição (base 1).
	 */
	private static String linha(Object... posicaoTexto) {
		// Arguments come in pairs of a 1-based column and a text, and any column no pair touches
		// stays blank. For example, linha(395, "000001") fills columns 395 to 400, the last six
		// characters. A text running past column 400, or an odd number of arguments, throws
		// instead of truncating.
		char[] c = new char[400];
		Arrays.fill(c, ' ');
		for (int i = 0; i < posicaoTexto.length; i += 2) {
			String texto = (String) posicaoTexto[i + 1];
			// Subtracting one turns the layout's 1-based column into the array index, so column 1
			// is c[0].
			texto.getChars(0, texto.length(), c, (Integer) posicaoTexto[i] - 1);
		}
		return new String(c);
	}

	/**
	 * O retorno vira um item com o header e um título por detalhe, cada um com a sua ocorrência e
	 * os motivos que valem para ela.
	 */
	@Test
	public void leTitulosComOcorrenciasEMotivos() throws Exception {
		File arquivo = pasta.newFile("retorno.ret");
		// Both detail records start with "1". The second puts non-numeric text where the first has
		// "77" at column 38, and it fills the reason field at column 319 with three two-digit
		// codes instead of one.
		FileUtils.writeLines(arquivo, "ISO-8859-1", Arrays.asList(
				linha(1, "02RETORNO01COBRANCA", 27, "00000000000004567890", 47, "EMPRESA EXEMPLO", 77, "237BRADESCO",
						95, "150324", 109, "00123", 395, "000001"),
				linha(1, "1", 38, "77", 71, "000000001234", 109, "06", 111, "140324", 267, "0000000000150",
						319, "00", 395, "000002"),
				linha(1, "1", 38, "ABC", 71, "000000009870", 109, "03", 111, "140324", 319, "081099", 395, "000003"),
				linha(1, "92" + "01237", 395, "000004")));

		// The processor is chosen by layout, and it gets only the file, so everything checked
		// below comes from the column positions written above.
		ArquivoRetorno retorno = CNABFactory.createRetorno(BancoLayout.BRADESCO_400_Retorno).processaRetorno(arquivo);

		assertEquals(1, retorno.getItens().size());
		ArquivoRetornoItemInteface item = retorno.getItens().get(0);
		assertEquals("237", item.getCabecalhoRetorno().getCodigoBanco());
		assertEquals("00123", item.getCabecalhoRetorno().getNumeroDoAvisoBancario());
		assertEquals(2, item.getTitulos().size());

		// Titles come back in file order, so index 0 is the first detail record.
		DetalheRetornoBradesco liquidado = (DetalheRetornoBradesco) item.getTitulos().get(0);
		// The 12 digits "000000001234" from column 71 come back with their last digit split off
		// after a dash.
		assertEquals("00000000123-4", liquidado.getNossoNumero());
		// Column 38 holds "77" here and gives the integer 77, while the "ABC" in the second record
		// gives null instead of an exception.
		assertEquals(Integer.valueOf(77), liquidado.getIdBoletoFechamento());
		assertEquals("06", liquidado.getCodigoOcorrencia());
		assertEquals(OcorrenciaBradesco.Liquida, liquidado.getOcorrencia());
		assertEquals(Arrays.asList(MotivoOcorrenciaBradesco.Liquida_00), liquidado.getMotivoOcorrencias());
		// The 13 digits "0000000000150" at column 267 read as 1.50, which means two implied
		// decimal places.
		assertEquals(new BigDecimal("1.50"), liquidado.getValorJuros());
		assertEquals("140324", liquidado.getDataBaixa());

		DetalheRetornoBradesco rejeitado = (DetalheRetornoBradesco) item.getTitulos().get(1);
		assertNull(rejeitado.getIdBoletoFechamento());
		assertEquals(OcorrenciaBradesco.EntReje, rejeitado.getOcorrencia());
		// The reason field "081099" holds the codes 08, 10 and 99, yet only 08 and 10 come back as
		// reasons of the rejected-entry occurrence.
		assertEquals(Arrays.asList(MotivoOcorrenciaBradesco.EntReje_08, MotivoOcorrenciaBradesco.EntReje_10),
				rejeitado.getMotivoOcorrencias());
	}
}
