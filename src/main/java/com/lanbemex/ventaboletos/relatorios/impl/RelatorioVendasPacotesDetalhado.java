/*
 * Builds a detailed package-sales report. It reads filter values from the report parameters, runs
 * one SQL query that carries only the filters supplied, and groups the sale rows under one bean
 * per package. The anonymous DataSource registered in the constructor does this work in initDados:
 * it fills the filter fields, calls processarVendasPacote, then passes the grouped list to
 * setLsDadosRelatorio, which wraps it for JasperReports. getSqlPacotes and the binding code test
 * each field with the same conditions, so every named placeholder appended to the query is also
 * bound. Query errors are logged and not rethrown.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.LocalEnderecoApanhe;
import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasPacotesDetalhadoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Filter fields stay null until initDados runs, and a null field leaves its condition out of both
 * the SQL and the binding.
 */
public class RelatorioVendasPacotesDetalhado extends Relatorio {

    private static Logger log = Logger.getLogger(RelatorioVendasPacotesDetalhado.class);

	// Bean utilizado para imprimir os dados na tela
	private List<RelatorioVendasPacotesDetalhadoBean> lsDadosRelatorio;
	
    /**
     * Package-date and sale-date bounds, compared inclusively with >= and <= in the query.
     */
    private Timestamp fecPacoteInicio;
    private Timestamp fecPacoteFinal;
    private Timestamp fecVendaInicio;
    private Timestamp fecVendaFinal;
    /**
     * For empresaId, pacoteId and tipoTarifaPacoteId, a zero or negative value also skips the
     * filter; origen, destino and usuario are applied for any non-null value.
     */
    private Integer empresaId;
    private Integer pacoteId;
    private Integer origenId;
    private Integer destinoId;
    private Integer usuarioId;
    private Integer tipoTarifaPacoteId;
    private SituacaoVendaPacote situacaoVendaPacote;
    /**
     * Kept as text and parsed to a long only when it is bound.
     */
    private String voucherNotaCredito;

