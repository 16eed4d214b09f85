/*
 * Builds a package ticket sales report by running SQL queries against a JDBC connection and
 * grouping the rows into beans for a JasperReports bean collection data source. All loading
 * happens in the anonymous DataSource's initDados. It turns the report parameters into timestamp
 * and id filter fields, then loads package sales. It may then load single-ticket sales and
 * cancelled single tickets. Every loader merges its rows into the shared lsDadosRelatorio list,
 * keyed by bean equality. Last, per-segment totals are put into the parameter map under "totais"
 * and the list is handed to the report as its data source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasPacotesBoletosBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasPacotesBoletosBean.RelatorioVendasPacotesBoletosItemBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasPacotesBoletosBean.RelatorioVendasPacotesBoletosItemTotaisBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * The constructor runs no query; its only job is to register the data source whose initDados does
 * the loading.
 */
public class RelatorioVendasPacotesBoletos extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioVendasPacotesBoletos.class);
	
	/**
	 * Filter values compared with situacaoBilheteId; CANCELADOS (0) selects cancelled sales, and
	 * any other non-null value selects sales that are not cancelled.
	 */
	public static final Integer VENDIDOS = 1;
	public static final Integer CANCELADOS = 0;

	/**
	 * Pattern used to parse the four date parameters, so each must arrive as day/month/year text
	 * or initDados fails with a ParseException.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	
	/**
	 * Grows across all three loaders and is not reset in initDados: each element groups the items
	 * of one bean-equal key, and its package and single-ticket items share a list.
	 */
	private List<RelatorioVendasPacotesBoletosBean> lsDadosRelatorio;
	
	/**
	 * Set only in initDados; null means the matching SQL condition and parameter binding are both
	 * left out.
	 */
	private Timestamp fecVendaInicio;
	private Timestamp fecVendaFinal;
	private Timestamp fecPacoteInicio;
	private Timestamp fecPacoteFinal;
	/**
	 * For empresaId, origenId, destinoId and tipoTarifaPacoteId, the package query filters only
	 * when the value is above 0, while usuarioId filters whenever it is non-null.
	 */
	private Integer empresaId;
	private Integer origenId;
	private Integer destinoId;
	private Integer usuarioId;
	private Integer tipoTarifaPacoteId;
	/**
	 * Besides choosing the package query's situation condition, this decides in initDados which
	 * single-ticket queries run.
	 */
	private Integer situacaoBilheteId;
	

	/**
	 * The varargs nomeSubReporte is captured by the anonymous data source and applied only after
	 * all data has loaded.
	 */
	public RelatorioVendasPacotesBoletos(Map<String, Object> parametros, Connection conexao, String...nomeSubReporte) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this){

			@Override
			public void initDados() throws Exception {
				
				Map<String, Object> parametros = relatorio.getParametros();
				
				// A present value is parsed with sdf and passed through DateUtil.inicioFecha for
				// the start bounds or DateUtil.fimFecha for the end bounds; an absent key leaves
				// the bound null and unfiltered.
				fecVendaInicio = parametros.get("fecVendaInicio") != null ? new Timestamp(DateUtil.inicioFecha(sdf.parse(parametros.get("fecVendaInicio").toString())).getTime()) : null;
				fecVendaFinal = parametros.get("fecVendaFinal") != null ? new Timestamp(DateUtil.fimFecha(sdf.parse(parametros.get("fecVendaFinal").toString())).getTime()) : null;
				fecPacoteInicio = parametros.get("fecPacoteInicio") != null ? new Timestamp(DateUtil.inicioFecha(sdf.parse(parametros.get("fecPacoteInicio").toString())).getTime()) : null;
				fecPacoteFinal = parametros.get("fecPacoteFinal") != null ? new Timestamp(DateUtil.fimFecha(sdf.parse(parametros.get("fecPacoteFinal").toString())).getTime()) : null;
				// Both a missing key and the literal text "null" count as no filter; any other
				// text must be an integer or Integer.valueOf throws NumberFormatException out of
				// initDados.
				empresaId = parametros.get("empresaId") != null && !parametros.get("empresaId").equals("null") ? Integer.valueOf(parametros.get("empresaId").toString()) : null;
				origenId = parametros.get("origenId") != null && !parametros.get("origenId").equals("null") ? Integer.valueOf(parametros.get("origenId").toString()) : null;
				destinoId = parametros.get("destinoId") != null && !parametros.get("destinoId").equals("null") ? Integer.valueOf(parametros.get("destinoId").toString()) : null;
				usuarioId = parametros.get("usuarioId") != null && !parametros.get("usuarioId").equals("null") ? Integer.valueOf(parametros.get("usuarioId").toString()) : null;
				tipoTarifaPacoteId = parametros.get("tipoTarifaPacoteId") != null && !parametros.get("tipoTarifaPacoteId").equals("null") ? Integer.valueOf(parametros.get("tipoTarifaPacoteId").toString()) : null;
				situacaoBilheteId = parametros.get("situacaoBilheteId") != null && !parametros.get("situacaoBilheteId").equals("null") ? Integer.valueOf(parametros.get("situacaoBilheteId").toString()) : null;
				
				Connection conexao = relatorio.getConexao();
				
				// This loader runs first and either creates lsDadosRelatorio or throws, so the
				// list is non-null for the totals step.
				processarVendasPacote(conexao);
				
				// Single-ticket sales are added only when neither package date bound is given;
				// with either bound set, the report holds package sales only.
				if( ( (fecPacoteInicio == null) && (fecPacoteFinal == null) ) ){
					
					// Null situation or any value other than CANCELADOS loads sold single tickets;
					// for example situacaoBilheteId 1 runs this branch and skips the next.
					if(situacaoBilheteId == null || !CANCELADOS.equals(situacaoBilheteId)) {
						processarVendasAvulsas(conexao);
					}
					
					// Null situation or CANCELADOS loads cancelled single tickets, so a null
					// situation runs both loaders.
					if(situacaoBilheteId == null || CANCELADOS.equals(situacaoBilheteId)) {
						processarVendasAvulsasCancelados(conexao);
					}
				}
				
				// Must follow all loaders because it sums the items already gathered in
				// lsDadosRelatorio.
				processarVendasPacoteTotais();
				
				setNomeSubReporte(nomeSubReporte);
				// Goes through the setter so the finished list is also wrapped as the report's
				// JRBeanCollectionDataSource.
				setLsDadosRelatorio(lsDadosRelatorio);
				
			}
		});

	}
	
	
	/**
	 * Runs the package sales query and merges each grouped row into lsDadosRelatorio as an
	 * uncancelled item. Any failure is logged and rethrown as RuntimeException, which aborts
	 * initDados.
	 */
	private void processarVendasPacote(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;
		try {
			stmt = carregarNamedParameterStatementVendasPacotes(conexao);
			
			rset = stmt.executeQuery();
			
			RelatorioVendasPacotesBoletosBean relatorioVendasBoletosBean;
			Integer idx;
			
			if(lsDadosRelatorio == null) {
				lsDadosRelatorio = new ArrayList<RelatorioVendasPacotesBoletosBean>();
			}
			while (rset.next())
			{
				relatorioVendasBoletosBean = carregarRelatorioVendasBoletosBean(rset);
				
				//Check if this origin/destination is already in the list; if so, its bean is reused and replaced
				idx = carregarIndice(relatorioVendasBoletosBean);
				
				// Merging into the bean already in the list makes rows for the same key add to one
				// item list instead of creating duplicate group beans.
				if(idx > -1) {
					relatorioVendasBoletosBean = lsDadosRelatorio.get(idx);
				}
				
				// The returned list is set back because carregarItens creates a new list when the
				// bean had none yet.
				relatorioVendasBoletosBean.setRelatorioVendasPacotesBoletosItemBeans(
						carregarItens(
								rset, 
								relatorioVendasBoletosBean, 
								relatorioVendasBoletosBean.getRelatorioVendasPacotesBoletosItemBeans(),
								false
						)
				);

				// Setting at idx stores the same object again; only a bean with no match is
				// appended.
				if(idx > -1) {
					lsDadosRelatorio.set(idx, relatorioVendasBoletosBean);
				} else {
					lsDadosRelatorio.add(relatorioVendasBoletosBean);
				}

			}
		} catch (Exception e) {
			// Unlike the two single-ticket loaders, this one stops the whole report on error.
			log.error(e.getMessage(),
					e);
			throw new RuntimeException(e);
		} finally {
			// The result set is closed before its statement; a close failure is only logged so
			// that it does not hide the outcome of the query.
			try {
				if (rset != null)
					rset.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				log.error(e.getMessage(),
						e);
			}
		}
	}
	
	/**
	 * Copies one result row into a new item bean and appends it to itens, creating the list when
	 * itens is null, then returns the list the caller must store. Both queries alias their columns
	 * to the same names so this method serves package and single-ticket rows alike.
	 */
	private List<RelatorioVendasPacotesBoletosItemBean> carregarItens(
			ResultSet rset,
			RelatorioVendasPacotesBoletosBean relatorioVendasPacotesBoletosBean,
			List<RelatorioVendasPacotesBoletosItemBean> itens, 
			Boolean cancelado
	) throws SQLException {
		RelatorioVendasPacotesBoletosItemBean relatorioVendasPacotesBoletosItemBean;

		// The item is created as an inner instance of the group bean it will be added to.
		relatorioVendasPacotesBoletosItemBean = relatorioVendasPacotesBoletosBean.new RelatorioVendasPacotesBoletosItemBean(); 

		relatorioVendasPacotesBoletosItemBean.setNumruta(rset.getString("numruta"));
		relatorioVendasPacotesBoletosItemBean.setDescruta(rset.getString("descruta"));
		relatorioVendasPacotesBoletosItemBean.setNomconvenio(rset.getString("nomconvenio"));
		relatorioVendasPacotesBoletosItemBean.setDesctipotarifa(rset.getString("desctipotarifa"));
		relatorioVendasPacotesBoletosItemBean.setQtde(rset.getLong("qtde"));
		relatorioVendasPacotesBoletosItemBean.setSimportetaxaembarque(rset.getBigDecimal("simportetaxaembarque"));
		relatorioVendasPacotesBoletosItemBean.setSimportepedagio(rset.getBigDecimal("simportepedagio"));
		
		relatorioVendasPacotesBoletosItemBean.setSimporteoutros(rset.getBigDecimal("simporteoutros"));
		relatorioVendasPacotesBoletosItemBean.setSimporteseguro(rset.getBigDecimal("simporteseguro"));
		relatorioVendasPacotesBoletosItemBean.setSpreciobase(rset.getBigDecimal("spreciobase"));
		relatorioVendasPacotesBoletosItemBean.setDesconto(rset.getBigDecimal("desconto"));
		
		// getInt returns 0 for SQL NULL, so single-ticket rows, whose SITUACAO is NULL, are looked
		// up with 0.
		relatorioVendasPacotesBoletosItemBean.setSituacao(SituacaoVendaPacote.getSituacaoVendaPacote(rset.getInt("situacao")));
		
		relatorioVendasPacotesBoletosItemBean.setQtdeImpresso(rset.getInt("qtdeimpresso"));
		relatorioVendasPacotesBoletosItemBean.setTipoVenda(rset.getString("tipovenda"));
		
		relatorioVendasPacotesBoletosItemBean.setAvulsoCancelado(cancelado);
		
		// A fresh list is only needed for the first item of a group bean.
		if(itens == null) {
			itens = new ArrayList<RelatorioVendasPacotesBoletosItemBean>();
		}

		itens.add(relatorioVendasPacotesBoletosItemBean);
		
		return itens;
	}
	
	/**
	 * Returns the position of a bean equal to the argument, or -1 when none exists; the match
	 * depends entirely on the bean's equals method.
	 */
	private Integer carregarIndice(RelatorioVendasPacotesBoletosBean relatorioVendasBoletosBean) {
		Integer idx = -1;
		
		if(lsDadosRelatorio.contains(relatorioVendasBoletosBean)) {
			idx = lsDadosRelatorio.indexOf(relatorioVendasBoletosBean);
			relatorioVendasBoletosBean = lsDadosRelatorio.get(idx);
		}
		
		return idx;
	}
	
	/**
	 * Fills only the fields used to group rows and label the segment; the amounts go into item
	 * beans through carregarItens.
	 */
	private RelatorioVendasPacotesBoletosBean carregarRelatorioVendasBoletosBean(ResultSet rset) throws SQLException {
		RelatorioVendasPacotesBoletosBean relatorioVendasPacotesBoletosBean = new RelatorioVendasPacotesBoletosBean();

		relatorioVendasPacotesBoletosBean.setDescdestino(rset.getString("destino"));
		relatorioVendasPacotesBoletosBean.setDescorigen(rset.getString("origem"));
		relatorioVendasPacotesBoletosBean.setCvedestino(rset.getString("cvedestino"));
		relatorioVendasPacotesBoletosBean.setCveorigen(rset.getString("cveorigem"));
		
		return relatorioVendasPacotesBoletosBean;
	}
	
	/**
	 * Builds the package SQL and then binds a value for each named parameter that
	 * getSqlVendasPacotes added. Every condition here must match the one guarding the SQL text, or
	 * a placeholder would be left unbound or a bind would name a missing parameter.
	 */
	private NamedParameterStatement carregarNamedParameterStatementVendasPacotes(Connection conexao)
			throws SQLException {
		String sql;
		sql = getSqlVendasPacotes();
		log.info(sql);
		NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

		if(fecVendaInicio != null ) {
			stmt.setTimestamp("fecVendaInicio", fecVendaInicio);
		}
		if(fecVendaFinal != null ) {
			stmt.setTimestamp("fecVendaFinal", fecVendaFinal);
		}
		if(fecPacoteInicio != null ) {
			stmt.setTimestamp("fecPacoteInicio", fecPacoteInicio);
		}
		if(fecPacoteFinal != null ) {
			stmt.setTimestamp("fecPacoteFinal", fecPacoteFinal);
		}
		if(empresaId != null && empresaId>0) {
			stmt.setInt("empresaId", empresaId);
		}
		if(origenId != null && origenId>0) {
			stmt.setInt("origenId", origenId);
		}
		if(destinoId != null && destinoId>0) {
			stmt.setInt("destinoId", destinoId);
		}
		if(usuarioId != null ) {
			stmt.setInt("usuarioId", usuarioId);
		}
		if(tipoTarifaPacoteId != null && tipoTarifaPacoteId>0) {
			stmt.setInt("tipoTarifaPacoteId", tipoTarifaPacoteId);
		}
		// The bound value is always CANCELADO; the SQL decides whether that value is required (=)
		// or excluded (<>).
		if(situacaoBilheteId != null ) {
			stmt.setInt("situacaoPacote", SituacaoVendaPacote.CANCELADO.getShortValue());
		}
		
		return stmt;
	}
	
	/**
	 * Groups package sales by segment, route, agreement, tariff type and package situation. QTDE
	 * counts tariff rows, and the charges come from TARIFA, matched through the validity period
	 * that contains the ticket's sale time. DESCONTO is the list total minus the amount charged;
	 * for example a base price of 100 plus a tariff fee of 10, against 90 paid plus 10 in ticket
	 * fees, gives 10. NVL turns missing charges into 0, but a NULL PRECIOBASE or PRECIOPAGADO
	 * makes that row's term NULL, and SUM then skips it.
	 */
	protected String getSqlVendasPacotes() {
		StringBuilder sQuery = new StringBuilder();

		sQuery.append("SELECT DES.CVEPARADA AS CVEDESTINO, ORI.CVEPARADA AS CVEORIGEM, ORI.DESCPARADA AS ORIGEM, DES.DESCPARADA AS DESTINO, R.NUMRUTA, R.DESCRUTA, PC.NOMCONVENIO, TTP.DESCTIPOTARIFA, VP.SITUACAO, ")
				.append("SUM(CASE WHEN B.MOTIVOCANCELACION_ID = 16 THEN 1 ELSE 0 END) AS QTDEIMPRESSO, ")
				.append("COUNT(TVP.TARIFAVENDAPACOTE_ID) AS QTDE, SUM(T.IMPORTETAXAEMBARQUE) AS SIMPORTETAXAEMBARQUE, SUM(T.IMPORTEPEDAGIO) AS SIMPORTEPEDAGIO, ")
				.append("SUM(NVL(T.IMPORTEOUTROS,0)) AS SIMPORTEOUTROS, SUM(NVL(T.IMPORTESEGURO,0)) AS SIMPORTESEGURO, SUM(NVL(B.PRECIOBASE,0)) AS SPRECIOBASE, ")
				.append("  SUM( ")
				.append("      B.PRECIOBASE+NVL(T.IMPORTETAXAEMBARQUE,0)+NVL(T.IMPORTEPEDAGIO,0)+NVL(T.IMPORTESEGURO,0)+NVL(T.IMPORTEOUTROS,0)- ")
				.append("      B.PRECIOPAGADO-NVL(B.IMPORTETAXAEMBARQUE,0)-NVL(B.IMPORTEPEDAGIO,0)-NVL(B.IMPORTESEGURO,0)-NVL(B.IMPORTEOUTROS,0) ")
				.append("  ) AS DESCONTO, ")
				.append("'PACOTE' AS TIPOVENDA ")
				.append("FROM VENDA_PACOTE VP ")
				.append("INNER JOIN PACOTE P ON P.PACOTE_ID = VP.PACOTE_ID AND P.ACTIVO = 1 ")
				.append("LEFT JOIN TARIFA_VENDA_PACOTE TVP ON TVP.VENDAPACOTE_ID = VP.VENDAPACOTE_ID ")
				.append("INNER JOIN BOLETO B ON B.BOLETO_ID = TVP.BOLETO_ID ")
				.append("LEFT JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ")
				.append("LEFT JOIN PARADA ORI ON ORI.PARADA_ID = B.ORIGEN_ID ")
				.append("LEFT JOIN PARADA DES ON DES.PARADA_ID = B.DESTINO_ID ")
				.append("LEFT JOIN PACOTE_TARIFA PT ON PT.PACOTETARIFA_ID = TVP.PACOTETARIFA_ID ")
				.append("LEFT JOIN TIPO_TARIFA_PACOTE TTP ON TTP.TIPOTARIFAPACOTE_ID = PT.TIPOTARIFAPACOTE_ID ")
				.append("LEFT JOIN PACOTE_CONVENIO PC ON PC.PACOTECONVENIO_ID = TVP.PACOTECONVENIO_ID AND PC.ACTIVO = 1 ")
				.append("LEFT JOIN VIGENCIA_TARIFA VT ON B.FECHORVENTA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA ")
				.append("LEFT JOIN TARIFA T ON T.RUTA_ID = B.RUTA_ID ")
				.append("                   AND T.DESTINO_ID = B.DESTINO_ID ")
				.append("                   AND T.ORIGEN_ID = B.ORIGEN_ID ")
				.append("                   AND T.CLASESERVICIO_ID = B.CLASESERVICIO_ID ")
				.append("                   AND T.ACTIVO = 1 ")
				.append("                   AND VT.VIGENCIATARIFA_ID = T.VIGENCIATARIFA_ID ")
				.append("                   AND T.ORGAOCONCEDENTE_ID = R.ORGAOCONCEDENTE_ID ")
				.append("WHERE 1=1 ");

		// Each condition appended here has a matching bind in
		// carregarNamedParameterStatementVendasPacotes under the same name.
		if(fecVendaInicio != null ) {
			sQuery.append("AND VP.DATAVENDA >= :fecVendaInicio ");
		}
		if(fecVendaFinal != null ) {
			sQuery.append("AND VP.DATAVENDA <= :fecVendaFinal ");
		}
		if(fecPacoteInicio != null ) {
			sQuery.append("AND VP.DATAPACOTE >= :fecPacoteInicio ");
		}
		if(fecPacoteFinal != null ) {
			sQuery.append("AND VP.DATAPACOTE <= :fecPacoteFinal ");
		}
		if(empresaId != null && empresaId>0) {
			sQuery.append("AND P.EMPRESA_ID = :empresaId ");
		}
		if(origenId != null && origenId>0) {
			sQuery.append("AND B.ORIGEN_ID = :origenId ");
		}
		if(destinoId != null && destinoId>0) {
			sQuery.append("AND B.DESTINO_ID = :destinoId ");
		}
		if(usuarioId != null ) {
			sQuery.append("AND VP.USUARIO_ID = :usuarioId ");
		}
		if(tipoTarifaPacoteId != null && tipoTarifaPacoteId>0) {
			sQuery.append("AND TTP.TIPOTARIFAPACOTE_ID = :tipoTarifaPacoteId ");
		}
		if(situacaoBilheteId != null ) {
		}

		// Any non-null situation other than CANCELADOS keeps only package sales whose situation
		// differs from the bound CANCELADO value.
		if(situacaoBilheteId != null && !CANCELADOS.equals(situacaoBilheteId)) {
			sQuery.append("AND VP.SITUACAO <> :situacaoPacote ");
		}
		if(situacaoBilheteId != null && CANCELADOS.equals(situacaoBilheteId)) {
			sQuery.append("AND VP.SITUACAO = :situacaoPacote ");
		}
		
		// GROUP BY and ORDER BY list the same non-aggregate columns as the SELECT, including the
		// constant, so every output row is one unique combination.
		sQuery.append("GROUP BY DES.CVEPARADA, ORI.CVEPARADA, ORI.DESCPARADA, DES.DESCPARADA, R.NUMRUTA, R.DESCRUTA, PC.NOMCONVENIO, TTP.DESCTIPOTARIFA, VP.SITUACAO, 'PACOTE' ")
				.append("ORDER BY DES.CVEPARADA, ORI.CVEPARADA, ORI.DESCPARADA, DES.DESCPARADA, R.NUMRUTA, R.DESCRUTA, PC.NOMCONVENIO, TTP.DESCTIPOTARIFA, VP.SITUACAO, 'PACOTE' ");

		return sQuery.toString();
	}
	
	/**
	 * Builds one totals entry per segment and category pair by adding up item quantities. Only the
	 * uncancelled item lists are read, so cancelled single tickets never reach "totais".
	 */
	private void processarVendasPacoteTotais() {
		List<RelatorioVendasPacotesBoletosItemTotaisBean> totais = new ArrayList<RelatorioVendasPacotesBoletosItemTotaisBean>();
		
		RelatorioVendasPacotesBoletosItemTotaisBean total;
		
		Integer idx;
		
		for(RelatorioVendasPacotesBoletosBean relatorioVendasPacotesBoletosBean : lsDadosRelatorio) {
			
			if(relatorioVendasPacotesBoletosBean.getRelatorioVendasPacotesBoletosItemBeans() != null) {
				for(RelatorioVendasPacotesBoletosItemBean item : relatorioVendasPacotesBoletosBean.getRelatorioVendasPacotesBoletosItemBeans()) {
					// The trecho is the two stop codes joined by a hyphen, such as origin X and
					// destination Y giving "X-Y".
					total = relatorioVendasPacotesBoletosBean.new RelatorioVendasPacotesBoletosItemTotaisBean();
					total.setTrecho(relatorioVendasPacotesBoletosBean.getCveorigen() + "-" + 
									relatorioVendasPacotesBoletosBean.getCvedestino());
					total.setCategoria(item.getDesctipotarifa());
					// The quantity starts at 0 so that a new entry ends up holding exactly the
					// first item's count.
					total.setQtde(0l);

					idx = null;

					// Matching uses the totals bean's equals. If it compares trecho and categoria,
					// items of 3 and 5 under "X-Y" in one category produce a single entry of 8.
					if(totais.contains(total)) {
						idx = totais.indexOf(total);
						total = totais.get(idx);
					}

					total.setQtde(total.getQtde() + item.getQtde());

					if(idx == null) {
						totais.add(total);
					} else {
						totais.set(idx, total);
					}
				}
			}
		}
		
		// Published through the inherited parameter map under the key "totais" instead of the bean
		// list.
		parametros.put("totais", totais);
	}
	
	/**
	 * Nothing is needed here because initDados reads the parameters itself when the data loads.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	public List<RelatorioVendasPacotesBoletosBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * The JasperReports data source is built from the argument before the field is replaced, so
	 * the two refer to the same list.
	 */
	public void setLsDadosRelatorio(List<RelatorioVendasPacotesBoletosBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	
	/**
	 * Merges sold single tickets into lsDadosRelatorio, using the same item list as package sales.
	 * Errors are logged but not rethrown, so the report goes on with whatever rows were added
	 * before the failure.
	 */
	private void processarVendasAvulsas(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;
		try {
			stmt = carregarNamedParameterStatementVendasAvulsas(conexao, false);
			
			rset = stmt.executeQuery();
			
			RelatorioVendasPacotesBoletosBean relatorioVendasBoletosBean;
			Integer idx;
			
			if(lsDadosRelatorio == null) {
				lsDadosRelatorio = new ArrayList<RelatorioVendasPacotesBoletosBean>();
			}
			while (rset.next())
			{
				relatorioVendasBoletosBean = carregarRelatorioVendasBoletosBean(rset);
				
				//Check if this origin/destination is already in the list; if so, its bean is reused and replaced
				idx = carregarIndice(relatorioVendasBoletosBean);
				
				if(idx > -1) {
					relatorioVendasBoletosBean = lsDadosRelatorio.get(idx);
				}
				
				relatorioVendasBoletosBean.setRelatorioVendasPacotesBoletosItemBeans(
						carregarItens(
								rset, 
								relatorioVendasBoletosBean, 
								relatorioVendasBoletosBean.getRelatorioVendasPacotesBoletosItemBeans(),
								false
						)
				);

				if(idx > -1) {
					lsDadosRelatorio.set(idx, relatorioVendasBoletosBean);
				} else {
					lsDadosRelatorio.add(relatorioVendasBoletosBean);
				}

			}
		} catch (Exception e) {
			log.error(e.getMessage(),
					e);
		} finally {
			try {
				if (rset != null)
					rset.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				log.error(e.getMessage(),
						e);
			}
		}
	}
	
	/**
	 * Binds the single-ticket query's parameters, mapping the sale dates to fecInicio and fecFinal
	 * and the package dates to the travel date parameters. The guards must mirror
	 * getSqlVendasAvulsos.
	 */
	private NamedParameterStatement carregarNamedParameterStatementVendasAvulsas(Connection conexao, boolean cancelados)
			throws SQLException {
		String sql;
		sql = getSqlVendasAvulsos(cancelados);
		log.info(sql);
		NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

		if(fecVendaInicio != null ) {
			stmt.setTimestamp("fecInicio", fecVendaInicio);
		}
		if(fecVendaFinal != null ) {
			stmt.setTimestamp("fecFinal", fecVendaFinal);
		}
		if(fecPacoteInicio != null ) {
			stmt.setTimestamp("fecViajeInicio", fecPacoteInicio);
		}
		if(fecPacoteFinal != null ) {
			stmt.setTimestamp("fecViajeFinal", fecPacoteFinal);
		}
		if(empresaId != null && empresaId>0) {
			stmt.setInt("empresaId", empresaId);
		}
		// Here origenId and destinoId are bound whenever non-null, with no check for above 0, so a
		// value of 0 filters on stop id 0 in this query.
		if(origenId != null ) {
			stmt.setInt("origenId", origenId);
		}
		if(destinoId != null ) {
			stmt.setInt("destinoId", destinoId);
		}
		
		return stmt;
	}
	
	/**
	 * Groups single tickets by segment, category and route. Literal columns (NULL situation and
	 * agreement, 1 printed, 'AVULSO') make the row readable by carregarItens, and DESCONTO here is
	 * the ticket's recorded discount, not a computed difference.
	 */
	protected String getSqlVendasAvulsos(boolean cancelado) {
		StringBuilder sQuery = new StringBuilder();

		sQuery.append("SELECT DES.CVEPARADA AS CVEDESTINO, ORI.CVEPARADA AS CVEORIGEM, ORI.DESCPARADA AS ORIGEM, DES.DESCPARADA AS DESTINO, ")
				.append("CAT.DESCCATEGORIA AS DESCTIPOTARIFA, R.NUMRUTA, R.DESCRUTA, NULL AS SITUACAO, 1 AS QTDEIMPRESSO, NULL AS NOMCONVENIO, 'AVULSO' AS TIPOVENDA, ")
				.append("COUNT(B.BOLETO_ID) AS QTDE, SUM(B.IMPORTETAXAEMBARQUE) AS SIMPORTETAXAEMBARQUE, SUM(B.IMPORTEPEDAGIO) AS SIMPORTEPEDAGIO, ")
				.append("SUM(B.IMPORTEOUTROS) AS SIMPORTEOUTROS, SUM(B.IMPORTESEGURO) AS SIMPORTESEGURO, SUM(B.PRECIOBASE) AS SPRECIOBASE, SUM(NVL(B.DESCUENTOAMPARADO,0)) AS DESCONTO ")
				.append("FROM BOLETO B ")
				.append("LEFT JOIN PARADA ORI ON ORI.PARADA_ID = B.ORIGEN_ID ")
				.append("LEFT JOIN PARADA DES ON DES.PARADA_ID = B.DESTINO_ID ")
				.append("LEFT JOIN CATEGORIA CAT ON CAT.CATEGORIA_ID = B.CATEGORIA_ID ")
				.append("LEFT JOIN RUTA R ON R.RUTA_ID = B.RUTA_ID ")
				.append("WHERE B.ACTIVO = 1 ");
		
		// Sold tickets need status 'V' and no cancellation reason; the cancelled query accepts any
		// ticket that has a cancellation reason, whatever its status.
		if(!cancelado) {
			sQuery.append("AND B.INDSTATUSBOLETO = 'V' ")
					.append("AND B.MOTIVOCANCELACION_ID IS NULL ");
		} else {
			sQuery.append("AND B.MOTIVOCANCELACION_ID IS NOT NULL ");
		}

		if(empresaId != null && empresaId>0) {
			sQuery.append("AND B.EMPRESACORRIDA_ID = :empresaId ");
		}
		if(origenId != null ) {
			sQuery.append("AND B.ORIGEN_ID = :origenId ");
		}
		if(destinoId != null ) {
			sQuery.append("AND B.DESTINO_ID = :destinoId ");
		}
		if(fecVendaInicio != null ) {
			sQuery.append("AND B.FECHORVENTA >= :fecInicio ");
		}
		if(fecVendaFinal != null ) {
			sQuery.append("AND B.FECHORVENTA <= :fecFinal ");
		}
		if(fecPacoteInicio != null ) {
			sQuery.append("AND B.FECHORVIAJE >= :fecViajeInicio ");
		}
		if(fecPacoteFinal != null ) {
			sQuery.append("AND B.FECHORVIAJE <= :fecViajeFinal ");
		}
		
		// The literal columns are repeated in GROUP BY so the grouping lines up with the SELECT
		// list.
		sQuery.append("GROUP BY DES.CVEPARADA, ORI.CVEPARADA, ORI.DESCPARADA, DES.DESCPARADA, CAT.DESCCATEGORIA, R.NUMRUTA, R.DESCRUTA, NULL, 1, NULL, 'AVULSO' ")
				.append("ORDER BY DES.CVEPARADA, ORI.CVEPARADA, ORI.DESCPARADA, DES.DESCPARADA, CAT.DESCCATEGORIA, R.NUMRUTA, R.DESCRUTA, NULL, 1, NULL, 'AVULSO' ");

		return sQuery.toString();
	}
	
	/**
	 * Same flow as processarVendasAvulsas, but the rows go into each bean's separate cancelled
	 * item list with the cancelled flag set, and errors are again only logged.
	 */
	private void processarVendasAvulsasCancelados(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;
		try {
			stmt = carregarNamedParameterStatementVendasAvulsas(conexao, true);
			
			rset = stmt.executeQuery();
			
			RelatorioVendasPacotesBoletosBean relatorioVendasBoletosBean;
			Integer idx;
			
			if(lsDadosRelatorio == null) {
				lsDadosRelatorio = new ArrayList<RelatorioVendasPacotesBoletosBean>();
			}
			while (rset.next())
			{
				relatorioVendasBoletosBean = carregarRelatorioVendasBoletosBean(rset);
				
				//Check if this origin/destination is already in the list; if so, its bean is reused and replaced
				idx = carregarIndice(relatorioVendasBoletosBean);
				
				if(idx > -1) {
					relatorioVendasBoletosBean = lsDadosRelatorio.get(idx);
				}
				
				// Storing cancelled items apart keeps them out of both the main item lists and the
				// totals.
				relatorioVendasBoletosBean.setRelatorioVendasPacotesBoletosItemBeansCancelados(
						carregarItens(
								rset, 
								relatorioVendasBoletosBean, 
								relatorioVendasBoletosBean.getRelatorioVendasPacotesBoletosItemBeansCancelados(),
								true
						)
				);

				if(idx > -1) {
					lsDadosRelatorio.set(idx, relatorioVendasBoletosBean);
				} else {
					lsDadosRelatorio.add(relatorioVendasBoletosBean);
				}

			}
		} catch (Exception e) {
			log.error(e.getMessage(),
					e);
		} finally {
			try {
				if (rset != null)
					rset.close();
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				log.error(e.getMessage(),
						e);
			}
		}
	}

}
