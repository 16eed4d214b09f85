/*
 * Builds a report of ticket reprints, meaning caja rows with motivoreimpresion_id 99 whose boleto
 * has indsegundaviaimpressa set to 1. The constructor registers a data source whose initDados
 * reads the dates, company and point of sale from the parameter map and builds the SQL with
 * getSqlDados. It binds the dates as whole-day timestamps from getDataHoraInicial and
 * getDataHoraFinal, then runs the query. Each row is mapped by criarRelatorioSegundaViaBean into
 * lsDadosRelatorio, which becomes the report's collection data source. initDados also rewrites the
 * date parameters in the shared map, so it depends on running once per map.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioSegundaViaBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioSegundaVia extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioSegundaVia.class);
	/**
	 * Used only to turn the date parameters into dd/MM/yyyy text for the report layout.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Filled directly by initDados, which sets the collection data source itself instead of going
	 * through setLsDadosRelatorio.
	 */
	private List<RelatorioSegundaViaBean> lsDadosRelatorio;

	public RelatorioSegundaVia(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				// Unlike the other filters, these keys are read with direct casts, so a value of
				// the wrong type throws ClassCastException.
				Date dataInicial = (Date) parametros.get("dataInicial");
				Date dataFinal = (Date) parametros.get("dataFinal");
				Integer empresaId = (Integer) parametros.get("empresaId");
				Integer puntoVentaId = (Integer) parametros.get("puntoVentaId");
				String sql = getSqlDados(dataInicial, dataFinal, empresaId, puntoVentaId);
				
				ResultSet rset = null;
				NamedParameterStatement stmt = null;
				
				Connection conexao = relatorio.getConexao();
				stmt = new NamedParameterStatement(conexao, sql);
				// The dates are bound only when the query has their placeholders, that is when both
				// dates are non-null.
				if (dataInicial != null && dataFinal != null) {
					// Widening to 00:00:00 and 23:59:59 makes the range cover whole days. A
					// one-day range on day d matches reprints from d 00:00:00 through d 23:59:59.
					stmt.setTimestamp("dataInicial", getDataHoraInicial(dataInicial));
					stmt.setTimestamp("dataFinal", getDataHoraFinal(dataFinal));
				}
				
				// After the timestamps are bound, the date parameters are overwritten with
				// dd/MM/yyyy strings for the report layout, so a second run of initDados on the
				// same map would fail the Date cast. A missing date is left as it is.
				if (dataInicial != null)
					parametros.put("dataInicial", sdf.format(dataInicial));
				if (dataFinal != null)
					parametros.put("dataFinal", sdf.format(dataFinal));
				// Errors are logged and rethrown so the caller still sees the failure. A
				// SQLException while closing is only logged, so it does not replace an earlier
				// exception.
				try {
					rset = stmt.executeQuery();
					// A new list is created on each run, replacing any earlier rows.
					lsDadosRelatorio = new ArrayList<RelatorioSegundaViaBean>();
					while (rset.next()) {
						lsDadosRelatorio.add(criarRelatorioSegundaViaBean(rset));
					}
					setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
					
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					throw e;
				} finally {
					try {
						if (rset != null)
							rset.close();
						if (stmt != null)
							stmt.close();
					} catch (SQLException e) {
						log.error(e.getMessage(), e);
					}
				}
			}
			
			// Maps one row by the column aliases set in getSqlDados; renaming an alias there
			// without changing it here makes the lookup throw SQLException.
			private RelatorioSegundaViaBean criarRelatorioSegundaViaBean(ResultSet rset) throws SQLException {
				RelatorioSegundaViaBean r = new RelatorioSegundaViaBean();
				r.setBilheteiro(rset.getString("bilheteiro"));
				r.setBilhete(rset.getString("numfoliosistema"));
				// Sale time is read as a timestamp to keep the time of day, while the other dates
				// are read with getDate.
				r.setDataVenda(rset.getTimestamp("dataVenda"));
				r.setDataViagem(rset.getDate("dataViagem"));
				r.setDataServico(rset.getDate("dataServico"));
				r.setDataSegundaVia(rset.getDate("dataSegundaVia"));
				// Service time is read via getTimestamp so the time part is kept for HH:mm.
				r.setHoraServico(DateUtil.getStringDate(rset.getTimestamp("dataViagem"),"HH:mm"));
				r.setDestino(rset.getString("destino"));
				r.setOrigem(rset.getString("origem"));
				r.setDescDestino(rset.getString("descDestino"));
				r.setDescOrigem(rset.getString("descOrigem"));
				r.setPedagio(rset.getBigDecimal("pedagio"));
				r.setPoltrona(rset.getString("poltrona"));
				r.setSeguro(rset.getBigDecimal("seguro"));
				r.setSerieImpFiscalSegundaVia(rset.getString("serieImpFiscalSegundaVia"));
				r.setSerieImpFiscal(rset.getString("serieImpFiscal"));
				r.setServico(rset.getString("servico"));
				r.setTaxa(rset.getBigDecimal("taxa"));
				r.setTarifa(rset.getBigDecimal("tarifa"));
				r.setNomeEmpresa(rset.getString("nomeEmpresa"));
				r.setNomeAgencia(rset.getString("nomeAgencia"));
				r.setLinha(rset.getString("linha"));
				r.setCcf(rset.getString("ccf"));
				r.setTpp(rset.getBigDecimal("tpp"));
				r.setSiglaTipoPassagem(rset.getString("siglaTipoPassagem"));
				r.setTipoPassagem(rset.getString("tipoPassagem"));
				r.setValorTotal(rset.getBigDecimal("valortotal"));
				r.setNumBpe(rset.getString("numBpe"));
				return r;
			}
		});
	}

	/**
	 * Keeps the field and the collection data source in step when the rows are replaced.
	 */
	public void setLsDadosRelatorio(List<RelatorioSegundaViaBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Company and point-of-sale ids go into the text as numbers rather than named parameters, so
	 * only the two dates are ever bound.
	 */
	private String getSqlDados(Date dataInicial, Date dataFinal, Integer empresaId, Integer puntoVentaId) {
		StringBuilder sql = new StringBuilder();
		sql.append("select distinct c.caja_id, ");
		sql.append("e.nombempresa as nomeEmpresa, ");
		sql.append("pt.nombpuntoventa as nomeAgencia, ");
		sql.append("usuario.nombusuario as bilheteiro, ");
		// Because the WHERE clause requires motivoreimpresion_id = 99, this CASE always yields
		// b.fecsegundavia.
		sql.append("case when c.motivoreimpresion_id = 99 then b.fecsegundavia else null end as dataSegundaVia,");
		sql.append("c.fechorventa as dataVenda, ");
		sql.append("c.feccorrida as  dataServico,");
		sql.append("c.fechorviaje as dataViagem, ");
		sql.append("c.corrida_id as servico, ");
		sql.append("r.descruta as linha, ");
		sql.append("po.cveparada as origem, ");
		sql.append("pd.cveparada as destino,");
		sql.append("po.descparada as descOrigem, ");
		sql.append("pd.descparada as descDestino, ");
		sql.append("c.numasiento as poltrona, ");
		// serieImpFiscal and ccf come from the boleto's caja row with no reprint reason, while
		// serieImpFiscalSegundaVia is the reprint row's own value. As scalar subqueries, they
		// raise an SQL error if more than one such row exists.
		sql.append("(select cc.serieimpfiscal from caja cc where cc.transacao_id = b.boleto_id  and cc.motivoreimpresion_id is null ) as serieImpFiscal,");
		sql.append("c.serieimpfiscal as serieImpFiscalSegundaVia, ");
		sql.append("c.numfoliosistema, ");
		sql.append("(select cc.ccf from caja cc where cc.transacao_id = b.boleto_id  and cc.motivoreimpresion_id is null ) as ccf, ");
		sql.append("ca.cvecategoria as siglaTipoPassagem,");
		sql.append("ca.desccategoria as tipoPassagem,");
		// Sums only active payment rows of this caja; with none, SUM gives null.
		sql.append("(select sum(cfpv.importe) from caja_formapago cfpv where cfpv.caja_id = c.caja_id and cfpv.activo = 1) as valortotal,");
		sql.append("c.preciopagado as tarifa, ");
		sql.append("c.importeseguro as seguro, ");
		sql.append("c.importepedagio as pedagio, ");
		sql.append("c.importetaxaembarque as taxa, ");
		sql.append("c.importetpp as tpp, ");
		sql.append("c.num_bpe as numBpe ");
		sql.append("from caja c ");
		sql.append("inner join boleto b on (c.transacao_id = b.boleto_id)");
		sql.append("inner join usuario usuario on c.usuario_id = usuario.usuario_id ");
		sql.append("left join fiscal_impressora fi on fi.numserie = c.serieimpfiscaloriginal  ");
		sql.append("left join fiscal_r4 r4 on r4.numserie20 = fi.numserie20 and r4.contador = c.ccf ");
		sql.append("inner join empresa e on e.empresa_id = c.empresacorrida_id ");
		sql.append("inner join categoria ca on c.categoria_id = ca.categoria_id ");
		sql.append("inner join ruta r on r.ruta_id = c.ruta_id ");
		sql.append("inner join parada po on po.parada_id = c.origen_id ");
		sql.append("inner join parada pd on pd.parada_id = c.destino_id ");
		sql.append("inner join punto_venta pt on pt.puntoventa_id = c.puntoventa_id ");
		sql.append("where b.indsegundaviaimpressa = 1 and c.motivoreimpresion_id = 99  ");

		if (dataInicial != null && dataFinal != null) {
			// BETWEEN includes both bound timestamps.
			sql.append(" and b.fecsegundavia between :dataInicial and :dataFinal");
		}

		// -1 means no filter, the same as null.
		if (empresaId != null && empresaId != -1) {
			sql.append(" and c.empresacorrida_id = " + empresaId);
		}

		if (puntoVentaId != null && puntoVentaId != -1) {
			sql.append(" and c.puntoventa_id = " + puntoVentaId);
		}
		// Ordering by folio, then caja_id, gives a repeatable row order for the layout.
		sql.append(" order by c.numfoliosistema, c.caja_id ");
		return sql.toString();
	}

	@Override
	protected void processaParametros() throws Exception {
	}
	
	/**
	 * Uses the default time zone calendar and sets hour, minute and second to zero.
	 */
	private Timestamp getDataHoraInicial(Date dataInicial) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dataInicial);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		return new Timestamp(calendar.getTime().getTime());
	}

	/**
	 * Sets the time to 23:59:59 on the same calendar day.
	 */
	private Timestamp getDataHoraFinal(Date dataFinal) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dataFinal);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		return new Timestamp(calendar.getTime().getTime());
	}
}