	@SuppressWarnings("unchecked")
	public RelatorioVendasPacotesDetalhado(Map<String, Object> parametros, Connection conexao, String ... nomeSubReporte) throws Exception {
		super(parametros, conexao);
		// Loading is deferred: nothing is queried until the DataSource calls initDados.
		setCustomDataSource(new DataSource(this){
			
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				// Each date is passed through DateUtil.inicioFecha or fimFecha before it becomes a
				// Timestamp, so the bounds come from those helpers, not from the raw parameter.
				if (parametros.get("fecPacoteInicio") != null)
				    fecPacoteInicio = new Timestamp(DateUtil.inicioFecha((Date)parametros.get("fecPacoteInicio")).getTime());
				if (parametros.get("fecPacoteFinal") != null)
				    fecPacoteFinal = new Timestamp(DateUtil.fimFecha((Date)parametros.get("fecPacoteFinal")).getTime());
				if (parametros.get("fecVendaInicio") != null)
				    fecVendaInicio = new Timestamp(DateUtil.inicioFecha((Date)parametros.get("fecVendaInicio")).getTime());
				if (parametros.get("fecVendaFinal") != null)
				    fecVendaFinal = new Timestamp(DateUtil.fimFecha((Date)parametros.get("fecVendaFinal")).getTime());
				
				// Any value whose toString parses as an integer is accepted, and the literal
				// string "null" counts as absent; for example "12" gives 12, while "abc" throws
				// NumberFormatException out of initDados.
				empresaId = parametros.get("empresaId") != null && !parametros.get("empresaId").equals("null") ? Integer.valueOf(parametros.get("empresaId").toString()) : null;
				pacoteId = parametros.get("pacoteId") != null && !parametros.get("pacoteId").equals("null") ? Integer.valueOf(parametros.get("pacoteId").toString()) : null;
				origenId = parametros.get("origenId") != null && !parametros.get("origenId").equals("null") ? Integer.valueOf(parametros.get("origenId").toString()) : null;
				destinoId = parametros.get("destinoId") != null && !parametros.get("destinoId").equals("null") ? Integer.valueOf(parametros.get("destinoId").toString()) : null;
				usuarioId = parametros.get("usuarioId") != null && !parametros.get("usuarioId").equals("null") ? Integer.valueOf(parametros.get("usuarioId").toString()) : null;
				tipoTarifaPacoteId = parametros.get("tipoTarifaPacoteId") != null && !parametros.get("tipoTarifaPacoteId").equals("null") ? Integer.valueOf(parametros.get("tipoTarifaPacoteId").toString()) : null;
				// The value under the key situacaoPacoteId is cast, not parsed, so it must already
				// be a SituacaoVendaPacote instance.
				situacaoVendaPacote = parametros.get("situacaoPacoteId") != null && !parametros.get("situacaoPacoteId").equals("null") ? (SituacaoVendaPacote) parametros.get("situacaoPacoteId") : null;
				voucherNotaCredito = parametros.get("voucherNotaCredito") != null && !parametros.get("voucherNotaCredito").equals("null") ? parametros.get("voucherNotaCredito").toString() : null;
				
				Connection conexao = relatorio.getConexao();
				
				// Must run after the fields above are filled, because the SQL text and the
				// bindings are both built from them.
				processarVendasPacote(conexao);
				
				setNomeSubReporte(nomeSubReporte);
				// Calling the setter, rather than leaving the field as it is, is what registers
				// the collection data source for the report.
				setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}

	/**
	 * Runs the query and groups rows by package: each row becomes an item bean appended to the
	 * bean of its package, which is created on first sight.
	 */
	private void processarVendasPacote(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;
		try{
			String sql = getSqlPacotes();
			log.info(sql);
			stmt = new NamedParameterStatement(conexao, sql);
			// Each binding mirrors a condition in getSqlPacotes; changing one side without the
			// other leaves a placeholder unbound or binds a name that is not in the SQL.
			if (fecPacoteInicio != null)
			    stmt.setTimestamp("fecPacoteInicio", fecPacoteInicio);
			if (fecPacoteFinal != null)
			    stmt.setTimestamp("fecPacoteFinal", fecPacoteFinal);
			if (fecVendaInicio != null)
				stmt.setTimestamp("fecVendaInicio", fecVendaInicio);
			if (fecVendaFinal != null)
				stmt.setTimestamp("fecVendaFinal", fecVendaFinal);
			if (empresaId != null && empresaId.intValue() > 0)
				stmt.setInt("empresaId", empresaId);
			if (pacoteId != null && pacoteId.intValue() > 0)
				stmt.setInt("pacoteId", pacoteId);
			if (origenId != null)
				stmt.setInt("origenId", origenId);
			if (destinoId != null)
				stmt.setInt("destinoId", destinoId);
			if (usuarioId != null)
				stmt.setInt("usuarioId", usuarioId);
			if (tipoTarifaPacoteId != null && tipoTarifaPacoteId.intValue() > 0)
				stmt.setInt("tipoTarifaPacoteId", tipoTarifaPacoteId);
			if (situacaoVendaPacote != null)
				stmt.setInt("situacaoVendaPacote", situacaoVendaPacote.getShortValue());
			// A blank voucher is skipped here as in the SQL; non-numeric text throws here and is
			// caught and logged below.
			if (StringUtils.isNotBlank(voucherNotaCredito))
				stmt.setLong("voucherNotaCredito", Long.valueOf(voucherNotaCredito));
			
			rset = stmt.executeQuery();
			// An existing list is reused, so a second call appends to the earlier groups.
			if (lsDadosRelatorio == null)
				lsDadosRelatorio = new ArrayList<RelatorioVendasPacotesDetalhadoBean>();
			
			while(rset.next()){
				RelatorioVendasPacotesDetalhadoBean relatorioVendasPacotesBean = new RelatorioVendasPacotesDetalhadoBean();
				relatorioVendasPacotesBean.setPacoteId(rset.getLong("pacote_id"));
				relatorioVendasPacotesBean.setNompacote(rset.getString("nompacote"));
				
				// Lookup goes through the bean's equals on a probe that has only pacoteId and
				// nompacote set; contains and indexOf make it a linear scan per row.
				Integer idx = null;
				if (lsDadosRelatorio.contains(relatorioVendasPacotesBean)) {
					idx = lsDadosRelatorio.indexOf(relatorioVendasPacotesBean);
					relatorioVendasPacotesBean = lsDadosRelatorio.get(idx);
				}
				
				// The inner item class needs an enclosing instance, so a separate bean is created
				// just for that.
				RelatorioVendasPacotesDetalhadoBean.RelatorioVendasPacotesDetalhadoItemBean relatorioVendasPacotesDetalhadoItemBean = (new RelatorioVendasPacotesDetalhadoBean()).new RelatorioVendasPacotesDetalhadoItemBean();
				relatorioVendasPacotesDetalhadoItemBean.setDatapacote(rset.getDate("datapacote"));
				relatorioVendasPacotesDetalhadoItemBean.setDatavenda(rset.getDate("datavenda"));
				relatorioVendasPacotesDetalhadoItemBean.setDeschotel(rset.getString("deschotel"));
				relatorioVendasPacotesDetalhadoItemBean.setDesconto(rset.getBigDecimal("desconto"));
				relatorioVendasPacotesDetalhadoItemBean.setLocalEnderecoApanhe(LocalEnderecoApanhe.getLocalEnderecoApanhe(rset.getInt("local")));
				relatorioVendasPacotesDetalhadoItemBean.setNombusuario(rset.getString("nombusuario"));
				relatorioVendasPacotesDetalhadoItemBean.setNumoperacion(rset.getString("numoperacion"));
				// getLong and getInt return 0 for SQL NULL, so a sale without a credit note gets
				// voucher 0.
				relatorioVendasPacotesDetalhadoItemBean.setQtdeTarifas(rset.getLong("qtdetarifas"));
				relatorioVendasPacotesDetalhadoItemBean.setRazaoSocialCliente(rset.getString("nombcliente"));
				relatorioVendasPacotesDetalhadoItemBean.setSubTotal(rset.getBigDecimal("subtotal"));
				relatorioVendasPacotesDetalhadoItemBean.setTotal(rset.getBigDecimal("total"));
				relatorioVendasPacotesDetalhadoItemBean.setVendapacoteId(rset.getLong("vendapacote_id"));
				relatorioVendasPacotesDetalhadoItemBean.setNumoperacionNotaCreditoPagamento(rset.getString("NUMOPERACION_PAG_NC"));
				relatorioVendasPacotesDetalhadoItemBean.setVoucherNotaCredito(rset.getLong("VOUCHER_NOTACREDITO"));
				relatorioVendasPacotesDetalhadoItemBean.setSituacaoVendaPacote(SituacaoVendaPacote.getSituacaoVendaPacote(rset.getInt("situacao")));
				relatorioVendasPacotesDetalhadoItemBean.setEndereco(rset.getString("endereco"));
				relatorioVendasPacotesDetalhadoItemBean.setNumero(rset.getString("numero"));
				relatorioVendasPacotesDetalhadoItemBean.setCidade(rset.getString("cidade"));
				relatorioVendasPacotesDetalhadoItemBean.setBairro(rset.getString("bairro"));
				
				// Item lists are created lazily on the first item of each package.
				if (relatorioVendasPacotesBean.getRelatorioVendasPacotesDetalhadoItemBeans() == null )
					relatorioVendasPacotesBean.setRelatorioVendasPacotesDetalhadoItemBeans(new ArrayList<RelatorioVendasPacotesDetalhadoBean.RelatorioVendasPacotesDetalhadoItemBean>());
				
				relatorioVendasPacotesBean.getRelatorioVendasPacotesDetalhadoItemBeans().add(relatorioVendasPacotesDetalhadoItemBean);
				// A non-null idx means the package was already in the list; otherwise the new
				// group is appended.
				if (idx != null)
					lsDadosRelatorio.set(idx, relatorioVendasPacotesBean);
				else
					lsDadosRelatorio.add(relatorioVendasPacotesBean);
			}
			
		} catch (Exception e) {
			// Errors are only logged, so the report gets whatever rows were read before the
			// failure.
			log.error(e.getMessage(), e);
		} finally{
			try {
				// Closes the result set before its statement.
				if(rset != null) rset.close();
				if(stmt != null) stmt.close();
			} catch (SQLException e) {
				log.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Builds the query text, adding one AND clause for each filter that is set.
	 */
	protected String getSqlPacotes() {
		StringBuilder sQuery = new StringBuilder();
		
		// The tariff join gives one row per tariff, which the GROUP BY folds back into one row per
		// sale. NVL makes COUNT count every joined row, so a sale with three tariffs yields 3 and
		// one with none yields 1.
		sQuery.append("SELECT P.PACOTE_ID, VP.VENDAPACOTE_ID, P.NOMPACOTE, VP.NUMOPERACION, VP.DATAVENDA, VP.DATAPACOTE, EA.DESCHOTEL, EA.LOCAL, C.NOMBCLIENTE, ")
			.append("NC.NOTACREDITOVENDAPACOTE_ID AS VOUCHER_NOTACREDITO, VPNC.NUMOPERACION AS NUMOPERACION_PAG_NC, ")
			.append("EA.ENDERECO, EA.CIDADE, EA.NUMERO, EA.BAIRRO, ")
			.append("U.NOMBUSUARIO, VP.SUBTOTAL,0, NVL(VP.DESCONTO,0) AS DESCONTO, VP.TOTAL, VP.SITUACAO, COUNT(NVL(TVP.TARIFAVENDAPACOTE_ID,0)) AS QTDETARIFAS ")
			.append("FROM VENDA_PACOTE VP ")
			.append("LEFT JOIN PACOTE P ON P.PACOTE_ID = VP.PACOTE_ID ")
			.append("LEFT JOIN TARIFA_VENDA_PACOTE TVP ON TVP.VENDAPACOTE_ID = VP.VENDAPACOTE_ID ")
			.append("LEFT JOIN BOLETO B ON B.BOLETO_ID = TVP.BOLETO_ID ")
			.append("LEFT JOIN ENDERECO_APANHE EA ON EA.VENDAPACOTE_ID = VP.VENDAPACOTE_ID AND EA.ACTIVO = 1 ")
			.append("LEFT JOIN CLIENTE C ON C.CLIENTE_ID = VP.CLIENTE_ID ")
			.append("LEFT JOIN USUARIO U ON U.USUARIO_ID = VP.USUARIO_ID ")
			.append("LEFT JOIN PACOTE_TARIFA PT ON PT.PACOTETARIFA_ID = TVP.PACOTETARIFA_ID ")
			.append("LEFT JOIN TIPO_TARIFA_PACOTE TTP ON TTP.TIPOTARIFAPACOTE_ID = PT.TIPOTARIFAPACOTE_ID ")
			.append("LEFT JOIN NOTA_CREDITO_VENDA_PACOTE NC ON NC.VENDAPACOTECANCELAMENTO_ID = VP.VENDAPACOTE_ID ")
			.append("LEFT JOIN VENDA_PACOTE VPNC ON NC.VENDAPACOTEPAGAMENTO_ID = VPNC.VENDAPACOTE_ID ")
			.append("WHERE P.ACTIVO = 1 ");
		
		if (empresaId != null && empresaId.intValue() > 0)
			sQuery.append("AND P.EMPRESA_ID = :empresaId ");
		
		if (pacoteId != null && pacoteId.intValue() > 0)
			sQuery.append("AND P.PACOTE_ID = :pacoteId ");
		
		if (fecPacoteInicio != null)
			sQuery.append("AND VP.DATAPACOTE >= :fecPacoteInicio ");
		if (fecPacoteFinal != null)
			sQuery.append("AND VP.DATAPACOTE <= :fecPacoteFinal ");
		
		if (fecVendaInicio != null)
			sQuery.append("AND VP.DATAVENDA >= :fecVendaInicio ");
		if (fecVendaFinal != null)
			sQuery.append("AND VP.DATAVENDA <= :fecVendaFinal ");
		// Origin and destination come from the ticket linked through each tariff, so these filters
		// keep only matching tariff rows and QTDETARIFAS then counts only those.
		if (origenId != null)
			sQuery.append("AND B.ORIGEN_ID = :origenId ");
		if (destinoId != null)
			sQuery.append("AND B.DESTINO_ID = :destinoId ");
		if (usuarioId != null)
			sQuery.append("AND VP.USUARIO_ID = :usuarioId ");
		if (tipoTarifaPacoteId != null && tipoTarifaPacoteId.intValue() > 0)
			sQuery.append("AND TTP.TIPOTARIFAPACOTE_ID = :tipoTarifaPacoteId ");
		if (situacaoVendaPacote != null)
			sQuery.append("AND VP.SITUACAO = :situacaoVendaPacote ");
		if (StringUtils.isNotBlank(voucherNotaCredito))
			sQuery.append("AND NC.NOTACREDITOVENDAPACOTE_ID = :voucherNotaCredito ");
		
		// Every non-aggregated column in the SELECT must also be listed here, so a new selected
		// column needs a matching entry.
		sQuery.append("GROUP BY P.PACOTE_ID, VP.VENDAPACOTE_ID, P.NOMPACOTE, VP.NUMOPERACION, VP.DATAVENDA, VP.DATAPACOTE, EA.DESCHOTEL, EA.LOCAL, ")
			.append("C.NOMBCLIENTE, U.NOMBUSUARIO, VP.SUBTOTAL, VP.DESCONTO, VP.TOTAL, VP.SITUACAO, NC.NOTACREDITOVENDAPACOTE_ID, VPNC.NUMOPERACION, ")
			.append("EA.ENDERECO, EA.CIDADE, EA.NUMERO, EA.BAIRRO ")
			.append("ORDER BY P.NOMPACOTE, VP.DATAPACOTE, VP.DATAVENDA ");
		
		return sQuery.toString();
	}

	/**
	 * Left empty; parameters are read in initDados instead.
	 */
	protected void processaParametros() throws Exception {
	}

	public List<RelatorioVendasPacotesDetalhadoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Also replaces the collection data source with a new JRBeanCollectionDataSource over the
	 * given list.
	 */
	public void setLsDadosRelatorio(
			List<RelatorioVendasPacotesDetalhadoBean> lsDadosRelatorio) {
		JRBeanCollectionDataSource collectionDS = new JRBeanCollectionDataSource(lsDadosRelatorio);
		setCollectionDataSource(collectionDS);
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
}
