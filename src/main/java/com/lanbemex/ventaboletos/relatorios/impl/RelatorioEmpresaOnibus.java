/*
 * Builds a per-trip bus mileage report for JasperReports. The constructor only registers a
 * DataSource, and its initDados does the work when called. It queries active trip legs in a date
 * range, optionally filtered by company and bus, then merges the legs of each trip run into one
 * bean. It sorts the merged beans and stores them through setLsDadosRelatorio. A named parameter
 * is added to the SQL by getSql, and bound here, only when its filter string is non-empty, so both
 * places must keep the same condition.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioEmpresaOnibusBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioEmpresaOnibus extends Relatorio {

	private List<RelatorioEmpresaOnibusBean> lsDadosRelatorio;
	
	public RelatorioEmpresaOnibus(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new DataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				Connection conexao=relatorio.getConexao();
				Map<String, Object> parametros=relatorio.getParametros();
				// fecInicio and fecFinal are required, because toString on a missing value throws.
				// A time is appended so that the range covers both whole days, for example
				// 01/03/2024 00:00:00 to 31/03/2024 23:59:59.
				String fecInicio=parametros.get("fecInicio").toString() +" 00:00:00";
				String fecFinal=parametros.get("fecFinal").toString() + " 23:59:59";
				// An empty string means no filter, and getSql then leaves out the matching clause.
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
				
				if (empresa != null && !empresa.equals("")) {
					// Integer.parseInt throws NumberFormatException if the filter value is not
					// numeric.
					stmt.setInt("empresa_id", Integer.parseInt(empresa));
				}
				if (autobus != null && !autobus.equals("")) {
					stmt.setInt("autobus_id", Integer.parseInt(autobus));
				}
				ResultSet rset = null;
				rset = stmt.executeQuery();
				
				// The LinkedHashMap keeps keys in first-seen order, which follows the SQL order
				// by; the list is re-sorted below anyway.
				Map<String,RelatorioEmpresaOnibusBean> mDadosRelatorio=new LinkedHashMap<String,RelatorioEmpresaOnibusBean>();
				lsDadosRelatorio=new ArrayList<RelatorioEmpresaOnibusBean>();
				// The same formatter is reused with a date-only pattern, so that the key below
				// ignores the time of day.
				sdf.applyPattern("dd/MM/yyyy");
				while (rset.next()) {
					
					RelatorioEmpresaOnibusBean empresaOnibusBean=new RelatorioEmpresaOnibusBean();
					empresaOnibusBean.setCorridaId(rset.getInt("corridaId"));
					empresaOnibusBean.setEmpresa(rset.getString("empresa"));
					// The bus number is read as text and parsed, so a non-numeric numautobus stops
					// the report with NumberFormatException.
					empresaOnibusBean.setCoche(Integer.parseInt(rset.getString("coche")));
					empresaOnibusBean.setDestino(rset.getString("destino"));
					empresaOnibusBean.setDia(rset.getDate("dia"));
					empresaOnibusBean.setHora(rset.getString("hora"));
					empresaOnibusBean.setKmts(rset.getInt("kmts"));
					empresaOnibusBean.setOrigem(rset.getString("origem"));
					empresaOnibusBean.setNumsecuencia(rset.getInt("numsecuencia"));
					
					// The key identifies one run of a trip, so all its legs collapse into one
					// bean. For example, leg 1 A→B 100 km and leg 2 B→C 50 km give one bean with
					// origin A, destination C and 150 km.
					String key=empresaOnibusBean.getCorridaId() 
							+ "-" + empresaOnibusBean.getCoche() 
							+ "-" + empresaOnibusBean.getHora()
							+ "-" + sdf.format(empresaOnibusBean.getDia())
							+ "-" + empresaOnibusBean.getEmpresa();
					RelatorioEmpresaOnibusBean auxEmpresaOnibusBean;
					if (mDadosRelatorio.containsKey(key)) {
						auxEmpresaOnibusBean=mDadosRelatorio.get(key);
						
						// The origin is always copied from the bean already stored, so the first
						// row read for a key keeps its origin.
						empresaOnibusBean.setOrigem(auxEmpresaOnibusBean.getOrigem());
						empresaOnibusBean.setKmts(empresaOnibusBean.getKmts() + auxEmpresaOnibusBean.getKmts());

						// The stored destination wins only when the new row has a lower sequence.
						// With rows ordered by numsecuencia, the last leg's own destination is
						// normally kept.
						if(empresaOnibusBean.getNumsecuencia()<auxEmpresaOnibusBean.getNumsecuencia()) {
							empresaOnibusBean.setDestino(auxEmpresaOnibusBean.getDestino());
						}
					}
					// put replaces the stored bean with the merged one, and the key keeps its
					// original position in the map.
					mDadosRelatorio.put(key, empresaOnibusBean);
				}
				for(Map.Entry<String, RelatorioEmpresaOnibusBean> empresaOnibusBean:mDadosRelatorio.entrySet()) {
					lsDadosRelatorio.add(empresaOnibusBean.getValue());
				}
				// With no rows, setLsDadosRelatorio is not called and no collection data source is
				// set here.
				if(lsDadosRelatorio.size()>0) {
					Collections.sort(lsDadosRelatorio, new Comparator<RelatorioEmpresaOnibusBean>(){
					    @Override
					    public int compare(RelatorioEmpresaOnibusBean o1, RelatorioEmpresaOnibusBean o2){
					    	// The sort order is company (ignoring case), then bus, day and
					    	// departure time.
					    	int result=o1.getEmpresa().compareToIgnoreCase(o2.getEmpresa());
					    	if(result!=0) {
					    		return result;
					    	}
					    	result=o1.getCoche().compareTo(o2.getCoche());
					    	if(result!=0) {
					    		return result;
					    	}
					    	result=o1.getDia().compareTo(o2.getDia());
					    	if(result!=0) {
					    		return result;
					    	}
				            try {
				                // Parse as 24 hour time.
				                final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
				                final Date h1 = formatter.parse(o1.getHora());
				                final Date h2 = formatter.parse(o2.getHora());
				                result=h1.compareTo(h2);
				           } catch (final ParseException e) {
				               // unparseable times count as equal
				           }
				            // If parsing fails, result is still 0 from the day comparison, so the
				            // two beans sort as equal.
				            return result;
					    }
					});
					
					setLsDadosRelatorio(lsDadosRelatorio);
				}
				
			}
		});
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource and keeps the same list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioEmpresaOnibusBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * No report parameters are derived for this report.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	private String getSql(String empresa, String autobus) {

		StringBuffer sql = new StringBuffer();
		sql.append(
				" select c.corrida_Id corridaId, e.nombempresa empresa, c.feccorrida dia, a.numautobus coche, ");
		sql.append(
				"       o.cveparada origem, d.cveparada destino,  ");
		sql.append(
				"       to_char(c.fechorsalida, 'HH24:MI') Hora, t.cantkmreal KMTS, ct.numsecuencia ");
		
		sql.append("       from corrida c ");
		sql.append("       inner join corrida_tramo ct on ct.corrida_id = c.corrida_id and c.feccorrida = ct.feccorrida ");
		sql.append("       inner join tramo t on t.tramo_id = ct.tramo_id ");
		sql.append("       inner join parada o on o.parada_id = ct.origen_id ");
		sql.append("       inner join parada d on d.parada_id = ct.destino_id  ");
		sql.append("       inner join autobus a on a.autobus_id = ct.autobus_id ");
		sql.append("       inner join empresa e on e.empresa_id = a.empresa_id ");

		sql.append("       where c.activo = 1  ");
		if(!empresa.isEmpty()) {
			sql.append("       and e.empresa_id = :empresa_id  ");;
		}
		if(!autobus.isEmpty()) {
			sql.append("       and a.autobus_id = :autobus_id  ");;
		}
		// The date range is applied to both the trip date and the leg date.
		sql.append("       and ct.activo = 1 and c.feccorrida between :fecInicio and :fecFinal ");
		sql.append("       and ct.feccorrida between :fecInicio and :fecFinal ");
		sql.append("       order by e.nombempresa, a.numautobus, c.feccorrida, ct.numsecuencia ");
		
		return sql.toString();
	}
}
