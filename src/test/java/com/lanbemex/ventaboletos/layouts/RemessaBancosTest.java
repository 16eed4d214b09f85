/*
 * Builds one shipment per bank layout from header, title and trailer objects, writes it through
 * the generator CNABFactory picks for the layout, and checks chosen column slices of the written
 * lines. gravar shares the write-and-read path and checks the line width: 400 columns for the
 * *_400_Envio layouts and 240 for BB_240_Envio and SICOOB_240_Envio. The 240-column files carry
 * lot header, P and Q segments and lot trailer records between the file header and trailer. Two
 * further tests cover writing the same shipment through two generators and a check digit computed
 * by NossoNumeroUtils.
 */
package com.lanbemex.ventaboletos.layouts;

import static org.junit.Assert.assertEquals;

import com.lanbemex.ventaboletos.ArquivoRemessa;
import com.lanbemex.ventaboletos.ArquivoRemessaItem;
import com.lanbemex.ventaboletos.blocos.bancobrasil.ArquivoRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.CabecalhoLoteRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.CabecalhoRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.DetalheObrigatorioDadosPagadorBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.DetalheObrigatorioDadosTitulosBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.RodapeRemessaBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bancobrasil.RodapeRemessaLoteBancoBrasil;
import com.lanbemex.ventaboletos.blocos.bradesco.ArquivoRemessaBradesco;
import com.lanbemex.ventaboletos.blocos.bradesco.CabecalhoRemessaBradesco;
import com.lanbemex.ventaboletos.blocos.bradesco.DetalheObrigatorioBradesco;
import com.lanbemex.ventaboletos.blocos.caixa.ArquivoRemessaCaixa;
import com.lanbemex.ventaboletos.blocos.caixa.CabecalhoRemessaCaixa;
import com.lanbemex.ventaboletos.blocos.caixa.DetalheObrigatorioCaixa;
import com.lanbemex.ventaboletos.blocos.itau.ArquivoRemessaItau;
import com.lanbemex.ventaboletos.blocos.itau.CabecalhoRemessaItau;
import com.lanbemex.ventaboletos.blocos.itau.DetalheObrigatorioItau;
import com.lanbemex.ventaboletos.blocos.santander.ArquivoRemessaSantander;
import com.lanbemex.ventaboletos.blocos.santander.CabecalhoRemessaSantander;
import com.lanbemex.ventaboletos.blocos.santander.DetalheObrigatorioSantander;
import com.lanbemex.ventaboletos.blocos.sicoob.ArquivoRemessaSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.CabecalhoLoteRemessaSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.CabecalhoRemessaSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.DetalheObrigatorioDadosPagadorSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.DetalheObrigatorioSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.RodapeRemessaLoteSicoob;
import com.lanbemex.ventaboletos.blocos.sicoob.RodapeRemessaSicoob;
import com.lanbemex.ventaboletos.enuns.Aceite;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.enuns.TipoInscricaoPagador;
import com.lanbemex.ventaboletos.utils.NossoNumeroUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Uma remessa por layout de banco: header, título e trailler nas posições do layout.
 */
public class RemessaBancosTest {

	/**
	 * Each test gets a new folder, so the files that gravar creates with pasta.newFile() never
	 * collide between tests.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * 2024-04-15 serves as due date and as recording date. It shows as 150424 (ddMMyy) in the
	 * 400-column lines and as 15042024 (ddMMyyyy) in the 240-column lines.
	 */
	private final Date vencimento = data("20240415");

