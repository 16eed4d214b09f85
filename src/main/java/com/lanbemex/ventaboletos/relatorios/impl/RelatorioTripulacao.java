/*
 * Builds a crew report of trip segments (corrida_tramo rows) worked by drivers and guards within a
 * date range. The constructor registers a DataSource whose initDados runs the driver query, the
 * guard query or both, depending on the tipoEmpleado label. Results go into the shared
 * lsDadosRelatorio list, which is then sorted and wrapped as a JasperReports bean data source.
 * Each query is a UNION over the two crew slots of a segment: CONDUCTOR1_ID/CONDUCTOR2_ID for
 * drivers, GUARDIA_ID/GUARDIA2_ID for guards. Consecutive rows for the same employee, run and date
 * are folded into one bean with the distances added.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioTripulacaoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.ComparatorChain;
import org.zkoss.util.resource.Labels;

public class RelatorioTripulacao extends Relatorio {
	
	/**
	 * Selects the query branch in executeStatement; any value other than CONDUTURO falls into the
	 * guard branch.
	 */
	private static final short CONDUTURO = 0;
	private static final short GUARDIAO = 1;
	
	private Connection conexaoRelatorio;
	/**
	 * Receives the beans from both queries, so ordenar sees drivers and guards together.
	 */
	private List<RelatorioTripulacaoBean> lsDadosRelatorio;

	public RelatorioTripulacao(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		this.parametros = parametros;
		lsDadosRelatorio = new ArrayList<RelatorioTripulacaoBean>();
		conexaoRelatorio = conexao;
		
		// Declared final so the anonymous DataSource can read it. It is compared with localized
		// label text, not with a label key, so the caller must pass the displayed label.
		final String tipoEmpleado = (String) parametros.get("tipoEmpleado");
		
		setCustomDataSource(new DataSource(this){
			@Override
			public void initDados() throws Exception {
				
				// Chama a consulta de Conduturo incluindo o resul no DatSource caso o campo tipoEmpleado não tenha sido preenchido ou caso ele seja igual ao tipo ‘Conduturo’
				if (tipoEmpleado == null || tipoEmpleado.isEmpty() || tipoEmpleado.equals(Labels.getLabel("relatorioTripulacao.conductor"))) {
					// A null or empty tipoEmpleado makes both conditions true, so both queries run
					// and their lists are appended.
					lsDadosRelatorio.addAll(executeStatement(Short.valueOf(CONDUTURO)));
				}
				
				// Chama a consulta de Guardiao incluindo o resul no DatSource caso o campo tipoEmpleado não tenha sido preenchido ou caso ele seja igual ao tipo ‘Guardiao’
				if (tipoEmpleado == null || tipoEmpleado.isEmpty() || tipoEmpleado.equals(Labels.getLabel("relatorioTripulacao.guardia"))) {
					lsDadosRelatorio.addAll(executeStatement(Short.valueOf(GUARDIAO)));
				}
				
				// Needed because the two appended lists are each ordered only by their own SQL
				// ORDER BY.
				ordenar();
				
				setDadosRelatorio(lsDadosRelatorio);
			}
		});
	}

	/**
	 * ComparatorChain breaks a tie on one property with the next: type label, then employee name,
	 * id, date and finally the hora string. The start time is formatted as zero-padded HH24:MI, so
	 * text order is time order; "09:05" sorts before "14:30".
	 */
	private void ordenar() {
		ComparatorChain cc = new ComparatorChain();
		cc.addComparator(new BeanComparator("tipoEmpleadoTramo"));
		cc.addComparator(new BeanComparator("nomeEmpleado"));
		cc.addComparator(new BeanComparator("idEmpleado"));
		cc.addComparator(new BeanComparator("fecha"));
		cc.addComparator(new BeanComparator("hora"));
		Collections.sort(lsDadosRelatorio, cc);
	}

	/**
	 * The SQL is assembled as select + slot-1 joins + where + UNION + select + slot-2 joins +
	 * where + ORDER BY. The where clause is appended once per UNION branch, so both branches use
	 * the same named parameters. Plain UNION drops rows that are identical in every column, such
	 * as an employee listed in both slots of one segment.
	 */
	private List<RelatorioTripulacaoBean> executeStatement(Short tipoTripulacao) throws SQLException, ParseException {
		String tipoEmpleadoTramo;
		Map<String, Object> parametros = getParametros();
		Empresa empresa = (Empresa) parametros.get("empresa");
		Empleado empleado = (Empleado) parametros.get("empleado");
		
		// Both dates must be present; getTime is called on them below.
		Date fecInicio = (Date) parametros.get("fecInicio");
		Date fecFinal  = (Date) parametros.get("fecFinal");
		
		StringBuilder sql = new StringBuilder(getSelectClause());
		
		switch (tipoTripulacao) {
			case CONDUTURO:
				sql.append(getSqlConductor1());
				sql.append(getWhereClause());
				sql.append(" UNION ");
				sql.append(getSelectClause());
				sql.append(getSqlConductor2());
				// This label is stamped on every bean of this query and is the first key in
				// ordenar.
				tipoEmpleadoTramo = Labels.getLabel("relatorioTripulacao.conductor");
				break;
			default:
				sql.append(getSqlGuardian1());
				sql.append(getWhereClause());
				sql.append(" UNION ");
				sql.append(getSelectClause());
				sql.append(getSqlGuardian2());
				tipoEmpleadoTramo = Labels.getLabel("relatorioTripulacao.guardia");
				break;
		}
		
		sql.append(getWhereClause());
		sql.append(getOrderBy());
		
		System.out.println(sql.toString());
		
		NamedParameterStatement stmt  = new NamedParameterStatement(conexaoRelatorio, sql.toString());
		stmt.setDate("fecInicio", new java.sql.Date(fecInicio.getTime()));
		stmt.setDate("fecFinal",  new java.sql.Date(fecFinal.getTime()));
		// Zero is the "no filter" value; the where clause tests :empleadoId = 0 before comparing
		// ids.
		stmt.setLong("empleadoId", empleado != null ? empleado.getEmpleadoId() : 0) ;
		// With a company set, employees whose EMPRESA_ID is null still pass the filter.
		stmt.setLong("empresaId",  empresa != null ? empresa.getEmpresaId() :  0) ;
		
		System.out.println(sql.toString());
		
		ResultSet rs = stmt.executeQuery();
		try {
			return getDataFromResultSet(rs, tipoEmpleadoTramo);
		} finally {
			// The statement is taken before rs.close(), because JDBC throws on most calls to a
			// closed ResultSet. This cleanup also runs when reading the rows fails.
			Statement st = rs.getStatement();
			rs.close();
			if (st != null) {
				st.close();
			}
		}
	}
	
	/**
	 * Relies on the ORDER BY, which places the segments of one employee and run next to each other
	 * by numSequencia. Example: segments A→B of 100 km and B→C of 50 km, same employee, run and
	 * date, become one bean A→C of 150 km. It keeps the first segment's hora, numSequencia and
	 * idCorridaTramo.
	 */
	private List<RelatorioTripulacaoBean> getDataFromResultSet(ResultSet result, String tipoEmpleadoTramo) throws SQLException {
		
		// This local list shadows the field; executeStatement's caller merges it into the field.
		List<RelatorioTripulacaoBean> lsDadosRelatorio = new ArrayList<RelatorioTripulacaoBean>();
		
		RelatorioTripulacaoBean relatorioTripulacaoBean = null;
		RelatorioTripulacaoBean relatorioTripulacaoBeanAnterior = null;
		
		while (result.next()) {
			
			if (relatorioTripulacaoBeanAnterior != null && relatorioTripulacaoBeanAnterior.getIdEmpleado().equals(result.getLong("empleadoId")) 
					&& relatorioTripulacaoBeanAnterior.getCorridaId().equals(result.getLong("corridaId"))
					&& relatorioTripulacaoBeanAnterior.getFecha().equals(result.getDate("fecha"))) {
				
				// Here relatorioTripulacaoBean is the same object as
				// relatorioTripulacaoBeanAnterior, since both are set together below.
				Double distancia = relatorioTripulacaoBean.getDistanciaKm();
				distancia = distancia + result.getDouble("distanciaKm");
				// Modificar campo distância e destino caso o funcionário, o id de corrida e a data seja iguais à linha anterior. incrementar o campo distancia KM, modificar o campo destino.
				relatorioTripulacaoBean.setDistanciaKm(distancia);
				relatorioTripulacaoBean.setNomeDestino(result.getString("nomeDestino"));
				
			} else {
				
				relatorioTripulacaoBean = new RelatorioTripulacaoBean();
				relatorioTripulacaoBean.setTipoEmpleadoTramo(tipoEmpleadoTramo);
				relatorioTripulacaoBean.setIdEmpleado(result.getLong("empleadoId"));
				relatorioTripulacaoBean.setCorridaId(result.getLong("corridaId"));
				relatorioTripulacaoBean.setNomeEmpleado(result.getString("nomeEmpleado"));
				relatorioTripulacaoBean.setNomeMaterno(result.getString("nomeMaterno"));
				relatorioTripulacaoBean.setNomePaterno(result.getString("nomePaterno"));
				relatorioTripulacaoBean.setFecha(result.getDate("fecha"));
				relatorioTripulacaoBean.setNomeOrigem(result.getString("nomeOrigem"));
				relatorioTripulacaoBean.setNomeDestino(result.getString("nomeDestino"));
				relatorioTripulacaoBean.setDistanciaKm(result.getDouble("distanciaKm"));
				relatorioTripulacaoBean.setNumSequencia(result.getLong("numSequencia"));
				relatorioTripulacaoBean.setIdCorridaTramo(result.getLong("idCorridaTramo"));
				relatorioTripulacaoBean.setHora(result.getString("hora"));

				relatorioTripulacaoBeanAnterior = relatorioTripulacaoBean;
				
				lsDadosRelatorio.add(relatorioTripulacaoBean);
			}
			
		}
		
		return lsDadosRelatorio;
	}

	/**
	 * The sorted beans become the report's collection data source, read through their getters.
	 */
	private void setDadosRelatorio(Collection collection) {
		setCollectionDataSource(new JRBeanCollectionDataSource(collection));
	}
	
	/**
	 * Nothing to prepare; executeStatement reads the parameter map directly.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * The aliases must match the labels read in getDataFromResultSet and the names used in
	 * getOrderBy. fecCorrida is selected only for ordering.
	 */
	private String getSelectClause() {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT");		
		sql.append(" emp.EMPLEADO_ID                          empleadoId, ");
		sql.append(" emp.NOMBEMPLEADO                         nomeEmpleado, ");
		sql.append(" emp.NOMBMATERNO                          nomeMaterno, ");
		sql.append(" emp.NOMBPATERNO                          nomePaterno, ");
		sql.append(" corrida.corrida_Id                       corridaId, ");
		sql.append(" corrida.feccorrida                       fecha, ");
		sql.append(" origem.cveparada                         nomeOrigem, ");
		sql.append(" destino.cveparada                        nomeDestino, ");
		sql.append(" to_char(corridaTramo.fechorsalida, 'HH24:MI') hora, ");
		sql.append(" corridaTramo.FECCORRIDA                  fecCorrida, ");
		sql.append(" tramo.cantkmreal                         distanciaKm, ");
		sql.append(" corridaTramo.numsecuencia                numSequencia, ");
		sql.append(" corridaTramo.CORRIDATRAMO_ID             idCorridaTramo ");
		sql.append(" FROM corrida corrida ");
		return sql.toString();
	}

	/**
	 * :empleadoId and :empresaId each appear twice; the value 0 switches its filter off.
	 */
	private String getWhereClause() {
		StringBuilder sql = new StringBuilder();
		sql.append(" WHERE corrida.activo = 1 AND corrida.FECCORRIDA BETWEEN :fecInicio and :fecFinal ");
		sql.append("AND(:empleadoId =0 or emp.EMPLEADO_ID=:empleadoId) ");
		sql.append("AND (:empresaId =0 OR (emp.EMPRESA_ID IS NULL OR emp.EMPRESA_ID =:empresaId)) ");
		return sql.toString();
	}
	
	/**
	 * In a UNION the ORDER BY applies to the combined rows and must use the select aliases.
	 */
	private String getOrderBy() {
		StringBuilder sql = new StringBuilder();
		sql.append(" ORDER BY ");
		sql.append("nomeEmpleado,nomeMaterno,nomePaterno, corridaId, fecCorrida, numSequencia ");
		return sql.toString();
	}

	/**
	 * First-driver branch: the employee is reached through CONDUCTOR via CONDUCTOR1_ID.
	 */
	private String getSqlConductor1() {
				
		StringBuilder sql = new StringBuilder();
		sql.append(" INNER JOIN corrida_tramo corridaTramo ON corridaTramo.corrida_id = corrida.corrida_id AND corrida.feccorrida = corridaTramo.feccorrida ");
		sql.append("INNER JOIN tramo tramo ON tramo.tramo_id = corridaTramo.tramo_id ");
		sql.append("INNER JOIN parada origem ON origem.parada_id = corridaTramo.origen_id ");
		sql.append("INNER JOIN parada destino ON destino.parada_id = corridaTramo.destino_id ");
		sql.append("INNER JOIN CONDUCTOR cond ON cond.CONDUCTOR_ID = corridaTramo.CONDUCTOR1_ID ");
		sql.append("INNER JOIN EMPLEADO emp ON emp.EMPLEADO_ID = cond.EMPLEADO_ID ");
		return sql.toString();
	}
	
	/**
	 * Differs from getSqlConductor1 only in joining CONDUCTOR2_ID.
	 */
	private String getSqlConductor2() {
				
		StringBuilder sql = new StringBuilder();
		sql.append(" INNER JOIN corrida_tramo corridaTramo ON corridaTramo.corrida_id = corrida.corrida_id AND corrida.feccorrida = corridaTramo.feccorrida ");
		sql.append("INNER JOIN tramo tramo ON tramo.tramo_id = corridaTramo.tramo_id ");
		sql.append("INNER JOIN parada origem ON origem.parada_id = corridaTramo.origen_id ");
		sql.append("INNER JOIN parada destino ON destino.parada_id = corridaTramo.destino_id ");
		sql.append("INNER JOIN CONDUCTOR cond ON cond.CONDUCTOR_ID = corridaTramo.CONDUCTOR2_ID ");
		sql.append("INNER JOIN EMPLEADO emp ON emp.EMPLEADO_ID = cond.EMPLEADO_ID ");
		return sql.toString();
	}
	
	/**
	 * Guards are joined to EMPLEADO directly, with no CONDUCTOR table in between.
	 */
	private String getSqlGuardian1() {
				
		StringBuilder sql = new StringBuilder();
		sql.append(" INNER JOIN corrida_tramo corridaTramo ON corridaTramo.corrida_id = corrida.corrida_id AND corrida.feccorrida = corridaTramo.feccorrida ");
		sql.append("INNER JOIN tramo tramo ON tramo.tramo_id = corridaTramo.tramo_id ");
		sql.append("INNER JOIN parada origem ON origem.parada_id = corridaTramo.origen_id ");
		sql.append("INNER JOIN parada destino ON destino.parada_id = corridaTramo.destino_id ");
		sql.append("INNER JOIN EMPLEADO emp ON emp.EMPLEADO_ID = corridaTramo.GUARDIA_ID ");
		return sql.toString();
	}

	/**
	 * Second-guard branch, joining GUARDIA2_ID.
	 */
	private String getSqlGuardian2() {
				
		StringBuilder sql = new StringBuilder();
		sql.append(" INNER JOIN corrida_tramo corridaTramo ON corridaTramo.corrida_id = corrida.corrida_id AND corrida.feccorrida = corridaTramo.feccorrida ");
		sql.append("INNER JOIN tramo tramo ON tramo.tramo_id = corridaTramo.tramo_id ");
		sql.append("INNER JOIN parada origem ON origem.parada_id = corridaTramo.origen_id ");
		sql.append("INNER JOIN parada destino ON destino.parada_id = corridaTramo.destino_id ");
		sql.append("INNER JOIN EMPLEADO emp ON emp.EMPLEADO_ID = corridaTramo.GUARDIA2_ID ");
		return sql.toString();
	}
}
