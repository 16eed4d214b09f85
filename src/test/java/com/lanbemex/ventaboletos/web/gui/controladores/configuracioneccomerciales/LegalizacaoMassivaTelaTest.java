/*
 * Checks mass voucher legalization through VoucherService. legalizar works over a number range,
 * restricted to one contract and to the contract groups of the user's legalizer rows. lerArquivo
 * reads semicolon-separated lines, and RelatorioLegalizacaoMassiva prints the result as PDF and
 * XLS. The helpers save a client with its contract, a contract group, a voucher with fixed bid,
 * validity and stops, and a carrier. Each VoucherVO result carries a message, which the tests
 * compare with the Labels text for success or for the reason the row was left alone.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.enums.SituacaoVoucher;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioLegalizacaoMassiva;
import com.lanbemex.ventaboletos.relatorios.utilitarios.SaidaRelatorio;
import com.lanbemex.ventaboletos.service.ContratoService;
import com.lanbemex.ventaboletos.service.LegalizadorGrupoContratoService;
import com.lanbemex.ventaboletos.service.VoucherService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.VoucherVO;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPadrao;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;

/**
 * The mass voucher legalization (LegalizacaoMassivaController): legalizing a number range of the
 * signed-in legalizer's contract groups, importing a legalization file and printing the result.
 */
public class LegalizacaoMassivaTelaTest extends TelaSegurancaTeste {

	private ContratoCorporativo contrato(String numero, GrupoContrato grupo) throws Exception {
		ClienteCorporativo cliente = new ClienteCorporativo();
		cliente.setNomeClienteCorp("CLIENTE " + numero);
		cliente.setActivo(true);
		cliente.setFecModif(new Date());
		gravar(cliente);
		ContratoCorporativo contrato = new ContratoCorporativo();
		contrato.setNumContrato(numero);
		contrato.setDataInicial(new Date());
		contrato.setDataFinal(new Date());
		contrato.setClienteCorporativoId(cliente.getClienteCorporativoId());
		contrato.setGrupoContratoId(grupo.getGrupoContratoId());
		// The contract is saved through ContratoService and points to the client and the group by
		// their ids, not by object references.
		return context.getBean(ContratoService.class).suscribirActualizar(contrato);
	}

	private GrupoContrato grupo(String nome) {
		GrupoContrato grupo = new GrupoContrato();
		grupo.setNomeGrupoContrato(nome);
		grupo.setActivo(true);
		grupo.setFecmodif(new Date());
		return gravar(grupo);
	}

	private Voucher voucher(ContratoCorporativo contrato, Long numero, SituacaoVoucher situacao, Parada parada) {
		Voucher voucher = new Voucher();
		voucher.setNumBono(numero);
		voucher.setContrato(contrato);
		voucher.setGrupoContratoId(contrato.getGrupoContratoId());
		// The status is stored as the enum's value. The validity date, 5 March 2031, is the
		// 05/03/2031 that the file lines and the report show.
		voucher.setStatus(situacao.getValor());
		voucher.setValorLicitado(new BigDecimal("40.00"));
		Calendar validade = Calendar.getInstance();
		validade.clear();
		validade.set(2031, Calendar.MARCH, 5);
		voucher.setDataValidade(validade.getTime());
		voucher.setDataInclusao(new Date());
		voucher.setOrigem(parada);
		voucher.setDestino(parada);
		voucher.setActivo(true);
		voucher.setFecModif(new Date());
		return gravar(voucher);
	}

	private Transportadora transportadora(String nit) {
		Transportadora transportadora = new Transportadora("TRANSP " + nit);
		transportadora.setNit(nit);
		transportadora.setActivo(true);
		transportadora.setFecModif(new Date());
		return gravar(transportadora);
	}

	/**
	 * Linear search by voucher id. A null result means the voucher got no result row, which is how
	 * vouchers left out of the result are checked. Every VO is expected to have a voucher id.
	 */
	private static VoucherVO doVoucher(List<VoucherVO> lista, Voucher voucher) {
		for (VoucherVO vo : lista) {
			if (vo.getVoucherId().equals(voucher.getVoucherId())) {
				return vo;
			}
		}
		return null;
	}

