/*
 * Builds the physical-form reconciliation report. processaParametros reads the parameters, gets
 * the query from getSql, binds the company and the date range as formatted strings, and maps each
 * row into a ConferenciaFormularioFisico. The list then goes to setLsDadosRelatorio for
 * JasperReports. The query groups ticket sales per terminal, point of sale, series, cut date, user
 * and shift, and pairs the lowest and highest preprinted folios with the system folios of those
 * tickets.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ConferenciaFormularioFisico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioConferenciaFormularioFisico extends Relatorio{

	public RelatorioConferenciaFormularioFisico(Map<String, Object> parametros, Connection conexao) {		
		super(parametros, conexao);	
	}

	public void setLsDadosRelatorio(List<ConferenciaFormularioFisico> formularios) {
		setCollectionDataSource(new JRBeanCollectionDataSource(formularios));
	}
	
	/**
	 * Placeholder 1 is the company, and placeholders 2 and 3 are the range bounds. The optional
	 * point-of-sale and article ids are written into the text and add no placeholders.
	 */
	private String getSql(final Integer puntoventaId, final Integer tipoventaId) {
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("select t1.ter,t1.caixa,t1.serie,t1.feccorte,t1.usuario,t1.turno,t1.abertura,t1.fechamento, ");
		sql.append("t1.minfisico,t1.maxfisico,t1.dif1,t1.total, ");
		sql.append("min(to_number(nvl(t2.numfoliosistema,0))) as minlogico, max(to_number(nvl(t3.numfoliosistema,0))) as maxlogico ");
		    
		sql.append("from  ");
		sql.append("(select  ");
		sql.append("  e.numcaja as ter,  ");
		sql.append("  p.nombpuntoventa as caixa,  ");
		sql.append("  c.numseriepreimpresa as serie,   ");
		sql.append("  c.feccorte as feccorte,   ");
		sql.append("  u.cveusuario || ' - ' || u.nombusuario as usuario,  ");
		sql.append("  t.turno_id as turno,  ");
		sql.append("  min(c.fechorventa) as abertura,  ");
		sql.append("  max(c.fechorventa) as fechamento,  ");
		sql.append("  min(to_number(c.numfoliopreimpreso)) as minfisico,  ");
		sql.append("  max(to_number(c.numfoliopreimpreso)) as maxfisico,  ");
		// Inclusive span of preprinted folios: for folios 101 to 150, (150 + 1) - 101 = 50.
		sql.append("  (max(to_number(c.numfoliopreimpreso)) + 1) - min(to_number(c.numfoliopreimpreso)) as dif1, ");
		// COUNT counts non-null values and both branches return one, so total is the group's row
		// count.
		sql.append("  count(case when (c.indreimpresion = 1 and c.indstatusboleto = 'E') then -1 else 1 end) as total ");
		
		sql.append("from   ");
		sql.append("  caja c  ");
		sql.append("  inner join estacion e on e.estacion_id = c.estacion_id  ");
		sql.append("  inner join punto_venta p on p.puntoventa_id = c.puntoventa_id  ");
		sql.append("    and p.puntoventa_id = e.puntoventa_id  ");
		sql.append("  inner join usuario u on u.usuario_id = c.usuario_id  ");
		sql.append("  inner join turno t on t.turno_id = c.turno_id  ");
		
		sql.append("\twhere ");
		sql.append("  \t\tc.empresacorrida_id = ? ");
		sql.append("  \t\tand c.feccorte between to_date(?,'dd/mm/yyyy hh24:mi') and to_date(?,'dd/mm/yyyy hh24:mi') ");
		
		// Null or -1 leaves out the point-of-sale filter.
		if(puntoventaId != null && puntoventaId != -1)
		sql.append("  \tand c.puntoventa_id = " + puntoventaId);
		
		sql.append("  and c.activo <> 0 ");
		sql.append("  and c.motivocancelacion_id is null ");
		sql.append("  and c.numfoliopreimpreso is not null ");
		sql.append("  and c.numfoliosistema is not null ");
		sql.append("  and ((c.indstatusboleto = 'E' and c.indreimpresion = 1) or c.indreimpresion = 0) ");
		
		sql.append("group by   ");
		sql.append("  e.numcaja,   ");
		sql.append("  p.nombpuntoventa,   ");
		sql.append("  c.numseriepreimpresa,   ");
		sql.append("  c.feccorte,   ");
		sql.append("  u.cveusuario || ' - ' || u.nombusuario,   ");
		sql.append("  t.turno_id  ");
		
		// Drops groups whose lowest preprinted folio is zero or negative.
		sql.append("having min(to_number(c.numfoliopreimpreso)) > 0 ");
		
		sql.append("order by   ");
		sql.append("  u.nombusuario, min(c.fechorventa)) t1 ");
		
		// t2 and t3 find the system folio of the tickets carrying the lowest and highest
		// preprinted folio in the same series and cut date. The outer MIN and MAX keep one value
		// when several tickets match.
		sql.append("inner join (select numfoliosistema, numfoliopreimpreso, numseriepreimpresa, feccorte from caja where ((indstatusboleto = 'E' and indreimpresion = 1) or indreimpresion = 0)) t2 "); 
		sql.append("on t1.minfisico = t2.numfoliopreimpreso and t1.serie = t2.numseriepreimpresa and t1.feccorte = t2.feccorte ");
		
		sql.append("inner join (select numfoliosistema, numfoliopreimpreso, numseriepreimpresa, feccorte from caja where ((indstatusboleto = 'E' and indreimpresion = 1) or indreimpresion = 0)) t3 ");
		sql.append("on t1.maxfisico = t3.numfoliopreimpreso and t1.serie = t3.numseriepreimpresa and t1.feccorte = t3.feccorte ");
			
	    // The supply range containing the lowest preprinted folio decides which article the group
	    // belongs to.
	    sql.append("inner join det_abasto_boleto dab on t1.minfisico between dab.numfolioinicial and dab.numfoliofinal and dab.numseriepreimpresa = t1.serie  ");
	    sql.append("inner join abasto_boleto abb on abb.abastoboleto_id = dab.abastoboleto_id ");
	    
	    if(tipoventaId != null)
	    sql.append("where abb.articulo_id = " + tipoventaId);
	    
	    // Regrouping by every t1 column folds the rows multiplied by the joins back to one per t1
	    // group.
	    sql.append(" group by t1.ter,t1.caixa,t1.serie,t1.feccorte,t1.usuario,t1.turno,t1.abertura,t1.fechamento, t1.minfisico,t1.maxfisico,t1.dif1,t1.total ");
	    
	    sql.append(" order by t1.caixa, min(to_number(nvl(t2.numfoliosistema,0))), max(to_number(nvl(t3.numfoliosistema,0))) ");
	    
		return sql.toString();
	}	

	@Override
	protected void processaParametros() throws Exception {
		// The casts require Integer and Date values; a null EMPRESA_ID fails when unboxed for
		// setInt.
		final Integer puntoventaId = (Integer) getParametros().get("PUNTOVENTA_ID");
		final Integer tipoventaId = (Integer) getParametros().get("TIPOVENTA_ID");
		final Integer empresaId = (Integer) getParametros().get("EMPRESA_ID");
		final Date fecInicio = (Date) getParametros().get("DATA_INICIAL");
		final Date fecFinal = (Date) getParametros().get("DATA_FINAL");
		
		Date dtiOFF = DateUtil.inicioFecha(fecInicio);
		Date dtfOFF = DateUtil.fimFecha(fecFinal);

		final String sql = getSql(puntoventaId, tipoventaId);
		PreparedStatement pstmt = getConexao().prepareStatement(sql);
		pstmt.setInt(1, empresaId);
		// The pattern must match the Oracle mask 'dd/mm/yyyy hh24:mi' in getSql; seconds of the
		// adjusted bounds are dropped.
		pstmt.setString(2, DateUtil.getStringDate(dtiOFF, "dd/MM/yyyy HH:mm"));
		pstmt.setString(3, DateUtil.getStringDate(dtfOFF, "dd/MM/yyyy HH:mm"));

		List<ConferenciaFormularioFisico> formularios = new ArrayList<ConferenciaFormularioFisico>();
		ResultSet rs = pstmt.executeQuery();

		while(rs.next()) {

			ConferenciaFormularioFisico formulario = new ConferenciaFormularioFisico();

			// Columns are read by SELECT position; column 4, feccorte, is not copied.
			formulario.setTerminal(rs.getInt(1));
			formulario.setCaixa(rs.getString(2));
			formulario.setSerie(rs.getString(3));
			formulario.setUsuario(rs.getString(5));
			formulario.setTurno(rs.getInt(6));
			// getDate drops the time of day from the first and last sale times.
			formulario.setAbertura(rs.getDate(7));
			formulario.setFechamento(rs.getDate(8));
			formulario.setBilheteFisicoAbertura(rs.getInt(9));
			formulario.setBilheteFisicoFechamento(rs.getInt(10));	
			formulario.setDif1(rs.getInt(11));
			// Dif2 is the inclusive span of logical folios, from columns 13 and 14.
			formulario.setDif2((rs.getInt(14) + 1) - rs.getInt(13));
			formulario.setTotal(rs.getInt(12));
			formulario.setBilheteLogicoAbertura(rs.getInt(13));
			formulario.setBilheteLogicoFechamento(rs.getInt(14));

			formularios.add(formulario);
		}

		setLsDadosRelatorio(formularios);
	}

}