	/**
	 * SimpleDateFormat parses in the default time zone and is lenient by default. The checked
	 * ParseException is wrapped so that data can initialise a field.
	 */
	private static Date data(String yyyyMMdd) {
		try {
			return new SimpleDateFormat("yyyyMMdd").parse(yyyyMMdd);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Grava a remessa do item pelo arquivo que a fábrica dá para o layout; confere o tamanho de
	 * todas as linhas.
	 */
	private List<String> gravar(BancoLayout layout, ArquivoRemessaItem item, int tamanho) throws Exception {
		// The item goes into a shipment tied to the same layout that picks the generator, so the
		// two cannot disagree.
		ArquivoRemessa remessa = new ArquivoRemessa(layout);
		remessa.addItem(item);
		File arquivo = pasta.newFile();
		CNABFactory.createRemessa(layout).gerarRemessa(arquivo, remessa);
		List<String> linhas = FileUtils.readLines(arquivo, "ISO-8859-1");
		// Only the width is checked here. An empty file would pass this loop, which is why every
		// test also asserts the line count.
		for (String linha : linhas) {
			assertEquals(tamanho, linha.length());
		}
		return linhas;
	}

	@Test
	public void bradesco() throws Exception {
		CabecalhoRemessaBradesco cab = new CabecalhoRemessaBradesco();
		cab.setCodigoEmpresa("4567890");
		cab.setNomeEmpresa("EMPRESA EXEMPLO");
		cab.setDataGravacao(vencimento);
		cab.setNumeroSequencialRemessa(12);
		DetalheObrigatorioBradesco t = new DetalheObrigatorioBradesco();
		t.setCarteira("9");
		t.setAgencia("1234");
		t.setContacorrente("56789");
		t.setDvConta("0");
		t.setNumeroControleDoParticipante("77");
		t.setNossoNumeroComDigito("000000001234");
		t.setNumeroDoDocumento("0000001234");
		t.setVencimento(vencimento);
		t.setValor(new BigDecimal("150.25"));
		t.setPercentualMulta(new BigDecimal("2"));
		t.setValorAtraso(BigDecimal.ZERO);
		t.setValorDesconto(BigDecimal.ZERO);
		t.setValorIOF(BigDecimal.ZERO);
		t.setValorAbatimentoConcedido(BigDecimal.ZERO);
		t.setTipoInscricaoPagador(TipoInscricaoPagador.CNPJ);
		t.setNumeroInscricaoPagador("11222333000181");
		t.setNomePagador("AGENCIA CENTRO");
		t.setCEP_Prefixo("01310");
		t.setCEP_Sufixo("100");
		ArquivoRemessaBradesco item = new ArquivoRemessaBradesco();
		item.setCabecalhoRemessa(cab);
		item.addTitulo(t);

		List<String> l = gravar(BancoLayout.BRADESCO_400_Envio, item, 400);

		// Header, one detail record per title and trailer: one title gives three lines.
		assertEquals(3, l.size());
		assertEquals("01REMESSA01COBRANCA", l.get(0).substring(0, 19));
		// Columns 27 to 61: the company code "4567890" zero-padded to 20 digits, then the name.
		assertEquals("00000000000004567890EMPRESA EXEMPLO", l.get(0).substring(26, 61));
		assertEquals("237BRADESCO       150424", l.get(0).substring(76, 100));
		// The shipment sequence 12 zero-padded to seven digits.
		assertEquals("0000012", l.get(0).substring(110, 117));
		// Columns 21 to 37 are "0", carteira 9 as 009, agency 1234 as 01234, account 56789 as
		// 0056789, and check digit 0.
		assertEquals("00090123400567890", l.get(1).substring(20, 37));
		// A "2" comes first, then the fine percentage 2 as 0200 (two implied decimals), then the
		// 12-digit nosso número.
		assertEquals("20200000000001234", l.get(1).substring(65, 82));
		// Reading from column 109: "01", the document number, the date 150424, then 150.25 as the
		// 13 digits 0000000015025, then zeros and N.
		assertEquals("01000000123415042400000000150250000000000N", l.get(1).substring(108, 150));
		// "02" for the CNPJ type, then the inscription number. The slice stops one column before
		// the number's last digit.
		assertEquals("021122233300018", l.get(1).substring(218, 233));
		assertEquals("01310100", l.get(1).substring(326, 334));
		// The detail is record 2 and the trailer, starting with 9, is record 3, each numbered in
		// the last six columns.
		assertEquals("000002", l.get(1).substring(394));
		assertEquals("9", l.get(2).substring(0, 1));
		assertEquals("000003", l.get(2).substring(394));
	}

	@Test
	public void itau() throws Exception {
		CabecalhoRemessaItau cab = new CabecalhoRemessaItau();
		cab.setAgencia(1234);
		cab.setConta(56789);
		cab.setDacConta(0);
		cab.setNomeEmpresa("EMPRESA EXEMPLO");
		cab.setDataGeracao(vencimento);
		cab.setNumeroSequencialRegistro(1);
		DetalheObrigatorioItau t = new DetalheObrigatorioItau();
		t.setNumCpfCnpj("11222333000181");
		t.setAgencia(1234);
		t.setConta(56789);
		t.setDacConta(0);
		t.setInstrucaoAlegacao(0);
		t.setNossoNumero(81059);
		t.setQtdMoeda(BigDecimal.ZERO);
		t.setNrCarteira(109);
		t.setCodigoDeOcorrencia(1);
		t.setNumeroDoDocumento("81059");
		t.setVencimento(vencimento);
		t.setValor(new BigDecimal("99.90"));
		t.setAgenciaCobradora(0);
		t.setEspecieDeTitulo("01");
		t.setAceite("A");
		t.setTipoInscricaoSacado(TipoInscricaoPagador.CNPJ);
		t.setNumeroInscricaoSacado(11222333000181L);
		t.setNomeSacado("AGENCIA CENTRO");
		t.setLogradouroSacado("RUA UM, 10");
		t.setBairroSacado("CENTRO");
		t.setCepSacado("01310100");
		t.setPrazo(0);
		t.setNumeroSequencialRegistro(2);
		ArquivoRemessaItau item = new ArquivoRemessaItau();
		item.setCabecalhoRemessa(cab);
		item.addTitulo(t);
		// The trailer's record number is set by hand here, and the last line's final six columns
		// must show it as 000003.
		item.getRodapeRemessa().setNumeroSequencialRegistro(3);

		List<String> l = gravar(BancoLayout.ITAU_400_Envio, item, 400);

		assertEquals(3, l.size());
		// Agency 1234, "00", account 56789, DAC 0, eight blanks, then the name from column 47.
		assertEquals("123400567890        EMPRESA EXEMPLO", l.get(0).substring(26, 61));
		assertEquals("341BANCO ITAU SA  150424", l.get(0).substring(76, 100));
		// "1", "02" and the 14-digit CNPJ, then agency, "00", account and DAC, repeated from the
		// header.
		assertEquals("10211222333000181123400567890", l.get(1).substring(0, 29));
		// Nosso número 81059 as eight digits, the zero currency quantity as 13 digits, and
		// carteira 109.
		assertEquals("000810590000000000000109", l.get(1).substring(62, 86));
		// From column 108: "I", occurrence 01, the document number left-aligned in ten columns,
		// the date, 99.90 as 13 digits, and 341.
		assertEquals("I0181059     1504240000000009990341", l.get(1).substring(107, 142));
		assertEquals("01310100", l.get(1).substring(326, 334));
		assertEquals("000003", l.get(2).substring(394));
	}

	@Test
	public void santander() throws Exception {
		CabecalhoRemessaSantander cab = new CabecalhoRemessaSantander();
		cab.setCodigoEmpresa("4567890");
		cab.setCodigoTransmissao("12340456789001234567");
		cab.setNomeEmpresa("EMPRESA EXEMPLO");
		cab.setDataGravacao(vencimento);
		cab.setNumeroSequencialRemessa(1);
		cab.setNumeroSequencialRegistro(1);
		DetalheObrigatorioSantander t = new DetalheObrigatorioSantander();
		t.setTipoInscricao(TipoInscricaoPagador.CNPJ);
		t.setNumeroInscricaoSacado("11222333000181");
		t.setCodigoTransmissao("12340456789001234567");
		t.setNumControleDoParticipante("77");
		t.setNossoNumeroComDigito("00012346");
		t.setCarteira("5");
		t.setPercentualMulta(new BigDecimal("2.00"));
		t.setContacorrente("1234567");
		t.setDvConta("8");
		t.setNumeroDoDocumento("77");
		t.setVencimento(vencimento);
		t.setValor(new BigDecimal("10.00"));
		t.setNumeroInscricao("44555666000199");
		t.setCepSacado("01310");
		t.setComplementoCepSacado("100");
		ArquivoRemessaSantander item = new ArquivoRemessaSantander();
		item.setCabecalhoRemessa(cab);
		item.addTitulo(t);

		List<String> l = gravar(BancoLayout.SANTANDER_400_Envio, item, 400);

		assertEquals(3, l.size());
		assertEquals("12340456789001234567EMPRESA EXEMPLO", l.get(0).substring(26, 61));
		assertEquals("033SANTANDER", l.get(0).substring(76, 88));
		// "1", "02", the payer's CNPJ, the 20-digit transmission code, then the participant
		// control "77".
		assertEquals("102112223330001811234045678900123456777", l.get(1).substring(0, 39));
		// Nosso número "00012346", six zeros, a blank, a "4", then the fine 2.00 as 0200.
		assertEquals("00012346000000 40200", l.get(1).substring(62, 82));
		// Carteira 5 followed by "01".
		assertEquals("501", l.get(1).substring(107, 110));
		// 10.00 as 13 digits with two implied decimals, followed by 033.
		assertEquals("0000000001000033", l.get(1).substring(126, 142));
		// This slice holds the value given to setNumeroInscricao, not the payer number that opens
		// the line.
		assertEquals("0244555666000199", l.get(1).substring(218, 234));
		// "I", then 7 (the last digit of account 1234567), then its check digit 8.
		assertEquals("I78", l.get(1).substring(382, 385));
		// The trailer is "9", the record count 000003, then the 10.00 total as 13 digits.
		assertEquals("90000030000000001000", l.get(2).substring(0, 20));
	}

	@Test
	public void caixa() throws Exception {
		CabecalhoRemessaCaixa cab = new CabecalhoRemessaCaixa();
		cab.setAgenciaBeneficiario("1234");
		cab.setCodigoEmpresa("0123456");
		cab.setVersaoLayout("007");
		cab.setNomeEmpresa("EMPRESA EXEMPLO");
		cab.setDataGravacao(vencimento);
		cab.setNumeroSequencialRemessa(5);
		DetalheObrigatorioCaixa t = new DetalheObrigatorioCaixa();
		t.setNumeroInscricao("44555666000199");
		t.setNossoNumero("12345678");
		t.setNumeroDoDocumento("77");
		t.setVencimento(vencimento);
		t.setValor(new BigDecimal("10.00"));
		t.setTipoInscricaoPagador(TipoInscricaoPagador.CNPJ);
		t.setNumeroInscricaoSacado("11222333000181");
		t.setNomeSacado("AGENCIA CENTRO");
		t.setCepSacado("01310100");
		ArquivoRemessaCaixa item = new ArquivoRemessaCaixa();
		item.setCabecalhoRemessa(cab);
		item.addTitulo(t);

		List<String> l = gravar(BancoLayout.CAIXA_400_Envio, item, 400);

		assertEquals(3, l.size());
		// Agency 1234, company code 0123456, layout version 007, six blanks, then the name.
		assertEquals("12340123456007      EMPRESA EXEMPLO", l.get(0).substring(26, 61));
		assertEquals("104C ECON FEDERAL 150424", l.get(0).substring(76, 100));
		// The last 13 columns: the shipment sequence 5 as seven digits and record number 000001.
		assertEquals("0000005000001", l.get(0).substring(387));
		// Unlike the other 400-column details, the number after "102" is the one given to
		// setNumeroInscricao, not the payer's.
		assertEquals("10244555666000199", l.get(1).substring(0, 17));
		assertEquals("12345678", l.get(1).substring(55, 63));
		// The document "77" left-aligned in ten columns, the date, 10.00 as 13 digits, then 104.
		assertEquals("77        1504240000000001000104", l.get(1).substring(100, 132));
		assertEquals("0211222333000181AGENCIA CENTRO", l.get(1).substring(214, 244));
		assertEquals("000002", l.get(1).substring(394));
		assertEquals("000003", l.get(2).substring(394));
	}

	@Test
	public void bancoDoBrasil() throws Exception {
		CabecalhoLoteRemessaBancoBrasil lote = new CabecalhoLoteRemessaBancoBrasil();
		lote.setCpfCnpj(2);
		lote.setNumCpfCnpj("44555666000199");
		lote.setNumConvenio("123456789");
		lote.setNumeroRemessa(7);
		lote.setLoteServico(1);
		CabecalhoRemessaBancoBrasil cab = new CabecalhoRemessaBancoBrasil();
		cab.setCpfCnpj(2);
		cab.setNumCpfCnpj("44555666000199");
		cab.setNumConvenio("123456789");
		cab.setNomeEmpresa("EMPRESA EXEMPLO");
		cab.setHoraGeracao(101500);
		cab.setNumeroSequencialRemessa(7);
		// The lot header hangs off the file header, which is how the file gets its second line.
		cab.setCabecalhoLoteRemessaBancoBrasil(lote);
		DetalheObrigatorioDadosPagadorBancoBrasil pagador = new DetalheObrigatorioDadosPagadorBancoBrasil();
		pagador.setTipoInscricaoSacado(2);
		pagador.setNumeroInscricaoSacado("11222333000181");
		pagador.setNomeSacado("AGENCIA CENTRO");
		pagador.setCepSacado(1310);
		pagador.setSufixoCep(100);
		DetalheObrigatorioDadosTitulosBancoBrasil t = new DetalheObrigatorioDadosTitulosBancoBrasil();
		t.setNossoNumeroBB("12345670000000077");
		t.setVencimento(vencimento);
		t.setValor(new BigDecimal("10.00"));
		t.setAceite(Aceite.NAO_ACEITE);
		t.setCodMora(1);
		t.setCodigoDesconto(0);
		t.setCodigoProtesto(3);
		t.setDiasProtesto(0);
		t.setNumeroContrato(77);
		// A single title carries its payer, and from the two the file gets both a P segment and a
		// Q segment.
		t.setDetalheObrigatorioDadosPagadorBancoBrasil(pagador);
		RodapeRemessaBancoBrasil rodape = new RodapeRemessaBancoBrasil();
		rodape.setQtdContas(0);
		// The lot trailer is left without values, yet its line below shows a record count.
		rodape.setRodapeRemessaLoteBancoBrasil(new RodapeRemessaLoteBancoBrasil());
		ArquivoRemessaBancoBrasil item = new ArquivoRemessaBancoBrasil();
		item.setCabecalhoRemessa(cab);
		item.addTitulo(t);
		item.setRodapeRemessa(rodape);

		List<String> l = gravar(BancoLayout.BB_240_Envio, item, 240);

		// File header, lot header, P, Q, lot trailer and file trailer make six lines for one
		// title.
		assertEquals(6, l.size());
		// Bank 001, lot 0000, type 0, nine blanks, inscription type 2, the 14-digit CNPJ and the
		// 9-digit convênio, then six more pinned digits.
		assertEquals("00100000         244555666000199123456789001400", l.get(0).substring(0, 47));
		// Time 101500, the shipment number 7 as 000007, then three more digits.
		assertEquals("101500000007083", l.get(0).substring(151, 166));
		// In the lot header the CNPJ takes 15 digits (044555666000199), while the file header gave
		// it 14.
		assertEquals("00100011R01  042 2044555666000199123456789", l.get(1).substring(0, 42));
		// Lot 0001, record type 3, sequence 00001 inside the lot, and segment P.
		assertEquals("0010001300001P 01", l.get(2).substring(0, 17));
		assertEquals("12345670000000077   7", l.get(2).substring(37, 58));
		// The due date as ddMMyyyy, then 10.00 as 15 digits with two implied decimals.
		assertEquals("15042024000000000001000", l.get(2).substring(77, 100));
		// The Q segment is sequence 00002, and it carries the payer's 15-digit CNPJ and name.
		assertEquals("0010001300002Q 012011222333000181AGENCIA CENTRO", l.get(3).substring(0, 47));
		// CEP 1310 becomes 01310 and the suffix 100 follows.
		assertEquals("01310100", l.get(3).substring(128, 136));
		// Record type 5 with count 000004: lot header, P, Q and this trailer.
		assertEquals("00100015         000004", l.get(4).substring(0, 23));
		// Lot 9999, type 9, then one lot, six records and zero accounts.
		assertEquals("00199999         000001000006000000", l.get(5).substring(0, 35));
	}

	@Test
	public void sicoob() throws Exception {
		CabecalhoLoteRemessaSicoob lote = new CabecalhoLoteRemessaSicoob();
		lote.setCpfCnpj(2);
		lote.setNumCpfCnpj("44555666000199");
		lote.setNumeroRemessa(3);
		lote.setLoteServico(1);
		lote.setDataGeracao(vencimento);
		CabecalhoRemessaSicoob cab = new CabecalhoRemessaSicoob();
		cab.setCpfCnpj(2);
		cab.setNumCpfCnpj("44555666000199");
		cab.setNumAgencia("3069");
		cab.setNomeEmpresa("EMPRESA EXEMPLO");
		cab.setNumRemessa(3);
		cab.setDataGravacao(data("20240415"));
		cab.setCabecalhoLoteRemessaSicoob(lote);
		DetalheObrigatorioDadosPagadorSicoob pagador = new DetalheObrigatorioDadosPagadorSicoob();
		pagador.setNumeroSequencialRegistro(2);
		pagador.setTipoInscricaoSacado(2);
		pagador.setNumeroInscricaoSacado("11222333000181");
		pagador.setCepSacado(1310);
		pagador.setSufixoCep(100);
		pagador.setCveEstado("SP");
		DetalheObrigatorioSicoob t = new DetalheObrigatorioSicoob();
		t.setLoteServico(1);
		t.setNumSeqRegistro(1);
		t.setNossoNumero("0000123");
		t.setCodCarteira(1);
		t.setVencimento(vencimento);
		t.setValor(new BigDecimal("10.00"));
		t.setCodMora(0);
		t.setCodigoDesconto(0);
		t.setCodigoProtesto(1);
		t.setDiasProtesto(1);
		t.setNumeroContrato(77);
		t.setDetalheObrigatorioDadosPagadorSicoob(pagador);
		RodapeRemessaLoteSicoob rodapeLote = new RodapeRemessaLoteSicoob();
		rodapeLote.setLoteServico(1);
		rodapeLote.setNumeroSequencialRegistro(4);
		rodapeLote.setValorRegistros(new BigDecimal("10.00"));
		RodapeRemessaSicoob rodape = new RodapeRemessaSicoob();
		rodape.setQtdLotes(1);
		// Unlike the other 240-column test, the file trailer counts are set by hand: one lot, six
		// records, zero accounts.
		rodape.setQtdArquivos(6);
		rodape.setQtdContas(0);
		rodape.setRodapeRemessaLoteSicoob(rodapeLote);
		ArquivoRemessaSicoob item = new ArquivoRemessaSicoob();
		item.setCabecalhoRemessa(cab);
		item.addTitulo(t);
		item.setRodapeRemessa(rodape);

		List<String> l = gravar(BancoLayout.SICOOB_240_Envio, item, 240);

		assertEquals(6, l.size());
		assertEquals("75600000         244555666000199", l.get(0).substring(0, 32));
		// The recording date as 15042024, followed by 13 more digits.
		assertEquals("150420240000000000030", l.get(0).substring(143, 164));
		assertEquals("7560001300001P 01", l.get(2).substring(0, 17));
		// Nosso número "0000123", 13 blanks, then 1.
		assertEquals("0000123             1", l.get(2).substring(37, 58));
		assertEquals("7560001300002Q", l.get(3).substring(0, 14));
		// The state code from the payer lands on the Q segment.
		assertEquals("SP", l.get(3).substring(151, 153));
		// Lot trailer with type 5. Its 29 digits end with the 10.00 total written as 1000.
		assertEquals("75600015         00000000000400000000000001000", l.get(4).substring(0, 46));
		// The hand-set trailer counts appear as 000001, 000006 and 000000.
		assertEquals("75699999         000001000006000000", l.get(5).substring(0, 35));
	}

	/**
	 * Duas remessas Santander em montagem ao mesmo tempo: cada trailler conta só os seus registros.
	 */
	@Test
	public void santanderDuasRemessasAoMesmoTempo() throws Exception {
		// Two generators for the same layout, each writing the same shipment object.
		RemessaInterface primeira = CNABFactory.createRemessa(BancoLayout.SANTANDER_400_Envio);
		RemessaInterface segunda = CNABFactory.createRemessa(BancoLayout.SANTANDER_400_Envio);
		CabecalhoRemessaSantander cab = new CabecalhoRemessaSantander();
		cab.setCodigoEmpresa("4567890");
		cab.setCodigoTransmissao("12340456789001234567");
		cab.setNomeEmpresa("EMPRESA EXEMPLO");
		cab.setDataGravacao(vencimento);
		cab.setNumeroSequencialRemessa(1);
		cab.setNumeroSequencialRegistro(1);
		DetalheObrigatorioSantander t = new DetalheObrigatorioSantander();
		t.setTipoInscricao(TipoInscricaoPagador.CNPJ);
		t.setNumeroInscricaoSacado("11222333000181");
		t.setCodigoTransmissao("12340456789001234567");
		t.setNossoNumeroComDigito("00012346");
		t.setContacorrente("1234567");
		t.setDvConta("8");
		t.setVencimento(vencimento);
		t.setValor(new BigDecimal("10.00"));
		t.setNumeroInscricao("44555666000199");
		t.setCepSacado("01310");
		t.setComplementoCepSacado("100");
		ArquivoRemessaSantander item = new ArquivoRemessaSantander();
		item.setCabecalhoRemessa(cab);
		item.addTitulo(t);
		ArquivoRemessa remessa = new ArquivoRemessa(BancoLayout.SANTANDER_400_Envio);
		remessa.addItem(item);
		File a = pasta.newFile();
		File b = pasta.newFile();

		primeira.gerarRemessa(a, remessa);
		segunda.gerarRemessa(b, remessa);

		// Both writes must give identical lines. A record counter carried over from the first
		// write would shift the second file's sequence numbers and trailer count.
		assertEquals(FileUtils.readLines(a, "ISO-8859-1"), FileUtils.readLines(b, "ISO-8859-1"));
	}

	/**
	 * Worked check: for 98765400012, digits from the right times weights 9,8,7,6,5,4,3,2,9,8,7 sum
	 * to 259, and 259 mod 11 is 6. So sequence 12 padded to 00012 gets check digit 6.
	 */
	@Test
	public void nossoNumeroBancoBrasilConvenioDeSeisDigitos() {
		// módulo 11 com pesos 9 a 2 da direita para a esquerda
		assertEquals("987654000126", NossoNumeroUtils.calcularNossoNumeroBancoBrasil(987654L, 17, BigInteger.valueOf(12)));
	}
}