	@Test
	public void legalizaFaixaDoContratoNosGruposDoLegalizador() throws Exception {
		// Uses the first stop already in the database, so at least one must exist.
		Parada parada = (Parada) sessao().createCriteria(Parada.class).list().get(0);
		GrupoContrato meu = grupo("GRUPO LM-1");
		GrupoContrato outro = grupo("GRUPO LM-2");
		ContratoCorporativo contrato = contrato("LM-8001", meu);
		Voucher emitido = voucher(contrato, 8810001L, SituacaoVoucher.EMITIDO, parada);
		Voucher outroContrato = voucher(contrato("LM-8002", meu), 8810002L, SituacaoVoucher.EMITIDO, parada);
		Voucher jaLegalizado = voucher(contrato, 8810003L, SituacaoVoucher.LEGALIZADO, parada);
		Voucher deOutroGrupo = voucher(contrato("LM-8003", outro), 8810004L, SituacaoVoucher.EMITIDO, parada);
		// The range used below is 8810000 to 8810009: vouchers 8810001 to 8810004 fall inside it
		// and 8810020 falls outside.
		Voucher foraDaFaixa = voucher(contrato, 8810020L, SituacaoVoucher.EMITIDO, parada);
		Transportadora transportadora = transportadora("LM-NIT-1");

		// the signed-in user legalizes the groups assigned to him (EditarGrupoContratoController)
		Usuario admin = UsuarioLogado.getUsuarioLogado();
		LegalizadorGrupoContratoService legalizadores = context.getBean(LegalizadorGrupoContratoService.class);
		LegalizadorGrupoContrato legalizador = new LegalizadorGrupoContrato();
		legalizador.setGrupoContrato(meu);
		legalizador.setUsuarioLegalizador(admin);
		// Assigns only the group "meu" to the user. The finally block removes this row again so
		// later tests do not see it.
		legalizadores.gravarLegalizadorGrupoContrato(Arrays.asList(legalizador));
		limparSessao();
		try {
			// executaLegalizacao: the contract group ids of the user's legalizer rows
			List<Long> contratosId = new ArrayList<Long>();
			for (LegalizadorGrupoContrato lgc : legalizadores.buscarLegalizadorPorUsuarioId(admin.getUsuarioId())) {
				contratosId.add(lgc.getGrupoContrato().getGrupoContratoId());
			}
			// The user's only legalizer row is the one just saved.
			assertEquals(Arrays.asList(meu.getGrupoContratoId()), contratosId);

			// The range, the contract number LM-8001, the carrier, the legalized value 33.50 and
			// the stop are what the window passes; the seventh argument is null.
			List<VoucherVO> resultado = context.getBean(VoucherService.class).legalizar(8810000L, 8810009L, "LM-8001",
					transportadora, new BigDecimal("33.50"), parada, null, contratosId);
			limparSessao();

			// Three rows come back: the success, the voucher from another contract and the voucher
			// already legalized. The voucher in the other group and the one outside the range get
			// no row.
			assertEquals(3, resultado.size());
			assertEquals(Labels.getLabel("label.sucesso"), doVoucher(resultado, emitido).getMensagem());
			assertEquals(Labels.getLabel("legalizacaoMassivaController.MSG.contratoDiferente"), doVoucher(resultado, outroContrato).getMensagem());
			assertEquals(Labels.getLabel("legalizacaoMassivaController.MSG.statusDiferente"), doVoucher(resultado, jaLegalizado).getMensagem());
			assertNull(doVoucher(resultado, deOutroGrupo));
			assertNull(doVoucher(resultado, foraDaFaixa));

			Voucher lido = (Voucher) sessao().get(Voucher.class, emitido.getVoucherId());
			assertEquals(SituacaoVoucher.LEGALIZADO.getValor(), lido.getStatus());
			assertEquals(0, new BigDecimal("33.50").compareTo(lido.getValorLegalizado()));
			assertEquals(transportadora.getTransportadoraId(), lido.getTransportadora().getTransportadoraId());
			// A row that reports a different contract leaves its voucher untouched, still issued.
			assertEquals(SituacaoVoucher.EMITIDO.getValor(), ((Voucher) sessao().get(Voucher.class, outroContrato.getVoucherId())).getStatus());
		} finally {
			legalizadores.eliminarLegalizadorGrupoContrato(Arrays.asList(legalizadores.obtenerID(legalizador.getLegalizadorGrupoContratoId())));
			limparSessao();
		}
	}

