/*
 * Produces a fare-table report for one company and fare validity period. The constructor stores
 * the insurance service and the layout flag, then registers an anonymous data source. When its
 * initDados runs, it executes the SQL built by getSql, puts the logo images into the shared
 * parametros map, and turns each result row into a map added to dados. The Artesp layout flag
 * changes several things: it adds a filter to the query, wraps the query to re-sort by origin and
 * destination, adds a per-row optional insurance value, and switches the name returned by getNome.
 * Ids taken from parametros go through idNumerico before they are concatenated into the SQL.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.SegVKMService;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class RelatorioTabelaPreco extends Relatorio {

	/**
	 * Key in parametros for the granting body id, read by getSql; the row loop reads the same key
	 * by its literal text.
	 */
	private static final String ORGAO_CONCEDENTE = "ORGAO_CONCEDENTE_ID";
	
	private boolean isLayoutArtesp;
	private SegVKMService segVKM;

	public RelatorioTabelaPreco(Map<String, Object> parametros,
			Connection conexao, SegVKMService segVKMService) throws Exception {
		super(parametros, conexao);
		
		this.segVKM = segVKMService;
		
		// Unboxing a missing "isLayoutArtesp" entry throws NullPointerException, so callers must
		// always supply the flag.
		this.isLayoutArtesp = ((Boolean)parametros.get("isLayoutArtesp")); 
		
		
		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, getSql());
				ResultSet rset = stmt.executeQuery();
				
				// Runs after the query and before the rows are read, so the logo entries are in
				// parametros by the time any row is built.
				setReportImages();
				
				// Looked up once per run rather than once per row; every insurance lookup below
				// reuses it.
				String series = segVKM.seriePorEmpresa((Integer) parametros.get("EMPRESA_ID"));
				
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					
					if(isLayoutArtesp){
						// getLong yields 0 when kmReal is SQL NULL; the granting body id is passed
						// as null when the parameter is absent.
						dataResult.put("seguroOpcional", segVKM.buscarSeguroPorKm(rset.getLong("kmReal"), series, (Integer)parametros.get("ORGAO_CONCEDENTE_ID")));	
					}
					
					dataResult.put("cveorigem", rset.getString("cveorigem"));
					dataResult.put("cvedestino", rset.getString("cvedestino"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("aliasorigem", rset.getString("aliasorigem"));
					dataResult.put("aliasdestino", rset.getString("aliasdestino"));
					dataResult.put("origemid", rset.getString("origemid"));
					dataResult.put("destinoid", rset.getString("destinoid"));
					dataResult.put("tarifa", rset.getBigDecimal("tarifa"));
					dataResult.put("tarifaoriginal", rset.getBigDecimal("tarifaoriginal"));
					dataResult.put("pedagio", rset.getBigDecimal("pedagio"));
					dataResult.put("taxaEmbarque",
							rset.getBigDecimal("taxaEmbarque"));
					dataResult.put("outros", rset.getBigDecimal("outros"));
					
					dataResult.put("tipoClasse", rset.getString("tipoClasse"));
					dataResult.put("empresa", rset.getString("empresa"));
					dataResult.put("seguro", rset.getBigDecimal("seguro"));
					dataResult.put("linha", rset.getString("linha"));
					dataResult.put("prefixo", rset.getString("prefixo"));
					dataResult.put("dataVigenciaInicial",
							rset.getDate("dataVigenciaInicial"));
					dataResult.put("dataVigenciaFinal",
							rset.getDate("dataVigenciaFinal"));
					dataResult.put("idLinha", rset.getInt("idLinha"));
					dataResult.put("idVigencia", rset.getInt("idVigencia"));
					// Stored again as text under the lowercase key, separately from the long value
					// used for the insurance lookup.
					dataResult.put("kmreal", rset.getString("kmReal"));
					dataResult.put("orgao", rset.getString("orgao"));
					
					dados.add(dataResult);
				}
				
				// The open ResultSet is kept in resultSet after the loop has consumed it.
				resultSet = rset;
			}
		});
	}
	
	/**
	 * The company logo stays null when there is no MARCA or it has no logo bytes, and ImageIO.read
	 * also returns null for bytes in an unrecognised format. The ARTESP logo is loaded from the
	 * classpath in both layouts.
	 */
	protected void setReportImages() throws IOException {
		
		BufferedImage empresaLogo = null;
		Marca marca = (Marca) parametros.get("MARCA");
		if (marca != null && marca.getLogotipomarca() != null) {
			empresaLogo = ImageIO.read(new ByteArrayInputStream(marca.getLogotipomarca()));
		}
		
		BufferedImage artespLogo = ImageIO.read(getClass().getResource(getBaseDir() + "/imagens/artesp.png"));
		
		parametros.put("artesp_logo", artespLogo);
		parametros.put("empresa_logo",empresaLogo);
	}

	/**
	 * No preprocessing is done: getSql and initDados read parametros as given.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	private String getSql() {
		StringBuilder sql = new StringBuilder();
		
		if(isLayoutArtesp){
			// For the Artesp layout the query becomes the derived table "dados", so the outer
			// ORDER BY origem,destino replaces the inner ordering by line and start date.
			sql.append("SELECT dados.* FROM (");
		}

		sql.append(" SELECT DISTINCT ");
		sql.append("       po.cveparada                        as cveorigem, ");
		sql.append("       pd.cveparada                        as cvedestino, ");
		sql.append("       po.DESCPARADA                       as origem, ");
		sql.append("       pd.DESCPARADA                       as destino, ");
		sql.append("       pos.DESCPARADA                      as aliasorigem, ");
		sql.append("       pds.DESCPARADA                      as aliasdestino, ");
		sql.append("       po.parada_id                        as origemid, ");
		sql.append("       pd.parada_id                        as destinoid, ");
		sql.append("       COALESCE(t.precio,0)                as tarifa, ");
		sql.append("       coalesce(t.preciooriginal, 0)       AS tarifaoriginal, ");
		sql.append("       COALESCE(t.IMPORTEPEDAGIO, 0)       as pedagio, ");
		sql.append("       COALESCE(t.IMPORTETAXAEMBARQUE, 0)  as taxaEmbarque, ");
		sql.append("       COALESCE(t.IMPORTESEGURO, 0)        as seguro, ");
		sql.append("       COALESCE(t.IMPORTEOUTROS, 0)        as outros, ");
		sql.append("       cs.DESCCLASE                        as tipoClasse, ");
		sql.append("       r.DESCRUTA                          as linha, ");
		sql.append("       r.prefixo                           as prefixo, ");
		sql.append("       e.NOMBEMPRESA                       as empresa, ");
		sql.append("       vt.FECINICIOVIGENCIA                as dataVigenciaInicial, ");
		sql.append("       vt.FECFINVIGENCIA                   as dataVigenciaFinal, ");
		sql.append("       vt.VIGENCIATARIFA_ID                as idVigencia, ");
		sql.append("       r.RUTA_ID                           as idLinha, ");
		sql.append("       tr.CANTKMREAL                       as kmReal, ");
		sql.append("       o.descorgao                         as orgao ");
		sql.append(" FROM TARIFA t ");
		sql.append(" INNER JOIN PARADA           po ON t.ORIGEN_ID           = po.PARADA_ID ");
		sql.append(" INNER JOIN PARADA           pd ON t.DESTINO_ID          = pd.PARADA_ID ");
		sql.append(" INNER JOIN CLASE_SERVICIO   cs ON cs.CLASESERVICIO_ID   = t.CLASESERVICIO_ID ");
		sql.append(" INNER JOIN RUTA             r ON r.RUTA_ID              = t.RUTA_ID ");
		sql.append(" INNER JOIN MARCA            m ON m.MARCA_ID             = t.MARCA_ID ");
		sql.append(" INNER JOIN EMPRESA          e ON e.EMPRESA_ID           = m.EMPRESA_ID ");
		sql.append(" INNER JOIN VIGENCIA_TARIFA  vt ON vt.VIGENCIATARIFA_ID  = t.VIGENCIATARIFA_ID ");
		// The route combination links each route to its segments. The conditions on tr.ORIGEN_ID
		// and tr.DESTINO_ID keep only the segment matching the fare's stop pair, which supplies
		// kmReal.
		sql.append(" INNER JOIN RUTA_COMBINACION rc ON rc.RUTA_ID            = r.RUTA_ID ");
		sql.append(" INNER JOIN TRAMO            tr ON tr.TRAMO_ID           = rc.TRAMO_ID ");
		sql.append(" INNER JOIN ORGAO_CONCEDENTE o ON o.ORGAOCONCEDENTE_ID   = r.ORGAOCONCEDENTE_ID ");
		// The alias columns come back null when there is no active alias for this origin,
		// destination and route.
		sql.append(" LEFT JOIN alias_servico     s ON s.ORIGEN_ID = t.ORIGEN_ID ");
		sql.append("                               AND s.DESTINO_ID = t.DESTINO_ID ");
		sql.append("                               AND s.RUTA_ID = r.RUTA_ID ");
		sql.append("                               AND s.activo = 1 ");
		sql.append(" LEFT JOIN parada           pos ON POS.PARADA_ID = S.ALIASORIGEN_ID ");
		sql.append(" LEFT JOIN parada           pds ON PDS.PARADA_ID = S.ALIASDESTINO_ID  ");

		// Filtros
		sql.append("WHERE rc.INDVENTA = 1 ");
		sql.append("AND rc.ACTIVO = 1 ");
		sql.append("AND tr.ACTIVO = 1 ");
		
		if(isLayoutArtesp){
			sql.append(" AND rc.indexibetabela = 1 ");
		}
		
		sql.append(" AND tr.ORIGEN_ID = t.ORIGEN_ID ");
		sql.append(" AND tr.DESTINO_ID = t.DESTINO_ID ");
		// The id is parsed as a long first, so a non-numeric value throws NumberFormatException
		// before any SQL runs.
		sql.append(" AND vt.VIGENCIATARIFA_ID = " + idNumerico(parametros.get("VIGENCIA_ID")));
		sql.append(" AND e.empresa_id = " + idNumerico(parametros.get("EMPRESA_ID")));
		
		
		// A comma-separated id list: for example, "3, 7," becomes "IN (3,7)".
		String linhas = (String)parametros.get("LINHAS_ID");
		if(linhas != null && !linhas.isEmpty()){
			sql.append(" AND r.RUTA_ID IN (" + listaIds(linhas) + ")");
		}

		if (parametros.get(ORGAO_CONCEDENTE) != null) {
			sql.append(" AND  r.ORGAOCONCEDENTE_ID = " + idNumerico(parametros.get(ORGAO_CONCEDENTE)));
		}
		
		if(parametros.get("origemId") != null){
			sql.append(" AND tr.ORIGEN_ID= " + idNumerico(parametros.get("origemId")));
		}

		if(parametros.get("destinoId") != null){
			sql.append(" AND tr.DESTINO_ID= " + idNumerico(parametros.get("destinoId")));
		}

		
		sql.append(" ORDER BY r.DESCRUTA, vt.FECINICIOVIGENCIA");
		
		if(isLayoutArtesp){
			sql.append(") dados ORDER BY origem,destino");
		}
		
		return sql.toString();
	}

	/**
	 * The value is trimmed, parsed and printed again in canonical form: for example, " 007 "
	 * becomes "7". Text that is not numeric, or is outside the long range, throws
	 * NumberFormatException. A null input gives null.
	 */
	private String idNumerico(Object valor) {
		if (valor == null) {
			return null;
		}
		return String.valueOf(Long.parseLong(valor.toString().trim()));
	}

	private String listaIds(String valores) {
		StringBuilder ids = new StringBuilder();
		// split drops trailing empty strings, so a final comma is ignored, but an inner empty
		// entry such as "3,,7" fails to parse.
		for (String valor : valores.split(",")) {
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(idNumerico(valor));
		}
		return ids.toString();
	}

	@Override
	public String getNome() {
		// The Artesp layout uses a fixed name; otherwise the name is the simple class name,
		// "RelatorioTabelaPreco".
		if (isLayoutArtesp){
			return "RelatorioTabelaPrecoArtesp";
		}
		
		return getClass().getSimpleName();
	}
}
