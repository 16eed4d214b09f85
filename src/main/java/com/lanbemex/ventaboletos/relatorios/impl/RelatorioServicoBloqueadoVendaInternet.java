/*
 * Lists one company's active services that have a CONF_RESTRICAO_CANALVENTA entry with
 * TIPOPTOVTA_ID = 2 and a run date inside a given range, joining origin and destination stops for
 * their descriptions. Unlike the second-copy reports, the DataSource is installed in
 * processaParametros, and its initDados reads the EMPRESA entity and the DATA_INICIAL and
 * DATA_FINAL timestamps from the parameter map. Each row becomes a
 * RelatorioServicoBloqueadoVendaInternetBean, and the list reaches setLsDadosRelatorio only when
 * it has rows.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioServicoBloqueadoVendaInternetBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioServicoBloqueadoVendaInternet extends Relatorio {
	
	private List<RelatorioServicoBloqueadoVendaInternetBean> lsDadosRelatorio;
	
	public RelatorioServicoBloqueadoVendaInternet(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}

	@Override
	protected void processaParametros() throws Exception {

		// Until processaParametros runs, this report has no custom data source.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				Empresa empresa = (Empresa) parametros.get("EMPRESA");

				String sql = getSql(empresa);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// Both values are cast straight to Timestamp, so callers must store
				// java.sql.Timestamp objects under these keys.
				stmt.setTimestamp("DATA_INICIAL", (Timestamp) parametros.get("DATA_INICIAL"));
				stmt.setTimestamp("DATA_FINAL", (Timestamp) parametros.get("DATA_FINAL"));

				ResultSet rset = null;
				
				// There is no try block, so an SQL error here propagates out of initDados.
				rset = stmt.executeQuery();
				lsDadosRelatorio = new ArrayList<RelatorioServicoBloqueadoVendaInternetBean>();
				while(rset.next()) {
					RelatorioServicoBloqueadoVendaInternetBean bean = new RelatorioServicoBloqueadoVendaInternetBean();
					
					// The ids come back as numeric objects and are turned into int through
					// toString and parseInt; the inner joins to PARADA mean both ids always match
					// an existing stop.
					bean.setCodOrigem(Integer.parseInt(rset.getObject("codOrigem").toString()));
					bean.setCodDestino(Integer.parseInt(rset.getObject("codDestino").toString()));
					bean.setDescOrigem((String)rset.getObject("descOrigem"));
					bean.setDescDestino((String)rset.getObject("descDestino"));
					bean.setServico(rset.getObject("servico").toString());
					bean.setHoraViagem((String)rset.getObject("horaViagem"));
					// dataServico comes from TO_DATE in the query and is cast to java.util.Date.
					bean.setDataServico((Date)rset.getObject("dataServico"));
					
					lsDadosRelatorio.add(bean);
				}
				// With no rows the collection data source is not set, so an empty result leaves it
				// as it was.
				if(lsDadosRelatorio.size() > 0)
					setLsDadosRelatorio(lsDadosRelatorio);
			}
		});

	}
	
	
	public void setLsDadosRelatorio(List<RelatorioServicoBloqueadoVendaInternetBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	
	private String getSql(Empresa empresa) {

		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT C.CORRIDA_ID AS servico, ");
		sql.append("       CRC.ORIGEN_ID AS codOrigem, ");
		sql.append("       CRC.DESTINO_ID AS codDestino, ");
		sql.append("       PO.DESCPARADA AS descOrigem, ");
		sql.append("       PD.DESCPARADA AS descDestino, ");
		sql.append("       TO_DATE(C.FECCORRIDA,'dd/MM/yy') AS dataServico, ");
		sql.append("       TO_CHAR(C.FECHORSALIDA, 'HH24:MI:SS') AS horaViagem ");
		sql.append("FROM CONF_RESTRICAO_CANALVENTA CRC ");
		sql.append("INNER JOIN PARADA PO ON PO.PARADA_ID = CRC.ORIGEN_ID ");
		sql.append("INNER JOIN PARADA PD ON PD.PARADA_ID = CRC.DESTINO_ID ");
		sql.append("INNER JOIN CORRIDA C ON CRC.CORRIDA_ID = C.CORRIDA_ID ");
		sql.append("  WHERE CRC.TIPOPTOVTA_ID = 2 ");
		sql.append("AND  C.FECCORRIDA BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		// The company id is appended as a literal, so the EMPRESA entry must be present in the
		// parameter map.
		sql.append("AND  CRC.EMPRESA_ID ="+empresa.getEmpresaId()+"  ");
		sql.append("AND  C.ACTIVO = 1   ");

		return sql.toString();
	}

}
