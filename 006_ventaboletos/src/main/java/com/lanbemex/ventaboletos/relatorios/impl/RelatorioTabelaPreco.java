/*
 * Builds a fare-table report from fare, stop, route, segment and validity tables for one company
 * and one fare validity. The constructor installs an ArrayDataSource whose initDados runs the
 * query from getSql, puts logo images into the shared parametros map, and turns each result row
 * into a map added to dados. The isLayoutArtesp flag picks the query shape, the columns copied
 * into each row, whether a per-kilometre optional insurance is looked up, and the template name
 * from getNome.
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
	 * Read from parametros in the constructor and unboxed in initDados, getSql and getNome, so
	 * "isLayoutArtesp" must be present; a missing entry makes those unboxings throw
	 * NullPointerException.
	 */
	private Boolean isLayoutArtesp;
	private SegVKMService segVKMService;
	
	@SuppressWarnings("unchecked")
	public RelatorioTabelaPreco(Map<String, Object> parametros, Connection conexao, SegVKMService segVKMService) throws Exception {
		super(parametros, conexao);
		
		this.segVKMService = segVKMService;
		
		this.isLayoutArtesp = (Boolean) parametros.get("isLayoutArtesp");
		
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				// getSql is built when initDados runs, so it uses the filter values in parametros
				// at that moment.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, getSql());
				ResultSet rset = stmt.executeQuery();
				
				// Runs after the query and before any row is built, so both logo entries are in
				// parametros by the time the data source is filled.
				setReportImages();

				// The series is fetched once per report for EMPRESA_ID and reused for every row's
				// insurance lookup.
				String series = segVKMService.seriePorEmpresa((Integer)parametros.get("EMPRESA_ID"));
				
				Map<String, Object> dataResult;
				while (rset.next()) {
					dataResult = new HashMap<>();
					
					// For this layout the optional insurance comes from the service, keyed by the
					// segment's real kilometres, the series and the granting body id, instead of
					// the fare's own insurance column.
					if (isLayoutArtesp)
						dataResult.put("seguroOpcional", segVKMService.buscarSeguroPorKm(rset.getLong("kmReal"), series, (Integer)parametros.get("ORGAO_CONCEDENTE_ID")));
					
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("tarifa", rset.getBigDecimal("tarifa"));
					dataResult.put("pedagio", rset.getBigDecimal("pedagio"));
					dataResult.put("taxaEmbarque", rset.getBigDecimal("taxaEmbarque"));
					dataResult.put("outros", rset.getBigDecimal("outros"));
					dataResult.put("tipoClasse", rset.getString("tipoClasse"));
					dataResult.put("empresa", rset.getString("empresa"));
					
					// Only the non-Artesp query exposes these columns; the Artesp outer SELECT
					// DISTINCT projects just origin, destination, prices, class, company and
					// kmReal.
					if (!isLayoutArtesp) {
						dataResult.put("seguro", rset.getBigDecimal("seguro"));
						dataResult.put("linha", rset.getString("linha"));
						dataResult.put("dataVigenciaInicial", rset.getDate("dataVigenciaInicial"));
						dataResult.put("dataVigenciaFinal", rset.getDate("dataVigenciaFinal"));
						dataResult.put("idLinha", rset.getInt("idLinha"));
						dataResult.put("idVigencia", rset.getInt("idVigencia"));
					}
					
					dados.add(dataResult);
				}
				
				// The open result set is kept on the data source after all rows are read.
				this.resultSet = rset;
			}
		});
	}

	/**
	 * empresaLogo stays null when no MARCA is given or it has no logo bytes; the ARTESP logo is
	 * always read from the imagens folder under getBaseDir.
	 */
	protected void setReportImages() throws IOException {
    	
		BufferedImage empresaLogo = null, artespLogo;
		
		Marca marca = (Marca)parametros.get("MARCA");
		
		if (marca != null && marca.getLogotipomarca() != null)
			empresaLogo = ImageIO.read(new ByteArrayInputStream(marca.getLogotipomarca()));
		
		artespLogo = ImageIO.read(getClass().getResource(getBaseDir() + "/imagens/artesp.png"));
		
		parametros.put("artesp_logo", artespLogo);
		parametros.put("empresa_logo", empresaLogo);
	}
		
	@Override
	protected void processaParametros() throws Exception {
		
	}
	
	private String getSql() {
		StringBuilder sql = new StringBuilder();
		
		// Wrapping the inner query in SELECT DISTINCT over a subset of columns merges rows that
		// differ only in route, validity or insurance, so each origin, destination, class, price
		// set and kmReal appears once.
		if (isLayoutArtesp) {
			sql.append("SELECT DISTINCT origem,destino,tarifa,pedagio,taxaEmbarque,outros,tipoClasse,empresa,kmReal FROM (");
		}
		
		sql.append(" SELECT pOrigem.DESCPARADA                                as origem, ");
		sql.append("       pDestino.DESCPARADA                                as destino, ");
		sql.append("       COALESCE(t.precio,0)                               as tarifa, ");
		sql.append("       COALESCE(t.IMPORTEPEDAGIO, 0)                      as pedagio, ");
		sql.append("       COALESCE(t.IMPORTETAXAEMBARQUE, 0)                 as taxaEmbarque, ");
		sql.append("       COALESCE(t.IMPORTESEGURO, 0)                       as seguro, ");
		sql.append("       COALESCE(t.IMPORTEOUTROS, 0)                       as outros, ");
		sql.append("       cs.DESCCLASE                                       as tipoClasse, ");
		sql.append("       r.DESCRUTA                                         as linha, ");
		sql.append("       e.NOMBEMPRESA                                      as empresa, ");
		sql.append("       vt.FECINICIOVIGENCIA                               as dataVigenciaInicial, ");
		sql.append("       vt.FECFINVIGENCIA                                  as dataVigenciaFinal, ");
		sql.append("       vt.VIGENCIATARIFA_ID                               as idVigencia, ");
		sql.append("       vt.FECINICIOVIGENCIA                               as dataVigenciaInicial, ");
		sql.append("       r.RUTA_ID                                          as idLinha, ");
		sql.append("       tr.CANTKMREAL                                      as kmReal ");
		sql.append("FROM TARIFA t ");
		sql.append("INNER JOIN PARADA     pOrigem ON t.ORIGEN_ID           = pOrigem.PARADA_ID ");
		sql.append("INNER JOIN PARADA    pDestino ON t.DESTINO_ID          = pDestino.PARADA_ID ");
		sql.append("INNER JOIN CLASE_SERVICIO  cs ON cs.CLASESERVICIO_ID   = t.CLASESERVICIO_ID ");
		sql.append("INNER JOIN RUTA             r ON r.RUTA_ID             = t.RUTA_ID ");
		sql.append("INNER JOIN MARCA            m ON m.MARCA_ID            = t.MARCA_ID ");
		sql.append("INNER JOIN EMPRESA          e ON e.EMPRESA_ID          = m.EMPRESA_ID ");
		sql.append("INNER JOIN VIGENCIA_TARIFA vt ON vt.VIGENCIATARIFA_ID  = t.VIGENCIATARIFA_ID ");
		sql.append("INNER JOIN RUTA_COMBINACION rc ON rc.RUTA_ID           = r.RUTA_ID ");
		sql.append("INNER JOIN TRAMO            tr ON tr.TRAMO_ID          = rc.TRAMO_ID ");
		sql.append("INNER JOIN ORGAO_CONCEDENTE  o ON o.ORGAOCONCEDENTE_ID = r.ORGAOCONCEDENTE_ID ");
		// Only sellable, active route combinations and active segments are joined, and the segment
		// must share the fare's origin and destination, which makes kmReal the distance of that
		// exact leg.
		sql.append("WHERE rc.INDVENTA = 1 ");
		sql.append("AND rc.ACTIVO = 1 ");
		sql.append("AND tr.ACTIVO = 1 ");
		sql.append("AND tr.ORIGEN_ID = t.ORIGEN_ID ");
		sql.append("AND tr.DESTINO_ID = t.DESTINO_ID ");
		sql.append(" AND vt.VIGENCIATARIFA_ID = " + parametros.get("VIGENCIA_ID"));
		sql.append(" AND e.empresa_id = " + parametros.get("EMPRESA_ID"));
		
		// LINHAS_ID is a comma-separated list of route ids; an empty string adds no route filter.
		String linhas = (String) parametros.get("LINHAS_ID");
		if (linhas != null && !linhas.isEmpty()) {
			sql.append(" AND r.RUTA_ID IN (" + listaIds(linhas) + ")");
		}
		
		if (parametros.get("ORGAO_CONCEDENTE_ID") != null) {
			sql.append(" AND  r.ORGAOCONCEDENTE_ID = " + parametros.get("ORGAO_CONCEDENTE_ID"));
		}
		if (parametros.get("origemId") != null) {
			sql.append(" AND tr.ORIGEN_ID= " + parametros.get("origemId"));
		}
		if (parametros.get("destinoId") != null) {
			sql.append(" AND tr.DESTINO_ID= " + parametros.get("destinoId"));
		}

		// For the Artesp layout this inner order is followed by the outer ORDER BY destino, which
		// sets the final row order.
		sql.append(" ORDER BY r.RUTA_ID, vt.FECINICIOVIGENCIA");
		
		if (isLayoutArtesp)
			sql.append(") ORDER BY destino");

		return sql.toString();
	}

	/**
	 * Each comma-separated piece is trimmed and parsed as a long, so " 12, 7" becomes "12,7"; an
	 * empty or non-numeric piece such as in "1,,2" throws NumberFormatException.
	 */
	private String listaIds(String lista) {
		StringBuilder ids = new StringBuilder();
		for (String id : lista.split(",")) {
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(Long.parseLong(id.trim()));
		}
		return ids.toString();
	}
		
	@Override
	public String getNome() {
		
		if (isLayoutArtesp)
			return "RelatorioTabelaPrecoArtesp";
		else
			return getClass().getSimpleName();
		
	}
	
	
}
