/*
 * Builds the rows of a summarized line report: one Oracle query totals sold tickets, runs, seats
 * and distances per route and direction, and consecutive result rows that share a prefix are
 * merged into one bean. The constructor registers a DataSource whose initDados reads the route,
 * company, route group and date parameters, builds the SQL with getSql and binds the same optional
 * parameters that the SQL contains. It then walks the result set, using
 * preencheAgrupaRelatorioBeanPorIdaVolta either to start a bean or to add a row into the pending
 * one. The list is sorted by route description and handed to Jasper through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioResumoLinhasBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioResumoLinhasAnaliticoSimplificadoSumarizado extends Relatorio {
	/**
	 * Beans for the report, rebuilt on each initDados run and replaced again by
	 * setLsDadosRelatorio.
	 */
	private List<RelatorioResumoLinhasBean>  lsDadosRelatorio;

	/**
	 * All query work is deferred to the DataSource callback registered here, so the parameter map
	 * and connection captured now are the ones used when the data is loaded.
	 */
	public RelatorioResumoLinhasAnaliticoSimplificadoSumarizado( final Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				
				RelatorioResumoLinhasBean relatorioBean = null;
				
				// Each id is parsed from its toString form, so the parameter may hold a number or
				// a numeric string. A non-numeric value makes Integer.valueOf throw
				// NumberFormatException before any SQL is built.
				Integer rutaId = (parametros.get("RUTA_ID")!= null) ? Integer.valueOf(parametros.get("RUTA_ID").toString()) : null;
				Integer empresaId = (parametros.get("EMPRESA_ID")!= null) ? Integer.valueOf(parametros.get("EMPRESA_ID").toString()) : null;
				Integer grupoRutaId = (parametros.get("GRUPORUTA_ID")!= null) ? Integer.valueOf(parametros.get("GRUPORUTA_ID").toString()) : null;
				
				// getSql adds the RUTA_ID and GRUPORUTA_ID filters only for non-null ids, and the
				// binds below use the same null checks. Any change to one side must be mirrored on
				// the other so that no placeholder is left unbound.
				String sql = getSql(rutaId, grupoRutaId);
		        NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				
				// Dates go to the query as text and are turned back into dates by TO_DATE inside
				// the SQL, so this pattern and the SQL format masks must stay compatible.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				// The SQL always references DATA_INICIAL and DATA_FINAL, but each one is bound
				// only when the map holds a date for it.
				if(parametros.get("DATA_INICIAL") != null) {
					Date dataInicio = (Date) parametros.get("DATA_INICIAL");
					stmt.setString("DATA_INICIAL", sdf.format(dataInicio));
				}

				if(parametros.get("DATA_FINAL") != null) {
					Date dataFinal = (Date) parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL", sdf.format(dataFinal));
				}
				
				if(rutaId != null) {
					stmt.setInt("RUTA_ID", rutaId);
				}
				
				if(grupoRutaId != null) {
					stmt.setInt("GRUPORUTA_ID", grupoRutaId);
				}
				
				// EMPRESA_ID is bound unconditionally because the company filter is always part of
				// the SQL.
				stmt.setInt("EMPRESA_ID", empresaId);
				
				rset = stmt.executeQuery();
				
				lsDadosRelatorio = new ArrayList<>(); 
				// After the loop this flag still holds the result for the last row read.
				Boolean isMesmaLinhaIdaVolta = false;
				// Rows arrive ordered by prefix and then by direction descending, so the
				// directions of one prefix are adjacent. For rows A(ida), A(volta), B: the first
				// row builds bean A, the second is added into A, and the third stores A in the
				// list and starts bean B, which is still pending when the loop ends.
				while(rset.next()) {
					//verifica se esta na mesma linha
                    isMesmaLinhaIdaVolta = (relatorioBean != null 
                                && rset.getString("PREFIXO") != null 
                                && rset.getString("PREFIXO").equals(relatorioBean.getPREFIXO()))?Boolean.TRUE:Boolean.FALSE;
                    
                  //se não for a mesma linha, guarda o objeto anterior e preenche um novo
                  if (!isMesmaLinhaIdaVolta)
                  {
                  	// On the first row there is no previous bean, so nothing is stored.
                  	if(relatorioBean != null) {
                  		lsDadosRelatorio.add(relatorioBean);
                  	}
                  	// Passing null makes the helper create a fresh bean from the current row.
                  	relatorioBean = preencheAgrupaRelatorioBeanPorIdaVolta(rset, isMesmaLinhaIdaVolta, null);
                  }else{
                  	// The pending bean is mutated in place and returned, so the reference stays
                  	// the same.
                  	relatorioBean = preencheAgrupaRelatorioBeanPorIdaVolta(rset, isMesmaLinhaIdaVolta, relatorioBean);
                  }
				}
				
				// Orders the stored beans alphabetically by DESCRUTA using String.compareTo.
				Collections.sort(lsDadosRelatorio, new Comparator<RelatorioResumoLinhasBean>() {
					@Override
					public int compare(RelatorioResumoLinhasBean rel1, RelatorioResumoLinhasBean rel2) {
						return rel1.getDESCRUTA().compareTo(rel2.getDESCRUTA());
					}
				});
				
				// The pending bean is always appended. When the list is still empty but one bean
				// was built, that one bean is shown alone.
				if(lsDadosRelatorio.size() > 0) {
					lsDadosRelatorio.add(relatorioBean);
					setLsDadosRelatorio(lsDadosRelatorio);
				} else if(rset.getRow() == 0 && relatorioBean != null) { 
					//caso ter apenas uma corrida a listagem deve ser exibida
					lsDadosRelatorio.add(relatorioBean);
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
		});
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource so the report template reads each bean's
	 * getters as fields, and keeps the list in the field as well.
	 */
	public void setLsDadosRelatorio(List<RelatorioResumoLinhasBean>  lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * No parameter preprocessing happens here; initDados reads the raw map directly.
	 */
	@Override
	public void processaParametros() throws Exception {

	}
	
	/**
	 * Builds a query nested five levels deep. The innermost level yields one row per ticket and
	 * price. The next rolls these up per run. The level after adds revenue totals, equivalent
	 * passengers and seat counts. Then come per-route and per-direction sums and run counts,
	 * distance-based figures, and finally averages. Only the route and route group filters depend
	 * on the arguments.
	 */
	private String getSql(Integer rutaId, Integer grupoRutaId) {		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT "); 
		sql.append(" subnivel2.*, ");
		// decode maps a zero or null trip count to 1, so the division never hits zero. For
		// example, 100 passengers over 4 trips gives 25, while 100 passengers over 0 trips gives
		// 100.
		sql.append(" ( nvl(subnivel2.passageiros, 0) / decode(nvl(subnivel2.viagens_total, 0), 0, 1, nvl(subnivel2.viagens_total, 0)) ) AS passageiros_mpa, ");
		sql.append(" ( round(nvl(subnivel2.passageiros_equivalente, 0), 2) / decode(nvl(subnivel2.viagens_total, 0), 0, 1, nvl(subnivel2.viagens_total, "); 
		sql.append(" 0)) )                         AS passageiros_mpe, "); 
		// Revenue per kilometre uses the same zero-to-1 guard. For example, a revenue of 1000 with
		// km_rodado 0 yields 1000.
		sql.append(" ( nvl(subnivel2.receita_total, 0) / decode(nvl(subnivel2.km_rodado, 0), 0, 1, nvl(subnivel2.km_rodado, 0)) ) receita_km,          "); 
		sql.append(" ( nvl(subnivel2.receita_total, 0) / decode(nvl(subnivel2.viagens_total, 0), 0, 1, nvl(subnivel2.viagens_total, 0)) ) AS receita_viagem, "); 
		// Offered seat kilometres equal seats times kilometres run. For example, 40 seats over 900
		// km gives 36000.
		sql.append(" ( nvl(subnivel2.assentos, 0) * nvl(subnivel2.km_rodado, 0) ) AS pax_ofertado "); 
		sql.append(" FROM "); 
		sql.append(" ( "); 
		sql.append(" SELECT");
		sql.append(" subnivel3.*,");
		// Equivalent passengers are rounded to 2 decimals before being multiplied by the route
		// length.
		sql.append(" ( round(nvl(subnivel3.passageiros_equivalente, 0), 2) * nvl(subnivel3.extensao_km, 0) ) AS pax_km, "); 
		sql.append(" ( nvl(subnivel3.viagens, 0) + nvl(subnivel3.viagens_extra, 0) ) viagens_total,");
		// Kilometres run equal regular plus extra trips times the route length. For example, 3
		// plus 1 trips on a 250 km route gives 1000.
		sql.append(" ( ( nvl(subnivel3.viagens, 0) + nvl(subnivel3.viagens_extra, 0) ) * nvl(subnivel3.extensao_km, 0) ) km_rodado "); 
		sql.append(" FROM "); 
		sql.append(" ( "); 
		sql.append(" SELECT");
		sql.append(" subnivel4.indsentidoida, "); 
		sql.append(" subnivel4.prefixo, ");
		sql.append(" subnivel4.descruta,");
		sql.append(" subnivel4.ruta_id, ");
		sql.append(" subnivel4.numruta, ");
		sql.append(" subnivel4.interestadual,");
		sql.append(" subnivel4.grupo_linha, ");
		sql.append(" COALESCE(subnivel4.extensao_km,0) as extensao_km, ");
		sql.append(" subnivel4.cve_clase_servicio, ");
		sql.append(" subnivel4.desc_clase_servicio,");
		sql.append(" SUM(nvl(subnivel4.receita_seguro, 0)) AS receita_seguro, "); 
		sql.append(" SUM(nvl(subnivel4.receita_bagagem, 0)) AS receita_bagagem, "); 
		sql.append(" SUM(nvl(subnivel4.receita_seguro_outros, 0)) AS receita_seguro_outros, "); 
		sql.append(" SUM(nvl(subnivel4.receita_tarifa, 0)) AS receita_tarifa, "); 
		sql.append(" SUM(nvl(subnivel4.receita_pedagio, 0)) AS receita_pedagio, "); 
		sql.append(" SUM(nvl(subnivel4.receita_embarque, 0)) AS receita_embarque, "); 
		sql.append(" SUM(nvl(subnivel4.passageiros, 0)) AS passageiros,");
		sql.append(" SUM(nvl(subnivel4.receita_total, 0)) AS receita_total,");
		sql.append(" SUM(nvl(subnivel4.passageiros_equivalente, 0)) AS passageiros_equivalente, "); 
		sql.append(" subnivel4.assentos AS assentos, "); 
		// Runs are counted as distinct date-and-run-id strings. Runs with tiposervicio_id 2 count
		// as extra trips and all others as regular trips, so each run falls in exactly one of the
		// two counts.
		sql.append(" COUNT(DISTINCT ");
		sql.append(" CASE "); 
		sql.append(" WHEN subnivel4.tiposervicio_id = 2 THEN "); 
		sql.append(" subnivel4.feccorrida || subnivel4.corrida_id "); 
		sql.append(" ELSE "); 
		sql.append(" NULL "); 
		sql.append(" END "); 
		sql.append(" ) viagens_extra, "); 
		sql.append(" COUNT(DISTINCT "); 
		sql.append(" CASE "); 
		sql.append(" WHEN subnivel4.tiposervicio_id <> 2 THEN "); 
		sql.append(" subnivel4.feccorrida || subnivel4.corrida_id "); 
		sql.append(" ELSE "); 
		sql.append(" NULL ");
		sql.append(" END ");
		sql.append(" ) viagens ");
		sql.append(" FROM ");
		sql.append(" ( ");
		sql.append(" SELECT ");
		sql.append(" subnivel5.*, ");
		// Total revenue per row is tariff plus insurance plus boarding fee plus toll. Baggage and
		// other insurance are not part of the sum.
		sql.append(" ( subnivel5.receita_tarifa + receita_seguro + receita_embarque + receita_pedagio ) receita_total, "); 
		sql.append(" ( ");
		// Correlated per run date and route, not per run. It groups active, uncancelled tickets by
		// date, route, base price and trip kilometres, and computes trip km times ticket count
		// divided by the route's summed real tramo km, rounded to 2. For example, 30 tickets of
		// 100 km on a 300 km route give 10.
		sql.append(" SELECT "); 
		sql.append(" SUM(nvl(pe.equivalente, 0)) "); 
		sql.append(" FROM ");
		sql.append(" ( "); 
		sql.append(" SELECT "); 
		sql.append(" co.feccorrida, ");
		sql.append(" co.ruta_id, ");
		sql.append(" bo.preciobase, "); 
		sql.append(" round((bo.numkmviaje * COUNT(1) /( ");
		sql.append(" SELECT "); 
		sql.append(" SUM(nvl(tr.cantkmreal, 0)) "); 
		sql.append(" FROM "); 
		sql.append(" ruta_combinacion  rs, "); 
		sql.append(" tramo             tr "); 
		sql.append(" WHERE "); 
		sql.append(" rs.ruta_id = co.ruta_id "); 
		sql.append(" AND rs.tramo_id = tr.tramo_id "); 
		sql.append(" )), "); 
		sql.append(" 2) equivalente "); 
		sql.append(" FROM "); 
		sql.append(" corrida  co, "); 
		sql.append(" boleto   bo "); 
		sql.append(" WHERE "); 
		sql.append(" co.corrida_id = bo.corrida_id "); 
		sql.append(" AND co.feccorrida = bo.feccorrida "); 
		sql.append(" AND bo.activo = 1 "); 
		sql.append(" AND ( bo.motivocancelacion_id IS NULL ");
		sql.append(" OR bo.motivocancelacion_id = 0 ) "); 
		sql.append(" GROUP BY "); 
		sql.append(" co.feccorrida, "); 
		sql.append(" co.ruta_id, "); 
		sql.append(" bo.preciobase, "); 
		sql.append(" bo.numkmviaje "); 
		sql.append(" ) pe "); 
		sql.append(" WHERE "); 
		sql.append(" pe.feccorrida = subnivel5.feccorrida "); 
		sql.append(" AND pe.ruta_id = subnivel5.ruta_id "); 
		sql.append(" ) passageiros_equivalente, "); 
		sql.append(" ( "); 
		// Seat count is the summed bus-diagram capacity of every active run of this route in the
		// report period, so it depends on the route and dates only, not on the individual run.
		sql.append(" SELECT "); 
		sql.append(" SUM(nvl(da.cantasientos, 0)) "); 
		sql.append(" FROM "); 
		sql.append(" diagrama_autobus da "); 
		sql.append(" INNER JOIN rol_operativo  ro ON ( da.diagramaautobus_id = ro.diagramaautobus_id ) ");
		sql.append(" INNER JOIN corrida        co ON ( ro.roloperativo_id = co.roloperativo_id ) "); 
		sql.append(" INNER JOIN ruta           ru ON ( ru.ruta_id = co.ruta_id ) "); 
		sql.append(" WHERE ");
		sql.append(" co.feccorrida BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') "); 
		sql.append(" AND ru.ruta_id = subnivel5.ruta_id "); 
		sql.append(" AND da.activo = 1 "); 
		sql.append(" AND ro.activo = 1 "); 
		sql.append(" AND co.activo = 1 "); 
		sql.append(" AND ru.activo = 1 "); 
		sql.append(" ) assentos "); 
		sql.append(" FROM "); 
		sql.append(" ( "); 
		sql.append(" SELECT "); 
		sql.append(" ruta_id, "); 
		sql.append(" indsentidoida, "); 
		sql.append(" numruta, "); 
		sql.append(" prefixo, ");
		sql.append(" feccorrida, "); 
		sql.append(" corrida_id, "); 
		sql.append(" tiposervicio_id, "); 
		sql.append(" descruta, "); 
		sql.append(" interestadual, "); 
		sql.append(" grupo_linha, "); 
		sql.append(" extensao_km, "); 
		sql.append(" receita_seguro, "); 
		sql.append(" receita_bagagem, "); 
		sql.append(" receita_seguro_outros, "); 
		sql.append(" receita_pedagio, "); 
		sql.append(" receita_embarque, ");
		sql.append(" SUM(passageiros)      AS passageiros, "); 
		sql.append(" cve_clase_servicio, ");
		sql.append(" desc_clase_servicio, ");
		sql.append(" SUM(preciopagado) AS receita_tarifa "); 
		sql.append(" FROM ");
		sql.append(" ( "); 
		// Innermost level: tickets joined to route, run, the tramo matching the run's origin and
		// destination, tariff validity, route group, stops, cities and service class. Grouping
		// includes boleto_id and preciopagado, so each ticket stays on its own row.
		sql.append(" SELECT "); 
		sql.append(" rt.ruta_id, ");
		sql.append(" bl.boleto_id, ");
		sql.append(" SUM(bl.preciopagado) AS preciototal, "); 
		sql.append(" bl.preciopagado AS preciopagado, "); 
		sql.append(" rt.indsentidoida, "); 
		sql.append(" rt.numruta, "); 
		sql.append(" rt.prefixo, "); 
		sql.append(" cr.feccorrida, "); 
		sql.append(" cr.corrida_id, "); 
		sql.append(" cr.tiposervicio_id, "); 
		sql.append(" rt.descruta, "); 
		// A run is marked interstate ('S') when its origin and destination cities belong to
		// different states, and 'N' otherwise.
		sql.append(" CASE "); 
		sql.append(" WHEN co.estado_id <> cd.estado_id THEN "); 
		sql.append(" 'S' "); 
		sql.append(" ELSE "); 
		sql.append(" 'N' ");
		sql.append(" END interestadual, "); 
		// Routes with no group get a fixed default label; this relies on the outer join to
		// grupo_ruta further down.
		sql.append(" nvl(gr.descgrupo, 'N\ufffdo Definido') grupo_linha, "); 
		// Route length is the sum of kmoriginal over the route's active sequence entries.
		sql.append(" ( ");
		sql.append(" SELECT ");
		sql.append(" SUM(nvl(rs.kmoriginal, 0)) ");
		sql.append(" FROM ");
		sql.append(" ruta_secuencia  rs, ");
		sql.append(" tramo           tr ");
		sql.append(" WHERE ");
		sql.append(" rs.ruta_id = rt.ruta_id ");
		sql.append(" AND rs.tramo_id = tr.tramo_id ");
		sql.append(" AND rs.activo = 1 ");
		sql.append(" ) extensao_km, ");
		sql.append(" nvl(SUM(nvl(bl.importeseguro, 0)), 0) receita_seguro, "); 
		// Baggage and other insurance revenue are emitted as constant zeros, which keeps the
		// columns present for the outer sums and the bean.
		sql.append(" 0 receita_bagagem, "); 
		sql.append(" 0 receita_seguro_outros, "); 
		sql.append(" SUM(nvl(bl.importepedagio, 0)) receita_pedagio, "); 
		sql.append(" SUM(nvl(bl.importetaxaembarque, 0)) receita_embarque, "); 
		// Counts distinct tickets, which is 1 per row because boleto_id is in the GROUP BY.
		sql.append(" COUNT(DISTINCT boleto_id) passageiros, "); 
		sql.append(" nvl(cs.cveclase, ' ') cve_clase_servicio, "); 
		sql.append(" nvl(cs.descclase, ' ') desc_clase_servicio "); 
		sql.append(" FROM "); 
		sql.append(" ruta             rt, "); 
		sql.append(" boleto           bl, "); 
		sql.append(" corrida          cr, "); 
		sql.append(" tramo            tr, "); 
		sql.append(" vigencia_tarifa  vt, ");
		sql.append(" grupo_ruta       gr, "); 
		sql.append(" parada           po, ");
		sql.append(" parada           pd, "); 
		sql.append(" ciudad           co, "); 
		sql.append(" ciudad           cd, "); 
		sql.append(" clase_servicio   cs ");
		sql.append(" WHERE "); 
		sql.append(" rt.ruta_id = cr.ruta_id "); 
		sql.append(" AND cs.claseservicio_id = rt.claseservicio_id "); 
		sql.append(" AND cr.feccorrida = bl.feccorrida ");
		// Added only for a non-null route id, matching the conditional bind in initDados.
		if(rutaId != null) {
			sql.append("         AND cr.ruta_id = :RUTA_ID "); 
		}
		if(grupoRutaId != null) {
			// Emitted only when a group id is given. The same placeholder appears three times in
			// this clause.
			sql.append("         AND DECODE(:GRUPORUTA_ID, NULL, 1, RT.GRUPORUTA_ID) = DECODE(:GRUPORUTA_ID, NULL, 1, :GRUPORUTA_ID) "); 
		}
		sql.append(" AND cr.corrida_id = bl.corrida_id "); 
		sql.append(" AND cr.empresacorrida_id = :EMPRESA_ID "); 
		sql.append(" AND cr.origen_id = po.parada_id "); 
		sql.append(" AND cr.destino_id = pd.parada_id "); 
		sql.append(" AND po.ciudad_id = co.ciudad_id "); 
		sql.append(" AND pd.ciudad_id = cd.ciudad_id "); 
		// Oracle (+) outer join, so routes without a group are kept and get the default label
		// above.
		sql.append(" AND rt.gruporuta_id = gr.gruporuta_id (+) "); 
		sql.append(" AND tr.origen_id = cr.origen_id "); 
		sql.append(" AND tr.destino_id = cr.destino_id "); 
		sql.append(" AND bl.motivocancelacion_id IS NULL "); 
		// Only tickets with no cancellation reason and operation status 'F' are counted here.
		sql.append(" AND bl.indstatusoperacion = 'F' "); 
		sql.append(" AND vt.activo = 1 "); 
		// Requires an active tariff validity period covering the run date. Each matching validity
		// row joins separately to the ticket.
		sql.append(" AND cr.feccorrida BETWEEN vt.feciniciovigencia AND vt.fecfinvigencia "); 
		sql.append(" AND cr.feccorrida BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND TO_DATE(:DATA_FINAL, "); 
		sql.append(" 'DD/MM/YY hh24:mi:ss') "); 
		sql.append(" AND cr.activo = 1 "); 
		sql.append(" GROUP BY "); 
		sql.append(" rt.ruta_id, "); 
		sql.append(" rt.numruta, "); 
		sql.append(" rt.prefixo, "); 
		sql.append(" cr.feccorrida, "); 
		sql.append(" cr.corrida_id, "); 
		sql.append(" cr.tiposervicio_id, "); 
		sql.append(" rt.descruta, "); 
		sql.append(" gr.descgrupo, "); 
		sql.append(" co.estado_id, "); 
		sql.append(" cd.estado_id, "); 
		sql.append(" rt.indsentidoida, "); 
		sql.append(" cs.cveclase, "); 
		sql.append(" cs.descclase, "); 
		sql.append(" bl.boleto_id, ");
		sql.append(" bl.preciopagado ");
		// Collapses ticket rows of the same run and equal per-ticket attributes, summing
		// passengers and paid price into receita_tarifa.
		sql.append(" ) sunnivel6 "); 
		sql.append(" GROUP BY "); 
		sql.append(" ruta_id, "); 
		sql.append(" indsentidoida, "); 
		sql.append(" numruta, "); 
		sql.append(" prefixo, ");
		sql.append(" feccorrida, "); 
		sql.append(" corrida_id, "); 
		sql.append(" tiposervicio_id, "); 
		sql.append(" descruta, "); 
		sql.append(" interestadual, "); 
		sql.append(" grupo_linha, "); 
		sql.append(" extensao_km, "); 
		sql.append(" receita_seguro, "); 
		sql.append(" receita_bagagem, "); 
		sql.append(" receita_seguro_outros, "); 
		sql.append(" receita_pedagio, "); 
		sql.append(" receita_embarque, "); 
		sql.append(" passageiros, "); 
		sql.append(" cve_clase_servicio, ");
		sql.append(" desc_clase_servicio ");
		sql.append(" ) subnivel5 ");
		sql.append(" ) subnivel4 ");
		// Produces one row per route, direction and seat count, summing revenues and passengers
		// over the runs in the period.
		sql.append(" GROUP BY "); 
		sql.append(" subnivel4.prefixo, ");
		sql.append(" subnivel4.descruta, ");
		sql.append(" subnivel4.ruta_id, ");
		sql.append(" subnivel4.numruta, ");
		sql.append(" subnivel4.interestadual, ");
		sql.append(" subnivel4.grupo_linha, ");
		sql.append(" subnivel4.extensao_km, ");
		sql.append(" subnivel4.cve_clase_servicio, ");
		sql.append(" subnivel4.desc_clase_servicio, ");
		sql.append(" subnivel4.indsentidoida, ");
		sql.append(" subnivel4.assentos ");
		sql.append(" ) subnivel3 "); 
		// The Java merge depends on this order. Equal prefixes must be adjacent, and the higher
		// indsentidoida comes first, so the first row of a prefix supplies the bean's starting
		// fields.
		sql.append(" ORDER BY "); 
		sql.append(" subnivel3.prefixo, "); 
		sql.append(" subnivel3.indsentidoida DESC ");
		sql.append(" ) subnivel2 "); 
		return sql.toString();
	}
	
	/**
	 * With the flag false, builds a new bean from the current row and ignores the bean argument.
	 * With the flag true, adds the row's numeric columns into the given bean and overwrites its
	 * text columns with the row's values. The bean is returned in both cases.
	 */
	private RelatorioResumoLinhasBean preencheAgrupaRelatorioBeanPorIdaVolta(ResultSet rset, Boolean isMesmaLinhaIdaVolta, RelatorioResumoLinhasBean relatorioBean) throws SQLException {
		if (!isMesmaLinhaIdaVolta)
		{
			relatorioBean = new RelatorioResumoLinhasBean();
			// INDSENTIDOIDA is set only here, so a merged bean keeps the direction of its first
			// row.
			relatorioBean.setINDSENTIDOIDA(rset.getInt("INDSENTIDOIDA"));
			relatorioBean.setRUTA_ID(rset.getBigDecimal("RUTA_ID"));
			relatorioBean.setNUMRUTA(rset.getString("NUMRUTA"));
			relatorioBean.setPREFIXO(rset.getString("PREFIXO"));
			relatorioBean.setDESCRUTA(rset.getString("DESCRUTA"));
			relatorioBean.setINTERESTADUAL(rset.getString("INTERESTADUAL"));
			relatorioBean.setGRUPO_LINHA(rset.getString("GRUPO_LINHA"));
			relatorioBean.setEXTENSAO_KM(rset.getBigDecimal("EXTENSAO_KM"));
			relatorioBean.setRECEITA_SEGURO(rset.getBigDecimal("RECEITA_SEGURO"));
			relatorioBean.setRECEITA_BAGAGEM(rset.getBigDecimal("RECEITA_BAGAGEM"));
			relatorioBean.setRECEITA_SEGURO_OUTROS(rset.getBigDecimal("RECEITA_SEGURO_OUTROS"));
			relatorioBean.setRECEITA_TARIFA(rset.getBigDecimal("RECEITA_TARIFA"));
			// Tariff plus insurance when insurance is present, otherwise tariff alone. For
			// example, tariff 150 and insurance 10 give 160.
			relatorioBean.setRECEITA_TARIFA_SEGURO(rset.getBigDecimal("RECEITA_SEGURO") != null ? rset.getBigDecimal("RECEITA_TARIFA").add(rset.getBigDecimal("RECEITA_SEGURO")) : rset.getBigDecimal("RECEITA_TARIFA"));
			relatorioBean.setRECEITA_PEDAGIO(rset.getBigDecimal("RECEITA_PEDAGIO"));
			relatorioBean.setRECEITA_EMBARQUE(rset.getBigDecimal("RECEITA_EMBARQUE"));
			relatorioBean.setPASSAGEIROS(rset.getBigDecimal("PASSAGEIROS"));
			relatorioBean.setVIAGENS_EXTRA(rset.getBigDecimal("VIAGENS_EXTRA"));
			relatorioBean.setVIAGENS(rset.getBigDecimal("VIAGENS"));		
			relatorioBean.setCVE_CLASE_SERVICIO(rset.getString("CVE_CLASE_SERVICIO"));	
			relatorioBean.setDESC_CLASE_SERVICIO(rset.getString("DESC_CLASE_SERVICIO"));	
			relatorioBean.setRECEITA_TOTAL(rset.getBigDecimal("RECEITA_TOTAL"));
			relatorioBean.setVIAGENS_TOTAL(rset.getBigDecimal("VIAGENS_TOTAL"));
			relatorioBean.setKM_RODADO(rset.getBigDecimal("KM_RODADO"));
			relatorioBean.setPASSAGEIROS_EQUIVALENTE(rset.getBigDecimal("PASSAGEIROS_EQUIVALENTE"));
			relatorioBean.setPASSAGEIROS_MPA(rset.getBigDecimal("PASSAGEIROS_MPA"));
			relatorioBean.setPASSAGEIROS_MPE(rset.getBigDecimal("PASSAGEIROS_MPE"));
			relatorioBean.setRECEITA_KM(rset.getBigDecimal("RECEITA_KM"));
			relatorioBean.setRECEITA_VIAGEM(rset.getBigDecimal("RECEITA_VIAGEM"));
			relatorioBean.setPAX_KM(rset.getBigDecimal("PAX_KM"));
			relatorioBean.setPAX_OFERTADO(rset.getBigDecimal("PAX_OFERTADO"));
			relatorioBean.setASSENTOS(rset.getBigDecimal("ASSENTOS"));
		}else
		{				
			// Route id, prefix, interstate flag, group and class are replaced by the latest row's
			// values rather than accumulated.
			relatorioBean.setRUTA_ID(rset.getBigDecimal("RUTA_ID"));
			// Route numbers are concatenated as strings. For example, "101" followed by "102"
			// becomes "101102".
			relatorioBean.setNUMRUTA(relatorioBean.getNUMRUTA()+rset.getString("NUMRUTA"));
			relatorioBean.setPREFIXO(rset.getString("PREFIXO"));
			// Leaves the description from the first row of the prefix unchanged.
			relatorioBean.setDESCRUTA(relatorioBean.getDESCRUTA());
			relatorioBean.setINTERESTADUAL(rset.getString("INTERESTADUAL"));
			relatorioBean.setGRUPO_LINHA(rset.getString("GRUPO_LINHA"));
			// Lengths of both directions are added together. For example, 250 km plus 250 km gives
			// 500.
			relatorioBean.setEXTENSAO_KM(relatorioBean.getEXTENSAO_KM().add( rset.getBigDecimal("EXTENSAO_KM")));
			relatorioBean.setRECEITA_SEGURO(relatorioBean.getRECEITA_SEGURO().add( rset.getBigDecimal("RECEITA_SEGURO")));
			relatorioBean.setRECEITA_BAGAGEM(relatorioBean.getRECEITA_BAGAGEM().add( rset.getBigDecimal("RECEITA_BAGAGEM")));
			relatorioBean.setRECEITA_SEGURO_OUTROS(relatorioBean.getRECEITA_SEGURO_OUTROS().add( rset.getBigDecimal("RECEITA_SEGURO_OUTROS")));
			relatorioBean.setRECEITA_TARIFA(relatorioBean.getRECEITA_TARIFA().add( rset.getBigDecimal("RECEITA_TARIFA")));
			// Adds this row's tariff plus insurance into the running total.
			if(relatorioBean.getRECEITA_TARIFA_SEGURO() != null) {
				relatorioBean.setRECEITA_TARIFA_SEGURO(relatorioBean.getRECEITA_TARIFA_SEGURO().add( rset.getBigDecimal("RECEITA_TARIFA").add(rset.getBigDecimal("RECEITA_SEGURO"))));
			} else {
				relatorioBean.setRECEITA_TARIFA_SEGURO(relatorioBean.getRECEITA_TARIFA_SEGURO().add( rset.getBigDecimal("RECEITA_TARIFA")));
			}
			relatorioBean.setRECEITA_PEDAGIO(relatorioBean.getRECEITA_PEDAGIO().add( rset.getBigDecimal("RECEITA_PEDAGIO")));
			relatorioBean.setRECEITA_EMBARQUE(relatorioBean.getRECEITA_EMBARQUE().add( rset.getBigDecimal("RECEITA_EMBARQUE")));
			relatorioBean.setPASSAGEIROS(relatorioBean.getPASSAGEIROS().add( rset.getBigDecimal("PASSAGEIROS")));
			relatorioBean.setVIAGENS_EXTRA(relatorioBean.getVIAGENS_EXTRA().add( rset.getBigDecimal("VIAGENS_EXTRA")));
			relatorioBean.setVIAGENS(relatorioBean.getVIAGENS().add( rset.getBigDecimal("VIAGENS")));			
			relatorioBean.setCVE_CLASE_SERVICIO(rset.getString("CVE_CLASE_SERVICIO"));	
			relatorioBean.setDESC_CLASE_SERVICIO(rset.getString("DESC_CLASE_SERVICIO"));	
			relatorioBean.setRECEITA_TOTAL(relatorioBean.getRECEITA_TOTAL().add( rset.getBigDecimal("RECEITA_TOTAL")));
			relatorioBean.setVIAGENS_TOTAL(relatorioBean.getVIAGENS_TOTAL().add( rset.getBigDecimal("VIAGENS_TOTAL")));
			relatorioBean.setKM_RODADO(relatorioBean.getKM_RODADO().add( rset.getBigDecimal("KM_RODADO")));
			relatorioBean.setPASSAGEIROS_EQUIVALENTE(relatorioBean.getPASSAGEIROS_EQUIVALENTE().add( rset.getBigDecimal("PASSAGEIROS_EQUIVALENTE")));
			// Averages are summed across the merged rows, not recomputed from the merged totals.
			// For example, 25 and 30 passengers per trip give 55.
			relatorioBean.setPASSAGEIROS_MPA(relatorioBean.getPASSAGEIROS_MPA().add( rset.getBigDecimal("PASSAGEIROS_MPA")));
			relatorioBean.setPASSAGEIROS_MPE(relatorioBean.getPASSAGEIROS_MPE().add( rset.getBigDecimal("PASSAGEIROS_MPE")));
			relatorioBean.setRECEITA_KM(relatorioBean.getRECEITA_KM().add( rset.getBigDecimal("RECEITA_KM")));
			relatorioBean.setRECEITA_VIAGEM(relatorioBean.getRECEITA_VIAGEM().add( rset.getBigDecimal("RECEITA_VIAGEM")));
			relatorioBean.setPAX_KM(relatorioBean.getPAX_KM().add( rset.getBigDecimal("PAX_KM")));
			relatorioBean.setPAX_OFERTADO(relatorioBean.getPAX_OFERTADO().add( rset.getBigDecimal("PAX_OFERTADO")));
			// Seat counts of the merged rows are added as well.
			relatorioBean.setASSENTOS(relatorioBean.getASSENTOS().add( rset.getBigDecimal("ASSENTOS")));
		}

		// Returns the new bean, or the same updated instance on a merge.
		return relatorioBean;
	}
}
