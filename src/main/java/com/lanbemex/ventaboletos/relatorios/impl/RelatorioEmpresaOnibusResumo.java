/*
 * Builds a summary report of total real kilometers per company and bus for active trips in a date
 * range, optionally filtered by company and bus. initDados reads the parameters, gets the query
 * from getSql, and binds each optional filter under the same non-empty check that getSql uses to
 * add it. It fills one bean per group with only empresa, coche and kmts, then hands the list to
 * JasperReports through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioEmpresaOnibusBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioEmpresaOnibusResumo extends Relatorio {

	private List<RelatorioEmpresaOnibusBean> lsDadosRelatorio;
	
	public RelatorioEmpresaOnibusResumo(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new DataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				Connection conexao=relatorio.getConexao();
				Map<String, Object> parametros=relatorio.getParametros();
				// Both dates are required, and the appended times widen the range to cover both
				// full days.
				String fecInicio=parametros.get("fecInicio").toString() +" 00:00:00";
				String fecFinal=parametros.get("fecFinal").toString() + " 23:59:59";
				String empresa="";
				if(parametros.get("empresa")!=null){
					empresa=parametros.get("empresa").toString();
				}
				String autobus="";
				if(parametros.get("autobus")!=null){
					autobus=parametros.get("autobus").toString();
				}
				String sql=getSql(empresa, autobus);
				SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
				NamedParameterStatement stmt =new NamedParameterStatement(conexao, sql);
				stmt.setTimestamp("fecInicio", new Timestamp(sdf.parse(fecInicio).getTime()));
				stmt.setTimestamp("fecFinal", new Timestamp(sdf.parse(fecFinal).getTime()));
				// Binding follows the same emptiness test that getSql uses, so every placeholder
				// in the SQL gets a value.
				if (empresa != null && !empresa.equals("")) {
					stmt.setInt("empresa_id", Integer.parseInt(empresa));
				}
				if (autobus != null && !autobus.equals("")) {
					stmt.setInt("autobus_id", Integer.parseInt(autobus));
				}
				ResultSet rset = null;
				rset = stmt.executeQuery();
				
				lsDadosRelatorio=new ArrayList<RelatorioEmpresaOnibusBean>();
				while (rset.next()) {
					RelatorioEmpresaOnibusBean empresaOnibusBean=new RelatorioEmpresaOnibusBean();
					empresaOnibusBean.setEmpresa(rset.getString("empresa"));
					// numautobus is parsed as text, so a non-numeric value throws
					// NumberFormatException.
					empresaOnibusBean.setCoche(Integer.parseInt(rset.getString("coche")));
					empresaOnibusBean.setKmts(rset.getInt("kmts"));
					lsDadosRelatorio.add(empresaOnibusBean);
				}
				// When the query returns no groups, no collection data source is set here.
				if(lsDadosRelatorio.size()>0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
				
			}
		});
	}

	public void setLsDadosRelatorio(List<RelatorioEmpresaOnibusBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * No report parameters are derived for this summary.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	/**
	 * Uses implicit joins in the WHERE clause. Only the trip date c.feccorrida is range-filtered,
	 * and the leg dates are tied to it by c.feccorrida = ct.feccorrida.
	 */
	private String getSql(String empresa, String autobus) {

		StringBuffer sql = new StringBuffer();
		sql.append("SELECT e.nombempresa     empresa, "); 
		sql.append("       a.numautobus      coche, "); 
		// KMTS sums the real kilometers of all active legs of the matching trips for each company
		// and bus pair.
		sql.append("       Sum(t.cantkmreal) KMTS "); 
		sql.append("FROM   corrida c, "); 
		sql.append("       corrida_tramo ct, "); 
		sql.append("       tramo t, "); 
		sql.append("       autobus a, "); 
		sql.append("       empresa e, "); 
		sql.append("       parada o, "); 
		sql.append("       parada d "); 
		sql.append("WHERE  c.activo = 1 ");
		sql.append("       AND ct.corrida_id = c.corrida_id ");
		sql.append("       AND c.feccorrida = ct.feccorrida ");
		sql.append("       AND t.tramo_id = ct.tramo_id ");
		sql.append("       AND ct.activo = 1 ");
		sql.append("       AND c.feccorrida BETWEEN  :fecInicio and :fecFinal ");
		sql.append("       AND a.autobus_id = ct.autobus_id "); 
		sql.append("       AND e.empresa_id = a.empresa_id "); 
		sql.append("       AND o.parada_id = ct.origen_id "); 
		sql.append("       AND d.parada_id = ct.destino_id ");
		if(!empresa.isEmpty()) {
			sql.append("       AND e.empresa_id = :empresa_id  ");
		}
		if(!autobus.isEmpty()) {
			sql.append("       AND a.autobus_id = :autobus_id  ");
		}
		// Grouping by company name and bus number yields one row per bus, already in report order.
		sql.append("GROUP  BY e.nombempresa, "); 
		sql.append("          a.numautobus "); 
		sql.append("ORDER  BY e.nombempresa, "); 
		sql.append("          a.numautobus "); 
		
		return sql.toString();
	}
}
