/*
 * Builds the data for a report of services (corrida rows) that have no closed check-in, through a
 * custom DataSource set up in the constructor. Its initDados reads optional date ranges, company
 * and locality from the parameter map. It has getSql assemble a query holding only the filters
 * that apply, binds the matching named parameters and maps each row to a
 * RelatorioCheckinAbertoBean. processaParametros separately puts display strings for the two
 * periods into the same map. getSql and the binding block must stay in step: each named parameter
 * is emitted and bound under the same null checks.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioCheckinAbertoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioCheckinAberto extends Relatorio {

	/**
	 * Parameter map keys. Each value is turned to text with toString and must be in dd/mm/yyyy
	 * form, because the query parses it with 'dd/mm/yyyy hh24:mi' after a time is appended.
	 */
	public static final String DATA_INICIO_SERVICO = "DATA_INICIO_SERVICO";
	public static final String DATA_FIM_SERVICO = "DATA_FIM_SERVICO";
	public static final String DATA_INICIO_ENCERRAMENTO = "DATA_INICIO_ENCERRAMENTO";
	public static final String DATA_FIM_ENCERRAMENTO = "DATA_FIM_ENCERRAMENTO";
	
	private List<RelatorioCheckinAbertoBean> lsDadosRelatorio;
	
	public RelatorioCheckinAberto(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);

		// The anonymous DataSource reaches the report through relatorio, so the connection and map
		// read inside are the ones passed to the super constructor.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				String dataInicioServico = null;
				if (parametros.containsKey(DATA_INICIO_SERVICO)) {
					// Start bounds get 00:00 and end bounds get 23:59 so that a range covers whole
					// days: a start day d and an end day e bind as 'd 00:00' and 'e 23:59'.
					dataInicioServico = parametros.get(DATA_INICIO_SERVICO).toString() + " 00:00";
				}
				String dataFimServico = null;
				if (parametros.containsKey(DATA_FIM_SERVICO)) {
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
				// The casts expect Integer values. A missing key yields null, which leaves that
				// filter out of both the SQL and the binding.
				Integer empresa_id = (Integer) parametros.get("empresa_id");
				Integer localidade_id = (Integer) parametros.get("localidade_id");
				
				String sql = getSql(dataInicioServico, dataFimServico, dataInicioEncerramento, dataFimEncerramento, 
						  empresa_id, localidade_id);

				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, sql);

				// A range is bound only when both of its ends are present, which is the same test
				// getSql uses to emit the between clause. With only one end given, neither the
				// clause nor its parameters exist.
				if( dataInicioServico != null && dataFimServico != null ){
					stmt.setString("dataInicioServico", dataInicioServico);
					stmt.setString("dataFimServico"   , dataFimServico); 
				}				
				if( dataInicioEncerramento != null && dataFimEncerramento != null ){
					stmt.setString("dataInicioEncerramento", dataInicioEncerramento);
					stmt.setString("dataFimEncerramento"   , dataFimEncerramento); 
				}
				if( empresa_id != null ){
					stmt.setInt("empresa_id", empresa_id);
				}
				if( localidade_id != null ){
					stmt.setInt("localidade_id", localidade_id);
				}
				
				ResultSet rs = stmt.executeQuery();
				lsDadosRelatorio = new ArrayList();
				SimpleDateFormat formatadorData = new SimpleDateFormat("dd/MM/yyyy");
				SimpleDateFormat formatadorDataHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				while (rs.next()) {
					RelatorioCheckinAbertoBean bean = new RelatorioCheckinAbertoBean();
					bean.setServico(rs.getInt("servico"));
					bean.setDataServico(formatadorData.format(rs.getDate("data_servico")));
					bean.setLocalidade(rs.getString("localidade"));
					bean.setUsuario(rs.getString("usuario"));
					bean.setImei(rs.getString("imei"));
					lsDadosRelatorio.add(bean);
				}
				
				// With no rows, setLsDadosRelatorio is skipped, so no collection data source is
				// built from an empty list here.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
				
			}

		});
	}

	@Override
	protected void processaParametros() throws Exception {
		// Adds PERIODO_SERVICO or PERIODO_ENCERRAMENTO as text such as 'd à e' only when both ends
		// of that range exist. The raw values are joined without the appended times.
		if( parametros.containsKey(DATA_INICIO_SERVICO) && parametros.containsKey(DATA_FIM_SERVICO) ){
			parametros.put("PERIODO_SERVICO", parametros.get(DATA_INICIO_SERVICO) + " à " + parametros.get(DATA_FIM_SERVICO) );
		}
		if( parametros.containsKey(DATA_INICIO_ENCERRAMENTO) && parametros.containsKey(DATA_FIM_ENCERRAMENTO) ){
			parametros.put("PERIODO_ENCERRAMENTO", parametros.get(DATA_INICIO_ENCERRAMENTO) + " à " + parametros.get(DATA_FIM_ENCERRAMENTO) );
		}
	}	
	
	private void setLsDadosRelatorio(List<RelatorioCheckinAbertoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Retorna a String de consulta SQL
	 * 
	 * @return String
	 */
	private String getSql(String dataInicioServico, String dataFimServico, String dataInicioEncerramento, String dataFimEncerramento, 
						  Integer empresa_id, Integer localidade_id ) {
		StringBuilder sb = new StringBuilder();

		sb.append("select c.corrida_id as servico, ");
		sb.append("       c.feccorrida as data_servico, ");
		sb.append("       p.cveparada || ' - ' || p.descparada as localidade, ");
		sb.append("       cc.fechorcerrado as data_encerramento, ");
		sb.append("       case when bc.usuario_id is not null then ubc.nombusuario ");
		sb.append("         when uca.usuario_id is not null then uca.nombusuario ");
		sb.append("         else '' ");
		sb.append("       end as usuario, ");
		sb.append("       cc.imei_embarcada as imei ");
		sb.append("  from corrida c join parada              p on p.parada_id = c.origen_id ");
		// This left join, together with the cc.corrida_id is null test below, keeps only services
		// that have no checkin_cerrado row for the same service and date.
		sb.append("            left join checkin_cerrado    cc on (c.corrida_id = cc.corrida_id and c.feccorrida=cc.feccorrida ) ");
		sb.append("            left join usuario             u on u.usuario_id = cc.usuario_id ");
		// The inner join to boleto keeps only services with at least one ticket on the service's
		// own origin and destination. Each ticket's boleto_checkin or checkin_automatico user
		// supplies the user name.
		sb.append("\t\t            join boleto              b on (b.corrida_id = c.corrida_id and ");
		sb.append("                                                b.origen_id = c.origen_id and ");
		sb.append("                                                b.destino_id = c.destino_id) ");
		sb.append("            left join boleto_checkin     bc on (bc.boletooriginal_id = b.boleto_id) ");
		sb.append("            left join checkin_automatico ca on (ca.boleto_id = b.boleto_id) ");
		sb.append("            left join usuario           ubc on (ubc.usuario_id = bc.usuario_id) ");
		sb.append("            left join usuario           uca on (uca.usuario_id = ca.usuario_id) ");
		// marca is joined only when filtering by company, because the company is reached through
		// the service's marca_id.
		if( empresa_id != null ) {
			sb.append("join marca m on m.marca_id = c.marca_id ");
		}
		sb.append("where c.activo = 1 ");
		sb.append(" and cc.corrida_id is null ");

		if( dataInicioServico!= null && dataFimServico != null ){
			sb.append("and c.feccorrida between to_date(:dataInicioServico, 'dd/mm/yyyy hh24:mi') and to_date(:dataFimServico, 'dd/mm/yyyy hh24:mi') ");
		}	
		if( dataInicioEncerramento!= null && dataFimEncerramento != null ){
			sb.append("and c.feccorrida between to_date(:dataInicioEncerramento, 'dd/mm/yyyy hh24:mi') and to_date(:dataFimEncerramento, 'dd/mm/yyyy hh24:mi') ");
		}
		if( empresa_id != null ){
			sb.append("and m.empresa_id = :empresa_id ");
		}
		if( localidade_id != null ){
			sb.append("and p.parada_id = :localidade_id ");
		}
		// Grouping collapses the per-ticket rows so that each service, date, locality and check-in
		// user appears once. The order sorts by service date, service id, closing date, then
		// locality.
		sb.append("group by c.corrida_id, c.feccorrida, p.cveparada || ' - ' || p.descparada, cc.imei_embarcada, cc.fechorcerrado, ");
		sb.append("      case when bc.usuario_id is not null then ubc.nombusuario ");
		sb.append("           when uca.usuario_id is not null then uca.nombusuario ");
		sb.append("           else '' ");
		sb.append("       end ");
		sb.append(" order by 2, 1, 4, 3");

		return sb.toString();
	}
}
