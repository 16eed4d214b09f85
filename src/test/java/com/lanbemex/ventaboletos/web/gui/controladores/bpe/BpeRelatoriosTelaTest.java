/*
 * Exercises the BP-e report paths against the Spring context and database inherited from
 * TelaSegurancaTeste. Each test saves its own company and states with gravar, then calls
 * limparSessao so later reads come from the database rather than from the saving session, and then
 * calls the service the screen uses. The RDI test checks two things: an empty search still yields
 * a non-null list, and building RelatorioRDI writes the joined state codes back into its parameter
 * map. The export test first expects null from the service when nothing matches. It then hands a
 * record tree built by hand straight to the file generator and inspects the CRLF-separated lines.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.bpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioRDI;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.utilerias.exportacao.ExportacaoBpe;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEBase;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPETipoBPE;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPETipoDPE;
import com.lanbemex.ventaboletos.utilerias.exportacao.bpe.ExportacaoBPEVo;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The BP-e screens of the Analítico menu: RDI (BusquedaBpeRdiController) and Exportação
 * (BusquedaBpeExportacaoController), through the service calls the controllers make.
 */
public class BpeRelatoriosTelaTest extends TelaSegurancaTeste {

	/**
	 * Builds and saves an active company with only name, active flag and modification date filled,
	 * returning what gravar returns so the test holds the persisted instance.
	 */
	private Empresa empresa() {
		Empresa empresa = new Empresa();
		empresa.setNombempresa("EMPRESA BPE COM");
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		return gravar(empresa);
	}

	/**
	 * Saves an active state whose key is cve and whose name derives from it, e.g. cve "R1" gives
	 * the name "ESTADO R1"; the key is what the RDI report later joins.
	 */
	private Estado estado(String cve) {
		Estado estado = new Estado();
		estado.setNombestado("ESTADO " + cve);
		estado.setCveestado(cve);
		estado.setActivo(Boolean.TRUE);
		return gravar(estado);
	}

	@Test
	public void rdiPesquisaOsEstadosEMontaORelatorio() throws Exception {
		BpeService bpeService = context.getBean(BpeService.class);
		Empresa empresa = empresa();
		Estado e1 = estado("R1");
		Estado e2 = estado("R2");
		// Ends the unit of work of the saves before the search runs, as a later request would.
		limparSessao();

		List<Estado> estados = Arrays.asList(e1, e2);
		// Searches from the epoch to now for the two states; no BP-e rows were created, so the
		// list must be empty but not null.
		List<FiscalRdi> list = bpeService.buscarBpeRDI(new Date(0), new Date(), empresa, estados, false, true);
		assertNotNull(list);
		assertTrue(list.isEmpty());

		Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("list", list);
		parametros.put("estados", estados);
		// Only the constructor's side effect on the map is tested: from the states R1 and R2 it
		// stores "R1;R2;" under "ufs", each code followed by a semicolon.
		new RelatorioRDI(parametros, null);
		assertEquals("R1;R2;", parametros.get("ufs"));
	}

	@Test
	public void exportacaoSemBpeNaoGeraArquivoEComBpeGeraCabecalhoRegistrosETrailer() throws Exception {
		BpeService bpeService = context.getBean(BpeService.class);
		Empresa empresa = empresa();
		Estado estado = estado("X1");
		limparSessao();

		// no BPe in the period: no file, the controller shows its "no data" message
		assertNull(bpeService.buscarArquivoExportacaoBPE(new Date(0), new Date(), empresa, estado, "BPE X1", true));

		// One base holding one BPE record and one DPE record, both valued 10.5, which the
		// generator must print with two decimals as 10.50.
		ExportacaoBPETipoBPE bpe = new ExportacaoBPETipoBPE();
		bpe.setChaveEletronica("CHAVE1");
		bpe.setValorBruto(new BigDecimal("10.5"));
		ExportacaoBPETipoDPE dpe = new ExportacaoBPETipoDPE();
		dpe.setValor(new BigDecimal("10.5"));
		ExportacaoBPEBase base = new ExportacaoBPEBase();
		base.getListaRegistroBPE().add(bpe);
		base.getListaRegistroDPE().add(dpe);
		ExportacaoBPEVo registro = new ExportacaoBPEVo();
		registro.setListaRegistroBaseBPE(Arrays.asList(base));

		// Both dates are the epoch, which the header is expected to show as 19700101. Splitting on
		// CRLF must give the header, one BPE line, one DPE line and the trailer.
		String[] linhas = context.getBean(ExportacaoBpe.class)
				.gerarArquivoBPE(new Date(0), new Date(0), "BPE X1", "EMPRESA BPE COM", registro).split("\r\n");
		assertEquals(4, linhas.length);
		assertTrue(linhas[0].startsWith("CAB|"));
		assertTrue(linhas[0].endsWith("|EMPRESA BPE COM|19700101|19700101|BPE X1"));
		assertTrue(linhas[1].startsWith("BPE||CHAVE1|"));
		assertTrue(linhas[1].contains("|10.50|"));
		assertTrue(linhas[2].startsWith("DPE|10.50|"));
		// The trailer carries the line count including itself and the header: 4 for CAB, BPE, DPE
		// and TRA.
		assertEquals("TRA|4", linhas[3]);
	}
}
