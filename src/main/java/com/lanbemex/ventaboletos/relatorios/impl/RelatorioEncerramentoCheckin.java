/*
 * Lists closed check-ins with their trip, service date, stop, closure time, user and device IMEI.
 * Four optional filters apply: service date range, closure date range, company and location.
 * processaParametros adds display labels for the two periods. initDados builds the SQL with getSql
 * and binds each named parameter under the same null checks that getSql used to add it. Dates
 * travel as dd/MM/yyyy strings and are converted in SQL with to_date, then the rows are formatted
 * into string fields of RelatorioEncerramentoCheckinBean.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioEncerramentoCheckinBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioEncerramentoCheckin extends Relatorio {
	
	/**
	 * Parameter keys for the date filters, with values expected as dd/mm/yyyy text to match the
	 * to_date pattern in getSql.
	 */
	public static final String DATA_INICIO_SERVICO = "DATA_INICIO_SERVICO";
	public static final String DATA_FIM_SERVICO = "DATA_FIM_SERVICO";
	public static final String DATA_INICIO_ENCERRAMENTO = "DATA_INICIO_ENCERRAMENTO";
	public static final String DATA_FIM_ENCERRAMENTO = "DATA_FIM_ENCERRAMENTO";
	
	private List<RelatorioEncerramentoCheckinBean> lsDadosRelatorio;

	public RelatorioEncerramentoCheckin(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				String dataInicioServico = null;
				if (parametros.containsKey(DATA_INICIO_SERVICO)) {
					// A key that is present but mapped to null would throw here on toString.
					dataInicioServico = parametros.get(DATA_INICIO_SERVICO).toString() + " 00:00";					
				}
				
				String dataFimServico = null;
				if (parametros.containsKey(DATA_FIM_SERVICO)) {
					// The end bound has minute precision, so to_date gives 23:59:00 of that day as
					// the upper limit.
					dataFimServico = parametros.get(DATA_FIM_SERVICO).toString() + " 23:59";					
				}
				
				String dataInicioEncerramento = null;
				if (parametros.containsKey(DATA_INICIO_ENCERRAMENTO)) {
					dataInicioEncerramento = parametros.get(DATA_INICIO_ENCERRAMENTO).toString() + " 00:00";					
				}
				
				String dataFimEncerramento = null;
				if (parametros.containsKey(DATA_FIM_ENCERRAMENTO)) {
					dataFimEncerramento = parametros.get(DATA_FIM_ENCERRAMENTO).toString() + " 23:59";					
				}

				// These values must be Integer or null, because any other type throws
				// ClassCastException on the cast.
				Integer empresa_id = (Integer) parametros.get("empresa_id"); 	
				Integer localidade_id = (Integer) parametros.get("localidade_id");
				
				String sql = getSql(dataInicioServico, dataFimServico, dataInicioEncerramento, dataFimEncerramento, empresa_id, localidade_id);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

				// A date range is used only when both ends are given; a single end is ignored in
				// both the SQL and the binding.
				if (dataInicioServico != null && dataFimServico != null) {
					stmt.setString("dataInicioServico", dataInicioServico);
					stmt.setString("dataFimServico", dataFimServico);
				}
								
				if (dataInicioEncerramento != null && dataFimEncerramento != null) {
					stmt.setString("dataInicioEncerramento", dataInicioEncerramento);
					stmt.setString("dataFimEncerramento", dataFimEncerramento);
				}

				if (empresa_id != null) {
					stmt.setInt("empresa_id", empresa_id);					
				}

				if (localidade_id != null) {
					stmt.setInt("localidade_id", localidade_id);					
				}
				
				ResultSet rs = stmt.executeQuery();
				
				lsDadosRelatorio = new ArrayList<RelatorioEncerramentoCheckinBean>();
				
				// The service date is shown as a date only, and the closure time as a full
				// timestamp.
				SimpleDateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy");
				SimpleDateFormat formatadorDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				
				while (rs.next()) {
					RelatorioEncerramentoCheckinBean bean = new RelatorioEncerramentoCheckinBean();

					bean.setServico(rs.getInt("servico"));
					bean.setDataServico(formatadorData.format(rs.getDate("data_servico")));
					bean.setLocalidade(rs.getString("localidade"));
					bean.setDataEncerramento(formatadorDataHora.format(rs.getTimestamp("data_encerramento")));
					bean.setUsuario(rs.getString("usuario"));
					bean.setImei(rs.getString("imei"));

					lsDadosRelatorio.add(bean);
				}
				
				// With no rows, setLsDadosRelatorio is not called and no collection data source is
				// set here.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
		});
	}

	/**
	 * Builds labels such as "01/03/2024 à 31/03/2024" for the report, but only when both ends of a
	 * period are present.
	 */
	@Override
	protected void processaParametros() throws Exception {
		if (parametros.containsKey(DATA_INICIO_SERVICO) && parametros.containsKey(DATA_FIM_SERVICO)) {
			parametros.put("PERIODO_SERVICO", parametros.get(DATA_INICIO_SERVICO) + " \u00e0 " + parametros.get(DATA_FIM_SERVICO));
		}
		
		if (parametros.containsKey(DATA_INICIO_ENCERRAMENTO) && parametros.containsKey(DATA_FIM_ENCERRAMENTO)) {
			parametros.put("PERIODO_ENCERRAMENTO", parametros.get(DATA_INICIO_ENCERRAMENTO) + " \u00e0 " + parametros.get(DATA_FIM_ENCERRAMENTO));
		}
	}
		
	/**
	 * Wraps the list in a JRBeanCollectionDataSource for the report and keeps the list in the
	 * field.
	 */
	private void setLsDadosRelatorio(List<RelatorioEncerramentoCheckinBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * A null argument, or a date range with only one end, leaves its clause out of the SQL.
	 */
	private String getSql(String dataInicioServico, String dataFimServico, String dataInicioEncerramento, String dataFimEncerramento, Integer empresa_id, Integer localidade_id) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("select c.corrida_id as servico, ");
		sb.append("cc.feccorrida as data_servico, ");
		sb.append("p.cveparada || ' - ' || p.descparada as localidade, ");
		sb.append("cc.fechorcerrado as data_encerramento, ");
		sb.append("u.nombusuario as usuario, ");	
		sb.append("cc.imei_embarcada as imei ");
		sb.append("from checkin_cerrado cc ");	
		sb.append("join corrida c on c.corrida_id = cc.corrida_id and c.feccorrida = cc.feccorrida ");
		sb.append("join parada p on p.parada_id = cc.origen_id ");
		sb.append("join usuario u on u.usuario_id = cc.usuario_id ");
	
		if (empresa_id != null) {
			// The company is reached through the trip's marca, so this join is added only when
			// filtering by company, together with the m.empresa_id condition below.
			sb.append("join marca m on m.marca_id = c.marca_id ");
		}		
		
		sb.append("where cc.activo = 1 ");
		
		if (dataInicioServico != null && dataFimServico != null) {
			sb.append("and cc.feccorrida between to_date(:dataInicioServico, 'dd/mm/yyyy hh24:mi') and to_date(:dataFimServico, 'dd/mm/yyyy hh24:mi') ");
		}
		
		if (dataInicioEncerramento != null && dataFimEncerramento != null) {
			sb.append("and cc.fechorcerrado between to_date(:dataInicioEncerramento, 'dd/mm/yyyy hh24:mi') and to_date(:dataFimEncerramento, 'dd/mm/yyyy hh24:mi') ");
		}
		
		if (empresa_id != null) {
			sb.append("and m.empresa_id = :empresa_id ");			
		}
		
		if (localidade_id != null) {
			sb.append("and p.parada_id = :localidade_id ");
		}
		
		// Orders by column position: service date, trip, closure time, location, then user.
		sb.append("order by 2, 1, 4, 3, 5");
		
		return sb.toString();
	}
}
