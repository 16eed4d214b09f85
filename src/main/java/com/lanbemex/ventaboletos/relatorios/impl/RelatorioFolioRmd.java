/*
 * Builds a fiscal folio listing by querying folio_consumo_rmd for one company, state and aidf over
 * a date range and mapping each row to a FolioRMD bean. The anonymous DataSource's initDados reads
 * five typed entries from the parameter map, binds them into the named-parameter SQL from
 * getSqlRMDReporte and collects the beans into listdata. It then closes the shared connection, so
 * it expects to run once per report. Cancelled folios stay in the list with zero amounts.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.FolioRMD;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioFolioRmd extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioFolioRmd.class);
	/**
	 * Filled only by initDados, which replaces it with a fresh list on each successful query.
	 */
	List<FolioRMD> listdata = null;
	
	/**
	 * Must match the to_char mask 'yyyymmdd' in the SQL, so fechorfolio text such as 20240105
	 * parses back into a Date.
	 */
	private static final String DATE_FORMAT_FISCAL = "yyyyMMdd";
	
	public RelatorioFolioRmd(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this){

			@Override
			public void initDados() throws Exception {

				try {
					
					// Each key must hold its exact type; a missing entry gives a
					// NullPointerException when its id or time is read, which the SQLException
					// catch does not handle.
					Empresa empresa = (Empresa) parametros.get("empresa");
					Estado estado = (Estado) parametros.get("estado");
					Aidf aidf = (Aidf) parametros.get("aidf");
					Date dataInicial = (Date) parametros.get("dataInicial");
					Date dataFinal = (Date) parametros.get("dataFinal");
					
					NamedParameterStatement stmt =  
							new NamedParameterStatement(getConexao(), getSqlRMDReporte());
					
					stmt.setInt("empresaId", empresa.getEmpresaId());
					stmt.setInt("estadoId", estado.getEstadoId());
					stmt.setLong("rmdId", aidf.getAidfId());
					// java.util.Date is converted to java.sql.Date for binding; the SQL compares
					// with between, so both ends are inclusive.
					stmt.setDate("dataInicial", new java.sql.Date(dataInicial.getTime()));
					stmt.setDate("dataFinal", new java.sql.Date(dataFinal.getTime()));
					
					ResultSet rset = stmt.executeQuery();
					
					listdata  = new ArrayList<FolioRMD>();
					
					while(rset.next()){
						FolioRMD item = new FolioRMD();
						item.setFoliormd(rset.getString("foliormd"));
						item.setStatus(rset.getString("status"));
						item.setFechorfolio(rset.getString("fechorfolio"));
						item.setEmpresa(rset.getString("empresa"));
						item.setUf(rset.getString("uf"));
						item.setEstado(rset.getString("estado"));
						item.setDoc(rset.getString("doc"));
						item.setTipo(rset.getString("tipo"));	
						// The date is parsed from the text just read, so the bean holds both the
						// yyyyMMdd string and its Date form.
						item.setFechorfolioDate(DateUtil.getDateFromString(item.getFechorfolio(), DATE_FORMAT_FISCAL));
						
						item.setValorContabil(rset.getBigDecimal("valorContabil"));
						item.setBaseCalculo(rset.getBigDecimal("baseCalculo"));
						item.setAliquota(rset.getBigDecimal("aliquota"));
						item.setIsentos(rset.getBigDecimal("isentos"));
						item.setOutros(rset.getBigDecimal("outros"));
						item.setIcms(rset.getBigDecimal("icms"));
						
						listdata.add(item);
					}
					
					// Closes the connection after reading, so a later query on this report's
					// connection would fail.
					if (!getConexao().isClosed()) {
						getConexao().close();
					}
				} catch (SQLException e) {
					// The error is logged and swallowed; if executeQuery itself fails, listdata
					// keeps whatever value it had before, null on the first run.
					log.error("",e);
				}
				
			}
		});
		
		setCollectionDataSource(new JRBeanCollectionDataSource(listdata));
	}

	@Override
	protected void processaParametros() throws Exception {
		
	}
	
	/**
	 * Returns SQL with named parameters :empresaId, :rmdId, :estadoId, :dataInicial and
	 * :dataFinal, which initDados binds by name.
	 */
	private String getSqlRMDReporte(){
		StringBuilder sql = new StringBuilder();
		
		sql.append("select f.folio as foliormd, ");
		// An indcancelacion of 1 marks a folio as CANCELADO; any other value reports it as
		// IMPRESSO.
		sql.append("   case when f.indcancelacion = 1 then 'CANCELADO' else  'IMPRESSO' end as status, ");
		sql.append("   to_char(f.fechorfolio, 'yyyymmdd') as fechorfolio, ");
		sql.append("   e.nombempresa as empresa, ");
		sql.append("   eo.cveestado as uf, ");
		sql.append("   eo.nombestado as estado, ");
		sql.append("   ai.docfiscal as doc, ");
		sql.append("   case when f.indecf = 1 then 'ECF' else 'BPR' end as tipo, ");
		// Cancelled folios keep their row but contribute 0 to every amount column, so sums over
		// the report count only printed folios.
		sql.append("   case when f.indcancelacion = 1 then 0 else f.valorcontabil end as valorContabil, ");
		sql.append("   case when f.indcancelacion = 1 then 0 else f.basecalculo end as baseCalculo, ");
		sql.append("   case when f.indcancelacion = 1 then 0 else f.aliquota end as aliquota, ");
		sql.append("   case when f.indcancelacion = 1 then 0 else f.isentos end as isentos, ");
		sql.append("   case when f.indcancelacion = 1 then 0 else f.outros end as outros, ");
		sql.append("   case when f.indcancelacion = 1 then 0 else f.icms end as icms ");
		sql.append("from folio_consumo_rmd f ");
		// Only aidf rows whose aidfesp_id is 3 qualify.
		sql.append("   inner join aidf ai on f.rmd_id = ai.aidf_id and ai.aidfesp_id = 3 ");
		sql.append("   inner join empresa e on e.empresa_id = f.empresa_id ");
		sql.append("   join estado eo on eo.estado_id = f.estado_id ");
		sql.append("where f.empresa_id = :empresaId and f.rmd_id = :rmdId and f.estado_id = :estadoId ");
		sql.append("   and f.fechorfolio between :dataInicial and :dataFinal ");
		sql.append("   and f.indinactivo <> 1 and f.activo = 1 ");
		// to_number sorts folios numerically within each type and state, so '9' comes before '10',
		// unlike a text sort.
		sql.append("order by tipo, estado, to_number(foliormd) ");
		
		return sql.toString();
	}	
}
