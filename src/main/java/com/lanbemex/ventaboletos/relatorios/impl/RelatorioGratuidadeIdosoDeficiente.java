/*
 * Produces a report of non-cancelled, active tickets with passenger name, document data, folio,
 * run date, origin and destination stops and the fare in force on the travel date, optionally
 * narrowed by category, company and a month. The constructor registers a DataSource whose
 * initDados reads the parameters, builds the query with getSql, binds only the named parameters
 * that getSql emitted, and maps each row into a bean by column position. When at least one row
 * comes back, setLsDadosRelatorio wraps the list for JasperReports.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioGratuidadeIdosoDeficienteBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioGratuidadeIdosoDeficiente extends Relatorio {
	/**
	 * Holds the beans last read by initDados; it is reassigned to a fresh list before the rows are
	 * read, so an empty result still leaves an empty list here.
	 */
	private List<RelatorioGratuidadeIdosoDeficienteBean> lsDadosRelatorio;

	@SuppressWarnings("unchecked")
	public RelatorioGratuidadeIdosoDeficiente(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// initDados gets the connection and parameters back through relatorio, the report handed
		// to the DataSource constructor.
		setCustomDataSource(new DataSource(this) {			
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros =  relatorio.getParametros();
				// "fecha" must be present, because calling toString on a missing entry throws
				// NullPointerException; category and company instead fall back to "" below.
				String fecha = parametros.get("fecha").toString();
				// An absent category or company becomes "", which makes getSql skip that filter
				// and the checks below skip its binding, so placeholders and bindings stay in
				// step.
				String categoriaId = parametros.get("categoria") != null ? parametros.get("categoria").toString() : "";
				String empresaId = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";
				String sql = getSql(categoriaId, fecha, empresaId);
				System.out.println(sql);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				try {
				
				stmt.setString("fecha", fecha);
				
				if(categoriaId != null && !categoriaId.equals("")) {
					stmt.setString("categoriaId", categoriaId);
				}
				
				if(empresaId != null && !empresaId.equals("")) {
					stmt.setString("empresaId", empresaId);
				}
				
				ResultSet rset = null;
				
				rset = stmt.executeQuery();
				
				lsDadosRelatorio= new ArrayList<RelatorioGratuidadeIdosoDeficienteBean>();
				while (rset.next()) {
					RelatorioGratuidadeIdosoDeficienteBean gratuidadeBean = new RelatorioGratuidadeIdosoDeficienteBean();
					
					// Indexes follow the select list in getSql: 1 name, 2 issuing body, 3 document
					// type, 4 document number, 5 folio, 6 run date, 7 origin stop, 8 destination
					// stop, 9 fare; reordering the select without updating these swaps fields.
					gratuidadeBean.setDescnumdoc(rset.getString(4));
					gratuidadeBean.setDescorgaodoc(rset.getString(2));
					gratuidadeBean.setDesctipodoc(rset.getString(3));
					gratuidadeBean.setDestino(rset.getString(8));
					gratuidadeBean.setFeccorrida(rset.getDate(6));
					gratuidadeBean.setNombpasajero(rset.getString(1));
					gratuidadeBean.setNumfoliosistema(rset.getString(5));
					gratuidadeBean.setOrigen(rset.getString(7));
					gratuidadeBean.setPrecio(rset.getBigDecimal(9));
					
					lsDadosRelatorio.add(gratuidadeBean);
				}
				
				// With no rows the collection data source is never set.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
				} finally {
					// closing the statement also closes its result set
					stmt.close();
				}
			}
		});
	}
	
	public void setLsDadosRelatorio(List<RelatorioGratuidadeIdosoDeficienteBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * The tarifa join keeps only the fare matching the ticket's origin, destination, route,
	 * service class and brand whose validity window contains fechorviaje; "distinct" collapses
	 * identical rows the joins produce.
	 */
	private String getSql(String categoriaId, String fecha, String empresaId) {
		StringBuffer sql = new StringBuffer();
		sql.append("select distinct ");
		sql.append("  b.nombpasajero,  ");
		sql.append("  b.descorgaodoc, ");
		sql.append("  b.desctipodoc, ");
		sql.append("  b.descnumdoc, ");
		sql.append("  b.numfoliosistema, ");
		sql.append("  b.feccorrida,  ");
		sql.append("  o.descparada,  ");
		sql.append("  d.descparada,  ");
		sql.append("  t.precio  ");
		sql.append("from  ");
		sql.append("    boleto b ");
		sql.append("    join categoria c on c.categoria_id = b.categoria_id ");
		sql.append("    join parada o on o.parada_id = b.origen_id ");
		sql.append("    join parada d on d.parada_id = b.destino_id ");
		sql.append("    join tarifa t on t.origen_id = b.origen_id  ");
		sql.append("        and t.destino_id = b.destino_id  ");
		sql.append("        and t.ruta_id = b.ruta_id  ");
		sql.append("        and t.claseservicio_id = b.claseservicio_id ");
		sql.append("        and t.marca_id = b.marca_id ");
		sql.append("    join vigencia_tarifa vt on vt.vigenciatarifa_id = t.vigenciatarifa_id ");
		sql.append("        and b.fechorviaje between vt.feciniciovigencia and vt.fecfinvigencia ");
		sql.append("    join marca m on m.marca_id = b.marca_id ");
		sql.append("    join empresa e on e.empresa_id = m.empresa_id ");
		// always-true condition so every optional filter can start with "and"
		sql.append("where 1 = 1 ");
		
		if (!categoriaId.isEmpty())
			sql.append(" and c.categoria_id = :categoriaId ");
		
		if (!empresaId.isEmpty())
			sql.append(" and e.empresa_id = :empresaId ");
		
		// fecha must be month and year as "MM/YYYY" with a two-digit month, since it is compared
		// with feccorrida rendered by to_char the same way; a full day/month/year string matches
		// nothing.
		if (!fecha.isEmpty())
			sql.append("AND to_char(b.feccorrida, 'MM/YYYY') = :fecha  ");
			
		sql.append("    and b.motivocancelacion_id is null  ");
		sql.append("    and b.activo <> 0 ");
		sql.append("order by b.feccorrida, b.nombpasajero");
		
		return sql.toString();
	}

}