	@Test
	public void importaArquivoCsvLegalizandoSoLinhasCompletas() throws Exception {
		Parada parada = (Parada) sessao().createCriteria(Parada.class).list().get(0);
		ContratoCorporativo contrato = contrato("LM-8101", grupo("GRUPO LM-3"));
		Voucher completo = voucher(contrato, 8820001L, SituacaoVoucher.EMITIDO, parada);
		Voucher semValor = voucher(contrato, 8820002L, SituacaoVoucher.EMITIDO, parada);
		Voucher cancelado = voucher(contrato, 8820003L, SituacaoVoucher.CANCELADO, parada);
		Transportadora transportadora = transportadora("LM-NIT-2");
		limparSessao();

		// the layout the export of the voucher search writes: ID;contract;validity;origin;destination;bid;legalized;carrier
		String t = transportadora.getTransportadoraId().toString();
		// A header, one complete row, a blank line, a row with INFORMAR as the legalized value and
		// a row for a cancelled voucher. Decimals use commas, for example 12,50.
		String arquivo = "ID;CONTRATO;VALIDADE;ORIGEM;DESTINO;LICITADO;LEGALIZADO;TRANSPORTADORA\n"
				+ completo.getVoucherId() + ";LM-8101;05/03/2031;A;B;40,00;12,50;" + t + "\n"
				+ "\n"
				+ semValor.getVoucherId() + ";LM-8101;05/03/2031;A;B;40,00;INFORMAR;" + t + "\n"
				+ cancelado.getVoucherId() + ";LM-8101;05/03/2031;A;B;40,00;9,00;" + t + "\n";
		List<VoucherVO> resultado = context.getBean(VoucherService.class).lerArquivo(arquivo);
		// the list shows every row; one left out keeps the contract number the file gave
		RenderPadrao<VoucherVO> renderer = new RenderPadrao<VoucherVO>(VoucherVO.class);
		for (VoucherVO vo : resultado) {
			Listitem item = new Listitem();
			renderer.render(item, vo);
			assertEquals(8, item.getChildren().size());
			String contratoCelula = ((Listcell) item.getChildren().get(1)).getLabel();
			// For rows that matched a voucher, the contract cell shows the contract id. For the
			// row left out, it keeps the LM-8101 that the file gave.
			assertEquals(vo == doVoucher(resultado, semValor) ? "LM-8101" : contrato.getContratoId().toString(), contratoCelula);
		}
		limparSessao();

		// Five lines but three results: the header and the blank line give no result.
		assertEquals(3, resultado.size());
		assertEquals(Labels.getLabel("label.sucesso"), doVoucher(resultado, completo).getMensagem());
		assertEquals(Labels.getLabel("legalizacaoMassivaController.MSG.faltaValor"), doVoucher(resultado, semValor).getMensagem());
		assertEquals(Labels.getLabel("legalizacaoMassivaController.MSG.statusDiferente"), doVoucher(resultado, cancelado).getMensagem());
		Voucher lido = (Voucher) sessao().get(Voucher.class, completo.getVoucherId());
		assertEquals(SituacaoVoucher.LEGALIZADO.getValor(), lido.getStatus());
		// The comma decimal 12,50 was read as 12.50.
		assertEquals(0, new BigDecimal("12.50").compareTo(lido.getValorLegalizado()));
		assertEquals(SituacaoVoucher.EMITIDO.getValor(), ((Voucher) sessao().get(Voucher.class, semValor.getVoucherId())).getStatus());
	}

