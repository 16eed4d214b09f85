/*
 * Each test writes rows with native SQL through executar and then calls the program's own DAO or
 * service query that relies on an Oracle function or on numeric flag columns. It then checks the
 * result that query returns from H2.
 */
package com.lanbemex.ventaboletos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanbemex.ventaboletos.dao.CajaDAO;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.BpeService;
import com.lanbemex.ventaboletos.service.RutaCombinacionService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.junit.Test;

/**
 * The H2 database (Oracle mode) standing in for Oracle: the Oracle functions it lacks, given by
 * db/h2-oracle.sql, and the flag columns native queries read as numbers, each through a query the
 * program runs.
 */
public class BancoH2OracleTest extends TelaSegurancaTeste {

	/**
	 * Binds each value by its zero-based position, matching the ? placeholders in order, and runs
	 * the statement as an update in the session from sessao().
	 */
	private void executar(String sql, Object... valores) {
		org.hibernate.SQLQuery query = sessao().createSQLQuery(sql);
		for (int i = 0; i < valores.length; i++) {
			query.setParameter(i, valores[i]);
		}
		query.executeUpdate();
	}

	/** TO_NUMBER: the stock movement's check of used tickets compares the folios as numbers. */
	@Test
	public void estoqueUtilizadoComparaFoliosComoNumeros() {
		// A box with series H2-1 and folio 000150, which the check below finds through the Aidf
		// with serie H2 and subserie 1.
		executar("insert into caja (caja_id, activo, numseriepreimpresa, numfoliopreimpreso) values (?, 1, ?, ?)", 826001L, "H2-1", "000150");
		limparSessao();
		Aidf aidf = new Aidf();
		aidf.setSerie("H2");
		aidf.setSubserie("1");
		CajaDAO cajaDAO = context.getBean(CajaDAO.class);

		// as text '000150' sorts before '100'; as numbers it lies between 100 and 200
		assertEquals("000150", cajaDAO.validarEstoqueUtilizado(aidf, "100", "200"));
		// The range 100 to 200 holds 150 and returns that folio; 151 to 300 does not hold it, so
		// the second call gives null.
		assertNull(cajaDAO.validarEstoqueUtilizado(aidf, "151", "300"));
	}

	/** DBMS_LOB.SUBSTR: the BPe's XML is read in three pieces of 3000 characters. */
	@Test
	public void xmlDoBpeLidoEmTresPedacos() {
		// The text is 5 + 9500 + 6 = 9511 characters, more than the 9000 read in three pieces, so
		// the returned text is cut at 9000.
		String xml = "<BPe>" + StringUtils.repeat("0123456789", 950) + "</BPe>";
		executar("insert into bpe (bpe_id, activo, tipoamb, codstat, chbpe, xmlregular) values (?, 1, 1, '100', ?, ?)", 826001, "CHAVEH2826001", xml);
		limparSessao();

		// Exactly the first 9000 characters come back, which shows the three pieces join without a
		// gap or an overlap.
		assertEquals(xml.substring(0, 9000), context.getBean(BpeService.class).buscarXmlBPE("CHAVEH2826001"));
	}

	/**
	 * BOOLEAN flag columns: the mass fare change lists the route's direction and the leg's sale flag
	 * as Oracle's NUMBER(1) gives them, which the screen reads as "1".
	 */
	@Test
	public void modificacaoMassivaLeSentidoEVendaComoNumeros() {
		// Builds the chain of rows a fare result needs: two stops, a leg between them, a
		// concession body, a service class, a company, a brand, a currency, a validity, a route,
		// the route's leg and one active fare of 10.5.
		executar("insert into parada (parada_id, descparada) values (826001, 'ORIGEM H2')");
		executar("insert into parada (parada_id, descparada) values (826002, 'DESTINO H2')");
		executar("insert into tramo (tramo_id, origen_id, destino_id, desctramo) values (826001, 826001, 826002, 'ORIGEM H2 - DESTINO H2')");
		executar("insert into orgao_concedente (orgaoconcedente_id, descorgao) values (826001, 'ORGAO H2')");
		executar("insert into clase_servicio (claseservicio_id, descclase, fecmodif) values (826001, 'CLASSE H2', sysdate)");
		executar("insert into empresa (empresa_id, nombempresa, fecmodif, indprecopordemanda) values (826001, 'EMPRESA H2', sysdate, 0)");
		executar("insert into marca (marca_id, descmarca, empresa_id) values (8261, 'MARCA H2', 826001)");
		executar("insert into moneda (moneda_id, descmoneda) values (826001, 'MOEDA H2')");
		executar("insert into vigencia_tarifa (vigenciatarifa_id, feciniciovigencia, fecfinvigencia) values (826001, sysdate, sysdate + 30)");
		// indsentidoida here and indventa below are written as true; the query is still expected
		// to return them as numbers.
		executar("insert into ruta (ruta_id, descruta, numruta, prefixo, activo, indsentidoida, orgaoconcedente_id, claseservicio_id) values (826001, 'LINHA H2', '826', 'H2', 1, true, 826001, 826001)");
		executar("insert into ruta_combinacion (rutacombinacion_id, ruta_id, tramo_id, activo, indventa) values (826001, 826001, 826001, 1, true)");
		executar("insert into tarifa (tarifa_id, tramo_id, marca_id, moneda_id, vigenciatarifa_id, claseservicio_id, ruta_id, precio, activo) values (826001, 826001, 8261, 826001, 826001, 826001, 826001, 10.5, 1)");
		limparSessao();
		// The route is loaded after the session is reset and passed as the only filter; every
		// other filter list is empty.
		Ruta ruta = (Ruta) sessao().get(Ruta.class, 826001);

		List<Object> linhas = context.getBean(RutaCombinacionService.class).pesquisaTarifaObj(Collections.<Moneda> emptyList(),
				Collections.<Marca> emptyList(), Collections.<ClaseServicio> emptyList(), Collections.<Categoria> emptyList(),
				Collections.<Empresa> emptyList(), Arrays.asList(ruta), Collections.<TipoPuntoVenta> emptyList(),
				Collections.<VigenciaTarifa> emptyList(), Collections.<OrgaoConcedente> emptyList());

		// Exactly one fare row matches the route.
		assertEquals(1, linhas.size());
		Object[] obj = (Object[]) linhas.get(0);
		// Column 23 must print as 1 rather than true, column 24 must parse as the number 1, and
		// column 26 comes back as a BigDecimal equal to 0.
		assertEquals("1", obj[23].toString());
		assertEquals(1, Integer.parseInt(obj[24].toString()));
		assertEquals(0, ((BigDecimal) obj[26]).intValue());
	}
}
