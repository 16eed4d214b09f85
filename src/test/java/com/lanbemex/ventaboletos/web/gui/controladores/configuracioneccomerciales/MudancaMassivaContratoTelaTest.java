/*
 * Checks that the mass tariff change only applies a CSV line to the contract group picked in the
 * window. The setup builds two stops, a service class inserted by SQL, two groups and one 12.00
 * tariff for the first group. The same one-line file then goes through lerArquivo twice. Against
 * the other group it yields the warning prefix and the tariff stays 12. Against its own group it
 * yields the success prefix and the tariff becomes 15.50. The wrong-group run comes first, so the
 * second run shows the change starting from the untouched value.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.service.MudancaMassivaContratoService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * The contracts' mass change: the uploaded CSV changes the tariffs of the contract group picked
 * in the window; a line of another group leaves every tariff as it was. The report opens with
 * the prefix the controller reads to pick the success or the warning box.
 */
public class MudancaMassivaContratoTelaTest extends TelaSegurancaTeste {

	private Parada parada(String nome, String cve) {
		Parada parada = new Parada();
		parada.setDescparada(nome);
		parada.setCveparada(cve);
		parada.setIndDisponibleTotalBus(Boolean.TRUE);
		parada.setActivo(Boolean.TRUE);
		return gravar(parada);
	}

	private GrupoContrato grupo(String nome) {
		GrupoContrato grupo = new GrupoContrato();
		grupo.setNomeGrupoContrato(nome);
		context.getBean(GrupoContratoService.class).suscribir(grupo);
		return grupo;
	}

	/**
	 * Reloads the tariff by id instead of reading the in-memory object, so the assertions see what
	 * the service stored.
	 */
	private BigDecimal tarifaDe(TarifaGrupoContrato tarifa) {
		return ((TarifaGrupoContrato) sessao().get(TarifaGrupoContrato.class, tarifa.getTarifaGrupoContratoId())).getTarifa();
	}

	@Test
	public void arquivoDoGrupoAlteraTarifaEDeOutroGrupoNaoGrava() throws Exception {
		Parada origem = parada("ORIGEM MASSIVA", "MMA");
		Parada destino = parada("DESTINO MASSIVA", "MMB");
		// The class is inserted with plain SQL under the fixed id 615, and the tariff then loads
		// it by that id, so the two numbers must change together.
		sessao().createSQLQuery("insert into CLASE_SERVICIO (CLASESERVICIO_ID, DESCCLASE, ACTIVO, FECMODIF) values (615, 'CLASSE MASSIVA', 1, SYSDATE)").executeUpdate();
		GrupoContrato grupo = grupo("GRUPO MASSIVA");
		GrupoContrato outro = grupo("GRUPO MASSIVA OUTRO");
		TarifaGrupoContrato tarifa = new TarifaGrupoContrato();
		tarifa.setGrupoContrato(grupo);
		tarifa.setClaseServicio((ClaseServicio) sessao().get(ClaseServicio.class, 615));
		tarifa.setOrigem(origem);
		tarifa.setDestino(destino);
		tarifa.setIndCobertura(true);
		tarifa.setTarifa(new BigDecimal("12.00"));
		tarifa.setUsuarioId(1);
		tarifa.setFecModif(new Date());
		tarifa.setActivo(true);
		context.getBean(GrupoContratoService.class).gravarTarifasGrupoContrato(Arrays.asList(tarifa));
		limparSessao();

		MudancaMassivaContratoService service = context.getBean(MudancaMassivaContratoService.class);
		// Semicolon-separated header plus one data row: tariff id, group id, the stop keys MMA and
		// MMB given to parada above, coverage true and the new tariff 15.50.
		String arquivo = "ID;GRUPO;CVE ORIGEM;ORIGEM;CVE DESTINO;DESTINO;COBERTURA;TARIFA\n"
				+ tarifa.getTarifaGrupoContratoId() + ";" + grupo.getGrupoContratoId() + ";MMA;ORIGEM MASSIVA;MMB;DESTINO MASSIVA;true;15.50\n";

		String resultado = service.lerArquivo(arquivo, outro);
		limparSessao();
		assertTrue(resultado, resultado.startsWith("Arquivo Processado com ressalvas"));
		// compareTo is used because BigDecimal.equals also compares scale: 12 and 12.00 differ
		// under equals but compareTo returns 0.
		assertEquals(0, new BigDecimal("12").compareTo(tarifaDe(tarifa)));

		resultado = service.lerArquivo(arquivo, grupo);
		limparSessao();
		assertTrue(resultado, resultado.startsWith("Arquivo Processado com sucesso"));
		assertEquals(0, new BigDecimal("15.50").compareTo(tarifaDe(tarifa)));
	}
}
