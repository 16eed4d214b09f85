/*
 * Builds a report that compares the preprinted (physical) ticket numbers used in each cash session
 * with the system numbers of the same tickets. processaParametros reads the filters, sets the date
 * range, gets SQL from getSql and binds the company and the two dates. It then reads each row by
 * column position into a ConferenciaFormularioFisico and passes the list to setLsDadosRelatorio
 * for Jasper. All work happens in processaParametros, with no separate data source class.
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

public class RelatorioConferenciaFormularioFisico extends Relatorio {

	/**
	 * Construtor geral
	 * 
	 * @param parametros
	 * @param conexao
	 */
	public RelatorioConferenciaFormularioFisico(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}	
	
	@Override
	protected void processaParametros() throws Exception {
		// Parameters are cast to Integer, so other types throw ClassCastException; a null
		// empresaId fails when it is unboxed for setInt below.
		Integer puntoventaId = (Integer)getParametros().get("PUNTOVENTA_ID");
		Integer tipoventaId = (Integer)getParametros().get("TIPOVENTA_ID");
		Integer empresaId = (Integer)getParametros().get("EMPRESA_ID");
		
		Date fecInicio = (Date) getParametros().get("DATA_INICIAL");
		Date fecFinal = (Date) getParametros().get("DATA_FINAL");
		fecInicio = DateUtil.inicioFecha(fecInicio);
		fecFinal = DateUtil.fimFecha(fecFinal);
		
		// Point of sale and sale type are written into the SQL text, leaving exactly three
		// placeholders: company, start date, end date.
		String sql = getSql(puntoventaId, tipoventaId);
		
		PreparedStatement pstmt = getConexao().prepareStatement(sql);
		
		pstmt.setInt(1, empresaId);
		// The format matches the SQL mask 'dd/mm/yyyy hh24:mi', so the dates are compared at
		// minute precision and seconds are dropped.
		pstmt.setString(2, DateUtil.getStringDate(fecInicio, "dd/MM/yyyy HH:mm"));
		pstmt.setString(3, DateUtil.getStringDate(fecFinal, "dd/MM/yyyy HH:mm"));
		
		List<ConferenciaFormularioFisico> formularios = new ArrayList<ConferenciaFormularioFisico>(); 
				
		ResultSet rs = pstmt.executeQuery();
		while (rs.next()) {
			ConferenciaFormularioFisico formulario = new ConferenciaFormularioFisico();
			
			// Positions follow the outer select list: 1 terminal, 2 point name, 3 series, 5 user,
			// 6 shift, 7 and 8 first and last sale time, 9 and 10 lowest and highest physical
			// number, 11 dif1, 12 total, 13 and 14 system numbers; position 4, the cut date, is
			// not read.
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
			// dif1 counts the numbers in the physical range; for example, 101 to 150 gives (150 +
			// 1) - 101 = 50.
			formulario.setDif1(rs.getInt(11));
			formulario.setDif2(rs.getInt(11));
			formulario.setTotal(rs.getInt(12));
			formulario.setBilheteLogicoAbertura(rs.getInt(13));
			formulario.setBilheteLogicoFechamento(rs.getInt(14));
						
			formularios.add(formulario);
		}
		
		setLsDadosRelatorio(formularios);
		
	}
	
	/**
	 * Replaces the report's data source with the given list; no copy is kept in this class.
	 */
	public void setLsDadosRelatorio(List<ConferenciaFormularioFisico> formularios) {
        setCollectionDataSource(new JRBeanCollectionDataSource(formularios));
	}	
	
	private String getSql(Integer puntoventaId,Integer tipoventaId){
		StringBuffer sql = new StringBuffer();
		
		sql.append("select t1.ter,t1.caixa,t1.serie,t1.feccorte,t1.usuario,t1.turno,t1.abertura,t1.fechamento, ");
		sql.append("t1.minfisico,t1.maxfisico,t1.dif1,t1.total, ");
		// minlogico and maxlogico are the system numbers of the tickets whose physical numbers are
		// the session's lowest and highest, with null treated as 0.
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
		sql.append("  (max(to_number(c.numfoliopreimpreso)) + 1) - min(to_number(c.numfoliopreimpreso)) as dif1, ");		
		sql.append("  count(case when (c.indreimpresion = 1 and c.indstatusboleto = 'E') then -1 else 1 end) as total ");
		sql.append("from   ");
		sql.append("  caja c  ");
		sql.append("  inner join estacion e on e.estacion_id = c.estacion_id  ");
		sql.append("  inner join punto_venta p on p.puntoventa_id = c.puntoventa_id  ");
		sql.append("    and p.puntoventa_id = e.puntoventa_id  ");
		sql.append("  inner join usuario u on u.usuario_id = c.usuario_id  ");
		sql.append("  inner join turno t on t.turno_id = c.turno_id  ");
		sql.append("	where ");
		sql.append("  		c.empresacorrida_id = ? ");
		sql.append("  		and c.feccorte between to_date(?,'dd/mm/yyyy hh24:mi') and to_date(?,'dd/mm/yyyy hh24:mi') ");
		// Null or -1 means all points of sale; any other id is appended as a number.
		if(puntoventaId != null && puntoventaId != -1)
			sql.append("  	and c.puntoventa_id = " + puntoventaId);
		sql.append("  and c.activo <> 0 ");
		sql.append("  and c.motivocancelacion_id is null ");
		sql.append("  and c.numfoliopreimpreso is not null ");
		sql.append("  and c.numfoliosistema is not null ");
		// Keeps tickets that were never reprinted, plus reprints with status 'E'.
		sql.append("  and ((c.indstatusboleto = 'E' and c.indreimpresion = 1) or c.indreimpresion = 0) ");
		sql.append("group by   ");
		sql.append("  e.numcaja,   ");
		sql.append("  p.nombpuntoventa,   ");
		sql.append("  c.numseriepreimpresa,   ");
		sql.append("  c.feccorte,   ");
		sql.append("  u.cveusuario || ' - ' || u.nombusuario,   ");
		sql.append("  t.turno_id  ");
		// Drops groups whose lowest physical number is zero or below.
		sql.append("having min(to_number(c.numfoliopreimpreso)) > 0 ");
		sql.append("order by   ");
		sql.append("  u.nombusuario, min(c.fechorventa)) t1 ");
		// t2 and t3 find, in the same series and cut date, the caja rows holding the lowest and
		// highest physical numbers, which supply their system numbers.
		sql.append("inner join (select numfoliosistema, numfoliopreimpreso, numseriepreimpresa, feccorte from caja where ((indstatusboleto = 'E' and indreimpresion = 1) or indreimpresion = 0)) t2 on t1.minfisico = t2.numfoliopreimpreso and t1.serie = t2.numseriepreimpresa and t1.feccorte = t2.feccorte ");
		sql.append("inner join (select numfoliosistema, numfoliopreimpreso, numseriepreimpresa, feccorte from caja where ((indstatusboleto = 'E' and indreimpresion = 1) or indreimpresion = 0)) t3 on t1.maxfisico = t3.numfoliopreimpreso and t1.serie = t3.numseriepreimpresa and t1.feccorte = t3.feccorte ");		
		// Links the session to the supply batch whose series and number range contain its lowest
		// physical number; when tipoventaId is given, only batches of that article are kept.
		sql.append("inner join det_abasto_boleto dab on t1.minfisico between dab.numfolioinicial and dab.numfoliofinal and dab.numseriepreimpresa = t1.serie  ");
		sql.append("inner join abasto_boleto abb on abb.abastoboleto_id = dab.abastoboleto_id ");
		if(tipoventaId != null)
			sql.append("where abb.articulo_id = " + tipoventaId);		
		// Grouping again on every t1 column turns several matches from t2, t3 or the supply joins
		// into one row, with min and max choosing the system numbers.
		sql.append(" group by t1.ter,t1.caixa,t1.serie,t1.feccorte,t1.usuario,t1.turno,t1.abertura,t1.fechamento, t1.minfisico,t1.maxfisico,t1.dif1,t1.total ");
		sql.append(" order by t1.caixa, min(to_number(nvl(t2.numfoliosistema,0))), max(to_number(nvl(t3.numfoliosistema,0))) ");

		return sql.toString();
	}

}