	/** A line whose carrier column is left empty at the end is reported as missing the carrier. */
	@Test
	public void linhaSemTransportadoraNoFimEReportada() throws Exception {
		// No header line here, yet the single line still gets a result, so the first line is not
		// skipped just for being first.
		List<VoucherVO> resultado = context.getBean(VoucherService.class).lerArquivo("8830001;LM-8201;05/03/2031;A;B;40,00;12,50;\n");
		assertEquals(1, resultado.size());
		assertEquals(Labels.getLabel("legalizacaoMassivaController.MSG.faltaTransportadora"), resultado.get(0).getMensagem());
	}

	@Test
	public void imprimeAsLinhasDaLegalizacao() throws Exception {
		Parada parada = (Parada) sessao().createCriteria(Parada.class).list().get(0);
		ContratoCorporativo contrato = contrato("LM-8201", grupo("GRUPO LM-4"));
		List<VoucherVO> lista = new ArrayList<VoucherVO>();
		for (Voucher voucher : Arrays.asList(voucher(contrato, 8830001L, SituacaoVoucher.LEGALIZADO, parada),
				voucher(contrato, 8830002L, SituacaoVoucher.EMITIDO, parada))) {
			// Each VO gets a message that contains the voucher number, so the report text can be
			// searched for it.
			VoucherVO vo = VoucherVO.converteVoucher(voucher);
			vo.setMensagem("MSG-LM-" + voucher.getNumBono());
			lista.add(vo);
		}

		// imprimirLegalizacao: title, user and filter text, the list's rows as the data source
		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("TITULO", Labels.getLabel("legalizacaoMassivaController.window.title"));
		parametros.put("USUARIO", "ADMIN");
		parametros.put("FILTROS", Labels.getLabel("label.importadoDe") + " vouchers.csv ");
		// The second constructor argument is null. The rows come from setLsDadosRelatorio, not
		// from that argument.
		RelatorioLegalizacaoMassiva relatorio = new RelatorioLegalizacaoMassiva(parametros, null);
		relatorio.setLsDadosRelatorio(lista);

		// The first five bytes of the PDF output, read as ISO-8859-1, must start with the %PDF
		// signature.
		assertTrue(new String(relatorio.getConteudo(SaidaRelatorio.PDF), 0, 5, "ISO-8859-1").startsWith("%PDF"));
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(relatorio.getConteudo(SaidaRelatorio.XLS))).getSheet(0);
		StringBuilder texto = new StringBuilder();
		// Turns the first sheet into text, with "|" after each cell and a newline after each row,
		// so the next checks can look for runs of adjacent cells.
		for (int r = 0; r < sheet.getRows(); r++) {
			for (jxl.Cell cell : sheet.getRow(r)) {
				texto.append(cell.getContents()).append('|');
			}
			texto.append('\n');
		}
		assertTrue(texto.toString(), texto.indexOf("vouchers.csv") >= 0);
		// The contract number, the legalized status label and the validity date must sit in
		// adjacent cells in that order.
		assertTrue(texto.toString(), texto.indexOf("LM-8201|" + Labels.getLabel("label.situacaoVoucher.legalizado") + "|05/03/2031") >= 0);
		assertTrue(texto.toString(), texto.indexOf("MSG-LM-8830002") >= 0);
	}

	/** A line whose voucher id has no row is reported as not found. */
	@Test
	public void linhaComVoucherInexistenteEReportada() throws Exception {
		// The carrier column holds 1, so the only problem with the line is the voucher id
		// 987654321, which matches no voucher.
		List<VoucherVO> resultado = context.getBean(VoucherService.class).lerArquivo("987654321;LM-8301;05/03/2031;A;B;40,00;12,50;1\n");
		assertEquals(1, resultado.size());
		assertEquals(Labels.getLabel("legalizacaoMassivaController.MSG.voucherNaoEncontrado"), resultado.get(0).getMensagem());
	}
}
